/*
 * Drives one traffic obstacle model along the road's Z axis frame by frame, with optional
 * lane-change, reverse, brake and freeze behaviour. Callers assign hurdleObj3d, Body, the two
 * indicator objects and the texture infos, call init with an id, then call Start and doMovements
 * once per frame. doMovements runs runStateMachine, which moves the object through
 * runMovingObjStyle along the path chosen by setStyle. The request methods such as enableBrake,
 * setReverse and setFreeze only raise flags, which the state machine acts on in a later frame and
 * only in the state each one checks. Ids EP1 and EP2 skip the body, the indicators and the
 * collision box, and stay hidden.
 */
package syvilin.racewithmoto;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

import rajawali.BaseObject3D;
import rajawali.bounds.IBoundingVolume;
import rajawali.materials.TextureInfo;
import rajawali.renderer.RajawaliRenderer;

public class GameHurdle3D extends RajawaliRenderer {

	/**
	 * Root object whose position and yaw the movement code changes; Body and the indicators are
	 * only shown, hidden and textured.
	 */
	BaseObject3D hurdleObj3d;
	BaseObject3D Body;
	BaseObject3D RightIndicator;
	BaseObject3D LeftIndicator;
	
	/**
	 * A value of 2 makes changeTexture alternate between textureInfo0 and textureInfo1; any other
	 * value applies textureInfo0 once.
	 */
	int numTextures;
	int path;
	TextureInfo textureInfo0 = null;
	TextureInfo textureInfo1 = null;
	
	int style;
	
	/**
	 * Cached coordinates. X is written back to the object during lane changes, so it must match
	 * the object's real X, which init and settranslatepos refresh.
	 */
	float X, Y, Z;
	float newRotY;
	float dummyZ = 0.0f;
	float maxZ = 0.0f;
	/**
	 * Z added per frame. A positive value moves the object toward maxZ; a negative value, as in
	 * reverse and brake, moves it back.
	 */
	float stepSizeZ ;
	float origStepSizeZ;
	float speedStepSizeZ;
	float SpeedDownStepSizeZ;
	float brakeStepSizeZ,brakeStep;
	float freezeBwdStepSizeZ;
	float freezeFwdStepSizeZ;
	
	final int IDLE = 0;
	final int MOVING = 1;
	final int REVERSE = 2;
	final int BRAKE = 3;
	
	final int DOWN_STYLE = 0;
	final int MIDDLE_RIGHT_STYLE = 1;
	final int MIDDLE_LEFT_STYLE = 2;
	final int LEFT_MIDDLE_STYLE = 3;
	final int RIGHT_MIDDLE_STYLE = 4;
	
	final int TEX0 = 0;
	final int TEX1 = 1;
	
	final int FREEZE_BWD = 2;
	final int FREEZE_FWD = 3;
	
	final int SLOWSTYLE = 4;
	final int HIGHSTYLE = 5;
	
	/**
	 * One of IDLE, MOVING, REVERSE or BRAKE, advanced once per doMovements call.
	 */
	int state = IDLE;
	
	boolean startRunning = false;
	boolean dirChange = false;
	float MaxLeftX = -2.0f;
	float MaxRightX = 2.0f;
	float MaxMidX = 0.0f;
	float rotY = 0.0f;
	float MaxLeftRotY = 0.0f;
	float MaxRightRotY = 0.0f;
	
	boolean rotfin = false;
	final int NONE = 0;
	final int RIGHT = 1;
	final int LEFT = 2;
	/**
	 * Turn phase of a lane change: the outward turn, then the return turn, then NONE once yaw is
	 * restored.
	 */
	int rotDir = RIGHT;
	private Random rand = null;
	/**
	 * Negative Z at which the lane change starts; it is re-rolled on each start to a value between
	 * -10 and -24.
	 */
	float changeZ;
	IBoundingVolume collisonBox;
	int maxChangeZ ;
	int minChangeZ ;
	
	int charid = 0;
	final int CAR1 = 0;
	final int CAR2 = 1;
	final int VAN = 2;
	final int JEEP = 3;
	final int BUS = 4;
	final int EP1 = 5;
	final int CAR1_D = 6;
	final int CAR2_D = 7;
	final int VAN_D = 8;
	final int JEEP_D = 9;
	final int BUS_D = 10;
	final int EP2 = 11;
	
	
	int frameCnt;
	
	boolean speedUpEn = false;
	

	int curTexId = 0;
	/**
	 * Blink frame counter shared by the three indicator methods, so switching from one to another
	 * continues from the current count.
	 */
	int modCnt = 0;
	float upStep;
	float downStep;
	
	boolean brakeDisable;
	boolean brakeEnable;
	boolean reverseEn;
	boolean freezeBwdEn;
	boolean freezeFwdEn;
	
	public GameHurdle3D(Context ct) {
		super(ct);
		brakeDisable = false;
		brakeEnable = false;
		if(rand != null){
			rand = null;
		}
			rand = new Random();
			
		reverseEn = false;
		freezeBwdEn = false;
		freezeFwdEn = false;
		speedUpEn = false;	
	}
	
	/**
	 * Requires hurdleObj3d, and Body unless the id is EP1 or EP2, to be assigned and positioned
	 * first; the current position and yaw become the baseline that lane changes turn from and
	 * return to.
	 */
	public void init(int id){
		charid = id;
		Z = -15;
		// dummyZ keeps -15, while Z is overwritten from the object a few lines below.
		dummyZ = Z;
		X = hurdleObj3d.getX();
		Y = hurdleObj3d.getY();
		Z = hurdleObj3d.getZ();
		rotY = hurdleObj3d.getRotY();
		// A lane change yaws at most 5 units either side of the starting yaw, at 0.5 per frame, so
		// the outward turn takes about 11 frames.
		MaxRightRotY = rotY + 5.0f;
		MaxLeftRotY = rotY - 5.0f;
		
		maxZ = 20.0f;
		origStepSizeZ = 0.55f;
		speedStepSizeZ = 0.65f;
		
		stepSizeZ = origStepSizeZ;
		brakeStepSizeZ = origStepSizeZ/4.0f;
		
		freezeBwdStepSizeZ = 0.15f;
		freezeFwdStepSizeZ = -0.1f;
		// The 0.10 speed difference spread over 120 frames gives about 0.00083 per frame when
		// speeding up; over 60 frames it gives about 0.00167 per frame when slowing back down.
		upStep = (speedStepSizeZ-origStepSizeZ)/(float)(120);
		downStep = (speedStepSizeZ-origStepSizeZ)/(float)(60);
		// brakeStepSizeZ is 0.1375, so brakeStep = (0.1375 - 0.0229) / 90, about 0.00127 per
		// frame.
		brakeStep   = (brakeStepSizeZ - (brakeStepSizeZ/6.0f))/(float)(90);
		maxChangeZ = 25;
		minChangeZ = 10;
		changeZ =-minChangeZ;
		curTexId = -1;
		modCnt = 0;
		if(charid != EP1 && charid != EP2)
		setCollisionBox();
		hurdleObj3d.setScale(1.15f, 1.15f, 1.15f);
	}
	
	/**
	 * Takes Body's geometry bounding box and transforms it by Body's model matrix at the time of
	 * the call, so the box reflects Body's pose at that moment.
	 */
	public void setCollisionBox(){
		collisonBox = Body.getGeometry().getBoundingBox();
		collisonBox.transform(Body.getModelMatrix());
	}
	
	/**
	 * Strips the textures from Body and both indicators so that changeTexture can add a single
	 * replacement.
	 */
	public void remTexture(){
		int i = 0;
		ArrayList<TextureInfo> texInfo = new ArrayList<TextureInfo>();
		if(Body.getTextureInfoList().size() > 0){
			texInfo = Body.getTextureInfoList();
			for (i=0; i < Body.getTextureInfoList().size(); i++) 
			{
				Body.removeTexture(texInfo.get(i));
			}
		}
		
		if(RightIndicator.getTextureInfoList().size() > 0){
			
			texInfo = RightIndicator.getTextureInfoList();
			for (i=0; i < RightIndicator.getTextureInfoList().size(); i++) 
			{
				RightIndicator.removeTexture(texInfo.get(i));
			}
		}
		if(LeftIndicator.getTextureInfoList().size() > 0){
			
			texInfo = LeftIndicator.getTextureInfoList();
			for (i=0; i < LeftIndicator.getTextureInfoList().size(); i++) 
			{
				LeftIndicator.removeTexture(texInfo.get(i));
			}
		}
		texInfo.clear();
	}
	
	/**
	 * With two textures, each call swaps to the other one, and the first call (curTexId -1) adds
	 * textureInfo0 without removing anything. With one texture, only the first call does anything:
	 * it removes existing textures and then adds textureInfo0.
	 */
	public void changeTexture(){
		int id = 0;
		boolean en = false;
		if(numTextures == 2){
			if(curTexId == TEX0 ){
				remTexture();
				id = TEX1;
				en = true;
			}else if(curTexId == TEX1 ){
				remTexture();
				id = TEX0;
				en = true;
			}else if(curTexId == -1){
				id = TEX0;
				en = true;
			}
		}else{
			if(curTexId == -1){
				id = TEX0;
				remTexture();
				en = true;
			}else{
				en = false;
				return;
			}
		}
		if(en){
			if(id == TEX0){
				Body.addTexture(textureInfo0);
				RightIndicator.addTexture(textureInfo0);
				LeftIndicator.addTexture(textureInfo0);	
			}else{
				Body.addTexture(textureInfo1);
				RightIndicator.addTexture(textureInfo1);
				LeftIndicator.addTexture(textureInfo1);
			}
			curTexId = id;
		}	
	}
	

	
	public void Start(){
		startRunning = true;
	}
	
	public void Stop(){
		startRunning = false;
	}
	
	/**
	 * Reloads the cached X, Y and Z from the object and restores the baseline yaw rotY, undoing
	 * any leftover lane-change turn.
	 */
	public void settranslatepos(){
		X = hurdleObj3d.getX();
		Y = hurdleObj3d.getY();
		Z = hurdleObj3d.getZ();
		if (hurdleObj3d.getRotY() != rotY) {
			hurdleObj3d.setRotY(rotY);
		}
	}
	
	/**
	 * Accepted only while MOVING; any mode other than FREEZE_BWD sets the forward freeze. The flag
	 * then overrides the speed on each MOVING frame until resetFreeze runs, which the next start
	 * also calls.
	 */
	public void setFreeze(int mode){
		if(state == MOVING){
			if(mode == FREEZE_BWD){
				freezeBwdEn = true;
			}else{
				freezeFwdEn = true;
			}	
		}
	}
	
	public void resetFreeze(){
		
		freezeBwdEn = false;
		freezeFwdEn = false;
		
	}
	
	public void setReverse(){
		if(state == MOVING){
			reverseEn = true;	
		}
	}
	
	public void disableBrake(){
		if(state == BRAKE){
			brakeDisable = true;
		}
	}
	
	
	/**
	 * Accepted only while MOVING; the next frame ignores the request if the object is already past
	 * Z 5.
	 */
	public void enableBrake(){
		if(state == MOVING){
			brakeEnable = true;
		}
	}
	
	private void runStateMachine(){  

		switch(state)
		{
		case IDLE :
			if(startRunning){
				// EP ids stay hidden; other ids show the body with indicators off until blinking
				// starts.
				if(charid != EP1 && charid != EP2){
					hurdleObj3d.setVisible(true);
					Body.setVisible(true);
					LeftIndicator.setVisible(false);
					RightIndicator.setVisible(false);
				}else{
					hurdleObj3d.setVisible(false);
				}
				resetFreeze();
				reverseEn = false;
				brakeEnable = false;
				brakeDisable = false;
				dirChange = false;
				// pick a random Z at which the lane change begins
				int rval = rand.nextInt();
				// Reseeds from the clock plus an earlier draw; nextInt(15) then gives 0 to 14, so
				// changeZ lands between -10 and -24.
				rand.setSeed(System.currentTimeMillis()+rval);
				rval = rand.nextInt(maxChangeZ-minChangeZ); 
				changeZ = -(minChangeZ + rval);
				state = MOVING;
			}else{
				state = IDLE;
			}
			break;
		case MOVING :
			// Moves first with the current step, so the speed changes below take effect from the
			// next frame.
			runMovingObjStyle();
			if(startRunning){
				// Passing maxZ (20) ends the run: the object hides and waits for another Start.
				if(hurdleObj3d.getZ() > maxZ){
					hurdleObj3d.setVisible(false);
					
					if(charid != EP1 && charid != EP2){
						Body.setVisible(false);
						LeftIndicator.setVisible(false);
						RightIndicator.setVisible(false);
					}
					startRunning = false;
					state = IDLE;
				}else{
					// Reverse is checked before brake, so it wins if both are pending.
					if(reverseEn) {
						reverseEn = false;
						frameCnt = 0;
						state = REVERSE;
						// Negating the step sends the object back toward negative Z at its current
						// speed; REVERSE negates the step again when it ends.
						stepSizeZ = -stepSizeZ;
					} else if(brakeEnable) {
						brakeEnable = false;
						frameCnt = 0;
						if((hurdleObj3d.getZ()) > 5.0f ){
							stepSizeZ = stepSizeZ;
							state = MOVING;
						}else{
							// The brake begins at -0.1375/4, about -0.034, a slight backward drift
							// that BRAKE then deepens.
							stepSizeZ = -brakeStepSizeZ/4.0f;
							state = BRAKE;
						}
					}
					else {
						// A forward freeze sets -0.1 and a backward freeze sets 0.15 per frame,
						// overriding the speed ramp; the forward freeze wins if both are set.
						if(freezeFwdEn){
							stepSizeZ = freezeFwdStepSizeZ;
						}else if(freezeBwdEn){
							stepSizeZ = freezeBwdStepSizeZ;
						}else{
							if(speedUpEn){
								// Ramps by upStep each frame, so from 0.55 it takes about 120
								// frames; the first frame at or above the target snaps the step to
								// exactly 0.65.
								if(stepSizeZ  < speedStepSizeZ){
									stepSizeZ +=  upStep;
								}else{
									stepSizeZ = speedStepSizeZ;
								}
							}
							else{
								if(stepSizeZ  > origStepSizeZ){
									stepSizeZ -= downStep;
								}else{
									stepSizeZ = origStepSizeZ;
								}
							}
						}

						state = MOVING;
					}
					
				}
			}else{
				// Stopping while moving parks the object at maxZ, hidden, and restores the
				// baseline yaw.
				hurdleObj3d.setZ(maxZ);
				settranslatepos();
				hurdleObj3d.setVisible(false);
				
				if(charid != EP1 && charid != EP2){
					Body.setVisible(false);
					LeftIndicator.setVisible(false);
					RightIndicator.setVisible(false);
				}
				state = IDLE;
			}
			break;
		case REVERSE :
			frameCnt++;
			runMovingObjStyle();
			// Ends when the object comes back past Z 5, travels behind Z -60, or is stopped. The
			// object is then parked at maxZ and the step sign restored, so the next run goes
			// forward.
			if(((hurdleObj3d).getZ()  > 5.0f)||(hurdleObj3d.getZ()  < -60.0f)|| !startRunning){
				hurdleObj3d.setZ(maxZ);
				settranslatepos();
				stepSizeZ = -stepSizeZ;
				hurdleObj3d.setVisible(false);
				if(charid != EP1 && charid != EP2){
					Body.setVisible(false);
					LeftIndicator.setVisible(false);
					RightIndicator.setVisible(false);
				}
				startRunning = false;
				state = IDLE;
			}
			break;
		case BRAKE :
			// Leaving BRAKE this way resets the step to origStepSizeZ, because the step is
			// negative at this point.
			if(((hurdleObj3d).getZ()  > maxZ)||!startRunning) {
				hurdleObj3d.setVisible(false);
				if(charid != EP1 && charid != EP2){
					Body.setVisible(false);
					LeftIndicator.setVisible(false);
					RightIndicator.setVisible(false);
				}
				startRunning = false;
				stepSizeZ = origStepSizeZ;
				state = IDLE;
			} else {
			
				if(brakeDisable) {
					brakeDisable = false;
					stepSizeZ = origStepSizeZ;
					state = MOVING;
				} else {
					
					// The step falls by brakeStep each frame until it reaches -0.1375; starting
					// from -0.034, that takes about 81 frames.
					if(stepSizeZ  > -brakeStepSizeZ ){
						stepSizeZ -= brakeStep;
					}
					else{
						stepSizeZ = -brakeStepSizeZ;
					}

				}
				
			}
			// Unlike MOVING, BRAKE sets the step before moving, so the new value applies in this
			// frame.
			runMovingObjStyle();
			frameCnt++;
			break;
		default:                  
			break;  

		}
	}
	
	/**
	 * Both indicators blink together on a 12-frame cycle: on for counts 0 to 5, off for 6 to 11.
	 */
	public void runIndicator(){
		if(charid != EP1  && charid != EP2){
			if(modCnt == 0 || modCnt == 1 || modCnt == 2 || modCnt == 3 || modCnt == 4 || modCnt == 5){
				LeftIndicator.setVisible(true);
				RightIndicator.setVisible(true);
			}else{
				LeftIndicator.setVisible(false);
				RightIndicator.setVisible(false);
			}
			modCnt++;
			if(modCnt > 11){
				modCnt = 0;
			}
		}
	}
	
	/**
	 * Blinks the left indicator 4 frames on and 4 frames off while MOVING. In any other state the
	 * indicator is switched off and modCnt is left as it is.
	 */
	public void runLeftIndicator(){
		if(state == MOVING){
			if(charid != EP1 && charid != EP2){
				if(modCnt == 0 || modCnt == 1 || modCnt == 2 || modCnt == 3 ){
					LeftIndicator.setVisible(true);
				}else{
					LeftIndicator.setVisible(false);
				}
				modCnt++;
				if(modCnt > 7){
					modCnt = 0;
				}
			}
		}else{
			LeftIndicator.setVisible(false);
		}
		
	}
	
	public void runRightIndicator(){
	
		if(state == MOVING){
			if(charid != EP1 && charid != EP2){
					if(modCnt == 0 || modCnt == 1 || modCnt == 2 || modCnt == 3 ){
						RightIndicator.setVisible(true);
				}else{
						RightIndicator.setVisible(false);
				}
				modCnt++;
				if(modCnt > 7){
					modCnt = 0;
				}
			}
		}else{
			RightIndicator.setVisible(false);
		}
	}
	
	/**
	 * Advances the object one frame along its style's path. The four lane-change styles drive
	 * straight until Z passes changeZ, blinking the turn indicator from changeZ-15, then turn out,
	 * turn back and slide sideways.
	 */
	private void runMovingObjStyle(){

		Z = hurdleObj3d.getZ();

		switch(getStyle()){

		case DOWN_STYLE :
			hurdleObj3d.setZ((Z += stepSizeZ));
			break;
		case MIDDLE_RIGHT_STYLE :
			// The straight approach resets rotDir to the outward direction on every frame, so the
			// turn always starts outward.
			if(hurdleObj3d.getZ() <= (changeZ)) {
				hurdleObj3d.setZ((Z += stepSizeZ));
				newRotY = 0.0f;
				rotDir = RIGHT;
				if(hurdleObj3d.getZ() >= (changeZ - 15)){
					runRightIndicator();
				}
			} else {
				if(rotDir == RIGHT) {
					// Yaw climbs 0.5 per frame until it passes rotY+5. The LEFT phase then brings
					// it back below rotY, and NONE snaps it to exactly rotY.
					if(hurdleObj3d.getRotY() <= MaxRightRotY){
						newRotY = hurdleObj3d.getRotY() + 0.5f;
						hurdleObj3d.setRotY(newRotY);
						runRightIndicator();
					}else{
						rotDir = LEFT;
						RightIndicator.setVisible(false);
					}
				} else if(rotDir == LEFT){
					if(hurdleObj3d.getRotY() >= rotY){
						newRotY = hurdleObj3d.getRotY() - 0.5f;
						hurdleObj3d.setRotY(newRotY);
					}else{
						rotDir = NONE;
						hurdleObj3d.setRotY(rotY);
					}
				}
				if(rotDir == NONE) {
					hurdleObj3d.setZ((Z += stepSizeZ));
				} else {
					// While turning, forward speed drops to three quarters of the step.
					hurdleObj3d.setZ((Z += (stepSizeZ)*3.0f/4.0f));
				}
				
				// X is taken from the cache and grows by 0.1 per frame while not past 2.0, so from
				// 0 it takes about 21 frames and can end one step beyond the limit.
				if(hurdleObj3d.getX() <= MaxRightX){
					hurdleObj3d.setX((X += 0.1f));
				}
			}
			break;
		case MIDDLE_LEFT_STYLE:
			// Mirror of MIDDLE_RIGHT_STYLE: yaw swings down to rotY-5 and back while X slides
			// toward -2.0.
			if(hurdleObj3d.getZ() <= (changeZ)) {
				hurdleObj3d.setZ((Z += stepSizeZ));
				newRotY = 0.0f;
				rotDir = LEFT;
				if(hurdleObj3d.getZ() >= (changeZ - 15)){
					runLeftIndicator();
				}
			} else {
				if(rotDir == RIGHT) {
					if(hurdleObj3d.getRotY() <= rotY){
						newRotY = hurdleObj3d.getRotY() + 0.5f;
						hurdleObj3d.setRotY(newRotY);
					}else{
						rotDir = NONE;
						hurdleObj3d.setRotY(rotY);
					}
				} else if(rotDir == LEFT){
					if(hurdleObj3d.getRotY() >= MaxLeftRotY){
						newRotY = hurdleObj3d.getRotY() - 0.5f;
						hurdleObj3d.setRotY(newRotY);
						runLeftIndicator();
					}else{
						rotDir = RIGHT;
						LeftIndicator.setVisible(false);
					}
				}
				if(rotDir == NONE) {
					hurdleObj3d.setZ((Z += stepSizeZ));
				} else {
					hurdleObj3d.setZ((Z += (stepSizeZ)*3.0f/4.0f));
				}
				
				if(hurdleObj3d.getX() >= MaxLeftX){
					hurdleObj3d.setX((X -= 0.1f));
				}
			}
			break;
		case  LEFT_MIDDLE_STYLE:
			// Same right turn as MIDDLE_RIGHT_STYLE, but X rises by 0.1 per frame only while at or
			// below the middle, 0.0.
			if(hurdleObj3d.getZ() <= (changeZ)) {
				hurdleObj3d.setZ((Z += stepSizeZ));
				newRotY = 0.0f;
				rotDir = RIGHT;
				if(hurdleObj3d.getZ() >= (changeZ -15)){
					runRightIndicator();
				}
			}else{
				if(rotDir == RIGHT) {
					if(hurdleObj3d.getRotY() <= MaxRightRotY){
						newRotY = hurdleObj3d.getRotY() + 0.5f;
						hurdleObj3d.setRotY(newRotY);
						runRightIndicator();
					}else{
						rotDir = LEFT;
						RightIndicator.setVisible(false);
					}
				} else if(rotDir == LEFT){
					if(hurdleObj3d.getRotY() >= rotY){
						newRotY = hurdleObj3d.getRotY() - 0.5f;
						hurdleObj3d.setRotY(newRotY);
					}else{
						rotDir = NONE;
						hurdleObj3d.setRotY(rotY);
					}
				}
				if(rotDir == NONE) {
					hurdleObj3d.setZ((Z += stepSizeZ));
				} else {
					hurdleObj3d.setZ((Z += (stepSizeZ)*3.0f/4.0f));
				}
				if(hurdleObj3d.getX() <= MaxMidX){
					hurdleObj3d.setX((X += 0.1f));
				}
			}

			break;
		case  RIGHT_MIDDLE_STYLE:

			// Left-turn version that ends at the middle lane: X falls by 0.1 per frame while at or
			// above 0.0.
			if(hurdleObj3d.getZ() <= (changeZ)) {
				hurdleObj3d.setZ((Z += stepSizeZ));
				newRotY = 0.0f;
				rotDir = LEFT;
				if(hurdleObj3d.getZ() >= (changeZ - 15)){
					runLeftIndicator();
				}
			}else{
				if(rotDir == RIGHT) {
					if(hurdleObj3d.getRotY() <= rotY){
						newRotY = hurdleObj3d.getRotY() + 0.5f;
						hurdleObj3d.setRotY(newRotY);
					}else{
						rotDir = NONE;
						hurdleObj3d.setRotY(rotY);
					}
				} else if(rotDir == LEFT){
					if(hurdleObj3d.getRotY() >= MaxLeftRotY){
						newRotY = hurdleObj3d.getRotY() - 0.5f;
						hurdleObj3d.setRotY(newRotY);
						runLeftIndicator();
					}else{
						rotDir = RIGHT;
						LeftIndicator.setVisible(false);
					}
				}
				if(rotDir == NONE) {
					hurdleObj3d.setZ((Z += stepSizeZ));
				} else {
					hurdleObj3d.setZ((Z += (stepSizeZ)*3.0f/4.0f));
				}
				
				if(hurdleObj3d.getX() >= MaxMidX){
					hurdleObj3d.setX((X -= 0.1f));
				}
				
			}
			break;
		default:
			break;
		}		
	}


	/**
	 * The style is read on every frame, so changing it mid-run switches the path at once.
	 */
	public void setStyle(int val){
		this.style = val;
	}

	private int getStyle(){
		return style;
	}

	private void setSpeed(float val){
		this.stepSizeZ  = val;
	}
	
	public void setPath(int value){
		path = value;
	}
	
	public int getpath(){
		return path;
	}

	/**
	 * Per-frame entry point. speedup is rechecked on each call, so releasing it starts the ramp
	 * back down on the next MOVING frame.
	 */
	public void doMovements(boolean speedup){
		speedUpEn = speedup;
		runStateMachine();
	}
	
	/**
	 * Drops the references to the models, the box and the textures; they must be assigned again
	 * before init, changeTexture or doMovements can use them.
	 */
	public void nullObjects(){
		
		if(hurdleObj3d != null){
			hurdleObj3d = null;
		}
		if(Body != null){
			Body = null;
		}
		if(LeftIndicator != null){
			LeftIndicator = null;
		}
		if(RightIndicator != null){
			RightIndicator = null;
		}
		if(collisonBox != null){
			collisonBox = null;
		}
		if(textureInfo0 != null){
			textureInfo0 = null;
		}
		if(textureInfo1 != null){
			textureInfo1 = null;
		}
		
	}
}
