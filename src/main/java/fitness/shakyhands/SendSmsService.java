/*
 * Sends a text holding a lock PIN to a number taken from the start intent's extras, then follows
 * the send and delivery results through two broadcast receivers before stopping itself. onStart
 * reads "LOCKPIN" and "SENDERNUMBER" and passes them to sendSms, which ties pending intents to the
 * SMS_SENT and SMS_DELIVERED actions. The sent receiver stops the service on any result but
 * success, and the delivered receiver stops it once delivery succeeds. Both receivers are fields
 * so that either one can unregister the other.
 */
package fitness.shakyhands;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;

public class SendSmsService extends Service{

	BroadcastReceiver devBroadcast;
	BroadcastReceiver sentBroadcast;
	
	public SendSmsService()
	{
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		// A service restarted by the system can be handed a null intent, which carries no PIN or
		// number, so the service just ends.
		if (intent == null) {
			stopSelf();
			return;
		}
		
		Bundle bd = intent.getExtras();
		
		String lockPin = bd.getString("LOCKPIN");
		String senderPh = bd.getString("SENDERNUMBER");
		
		
		sendSms(senderPh, lockPin);
		super.onStart(intent, startId);
	}
	
	
	private void sendSms(String sender_num, String lock_pin) {
		
		 String SENT = "SMS_SENT";
		 String DELIVERED = "SMS_DELIVERED";
		
		 PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(SENT), 0);
		 
		 PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED), 0);

		 SmsManager smsmanager = SmsManager.getDefault();
		 String data="YOUR LOCK PIN:"+lock_pin;
		 // A malformed number stops the service before any receiver is registered, so no receiver
		 // is left to unregister.
		 if(PhoneNumberUtils.isWellFormedSmsAddress(sender_num)) {
			 System.out.println("sending message ");
			 smsmanager.sendTextMessage(sender_num, null, data, sentPI, deliveredPI);
		 } else {
			 stopSelf();
			 return;
		 }
		 
		 sentBroadcast= new BroadcastReceiver(){

			 @Override
			 public void onReceive(Context context, Intent intent) 
			 {
				 // Success only logs and keeps both receivers, since the delivery report still has
				 // to arrive.
				 switch(getResultCode())
				 {
				 case Activity.RESULT_OK:
					 System.out.println("Message Sent.");
					 break;
				 case SmsManager.RESULT_ERROR_RADIO_OFF:
				 default:
					 try {
						 getBaseContext().unregisterReceiver(this);
						 unregisterReceiver(devBroadcast);
						} catch (Exception e) {
						}
					 stopSelf();
					 break;
				 }
			 }
		 };

		 devBroadcast = new BroadcastReceiver(){

			@Override
			public void onReceive(Context context, Intent intent) {
				
				switch(getResultCode())
				{
				case Activity.RESULT_OK:
					System.out.println("Message delivered.");
					unregisterReceiver(sentBroadcast);
                    unregisterReceiver(devBroadcast);
                    stopSelf(); 
					break;
				// Result code 0 is the value of Activity.RESULT_CANCELED, and this case only logs
				// without stopping the service.
				case 0:
					System.out.println("Message not sent");
					break;
				}
			}

		 };
		 registerReceiver(sentBroadcast, new IntentFilter(SENT));
		 registerReceiver(devBroadcast,  new IntentFilter(DELIVERED));
	 }
}
