/*
 * Keeps app-wide settings on the Android Application object, so every component that reaches it
 * reads and writes the same values. The constructor seeds the mode with SPLASH, turns sound and
 * sensor on and the ad flag off; onCreate then stores the application context, and the remaining
 * methods set and return fields without checks.
 */
package syvilin.racewithmoto;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

public class GlobalClass extends Application
{
	
	public GlobalClass() {
		MODE = SPLASH; // Game mode
		soundEnabled = true;
		GameAd = false;
		AppSensorEnable = true;
	}

	public Context mContext;
	/**
	 * Static, so the whole process shares one slot; nothing in this class assigns it, so it reads
	 * null until set from outside.
	 */
	public static GoogleApiClient mGoogleApiClient = null;
	private static final String API_KEY = "YOUR_API_KEY";
	/**
	 * Both read 0 until setScreenSize is called.
	 */
	int screenWidth ,screenHeight;
	private boolean MenuOnDestroyEnd = false;
	private boolean GameOnDestroyEnd = false;
	final int SPLASH = 0, LOADING = 1;
	private int MODE ;
	private boolean soundEnabled ;
	private boolean GameAd;
	private boolean AppSensorEnable;
	
		@Override
	public void onCreate()
	{
		super.onCreate();
		mContext = getApplicationContext();
	}
	
	
	public void setMenuSoundEnable(boolean val)
	{
		soundEnabled = val; 
	}
	
	public boolean getMenuSoundEnable()
	{
		 
		return soundEnabled; 
	}

	
	public void setMenuEnd(boolean Val)
	{
		MenuOnDestroyEnd = Val; 
	}
	
	public void setGameEnd(boolean Val)
	{
		GameOnDestroyEnd = Val; 
	}
	
	public boolean getMenuEnd()
	{
		return MenuOnDestroyEnd; 
	}
	
	public boolean getGameEnd()
	{
		return GameOnDestroyEnd; 
	}
	
	
	/**
	 * Accepts any int; nothing compares it with SPLASH or LOADING.
	 */
	public void setSpbMode(int mod)
	{
		MODE = mod; 
	}
	
	public int getSpbMode()
	{
		return MODE; 
	}


	public void setGameAd(boolean val)
	{
		GameAd = val; 
	}
	
	public boolean getGameAd()
	{
		return GameAd; 
	}
	
	public void setScreenSize(int scW,int scH)
	{
		screenWidth = scW;
		screenHeight = scH;
	}
	
	public int getScW()
	{
		return screenWidth ;
	}
	
	public int getScH()
	{
		return screenHeight ;
	}
}
