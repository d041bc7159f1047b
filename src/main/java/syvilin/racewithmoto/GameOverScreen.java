/*
 * Draws the game-over panel: a background `Buttons` object, sprite buttons placed at offsets from
 * it, the run's coin and distance figures, and a word-wrapped tip or mission line. `initScreen`
 * must run before `setBeatDistance`, because `setBeatDistance` uses the `Random` that `initScreen`
 * creates. `setCoinDistance` supplies the figures, and `doDraw` renders everything each frame for
 * the given mode. `doDraw` dereferences `bg` and every button sprite, so these must be assigned
 * before it runs and must not be used after `nullObjects`.
 */
package syvilin.racewithmoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import java.util.Random;

public class GameOverScreen
{

	/**
	 * Each button is repositioned relative to `bg` on every draw, so the buttons follow the
	 * background when it moves.
	 */
	spriteanimated homebutton,replaybutton,storebutton,tick,lbbutton,fbsharebutton;
	spriteanimated CurCoinSprite,CurDistSprite,BestDistSprite,TotalCoinSprite,missionbutton;
	Bitmap Badge,mImage;
	Paint paint=new Paint();

	/**
	 * Layout values in pixels. Most X/Y values are offsets added to `bg`'s position, but `tickX`
	 * is used as an absolute x.
	 */
	int screenWidth,screenHeight,bgX,bgY,homeX,homeY,replayX;
	int replayY,storeX,storeY,fbshareX,fbshareY,lbX,lbY;
	int bgW,bgH,homeW,homeH,replayW,replayH,storeW,storeH;
	int contentX,contentY,curX,CurCoinY,CurDisY,TotCoinY,BestDisY;
	int tickX,tickY,tickW,tickH,contentX1,screenWoff,rewardY;
	int fbshareW,fbshareH,lbW,lbH,numW,numH;
	int missionX,missionY;
	int badgeX,badgeY,badgeW,badgeH;
	int mImageX,mImageY,mImageW,mImageH,textW;

	/**
	 * Run figures from `setCoinDistance`. Each paint method shows a value of zero or below as "0"
	 * and writes 0 back into the field.
	 */
	int CurDistance,CurCoin,TotalCoin,BestDistance;
	Buttons bg;
	boolean BeatBestDist=false;
	private Random randgen;
	int frameCnt=0;
	int InfoTextNo=0;
	/**
	 * Tips are numbered 0 to 10 in `Infodata`, which matches `nextInt(11)`.
	 */
	int TotTextCnt=11;
	int beatdistance=0;
	int curLevel=0;
	int missionComp=0;
	int textSize;
	

	public GameOverScreen()
	{
	
	}
	
	public void initScreen(int scW,int scH)
	{
		screenWidth=scW;
		screenHeight=scH;
		
		randgen = new Random();
	}
	
	
	final int PLAY_LEVEL=0;
	final int PLAY_MISSION=1;
	int Mode=PLAY_LEVEL;
	/**
	 * Indexes both `mission` and `rewards`, which have 30 entries each, so it must stay in 0..29
	 * in mission mode.
	 */
	int MissionLevel=0;
	String mission[]={ "Reach 1000M","Collect 200 coins in single run","Use 3 magnet powers"	
		,"Collect 10 crowns","Reach 2000M using high speed","Reach 5000M","Use 2 invisible powers","Reach 7000M","Reach total coins 5000",
		"Reach 2000M without collecting coins","Reach 10000M","Collect 500 coins in single run","Reach 3000M using high speed",
		"Use 4 magnet powers","Collect 1000 coins in single run","Reach 3000M without collecting coins",
		 "Use 2 high speed powers","Collect 2000 coins in single run","Use 3 invisible powers",
		"Use bike-2 and reach 1000M","Reach 15000M","Collect 3000 coins in single run","Reach 5000M using high speed",
		"Reach 5000M without collecting coins","Reach 20000M","Use 6 magnet powers","Reach total coins 10000",
		"Use 6 invisible powers","Reach 25000M","Use bike-3 and reach 3000M"	
		}; 
	
	String rewards[]={"600 coins","5 crowns","1000 coins","1500 coins","2000 coins","2500 coins","3000 coins","3500 coins","8 crowns",
			"4000 coins","4500 coins","10 crowns","15 crowns","5000 coins","5500 coins","6000 coins","20 crowns","25 crowns",
			"6500 coins","30 crowns","7000 coins","35 crowns","40 crowns","7500 coins","8000 coins","8500 coins","9000 coins",
			"9500 coins","50 crowns","10000 coins"};

	/**
	 * The background is painted first so the buttons and text land on top of it; the mission
	 * button appears only in mission mode, and the text goes last.
	 */
	public void doDraw(Paint paint,Canvas g,int mode)
	{
		Mode=mode;
		bg.doPaint(g);

		homebutton.setPosition(bg.getX()+homeX,bg.getY()+homeY);
		homebutton.draw(g);

		replaybutton.setPosition(bg.getX()+replayX,bg.getY()+replayY);
		replaybutton.draw(g);
		
		
		storebutton.setPosition(bg.getX()+storeX,bg.getY()+storeY);
		storebutton.draw(g);
		
		if(Mode==PLAY_MISSION)
		{
			missionbutton.setPosition(bg.getX()+missionX,bg.getY()+missionY);
			missionbutton.draw(g);
		}
		
		
		fbsharebutton.setPosition(bg.getX()+fbshareX,bg.getY()+fbshareY);
		fbsharebutton.draw(g);

		lbbutton.setPosition(bg.getX()+lbX,bg.getY()+lbY);
		lbbutton.draw(g);

	
	
		paintCurCoin(g);
		paintCurDistance(g);
		paintTotalCoin(g);
		paintBestDistance(g);
		
	
		
		Infodata(g);
	}

	
	/**
	 * Stores the gap to the best total, e.g. tot 5000 and cur 3200 give 1800, stores the level as
	 * one-based, and picks a tip index 0..10 at random.
	 */
	public void setBeatDistance(int cur,int tot,int curlevel,int missionsCompltd)
	{
		beatdistance=tot-cur;
		curLevel=curlevel+1;
		InfoTextNo=randgen.nextInt(TotTextCnt);
		missionComp=missionsCompltd;
		
	}
	
	/**
	 * Word-wraps one tip (level mode) or the mission text (mission mode) into the content area of
	 * the panel.
	 */
	private void Infodata(Canvas g) 
	{
		paint.setColor(Color.WHITE);
		paint.setTextSize(textSize);
		paint.setTextAlign(Align.LEFT);
		
	// Every chosen text ends with the token "#n ". Left empty, the loop draws nothing.
	String helpdata="";
	
	if (Mode==PLAY_LEVEL)
	{
		if(InfoTextNo==0)
		{
			helpdata="Try to use powerups to score high. #n ";
		}
		else if(InfoTextNo==1)
		{
			helpdata="Buy more coins from store menu. #n ";
		}
		else if(InfoTextNo==2)
		{
			helpdata="Try our FishingCat Game. #n ";
		}
		else if(InfoTextNo==3)
		{
			helpdata="Use magnetic powerup to attract coins. #n ";
		}
		else if(InfoTextNo==4)
		{
			helpdata="Use Invisible powerup to avoid collision. #n ";
		}
		else if(InfoTextNo==5)
		{
			helpdata="Use Jump powerup to 5X coins. #n ";
		}
		else if(InfoTextNo==6)
		{
			helpdata="Use crowns to get a life. #n ";
		}
		else if(InfoTextNo==7)
		{
			helpdata="Try our MetroCycleBoy3D Game. #n ";
		}
		else if(InfoTextNo==8)
		{
			helpdata="Try our Chotta Ganesha Game. #n ";
		}
		else if(InfoTextNo==9)
		{
			helpdata="Try our Jungle Transformer Game. #n ";
		}
		else if(InfoTextNo==10)
		{
			helpdata="Play with Mission to get Rewards. #n ";
		}
	}
	else if(Mode==PLAY_MISSION)
	{
		// Frame 1 of the tick is shown; its x is absolute while its y follows `bg`.
		tick.setCurrentFrame(1);
		tick.setPosition(tickX,bg.getY()+tickY);
		tick.draw(g);
		helpdata=mission[MissionLevel]+" #n ";
	}
	
		int y,xoff=0,prevX=0;
		y=contentY;
	
	String str="";
	
	// line start, right margin, pen position and word position depend on the badge layout
	int off,scW,x,strX;
	if(BeatBestDist)
	{
		off=contentX;
		scW=screenWoff;
		x=contentX;
		strX=contentX;
	}
	else
	{
		off=contentX1;
		scW=contentX;
		x=contentX1;
		strX=contentX1;
	}
	
	
		// Characters collect into `str` until a space completes a word, which is then drawn at
		// `strX`. `x` tracks the pen position so a line break can be detected before the word is
		// drawn.
		for(int j=0;j<helpdata.length();j++)
		{
			
			str+=helpdata.substring(j, j+1);	//storing the word char by char
			
			String charStr=helpdata.substring(j, j+1);	//getting the character of input string
			
			int charw=(int)paint.measureText(charStr);		// finding current character width 
			xoff=xoff+charw;		// finding current word width
			x=x+charw;		// finding current pen x position
			
			// A break happens when the pen passes the right limit `screenWidth - scW`, or when the
			// finished token is "#n ". The break resets the pen to the left margin `off`.
			if(x>screenWidth-scW ||  str.equals("#n "))
			{
				x=off;
				strX=off;

				// `prevX` is still 0 only on the first character, so a break there does not move
				// down a line. Each later break moves down by the text size plus 5 pixels.
				if(prevX!=0)
					y=(int)(y+paint.getTextSize()+5);
			}

			prevX=x;
			if(charStr.equals(" "))
			{
				// Marker tokens are consumed without being drawn. After the trailing "#n ", `strX`
				// is back at the margin, and that is where the Rewards line starts.
				if(str.equals("#n ") || str.equals("heading "))
				{
					
				}
				else
				{
				g.drawText(str, strX,bg.getY()+y,paint);	// print the word each by each
				// `xoff` holds the width of the whole word including its space, so the next word
				// starts right after it.
				strX=strX+xoff;
				}
				
				str="";
				xoff=0;
			}
		
		
		}
		
		if(Mode==PLAY_MISSION)
		{
			paint.setColor(Color.YELLOW);
			// Drawn at the fixed `rewardY` rather than the wrapped `y`, using the same
			// `MissionLevel` index as the mission text.
			g.drawText("Rewards: "+rewards[MissionLevel], strX,bg.getY()+rewardY,paint);
		}
	}
	
	
	private void paintCurCoin(Canvas g)
	{
		String str=""+CurCoin;
		if(CurCoin<=0)
		{
			str="0";
			CurCoin=0;
		}
		// Centres the number using the fixed per-digit width `numW` rather than the measured
		// width. For example, `screenWidth` 800, `numW` 20 and "150" give 400-30=370, before
		// `bg`'s x is added.
		int xpos=(screenWidth/2)-((numW*str.length())/2);

		paint.setTextSize(textSize);
	
		paint.setColor(Color.WHITE);
		g.drawText(str,xpos+bg.getX(),bg.getY()+CurCoinY,paint);
		
	}

	private void paintCurDistance(Canvas g)
	{
		String str=""+CurDistance;
	if(CurDistance<=0)
	{
		str="0";
		CurDistance=0;
	}
		int xpos=(screenWidth/2)-((numW*str.length())/2);
		paint.setTextSize(textSize);
		paint.setColor(Color.WHITE);
		g.drawText(str,xpos+bg.getX(),bg.getY()+CurDisY,paint);
		// The "M" unit is placed right after the measured width of the number.
		int charw=(int)paint.measureText(str);		// finding current word width
		xpos=xpos+charw;
		paint.setColor(Color.WHITE);
		g.drawText("M",xpos+bg.getX(),bg.getY()+CurDisY,paint);
	}

	private void paintTotalCoin(Canvas g)
	{
		
		String	str=""+TotalCoin;
		if(TotalCoin<=0)
		{
			str="0";
			TotalCoin=0;
		}
		int xpos=(screenWidth/2)-((numW*str.length())/2);
		paint.setTextSize(textSize);
		paint.setColor(Color.WHITE);
		g.drawText(str,xpos+bg.getX(),bg.getY()+TotCoinY,paint);
	}

	private void paintBestDistance(Canvas g)
	{
		
		String str=""+BestDistance;
		if(BestDistance<=0)
		{
			str="0";
			BestDistance=0;
		}
		int xpos=(screenWidth/2)-((numW*str.length())/2);
		paint.setTextSize(textSize);
		paint.setColor(Color.WHITE);
	
		g.drawText(str,xpos+bg.getX(),bg.getY()+BestDisY,paint);
		int charw=(int)paint.measureText(str);		// finding current word width
		xpos=xpos+charw;
		paint.setColor(Color.WHITE);
		g.drawText("M",xpos+bg.getX(),bg.getY()+BestDisY,paint);
	
	}

	

	/**
	 * Only stores the values; they appear on the next `doDraw`.
	 */
	public void setCoinDistance(int CCoin,int CDist,int TotCoin,int BestDist,int Mission)
	{
		MissionLevel=Mission;
		CurDistance=CDist;
		CurCoin=CCoin;
		BestDistance=BestDist;
		TotalCoin=TotCoin;
	}


	private void paintSprite(Canvas canvas,spriteanimated sprite,int x,int y)
	{

		sprite.setPosition(x,y);
		sprite.draw(canvas);
	}

	/**
	 * Movement and reactivation are both delegated to the background object.
	 */
	public void doMovements() 
	{
		bg.doMovement();
		
	}

	public void reactive()
	{
		bg.ReActivate(true);
	}

	
	/**
	 * Releases each sprite that is present and clears the reference. `bg` and `paint` are cleared
	 * too, so no draw method may be called afterwards.
	 */
	public void nullObjects()
	{
		if(bg!=null)
		{
			bg.nullObjects();
			bg=null;
		}

		if(homebutton!=null)
		{
			homebutton.nullObjects();
			homebutton=null;
		}
		if(replaybutton!=null)
		{
			replaybutton.nullObjects();
			replaybutton=null;
		}
		if(storebutton!=null)
		{
			storebutton.nullObjects();
			storebutton=null;
		}
		if(fbsharebutton!=null)
		{
			fbsharebutton.nullObjects();
			fbsharebutton=null;
		}
		if(lbbutton!=null)
		{
			lbbutton.nullObjects();
			lbbutton=null;
		}
		
	if(CurCoinSprite!=null)
	{
		CurCoinSprite.nullObjects();
		CurCoinSprite=null;
	}
	if(CurDistSprite!=null)
	{
		CurDistSprite.nullObjects();
		CurDistSprite=null;
	}
	if(BestDistSprite!=null)
	{
		BestDistSprite.nullObjects();
		BestDistSprite=null;
	}
		
if(TotalCoinSprite!=null)
{
		TotalCoinSprite.nullObjects();
		TotalCoinSprite=null;
}
if(paint !=null)
{
		paint =null;
}

	}
}
