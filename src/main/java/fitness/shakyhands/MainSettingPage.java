package fitness.shakyhands;

public class MainSettingPage
{
	public static long mStartTime;
	public static String timerStop1;
	static SensorAccelerometer sensorAccelerometer;
	
	public static void unreg()
	{
		sensorAccelerometer.unregisterSensor();
	}
}
