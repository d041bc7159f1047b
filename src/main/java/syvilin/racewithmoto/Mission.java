/*
 * Tracks thirty in-game missions for a racing run: their descriptions, rewards and per-mission
 * completion flags, plus a scrolling list that draws them. Run statistics arrive through
 * stageState or the counter fields, and check routes them to the single MissionN method chosen by
 * CurMission. That method compares one statistic with a fixed threshold and, the first time it
 * passes, marks the mission done and raises missionCompleted. init must run before check,
 * checkMission or paintSelectScreen, because level stays null until then; the sprite arrays,
 * bitmaps and close sprite also start null and must be assigned before painting.
 * getMissionStringValue reports the same statistic and threshold as a progress label.
 */
package syvilin.racewithmoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class Mission
{

	/**
	 * calcScrollParam fills totalPix, displayPix and hiddenPix from rectH and the row counts.
	 */
	int thumbX=0,thumbY=0,thumbW=0,thumbH=0,prevThumbY=0,totalPix=0,hiddenPix=0,displayPix=0,pointerPressedY=0,pointerPressedX=0;
	/**
	 * noOfRecAvail is the number of list rows, and calcScrollParam caps noOfvalidRows at 6 visible
	 * rows. curStartY is the y of the first row in paintSelectScreen, so changing it scrolls the
	 * whole list.
	 */
	int noOfRecAvail = 30,noOfvalidRows=30,maxY=0,curStartY=0;
	Paint paint = new Paint();
	/**
	 * Indexed by mission number 0..29: paintSelectScreen reads detail[i] for every mission and
	 * mission_play[i] for the current one, so these need entries at every index before painting.
	 */
	spriteanimated detail[] = null,mission_play[] = null,missionBox[] = null;
	int rectH = 0,disW = 0;
	boolean pointerPressedYStatus = false;
	Bitmap Header = null,Body = null,missionBg = null;
	Bitmap missionBg1;
	/**
	 * mission, rewards and level share one 0-based index, so mission[i], rewards[i] and level[i]
	 * describe the same mission. The thresholds in the MissionN methods and getMissionStringValue
	 * must be kept in step with these texts.
	 */
	String mission[]={"Reach 1000M","Collect 200 coins in single run","Use 3 magnet powers","Collect 10 crowns","Reach 2000M using high speed","Reach 5000M","Use 2 invisible powers","Reach 7000M","Reach total coins 5000","Reach 2000M without collecting coins","Reach 10000M","Collect 500 coins in single run","Reach 3000M using high speed","Use 4 magnet powers","Collect 1000 coins in single run","Reach 3000M without collecting coins","Use 2 high speed powers","Collect 2000 coins in single run","Use 3 invisible powers","Unlock new bike and reach 1000M","Reach 15000M","Collect 3000 coins in single run","Reach 5000M using high speed","Reach 5000M without collecting coins","Reach 20000M","Use 6 magnet powers","Reach total coins 10000","Use 6 invisible powers","Reach 25000M","Unlock new bike and reach 3000M"};
	String rewards[]={"600 coins","5 crowns","1000 coins","1500 coins","2000 coins","2500 coins","3000 coins","3500 coins","8 crowns","4000 coins","4500 coins","10 crowns","15 crowns","5000 coins","5500 coins","6000 coins","20 crowns","25 crowns","6500 coins","30 crowns","7000 coins","35 crowns","40 crowns","7500 coins","8000 coins","8500 coins","9000 coins","9500 coins","50 crowns","10000 coins"};
	int per1=0,gotxt1Y=0,gotxt1X=0,gotxt2Y=0,gotxt2X=0,gotxt3Y=0,gotxt3X=0;
	int misHeaderY=0,headerX=0,headerY=0,headerW=0,headerH=0,numX=0,numY=0,txt1Y=0,txt1X=0,txt2Y=0,txt2X=0,txt3Y=0,txt3X=0,txt4Y=0,txt4X=0;
	int boxX=0,boxY=0;
	int spriteX=0,spriteY=0,spriteW=0,spriteH=0,textX=0,textY=0,txtS2=0,rewardTextW=0;
	int MspriteW=0,MspriteH=0;
	int closeX=0,closeY=0,closeW=0,closeH=0,okSpX=0,okSpY=0,okSpW=0,okSpH=0,RewardY=0;
	int compY=0,compX=0,compW=0,compH=0,txtW=0,textW=0;
	int congX=0,congY=0;
	int screenWidth=0,screenHeight=0,MissionVal=0;
	/**
	 * Mission indices are 0-based: MISSION1 is 0 and MISSION30 is 29, matching array positions.
	 */
	final int MISSION1=0,MISSION2=1,MISSION3=2,MISSION4=3,MISSION5=4,MISSION6=5,MISSION7=6,MISSION8=7,MISSION9=8,MISSION10=9,MISSION11=10,MISSION12=11,MISSION13=12,MISSION14=13,MISSION15=14,MISSION16=15,MISSION17=16,MISSION18=17,MISSION19=18,MISSION20=19,MISSION21=20,MISSION22=21,MISSION23=22,MISSION24=23,MISSION25=24,MISSION26=25,MISSION27=26,MISSION28=27,MISSION29=28,MISSION30=29;
	/**
	 * CurMission selects which mission check evaluates, which row shows the play sprite, and the
	 * count in the header. It must stay within 0..29 for level[CurMission] to be valid.
	 */
	int CurMission=MISSION1,pointerLevel=MISSION1,gameOverMission = MISSION1;
	final int BIKE1=0,BIKE2=1,BIKE3=2;
	/**
	 * Values of curScreen; only switchScreen moves between them.
	 */
	final int selectScreen=0,missionScreen=1;
	int curScreen=selectScreen;
	boolean switchToSelectScreen=false,switchToMissionScreen=false,switchTobackScreen=false;
	MissionValue level[] = null;
	/**
	 * Per-row text colour for the mission descriptions. -1 is the ARGB value 0xFFFFFFFF, so every
	 * row starts white.
	 */
	int color[]={-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	boolean missionComplete=false,currentStageEnable=false,lifeLoss=false,tabButtonPress=false;
	/**
	 * stageState sets only currentDistance, currentCoin and totalCoins. The power counters,
	 * tabPressDist, crownCount and bikeIndex are read by the MissionN methods as they stand in the
	 * fields.
	 */
	int currentDistance=0,bestDistance=0,currentCoin=0,tabPressDist=0,magnetCound=0,lifeCound=0,invisibleCound=0,fiveXpowerCound=0;
	int bikeIndex=0,crownCount=0;
	final int IDLE=0,UP=1,DOWN=2;
	int State=IDLE;
	boolean upMove=false,downMove=true;
	spriteanimated close=null,okSprite=null;
	/**
	 * missionsCompltd holds the 1-based number of the mission most recently completed, not a
	 * running total. noofMissions sizes level and bounds every loop over missions.
	 */
	int missionsCompltd=0, noofMissions=30;
	int totalCoins=0;
	/**
	 * missionCompleted is set true on each first completion and is never cleared within this
	 * class.
	 */
	boolean missionCompleted=false,missionContinue=false;
	public Mission()
	{
		
	}
	
	/**
	 * Stores the screen size and creates one MissionValue per mission with done false. Calling it
	 * again discards all progress flags.
	 */
	public void init(int scW,int scH)
	{
		
		screenWidth=scW;
		screenHeight=scH;
		level=new MissionValue[noofMissions];
		for(int i = 0; i<noofMissions; i++)
		{
			level[i] = new MissionValue();
			level[i].done = false;
		}
	}
	
	/**
	 * Always draws the select list, whatever curScreen holds.
	 */
	public void doPaint(Canvas g)
	{
		paintSelectScreen(g);
	}
	

	
	
	/**
	 * Draws a black background, then each mission row from curStartY downward, and finally the
	 * header and close button on top.
	 */
	public void paintSelectScreen(Canvas g)
	{
		// rectyPos advances by headerH per row, so row i starts at curStartY + i*headerH. For
		// example, curStartY 50 and headerH 120 put row 2 at 290.
		int rectyPos=curStartY,i,y=textY,noY=numY,spY=spriteY,offY=RewardY;
		
		paint.setColor(Color.BLACK);
		g.drawRect(0, 0, screenWidth, screenHeight, paint);
		
		for(i=0;i<noofMissions;i++)
		{
			g.drawBitmap(Body,0,rectyPos,paint);
			
			// Typeface and text size persist in the shared paint, so the header title later uses
			// the size last set in this loop (compW).
			paint.setTypeface(Typeface.create(Typeface.DEFAULT,Typeface.BOLD));
			paint.setTextSize(rewardTextW);
			paint.setColor(color[i]);
			g.drawText(mission[i],textX,rectyPos+y,paint);
			
			
			paint.setColor(Color.YELLOW);
			paint.setTextSize(rewardTextW);
			g.drawText("Reward: " + rewards[i],textX,rectyPos+y+offY,paint);
			
			paint.setTextSize(compW);
			paint.setColor(Color.WHITE);
			g.drawText(""+(i+1),numX,rectyPos+noY,paint);
			
			// The current mission, while not done, gets its play sprite. Earlier missions, and the
			// current one once it is done, get detail frame 2; later ones get frame 0.
			if((CurMission == i) && (!checkMission()))
			{
				mission_play[i].setPosition(spriteX, rectyPos+spY);
				mission_play[i].draw(g);
			}
			else if(CurMission >= i)
			{
				detail[i].setPosition(spriteX, rectyPos+spY);
				detail[i].draw(g);
				detail[i].setCurrentFrame(2);
			}
			else
			{
				detail[i].setPosition(spriteX, rectyPos+spY);
				detail[i].draw(g);
				detail[i].setCurrentFrame(0);
			}
			
			rectyPos+=headerH;
		}
		
		// The header bitmap is drawn after the rows so that rows scrolled up beneath it are
		// covered.
		paint.setColor(Color.YELLOW);
		g.drawBitmap(Header,0,0,paint);
		g.drawText("MISSIONS",headerX,headerY,paint);
		
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(compW);
		// For example, CurMission 4 prints "You Have Completed 4/30".
		g.drawText("You Have Completed "+CurMission +"/30",compX,compY,paint);
		
		close.setPosition(closeX, closeY);
		close.draw(g);
	}
	
	
	/**
	 * Each movement tick only applies pending screen switches.
	 */
	public void doMovement()
	{		
		switchScreen();	
	}
	
	

	/**
	 * Needs init to have run and CurMission within 0..29.
	 */
	public boolean checkMission()
	{
		return level[CurMission].done;
	}
	
	
	/**
	 * The Mission argument is only stored in MissionVal; check picks the mission by CurMission,
	 * not by this value.
	 */
	public void stageState(int curDis,int curCoin,int totalCoins,int Mission)
	{
		MissionVal=Mission;
		currentDistance=curDis;
		currentCoin = curCoin;
		this.totalCoins = totalCoins;
		check();
	}
	
	/**
	 * Each switch flag is cleared when consumed. A flag for the other screen is ignored until
	 * curScreen matches; for example, switchToSelectScreen set while on selectScreen stays set.
	 */
	public void switchScreen()
	{
		switch(curScreen)
		{
		case selectScreen:
			if(switchToMissionScreen)
			{
				switchToMissionScreen=false;
				curScreen=missionScreen;
			}
			break;
		case missionScreen:
			if(switchToSelectScreen)
			{
				switchToSelectScreen=false;
				curScreen=selectScreen;
			}
			break;
		
		}
	}
	
	/**
	 * Runs only the test for CurMission. A statistic that meets a later mission's goal completes
	 * nothing until CurMission reaches that mission, and a value outside 0..29 matches no case and
	 * does nothing.
	 */
	public void check()
	{
		switch(CurMission)
		{
		case MISSION1:
			Mission1();
		break;
		
		case MISSION2:
			Mission2();
		break;
			
		case MISSION3:
			Mission3();
		break;
			
		case MISSION4:
			Mission4();
		break;
			
		case MISSION5:
			Mission5();
		break;
			
		case MISSION6:
			Mission6();
		break;
			
		case MISSION7:
			Mission7();
		break;
			
		case MISSION8:
			Mission8();
		break;
		
		case MISSION9:
			Mission9();
		break;
			
		case MISSION10:
			Mission10();
		break;
			
		case MISSION11:
			Mission11();
		break;
			
		case MISSION12:
			Mission12();
		break;
			
		case MISSION13:
			Mission13();
		break;
			
		case MISSION14:
			Mission14();
		break;
			
		case MISSION15:
			Mission15();
		break;
			
		case MISSION16:
			Mission16();
		break;
		
		case MISSION17:
			Mission17();
		break;
		
		case MISSION18:
			Mission18();
		break;
			
		case MISSION19:
			Mission19();
		break;
			
		case MISSION20:
			Mission20();
		break;
			
		case MISSION21:
			Mission21();
		break;
			
		case MISSION22:
			Mission22();
		break;
			
		case MISSION23:
			Mission23();
		break;
			
		case MISSION24:
			Mission24();
		break;
			
		case MISSION25:
			Mission25();
		break;
			
		case MISSION26:
			Mission26();
		break;
			
		case MISSION27:
			Mission27();
		break;
			
		case MISSION28:
			Mission28();
		break;
			
		case MISSION29:
			Mission29();
		break;
			
		case MISSION30:
			Mission30();
		break;
		
		}
	}
	
	/**
	 * Clears every done flag but leaves CurMission, the counters and missionCompleted as they are.
	 */
	public void reset()
	{

		for(int i = 0; i<noofMissions; i++)
		{
			level[i].done = false;
		}
	}
	
	/**
	 * One completion flag per mission, held in level.
	 */
	public class MissionValue
	{
		boolean done = false;			
	}
	
	
	/**
	 * With rectH 100 and 30 rows this gives 6 visible rows, totalPix 3000, displayPix 600,
	 * hiddenPix 2400, and maxY 3000 plus headerH.
	 */
	void calcScrollParam()
	{
		if(noOfRecAvail > 6)
		{
			noOfvalidRows=6;
		}
		else
		{
			noOfvalidRows=noOfRecAvail;
		}
		
		totalPix=(rectH*noOfRecAvail);
		displayPix=(noOfvalidRows*rectH);
		hiddenPix=totalPix-displayPix;
		maxY = totalPix + headerH;
	}
	
   /**
    * Every MissionN method has the same shape. It tests one statistic against its threshold and,
    * only if level[CurMission].done is still false, sets it, raises missionCompleted and records
    * the mission number. The done guard keeps repeated check calls from firing twice.
    */
   public void Mission1()
   {
	   if(currentDistance >= 1000)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 1;
		   }
	   }
   }
   
   public void Mission2()
   {
	   if(currentCoin >= 200)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 2;
		   }
	   }
   }
   
   public void Mission3()
   {
	   if(magnetCound >= 3)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 3;
		   }
	   }
   }
   
   public void Mission4()
   {
	 if(crownCount >= 10)
	 {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 4;
		   }
	   }
   }
   
   /**
    * Mission5, Mission13 and Mission23 measure tabPressDist rather than currentDistance.
    */
   public void Mission5()
   {
	   if(tabPressDist >= 2000)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 5;
		   }
	   }
   }
   
   public void Mission6()
   {
	   if(currentDistance >= 5000)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 6;
		   }
	   }
   }
   
   public void Mission7()
   {
	   if(invisibleCound >= 2)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 7;
		   }
	   }
   }
   
   public void Mission8()
   {
	   if(currentDistance >= 7000)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 8;
		   }
	   }
   }
   
   /**
    * Uses totalCoins from stageState rather than currentCoin, so it passes on the accumulated
    * total regardless of the single-run count.
    */
   public void Mission9()
   {
	   if(totalCoins >= 5000)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 9;
		   }
	   }
   }
   
   /**
    * Needs no coins collected and at least 2000 distance. For example, currentCoin 0 with
    * currentDistance 2100 completes it, while currentCoin 1 does not.
    */
   public void Mission10()
   {
	   if(currentCoin <= 0)
	   {
		   if(currentDistance >= 2000)
		   {
			   if(level[CurMission].done == false )
			   {
				   level[CurMission].done = true;
				   missionCompleted = true;
				   missionsCompltd = 10;
			   }
		   }
	   }
	   // collecting any coin discards the distance run without coins
	   if(currentCoin > 0)
	   {
		   currentDistance = 0;
		   
	   }
   }
   
   public void Mission11()
   {
	   if(currentDistance >= 10000)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 11;
		   }
	   }
   }
   
   public void Mission12()
   {
	   if(currentCoin >= 500)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 12;
		   }
	   }
   }
   
   public void Mission13()
   {
	   if(tabPressDist >= 3000)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 13;
		   }
	   }
   }
   
   public void Mission14()
   {
	   if(magnetCound >= 4)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 14;
		   }
	   }
   }
   
   public void Mission15()
   {
	   if(currentCoin >= 1000)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 15;
		   }
	   }
   }
   
   /**
    * Same no-coin rule with a 3000 threshold, but it leaves currentDistance untouched when coins
    * are collected.
    */
   public void Mission16()
   {
	   if(currentCoin <= 0)
	   {
		   if(currentDistance >= 3000)
		   {
			   if(level[CurMission].done == false )
			   {
				   level[CurMission].done = true;
				   missionCompleted = true;
				   missionsCompltd = 16;
			   }
		   }
	   }
   }
   
   public void Mission17()
   {
	   if(fiveXpowerCound >= 2)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 17;
		   }
	   }
   }
   
   public void Mission18()
   {
	   if(currentCoin >= 2000)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 18;
		   }
	   }
   }
   
   public void Mission19()
   {
	   if(invisibleCound >= 3)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 19;
		   }
	   }
   }
   
   /**
    * Needs bikeIndex equal to BIKE2 (1) as well as 1000 distance.
    */
   public void Mission20()
   {
	   if(currentDistance >= 1000)
	   {
		   if(bikeIndex == BIKE2)
		   {
			   if(level[CurMission].done == false )
			   {
				   level[CurMission].done = true;
				   missionCompleted = true;
				   missionsCompltd = 20;
			   }
		   }
	   }
   }
   
   public void Mission21()
   {
	   if(currentDistance >= 15000)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 21;
		   }
	   }
   }
   
   public void Mission22()
   {
	   if(currentCoin >= 3000)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 22;
		   }
	   }
   }
   
   public void Mission23()
   {
	   if(tabPressDist >= 5000)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 23;
		   }
	   }
   }
   
   /**
    * Checks distance first and then the coin count; the outcome is the same as testing them in the
    * other order.
    */
   public void Mission24()
   {
	   if(currentDistance>= 5000)
	   {
		   if(currentCoin <= 0)
		   {
			   if(level[CurMission].done == false )
			   {
				   level[CurMission].done = true;
				   missionCompleted = true;
				   missionsCompltd = 24;
			   }
		   }
	   }
   }
   
   public void Mission25()
   {
	   if(currentDistance >= 20000)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 25;
		   }
	   }
   }
   
   public void Mission26()
   {
	   if(magnetCound >= 6)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 26;
		   }
	   }
   }
   
   public void Mission27()
   {
	   if(totalCoins >= 10000)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 27;
		   }
	   }
   }
   
   public void Mission28()
   {
	   if(invisibleCound >= 6)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 28;
		   }
	   }
   }
   
   public void Mission29()
   {
	   if(currentDistance >= 25000)
	   {
		   if(level[CurMission].done == false )
		   {
			   level[CurMission].done = true;
			   missionCompleted = true;
			   missionsCompltd = 29;
		   }
	   }
   }
   
   /**
    * Needs bikeIndex equal to BIKE3 (2) and at least 3000 distance.
    */
   public void Mission30()
   {
	   if(currentDistance >= 3000)
	   {
		   if(bikeIndex == BIKE3)
		   {
			   if(level[CurMission].done == false )
			   {
				   level[CurMission].done = true;
				   missionCompleted = true;
				   missionsCompltd = 30;
			   }
		   }
	   }
   }
	
   /**
    * Builds a progress label from the statistic and threshold that the current mission's test
    * uses. For example, CurMission 2 with magnetCound 1 returns "M3(1/3)". Keep these pairs in
    * step with the MissionN methods.
    */
   public String getMissionStringValue()
   {
	   int value = 0,max=0,missVal=0;
	   // A CurMission above MISSION30 leaves missVal, value and max at 0, giving "M0(0/0)".
	   if(CurMission <= MISSION30)
	   {
		   missVal = CurMission + 1;
	   }
	   
	   if(CurMission == MISSION1)
	   {
		   value = currentDistance;
		   max = 1000;
	   }
	   else if(CurMission == MISSION2)
	   {
		   value = currentCoin;
		   max = 200;
	   }
	   else if(CurMission == MISSION3)
	   {
		   value = magnetCound;
		   max = 3;
	   }
	   else if(CurMission == MISSION4)
	   {
		   value = crownCount;
		   max = 10;
	   }
	   else if(CurMission == MISSION5)
	   {
		   value = tabPressDist;
		   max = 2000;
	   }
	   else if(CurMission == MISSION6)
	   {
		   value = currentDistance;
		   max = 5000;
	   }
	   else if(CurMission == MISSION7)
	   {
		   value = invisibleCound;
		   max = 2;
	   }
	   else if(CurMission == MISSION8)
	   {
		   value = currentDistance;
		   max = 7000;
	   }
	   else if(CurMission == MISSION9)
	   {
		   value = totalCoins;
		   max = 5000;
	   }
	   else if(CurMission == MISSION10)
	   {
		   value = currentDistance;
		   max = 2000;
	   }
	   else if(CurMission == MISSION11)
	   {
		   value = currentDistance;
		   max = 10000;
	   }
	   else if(CurMission == MISSION12)
	   {
		   value = currentCoin;
		   max = 500;
	   }
	   else if(CurMission == MISSION13)
	   {
		   value = tabPressDist;
		   max = 3000;
	   }
	   else if(CurMission == MISSION14)
	   {
		   value = magnetCound;
		   max = 4;
	   }
	   else if(CurMission == MISSION15)
	   {
		   value = currentCoin;
		   max = 1000;
	   }
	   else if(CurMission == MISSION16)
	   {
		   value = currentDistance;
		   max = 3000;
	   }
	   else if(CurMission == MISSION17)
	   {
		   value = fiveXpowerCound;
		   max = 2;
	   }
	   else if(CurMission == MISSION18)
	   {
		   value = currentCoin;
		   max = 2000;
	   }
	   else if(CurMission == MISSION19)
	   {
		   value = invisibleCound;
		   max = 3;
	   }
	   else if(CurMission == MISSION20)
	   {
		   value = currentDistance;
		   max = 1000;
	   }
	   else if(CurMission == MISSION21)
	   {
		   value = currentDistance;
		   max = 15000;
	   }
	   else if(CurMission == MISSION22)
	   {
		   value = currentCoin;
		   max = 3000;
	   }
	   else if(CurMission == MISSION23)
	   {
		   value = tabPressDist;
		   max = 5000;
	   }
	   else if(CurMission == MISSION24)
	   {
		   value = currentDistance;
		   max = 5000;
	   }
	   else if(CurMission == MISSION25)
	   {
		   value = currentDistance;
		   max = 20000;
	   }
	   else if(CurMission == MISSION26)
	   {
		   value = magnetCound;
		   max = 6;
	   }
	   else if(CurMission == MISSION27)
	   {
		   value = totalCoins;
		   max = 10000;
	   }
	   else if(CurMission == MISSION28)
	   {
		   value = invisibleCound;
		   max = 6;
	   }
	   else if(CurMission == MISSION29)
	   {
		   value = currentDistance;
		   max = 25000;
	   }
	   else if(CurMission == MISSION30)
	   {
		   value = currentDistance;
		   max = 3000;
	   }
	   
	   
	   // value is not capped at max, so a run past the goal shows, for example, "M1(1350/1000)".
	   return "M"+missVal+"("+value+"/"+max+")";
   }
   
   /**
    * Drops references to the paint, every detail and missionBox entry, and three of the bitmaps.
    * detail and missionBox must be non-null arrays when this runs. Afterwards paint is null, so
    * paintSelectScreen cannot run until paint is assigned again.
    */
   public void nullObject()
   {
	   int i;
	   
	   if(paint!=null)
	   {
		   paint=null;
	   }
	   
	   for(i=0;i<detail.length;i++)
	   {
		   if(detail[i]!=null)
		   {
			   detail[i]=null;
		   }					   
	   }
	   
	   for(i=0;i<missionBox.length;i++)
	   {
		   if(missionBox[i]!=null)
		   {
			   missionBox[i]=null;
		   }					   
	   }
	   
	   
	   
	   if(Header!=null)
	   {
		   Header=null;
	   }
	   
	   if(Body!=null)
	   {
		   Body=null;
	   }
	   
	   if(missionBg!=null)
	   {
		   missionBg=null;
	   }
   }
   


}
