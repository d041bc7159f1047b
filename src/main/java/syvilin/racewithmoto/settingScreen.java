/*
 * Draws a settings panel: a background bitmap with buttons laid out as vertical offsets from the
 * panel's top edge setBgY, so changing setBgY moves the whole panel together. The bitmap and every
 * sprite must be assigned before doPaint, which dereferences each of them, and nullObjects
 * releases them.
 */
package syvilin.racewithmoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class settingScreen {
	int screenWidth;
	int screenHeight;
    int twX;	
    
	spriteanimated soundButton = null;
	spriteanimated storeButton = null;
	spriteanimated backButton = null;
	spriteanimated helpButton = null;
	spriteanimated fbButton = null;
	spriteanimated moreButton = null;
	spriteanimated tweetButton = null;
	spriteanimated fbshareSprite = null;
	spriteanimated lbSprite = null;
	Bitmap settingBg = null;
	/**
	 * Button Y values in this class are offsets added to setBgY at draw time, while X values are
	 * absolute.
	 */
	int setBgX,setBgY;
	int setBgW,setBgH;
	int fbshareX, fbshareY,fbshareW,fbshareH;
	int lbX, lbY,lbW,lbH;
	
	int soundBtnW,soundBtnH;
	int soundBtnX, soundBtnY;
	int storeX, storeY,storeW,storeH;
	int helpBtnX, helpBtnY,helpBtnW,helpBtnH;
	int fbY,fbX,fbW,fbH;
	int backBtnX, backBtnY,backBtnW,backBtnH;
	int moreX;
	
	int settingScreenStartY;
	int settingCenterTargetY;
	boolean soundEnable = true;
	boolean AppSensorEnable = true;
	int pixMove;
	
	Paint paint = new Paint();
	/**
	 * settingCenterTargetY has no initializer, so setBgY starts at 0 here and the panel is drawn
	 * at the top until it is changed.
	 */
	public settingScreen(int width, int height)
	{
		screenWidth = width;
		screenHeight = height;
	  setBgY = settingCenterTargetY;
	}
	
	/**
	 * Drawn in order, so later sprites cover earlier ones where they overlap. The facebook, tweet
	 * and more buttons share the fbY row.
	 */
	public void doPaint(Canvas g)
	{
	    	g.drawBitmap(settingBg ,setBgX, setBgY, paint);
	    	soundButton.setPosition( soundBtnX, setBgY+soundBtnY);
	    	soundButton.draw(g);
	    
	    	storeButton.setPosition(storeX, setBgY+storeY);
	    	storeButton.draw( g);
	    	
	    	helpButton.setPosition(helpBtnX, setBgY+helpBtnY);
	    	helpButton.draw( g);
	    	
	        fbButton.setPosition(fbX, setBgY+fbY);
	        fbButton.draw( g);
	        
	        tweetButton.setPosition(twX, setBgY+fbY);
	        tweetButton.draw( g);
	        
	        moreButton.setPosition(moreX, setBgY+fbY);
	        moreButton.draw( g);
	        
	        backButton.setPosition(backBtnX, setBgY+backBtnY);
	        backButton.draw( g);
	        
	         fbshareSprite.setPosition(fbshareX, setBgY+fbshareY);
		     fbshareSprite.draw( g);
		     
		     lbSprite.setPosition(lbX, setBgY+lbY);
			 lbSprite.draw( g);
	}
	
	public void doMovement()
	{   
         
	}
	
	/**
	 * Each sprite frees its own resources through nullObjects before its reference is dropped. The
	 * background bitmap is only dereferenced, not recycled, and doPaint cannot run afterwards.
	 */
	public void nullObjects()
	{
		if( paint != null )
			paint = null;
		
		
		if( soundButton != null )
		{
			soundButton.nullObjects();
			soundButton = null;
		}
		
		if( storeButton != null )
		{
			storeButton.nullObjects();
			storeButton = null;
		}
		if( backButton != null ){
			backButton.nullObjects();
			backButton = null;
			}
		
		if( helpButton != null ){
			helpButton.nullObjects();
			helpButton = null;
		}
		
		if( fbButton != null ){
			fbButton.nullObjects();
			fbButton = null;
		}
		if( moreButton != null ){
			moreButton.nullObjects();
			moreButton  =  null;
		}
		
		if( tweetButton != null ){
			tweetButton.nullObjects();
			tweetButton = null;
		}
	
		
		if( settingBg != null )
            settingBg = null;
		
       if( fbshareSprite != null ){
    	   fbshareSprite.nullObjects();
    	   fbshareSprite = null;
       }
       if( lbSprite != null ){
    	   lbSprite.nullObjects();
    	   lbSprite = null;
       }
	}
	
}
