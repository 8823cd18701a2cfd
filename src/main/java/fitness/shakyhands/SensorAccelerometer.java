/*
 * Watches the accelerometer and treats a sudden change in acceleration magnitude as shaking, which
 * stops a timer driven by a caller-supplied Handler and Runnable. The four-argument constructor
 * stores these and registers the listener at once. Each reading is turned into magnitude minus
 * gravity and compared with the previous one. On shaking it clears shared static timer state in
 * MainSettingPage. unregisterSensor stops the readings and shows the stable time from
 * MainSettingPage.timerStop1.
 */
package fitness.shakyhands;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.widget.TextView;

public class SensorAccelerometer extends Activity implements SensorEventListener{

	private Sensor accelerometer;
	private SensorManager sensorManager;
	private float mAccel;
	private float mAccelCurrent; // current acceleration magnitude minus gravity
	private float mAccelLast; // previous acceleration magnitude minus gravity
	private final float NOISE = 3.0f;
	private float mLastX;
	private float mLastY;
	private float mLastZ;
	private Context context;
	private TextView timelabel;
	private Handler mHandler;
	Runnable run;
	/**
	 * Only the four-argument constructor sets context, which initialiseSensor and showDialog both
	 * need.
	 */
	public SensorAccelerometer(Context context)
	{
		mAccelLast=0;
		mAccelCurrent=0;
	}
	public SensorAccelerometer(Context context, TextView timelabel,Handler mHandler,  Runnable mUpdateTimeTask) {
		mAccelLast=0;
		mAccelCurrent=0;
		this.context=context;
		this.timelabel=timelabel;
		this.mHandler=mHandler;
		this.run=mUpdateTimeTask;
		initialiseSensor();
	}
	public void initialiseSensor()
	{
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		accelerometer=sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(this,accelerometer,SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	public void unregisterSensor()
	{
		sensorManager.unregisterListener(this);
		try{
			showDialog(MainSettingPage.timerStop1);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	public void showDialog(String stableTime) throws Exception
	{
		// The dialog is built on the stored context rather than on this Activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Your hand was stable for : "+stableTime);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			
		}});
		builder.show();
	
	}
	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		System.out.println("hands:AAAAAAAAa ");
		System.out.println("hands:RRRRRRRR");
		System.out.println("hands:PPPPPPP");
		mAccelLast=mAccelCurrent;
		// A device at rest reading (0, 0, 9.8) gives 0; a reading of (0, 3, 9.8) gives
		// sqrt(105.04), about 10.25, so 0.45.
		mAccelCurrent=(float)Math.sqrt((x*x)+(y*y)+(z*z))-9.8f;
		// Values printed in scientific notation, which holds very small magnitudes, are left out
		// of this log line.
		if(String.valueOf(mAccelCurrent).contains("E"))
		{
			
		}
		else
		{
			System.out.println("hands:mAccelCurrent "+mAccelCurrent);
		}
		
		// The first reading has no previous value (still 0), so no delta is taken; a previous
		// reading of exactly 0 is skipped the same way.
		if(mAccelLast!=0)
		{
			double delta=(mAccelCurrent-mAccelLast);
			if(delta<0)
				delta=-delta;
			System.out.println("hands:mAcceldelta "+delta);
			// a change above the threshold counts as shaking and stops the timer
			if(delta>0.3)
			{
				System.out.println("hands:SHAKINGGGG");
				System.out.println("hands:time "+MainSettingPage.mStartTime);
				System.out.println("hands:timeStoppp "+MainSettingPage.timerStop1);
				// Removing the pending runnable stops further timer updates, and mStartTime is
				// then reset to 0.
				mHandler.removeCallbacks(run);
				MainSettingPage.unreg();
				MainSettingPage.mStartTime=0;
				System.out.println("hands:SHAKINGGGG");
				System.out.println("hands:time "+MainSettingPage.mStartTime);
			}
		}
		System.out.println("hands:mAccelCurrent "+mAccelCurrent);
		System.out.println("hands:mAccelLast "+mAccelLast);
		System.out.println("hands:xxx "+x);
		System.out.println("hands:yyy "+y);
		System.out.println("hands:yyy "+z);
		System.out.println("hands:mAcce "+mAccel);
	}
}
