/*
 * Shows a full-screen animated "Please Wait" while the app swaps between the menu and the game.
 * onCreate reads the screen size and, when coming from the menu, the player settings from the
 * intent. It then installs a ProgressBar canvas whose doMovements polls the shared GlobalClass for
 * the menu-end or game-end flag. Once that flag has stayed set for more than five ticks, it is
 * cleared and the next activity starts: GameScreen with the settings passed on, or RaceWithMoto
 * with the game-ad flag raised. This activity then finishes.
 */
package syvilin.racewithmoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class SwitchingProgressBar extends Activity { 
	Paint paint = new Paint();
	int screenwidth,screenheight;
	private ProgressBar pb = null;
	int frameCnt = 0;
	int bikeId;
	int Rate;
	final int MENUSCREEN = 0,GAMESCREEN = 1;
	int fromId = 0;
	int TotalDistance,TotalCoins;
	int Bike2;
	int Bike3;
	int Crown,Level,Mission;
	boolean SoundEnable;
	boolean freeVersion;
	boolean InAppEnabled;
	int Mode;
	final int PLAY_LEVEL = 0;
	final int PLAY_MISSION = 1;
	final int TILT_MODE = 0;
	final int TOUCH_MODE = 1;
	final int ANALOG_MODE = 2;
	int play_Mode=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Android accepts requestWindowFeature only before content is set, so the window setup
		// comes ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		
		Bundle extra = getIntent().getExtras(); 
		fromId = extra.getInt("FromId");
		screenwidth = extra.getInt("screenWidth");
		screenheight = extra.getInt("screenHeight");
		// Only the menu path carries settings; from the game these fields keep their defaults, and
		// callMenuScreen does not use them.
		if(fromId == MENUSCREEN) 
		{
			SoundEnable = extra.getBoolean("soundEnable"); 
			freeVersion = extra.getBoolean("freeVersion");
			TotalCoins = extra.getInt("coin");
			TotalDistance = extra.getInt("Distance");
			bikeId =  extra.getInt("BikeId"); 
			InAppEnabled =  extra.getBoolean("InAppEnabled");
			Rate = extra.getInt("Rate"); 
			Mode = extra.getInt("ModeId");
			Crown = extra.getInt("Crown");	
			Level = extra.getInt("Level");
			Mission = extra.getInt("Mission");	
			Bike2 = extra.getInt("Bike2");
			Bike3 = extra.getInt("Bike3");
			play_Mode = extra.getInt("playMode");
		}
		frameCnt = 0;  
		if(pb != null)
			pb = null;
		// Built after the screen size is read, since the constructor places the text from those
		// values.
		pb = new ProgressBar(this); 
		if(fromId == MENUSCREEN)
			pb.setCanvasName("Menu switchingPb");
		else
			pb.setCanvasName("Game switchingPb");
		
		setContentView(pb);
		
	}
	@Override
	public void onBackPressed() {
		// Back is ignored while switching screens
	}
	public void Activityfinish()
	{
		super.finish();   
	}
	@Override
	public void onDestroy()
	{  
		nullobjects();
		super.onDestroy();
	}
	private void nullobjects()
	{
		pb.exit();
		if(pb != null)
			pb = null; 
		if(paint != null)
			paint = null;
	}	 
 	public class ProgressBar extends EoCanvas { 
		
		boolean finished = false;
		private int cnt;
		private int tY, tX;
	
		public ProgressBar(Context context) { 
			super(context);
			finished = false;
			tY = screenheight/2;
			// The text starts 40 pixels left of centre.
			tX = screenwidth/2 - 40;
		}
	
		@Override
		public void dodraw( Canvas g) {
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.FILL);
			g.drawRect(0,0, screenwidth, screenheight, paint);
			
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.STROKE);
			paint.setTextSize(20);
			// cnt counts frames: 0-14 draws one dot, 15-29 two and 30 up three. At 45 it resets to
			// 0 and is then bumped to 1, so later cycles run from 1 to 45.
			if(cnt >=0 && cnt <=14)
			{ 
				g.drawText("Please Wait,.", tX, tY ,paint);
			}
			else if(cnt >=15 && cnt<=29)
			{
				g.drawText("Please Wait,..", tX, tY,paint);
			}
			else if(cnt >= 30)
			{
				g.drawText("Please Wait,...", tX, tY,paint);
				if(cnt >= 45) cnt = 0;
			}
			
			cnt++;
			
		}
			
	   
 		@Override 
	    public void doMovements()	{
			GlobalClass globalVariable = (GlobalClass) getApplicationContext();
			
			switch(fromId)
			{
				case MENUSCREEN : //from Menu to Game
					// finished makes the switch fire only once. frameCnt counts only ticks while
					// the end flag is set, so the sixth such tick triggers the switch.
					if(finished == false) 
					{ 
						if(globalVariable.getMenuEnd() == true)
						{
							frameCnt++;
						}
											
						if(globalVariable.getMenuEnd() == true && frameCnt > 5){ 
							// Clearing the shared flag first keeps a later switch from firing on a
							// stale value.
							globalVariable.setMenuEnd(false);
							frameCnt = 0;
							finished = true;
							callGameScreen();
							
						} 
					}
					break;
				case GAMESCREEN:	
					if(finished == false) { 
					 
						if(globalVariable.getGameEnd() == true)
						{
							frameCnt++;
						}
											
						if(globalVariable.getGameEnd() == true && frameCnt > 5){ 
							globalVariable.setGameEnd(false);
							frameCnt = 0;
							finished = true;
							callMenuScreen();
							
						} 
					}	 
					break;
				
				
			}
		
	    }
	
		private void callGameScreen()
		{
			Intent i = new Intent(SwitchingProgressBar.this, GameScreen.class);		    		
    		Bundle extra = new Bundle();
    		// The keys match those read in onCreate, so the game receives the settings the menu
    		// sent.
    		extra.putInt("Distance", TotalDistance);
    		extra.putInt("coin", TotalCoins);
    		extra.putInt("screenWidth", screenwidth); 
    		extra.putInt("screenHeight", screenheight);
    		extra.putInt("BikeId", bikeId);
    		extra.putInt("Rate", Rate);
    		extra.putBoolean("soundEnable", SoundEnable);
    		extra.putBoolean("freeVersion", freeVersion);
    		extra.putBoolean("InAppEnabled", InAppEnabled);
    		extra.putInt("ModeId", Mode);
    		extra.putInt("Crown", Crown);
    		extra.putInt("Level", Level);
    		extra.putInt("Mission", Mission);
    		extra.putInt("Bike2", Bike2);
    		extra.putInt("Bike3", Bike3);
    		extra.putInt("playMode", play_Mode);
    		i.putExtras(extra);
    		
    		startActivity(i);
    		Activityfinish();
		}
		private void callMenuScreen()
		{
			Intent i = new Intent(SwitchingProgressBar.this, RaceWithMoto.class);
			GlobalClass globalVariable = (GlobalClass) getApplicationContext();
			// Sets the shared game-ad flag before returning to the menu, which is started without
			// extras.
			globalVariable.setGameAd(true);
    		startActivity(i);
    		Activityfinish();
		}

	}

}
