package fitness.shakyhands;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

public class Shaking extends Activity
{
	TextView timelabel;
	Handler mHandler = new Handler();
	
	Runnable mUpdateTimeTask = new Runnable()
	{
		@Override
		public void run() 
		{
			long millis = SystemClock.uptimeMillis() - MainSettingPage.mStartTime;
			int seconds = (int) (millis / 1000);
			MainSettingPage.timerStop1 = seconds / 60 + ":" + String.format("%02d", seconds % 60);
			timelabel.setText(MainSettingPage.timerStop1);
			mHandler.postAtTime(this, MainSettingPage.mStartTime + (seconds + 1) * 1000L);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		timelabel = new TextView(this);
		timelabel.setTextSize(48);
		setContentView(timelabel);
		MainSettingPage.mStartTime = SystemClock.uptimeMillis();
		mHandler.post(mUpdateTimeTask);
		MainSettingPage.sensorAccelerometer = new SensorAccelerometer(this, timelabel, mHandler, mUpdateTimeTask);
	}
}
