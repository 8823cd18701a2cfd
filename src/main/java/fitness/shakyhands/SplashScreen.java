/*
 * Shows a splash layout with a font loaded from assets, waits two seconds on a background thread,
 * then opens Shaking and finishes itself. Before that, a missing or "NO" value of the "howToLock"
 * preference is set to "YES".
 */
package fitness.shakyhands;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class SplashScreen extends Activity
{
	SharedPreferences screenSelectPref;
	boolean regStatus = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		screenSelectPref = getSharedPreferences("LOCKMYPHONE", MODE_PRIVATE);
		Typeface tf = Typeface.createFromAsset(getAssets(), "font/Another_.ttf");
		TextView tvs=(TextView)findViewById(R.id.textView1);
		tvs.setTypeface(tf);
		Thread thread = new Thread()
		{
			
			@Override
			public void run() 
			{
				try 
				{
					// Sleeping here rather than on the UI thread keeps the splash layout drawn
					// during the wait.
					Thread.sleep(2000);
					
					// The default of "" makes a missing preference take the same branch as "NO".
					if(screenSelectPref.getString("howToLock", "").equalsIgnoreCase("NO") || screenSelectPref.getString("howToLock", "").equalsIgnoreCase(""))
					{
						screenSelectPref.edit().putString("howToLock", "YES").commit();
						Intent intent = new Intent(SplashScreen.this, Shaking.class);
						startActivity(intent);
						SplashScreen.this.finish();
					}
					
					else
					{
						
						// This branch opens the same screen but leaves the stored preference
						// unchanged.
						Intent intent = new Intent(SplashScreen.this, Shaking.class);
						startActivity(intent);
						SplashScreen.this.finish();
					}
					
				}
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
				catch (ClassCastException ex) 
				{
					ex.printStackTrace();
				}
				
				super.run();
			}
		};
		thread.start();
	}
}
