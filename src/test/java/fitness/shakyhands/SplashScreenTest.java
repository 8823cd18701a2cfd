package fitness.shakyhands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest
{
	private void launchOpensShakingAndStoresYes(String stored) throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("LOCKMYPHONE", Context.MODE_PRIVATE).edit().putString("howToLock", stored).commit();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("fitness.shakyhands");
		Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		Typeface font = ((TextView) splash.findViewById(R.id.textView1)).getTypeface();
		assertTrue(font != null && font != Typeface.DEFAULT);
		Thread.sleep(2500);
		assertEquals(Shaking.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals("YES", app.getSharedPreferences("LOCKMYPHONE", Context.MODE_PRIVATE).getString("howToLock", ""));
	}

	@Test
	public void launchWithEmptyPreference() throws Exception
	{
		launchOpensShakingAndStoresYes("");
	}

	@Test
	public void launchWithYesAlready() throws Exception
	{
		launchOpensShakingAndStoresYes("YES");
	}
}
