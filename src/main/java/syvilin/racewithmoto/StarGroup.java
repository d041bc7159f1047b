/*
 * Drives one group of sixteen collectible star objects in a Rajawali 3D scene. initStyle lays them
 * out in an 8-row by 2-column grid from a chosen on/off pattern, doMovement moves them each frame
 * through an IDLE, MOVE, REVERSE and BRAKE state machine, and checkCollision marks the coins the
 * hero touches as collected. The constructor leaves every starObj null, so those objects must be
 * assigned from outside before Stop, initStyle or any movement runs. init supplies the step sizes;
 * without it stepSizeZ stays 0 and nothing moves. checkCollision also stores the hero position
 * that runMoving reads for the magnet effect, so calling it before doMovement keeps that position
 * current.
 */
package syvilin.racewithmoto;

import rajawali.BaseObject3D;

public class StarGroup
{
	/**
	 * Last pattern number passed to initStyle; only the switch there reads it.
	 */
	private  int Style;
	/**
	 * Hero position copied in each checkCollision call and read by runMoving's magnet branch; both
	 * stay 0 until the first checkCollision.
	 */
	float hX,hZ; //Hero X & Z
	
	public StarGroup()
	{
		// Each coin's starObj starts null and is used by Stop, initStyle and the movement code, so
		// it must be assigned before any of them run.
		coinArr = new coin [noOfCoins];
		for (int i=0; i< noOfCoins; i++)
		{
			coinArr[i] = new coin();
		}
		reverseEn = false;
		freezeBwdEn = false;
		freezeFwdEn = false;
		speedUpEn = false;
	}
	
	/**
	 * Only raises the flag; the switch to MOVE happens on the next doMovement call while STATE is
	 * IDLE.
	 */
	public void Start()
	{
		start = true;
	}
	
	public boolean isRunning()
	{
		return start;
	}
	
	/**
	 * Hides every coin but leaves positions and en flags alone, so a later initStyle must
	 * reposition them; throws if any starObj is still null.
	 */
	public void Stop()
	{
		start = false;
		for (int j=0; j<noOfCoins; j++)
		{
			coinArr[j].starObj.setVisible(false);
		}
	}
	
	/**
	 * Ignored outside MOVE. Any mode other than FREEZE_BWD turns on the forward freeze, and
	 * doMovement checks the forward flag first, so it wins if both are set.
	 */
	public void setFreeze(int mode)
	{
		if(STATE == MOVE)
		{
			if (mode == FREEZE_BWD)
				freezeBwdEn = true;
			else
				freezeFwdEn = true;
		}
	}
	
	/**
	 * Clears both freeze flags; doMovement also calls this on the IDLE to MOVE transition, so a
	 * freeze never carries into a new run.
	 */
	public void resetFreeze()
	{
		freezeFwdEn = false;
		freezeBwdEn = false;
	}
	
	/**
	 * stepSizeZ is the Z distance every moving coin travels per frame; its sign sets the
	 * direction, and the other values are the targets and increments doMovement steers it with.
	 */
	float brakeStep,brakeStepSizeZ,freezeBwdStepSizeZ, freezeFwdStepSizeZ, origStepSizeZ, stepSizeZ, stepSizeX, stepSizeY, speedStepSizeZ,EndZ = 20;
	public void init()
	{
	    EndZ = 20;
	    // Base speed; speedStepSizeZ is the boosted speed that speed-up ramps toward.
	    origStepSizeZ = (float) 0.55;
	    speedStepSizeZ = (float) 0.65;
	    stepSizeZ = origStepSizeZ;
	    // Brake speed is a quarter of the base: 0.55 / 4 = 0.1375.
	    brakeStepSizeZ = (origStepSizeZ / 4);
	    freezeBwdStepSizeZ = (float) 0.15;
	    freezeFwdStepSizeZ = (float) -0.10;
	    SpeedDownStepSizeZ = origStepSizeZ/2;
	    
	    // A 0.1 gap between base and boosted speed gives upStep = 0.1/120 ≈ 0.00083, so a full
	    // speed-up takes about 120 frames, while slowing back takes about 60 frames with downStep
	    // ≈ 0.00167.
	    upStep = (speedStepSizeZ-origStepSizeZ)/120;
	    downStep = (speedStepSizeZ-origStepSizeZ)/60;
	    // (0.1375 − 0.1375/6) / 90 ≈ 0.00127 per frame; BRAKE starts at −0.1375/4 ≈ −0.0344 and
	    // reaches −0.1375 after about (0.1375 − 0.0344) / 0.00127 ≈ 81 frames.
	    brakeStep = (brakeStepSizeZ-brakeStepSizeZ/6)/90;
	    
	    
	    stepSizeX = 0.25f;
	    stepSizeY = 0.50f;
	    // Clears the pattern and collected state of all coins so no coin moves or collides until
	    // initStyle enables some; STATE and start are not touched here.
	    for (int j=0; j< noOfCoins; j++)
	    {
	    		enVec[j] = FALSE;
	    		enColVec[j] = FALSE;
	    }

	    // Index k + row*numCoinCol covers indices 0 to 15 once each, the same mapping initStyle
	    // uses.
	    for(int j=0; j<numCoinRow; j++)
	    {
	        for (int k=0; k<numCoinCol; k++)
	        {
	        		int coinIdx = k+ (j*numCoinCol);
	        		coinArr[coinIdx].en = enVec[coinIdx];
	        		coinArr[coinIdx].enCol = enColVec[coinIdx];
	        }
	    }
	    
	    reverseEn = false;
	}
	
	/**
	 * Only accepted in MOVE; doMovement consumes the flag on its next MOVE frame by negating
	 * stepSizeZ and entering REVERSE.
	 */
	public void setReverse()
	{
        if (STATE == MOVE)
        {
        		reverseEn = true;
        }
	}

	/**
	 * Only accepted in BRAKE; the next BRAKE frame restores the base speed and returns to MOVE.
	 */
	public void disableBrake()
	{
        if (STATE == BRAKE)
        {
        		brakeDisable = true;
        }
	}

	/**
	 * Only accepted in MOVE; doMovement decides on its next MOVE frame whether the brake actually
	 * starts, depending on coin 0's Z.
	 */
	public void enableBrake()
	{
        if (STATE == MOVE)
        {
        		brakeEnable = true;
        }
	}

	/**
	 * One-shot requests set by disableBrake and enableBrake, cleared once doMovement acts on them.
	 */
	boolean brakeDisable;
	boolean brakeEnable;

	/**
	 * Picks a pattern, places all sixteen coins relative to (startx, startz), shows only the
	 * enabled ones and resets the collected flags. A style that matches no case leaves enVec as it
	 * was, so the previous pattern (or all zeros after init) is reused.
	 */
	public void initStyle(float startx, float startz,int style)
	{
	    Style = style;
	    StartX = startx;
	    StartZ = startz;
	    	
		// Each case fills enVec for indices 0 to 15. The grid index is column + 2*row, so each
		// visual group of four entries below covers two rows of two coins: entries 0 and 1 are row
		// 0, entries 2 and 3 are row 1.
		switch (Style)
		{
			
			case COINRECT: // Rectangle Shape
			    enVec[0] = 1;
			    enVec[1] = 1;
			    enVec[2] = 1;
			    enVec[3] = 1;
			    
			    enVec[4] = 1;
			    enVec[5] = 1;
			    enVec[6] = 1;
			    enVec[7] = 1;
			    
			    enVec[8] = 1;
			    enVec[9] = 1;
			    enVec[10] = 1;
			    enVec[11] = 1;

			    enVec[12] = 1;
			    enVec[13] = 1;
			    enVec[14] = 1;
			    enVec[15] = 1;
			break;
			
			case COINTRI1:
			    enVec[0] = 1;
			    enVec[1] = 1;
			    enVec[2] = 1;
			    enVec[3] = 1;
			    
			    enVec[4] = 1;
			    enVec[5] = 1;
			    enVec[6] = 1;
			    enVec[7] = 0;
			    
			    enVec[8] = 1;
			    enVec[9] = 1;
			    enVec[10] = 0;
			    enVec[11] = 0;

			    enVec[12] = 1;
			    enVec[13] = 0;
			    enVec[14] = 0;
			    enVec[15] = 0;
			break;
			
			case COINTRI2:
			    enVec[0] = 1;
			    enVec[1] = 0;
			    enVec[2] = 0;
			    enVec[3] = 0;
			    
			    enVec[4] = 1;
			    enVec[5] = 1;
			    enVec[6] = 0;
			    enVec[7] = 0;
			    
			    enVec[8] = 1;
			    enVec[9] = 1;
			    enVec[10] = 1;
			    enVec[11] = 0;

			    enVec[12] = 1;
			    enVec[13] = 1;
			    enVec[14] = 1;
			    enVec[15] = 1;
				break;
			
			case COINTRI3:
				enVec[0] = 1;
				enVec[1] = 1;
				enVec[2] = 1;
				enVec[3] = 1;
				
				enVec[4] = 0;
				enVec[5] = 1;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 0;
				enVec[9] = 0;
				enVec[10] = 1;
				enVec[11] = 1;

				enVec[12] = 0;
				enVec[13] = 0;
				enVec[14] = 0;
				enVec[15] = 1;
			break;
			
			case COINTRI4:
				enVec[0] = 0;
				enVec[1] = 0;
				enVec[2] = 0;
				enVec[3] = 1;
				
				enVec[4] = 0;
				enVec[5] = 0;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 0;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 1;

				enVec[12] = 1;
				enVec[13] = 1;
				enVec[14] = 1;
				enVec[15] = 1;
			break;
			
			case COINLINEAR:
				enVec[0] = 0;
				enVec[1] = 0;
				enVec[2] = 0;
				enVec[3] = 0;
				
				enVec[4] = 1;
				enVec[5] = 1;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 1;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 1;

				enVec[12] = 0;
				enVec[13] = 0;
				enVec[14] = 0;
				enVec[15] = 0;
			break;
			
			case COINARROWRIGHT:
				enVec[0] = 0;
				enVec[1] = 0;
				enVec[2] = 1;
				enVec[3] = 0;
				
				enVec[4] = 1;
				enVec[5] = 1;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 1;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 1;

				enVec[12] = 0;
				enVec[13] = 0;
				enVec[14] = 1;
				enVec[15] = 0;
			break;
			
			case COINARROWLEFT:
				enVec[0] = 0;
				enVec[1] = 1;
				enVec[2] = 0;
				enVec[3] = 0;
				
				enVec[4] = 1;
				enVec[5] = 1;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 1;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 1;

				enVec[12] = 0;
				enVec[13] = 1;
				enVec[14] = 0;
				enVec[15] = 0;
			break;
			
			case COINV:
				enVec[0] = 1;
				enVec[1] = 1;
				enVec[2] = 0;
				enVec[3] = 0;
				
				enVec[4] = 1;
				enVec[5] = 1;
				enVec[6] = 0;
				enVec[7] = 0;
				
				enVec[8] = 1;
				enVec[9] = 1;
				enVec[10] = 0;
				enVec[11] = 0;

				enVec[12] = 1;
				enVec[13] = 1;
				enVec[14] = 0;
				enVec[15] = 0;
			break;
			
			case COINSQ1:
				enVec[0] = 1;
				enVec[1] = 1;
				enVec[2] = 1;
				enVec[3] = 1;
				
				enVec[4] = 1;
				enVec[5] = 1;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 1;
				enVec[9] = 1;
				enVec[10] = 0;
				enVec[11] = 0;

				enVec[12] = 1;
				enVec[13] = 1;
				enVec[14] = 0;
				enVec[15] = 0;
			break;
			
			case COINSQ2:
				enVec[0] = 1;
				enVec[1] = 1;
				enVec[2] = 1;
				enVec[3] = 1;
				
				enVec[4] = 1;
				enVec[5] = 1;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 0;
				enVec[9] = 0;
				enVec[10] = 1;
				enVec[11] = 1;

				enVec[12] = 0;
				enVec[13] = 0;
				enVec[14] = 1;
				enVec[15] = 1;
			break;
			
			case COINSQ3:
				enVec[0] = 1;
				enVec[1] = 1;
				enVec[2] = 0;
				enVec[3] = 0;
				
				enVec[4] = 1;
				enVec[5] = 1;
				enVec[6] = 0;
				enVec[7] = 0;
				
				enVec[8] = 1;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 1;

				enVec[12] = 1;
				enVec[13] = 1;
				enVec[14] = 1;
				enVec[15] = 1;
			break;
			
			case COINSQ4:
				enVec[0] = 0;
				enVec[1] = 0;
				enVec[2] = 1;
				enVec[3] = 1;
				
				enVec[4] = 0;
				enVec[5] = 0;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 1;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 1;

				enVec[12] = 1;
				enVec[13] = 1;
				enVec[14] = 1;
				enVec[15] = 1;
			break;
			
			case COINE1:
				enVec[0] = 1;
				enVec[1] = 1;
				enVec[2] = 1;
				enVec[3] = 1;
				
				enVec[4] = 1;
				enVec[5] = 1;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 1;
				enVec[9] = 1;
				enVec[10] = 0;
				enVec[11] = 0;

				enVec[12] = 1;
				enVec[13] = 1;
				enVec[14] = 1;
				enVec[15] = 1;
			break;
			
			
			case COINE2:
				enVec[0] = 1;
				enVec[1] = 1;
				enVec[2] = 1;
				enVec[3] = 1;
				
				enVec[4] = 1;
				enVec[5] = 1;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 0;
				enVec[9] = 0;
				enVec[10] = 0;
				enVec[11] = 0;

				enVec[12] = 1;
				enVec[13] = 0;
				enVec[14] = 0;
				enVec[15] = 0;
			break;
			
			case COINE3:
				enVec[0] = 1;
				enVec[1] = 1;
				enVec[2] = 1;
				enVec[3] = 1;
				
				enVec[4] = 1;
				enVec[5] = 1;
				enVec[6] = 0;
				enVec[7] = 0;
				
				enVec[8] = 1;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 1;

				enVec[12] = 1;
				enVec[13] = 1;
				enVec[14] = 1;
				enVec[15] = 1;
			break;
			
			
			
			case COINE4:
				enVec[0] = 1;
				enVec[1] = 0;
				enVec[2] = 0;
				enVec[3] = 0;
				
				enVec[4] = 0;
				enVec[5] = 0;
				enVec[6] = 0;
				enVec[7] = 0;
				
				enVec[8] = 1;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 1;

				enVec[12] = 1;
				enVec[13] = 1;
				enVec[14] = 1;
				enVec[15] = 1;
			break;
			
			case COINX1:
				enVec[0] = 1;
				enVec[1] = 1;
				enVec[2] = 0;
				enVec[3] = 0;
				
				enVec[4] = 1;
				enVec[5] = 1;
				enVec[6] = 1;
				enVec[7] = 0;
				
				enVec[8] = 0;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 1;

				enVec[12] = 0;
				enVec[13] = 0;
				enVec[14] = 1;
				enVec[15] = 1;
			break;
			
			case COINX2:
				enVec[0] = 0;
				enVec[1] = 0;
				enVec[2] = 1;
				enVec[3] = 1;
				
				enVec[4] = 0;
				enVec[5] = 1;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 1;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 0;

				enVec[12] = 1;
				enVec[13] = 1;
				enVec[14] = 0;
				enVec[15] = 0;
			break;
			
			case COINX3:
				enVec[0] = 0;
				enVec[1] = 0;
				enVec[2] = 1;
				enVec[3] = 1;
				
				enVec[4] = 0;
				enVec[5] = 1;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 1;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 0;

				enVec[12] = 1;
				enVec[13] = 1;
				enVec[14] = 0;
				enVec[15] = 0;
			break;
			
			case COINX4:
				enVec[0] = 1;
				enVec[1] = 1;
				enVec[2] = 0;
				enVec[3] = 0;
				
				enVec[4] = 1;
				enVec[5] = 1;
				enVec[6] = 1;
				enVec[7] = 0;
				
				enVec[8] = 0;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 1;

				enVec[12] = 0;
				enVec[13] = 0;
				enVec[14] = 1;
				enVec[15] = 1;
			break;
			
			case COINY1:
				enVec[0] = 1;
				enVec[1] = 0;
				enVec[2] = 0;
				enVec[3] = 0;
				
				enVec[4] = 1;
				enVec[5] = 1;
				enVec[6] = 0;
				enVec[7] = 0;
				
				enVec[8] = 0;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 0;

				enVec[12] = 0;
				enVec[13] = 0;
				enVec[14] = 1;
				enVec[15] = 1;
			break;
			
			case COINY2:
				enVec[0] = 0;
				enVec[1] = 0;
				enVec[2] = 0;
				enVec[3] = 1;
				
				enVec[4] = 0;
				enVec[5] = 0;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 0;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 0;

				enVec[12] = 1;
				enVec[13] = 1;
				enVec[14] = 0;
				enVec[15] = 0;
			break;
			
			case COINY3:
				enVec[0] = 0;
				enVec[1] = 0;
				enVec[2] = 0;
				enVec[3] = 1;
				
				enVec[4] = 0;
				enVec[5] = 0;
				enVec[6] = 0;
				enVec[7] = 1;
				
				enVec[8] = 0;
				enVec[9] = 0;
				enVec[10] = 0;
				enVec[11] = 1;

				enVec[12] = 0;
				enVec[13] = 0;
				enVec[14] = 0;
				enVec[15] = 1;
			break;
			
			case COINY4:
				enVec[0] = 1;
				enVec[1] = 0;
				enVec[2] = 0;
				enVec[3] = 0;
				
				enVec[4] = 1;
				enVec[5] = 0;
				enVec[6] = 0;
				enVec[7] = 0;
				
				enVec[8] = 1;
				enVec[9] = 0;
				enVec[10] = 0;
				enVec[11] = 0;

				enVec[12] = 1;
				enVec[13] = 0;
				enVec[14] = 0;
				enVec[15] = 0;
			break;
			
			case COINS1:
				enVec[0] = 1;
				enVec[1] = 1;
				enVec[2] = 1;
				enVec[3] = 1;
				
				enVec[4] = 1;
				enVec[5] = 1;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 1;
				enVec[9] = 1;
				enVec[10] = 0;
				enVec[11] = 0;

				enVec[12] = 1;
				enVec[13] = 1;
				enVec[14] = 1;
				enVec[15] = 1;
			break;
			
			case COINS2:
				enVec[0] = 1;
				enVec[1] = 1;
				enVec[2] = 1;
				enVec[3] = 1;
				
				enVec[4] = 1;
				enVec[5] = 1;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 0;
				enVec[9] = 0;
				enVec[10] = 0;
				enVec[11] = 0;

				enVec[12] = 1;
				enVec[13] = 1;
				enVec[14] = 1;
				enVec[15] = 1;
			break;
			
			case COINS3:
				enVec[0] = 1;
				enVec[1] = 1;
				enVec[2] = 1;
				enVec[3] = 1;
				
				enVec[4] = 0;
				enVec[5] = 0;
				enVec[6] = 0;
				enVec[7] = 0;
				
				enVec[8] = 1;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 1;

				enVec[12] = 1;
				enVec[13] = 1;
				enVec[14] = 1;
				enVec[15] = 1;
			break;
			
			case COINS4:
				enVec[0] = 1;
				enVec[1] = 1;
				enVec[2] = 1;
				enVec[3] = 1;
				
				enVec[4] = 0;
				enVec[5] = 0;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 1;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 1;

				enVec[12] = 1;
				enVec[13] = 1;
				enVec[14] = 1;
				enVec[15] = 1;
			break;
			
			case COINSTEP1:
				enVec[0] = 1;
				enVec[1] = 1;
				enVec[2] = 1;
				enVec[3] = 1;
				
				enVec[4] = 0;
				enVec[5] = 0;
				enVec[6] = 0;
				enVec[7] = 0;
				
				enVec[8] = 0;
				enVec[9] = 0;
				enVec[10] = 0;
				enVec[11] = 0;

				enVec[12] = 0;
				enVec[13] = 0;
				enVec[14] = 0;
				enVec[15] = 0;
			break;
			
			case COINSTEP2:
				enVec[0] = 0;
				enVec[1] = 0;
				enVec[2] = 0;
				enVec[3] = 0;
				
				enVec[4] = 1;
				enVec[5] = 1;
				enVec[6] = 1;
				enVec[7] = 1;
				
				enVec[8] = 0;
				enVec[9] = 0;
				enVec[10] = 0;
				enVec[11] = 0;

				enVec[12] = 0;
				enVec[13] = 0;
				enVec[14] = 0;
				enVec[15] = 0;
			break;
			
			case COINSTEP3:
				enVec[0] = 0;
				enVec[1] = 0;
				enVec[2] = 0;
				enVec[3] = 0;
				
				enVec[4] = 0;
				enVec[5] = 0;
				enVec[6] = 0;
				enVec[7] = 0;
				
				enVec[8] = 1;
				enVec[9] = 1;
				enVec[10] = 1;
				enVec[11] = 1;

				enVec[12] = 0;
				enVec[13] = 0;
				enVec[14] = 0;
				enVec[15] = 0;
			break;
			
			case COINSTEP4:
				enVec[0] = 0;
				enVec[1] = 0;
				enVec[2] = 0;
				enVec[3] = 0;
				
				enVec[4] = 0;
				enVec[5] = 0;
				enVec[6] = 0;
				enVec[7] = 0;
				
				enVec[8] = 0;
				enVec[9] = 0;
				enVec[10] = 0;
				enVec[11] = 0;

				enVec[12] = 1;
				enVec[13] = 1;
				enVec[14] = 1;
				enVec[15] = 1;
			break;
			
	    }
	    
	    // A newly laid out group has no collected coins, whatever the previous run left.
	    for (int j=0; j< noOfCoins; j++)
	    {
	    		enColVec[j] = FALSE;
	    }
	    
	    // sz shifts the columns left: with StartX 15, column 0 sits at X 14.75 and column 1 at X
	    // 15.0.
	    float sz = 0.25f;
	    float coinZStep = 4.0f;
	    float coinZStepby4 = coinZStep/4;
	    float coinXStep = 0.25f;
	    float rowSpacingZ = 0.0f;
	    for(int j=0; j<numCoinRow; j++)
	    {
	        // Rows are 4.0/4 = 1.0 apart in Z, each offset by half that spacing.
	        rowSpacingZ = coinZStepby4;
	        float halfRowSpacingZ = rowSpacingZ/2;
	        for (int k=0; k<numCoinCol; k++)
	        {
	        		int coinIdx = k+ (j*numCoinCol);
	        	
	        		coinArr[coinIdx].X = StartX+(k*coinXStep)-sz;
	        		// Row j lands at StartZ + j + 0.5, so with StartZ 0 the rows run from Z 0.5 to
	        		// 7.5.
	        		coinArr[coinIdx].Z = (StartZ)+ (j*rowSpacingZ) + halfRowSpacingZ;

	        		// Y is fixed at 0.25 for a fresh layout; runMoving only raises Y for collected
	        		// coins.
	        		coinArr[coinIdx].starObj.setPosition(coinArr[coinIdx].X, 0.25f, coinArr[coinIdx].Z);
	        		// en is copied from the pattern so that runMoving and checkCollision skip
	        		// disabled coins; visibility follows the same flag.
	        		coinArr[coinIdx].en = enVec[coinIdx];
			   		if (enVec[coinIdx] == TRUE)
			   		{
			   			coinArr[coinIdx].starObj.setVisible(true); 
			        }
			        else
			        {
			        		coinArr[coinIdx].starObj.setVisible(false); 
			        }
			   		coinArr[coinIdx].enCol = enColVec[coinIdx];
	        }
	    }
		
	}

    /**
     * Values of STATE, the doMovement state machine.
     */
    final int IDLE  = 0;
    final int MOVE  = 1;
    final int REVERSE  = 2;
    final int BRAKE = 3;
    
    /**
     * Starts IDLE, and only doMovement changes it.
     */
    int STATE = IDLE; 
    /**
     * Pattern numbers accepted by initStyle; only equality with them matters.
     */
    final int COINRECT    = 0;
    final int COINTRI1    = 1;
    final int COINTRI2    = 2;
    final int COINTRI3    = 3;
    final int COINTRI4    = 4;
    final int COINLINEAR  = 5;
    final int COINARROWRIGHT  = 6;
    final int COINARROWLEFT  = 7;
    final int COINV  = 8;
    final int COINSQ1 = 9;
    final int COINSQ2 = 10;
    final int COINSQ3 = 11;
    final int COINSQ4 = 12;
    final int COINE1    = 13;
    final int COINE2    = 14;
    final int COINE3    = 15;
    final int COINE4    = 16;
    final int COINX1    = 17;
    final int COINX2    = 18;
    final int COINX3    = 19;
    final int COINX4    = 20;
    final int COINY1    = 45;
    final int COINY2    = 46;    
    final int COINY3    = 47;
    final int COINY4    = 48;
    final int COINS1   = 49;
    final int COINS2   = 50;
    final int COINS3   = 51;
    final int COINS4   = 52;
    final int COINSTEP1   = 53;
    final int COINSTEP2   = 54;
    final int COINSTEP3   = 55;
    final int COINSTEP4   = 56;
    /**
     * Integer flags used in enVec, en and enCol in place of booleans.
     */
    public final int FALSE   		= 0;
    public final int TRUE    		= 1;
    /**
     * Mode arguments for setFreeze; only FREEZE_BWD is compared there.
     */
    final int FREEZE_BWD= 2;
    final int FREEZE_FWD= 3;
    final int SLOWSTYLE = 4;
    
    /**
     * Array sizes and the grid loops depend on this matching numCoinRow * numCoinCol (8 × 2 = 16),
     * and initStyle's cases write exactly 16 entries.
     */
    int noOfCoins = 16;
    int enVec [] = new int [noOfCoins];
    int enColVec [] = new int [noOfCoins];
    /**
     * Filled by the constructor and emptied by nullObjects; every other method assumes all entries
     * and their starObj are non-null.
     */
    coin [] coinArr = null;
    boolean start;
    float StartX = 15.0f, StartZ;
    /**
     * Grid shape; because there are two columns, an index's parity equals its column, which
     * runMoving uses to push collected coins apart.
     */
    int numCoinRow = 8, numCoinCol = 2;
    float SpeedDownStepSizeZ;
    /**
     * Set from outside; while true, checkCollision collects every enabled coin ahead of the hero
     * and runMoving pulls coins toward the hero. The end-of-run paths in doMovement clear it.
     */
    boolean magnetPower;

    /**
     * One grid slot: the 3D object, its on flag, its collected flag and the logical X and Z that
     * movement and collision read.
     */
    public class coin
    {
        public BaseObject3D starObj;
        public int en;
        public int enCol;// set once the coin has been collected
        public float Z;
        public float X;

        public coin()
        {
	   		starObj = null;
	   		en = FALSE;
	   		enCol = FALSE;
        }
    }
    
    /**
     * Frames since entering REVERSE or BRAKE; reset on entry and incremented each frame in those
     * states.
     */
    int frameCnt = 0;
    /**
     * Called once per frame. It first applies the current stepSizeZ through runMoving, then in
     * MOVE adjusts stepSizeZ for the next frame and checks for transitions, so a change of speed
     * or state shows up one frame later.
     */
    public void doMovement(boolean speedup)
    {
    		speedUpEn = speedup;
    		switch (STATE)
    		{
	    		// Entering MOVE clears any freeze, reverse or brake request left from before, so a
	    		// run always begins at the current step with no pending request.
	    		case IDLE:
	    			if(start)
	    			{
	    				resetFreeze();
	    				reverseEn = false;
	    		    	   brakeEnable = false;
	    		    	   brakeDisable = false;
	    				STATE = MOVE;
	    			}
	    			else
	    			{
	    				STATE = IDLE;
	    			}
	    			break;
	    			
	    		case MOVE:
	    			runMoving();
	    	   // Freeze overrides speed-up: forward freeze uses −0.10 per frame, backward freeze
	    	   // 0.15, and both stay in force until resetFreeze, with no ramp.
	    	   if(freezeFwdEn)
	    	   {
	    		   stepSizeZ = freezeFwdStepSizeZ;
	    	   }
	    	   else if (freezeBwdEn)
	    	   {
	    		   stepSizeZ = freezeBwdStepSizeZ;
	    	   }
	    	   else if (speedUpEn)
	    	   {
	    		   // Speed-up adds upStep per frame and clamps to 0.65; without speed-up stepSizeZ
	    		   // falls by downStep back to 0.55.
	    		   if (stepSizeZ < speedStepSizeZ)
	    		   {
	    			   stepSizeZ += upStep;
	    		   }
	    		   else
	    		   {
	    			   stepSizeZ = speedStepSizeZ;
	    		   }
	    	   }
	    	   else
	    	   {
	    		   if(stepSizeZ > origStepSizeZ)
	    		   {
		    		   stepSizeZ -= downStep;
	    		   }
	    		   else
	    		   {
	    			   stepSizeZ = origStepSizeZ;
	    		   }
	    		   
	    	   }

		    		   // The loop covers only coin 0. It is advanced here when disabled because
		    		   // its Z is what the brake and end tests below read, so it must keep moving
		    		   // even when it is not lit.
		    		   for (int j=0; j<1; j++)
			    		 {
		 			   	if (coinArr[j].en == FALSE)
		 			   	{
		 			   		coinArr[j].Z = coinArr[j].Z + stepSizeZ;
		 			   		coinArr[j].starObj.setZ(coinArr[j].Z);
		 			   	}
			    		 }
			    		 // Checks run in priority order: stop, then reverse, then brake, then
			    		 // reaching the end.
			    		 if(!start)
			    		 {
			    			 STATE = IDLE;
			    		 }
			    		 else if(reverseEn)
			    		 {
			    			 // Negating the current speed, e.g. 0.55 becomes −0.55, makes the
			    			 // coins run back at the same speed; REVERSE negates it again when it
			    			 // ends.
			    			 reverseEn = false;
			    			 frameCnt = 0;
			    			 stepSizeZ = -stepSizeZ;
			    			 STATE = REVERSE;
			    		 }
			    		 else if(brakeEnable)
			    		 {
			    			 brakeEnable = false;
			    			 frameCnt = 0;
			    			 // The brake is only granted while coin 0 is at Z ≤ 5; otherwise the
			    			 // request is consumed and the group keeps moving at its current
			    			 // speed.
			    			 if(coinArr[0].Z > 5)
			    			 {
			    				 stepSizeZ = stepSizeZ;
			    				 STATE = MOVE;
			    			 }
			    			 else
			    			 {
				    			 // About −0.0344, the opening speed of the brake ramp.
				    			 stepSizeZ = (-brakeStepSizeZ/4);
				    			 STATE = BRAKE;
			    			 }
			    		 }
			    		 else if (coinArr[0].Z > EndZ)
			    		 {
			    			 // Coin 0 past EndZ (20) means the group has passed, so it is hidden
			    			 // and the magnet is dropped.
			    			 STATE = IDLE;
			    	   			magnetPower = false;
			    			 Stop();
			    		 }
			    		 else
			    		 {
			    			 STATE = MOVE;
			    		 }
			    		break;
		    			
	    			// stepSizeZ is not adjusted in REVERSE, so the group keeps the negated speed
	    			// it had on entry.
	    			case REVERSE:
	    				frameCnt++;
	    			runMoving();
		       // In reverse coinArr[0] and coinArr[15] are kept moving even when disabled, as
		       // coinArr[0] is in MOVE, since they are the coins tested for the end of reverse.
		       if (coinArr[0].en == FALSE)
		       {
		    	   coinArr[0].Z = coinArr[0].Z + stepSizeZ;
		    	   coinArr[0].starObj.setZ(coinArr[0].Z);
		       }
		       if (coinArr[15].en == FALSE)
		       {
		    	   coinArr[15].Z = coinArr[15].Z + stepSizeZ;
		    	   coinArr[15].starObj.setZ(coinArr[15].Z);
		       }
		       // The run ends when the last coin (index 15, in the highest row) is above Z 5, the
		       // first coin falls below −60, or Stop was requested; restoring the sign leaves
		       // stepSizeZ positive for the next run.
		       if ( coinArr[15].Z > 5 || (coinArr[0].Z < -60) || !start )
		       {
	    				stepSizeZ = -stepSizeZ;
		    	   		STATE = IDLE;
		    	   			magnetPower = false;
		    	   		Stop();
		       }
	    				break;
	    				
		    	// Either request ends the brake at once with the base speed restored; otherwise
		    	// the coins move and the reverse speed grows.
		    	case BRAKE:
		    		frameCnt++;
			    	   if(!start)
			    	   {
			    		   stepSizeZ = origStepSizeZ;
				    	   STATE = IDLE;
				    	   magnetPower = false;
				    	   Stop();
			    	   }
			    	   else if(brakeDisable)
			    	   {
			    		   brakeDisable = false;
			    		   stepSizeZ = origStepSizeZ;
			    		   frameCnt = 0;
			    		   STATE = MOVE;
			    	   }
			    	   else
			    	   {
			    	   // Movement uses the current brake speed before the ramp below changes it
			    	   // for the next frame.
			    	   runMoving();
		    		 for (int j=0; j<1; j++)
			    		 {
		 			   	if (coinArr[j].en == FALSE)
		 			   	{
		 			   		coinArr[j].Z = coinArr[j].Z + stepSizeZ;
		 			   		coinArr[j].starObj.setZ(coinArr[j].Z);
		 			   		}
		 			   	// Coin 0 crossing EndZ during a brake ends the run the same way MOVE does;
		 			   	// the ramp below still runs in that frame.
		 			   	if (coinArr[j].Z > EndZ)
		 			   	{
		 			   		STATE = IDLE;
		 			   		magnetPower = false;
			    			 Stop();
		 			   	}
			    		 }
		    		 // Each frame subtracts brakeStep until stepSizeZ reaches −0.1375, then holds
		    		 // it there.
		    		 if(stepSizeZ > -(brakeStepSizeZ))
		    		 {
		    			 stepSizeZ -= (brakeStep);
		    		 }
		    		 else
		    		 {
		    			 stepSizeZ = -(brakeStepSizeZ);
		    		 }
			    	   }
			    	   break;
    			}
    }
    
    /**
     * Returns true if at least one coin was collected in this call. A coin is collected by setting
     * en to FALSE and enCol to TRUE, after which runMoving animates it away and later calls skip
     * it.
     */
    public boolean checkCollision(float heroX, float heroZ, float heroW, float heroH)
    {
       float coinx,coinz;
       boolean ret = false;
       // Stored before the IDLE check so that runMoving sees the latest hero position even on
       // frames with no collision test.
       hX = heroX;
       hZ = heroZ;
       if(STATE == IDLE)
    	   return ret;
       // With the magnet there is no box test: each enabled coin more than 0.5 ahead of the hero's
       // Z is taken in this same call.
       if (magnetPower)
       {
    	   // with the magnet every coin still ahead of the hero is collected
    	   for (int j=0; j<noOfCoins; j++)
		   {
			   if (coinArr[j].en == TRUE)
			   {
			  	   if( coinArr[j].Z > (hZ+0.5f))
			  	   {
			  	   		coinArr[j].en = FALSE;
			  	   		ret=true;
			  	   		coinArr[j].enCol = TRUE;
			  	   }
			   	}
		   }
       }
       else
       {
		   for (int j=0; j<noOfCoins; j++)
		   {
			   if (coinArr[j].en == TRUE)
			   {
			  	   coinx = coinArr[j].X;
			  	   coinz = coinArr[j].Z;
			  	   // Only coins in the Z band 2 to 8 can be hit, whatever the hero box says.
			  	   if(coinz > 2 && coinz < 8)
			  	   {
					   // X must lie strictly inside the hero width: heroX 15 and heroW 1 give 14.5
					   // < X < 15.5.
					   if( coinx > (heroX-(heroW/2)) && coinx < ((heroW/2)+(heroX)) )
					   {
						   // The Z window is uneven, reaching half the height behind the hero and
						   // height plus 2 ahead: heroZ 4 and heroH 1 give 3.5 < Z < 7.
						   if( coinz > (heroZ-(heroH/2)) && coinz < (heroZ+(heroH)+2) )
						  {
							   {
							   		coinArr[j].en = FALSE;
							   		ret=true;
							   		coinArr[j].enCol = TRUE;
							   }
						   }
					   }
			  	   }
			   }
		   } 
       }
       return ret;
    }
      
    /**
     * Moves all coins one frame by stepSizeZ; enabled coins only move in Z, while collected coins
     * also fly apart and upward so they leave the screen.
     */
    public void runMoving()
    {
		   // The magnet branch moves collected coins as well as enabled ones, and the hero
		   // position is the one last stored by checkCollision.
		   if(magnetPower)
		   {
				   for (int j=0; j<noOfCoins; j++)
				   {
					   if (coinArr[j].en == TRUE || coinArr[j].enCol == TRUE)
					   {
						  	   // Coins still ahead of the hero rise and spread; they move at twice
						  	   // the step while the hero's Z is above −2.
						  	   if( coinArr[j].Z > (hZ+0.5f))
						  	   {
									if(hZ > -2)
									{
										coinArr[j].Z = coinArr[j].Z + (stepSizeZ*2);
									}
									else
									{
										coinArr[j].Z = coinArr[j].Z + stepSizeZ;
									}
									coinArr[j].starObj.setZ(coinArr[j].Z);
					                                
							  	   // Even indices are column 0, so they drift toward −X and odd
							  	   // ones toward +X by 0.25 per frame, while Y rises 0.5 per
							  	   // frame.
							  	   if (j%2 == 0)
							  	   {
							  	   	coinArr[j].starObj.setX(coinArr[j].starObj.getX()-stepSizeX);
							  	   }
							  	   else
							  	   {
							  	   	coinArr[j].starObj.setX(coinArr[j].starObj.getX()+stepSizeX);
							  	   }
							  	   coinArr[j].starObj.setY(coinArr[j].starObj.getY()+stepSizeY);
						  	   }
						  	   else if( coinArr[j].Z > -4)
						  	   {
									// Coins at or behind hZ + 0.5 but above Z −4 move at double
									// speed and are steered 0.5 per frame in X toward the hero.
									coinArr[j].Z = coinArr[j].Z + (stepSizeZ*2);
									coinArr[j].starObj.setZ(coinArr[j].Z);   
										                 
							  	   // The logical X is refreshed from the object here because the
							  	   // other branches move only the object's X.
							  	   coinArr[j].X = coinArr[j].starObj.getX();
							  	   if (coinArr[j].X < hX)
							  	   {
								  	   coinArr[j].starObj.setX(coinArr[j].X+stepSizeX*2);
							  	   }
							  	   else
							  	   {
								  	   coinArr[j].starObj.setX(coinArr[j].X-stepSizeX*2);
							  	   }
						  	   }
						  	   else
						  	   {
									// Coins at or below Z −4 just follow the normal step.
									coinArr[j].Z = coinArr[j].Z + stepSizeZ;
									coinArr[j].starObj.setZ(coinArr[j].Z);   
						  	   }
					   }
				   }
		   }
		   else
		   {
			   
			   // Without the magnet, disabled coins that were never collected do not move here.
			   for (int j=0; j<noOfCoins; j++)
			   {
					if (coinArr[j].en == TRUE)
					{
						coinArr[j].Z = coinArr[j].Z + stepSizeZ;
						coinArr[j].starObj.setZ(coinArr[j].Z);   
					}
					else if (coinArr[j].enCol == TRUE )
					{ 
						coinArr[j].Z = coinArr[j].Z + stepSizeZ;
						coinArr[j].starObj.setZ(coinArr[j].Z);   
						// As in the magnet branch, column parity sets the side: after 10 frames a
						// collected coin is 2.5 units further out in X and 5 units higher.
						if (j%2 == 0)
						{
						   coinArr[j].starObj.setX(coinArr[j].starObj.getX()-stepSizeX);
						}
						else
						{
						   coinArr[j].starObj.setX(coinArr[j].starObj.getX()+stepSizeX);
						}
						coinArr[j].starObj.setY(coinArr[j].starObj.getY()+stepSizeY);
					}
			   }
		   }
       
    }

    /**
     * speedUpEn is overwritten from the argument of every doMovement call; the others are requests
     * set by setReverse and setFreeze and cleared by doMovement or resetFreeze.
     */
    boolean speedUpEn;
    /**
     * Per-frame increments toward and away from the boosted speed, set by init.
     */
    float upStep, downStep;
    boolean reverseEn;
    boolean freezeFwdEn,freezeBwdEn;
    
    /**
     * Drops the references to all coins and their 3D objects; afterwards any method that touches
     * coinArr, including Stop, would throw, so only a new instance can be used.
     */
    public void nullObjects()
    {
       for (int j = 0; j < noOfCoins; j++)
       {
           if (coinArr[j] != null)
           {
               coinArr[j].starObj = null;
               coinArr[j] = null;
           }
       }
    }

}
