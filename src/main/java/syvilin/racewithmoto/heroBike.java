/*
 * Animates the player's motorbike once per frame through doMovement. A state machine runs first:
 * it turns boolean request flags into timed states for crashes, power-ups, extra lives and jumps.
 * The bike is then steered and leaned from a signed tilt input, the tire models are swapped to
 * suggest spinning, and flames are flashed while a jump lasts. The 3D objects must be assigned
 * before init runs, because init reads the model's starting rotation to derive the lean limits
 * that moveHero and the jump use. After each frame the model's X and Z are copied into fields.
 */
package syvilin.racewithmoto;

import android.content.Context;

import rajawali.BaseObject3D;
import rajawali.bounds.IBoundingVolume;
import rajawali.renderer.RajawaliRenderer;

public class heroBike extends RajawaliRenderer{
	 BaseObject3D heroBike;
	 /**
	  * Copy of the model's position, refreshed at the end of each doMovement after steering has
	  * moved it.
	  */
	 float X;    
	 float Z;
	 /**
	  * heroX is the lateral position that moveHero accumulates and clamps to plus or minus
	  * maxHeroX before applying it to the model.
	  */
	 float heroX=0f,heroY=2f;
	 BaseObject3D bikeBody;
	 BaseObject3D bikeTire;
	 BaseObject3D bikeTire1;
	 BaseObject3D bikeTire2;
	 BaseObject3D fire1;
	 BaseObject3D fire2;

	
	 boolean  upMove = false;
	 boolean  downMove = false;
	 boolean  fireActivate = false;
     /**
      * Scale on lateral movement: it is 1 on the frame a lean starts, decays toward 0.5, and is
      * 0.5 when the bike is not leaning.
      */
     float speedMult;
	 float accX;
	 boolean rotateRight = false;
	 boolean rotateLeft = false;

	 /**
	  * Lean flags from the previous frame, used to detect the frame on which a lean begins.
	  */
	 boolean rotateRightPrev = false;
	 boolean rotateLeftPrev = false;
	
	 float rotX=0f,rotY = 0f,rotZ  = 0f;
     float origRotX=0f,origRotY=0f,origRotZ = 0f;	
     /**
      * Limits derived in init from the starting rotation, so they stay relative to whatever pose
      * the model begins in.
      */
     float MaxUpRotX = 0f, MaxRightRotY = 0f,MaxLeftRotY = 0f,MaxRightRotZ = 0f , MaxLeftRotZ = 0f;

     BaseObject3D heroFall;
     BaseObject3D BikeFall;
     BaseObject3D ManFall;
     private float manfallX;
     private float manfallZ;
     
     float origHeroY;
     
     /**
      * Current state. RUN is the hub: every timed state returns to it, and only RUN reads the
      * request flags below.
      */
     int STATE = 0;
	 final int IDLE = 0;
	 final int RUN = 1;
	 final int LEFTMOVE = 2;
	 final int RIGHTMOVE = 3;
	 final int MAGNET = 4;
	 final int INVISIBLE = 5;
	 final int JUMP = 6;
	 final int LIFE = 7;
	 final int COLLISION = 8;
	 final int NOCOLLISION = 9;
	 final int LIFEACTIVATE = 10;
 	
	 /**
	  * Gates the move from IDLE to RUN. When false, RUN falls back to IDLE.
	  */
	 boolean startHeroSM = true;
	
	 /**
	  * Frames spent in the current timed state. It is reset to 0 on entry to and exit from each
	  * counted state.
	  */
	 private int frameCnt;
	 boolean invisibleState = false;
	 boolean magnetState = false;
	 boolean jumpState = false;
	 boolean collisionState = false;
	 boolean noCollisionState = false;
	 boolean lifeState = false;
	 boolean lifeActivateState = false;
	 /**
	  * Set true when the LIFEACTIVATE animation finishes and cleared when that state is entered,
	  * so it marks a completed revival.
	  */
	 boolean lifeActivated = false;
	 
	 boolean rotateDown = false;
	 boolean rotateUp = false;
	 
	 BaseObject3D magnet;
	 BaseObject3D invisible;
	 BaseObject3D speed;
	 public int lifeCnt = 0;
	 
	 /**
	  * tireModCnt cycles through 0 to 3 in rotHeroTire. fireModCnt cycles through 0 to 2 in
	  * dispHeroFire.
	  */
	 private int tireModCnt = 0;
	 private int fireModCnt = 0;
	 
     IBoundingVolume heroCollisonBox ;
     private int fallRotY = 0;
     private float bikefallZ;
     
     final int BIKE0 = 0;
	 final int BIKE1 = 1;
	 final int BIKE2 = 2;
	 
	 /**
	  * With BIKE1 the three tire models are never toggled, neither here nor in doMovement.
	  */
	 int bikeId = BIKE0;
     float maxHeroX = 2.5f;
	
     public void setBikeid( int bikeid)
     {
    	 bikeId = bikeid;
     } 
     
	/**
	 * Only passes the context to the renderer; all model fields stay null until assigned.
	 */
	public heroBike(Context context){
		super(context);
	
	}
	
	/**
	 * Puts the bike back to its starting pose and clears every request flag and counter. If
	 * getRotZ returns 0 after the rotation is set, the roll range becomes -7 to 7; the yaw range
	 * is 4 either side of the start and the jump pitch limit is 10 below it.
	 */
	public void init(){
		heroX = 0f;
		heroBike.setRotation(0, 180, 0);
		heroBike.setZ(5.5f);
		
		
		heroBike.setVisible(true);
		
		origRotZ = heroBike.getRotZ();
		MaxRightRotZ = origRotZ + 7f;
		MaxLeftRotZ = origRotZ - 7f;
		
		origRotX = heroBike.getRotX();
		MaxUpRotX = origRotX - 10f;
		
		origRotY = heroBike.getRotY();
		MaxRightRotY = origRotY + 4f;
		MaxLeftRotY = origRotY - 4f;
		
		
		origHeroY = heroBike.getY();
  
		heroBike.setVisible(true);
		bikeBody.setVisible(true);
		// Tire visibility is reset only for bikes whose tires are cycled, which matches the check
		// in doMovement.
		if( bikeId != BIKE1 ){
		bikeTire.setVisible(true);
		bikeTire1.setVisible(false);
		bikeTire2.setVisible(false);
		}
		
	 	invisible.setVisible(false);
		magnet.setVisible(false);
		
		ManFall.setVisible(false);
		BikeFall.setVisible(false);
		
		lifeCnt = 0;
		tireModCnt = 0;
		fireModCnt=0;
		
		
		rotateRight = false;
		rotateLeft = false;
		rotateRightPrev = false;
		rotateLeftPrev = false;
		
		collisionState = false;
		
		invisibleState = false;
		magnetState = false;
		jumpState = false;
		noCollisionState = false;
		lifeState = false;
		lifeActivateState = false;
		lifeActivated = false;
		heroBike.setScale(1.2f,1.2f,1.2f);
		
	}
	
	/**
	 * Takes the body's geometry bounding box and moves it into world space with the body's current
	 * model matrix, so it reflects the body's position at the time of the call.
	 */
	public void setCollisionBox(){
		heroCollisonBox = this.bikeBody.getGeometry().getBoundingBox();
       	heroCollisonBox.transform(this.bikeBody.getModelMatrix());
	}

	/**
	 * The state machine runs before steering, so the jump pitch and any visibility swap are
	 * settled first. X and Z are read last so they hold this frame's position.
	 */
	public void doMovement(float acX )
	{
		runHeroSM();
        moveHero(acX);
        if( bikeId != BIKE1 )
          rotHeroTire();
        
        
         dispHeroFire();
         X = this.heroBike.getX();
	     Z = this.heroBike.getZ();
       
	}
	
	/**
	 * Four-frame cycle: counts 0, 1 and 2 each show one tire model. Count 3 matches no branch, so
	 * bikeTire2 stays visible for a second frame; the count then passes 3 and wraps to 0.
	 */
	public void rotHeroTire(){
	
		if( tireModCnt==0 ){
		  bikeTire.setVisible(true);
		  bikeTire1.setVisible(false);
		  bikeTire2.setVisible(false);
		}
		else if( tireModCnt==1 ){
			 bikeTire.setVisible(false);
			 bikeTire1.setVisible(true);
			 bikeTire2.setVisible(false);
		}
		else if( tireModCnt==2 ){
			 bikeTire.setVisible(false);
			 bikeTire1.setVisible(false);
			 bikeTire2.setVisible(true);
		}
		tireModCnt++;
		if( tireModCnt>3 )
			tireModCnt=0;
		
	}
	
	/**
	 * While fireActivate is set, the flames and speed effect are hidden on count 0 and shown on
	 * counts 1 and 2, so they are visible two frames out of three.
	 */
	public void dispHeroFire(){
		
		if( fireActivate ){
			if( fireModCnt == 0 ){
				fire1.setVisible(false);
				fire2.setVisible(false);
				speed.setVisible(false);
			}
			else{
				
				fire1.setVisible(true);
				fire2.setVisible(true);
				speed.setVisible(true);
			}
			 fireModCnt++;
			if( fireModCnt>2){
				fireModCnt = 0;
				
			}
		}
		else{
			fire1.setVisible(false);
			fire2.setVisible(false);
			speed.setVisible(false);
		}
	}
	/**
	 * Input of 0.5 or more leans left, -0.5 or less leans right, and the band between them eases
	 * the bike back toward its original rotation. Roll moves 1.5 per frame and is tested before
	 * the step, so it can pass the limit once: from 0 with limit -7 it goes -1.5, -3, -4.5, -6,
	 * -7.5 and stops. Yaw moves 0.5 per frame against a strict test and stops exactly at plus or
	 * minus 4.
	 */
	public void moveHero(float acX )
	{
		if( acX >= 0.5f )
		{
			
			if( heroBike.getRotZ() >= MaxLeftRotZ ){
				rotateLeft=true;
				rotateRight = false;
				rotZ = heroBike.getRotZ() - 1.5f;
			}
			
			
			if( heroBike.getRotY() > MaxLeftRotY ){
				 rotY = heroBike.getRotY()-0.5f;
				}
				
		
		}
		else if (acX <= -0.5f){
			
			if( heroBike.getRotZ() <= MaxRightRotZ ){
				rotateRight = true;
				rotateLeft = false;
				rotZ = heroBike.getRotZ() + 1.5f;
			}
			
			if( heroBike.getRotY() < MaxRightRotY ){
				 rotY = heroBike.getRotY()+0.5f;
				}
		}	
		else{
	
			// While easing back, the lean flags follow the direction of the returning roll, so the
			// return also counts as a lean for speedMult.
			if( heroBike.getRotZ() > origRotZ ){
			    rotZ = heroBike.getRotZ() - 1.5f;
			    
			    rotateLeft = false;
			    rotateRight = true;
			}
			else if( heroBike.getRotZ() < origRotZ ){
				    rotZ = heroBike.getRotZ() + 1.5f;
				   
				    rotateLeft = true;
				    rotateRight = false;
			}
			else{
				rotZ = origRotZ;
				rotateLeft = false;
				rotateRight = false;
			}
			
			if( heroBike.getRotY() > origRotY )
			   rotY = heroBike.getRotY()-0.5f;
			else if (heroBike.getRotY() < origRotY )
			   rotY = heroBike.getRotY()+0.5f;
			else
				rotY = origRotY;
			

		}
		
		 if( heroBike.getRotZ() != rotZ )
		    heroBike.setRotZ(rotZ);
		 
		 if( heroBike.getRotY() != rotY  )
		    heroBike.setRotY(rotY);
		 
		        accX = acX;
		 
		  // A lean that has just started resets speedMult to 1. It then loses 0.05 per frame down
		  // to 0.75 (five frames) and 0.025 per frame down to about 0.5 (ten more frames), where
		  // it floors.
		  if(!rotateRightPrev&&rotateRight){
			  speedMult = 1;
		  }
		  else if( !rotateLeftPrev && rotateLeft){
			 speedMult = 1; 
		  }
		  
		  if( !rotateRight && !rotateLeft  ){
			  speedMult = 0.5f;
		  }
		  else{
			  if( speedMult > 0.75f )
				  speedMult -=.05f;
			  else if( speedMult > 0.5f )
				  speedMult -=.025f;
			  else speedMult = 0.5f;
		  }
		  
		 // The input is clamped to plus or minus 4 and divided by 10, so one frame moves heroX at
		 // most 0.4 times speedMult. For example, acX = 6 becomes 0.4, and with speedMult at 1
		 // heroX drops by 0.4. Positive input moves toward negative X, and accX above keeps the
		 // unclamped value.
		 if( acX > 4.0f )
			 acX  = 4.0f;
		 else if( acX < -4.0f )
			 acX = -4.0f;
		 acX /= 10.0f;
		 heroX -= speedMult * (acX);
		 
		// Out-of-range positions are pinned to the edge, so heroX never stays beyond plus or minus
		// 2.5 between frames.
		if( heroX > -maxHeroX && heroX < maxHeroX ){
			heroBike.setX(heroX);
		}
		else{
			if( heroX <= -maxHeroX ){
				heroX = -maxHeroX;
			  heroBike.setX(heroX);
			}
			else if ( heroX >= maxHeroX ){
				heroX = maxHeroX;
				heroBike.setX(heroX);
			}
	
		}
	    rotateRightPrev = rotateRight;
		rotateLeftPrev = rotateLeft;
	}
		
	
	/*
	    This state machine is used to handle all the hero Object states
	*/
	private void startHeroSM(){
		startHeroSM = true;
	}
	private void stopHeroSM(){
		startHeroSM = false;
	}
	
	/**
	 * Advances one step per frame. In RUN only one request is taken per frame, in the order
	 * no-collision, collision, invisible, magnet, life, life activation, jump; any other flags
	 * stay set for later frames.
	 */
	private void runHeroSM(){
		switch( STATE ){
		  case IDLE:
			    if( this.startHeroSM ){
			    	heroBike.setVisible(true);
			    	bikeBody.setVisible(true);
			    	
			    	ManFall.setVisible(false);
					BikeFall.setVisible(false);
			    	
			        STATE = RUN;
			    }
		      break;
		  case RUN:
			  if( !startHeroSM )
				  STATE = IDLE;
			  else{
				  if(this.noCollisionState){
					  noCollisionState = false;
					  STATE = NOCOLLISION;
					  frameCnt = 0;
				  }
				 
				  else if( this.collisionState ){
					  collisionState = false;
					  STATE = COLLISION;
					  frameCnt = 0;
					  // The fall models start at the bike's current X and Z and replace it on
					  // screen.
					  ManFall.setX(heroBike.getX());
					  BikeFall.setX(heroBike.getX());
					  ManFall.setZ(heroBike.getZ());
					  BikeFall.setZ(heroBike.getZ());
					  ManFall.setVisible(true);
					  BikeFall.setVisible(true);
					  // COLLISION returns to RUN without showing the bike again; only the end of
					  // LIFEACTIVATE, IDLE or init make it visible.
					  heroBike.setVisible(false);
					  
				  }
				  else if( this.invisibleState ){
					  invisibleState = false;
					  STATE = INVISIBLE;
					  frameCnt = 0;
					  invisible.setVisible(true);
						magnet.setVisible(false);
				  }
				  else if( this.magnetState ){
					  magnetState = false;
					  STATE = MAGNET;
					  frameCnt = 0;
					  invisible.setVisible(false);
					  magnet.setVisible(true);
				  }
				  else if( this.lifeState ){
					  lifeState = false;
					  STATE = LIFE;
				  }
				  else if (lifeActivateState){
					  
					  frameCnt = 0;
					  lifeActivateState = false;
					  lifeActivated = false;
					  STATE = LIFEACTIVATE; 
				  }
				  else if( this.jumpState ){
					  jumpState = false;
					  upMove = true;
					  rotateUp = true;
					  frameCnt = 0;
					  STATE = JUMP;
					  
				      
				  }
			  }
		
		      break;
		  case LIFE:
			  // LIFE lasts a single frame and adds one to lifeCnt.
			  lifeCnt++;
			   STATE = RUN;
			  
			  break;
		// Runs 21 frames (frameCnt 1 to 21) with each step the exact opposite of COLLISION's. Over
		// that run the rider moves +7.35 in Z and the bike +3.15, and both turn back 105 degrees,
		// undoing a completed crash.
		case LIFEACTIVATE:
			  frameCnt++;
			   ManFall.setRotY(ManFall.getRotY() - 5f);
			   BikeFall.setRotY(BikeFall.getRotY() - 5f);
			  	ManFall.setZ(ManFall.getZ()+0.35f);
			  	BikeFall.setZ(BikeFall.getZ()+0.15f);
			  	
			  	ManFall.setX(ManFall.getX()+0.1f);
				BikeFall.setX(BikeFall.getX() -0.1f);
			  if( frameCnt > 20){
				
					System.out.println("XLMoto runHeroSM LIFE ACTIVATE DONE");
				    frameCnt = 0;
				    
				    STATE = RUN;
				    lifeActivated = true;
				    heroBike.setVisible(true);
					ManFall.setVisible(false);
					BikeFall.setVisible(false);
				  }
			  
			  break;
		   
		  // Runs 21 frames. The rider slides -0.35 per frame in Z (-7.35 in total) and the bike
		  // -0.15 (-3.15), while both spin 5 degrees per frame.
		  case COLLISION:
			  frameCnt++;
			  ManFall.setRotY(ManFall.getRotY() + 5f);
			  BikeFall.setRotY(BikeFall.getRotY() + 5f);
			  ManFall.setZ(ManFall.getZ()-0.35f);
			  	BikeFall.setZ(BikeFall.getZ()-0.15f);
			  	ManFall.setX(ManFall.getX()-0.1f);
				BikeFall.setX(BikeFall.getX() +0.1f);
			  if( frameCnt > 20){
				    System.out.println("XLMoto runHeroSM COLLISION");
				    frameCnt = 0;
				    STATE = RUN;
				   
				   }
			  
			  break;
		  // A 16-frame pause during which no requests are read.
		  case NOCOLLISION:
			  frameCnt++;
			  if( frameCnt > 15){
				  
				    frameCnt = 0;
				    STATE = RUN;
				   }
			  
			  break;
		  // Lasts 451 frames and does not check collisionState. On frames 361 to 450 the effect
		  // blinks two frames on and two off, using frameCnt mod 4. At the end, any collision
		  // requested during the power-up is discarded.
		  case INVISIBLE:
			  frameCnt++;
			  
			  if( frameCnt > 450){
				  
				    frameCnt = 0;
				    STATE = RUN;
				    
				    invisible.setVisible(false);
					magnet.setVisible(false);
					if( collisionState )
						collisionState = false;
				   }
			  else
				  if( frameCnt > 360){
					  // blink before the power-up runs out
					  int mod = frameCnt % 4;
					  
					  if( mod == 0 || mod == 1){
						  invisible.setVisible(true);
					  }
					  else{
						  invisible.setVisible(false);
					  }
						  
				  }
			  break;
		 
		  case MAGNET:
			  frameCnt++;
			  
			  // A pending collision ends the magnet early and is left set, so RUN can start the
			  // crash on the next frame.
			  if( frameCnt > 450||this.collisionState ){
				  
				    frameCnt = 0;
				    STATE = RUN;
				    
				    magnet.setVisible(false);
					invisible.setVisible(false);
				   }
			  else
				  if( frameCnt > 360){
					  int mod = frameCnt % 4;
					  
					  if( mod == 0 || mod == 1){
						  magnet.setVisible(true);
					  }
					  else{
						  magnet.setVisible(false);
					  }
						  
				  }
			  break;
		  // The nose pitches 1.5 per frame and is tested before the step. With origin 0 and limit
		  // -10 it goes -1.5 through -9, then -10.5, and is then pinned at -10. From frame 361 it
		  // drops back the same way, overshooting to 0.5 before snapping to 0. The jump ends at
		  // frame 451 or on a collision.
		  case JUMP:
			   fireActivate = true;
			  
		      frameCnt++;
		  
		      if( frameCnt > 450||this.collisionState ){
		    	  fireActivate = false;
		    	  frameCnt = 0;
		    	  // the nose comes back level, whatever part of the lift was under way
		    	  rotateUp = false;
		    	  rotateDown = false;
		    	  rotX = origRotX;
		    	  STATE = RUN;
		    	 
		    	   }
		      else
		    	  if( frameCnt > 360){
		    		  rotateDown = true;
		    	
		    	  }
		     
		      if( rotateDown ){
		    	  rotX =  this.heroBike.getRotX() + 1.5f;
		    	  
		    	  if( this.heroBike.getRotX() >= origRotX ){
		    		  rotateDown = false;
		    		  rotX = origRotX;
		    		  heroY = origHeroY;
		    	  }
		      }
		      else if( rotateUp )
		      {
		    	  rotX = this.heroBike.getRotX() - 1.5f;
		    	  if( this.heroBike.getRotX() <= MaxUpRotX ){
		    		  rotateUp = false;
		    		  rotX = MaxUpRotX; 
		    	  }
		    		  
		      }
		     // Applied on every JUMP frame, including the exit frame, where rotX has been set back
		     // to the original pitch.
		     this.heroBike.setRotX(rotX);
		    
		      break;
		    }
		  }

    /**
     * Swaps the bike for the fall models without moving them or changing STATE.
     */
    public void fallState() {
    	BikeFall.setVisible(true);
    	heroBike.setVisible(false);
    	ManFall.setVisible(true);
    }
    
    /**
     * Drops every model reference. init, doMovement and fallState dereference these fields, so
     * none of them can run after this.
     */
    public void nullImage() {
    	if(heroBike != null)
    		heroBike = null;
    	if(bikeBody != null)
    		bikeBody = null;
    	if(bikeTire != null)
    		bikeTire = null;
    	if(bikeTire1 != null)
    		bikeTire1 = null;
    	if(bikeTire2 != null)
    		bikeTire2 = null;
    	if(heroFall != null)
    		heroFall = null;
    	if(BikeFall != null)
    		BikeFall = null;
    	if(ManFall != null)
    		ManFall = null;
    	if(fire1 != null)
    		fire1 = null;
    	if(fire2 != null)
    		fire2 = null;
    	if(speed != null)
    		speed = null;
    	if(magnet != null)
    		magnet = null;
    	if(invisible != null)
    		invisible = null;
    }
    


}
