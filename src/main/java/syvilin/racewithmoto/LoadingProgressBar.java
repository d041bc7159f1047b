/*
 * Shows a loading screen: a black fill, an optional full-screen rules image, an animated sprite
 * and a loading-text bitmap. setScreenSize builds the layout, loads and scales the bitmaps, and
 * starts a background thread. Once onDraw has painted for the first time, that thread calls
 * postInvalidate every 100 ms until lpstop clears isRunning. Call fromGame before setScreenSize,
 * because the layout and the rules image both depend on FromGameScr.
 */
package syvilin.racewithmoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class LoadingProgressBar extends View{

	/**
	 * Volatile because the progress thread and the UI thread both read and write these flags.
	 */
	volatile boolean isRunning=false,firstPaint=false,progressThreadCompleted=false;
	Bitmap  progressBar=null,loadingbar,help=null,Infoscreen;
	spriteanimated progressBarSprite=null;
	int proW,proH,proX,proY,screenWidth,screenHeight,tX,tY,tW,tH, loadingCnt;
	Paint paint=new Paint();
	String loading=null,procText="Loading...";		
	int lpframeCnt=0;	
	boolean FromGameScr=false;
	CompPosition cp;
    public LoadingProgressBar(Context context) {
		super(context);
	}

    public void setScreenSize(int scW,int scH)
	{
		 screenWidth=scW;
		 screenHeight=scH;
		 // cp is created here, so this must be the first call; every later layout and resize step
		 // uses it.
		 cp=new CompPosition(screenWidth,screenHeight);
		 LoadinginitScreen();
		
	}
	
	public void LoadinginitScreen()
	{
		cp.calcW(10,"PER");
		proW=cp.getW();
		// proH copies proW, so each sprite frame is square.
		proH=proW;
		
	    // Centres the sprite horizontally: with screenWidth 800 and proW 80 the value passed is
	    // 360.
	    cp.calcX(screenWidth/2 - proW/2,"ABS");
		proX=cp.getX();
		if(FromGameScr){
			cp.calcY(90,"PER");
			proY=cp.getY();
		}else{
			cp.calcY(screenHeight/2-proH/2,"ABS");
			proY=cp.getY();
		}
			
		// Places the loading-text bitmap just under the sprite, shifted 20 pixels left.
		tX=proX-20;
		tY=proY+proH;
		cp.calcH(3,"PER");
		tH=cp.getH();
		cp.calcW(20,"PER");
		tW=cp.getW();
		
		readAllImages();
		initSprite();
	
		lpstart();
	}
	
	public void fromGame(boolean set)
	{
		FromGameScr=set;
	}
	
	private void lpstart() {
		loading=procText;
		firstPaint=false;
		isRunning = true;
		progressBarThread();
	}

	public void lpstop() {
		loading=null;	
		isRunning=false;
		// wait for the progress thread to leave its loop
		while(progressThreadCompleted)
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}		
	}

	
	private void readAllImages(){	
		try{	
			if(FromGameScr){
				 Infoscreen=BitmapFactory.decodeResource(this.getResources(), R.drawable.rules);
				 Infoscreen = cp.resize(Infoscreen, screenWidth, screenHeight);
			}
			
			loadingbar=BitmapFactory.decodeResource(this.getResources(), R.drawable.loading);
			loadingbar=cp.resize(loadingbar,tW,tH);

			
			progressBar=BitmapFactory.decodeResource(this.getResources(), R.drawable.pro);
			// Scaled to ten frame widths by one frame height, forming the strip the sprite steps
			// through.
			progressBar=cp.resize(progressBar, proW*10, proH);
		}catch(Exception e){}	
	}
	
	private void initSprite(){
		progressBarSprite=new  spriteanimated(progressBar,proX,proY,proW,proH);
	}
	
		 
	 @Override
	public void onDraw(Canvas g) {
		if(loading!=null){
			// The first paint sets firstPaint, which releases the progress thread from its wait
			// loop.
			if(!firstPaint){
				firstPaint=true;
				paint.setColor(Color.BLACK);
				paint.setStyle(Paint.Style.FILL);
				g.drawRect(0, 0, screenWidth,  screenHeight, paint);
			}
			drawProgress(g);
		}
	}
	
	private void progressBarThread(){
		Thread progressBarthread=new Thread(){
			public void run(){
				progress();	
			}	
		};
		progressBarthread.start();	
	}

	private void progress(){
		// Waits for onDraw to run once before any invalidation starts.
		while(!firstPaint){
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
		}
		
		progressThreadCompleted=true;
		while(isRunning){
			postInvalidate();	
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
		progressThreadCompleted=false;
	}
	
	private void drawProgress(Canvas g){
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		g.drawRect(0, 0, screenWidth,  screenHeight, paint);
		if(FromGameScr)
			g.drawBitmap(Infoscreen, 0 , 0, paint);
		
		progressBarSprite.setPosition(proX,proY);
		progressBarSprite.draw(g);
		// Advances one frame on the third draw and then on every second draw. loadingCnt goes 0,
		// 1, 2, is reset to 0 and raised to 1, so at 100 ms per redraw each frame lasts about 200
		// ms.
		if(loadingCnt>=2) {
			progressBarSprite.nextframe();
			loadingCnt=0;
		}
		loadingCnt++;
		g.drawBitmap(loadingbar, tX, tY, paint);
	}
	
	
	/**
	 * Drops the bitmap, sprite, paint and layout references that onDraw uses, so call it only
	 * after lpstop.
	 */
	public void lpnullObjects(){	
		if(help!=null)
			help=null;;
		if(progressBar!=null)
	    	progressBar=null;
		if(progressBarSprite!=null){
			progressBarSprite.nullObjects();
			progressBarSprite=null;
		}
		if(paint!=null)
			paint=null;
		if(cp!=null)
			cp=null;
	}
 	
}
