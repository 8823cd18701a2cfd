package fitness.shakyhands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.telephony.SmsManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

@RunWith(RobolectricTestRunner.class)
public class SendSmsServiceTest
{
	private Application app = RuntimeEnvironment.getApplication();

	private SendSmsService start(String pin, String number)
	{
		Intent intent = new Intent(app, SendSmsService.class).putExtra("LOCKPIN", pin).putExtra("SENDERNUMBER", number);
		assertNotNull(app.getPackageManager().resolveService(intent, 0));
		return Robolectric.buildService(SendSmsService.class, intent).create().startCommand(0, 1).get();
	}

	@Test
	public void textsPinAndStopsOnDelivery() throws Exception
	{
		SendSmsService service = start("4321", "+15551234567");
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("+15551234567", sms.getDestinationAddress());
		assertEquals("YOUR LOCK PIN:4321", sms.getText());
		sms.getSentIntent().send(app, Activity.RESULT_OK, null);
		sms.getDeliveryIntent().send(app, Activity.RESULT_OK, null);
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void malformedNumberSendsNothing()
	{
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		sms.clearLastSentTextMessageParams();
		start("4321", "not a number");
		assertNull(sms.getLastSentTextMessageParams());
	}

	@Test
	public void stickyRestartWithoutIntentStops()
	{
		SendSmsService service = Robolectric.buildService(SendSmsService.class).create().get();
		service.onStartCommand(null, Service.START_FLAG_RETRY, 1);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
