/*
 * Draws the store screen from fields the caller fills in: a background, three buy buttons, a back
 * button and the coin total shown as digit sprites. doMovement stores the coin count and doPaint
 * draws everything in that order, so the bitmaps, sprites and positions must be set first.
 */
package syvilin.racewithmoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class StoreScreen {
	Paint paint = new Paint();
	int scId = 0;
	int screenwidth,screenheight;
	final int PAUSESCREEN = 0;
	final int GAMESCREEN  = 1;
	spriteanimated ScoreSprite = null;
	int ScoreX,ScoreY,ScoreW,ScoreH,coinY,coinoff;
	Bitmap coinImage;
	int coinImageW,coinImageH;
	
	spriteanimated buySprite1;
	spriteanimated buySprite2;
	spriteanimated buySprite3;
	spriteanimated backSprite;
	int buy1X,buy1Y,buy2X,buy2Y,buy3X,buy3Y,backX,backY,buyButW,buyButH,backW,backH;
	Bitmap Bg;
	public StoreScreen(){
		ScoreSprite = null;
		numOfCoin = 0;
	}
	public void doPaint(Canvas g){
		g.drawBitmap(Bg, 0,0,paint);
		paintSprite(g,buySprite1,buy1X, buy1Y);
		paintSprite(g,buySprite2,buy2X, buy2Y);
		paintSprite(g,buySprite3,buy3X, buy3Y);
		paintSprite(g,backSprite,backX, backY);
		paintCoin(g);
	}
	private void paintCoin(Canvas g)
	{
		String str =""+numOfCoin;
		if(numOfCoin <= 0)
		{
			str = "0";
			numOfCoin = 0;
		}
		
		// Centres the digits, then shifts left by one digit width for the coin icon. For example,
		// width 480, ScoreW 20 and 125 coins give 240 - 30 - 20 = 190 for the icon, with the
		// digits starting at 190 + coinImageW.
		int xpos = screenwidth/2 - ScoreW*str.length()/2;
		xpos = xpos - ScoreW;
		g.drawBitmap(coinImage, xpos, ScoreY + coinoff, paint);
		xpos+=coinImageW;
		for(int h = 0; h < str.length();h++)
		{
			int convertNo = Integer.parseInt(str.substring(h,h+1));
			// Each digit's value is used as the frame index, so the score sprite's frames 0 to 9
			// must hold those digits.
			ScoreSprite.setCurrentFrame(convertNo);
			paintSprite(g, ScoreSprite,xpos, ScoreY);
			xpos = xpos+ScoreW;
		}
	
	}
	private void paintSprite(Canvas g,spriteanimated sprite,int X, int Y)
	{
		sprite.setPosition(X,Y);
		sprite.draw(g);
	}
	public void initscreenSize(int screenW, int screenH){
		screenwidth = screenW;
		screenheight = screenH;	
	}
	public void doMovement(int coin)
	{
		numOfCoin = coin;
	}
	public void setId(int screenid)
	{
		scId = screenid;
	}
	public int getId()
	{
		return scId;
	}
	int numOfCoin = 0;
	public void nullObjects()
	{
		if(paint != null)
			paint = null;
		
		if(Bg != null)
		Bg= null;
		if(buySprite1 != null) {
			buySprite1.nullObjects(); 
			buySprite1 = null;
		}
		if(buySprite2 != null) {
			buySprite2.nullObjects(); 
			buySprite2 = null;
		}
		if(buySprite3 != null) {
			buySprite3.nullObjects(); 
			buySprite3 = null;
		}
		if(backSprite != null) {
			backSprite.nullObjects(); 
			backSprite = null;
		}
	
		
	}
}
