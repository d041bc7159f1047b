package syvilin.racewithmoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Turns percent-of-screen or absolute values into pixel x, y, w and h, each kept until its next
 * calc call.
 */
public class CompPosition {
	private int x,y,screenW,screenH,h,w;

	public CompPosition(int screenwidth,int screenheight){
		setScreen(screenwidth,screenheight);
	}

	private void setScreen(int screenwidth, int screenheight) {
		screenW=screenwidth;
		screenH=screenheight;
	}

	/*
	 * Eg: calcX(10,"PER") here 10 is percentage,sets x location of 10% from 0 w.r.t DISPLAY WIDTH
	 * calcX(20,"ABS") here 20 is actual width(absolute as 20),sets x location as 20
	 * Similar process for other calc functions
	 */
	public void calcX(float xper,String type){
		// Example: screenW 800 with xper 12.5 gives 100. Any type other than "PER" or "ABS" leaves
		// the previous value, and a null type throws.
		if(type.equals("PER")){
			x =(int)((screenW*xper)/100);
		}else if(type.equals("ABS")){
			x=(int)xper;
		}
	}
	public void calcY(float yper,String type){
		if(type.equals("PER")){
			y =(int)((screenH*yper)/100);
		}else if(type.equals("ABS")){
			y=(int)yper;
		}
	}
	public void calcW(float wper,String type){
		if(type.equals("PER")){
			w =(int)((screenW*wper)/100);
		}else if(type.equals("ABS")){
			w=(int)wper;
		}
	}
	public void calcH(float hper,String type){
		if(type.equals("PER")){
			h =(int)((screenH*hper)/100);
		}else if(type.equals("ABS")){
			h=(int)hper;
		}
	}

	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}
	public int getW(){
		return w;
	}
	public int getH(){
		return h;
	}

	
	
	
	/*
	 * Takes img as the source image,Width and Height as dest sizes and returns the scaled image.
	 */
	public Bitmap resize(Bitmap img,int Width,int Height){
		int width = img.getWidth();
		int height = img.getHeight();
		int newWidth = Width;
		int newHeight = Height;
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

  // "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap =Bitmap.createScaledBitmap(img,newWidth, newHeight, true);
 		return resizedBitmap;
	}
	
	
	/*
	 * Splits srcimg into top and bottom halves, scales each half to dstW x dstH/2
	 * and returns them combined vertically.
	 */
	public Bitmap resizeSplitV(Bitmap srcimg,int dstW,int dstH){
		// Integer halving: a 101 px tall source yields two 50 px halves and drops its last row. An
		// odd dstH likewise gives an output one row shorter.
		Bitmap s1=Bitmap.createBitmap(srcimg,0, 0,srcimg.getWidth(), srcimg.getHeight()/2);
		Bitmap s2=Bitmap.createBitmap(srcimg,0, srcimg.getHeight()/2,srcimg.getWidth(), srcimg.getHeight()/2);
		
		s1=resize(s1,dstW,dstH/2);
		s2=resize(s2,dstW,dstH/2);
		
		return(combineBitmapVert(s1,s2));
	}

	/*
	 * Combines two Bitmap images vertically(one above another).
	 */
	public Bitmap combineBitmapVert(Bitmap s1,Bitmap s2){  
		// Output width follows s1 only, so a wider s2 is clipped.
		int width  = s1.getWidth();
		int height = s1.getHeight()+s2.getHeight();
		Bitmap cb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas comb = new Canvas(cb);
		comb.drawBitmap(s1, 0f, 0f, null);
		comb.drawBitmap(s2, 0f, s1.getHeight(), null);
		return cb;
	}
	
	
}
