/*
 * Moves one 3D obstacle along Z with a state machine. IDLE waits for Start, MOVING steps the
 * obstacle each tick until it passes maxZ or is stopped, and REVERSE runs it backward for a fixed
 * count before hiding it. statichurdles must be assigned before init, which reads its position,
 * builds the collision box and sets the step sizes. doMovements is the per-tick entry. setReverse,
 * setFreeze and setSpeedUpDown only raise flags, and only while MOVING; runStateMachine turns
 * those flags into the step that runMovingObjStyle adds to Z.
 */
package syvilin.racewithmoto;

import android.content.Context;

import rajawali.BaseObject3D;
import rajawali.bounds.IBoundingVolume;
import rajawali.renderer.RajawaliRenderer;

public class StaticHurdles extends RajawaliRenderer{

	float X;
	float Y;
	float Z;
	float dummyZ = 0.0f, maxZ =0.0f;
	float stepSizeZ;
	float SpeedDownStepSizeZ = 0.0f;
	float origStepSizeZ;
	float speedStepSizeZ;
	float freezeBwdStepSizeZ;
    float freezeFwdStepSizeZ;
	IBoundingVolume collisionBox;
	int path;

	
	BaseObject3D statichurdles;
	
	final int IDLE = 0;
	final int MOVING  = 1;
	final int REVERSE = 2;
	final int DOWN_STYLE = 0;
	int state = IDLE, style;
	boolean startRunning = false;
	final int FREEZE_BWD = 2;
	final int FREEZE_FWD = 3;
	final int SLOWSTYLE = 4;
	int charid = 0;
	int frameCnt = 0;
	
	boolean speedUpEn = false;
	boolean speeddown = false;
	boolean reverseEn = false;
	boolean freezeBwdEn = false;
	boolean freezeFwdEn = false;
	
	public StaticHurdles(Context ct){
		super(ct);	
		speedUpEn = false;
		speeddown = false;
	}

	public void init(int id)
	{
		charid = id;
		Z = -15;
		dummyZ = Z;
		X = statichurdles.getX();
		Y = statichurdles.getY();
		Z = statichurdles.getZ();
		
		maxZ = 20f;
		origStepSizeZ = 1f;
		speedStepSizeZ =2.0f;
		stepSizeZ = origStepSizeZ;
		freezeBwdStepSizeZ = 0.15f;
		freezeFwdStepSizeZ = -0.1f;
		// Half the normal step, so 0.5 per tick when slowed.
		SpeedDownStepSizeZ = origStepSizeZ/2;
		setCollisionBox();
	}
	public void setReverse()
	{
		if(state == MOVING)
		{
			System.out.println("set collision set reverse");
			reverseEn = true;
		}
	}
	public void setCollisionBox()
	{		
		// The bounding box is transformed by the model matrix as it stands at call time, so the
		// box matches where the object was when this ran.
		collisionBox = statichurdles.getGeometry().getBoundingBox();	
		collisionBox.transform(statichurdles.getModelMatrix());
	}
	
	public void Start()
	{
		startRunning = true;
	}
	public void Stop()
	{
		startRunning = false;
	}
	public void settranslatepos()
	{
		 X = statichurdles.getX();
		 Y = statichurdles.getY();
		 Z = statichurdles.getZ();
	}
	public void setInVisible()
	{
		statichurdles.setZ(maxZ);
		settranslatepos();
		// The flip assumes a negative step, as set on entering REVERSE; with a positive step it
		// would turn the motion backward.
		stepSizeZ = -stepSizeZ ;
		statichurdles.setVisible(false);
	}
	public void setFreeze(int mode)
	{ 
		if(state == MOVING)
		{ 
			if(mode == FREEZE_BWD)
			{
				freezeBwdEn = true;
			}
			else
			{
				freezeFwdEn = true;
			}
		}
	}
	public void resetFreeze()
	{
		freezeBwdEn = false;
		freezeFwdEn = false;
	}
	public void setSpeedUpDown()
	{
		if(state == MOVING)
			speeddown = true; 
	}
	public void resetsetSpeedUpDown()
	{
		speeddown = false;
	}
	private void runStateMachine()
	{
		switch (state) 
		{
		case IDLE:
			if(startRunning)
			{ 
				statichurdles.setVisible(true);
				state = MOVING;
			}
			else
			{
				state = IDLE;
			}
			break;
		case MOVING:
            runMovingObjStyle();
            
		    if(!startRunning)
		    {
		    	statichurdles.setZ(maxZ);
		    	settranslatepos();
		    	statichurdles.setVisible(false);
		    	state = IDLE;
		    }
		    else
		    {
		    	 // Example: from Z = -15 with step 1, Z reaches 21 on tick 36, so the obstacle
		    	 // hides itself and goes IDLE.
		    	 if(statichurdles.getZ() > maxZ) 
		            {
		                    statichurdles.setVisible(false);
		                    startRunning = false;
		                    state = IDLE;
		            }
		            else if(reverseEn) {
		                    reverseEn = false;
		                    frameCnt = 0;
		                    state = REVERSE;
		                    stepSizeZ = -stepSizeZ;
		            }
		            else
		            {
			            // The step is picked again on every MOVING tick in this order: forward
			            // freeze -0.1, backward freeze 0.15, speed up 2, slow down 0.5, else 1.
			            // Clearing a flag restores the normal step on the next tick.
			            if(freezeFwdEn)
			                    stepSizeZ = freezeFwdStepSizeZ;
			            else if(freezeBwdEn)
			                    stepSizeZ = freezeBwdStepSizeZ;
			            else if(speedUpEn) {
			                    stepSizeZ = speedStepSizeZ;
			            }
			            else if(speeddown){
			                    stepSizeZ = SpeedDownStepSizeZ;
			            }
			            else
			                    stepSizeZ = origStepSizeZ;
			            state = MOVING;
		            }
		    }
		    break;
		    
		case REVERSE:  
            // REVERSE never reads the freeze or speed flags again; it keeps the step it entered
            // with.
            frameCnt ++;
            runMovingObjStyle();
            // Ends after 51 REVERSE ticks, parked out of sight with the step turned forward again.
            if(frameCnt > 50)
            {
                    setInVisible();
                    startRunning = false;
                    state = IDLE;   
            }
            break;
            
		default:
			break;
		}
	}
	
	private void runMovingObjStyle()
	{
		// Z is read back from the object each tick, so positions set elsewhere carry over; only
		// DOWN_STYLE moves, and any other style leaves the object still.
		Z = statichurdles.getZ();
		switch (getStyle())
		{
		case DOWN_STYLE:
			Z += stepSizeZ;
			statichurdles.setZ(Z);			
			break;

		default:
			break;
		}
		
	}
	public void setStyle(int val)
	{
		style = val;
	}
	private int getStyle()
	{
		return style;
	}
	private void setSpeed(float val)
	{
		stepSizeZ = val;
	}
	public void setPath(int value)
	{
		path = value;
	}
	public int getpath()
	{
		return path;
	}
	public void doMovements( boolean speedup)
	{ 
		speedUpEn = speedup;
		runStateMachine();
		
	}
	public void nullObjects()
	{ 
		if(statichurdles != null)
		{   
			statichurdles = null;
		}
	}
}
