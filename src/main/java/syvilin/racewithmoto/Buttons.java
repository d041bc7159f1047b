/*
 * Slides a sprite-backed button along one axis from a start point to an end point, one step per
 * doMovement call, and draws it with one or two text labels at fixed offsets from its current
 * position. The constructors derive the travel distance from the direction state and split it into
 * Timing*FBS equal steps. On arrival doMovement clamps the button to the end and raises the
 * Activate flag that KeyActivate reports. ReActivate sends the button back to its start and clears
 * that flag so the slide can run again; nullObjects drops the bitmap, sprite and paint and must be
 * the last call.
 */
package syvilin.racewithmoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Buttons {
	
	private Bitmap buttonBitmap = null;
	private boolean Activate;
	private int StartX,StartY,EndX,EndY;
	
	private int ReturnStep = 0;
	
	private spriteanimated ButtonImage= null;
	
	private int X,Y,W,H;
	/**
	 * Xoff/Yoff place the top string and Xoff1/Yoff1 place the body string, both relative to the
	 * current X,Y. Distance is the absolute travel along the moving axis.
	 */
	private int FBS,Yoff,Xoff,Count =0,State=0,Distance,Yoff1,Xoff1;
	
	private float Timing;
	
	private double frameCount,StepSize;
	
	private Paint paint = new Paint();
	
	private String ButString,bodyString;
	private boolean First =true,Shake=false,end,twoString=false;
	
	public static final int L2RState=0,R2LState=1,T2BState=2,B2TState=3;


	public Buttons(Bitmap sprite,int startX,int startY,int endX,int endY,int w,int h,String ButtonString,int XoffSet,int Yoffset,float timing,int fbs,int state,boolean shake)
	{
		buttonBitmap=sprite;
		StartX=startX;
		StartY=startY;
		EndX = endX;
		EndY = endY;
		Timing=timing;
		ButString=ButtonString;
		FBS=fbs;
		Yoff=Yoffset;
		Xoff=XoffSet;
		Shake=shake;
		State =state;
		twoString=false;
		W=w;
		H=h;
		X=startX;
		Y=startY;
		// Distance is positive when the end lies in the named direction. A State outside 0–3
		// leaves Distance at 0, and doMovement then never moves the button.
		if(State==L2RState)
		Distance = EndX-StartX;
		else if(State==R2LState)
		Distance = StartX-EndX;
		else if(State==T2BState)
		Distance = EndY-StartY;
		else if(State==B2TState)
		Distance = StartY-EndY;
		
		// Example: Timing 1.5 s at FBS 20 gives 30 frames, so a 300 px Distance makes StepSize 10
		// px per call.
		frameCount = (double)(Timing*FBS);
		StepSize =(double)Distance/frameCount;
		// The sprite is created at the end point, but doPaint moves it to X,Y before each draw.
		ButtonImage = new spriteanimated(buttonBitmap, EndX, EndY,W,H);
	}
	
	public Buttons(Bitmap sprite,int startX,int startY,int endX,int endY,int w,int h,String topString,int XoffSet1,int Yoffset1,String BodyString,int Xoffset2,int YOffset2,float timing,int fbs,int state,boolean shake)
	{
		buttonBitmap=sprite;
		StartX=startX;
		StartY=startY;
		EndX = endX;
		EndY = endY;
		Timing=timing;
		ButString=topString;
		FBS=fbs;
		Yoff=Yoffset1;
		Xoff=XoffSet1;
		
		Yoff1=YOffset2;
		Xoff1=Xoffset2;
		
		bodyString=BodyString;
		
		Shake=shake;
		State =state;
		twoString=true;
		
		W=w;
		H=h;
		X=StartX;
		Y=StartY;
		
		if(State==L2RState)
		Distance = EndX-StartX;
		else if(State==R2LState)
		Distance = StartX-EndX;
		else if(State==T2BState)
		Distance = EndY-StartY;
		else if(State==B2TState)
		Distance = StartY-EndY;
		
		frameCount = (double)(Timing*FBS);
		StepSize =(double)Distance/frameCount;
		
		ButtonImage = new spriteanimated(buttonBitmap, EndX, EndY,W,H);
	}
	
	public void setFrame(int frame)
	{
		ButtonImage.setCurrentFrame(frame);
	}
	public int getFrame()
	{
		return ButtonImage.getCurrentFrame();
	}
	
	public void ShowHover(boolean hover)
	{
		if(hover)
		{
			ButtonImage.setCurrentFrame(1);
		}
		else
		{
			ButtonImage.setCurrentFrame(0);
		}
	}
	
	public void ShowHover3frame(int frame)
	{
		ButtonImage.setCurrentFrame(frame);
	}
	
	/**
	 * Only frame 1 counts as hover, so frame 2 set through ShowHover3frame reads as false.
	 */
	public boolean getHoverState()
	{
		boolean hoverState=false;
		if(ButtonImage.getCurrentFrame()==1)
			hoverState=true;
		return hoverState;
	}
	
	public int getX()
	{
		return X;
	}
	
	public void setX(int x)
	{
		X=x;
	}
	
	public void setY(int y)
	{
		Y=y;
	}
	
	public int getY()
	{
		return Y;
	}
	
	public int getW()
	{
		return W;
	}
	public int getH()
	{
		return H;
	}
	
	public void SetButtonActivate(boolean activate)
	{
		Activate=activate;
	}
	
	public boolean KeyActivate()
	{
		return Activate;
	}
	
	public void SetString(String text)
	{
		ButString =text;
	}

	public void doMovement()
	{
		switch (State) {
		case L2RState:
			LeftToRight();
			break;

		case R2LState:
			RightToLeft();
			break;

		case T2BState:
			TopToBottom();
			break;
			
		case B2TState:
			BottomToTop();
			break;
		}
	}
	
	public void LeftToRight()
	{
		if(X<=EndX && First)
		{
			// Rounded up, so a step under one pixel still moves and a 20.7 px step advances 21
			// px.
			X = (int) Math.ceil(X+StepSize);
		}
		
		// Overshoot from the rounded step is clamped back to EndX. The flag is set again on every
		// call once the end is reached.
		if(X>=EndX)
		{
			X=EndX;
			SetButtonActivate(true);
		}
	}
	
	public void RightToLeft()
	{
		
		if(X>=EndX)
		{
			// The cast drops the fraction, so for positive coordinates a 2.5 px step from 100
			// lands on 97, a move of 3 px.
			X = (int) (X-StepSize);
		}
		
		if(X<=EndX)
		{
			X=EndX;
			SetButtonActivate(true);
		}
	}
	
	public void TopToBottom()
	{
		if(Y<=EndY)
		{
			Y = (int) Math.ceil(Y+StepSize);
		}
		
		if(Y>=EndY)
		{
			Y=EndY;
			SetButtonActivate(true);
		}
	}
	
	public void BottomToTop()
	{
		if(Y>=EndY)
		{
			Y = (int) (Y-StepSize);
		}
		
		if(Y<=EndY)
		{
			Y=EndY;
			SetButtonActivate(true);
		}
	}
	
	public void doPaint(Canvas g)
	{
			ButtonImage.setPosition(X, Y);
			ButtonImage.draw(g);
			if(twoString)
					g.drawText(bodyString, X+Xoff1, Y+Yoff1, paint);
		g.drawText(ButString, X+Xoff, Y+Yoff, paint);
	}
	
	 public void ReActivate(boolean reactivate)
	{
		if(reactivate)
		{
			if(State==L2RState || State==R2LState)
				setX(StartX);
			else if(State==T2BState || State==B2TState)
				setY(StartY);
			First=true;
			SetButtonActivate(false);
		}
		
	}
	public void nullObjects() {
		if(buttonBitmap!=null) {
			buttonBitmap = null;
		}
		if(ButtonImage!=null) {
			ButtonImage.nullObjects();
			ButtonImage = null;
		}
		if(paint!=null) {
			paint = null;
		}
	}

}
