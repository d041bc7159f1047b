package syvilin.racewithmoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.File;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.BaseObject3D;
import rajawali.SerializedObject3D;
import rajawali.lights.DirectionalLight;
import rajawali.materials.DiffuseMaterial;
import rajawali.materials.SimpleMaterial;
import rajawali.materials.TextureManager.TextureType;
import rajawali.parser.AParser;
import rajawali.parser.ObjParser;
import rajawali.primitives.Plane;
import rajawali.renderer.RajawaliRenderer;
import rajawali.util.MeshExporter;

/**
 * Extends RajawaliRenderer, so mCamera, mContext, mTextureManager, addChild, setFrameRate and the
 * onDrawFrame and initScene callbacks come from the base renderer; everything in the scene is
 * built inside initScene and advanced inside onDrawFrame.
 */
public class GameWorld3D extends RajawaliRenderer{
					
	/* ---------------- Hero params - Begin- -------------------- */
	final int
		MAGNET = 0,
		INVISIBLE = 1,
		JUMP = 2,
		LIFE = 3;
	/**
	 * Selects which initHeroN builds the player bike; initHero has branches only for BIKE1, BIKE2
	 * and BIKE3, so the value must be set before initScene runs.
	 */
	int bikeID = 0;
	/**
	 * These ids are also passed to hero.setBikeid at the end of each initHeroN, so the hero holder
	 * knows which model set it received.
	 */
	final int
		BIKE1 = 0,
		BIKE2 = 1,
		BIKE3 = 2,
		BIKE4 = 3,
		BIKE5 = 4;
	/**
	 * Plane built by initButtons and textured with the top-left 128x128 pixels of the more
	 * drawable.
	 */
	private Plane butSprite;
	/**
	 * Holder for every background strip; initBgstrips3d fills its strip fields and sets its BgH,
	 * and MoveBgstrip calls doMovements on it each frame the main state allows.
	 */
	private GameBgclass gamebg = null;
	private BaseObject3D button;
	float X = 0, Y = 0, Z = 0;
	float heroX = 0;
	/**
	 * Passed to hero.doMovement on each active frame; onDrawFrame forces it to 0 while the main
	 * state is IDLE, START_CNT or GAME_INTRO, so no sideways input carries into the run.
	 */
	float accX = 0;
	boolean switchToGame = false;
	
	/* ---------------- Hero params - End- -------------------- */
	
	public boolean getheroState() {
		
		// This is true only in hero state RUN, the same state that clears the power-up flag.
		if(hero.STATE == hero.RUN){
			return true;
		}
		return false;
	}

	/**
	 * Player bike
	 */
	public heroBike hero;
	
	float x;
	
	/* Hurdle locations*/
	float col0Val = -2.2f, col1Val = 0.0f, col2Val = 2.2f, colVal;
	
	/* ---------------- Camera params - Begin - -------------------------------------------- */
	float xx, yy, zz;
	/**
	 * Scratch copies of the camera position, read at the start of every setCamera call so each
	 * shake offset is relative to where the camera was on the previous frame.
	 */
	float camX, camY, camZ;
	
	/**
	 * Intro camera animation: camLookAtZ starts at 26 and camLookAtStep is 26/120, about 0.2167,
	 * so after the 120 GAME_INTRO frames the look-at point has slid back to about Z = 0.
	 */
	float camOrigRotZ = 0.0f, camLookAtZ = 0.0f, camLookAtStep = 0.0f;
	/* ---------------- Camera params - End - -------------------------------------------- */
	/* ---------------- Hurdles Variables - Begin ------------------- */
	/* Hurdle Names */
	int firstCharName, lastCharName, ExtrafirstCharName, ExtralastCharName;
	int cnt = 0;
	float zz1;
	/* Character Z locations */
	float firstCharZ = 0.0f, lastCharZ = 0.0f, randZ, ExtrafirstCharZ = 0.0f;
	/**
	 * Camera shake offset per frame in setCamera; 0.3 moves X by +0.3 and Y and Z by -0.3 on a
	 * shake step.
	 */
	float ExtraRandZ, ExtralastCharZ = 0.0f, stepsize = 0.3f;
	float car1Z;
	private float car2Z;
	/* Character last states */
	int lastCharState = 0, ExtralastCharState = 0;
	/* Random generator */
	private Random rand = null;
	/**
	 * Second generator, reseeded from the clock on every getPerCalforStyle call, kept apart from
	 * rand so style picks in the hurdle machines keep their own sequence.
	 */
	private Random randForPer = null;
	/**
	 * BgHeight is the Z length of one background strip, 96.05; per100 = BgHeight / 100 = 0.9605
	 * turns a style row number into a Z distance, so ROW3 (40) is 40 * 0.9605 = 38.42 units
	 * further down the road.
	 */
	float per100, BgHeight;
	/**
	 * Shared output buffer of introduceChars: slot 0 holds the last placed character's Z and slot
	 * 1 its name; every call returns this same array.
	 */
	private float[] ret = new float[3];
	/**
	 * Receives the array returned by introduceChars, which is the ret array itself, so val and ret
	 * name the same object after the first SM1 intro.
	 */
	private float[] val = new float[3];
	/**
	 * Shared output buffer of introduceExtraChars, the SM2 counterpart of ret.
	 */
	private float[] Extraret = new float[3];
	/**
	 * Receives Extraret from introduceExtraChars in the SM2 intro, so it ends up as the same
	 * array.
	 */
	private float[] Extraval = new float[3];
	final int
        DOWN = 0,
        MIDDLE_RIGHT = 1,
        MIDDLE_LEFT = 2,
        LEFT_MIDDLE = 3,
        RIGHT_MIDDLE = 4,
        UP = 5;
        
        /* Cols */
        final int
        	 COL0 = 0,
        	 COL1 = 1,
        	 COL2 = 2;
        	
        /* Rows */
        final int
         	 ROW0 = 10,
        	 ROW1 = 20,
        	 ROW2 = 30,
        	 ROW3 = 40,
        	 ROW4 = 50,
        	 ROW5 = 60,
        	 ROW6 = 70,
        	 ROW7 = 80,
        	 ROW8 = 90,
        	 ROW9 = 100;
        	
        /* Characters */
        final int
        	CAR1 = 0,
        	CAR2 = 1,
        	VAN = 2,
        	JEEP = 3,
        	BUS = 4,
        	EP1 = 5,
        	
        	CAR1_D = 6,
        	CAR2_D = 7,
        	VAN_D = 8,
        	JEEP_D = 9,
        	BUS_D = 10,
        	EP2 = 11,
        	
        	EP = 12,
        	
        	STARGRP0 = 13,
        	STARGRP1 = 14,
        	STARGRP2 = 15,
        		
        	STARGRP0_D = 16,
        	STARGRP1_D = 17,
        	STARGRP2_D = 18;
        
        /* Main state machine states */
         final int
        	 IDLE = 0,
        	 START_SM1 = 1,
        	 START_SM2 = 2,
        	 WAIT = 3,
        	 RESTART_SM1 = 4,
        	 RESTART_SM2 = 5,
        	 GAME_INTRO = 6,
        	 START_CNT = 7,
        	 BG_LOADING = 8;
        
        /* Hurdle state machine states */
        final int
			INTRO = 1,
			MOVING = 2,
			COLLISION = 9,
			GAMEOVER = 10;
        
        /* Speed modes */
        final int 
        	LOW_SPEED = 0,
        	HIGH_SPEED = 1;
        	
        /* Current states */
         int
        	 MAIN_STATE = IDLE,
        	 SM1_STATE = IDLE,
        	 SM2_STATE = IDLE,
        	 STATE = 0,
        	 EXTRASTATE = 0;
         
		/**
		 * Style table; StyleObj is indexed by style id, and the hurdle machines draw ids from 0 to
		 * 33, so the table must hold at least 34 styles. MAIN_STATE mixes the main states 0-8 with
		 * COLLISION 9 and GAMEOVER 10, and the hurdle machines use IDLE 0, INTRO 1, MOVING 2,
		 * FREEZE_FWD 3 and COLLISION 9, so neither machine has two states with the same value.
		 */
		private GameStyles gs = null;
		boolean startStateMachine = false;
		boolean startExtraStateMachine = false;
		/**
		 * Becomes true when the first countdown finishes; after that every pass through main IDLE
		 * goes straight to GAME_INTRO, so restarts skip the 3-2-1-Go count. initScene clears it.
		 */
		boolean startCntDone = false;
		
		/**
		 * Raised by switchHeroState for codes 0 to 3 and cleared by onDrawFrame once the hero is
		 * back in RUN or whenever the main state is IDLE, START_CNT or GAME_INTRO.
		 */
		boolean heroPowerUpActive = false;
		/**
		 * lifeButEn is raised on a frame where the main state is COLLISION and the hero has not
		 * used a life; it is cleared when a life restarts the hurdles or when the game restarts
		 * from GAMEOVER.
		 */
		boolean lifeButEn = false, heroCollisionActive = false, heroLifeActivated = false;
 		
 		/**
 		 * Set by main START_SM2 so the very first SM2 style is placed two strip lengths away
 		 * instead of behind SM1's end marker.
 		 */
 		boolean firstIntroExtraChars  = false;
 		
 		/* Style names */
 		final int
		EASY = 0,
		MEDIUM = 1,
		FREEZE_BWD = 2,
		FREEZE_FWD = 3,
		HARD = 4,
		SLOWSTYLE = 5,
		HIGHSTYLE = 6;
		
		/**
		 * True when SM1's current style is FREEZE_BWD or FREEZE_FWD; only then does MOVING track
		 * the first character's Z and test it against randZ.
		 */
		boolean SM1hasFreeze = false;
		boolean SM2hasFreeze = false;
		
		/**
		 * Cross-machine freeze request: whichever machine starts a freeze sets both flags, and a
		 * MOVING machine seeing its flag true also freezes using the shared curFreezeMode, so both
		 * hurdle sets stop together.
		 */
		boolean freezeSM1 = false;
		boolean freezeSM2 = false;

		/**
		 * Makes the position-based freeze trigger fire at most once per style; reset in each
		 * machine's INTRO.
		 */
		boolean freezeSM1done = false;
		boolean freezeSM2done = false;
		
		/**
		 * curFreezeMode is written by whichever machine triggered the freeze last and read by
		 * both; frameCnt times the main states, frameCnt1 SM1 and frameCnt2 SM2.
		 */
		int curFreezeMode = FREEZE_BWD, frameCnt = 0, frameCnt1 = 0, frameCnt2 = 0;
		
		//Hurdles SM1 start stop/End flag
		boolean startMainSM = false, startHurdlesSM1 = false, startExtraHurdlesSM2 = false;
		/**
		 * Each is raised when its machine finishes a style, either because its end marker went
		 * idle or because every object went idle after a collision; main WAIT and COLLISION
		 * consume them.
		 */
		boolean hurdlesSM1done = false, extraHurdlesSM2done = false;
		
		//Hurdle state machine enable flags
		boolean SM1enable = false, SM2enable = false;
	
		/**
		 * Label of the most recent coin or hurdle hit; both hurdle machines clear it when a new
		 * style starts.
		 */
		String colStr = "";
		/* Distance */
		int Distance = 0;

		Bitmap car1_texture = null;
		/**
		 * Display3, Display2, Display1 and DisplayGo are set one at a time by START_CNT to mark
		 * the countdown phase, and all four are cleared when it ends.
		 */
		boolean gameOver = false, pauseGame = false, restartGame = false, DisplayGo = false, Display1 = false, Display2 = false, Display3 = false;
		
		/**
		 * currSM1styleId is also read by SM2's intro so the two machines avoid showing the same
		 * non-freeze style at once.
		 */
		int currSM1styleId, currSM1styleName, currSM2styleId, currSM2styleName, currStyle;
		/* ---------------- Hurdles Variables - End ------------------- */

	
			/* ---------------- Game objects and variables - Begin ------------------- */
		private DirectionalLight directionalLight;
		/**
		 * directionalLight is attached to the hero, hurdles and coins and its power and target are
		 * animated during GAME_INTRO; directionalLight1 is added only to the background strips.
		 */
		private DirectionalLight directionalLight1;
		private DirectionalLight directionalLight2;
		
		/**
		 * Context from the constructor, handed to the hero, background and hurdle holders; the
		 * mesh loaders instead read resources through the base class's mContext.
		 */
		Context context;
		
		/**
		 * SM1's hurdle set; SM2 has a matching set with the _d suffix so both machines can show
		 * the same vehicle type at once.
		 */
		private GameHurdle3D car1;
		private GameHurdle3D car2;
		private GameHurdle3D van;
		private GameHurdle3D jeep;
		private GameHurdle3D bus;
		/**
		 * End marker of an SM1 style: styles refer to it as EP, and SM1 treats the style as
		 * finished once Ep1's state is IDLE.
		 */
		private GameHurdle3D Ep1;
		
		/**
		 * SM2's hurdle set, loaded from the same meshes as SM1's but with different body textures
		 * for the cars, van, jeep and bus.
		 */
		private GameHurdle3D car1_d;
		private GameHurdle3D car2_d;
		private GameHurdle3D van_d;
		private GameHurdle3D jeep_d;
		private GameHurdle3D bus_d;
		/**
		 * End marker of an SM2 style; SM2 ends its style once Ep2's state is IDLE.
		 */
		private GameHurdle3D Ep2;
		
		/**
		 * SM1 coin groups; each gets 16 coin clones in initHurdles3dSER and is placed by a
		 * STARGRP0, STARGRP1 or STARGRP2 entry in a style.
		 */
		private StarGroup starGrp0;
		private StarGroup starGrp1;
		private StarGroup starGrp2;
		
		/**
		 * SM2 coin groups, filled and placed the same way as starGrp0-2 but from
		 * introduceExtraChars.
		 */
		private StarGroup starGrp0_d;
		private StarGroup starGrp1_d;
		private StarGroup starGrp2_d;
		
		/**
		 * Template coin mesh; it is never added to the scene itself, only cloned into Ep1, Ep2 and
		 * 16 coins for each of the six coin groups, 98 clones in all.
		 */
		private BaseObject3D starMain;
			
		/* ---------------- Game Objects and variables - End ------------------- */

		boolean onSurfaceCreated = false, hurdleCollision = false, coinCollision = false;
		/**
		 * Coins added per group hit in CheckCollision: 10 while the hero is in JUMP, otherwise 2.
		 */
		int increCoin = 0;
		
		/**
		 * Running coin total for the run; it starts at 0 in the constructor and only grows in
		 * CheckCollision.
		 */
		int CurrentCoins = 0;
		
		/**
		 * Raised whenever a vehicle hit is found in either collision check and never cleared
		 * within this class.
		 */
		boolean callVibration = false, callShake = false;
		/**
		 * EnableSlowSpeed forces speedup off in both hurdle machines and makes setHighSpeed keep
		 * hero.fireActivate false.
		 */
		boolean VideoAdviewed = false, EnableSlowSpeed = false;
		/**
		 * While stopIntro is true the countdown holds at frame 0; countEnd is cleared on collision
		 * and on game over.
		 */
		boolean stopIntro = false, countEnd = false;
		/**
		 * Integer speed shown to the player, copied from gamebg.speedometerVal and truncated each
		 * time the background moves; 60 until the first move.
		 */
		int speedometerVal = 60;
		
		
	/**
	 * Creates the holders for the hero, background, twelve hurdles and six coin groups, but no
	 * meshes or textures; those are attached later in initScene, so nothing here may touch their
	 * 3D objects.
	 */
	public GameWorld3D(Context c, int bikeId){
		
				super(c);
				
					bikeID = bikeId;
					context = c;
					
					// All frame-count timings below assume 30 frames per second: 30 frames per
					// countdown digit, 121 intro frames, 150 freeze frames.
					setFrameRate(30);
					hero = new heroBike(context);
					gamebg = new GameBgclass(context);
					car1 = new GameHurdle3D(context);
					car2 = new GameHurdle3D(context);
					van = new GameHurdle3D(context);
					jeep = new GameHurdle3D(context);
					bus = new GameHurdle3D(context);
					Ep1 = new GameHurdle3D(context);
					
					car1_d = new GameHurdle3D(context);
					car2_d = new GameHurdle3D(context);
					van_d = new GameHurdle3D(context);
					jeep_d = new GameHurdle3D(context);
					bus_d = new GameHurdle3D(context);
					Ep2 = new GameHurdle3D(context);
					
					starGrp0 = new StarGroup();
					starGrp1 = new StarGroup();
					starGrp2 = new StarGroup();
					
					starGrp0_d = new StarGroup();
					starGrp1_d = new StarGroup();
					starGrp2_d = new StarGroup();
					if(rand != null) rand = null;
					// rand drives style selection and freeze trigger points in both hurdle
					// machines; randForPer is the separate generator used by getPerCalforStyle.
					rand = new Random();
					if(randForPer != null) randForPer = null;
					randForPer = new Random();
					// Background strip length along Z; the second copy of each strip is placed at
					// -BgHeight, and style rows are scaled by per100, derived on the next line.
					BgHeight = 96.05f;
					per100 = BgHeight/100.0f;
					onSurfaceCreated = false;
					CurrentCoins = 0;
	}

	/**
	 * Must run before any mesh loading, because every loader calls addLight with directionalLight
	 * or directionalLight1 created here.
	 */
	public void init() {
		
		/* Lighting instances */
		directionalLight = new DirectionalLight();
		directionalLight.setPosition(10, 10, 10);
		directionalLight.setPower(1.50f);
		directionalLight.setLookAt(0.0f, 0.0f, 0.0f);
		
		directionalLight1 = new DirectionalLight();
		directionalLight1.setPosition(-10, -10, -10);
		directionalLight1.setPower(0.50f);
		directionalLight1.setLookAt(0.0f, 0.0f, 0.0f);
		
		directionalLight2 = new DirectionalLight();
		directionalLight2.setPosition(0, 10,-4);
		directionalLight2.setPower(0.25f);
		directionalLight2.setLookAt(4, 0, 0);
		
		/* Set the camera position*/
		xx = -0.9f;
		// Resting camera position is (0, 8.4, 16); setCamera and the end of GAME_INTRO return the
		// camera to (0, yy, zz).
		yy = 8.4f;
		zz = 16f;
		mCamera.setPosition( 0.0f, yy, zz );
		mCamera.setLookAt( 0.0f, -xx, 0.0f );
		
		// Fog runs from the camera out to a far distance of -150 in the grey 0x999999, the same
		// value as the background colour set below, so distant objects fade into the backdrop.
		mCamera.setFogNear( 0.0f );
		mCamera.setFogFar( -150.0f );
		mCamera.setFogColor( 0x999999 );
		
		setBackgroundColor( 0x999999 );
		setFogEnabled( true );
		
	}
	
	/**
	 * Called by the base renderer when the scene is set up; the order matters: init creates the
	 * camera and lights, the hurdle, hero and background loaders attach them, and the styles table
	 * must exist before the main machine starts stepping the hurdle machines.
	 */
	@Override
	protected void initScene() {
		
		init();
		
		initHurdles3dSER();
		
		initHero();
		
		initBgstrips3d();
		
		initHurdles3dStyles();
		
		// Enable the state machine
			SM1enable = true;
			// Both hurdle machines are enabled; with SM2enable true, main START_SM1 always moves
			// on to START_SM2 and WAIT keeps re-arming SM2.
			SM2enable = true;
			startCntDone = false;
			// Arms the main machine; it moves out of IDLE on the first drawn frame that is neither
			// paused nor over.
			startMainSM();	
		
		zz1 = 0.0f;
	}

	/**
	 * Counts setCamera calls and is never reset in this class, so the shake runs only for the
	 * first nine calls and every later call pins the camera at (0, yy, zz).
	 */
	int framecntforCamera = 0;
	
	/* Shakes the camera for a few frames, then puts it back */
	public void setCamera() {
		// Example from (0, 8.4, 16): calls 1-3 reach (0.9, 7.5, 15.1), calls 4-6 return to (0,
		// 8.4, 16), calls 7-9 reach (0.9, 7.5, 15.1) again, and call 10 snaps back to (0, 8.4,
		// 16).
		framecntforCamera++;
		camX = mCamera.getX();
		camY = mCamera.getY();
		camZ = mCamera.getZ();
		if(framecntforCamera <= 3) {
		mCamera.setPosition(camX + stepsize, camY - stepsize, camZ - stepsize);
		} else if(framecntforCamera > 3 && framecntforCamera <= 6) {
		mCamera.setPosition(camX - stepsize, camY + stepsize, camZ + stepsize);
		} else if(framecntforCamera > 6 && framecntforCamera <= 9) {
		mCamera.setPosition(camX + stepsize, camY - stepsize, camZ - stepsize);
		} else {			
			mCamera.setPosition( 0.0f, yy, zz );
		}
}
	
	@Override
	public void onVisibilityChanged(boolean visible) {
	}

	/**
	 * Arms the main machine and clears both hurdle start flags, so neither hurdle machine leaves
	 * IDLE until main reaches START_SM1 and START_SM2.
	 */
	private void startMainSM() {
		startMainSM = true;
		startHurdlesSM1 = false;
		startExtraHurdlesSM2 = false;
	}
	
	public void serialExport(){
		
		ObjParser objParser = null;
		try {
			objParser.parse();
		} catch (AParser.ParsingException e1) {
			e1.printStackTrace();
		}
		
		File sdcardStorage = Environment.getExternalStorageDirectory(); 
		// Joining the parent path and the name rebuilds the full path of the external storage
		// directory.
		String sdcardPath = sdcardStorage.getParent() + File.separator + sdcardStorage.getName();

		String dirname = "Objexport";
		File dir = new File(sdcardPath + File.separator + dirname);
		for (int i = 0; i < objParser.getParsedObject().getNumChildren(); ++i) {
			MeshExporter exporter = new MeshExporter(objParser.getParsedObject().getChildAt(i));
			exporter.setExportDirectory(dir);
			// Each child of the parsed object is written into the Objexport folder in serialized
			// form under its own name plus _ser, the same naming as the raw resources loaded
			// elsewhere in this class.
			exporter.export(objParser.getParsedObject().getChildAt(i).getName() + "_ser", MeshExporter.ExportType.SERIALIZED);
		}
	
	}
	
	/*---------------------------- Buttons display -------------------------- */
    public void initButtons() {
    	
       // A 2x2 plane with two segments on each side, used as a flat button sprite.
       butSprite = new Plane(2,2,2,2);
       Bitmap srctexture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.more);
		
		int sw = srctexture.getWidth();
		int sh = srctexture.getHeight();
		
		int halfW = sw / 2;
		int halfH = sh / 2;
		
		float xScale = 1;
		float yScale = 1;
		
		Matrix matrix = new Matrix();
		matrix.postScale(xScale, yScale);
		
		// Cuts the top-left 128x128 pixels out of the decoded bitmap; the scale is 1 so no
		// resizing happens, and the source must be at least 128 pixels wide and high or
		// createBitmap throws.
		Bitmap texture = Bitmap.createBitmap(srctexture, 0 , 0, 128, 128, matrix, true);
		
       butSprite.setMaterial(new SimpleMaterial(4));
       butSprite.addTexture(mTextureManager.addTexture(texture,TextureType.BUMP));
       butSprite.addLight(directionalLight);
       addChild(butSprite);
     }
		
	// Hero initialization
	public void initHero() {
		// Only ids 0, 1 and 2 build a bike; the chosen method also sets hero.ManFall and
		// hero.BikeFall and finally calls hero.init.
		if (bikeID == BIKE1) {
			initHero1();
		}else if (bikeID == BIKE2) {
			initHero2();
		}
		else if (bikeID == BIKE3) {
			initHero3();
		}
	}

	/**
	 * Builds bike 1 from seven serialized parts under one heroBike container plus separate fall
	 * meshes; each part sits in its own try, so a failed read only prints a stack trace, and the
	 * addChild after it runs either way.
	 */
	public void initHero1() {
		Bitmap texture = null;
		/*------------- Bike body Info --------------*/
		hero.heroBike = new BaseObject3D();
		// Children of the container are drawn one by one rather than as a single batch.
		hero.heroBike.setRenderChildrenAsBatch(false);
		
		try {
			/*------------ Tyre read - start--------------------- */
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.backtyre_bike1_ser));
			hero.bikeTire = new BaseObject3D((SerializedObject3D) ois
					.readObject());
			hero.bikeTire.setMaterial(new DiffuseMaterial());
			// The bikecol bitmap decoded here stays in texture and is reused for the other two
			// tyres, the body and both fire parts, until the invisible part replaces it.
			texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bikecol);
			hero.bikeTire.addTexture(mTextureManager.addTexture(texture,
					TextureType.DIFFUSE));
			
			ois.close();
		}
		
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// Parts are attached to heroBike so they share its transform; moving heroBike in
		// GAME_INTRO moves the whole bike.
		hero.heroBike.addChild(hero.bikeTire);

		/*------------ Tyre read - end--------------------- */
		/*------------ Tyre1 read - Start--------------------- */
		try {

			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.backtyre1_bike1_ser));
			hero.bikeTire1 = new BaseObject3D((SerializedObject3D) ois
					.readObject());
			hero.bikeTire1.setMaterial(new DiffuseMaterial());
			hero.bikeTire1.addTexture(mTextureManager.addTexture(texture,
					TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		hero.heroBike.addChild(hero.bikeTire1);

		/*------------- Tyre1 read -end--------------------------*/
		/*------------ Tyre2 read - Start--------------------- */
				
		try {

			ObjectInputStream ois2 = new ObjectInputStream(mContext
					.getResources().openRawResource(R.raw.backtyre2_bike1_ser));
			hero.bikeTire2 = new BaseObject3D((SerializedObject3D) ois2
					.readObject());
			hero.bikeTire2.setMaterial(new DiffuseMaterial());
			hero.bikeTire2.addTexture(mTextureManager.addTexture(texture,
					TextureType.DIFFUSE));
			ois2.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		hero.heroBike.addChild(hero.bikeTire2);
		
		/*-------------------Tyre2 read end-----------------------*/
		/*------------ Bikebody read - Start--------------------- */
		try {

			ObjectInputStream ois2 = new ObjectInputStream(mContext
					.getResources().openRawResource(R.raw.herobike_bike1_ser));
			hero.bikeBody = new BaseObject3D((SerializedObject3D) ois2
					.readObject());
			hero.bikeBody.setMaterial(new DiffuseMaterial());
			hero.bikeBody.addTexture(mTextureManager.addTexture(texture,
					TextureType.DIFFUSE));
			ois2.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		hero.heroBike.addChild(hero.bikeBody);
		/* ------------ Bikebody read - end--------------------- */
		
		/*-------------------fire read-----------------------*/		
		try {

			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire1_bike1_ser));
			hero.fire1 = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.fire1.setMaterial(new SimpleMaterial(4));
			// The fire parts use SimpleMaterial with the bike texture registered as BUMP, unlike
			// the DiffuseMaterial on tyres and body.
			hero.fire1.addTexture(mTextureManager.addTexture(texture, TextureType.BUMP));
			ois.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		 hero.heroBike.addChild(hero.fire1);

		try {

			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire2_bike1_ser));
			hero.fire2 = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.fire2.setMaterial(new SimpleMaterial(4));
			hero.fire2.addTexture(mTextureManager.addTexture(texture,TextureType.BUMP));
			ois.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		hero.heroBike.addChild(hero.fire2);

		/*-------------------fire read end-----------------------*/	
		/*-------------------Invisible read-----------------------*/
		
		try {

			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.invisible_bike1_ser));
			hero.invisible = new BaseObject3D((SerializedObject3D) ois.readObject());
			// The texture variable is reassigned before use, so only the invisible overlay gets
			// the invisible1 bitmap; later parts decode their own.
			texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.invisible1);
			hero.invisible.setMaterial(new SimpleMaterial(4));
			hero.invisible.addTexture(mTextureManager.addTexture(texture, TextureType.BUMP));
			ois.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		hero.heroBike.addChild(hero.invisible);
		
		/*-------------------Invisible read end-----------------------*/
		/*-------------------Magnet read-----------------------*/
		
		try {

			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.magnet_bike1_ser));
			hero.magnet = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.magnet1);
			hero.magnet.setMaterial(new SimpleMaterial(4));
			hero.magnet.addTexture(mTextureManager.addTexture(texture, TextureType.BUMP));
			ois.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		 hero.heroBike.addChild(hero.magnet);
		
		/*-------------------Magnet read end-----------------------*/	
		/*-------------------Speed read-----------------------*/		
		try {

			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.herobikespeed_bike1_ser));
			hero.speed = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.speed);
			hero.speed.setMaterial(new SimpleMaterial(4));
			hero.speed.addTexture(mTextureManager.addTexture(texture, TextureType.BUMP));

			ois.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The speed overlay starts hidden; only the speed part is hidden here, the other attached
		// parts keep their default visibility.
		hero.speed.setVisible(false);
		
		 hero.heroBike.addChild(hero.speed);
		
		/*-------------------Speed read end-----------------------*/	

		hero.heroBike.addLight(directionalLight);
		// heroBike is added to the scene after all its children, so it enters the scene complete.
		addChild(hero.heroBike);

			/*------------ ManFall read - Start--------------------- */
			
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.manfall1_ser));
				hero.ManFall = new BaseObject3D((SerializedObject3D) ois2
						.readObject());
				hero.ManFall.setMaterial(new DiffuseMaterial());
				texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bikecol);
				hero.ManFall.addTexture(mTextureManager.addTexture(texture, TextureType.DIFFUSE));
				ois2.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The fall meshes are lit and hidden but not parented to heroBike; they are added at
			// scene level further down, so they keep their own position.
			hero.ManFall.addLight(directionalLight);
			hero.ManFall.setVisible(false);
			
			/*-------------------ManFall read end-----------------------*/
			
			
			/*------------ BikeFall read - Start--------------------- */
			
			try {
				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.bikefall1_ser));
				hero.BikeFall = new BaseObject3D((SerializedObject3D) ois2
						.readObject());
				hero.BikeFall.setMaterial(new DiffuseMaterial());
				texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bikecol);
				hero.BikeFall.addTexture(mTextureManager.addTexture(texture, TextureType.DIFFUSE));
				ois2.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
			hero.BikeFall.addLight(directionalLight);
			hero.BikeFall.setVisible(false);
			
			addChild(hero.ManFall);
			addChild(hero.BikeFall);
			
			// The id is set before hero.init so init runs with the bike id and all part fields
			// already assigned.
			hero.setBikeid(BIKE1);
			
			hero.init();
			check(52);
	}

	/**
	 * Builds bike 2 from one body mesh plus fire, invisible, magnet and speed overlays; unlike
	 * bikes 1 and 3 it reads no tyre meshes, so the tyre fields are not assigned here.
	 */
	public void initHero2() {
		
		Bitmap texture = null;
		/*------------- Bike body Info --------------*/
		hero.heroBike = new BaseObject3D();
		hero.heroBike.setRenderChildrenAsBatch(false);
		
		/*------------ BikeBody2 read - Start--------------------- */
		try {

			ObjectInputStream ois2 = new ObjectInputStream(mContext
					.getResources().openRawResource(R.raw.herobike_bike2_ser));
			hero.bikeBody = new BaseObject3D((SerializedObject3D) ois2
					.readObject());
			hero.bikeBody.setMaterial(new DiffuseMaterial());
			// bike2 is decoded inside the body try and reused for both fire parts; if the read
			// fails before this line, texture stays null for them.
			texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bike2);
			hero.bikeBody.addTexture(mTextureManager.addTexture(texture, TextureType.DIFFUSE));
			ois2.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Body is attached even when its try failed, because addChild sits outside the try.
		hero.heroBike.addChild(hero.bikeBody);
		/* ------------ BikeBody2read - end--------------------- */
		
		/*-------------------fire read-----------------------*/		
		try {

			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire1_bike2_ser));
			hero.fire1 = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.fire1.setMaterial(new SimpleMaterial(4));
			hero.fire1.addTexture(mTextureManager.addTexture(texture, TextureType.BUMP));
			ois.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		hero.heroBike.addChild(hero.fire1);

		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire2_bike2_ser));
			hero.fire2 = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.fire2.setMaterial(new SimpleMaterial(4));
			hero.fire2.addTexture(mTextureManager.addTexture(texture,TextureType.BUMP));
			ois.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		hero.heroBike.addChild(hero.fire2);

		/*-------------------fire read end-----------------------*/
		
		/*-------------------Invisible read-----------------------*/
		
		try {

			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.invisible_bike2_ser));
			hero.invisible = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.invisible1);
			hero.invisible.setMaterial(new SimpleMaterial(4));
			hero.invisible.addTexture(mTextureManager.addTexture(texture, TextureType.BUMP));
			ois.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		 hero.heroBike.addChild(hero.invisible);
		
		/*-------------------Invisible read end-----------------------*/
		
		/*-------------------Magnet read-----------------------*/
		try {

			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.magnet_bike2_ser));
			hero.magnet = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.magnet1);
			hero.magnet.setMaterial(new SimpleMaterial(4));
			hero.magnet.addTexture(mTextureManager.addTexture(texture, TextureType.BUMP));
			ois.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		 hero.heroBike.addChild(hero.magnet);
		
		/*-------------------Magnet read end-----------------------*/
		
		/*-------------------Speed read-----------------------*/		
		try {

			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.herobikespeed_bike2_ser));
			hero.speed = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.speed);
			hero.speed.setMaterial(new SimpleMaterial(4));
			hero.speed.addTexture(mTextureManager.addTexture(texture, TextureType.BUMP));

			ois.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Speed overlay hidden until the hero shows it.
		hero.speed.setVisible(false);
		
		 hero.heroBike.addChild(hero.speed);
		
		/*-------------------Speed read end-----------------------*/	
		
		hero.heroBike.addLight(directionalLight);
		// Scene entry happens after every overlay is attached, matching the order of bikes 1 and
		// 3.
		addChild(hero.heroBike);

			/*------------ ManFall read - Start--------------------- */
			
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.manfall2_ser));
				hero.ManFall = new BaseObject3D((SerializedObject3D) ois2
						.readObject());
				hero.ManFall.setMaterial(new DiffuseMaterial());
				// The fall meshes reuse the bike2 bitmap, decoded again for each of them.
				texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bike2);
				hero.ManFall.addTexture(mTextureManager.addTexture(texture, TextureType.DIFFUSE));
				ois2.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			hero.ManFall.addLight(directionalLight);
			hero.ManFall.setVisible(false);
			
			/*-------------------ManFall read end-----------------------*/
			
			
			/*------------ BikeFall read - Start--------------------- */
			
			try {
				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.bikefall2_ser));
				hero.BikeFall = new BaseObject3D((SerializedObject3D) ois2
						.readObject());
				hero.BikeFall.setMaterial(new DiffuseMaterial());
				texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bike2);
				hero.BikeFall.addTexture(mTextureManager.addTexture(texture, TextureType.DIFFUSE));
				ois2.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
			hero.BikeFall.addLight(directionalLight);
			hero.BikeFall.setVisible(false);
			
			addChild(hero.ManFall);
			addChild(hero.BikeFall);
			
			// BIKE2 tells the hero holder which model set it holds before hero.init runs.
			hero.setBikeid(BIKE2);
			
			hero.init();
	
			check(53);
	}

	/**
	 * Builds bike 3 with the same seven-part layout as bike 1 but from the bike3 meshes and the
	 * bike3 body texture.
	 */
	public void initHero3() {
		
		Bitmap texture = null;
		/*------------- Bike body Info --------------*/
		hero.heroBike =  new BaseObject3D();
		hero.heroBike.setRenderChildrenAsBatch(false);
		
		try {
			/*------------ Tyre read - start--------------------- */
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.backtyre_bike3_ser));
			hero.bikeTire = new BaseObject3D(
					(SerializedObject3D) ois.readObject());
			hero.bikeTire.setMaterial(new DiffuseMaterial());
			
			// bike3 is decoded inside the first tyre's try and reused for the other tyres, the
			// body and both fire parts.
			texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bike3);
			hero.bikeTire.addTexture(mTextureManager.addTexture(texture, TextureType.DIFFUSE));
			
			ois.close();
		}
		
		catch (Exception e) {
			e.printStackTrace();
		}
	
		hero.heroBike.addChild(hero.bikeTire);

		/*------------ Tyre read - end--------------------- */
		/*------------ Tyre1 read - Start--------------------- */
		
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.backtyre1_bike3_ser));
			hero.bikeTire1 = new BaseObject3D((SerializedObject3D) ois
					.readObject());
			hero.bikeTire1.setMaterial(new DiffuseMaterial());
			// Same bitmap as the first tyre, registered with the texture manager again as a
			// DIFFUSE texture.
			hero.bikeTire1.addTexture(mTextureManager
					.addTexture(texture, TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		hero.heroBike.addChild(hero.bikeTire1);

		/*------------- Tyre1 read -end--------------------------*/
		
		/*------------ Tyre2 read - Start--------------------- */
		try {
			ObjectInputStream ois2 = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.backtyre2_bike3_ser));
			hero.bikeTire2 = new BaseObject3D((SerializedObject3D) ois2.readObject());
			hero.bikeTire2.setMaterial(new DiffuseMaterial());
			hero.bikeTire2.addTexture(mTextureManager.addTexture(texture, TextureType.DIFFUSE));
			ois2.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		hero.heroBike.addChild(hero.bikeTire2);
		
		/*-------------------Tyre2 read end-----------------------*/
		
		/*------------ Bikebody read - Start--------------------- */
		try {
			
			ObjectInputStream ois2 = new ObjectInputStream(
					mContext.getResources().openRawResource(R.raw.herobike_bike3_ser));
			hero.bikeBody = new BaseObject3D(
					(SerializedObject3D) ois2.readObject());
			hero.bikeBody.setMaterial(new DiffuseMaterial());
			hero.bikeBody.addTexture(mTextureManager
					.addTexture(texture, TextureType.DIFFUSE));
			ois2.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		hero.heroBike.addChild(hero.bikeBody);
		/* ------------ Bikebody read - end--------------------- */
		/*-------------------fire read-----------------------*/

		try {

			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire1_bike3_ser));
			hero.fire1 = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.fire1.setMaterial(new SimpleMaterial(4));
			hero.fire1.addTexture(mTextureManager.addTexture(texture, TextureType.BUMP));
			ois.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
			hero.heroBike.addChild(hero.fire1);
		
		try {

			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire2_bike3_ser));
			hero.fire2 = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.fire2.setMaterial(new SimpleMaterial(4));
			hero.fire2.addTexture(mTextureManager.addTexture(texture,TextureType.BUMP));
			ois.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		hero.heroBike.addChild(hero.fire2);

		/*-------------------fire read end-----------------------*/
		
		/*-------------------Invisible read-----------------------*/
		
		try {

			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.invisible_bike3_ser));
			hero.invisible = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.invisible1);
			hero.invisible.setMaterial(new SimpleMaterial(4));
			hero.invisible.addTexture(mTextureManager.addTexture(texture, TextureType.BUMP));

			ois.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		hero.heroBike.addChild(hero.invisible);
		
		/*-------------------Invisible read end-----------------------*/
		
		/*-------------------Magnet read-----------------------*/
		
		try {

			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.magnet_bike3_ser));
			hero.magnet = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.magnet1);
			hero.magnet.setMaterial(new SimpleMaterial(4));
			hero.magnet.addTexture(mTextureManager.addTexture(texture, TextureType.BUMP));
			ois.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		hero.heroBike.addChild(hero.magnet);
		
		/*-------------------Magnet read end-----------------------*/
		
		/*-------------------Speed read-----------------------*/		
		
		try {

			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.herobikespeed_bike3_ser));
			hero.speed = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.speed);
			hero.speed.setMaterial(new SimpleMaterial(4));
			hero.speed.addTexture(mTextureManager.addTexture(texture, TextureType.BUMP));
			ois.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.speed.setVisible(false);
		hero.heroBike.addChild(hero.speed);
		
		/*-------------------Speed read end-----------------------*/	
		
		hero.heroBike.addLight(directionalLight);
		// Whole bike enters the scene only after all seven parts are attached.
		addChild(hero.heroBike);
		
		
		/*------------ ManFall read - Start--------------------- */
		
		try {
			ObjectInputStream ois2 = new ObjectInputStream(mContext
					.getResources().openRawResource(R.raw.manfall3_ser));
			hero.ManFall = new BaseObject3D((SerializedObject3D) ois2
					.readObject());
			hero.ManFall.setMaterial(new DiffuseMaterial());
			// Fall meshes use the bike3 bitmap, as the body does.
			texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bike3);
			hero.ManFall.addTexture(mTextureManager.addTexture(texture, TextureType.DIFFUSE));
			ois2.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.ManFall.addLight(directionalLight);
		hero.ManFall.setVisible(false);
		
		/*-------------------ManFall read end-----------------------*/
		
		
		/*------------ BikeFall read - Start--------------------- */
		
		try {
			ObjectInputStream ois2 = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.bikefall3_ser));
			hero.BikeFall = new BaseObject3D((SerializedObject3D) ois2.readObject());
			hero.BikeFall.setMaterial(new DiffuseMaterial());
			texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bike3);
			hero.BikeFall.addTexture(mTextureManager.addTexture(texture, TextureType.DIFFUSE));
			ois2.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.BikeFall.addLight(directionalLight);
		hero.BikeFall.setVisible(false);
		
		addChild(hero.ManFall);
		addChild(hero.BikeFall);
		
		// BIKE3 is recorded before hero.init, as in the other two bikes.
		hero.setBikeid(BIKE3);
		
		hero.init();
		
		check(54);
	}
	
	// Background objects initialization
	
	private void initBgstrips3d(){
	
	// Gives the background holder the same strip length used to space the second copies and to
	// offset style rows.
	gamebg.BgH = BgHeight;
		
	BitmapFactory.Options bmOptions = new BitmapFactory.Options();
	// Asks the decoder to favour image quality over decode speed for the large strip textures;
	// every strip decode below uses these options.
	bmOptions.inPreferQualityOverSpeed = true;
	
	Bitmap texture = null;
		
	/*------------------- City Strip Read Start ---------------------*/
	try {

		ObjectInputStream ois = new ObjectInputStream(mContext
				.getResources().openRawResource(R.raw.newcity_ser));
		
		gamebg.CityStrip1 =  new BaseObject3D(
				(SerializedObject3D) ois.readObject());
		gamebg.CityStrip1.setMaterial(new DiffuseMaterial());
		texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.newcity, bmOptions);
		gamebg. CityStrip1.addTexture(mTextureManager.addTexture( texture,
				TextureType.DIFFUSE));
		ois.close();
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	
	gamebg.CityStrip1.addLight(directionalLight);
	gamebg.CityStrip1. addLight(directionalLight1);
	
	// Every strip starts hidden; gamebg.init runs last, after all strip fields are assigned.
	gamebg.CityStrip1.setVisible(false);
	
	addChild(gamebg.CityStrip1);
	
	// A clone of the first strip placed one strip length back at Z = -BgH, so the two copies lie
	// end to end; the clone gets the same two lights.
	gamebg.CityStrip2 =gamebg.CityStrip1.clone();
	gamebg.CityStrip2.addLight(directionalLight);
	gamebg.CityStrip2.addLight(directionalLight1);
	
	
	// With BgH = 96.05 the second copy sits at Z = -96.05.
	gamebg.CityStrip2.setZ(-gamebg.BgH);
	
	gamebg.CityStrip2.setVisible(false);
	addChild(gamebg.CityStrip2);
	
	/*------------------- City Strip Read End ---------------------*/
	
	/*------------------- Tunnel Strip Read Start ---------------------*/
	
	try {

		ObjectInputStream ois = new ObjectInputStream(mContext
				.getResources().openRawResource(R.raw.newtunnel_ser));
		// The tunnel strip is loaded once and, unlike the other strips, gets no second copy.
		gamebg. TunnelStrip1 = new BaseObject3D(
				(SerializedObject3D) ois.readObject());
		gamebg. TunnelStrip1.setMaterial(new DiffuseMaterial());
		texture = BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.newtunnel, bmOptions);
		gamebg. TunnelStrip1.addTexture(mTextureManager.addTexture(
				texture, TextureType.DIFFUSE));
		ois.close();
	}

	catch (Exception e) {
		e.printStackTrace();
	}
	
	gamebg.TunnelStrip1.addLight(directionalLight);
	gamebg.TunnelStrip1.addLight(directionalLight1);
	
	gamebg.TunnelStrip1.setVisible(false);
	
	addChild(gamebg.TunnelStrip1);
	
	/*------------------- Tunnel Strip Read End ---------------------*/
	
	/*------------------- Bridge Strip Read Start ---------------------*/
	
	try {

		ObjectInputStream ois = new ObjectInputStream(mContext
				.getResources().openRawResource(R.raw.newbridge_ser));
		gamebg. BridgeStrip1 = new BaseObject3D(
				(SerializedObject3D) ois.readObject());
		gamebg. BridgeStrip1.setMaterial(new DiffuseMaterial());
		texture = BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.newbridge, bmOptions);
		gamebg. BridgeStrip1.addTexture(mTextureManager.addTexture(
				texture, TextureType.DIFFUSE));
		ois.close();
	}

	catch (Exception e) {
		e.printStackTrace();
	}
	
	gamebg.BridgeStrip1.addLight(directionalLight);
	gamebg.BridgeStrip1.addLight(directionalLight1);
	
	gamebg.BridgeStrip1.setVisible(false);
	
	addChild(gamebg.BridgeStrip1);
	
	// Second bridge copy, one strip length back, like the city strip pair.
	gamebg.BridgeStrip2 =gamebg.BridgeStrip1.clone();
	gamebg.BridgeStrip2.addLight(directionalLight);
	gamebg.BridgeStrip2.addLight(directionalLight1);
	gamebg.BridgeStrip2.setZ(-gamebg.BgH);
	gamebg.BridgeStrip2.setVisible(false);

	addChild(gamebg.BridgeStrip2);
	
	
	/*------------------- Bridge Strip Read End ---------------------*/
	
	/*------------------- Forest Strip Read Start ---------------------*/
	
	try {

		ObjectInputStream ois = new ObjectInputStream(mContext
				.getResources().openRawResource(R.raw.newforest_ser));
		gamebg. SuvanaStrip1 = new BaseObject3D(
				(SerializedObject3D) ois.readObject());
		texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.newforest, bmOptions);
		// The forest strip uses SimpleMaterial with a DIFFUSE texture, while the other strips use
		// DiffuseMaterial.
		gamebg. SuvanaStrip1.setMaterial(new SimpleMaterial(4));
		
		gamebg. SuvanaStrip1.addTexture(mTextureManager.addTexture(
				texture, TextureType.DIFFUSE));
		ois.close();
	}

	catch (Exception e) {
		e.printStackTrace();
	}
	
	gamebg.SuvanaStrip1.addLight(directionalLight);
	gamebg.SuvanaStrip1.addLight(directionalLight1);
	
	gamebg.SuvanaStrip1.setVisible(false);

	addChild(gamebg.SuvanaStrip1);
	
	
	// Second forest copy at -BgH, with the same two lights as the first.
	gamebg.SuvanaStrip2 =gamebg.SuvanaStrip1.clone();
	gamebg.SuvanaStrip2.addLight(directionalLight);
	gamebg.SuvanaStrip2.addLight(directionalLight1);

	gamebg.SuvanaStrip2.setZ(-gamebg.BgH);
	gamebg.SuvanaStrip2.setVisible(false);

	addChild(gamebg.SuvanaStrip2);

	/*------------------- Forest Strip Read End ---------------------*/
	
	/*------------------- Pipe Strip Read Start ---------------------*/
	
	try {

		ObjectInputStream ois = new ObjectInputStream(mContext
				.getResources().openRawResource(R.raw.newroad_ser));
		gamebg. PipeStrip1 = new BaseObject3D(
				(SerializedObject3D) ois.readObject());
		
		gamebg. PipeStrip1.setMaterial(new DiffuseMaterial());
		texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.newroad, bmOptions);
		gamebg. PipeStrip1.addTexture(mTextureManager.addTexture(
				texture, TextureType.DIFFUSE));

		ois.close();
	}

	catch (Exception e) {
		e.printStackTrace();
	}

	gamebg. PipeStrip1.addLight(directionalLight);
	gamebg. PipeStrip1. addLight(directionalLight1);
	
	gamebg.PipeStrip1.setVisible(false);
	
	addChild(gamebg.PipeStrip1);
	
	// Second copy of this strip at -BgH, lit like the first.
	gamebg. PipeStrip2 =gamebg. PipeStrip1.clone();
	gamebg. PipeStrip2.addLight(directionalLight);
	gamebg. PipeStrip2. addLight(directionalLight1);
	gamebg. PipeStrip2. setZ(-gamebg.BgH);
	gamebg. PipeStrip2.setVisible(false);
	
	addChild(gamebg.PipeStrip2);

	
	/*------------------- Pipe Strip Read End ---------------------*/
	
	/*------------------- Plain Strip Read Start ---------------------*/
	
	try {
		ObjectInputStream ois = new ObjectInputStream(mContext
				.getResources().openRawResource(R.raw.newplain_ser));
		
		gamebg. City1Strip1 = new BaseObject3D(
				(SerializedObject3D) ois.readObject());
		gamebg. City1Strip1.setMaterial(new DiffuseMaterial());
		texture = BitmapFactory.decodeResource(mContext.getResources(),	R.drawable.newplain,bmOptions);
		gamebg. City1Strip1.addTexture(mTextureManager.addTexture(texture, TextureType.DIFFUSE));
		
		ois.close();
	}

	catch (Exception e) {
		e.printStackTrace();
	}

	gamebg. City1Strip1.addLight(directionalLight);
	gamebg. City1Strip1.addLight(directionalLight1);
	
	gamebg.City1Strip1.setVisible(false);
	
	addChild(gamebg.City1Strip1);
	
	// Second copy of the plain strip at -BgH, completing the pairs read by gamebg.init.
	gamebg.City1Strip2 =gamebg.City1Strip1.clone();
	gamebg.City1Strip2.addLight(directionalLight);
	gamebg.City1Strip2.addLight(directionalLight1);
	
	gamebg.City1Strip2.setZ(-gamebg.BgH);
	gamebg.City1Strip2.setVisible(false);
	
	addChild(gamebg.City1Strip2);
	
	/*------------------- Plain Strip Read End ---------------------*/
	
	gamebg.init();
	
	}
	
	private void check(int val) {
	}
	/**---------------------- read serialized objects -- Begin ---------------------*/
	
	// Hurdles 3d initialization
	
	private void initHurdles3dSER() {

		new ArrayList<AParser>();
		
		// One indicator bitmap is decoded once and shared by the left and right indicators of all
		// ten vehicles.
		Bitmap texture = null, textureIndicator = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.indicator);
			
		/*-------------------CAR1START-----------------------*/		
			car1.hurdleObj3d = new BaseObject3D();
			// Each vehicle is a container holding body, left indicator and right indicator, so
			// moving hurdleObj3d moves all three.
			car1.hurdleObj3d.setRenderChildrenAsBatch(false);
			
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.car3_ser));
				
				car1.Body = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				
				car1.Body.setMaterial(new DiffuseMaterial(), false);
				texture = BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.car1);
				car1.Body.addTexture(mTextureManager.addTexture(texture,
						TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			
			// Body and indicators start hidden, as does the container.
			car1.Body.setVisible(false);
	         
			car1.hurdleObj3d.addChild(car1.Body);
			
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.car3_left_indicator_ser));
				car1.LeftIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				car1.LeftIndicator.setMaterial(new SimpleMaterial(4));
				car1.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,
						TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			
			car1.LeftIndicator.setVisible(false);
			car1.hurdleObj3d.addChild(car1.LeftIndicator);
			
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.car3_right_indicator_ser));
				car1.RightIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				car1.RightIndicator.setMaterial(new SimpleMaterial(4));
				car1.RightIndicator.addTexture(mTextureManager
						.addTexture(textureIndicator, TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			
			car1.RightIndicator.setVisible(false);
			car1.hurdleObj3d.addChild(car1.RightIndicator);
			
			car1.hurdleObj3d.addLight(directionalLight);
			car1.hurdleObj3d.setVisible(false);
			
			// The character id is handed to the holder after its three children are attached;
			// styles refer to this vehicle by the same CAR1 value.
			car1.init(CAR1);
			
			addChild(car1.hurdleObj3d);
			
			check(40);
		
		/*-------------------CAR2START -----------------------*/
			
			car2.hurdleObj3d = new BaseObject3D();
			
			// car2 uses the suv3 meshes and the suv1 body texture.
			car2.hurdleObj3d.setRenderChildrenAsBatch(false);
					
			try {
				
				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.suv3_ser));
				
				car2.Body = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				
				car2.Body.setMaterial(new DiffuseMaterial(), false);
				texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.suv1);
				car2.Body.addTexture(mTextureManager.addTexture(texture,
						TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			
			car2.Body.setVisible(false);
			car2.hurdleObj3d.addChild(car2.Body);
	
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.suv3_left_indicator_ser));
				car2.LeftIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				car2.LeftIndicator.setMaterial(new SimpleMaterial(4));
				car2.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,
						TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			
			car2.LeftIndicator.setVisible(false);
			car2.hurdleObj3d.addChild(car2.LeftIndicator);
			
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.suv3_right_indicator_ser));
				car2.RightIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				car2.RightIndicator.setMaterial(new SimpleMaterial(4));
				car2.RightIndicator.addTexture(mTextureManager
						.addTexture(textureIndicator, TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			
			car2.RightIndicator.setVisible(false);
			car2.hurdleObj3d.addChild(car2.RightIndicator);
			
			car2.hurdleObj3d.addLight(directionalLight);
			car2.hurdleObj3d.setVisible(false);
			
			car2.init(CAR2);
			
			addChild(car2.hurdleObj3d);
			
			check(41);
	
		/*-------------------van------------*/
			
			van.hurdleObj3d = new BaseObject3D();
			// van uses the van1 meshes and the van body texture.
			van.hurdleObj3d.setRenderChildrenAsBatch(false);
	
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.van1_ser));
				
				van.Body = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
			    van.Body.setMaterial(new DiffuseMaterial(), false);
				texture = BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.van);
				van.Body.addTexture(mTextureManager.addTexture(texture,
						TextureType.DIFFUSE));
				ois2.close();
				
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
			
			van.Body.setVisible(false);

			van.hurdleObj3d.addChild(van.Body);

			try {
				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.van1_left_indicator_ser));
				van.LeftIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				van.LeftIndicator.setMaterial(new SimpleMaterial(4));
				van.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,
						TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}

			van.LeftIndicator.setVisible(false);

			van.hurdleObj3d.addChild(van.LeftIndicator);
		
		
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.van1_right_indicator_ser));
				van.RightIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				van.RightIndicator.setMaterial(new SimpleMaterial(4));
				van.RightIndicator.addTexture(mTextureManager
						.addTexture(textureIndicator, TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			
			van.RightIndicator.setVisible(false);
			van.hurdleObj3d.addChild(van.RightIndicator);
			
			
			van.hurdleObj3d.addLight(directionalLight);
			van.hurdleObj3d.setVisible(false);
			
			van.init(VAN);
			
			addChild(van.hurdleObj3d);
			
			check(42);
	
		/*-------------------jeep-----------------------*/
			
			jeep.hurdleObj3d = new BaseObject3D();
			
			// jeep uses the pickup1 meshes and the pickup1 body texture.
			jeep.hurdleObj3d.setRenderChildrenAsBatch(false);
	
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.pickup1_ser));
				
				jeep.Body = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
			    jeep.Body.setMaterial(new DiffuseMaterial(), false);
				texture = BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.pickup1);
				jeep.Body.addTexture(mTextureManager.addTexture(texture,
						TextureType.DIFFUSE));
				ois2.close();
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
			
			jeep.Body.setVisible(false);
							
			jeep.hurdleObj3d.addChild(jeep.Body);
	
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.pickup1_left_indicator_ser));
				jeep.LeftIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				jeep.LeftIndicator.setMaterial(new SimpleMaterial(4));
				jeep.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,
						TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			
			jeep.LeftIndicator.setVisible(false);
			
			jeep.hurdleObj3d.addChild(jeep.LeftIndicator);
	
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.pickup1_right_indicator_ser));
				jeep.RightIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				jeep.RightIndicator.setMaterial(new SimpleMaterial(4));
				jeep.RightIndicator.addTexture(mTextureManager
						.addTexture(textureIndicator, TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}

			jeep.RightIndicator.setVisible(false);
			
			jeep.hurdleObj3d.addChild(jeep.RightIndicator);
			
			jeep.hurdleObj3d.addLight(directionalLight);
			jeep.hurdleObj3d.setVisible(false);
			
			jeep.init(JEEP);
			
			addChild(jeep.hurdleObj3d);
			
			check(43);
	
		/*============== bus =================*/
			
			bus.hurdleObj3d = new BaseObject3D();
			
			// bus uses the bus meshes and the bus01 body texture.
			bus.hurdleObj3d.setRenderChildrenAsBatch(false);
			
			try {
				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.bus_ser));
				
				bus.Body = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
			    bus.Body.setMaterial(new DiffuseMaterial(), false);
				texture = BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.bus01);
				bus.Body.addTexture(mTextureManager.addTexture(texture,
						TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			
			bus.Body.setVisible(false);
							
			bus.hurdleObj3d.addChild(bus.Body);
			
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.bus_left_indicator_ser));
				bus.LeftIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				bus.LeftIndicator.setMaterial(new SimpleMaterial(4));
				bus.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,
						TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			
			bus.LeftIndicator.setVisible(false);
							
			bus.hurdleObj3d.addChild(bus.LeftIndicator);
			
			try {
				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.bus_right_indicator_ser));
				bus.RightIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				bus.RightIndicator.setMaterial(new SimpleMaterial(4));
				bus.RightIndicator.addTexture(mTextureManager
						.addTexture(textureIndicator, TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}

			bus.RightIndicator.setVisible(false);
			bus.hurdleObj3d.addChild(bus.RightIndicator);
			
			
			bus.hurdleObj3d.addLight(directionalLight);
			bus.hurdleObj3d.setVisible(false);
		
			bus.init(BUS);
	
			addChild(bus.hurdleObj3d);

			/*---------------------EP1-----------------------*/
			
			//Read coin serialized obj
			
			try {
	
				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.coin_ser));
	
				// The coin mesh is read once into starMain and every coin and end marker below is
				// a clone of it.
				starMain = new BaseObject3D((SerializedObject3D) ois2
						.readObject());
				starMain.setMaterial(new DiffuseMaterial());
				texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.coin1);
				starMain.addTexture(mTextureManager.addTexture(texture,
						TextureType.DIFFUSE));
				ois2.close();
	
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
			starMain.addLight(directionalLight);
			
			// The template itself stays hidden and is never added to the scene.
			starMain.setVisible(false);
			
			
			// Ep1 is a coin clone initialised with id EP1 (5), while style data names the SM1 end
			// marker EP (12); introduceChars maps EP to Ep1.
			Ep1.hurdleObj3d = starMain.clone();
			
			Ep1.init(EP1);
			
			Ep1.hurdleObj3d.setVisible(false);
			addChild(Ep1.hurdleObj3d);
			
			// Now Create Coin Group
			starGrp0.init();
			
			int i;
			// Each group receives 16 coin clones, so StarGroup.init must leave coinArr with at
			// least 16 slots; every clone starts hidden and is added to the scene directly.
			for (i = 0; i < 16; i++) {
				starGrp0.coinArr[i].starObj = starMain.clone();
				starGrp0.coinArr[i].starObj.setVisible(false);
				addChild(starGrp0.coinArr[i].starObj);
			}
			
			starGrp1.init();
			
			for (i = 0; i < 16; i++) {
				starGrp1.coinArr[i].starObj = starMain.clone();
				starGrp1.coinArr[i].starObj.setVisible(false);
				addChild(starGrp1.coinArr[i].starObj);
			}
			
			starGrp2.init();
			
			for (i = 0; i < 16; i++) {
				starGrp2.coinArr[i].starObj = starMain.clone();
				starGrp2.coinArr[i].starObj.setVisible(false);
				addChild(starGrp2.coinArr[i].starObj);
			}
			
			check(45);

		/*========= car1_d -------------*/
		
		car1_d.hurdleObj3d = new BaseObject3D();
		// SM2 copy of car1: same car3 meshes, but the car2 body texture tells the two apart.
		car1_d.hurdleObj3d.setRenderChildrenAsBatch(false);
		try {

			ObjectInputStream ois2 = new ObjectInputStream(mContext
					.getResources().openRawResource(R.raw.car3_ser));
			
			car1_d.Body = new BaseObject3D(
					(SerializedObject3D) ois2.readObject());
			car1_d.Body.setMaterial(new DiffuseMaterial(), false);
			texture = BitmapFactory.decodeResource(
					mContext.getResources(), R.drawable.car2);
			car1_d.Body.addTexture(mTextureManager.addTexture(texture,
					TextureType.DIFFUSE));
			ois2.close();
		}

		catch (Exception e) {
			e.printStackTrace();
		}

		car1_d.Body.setVisible(false);
				
		car1_d.hurdleObj3d.addChild(car1_d.Body);
		
		try {
	
			ObjectInputStream ois2 = new ObjectInputStream(mContext
					.getResources().openRawResource(R.raw.car3_left_indicator_ser));
			car1_d.LeftIndicator = new BaseObject3D(
					(SerializedObject3D) ois2.readObject());
			car1_d.LeftIndicator.setMaterial(new SimpleMaterial(4));
			car1_d.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,
					TextureType.DIFFUSE));
			ois2.close();
		}

		catch (Exception e) {
			e.printStackTrace();
		}
		
		car1_d.LeftIndicator.setVisible(false);
		car1_d.hurdleObj3d.addChild(car1_d.LeftIndicator);
		
		try {

			ObjectInputStream ois2 = new ObjectInputStream(mContext
					.getResources().openRawResource(R.raw.car3_right_indicator_ser));
			car1_d.RightIndicator = new BaseObject3D(
					(SerializedObject3D) ois2.readObject());
			car1_d.RightIndicator.setMaterial(new SimpleMaterial(4));
			car1_d.RightIndicator.addTexture(mTextureManager
					.addTexture(textureIndicator, TextureType.DIFFUSE));
			ois2.close();
		}

		catch (Exception e) {
			e.printStackTrace();
		}
		
		car1_d.RightIndicator.setVisible(false);
		car1_d.hurdleObj3d.addChild(car1_d.RightIndicator);
		
		car1_d.hurdleObj3d.addLight(directionalLight);
		car1_d.hurdleObj3d.setVisible(false);
		
		car1_d.init(CAR1_D);
		
		addChild(car1_d.hurdleObj3d);
		
		check(46);
			
		/*------------ car2_d -------------*/
	
			car2_d.hurdleObj3d = new BaseObject3D();
			// SM2 copy of car2 with the suv2 body texture.
			car2_d.hurdleObj3d.setRenderChildrenAsBatch(false);
	
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.suv3_ser));
				
				car2_d.Body = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				
				car2_d.Body.setMaterial(new DiffuseMaterial(), false);
				texture = BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.suv2);
				car2_d.Body.addTexture(mTextureManager.addTexture(texture,
						TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			
			car2_d.Body.setVisible(false);
			
			car2_d.hurdleObj3d.addChild(car2_d.Body);
			
			try {
	
				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.suv3_left_indicator_ser));
				car2_d.LeftIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				car2_d.LeftIndicator.setMaterial(new SimpleMaterial(4));
				car2_d.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,
						TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			
			car2_d.LeftIndicator.setVisible(false);
			car2_d.hurdleObj3d.addChild(car2_d.LeftIndicator);
			
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.suv3_right_indicator_ser));
				car2_d.RightIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				car2_d.RightIndicator.setMaterial(new SimpleMaterial(4));
				car2_d.RightIndicator.addTexture(mTextureManager
						.addTexture(textureIndicator, TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			
			car2_d.RightIndicator.setVisible(false);
			car2_d.hurdleObj3d.addChild(car2_d.RightIndicator);
			
			car2_d.hurdleObj3d.addLight(directionalLight);
			car2_d.hurdleObj3d.setVisible(false);
			
			car2_d.init(CAR2_D);
			
			addChild(car2_d.hurdleObj3d);
			
			check(47);
		
		/*------------ van_d -------------*/
			
			van_d.hurdleObj3d = new BaseObject3D();
			// SM2 copy of the van with the van2 body texture.
			van_d.hurdleObj3d.setRenderChildrenAsBatch(false);

			try {
				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.van1_ser));
				
				van_d.Body = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				
				van_d.Body.setMaterial(new DiffuseMaterial(), false);
				texture = BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.van2);
				van_d.Body.addTexture(mTextureManager.addTexture(texture,
						TextureType.DIFFUSE));
				ois2.close();
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
			
			van_d.Body.setVisible(false);
			
			van_d.hurdleObj3d.addChild(van_d.Body);
	
			try {
				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.van1_left_indicator_ser));
				van_d.LeftIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				van_d.LeftIndicator.setMaterial(new SimpleMaterial(4));
				van_d.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,
						TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}

			van_d.LeftIndicator.setVisible(false);
			van_d.hurdleObj3d.addChild(van_d.LeftIndicator);
		
			
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.van1_right_indicator_ser));
				van_d.RightIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				van_d.RightIndicator.setMaterial(new SimpleMaterial(4));
				van_d.RightIndicator.addTexture(mTextureManager
						.addTexture(textureIndicator, TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			
			van_d.RightIndicator.setVisible(false);
			van_d.hurdleObj3d.addChild(van_d.RightIndicator);
			
			
			van_d.hurdleObj3d.addLight(directionalLight);
			van_d.hurdleObj3d.setVisible(false);
			
			van_d.init(VAN_D);
			
			addChild(van_d.hurdleObj3d);
			
			check(48);
		
		/*------------ jeep_d -------------*/
	
			jeep_d.hurdleObj3d = new BaseObject3D();
			// SM2 copy of the jeep with the pickup2 body texture.
			jeep_d.hurdleObj3d.setRenderChildrenAsBatch(false);
	
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.pickup1_ser));
				
				jeep_d.Body = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				
				jeep_d.Body.setMaterial(new DiffuseMaterial(), false);
				texture = BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.pickup2);
				jeep_d.Body.addTexture(mTextureManager.addTexture(texture,
						TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}

			jeep_d.Body.setVisible(false);
			
			jeep_d.hurdleObj3d.addChild(jeep_d.Body);
	
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.pickup1_left_indicator_ser));
				jeep_d.LeftIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				jeep_d.LeftIndicator.setMaterial(new SimpleMaterial(4));
				jeep_d.LeftIndicator.addTexture(mTextureManager
						.addTexture(textureIndicator, TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}

			jeep_d.LeftIndicator.setVisible(false);
			jeep_d.hurdleObj3d.addChild(jeep_d.LeftIndicator);
			
			
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.pickup1_right_indicator_ser));
				jeep_d.RightIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				jeep_d.RightIndicator.setMaterial(new SimpleMaterial(4));
				jeep_d.RightIndicator.addTexture(mTextureManager
						.addTexture(textureIndicator, TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}

			jeep_d.RightIndicator.setVisible(false);
			jeep_d.hurdleObj3d.addChild(jeep_d.RightIndicator);
			
			
			jeep_d.hurdleObj3d.addLight(directionalLight);
			jeep_d.hurdleObj3d.setVisible(false);
			
			jeep_d.init(JEEP_D);
			
			addChild(jeep_d.hurdleObj3d);
			
			check(49);
			
		/*============== bus_d =================*/
			bus_d.hurdleObj3d = new BaseObject3D();
			
			// SM2 copy of the bus with the bus03 body texture.
			bus_d.hurdleObj3d.setRenderChildrenAsBatch(false);
			
			try {
				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.bus_ser));
				
				bus_d.Body = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				
				bus_d.Body.setMaterial(new DiffuseMaterial(), false);
				texture = BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.bus03);
				bus_d.Body.addTexture(mTextureManager.addTexture(texture,
						TextureType.DIFFUSE));
				ois2.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			bus_d.Body.setVisible(false);
			
			bus_d.hurdleObj3d.addChild(bus_d.Body);
			
			try {
				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.bus_left_indicator_ser));
				bus_d.LeftIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				bus_d.LeftIndicator.setMaterial(new SimpleMaterial(4));
				bus_d.LeftIndicator.addTexture(mTextureManager
						.addTexture(textureIndicator, TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}

			bus_d.LeftIndicator.setVisible(false);
			
			bus_d.hurdleObj3d.addChild(bus_d.LeftIndicator);
			
			
			try {

				ObjectInputStream ois2 = new ObjectInputStream(mContext
						.getResources().openRawResource(R.raw.bus_right_indicator_ser));
				bus_d.RightIndicator = new BaseObject3D(
						(SerializedObject3D) ois2.readObject());
				bus_d.RightIndicator.setMaterial(new SimpleMaterial(4));
				bus_d.RightIndicator.addTexture(mTextureManager
						.addTexture(textureIndicator, TextureType.DIFFUSE));
				ois2.close();
			}

			catch (Exception e) {
				e.printStackTrace();
			}

			bus_d.RightIndicator.setVisible(false);
			bus_d.hurdleObj3d.addChild(bus_d.RightIndicator);
			
			bus_d.hurdleObj3d.addLight(directionalLight);
			bus_d.hurdleObj3d.setVisible(false);
			bus_d.init(BUS_D);
			addChild(bus_d.hurdleObj3d);
			
			check(50);
			
			/*---------------------EP2-----------------------*/
			
			Ep2.hurdleObj3d = starMain.clone();
			Ep2.init(EP2);
			
			Ep2.hurdleObj3d.setVisible(false);
			addChild(Ep2.hurdleObj3d);
			
			// Now Create Coin Group
			starGrp0_d.init();
			
			// Same 16-clone fill for the three SM2 coin groups.
			for (i = 0; i < 16; i++) {
				starGrp0_d.coinArr[i].starObj = starMain.clone();
				starGrp0_d.coinArr[i].starObj.setVisible(false);
				addChild(starGrp0_d.coinArr[i].starObj);
			}
			
			starGrp1_d.init();
			for (i = 0; i < 16; i++) {
				starGrp1_d.coinArr[i].starObj = starMain.clone();
				starGrp1_d.coinArr[i].starObj.setVisible(false);
				addChild(starGrp1_d.coinArr[i].starObj);
			}
			
			starGrp2_d.init();
			
			for (i = 0; i < 16; i++) {
				starGrp2_d.coinArr[i].starObj = starMain.clone();
				starGrp2_d.coinArr[i].starObj.setVisible(false);
				addChild(starGrp2_d.coinArr[i].starObj);
			}
			
			check(51);
	}

	/**
	 * The style table is created after all meshes load; both hurdle machines index gs.StyleObj
	 * from their INTRO states.
	 */
	private void initHurdles3dStyles() {
	   gs = new GameStyles();
		gs.initHurdles3dStyles();
	}
	
	
	/**
	 * Codes 0 to 3 switch on a hero power-up and raise heroPowerUpActive, code 10 only requests
	 * life activation without raising it, and any other value does nothing.
	 */
	public void switchHeroState(int State) {
		if (State == MAGNET) {
			hero.magnetState = true;
			heroPowerUpActive = true;
		}else if(State == INVISIBLE){
			hero.invisibleState = true;
			heroPowerUpActive = true;
		}else if(State == JUMP){
			hero.jumpState = true;
			heroPowerUpActive = true;
		}else if(State == LIFE){
			hero.lifeState = true;
			heroPowerUpActive = true;
		}else if(State == 10){
			// life activation request
			System.out.println("XLMoto switchHeroState LIFEACTIVATE");
			// Main COLLISION will not declare game over while this request is pending.
			hero.lifeActivateState = true;
		}
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
	    super.onSurfaceCreated(gl, config);
	    // Records that the GL surface now exists, after the base class has handled it.
	    onSurfaceCreated = true;
	}
	
	@Override
	  public void onSurfaceDestroyed()
	  {
	    super.onSurfaceDestroyed();
	    	// Drops every scene holder once the surface is gone.
	    	nullObjects();
	  }
	
		/**
		 * The hero's fire boost follows val unless slow speed is forced, in which case it is
		 * switched off.
		 */
		public void setHighSpeed(boolean val) {
			if(EnableSlowSpeed == false)
				hero.fireActivate = val;
			else
				hero.fireActivate = false;
		}
			
		/**
		 * Frame order: hurdles first, then hero movement, then background, then collisions, so
		 * collisions are tested against this frame's positions.
		 */
		@Override
		public void onDrawFrame(GL10 glUnused) {
			
			super.onDrawFrame(glUnused);
			
			
			// While paused or after game over nothing advances, not even the main machine, so
			// GAMEOVER can only act on frames where gameOver is false.
			if ((!pauseGame) && (!gameOver)) {
				
				MoveHurdles();
				
				//----------------------Movement of Hero - Begin -----------------------------------
				
						if((MAIN_STATE != IDLE) && (MAIN_STATE != START_CNT) && (MAIN_STATE != GAME_INTRO)){
							
							// The hero moves only once the countdown and intro are over.
							hero.doMovement(accX);
							// The power-up flag clears once the hero returns to RUN.
							if(heroPowerUpActive){
								if(hero.STATE == hero.RUN)
									heroPowerUpActive = false;
							}
							
							// Mirrors the main state: heroCollisionActive is true only while
							// MAIN_STATE is COLLISION.
							if(MAIN_STATE == COLLISION)
								heroCollisionActive = true;
							else
								heroCollisionActive = false;
							// Copies the hero's lifeActivated flag so the test below reads one
							// snapshot.
							if(hero.lifeActivated == true) {
								heroLifeActivated = true;
							} else {
								heroLifeActivated = false;
							}
								
							// A collision with no life used offers the life button; main COLLISION
							// clears lifeButEn again once a life has restarted the hurdles.
							if((heroCollisionActive == true) && (heroLifeActivated == false)){
								lifeButEn = true;
								countEnd = false;
							}
							
						}  else {
							// Outside the active states sideways input and the power-up flag are
							// reset each frame.
							accX = 0;
							heroPowerUpActive = false;
						}
				
				//----------------------Movement of Hero - End -----------------------------------
				
				//----------------------Movement of backgrounds - Begin -----------------------------------
				
						if((MAIN_STATE != START_CNT) && (MAIN_STATE != COLLISION))
							MoveBgstrip();
				
				//----------------------Movement of backgrounds - End -----------------------------------
			
				//----------------------Hero object Hurdle collision - Begin -----------------------------------
				
						if((MAIN_STATE != IDLE) && (MAIN_STATE != START_CNT) && (MAIN_STATE != GAME_INTRO) && (MAIN_STATE != BG_LOADING))
							CheckCollision();
				
				//----------------------Hero object Hurdle collision - End -----------------------------------
				
			}
			
		}
		
		
		/**
		 * Runs on every drawn frame except START_CNT and COLLISION; the fire flag lets the
		 * background speed up, and its speed value is truncated to int for the speedometer.
		 */
		private void MoveBgstrip() {
			gamebg.doMovements(hero.fireActivate);
			speedometerVal = (int)gamebg.speedometerVal;
		}

		
		/**
		 * Reseeding from the current millisecond on every call makes two calls in the same
		 * millisecond return the same value in 0 to 3.
		 */
		private int getPerCalforStyle() {
			randForPer.setSeed(System.currentTimeMillis());
			return randForPer.nextInt(4);
		}

		//------------------------------------------Hurdle movements begin--------------------------------------------
				
					private void MoveHurdles() {
						// Main runs first so a start flag set this frame reaches SM1 and SM2 in
						// the same frame; for example START_SM1 sets startHurdlesSM1 and SM1
						// enters INTRO immediately.
						runMainSM();
						
						runHurdlesSM1();
						
						runExtraHurdlesSM2();
					}
					
					
					private void setInvisible() {
					}

					private void enablespeedDown() {
						gamebg.setSpeedUpDown();
						hero.fireActivate = false;
					}

					private void disablespeedDown() {
						gamebg.resetsetSpeedUpDown();
					}

					/**
					 * Runs only in active main states other than BG_LOADING; coins are checked
					 * first, then hurdles, and both need the hero out of IDLE.
					 */
					private void CheckCollision() {

						// Coin pickup
						if (hero.STATE != hero.IDLE) {
							
							// Overwritten by each group's check, so only a hit in a given group
							// adds that group's coins.
							boolean coinFound = false;
							boolean magnetOn = false;
							// Groups get magnetPower only while the hero is in MAGNET. It is
							// written every frame, so leaving MAGNET switches it off at once.
							if (hero.STATE == hero.MAGNET) {
								magnetOn = true;
							}
							// In hero state JUMP each coin pickup is worth 10, otherwise 2. The
							// amount is added once per group that reports a hit, so several groups
							// can add in the same frame.
							if (hero.STATE == hero.JUMP) {
								increCoin = 10;
							} else 
								increCoin = 2;
							
							// Example: in JUMP, hits reported by starGrp1 and starGrp2_d in one
							// frame add 10 + 10 = 20 coins.
							if (starGrp0.STATE != IDLE) {
								starGrp0.magnetPower = magnetOn;
								coinFound = starGrp0.checkCollision(hero.X, hero.Z, 1.0f, 1.0f);
								if (coinFound) {
									colStr = "STARGRP0 Col";
									CurrentCoins += increCoin;
									coinCollision = true;
								}
							}

							if (starGrp1.STATE != IDLE) {
								starGrp1.magnetPower = magnetOn;
								coinFound = starGrp1.checkCollision(hero.X, hero.Z, 1.0f, 1.0f);
								if (coinFound) {
									colStr = "STARGRP1 Col";
									CurrentCoins += increCoin;
									coinCollision = true;
								}
							}

							if (starGrp2.STATE != IDLE) {
								starGrp2.magnetPower = magnetOn;
								coinFound = starGrp2.checkCollision(hero.X, hero.Z, 1.0f, 1.0f);
								if ((coinFound)) {
									colStr = "STARGRP2 Col";
									CurrentCoins += increCoin;
									coinCollision = true;
								}
							}
							
							//_d: Duplicate char starts

							if (starGrp0_d.STATE != IDLE) {
								starGrp0_d.magnetPower = magnetOn;
								coinFound = starGrp0_d.checkCollision(hero.X, hero.Z, 1.0f, 1.0f);
								if (coinFound) {
									colStr = "STARGRP0_D Col";
									CurrentCoins += increCoin;
									coinCollision = true;
								}
							}

							if (starGrp1_d.STATE != IDLE) {
								starGrp1_d.magnetPower = magnetOn;
								coinFound = starGrp1_d.checkCollision(hero.X, hero.Z, 1.0f, 1.0f);
								if (coinFound) {
									colStr = "STARGRP1_D Col";
									CurrentCoins += increCoin;
									coinCollision = true;
								}
							}

							if (starGrp2_d.STATE != IDLE) {
								starGrp2_d.magnetPower = magnetOn;
								coinFound = starGrp2_d.checkCollision(hero.X, hero.Z, 1.0f, 1.0f);
								if ((coinFound)) {
									colStr = "STARGRP2_D Col";
									CurrentCoins += increCoin;
									coinCollision = true;
								}
							}
							
						}
						
						// Hurdle collision, skipped in hero states IDLE, INVISIBLE, COLLISION and NOCOLLISION
						if ((hero.STATE != hero.IDLE)
								 && (hero.STATE != hero.INVISIBLE)
								 && (hero.STATE != hero.COLLISION)
								 && (hero.STATE != hero.NOCOLLISION)){
								// The hero box is refreshed first so both hurdle checks test
								// against this frame's hero position.
								hero.setCollisionBox();
								// With || the SM2 check is skipped on frames where SM1 already
								// reports a hit, so SM2's colStr and vibration flags are not set
								// that frame.
								if((checkHurdlesSM1Collision() || checkExtraHurdlesSM2Collision())) {									
									hurdleCollision = true;
									hero.collisionState = true;
								}
								
								// Nothing in this class clears hurdleCollision, so after the first
								// hit disableBrake runs on every frame that passes the hero-state
								// guard.
								if (hurdleCollision == true) {
									disableBrake();
								}							 
						}
					}
				
					
		//------------------------------------------Hurdle movements end--------------------------------------------
					
					public void checkInput() {
					}

					/**
					 * Main state machine, one step per drawn frame; it never moves objects itself,
					 * only sets the hurdle start flags, the camera, the light and the hero's intro
					 * position.
					 */
					private void runMainSM() {
						switch(MAIN_STATE){

							case IDLE:
								if (startMainSM) {
									if(startCntDone == false) {
										MAIN_STATE = START_CNT;
									} else {
										MAIN_STATE = GAME_INTRO;
									}
									
									// Intro setup: the camera shifts to X = -4 and looks down the
									// road at Z = 26, the light follows that point, and the bike
									// is parked at Z = 27 in the centre lane until GAME_INTRO
									// moves it.
									camOrigRotZ = mCamera.getRotZ();
									camLookAtZ = 26.0f;
									mCamera.setLookAt(0.0f, -0.9f, camLookAtZ);
									mCamera.setX(-4.0f);
									directionalLight.setLookAt(0.0f, 0.0f, camLookAtZ);
									
									// 26 / 120 is about 0.2167, so 120 intro steps bring the
									// look-at point back to about Z = 0.
									camLookAtStep = camLookAtZ/120.0f;
									hero.heroBike.setZ(27.0f);
									zz1 = 0.0f;
									
									hero.heroBike.setX(0.0f);
									frameCnt = 0;
								} else {
									MAIN_STATE = IDLE;
								}
							break;

							case START_CNT: //Start Countdown
								
								if (!stopIntro){
										// Frames 1-30 show Display3, 31-60 Display2, 61-90
										// Display1, 91-105 DisplayGo, and frame 106 starts
										// GAME_INTRO, about 3.5 s at 30 fps.
										frameCnt++;
									
									if (frameCnt > 105) {
										MAIN_STATE = GAME_INTRO;
										frameCnt = 0;
										startCntDone = true;
										
										Display1 = false;
										Display2 = false;
										Display3 = false;
										DisplayGo =false;
										
									} else if (frameCnt > 90) {
										Display1 = false;
										Display2 = false;
										Display3 = false;
										DisplayGo =true;
									} else if (frameCnt > 60) {
										Display1 = true;
										Display2 = false;
										Display3 = false;
										DisplayGo =false;
									} else if (frameCnt > 30) {
										Display1 = false;
										Display2 = true;
										Display3 = false;
										DisplayGo =false;
									} else {
										Display1 = false;
										Display2 = false;
										Display3 = true;
										DisplayGo =false;
									}
								} else {
									// While stopIntro is set the countdown restarts from frame 0
									// every frame and no digit flag changes.
									MAIN_STATE = START_CNT;
									frameCnt = 0;
								}
							break;	
						
							case GAME_INTRO:
								frameCnt++;
								// Each step the look-at slides 0.2167 toward the camera, the
								// camera slides +0.0333 in X (about -4 to 0 over 120 frames) and
								// the bike rolls 0.1667 toward -Z, from 27 to about 7.
								camLookAtZ -= camLookAtStep;
								mCamera.setX(mCamera.getX() + 0.0333f);
								mCamera.setLookAt(0.0f, -0.9f, camLookAtZ);
								// The light dims by 0.00625 per frame for 60 frames (1.5 to 1.125)
								// and then brightens again at the same rate.
								if(frameCnt > 60) {
									directionalLight.setPower(directionalLight.getPower() + 0.00625f);
								} else {
									directionalLight.setPower(directionalLight.getPower() - 0.00625f);
								}
								
								directionalLight.setLookAt(0.0f, 0.0f, camLookAtZ);
								hero.heroBike.setZ(hero.heroBike.getZ() - 0.1667f);
								hero.heroBike.setX(0.0f);
								
								// On frame 121 the camera and light snap back to their resting
								// setup and the intro ends.
								if (frameCnt > 120){
									MAIN_STATE = BG_LOADING;
									mCamera.setPosition( 0.0f, yy, zz );
									mCamera.setLookAt( 0.0f, -0.9f, 0.0f );
									mCamera.setX(0.0f);
									directionalLight.setPower(1.5f);
									directionalLight.setLookAt(0.0f, 0.0f, 0.0f);
									frameCnt = 0;
								}
								break;
							
							case BG_LOADING:
								// One-frame pass-through; onDrawFrame skips collision checks in
								// this state.
								MAIN_STATE = START_SM1;
							break;
							
							case START_SM1:
								// With SM2enable set, START_SM2 follows on the next frame, so SM2
								// starts one frame after SM1.
								startHurdlesSM1();
								if (SM2enable) {
									MAIN_STATE = START_SM2;
								} else
									MAIN_STATE = WAIT;
							break;
							
							
							case START_SM2:
								firstIntroExtraChars = true;
								startExtraHurdlesSM2();
								MAIN_STATE = WAIT;
							break;
							
							case WAIT:
								// The checks are in priority order and the first match wins: hero
								// COLLISION, then restartGame, then SM1 finished, then the SM2 test.
								if (startMainSM){
									// If none of the tests matches, the SM2 test still passes
									// whenever SM2enable is true, so main alternates WAIT and
									// RESTART_SM2, re-raising SM2's start flag.
									if(hero.STATE == hero.COLLISION) // hero collided
										MAIN_STATE = COLLISION;
									else if(restartGame){
										gameOver = false;
										MAIN_STATE = GAMEOVER;
									}else if(hurdlesSM1done == true){
										   hurdlesSM1done = false;
										   MAIN_STATE = RESTART_SM1;
									}else if((extraHurdlesSM2done == true) || (SM2enable == true)){
										   extraHurdlesSM2done = false;
										   MAIN_STATE = RESTART_SM2;
									}else
										MAIN_STATE = WAIT;
								}else{
									// Only reached once startMainSM is cleared by GAMEOVER; both
									// hurdle machines are told to stop and main parks in IDLE
									// until startMainSM is raised again.
									stopHurdlesSM1();
									stopExtraHurdlesSM2();
									
									MAIN_STATE = IDLE;
								}
							break;
							
							case RESTART_SM1:
								startHurdlesSM1();
								MAIN_STATE = WAIT;
							break;
							
							case RESTART_SM2:
								startExtraHurdlesSM2();
								MAIN_STATE = WAIT;
							break;
							
							case COLLISION:
								// Waits until both hurdle machines have emptied the road; if a
								// life was used, the hero is reset and only SM1 is restarted
								// directly, while SM2 is re-armed by WAIT on a later frame.
								if((hurdlesSM1done == true) && (extraHurdlesSM2done == true) && hero.lifeActivated == true) {
									/* Life used: restart the hurdles */
									System.out.println("XLMoto gameworld3d hero.lifeActivated");
									
									lifeButEn = false;
									
									hurdlesSM1done = false;
									extraHurdlesSM2done = false;
									hero.lifeActivated = false;
									
									hero.init();
									
									// RESTART_SM1 raises SM1's start flag and returns to WAIT.
									MAIN_STATE = RESTART_SM1;
									
								} else if((hurdlesSM1done == true) && (extraHurdlesSM2done == true) && (hero.STATE != hero.COLLISION) && (hero.STATE != hero.LIFEACTIVATE) && !hero.lifeActivateState) {
									/* Now jump to Game Over */
									
									System.out.println("XLMoto gameworld3d hero.STATE != hero.COLLISION");
									// Game over needs both machines done, the hero out of
									// COLLISION and LIFEACTIVATE, and no pending life request.
									countEnd = false;
									hurdlesSM1done = false;
									extraHurdlesSM2done = false;
									gameOver = true;
									MAIN_STATE = GAMEOVER;
								}
							break;
							case GAMEOVER:
								// Restart branch: hero and background are reset and both hurdle
								// machines stopped; with startMainSM still set and startCntDone
								// true, the next IDLE frame goes straight to GAME_INTRO.
								if((gameOver == false) && (restartGame == true)){
									restartGame = false;
									lifeButEn = false;
									hero.init();
									
									gamebg.Stop();
									gamebg.Start();
									
									stopHurdlesSM1();
									stopExtraHurdlesSM2();
									
									setInvisible();
									System.out.println("SM: GAME RESTART");
									MAIN_STATE = IDLE;
								}
								else if((gameOver == false) && (VideoAdviewed == false)){
									// Quit branch: clearing startMainSM keeps main in IDLE,
									// because IDLE only leaves when startMainSM is set.
									startMainSM = false;
									MAIN_STATE = IDLE;
								}else if((VideoAdviewed == true)){
									// Revive branch: the hero is reset and SM1 restarted;
									// VideoAdviewed itself is left set by this code.
									hero.lifeActivated = false;
									hero.init();
									MAIN_STATE = RESTART_SM1;
								}
							break;
							
							default:
								MAIN_STATE = IDLE;
							break;
						}
					}
					
					/**
					 * These setters only change flags; the hurdle machines react on their next
					 * step.
					 */
					private void startHurdlesSM1() {
						startHurdlesSM1 = true;
					}
					
					private void startExtraHurdlesSM2() {
						startExtraHurdlesSM2 = true;
					}
					private void stopHurdlesSM1() {
						startHurdlesSM1 = false;
					}
					
					private void stopExtraHurdlesSM2() {
						startExtraHurdlesSM2 = false;
					}
					
					/**
					 * Distance chooses the style ranges: SM1 uses ids 0-14 up to 15000 and 0-33
					 * above, SM2 uses 0-14 up to 16000 and 15-33 above.
					 */
					public void setDistance(int distVal) {
						Distance = distVal;
					}
					/**
					 * Only latches brake requests; each machine applies its request on a later
					 * MOVING frame whose style has no freeze, then clears the latch.
					 */
					public void enableBrake(){
						enableBrakeSm1 = true;
						enableBrakeSm2 = true;
					}
					
					boolean enableBrakeSm1 = false, enableBrakeSm2 = false;
					
					/**
					 * Brakes the SM1 hurdles, coins and background; enableBrakeSm2 also brakes the
					 * background, so it receives enableBrake from each machine that applies a
					 * request.
					 */
					public void enableBrakeSm1(){
						car1.enableBrake();
						car2.enableBrake();
						van.enableBrake();
						jeep.enableBrake();
						bus.enableBrake();
						Ep1.enableBrake();
						starGrp0.enableBrake();
						starGrp1.enableBrake();
						starGrp2.enableBrake();
						gamebg.enableBrake();

					}
					
					public void enableBrakeSm2(){
						car1_d.enableBrake();
						car2_d.enableBrake();
						van_d.enableBrake();
						jeep_d.enableBrake();
						bus_d.enableBrake();
						Ep2.enableBrake();
						starGrp0_d.enableBrake();
						starGrp1_d.enableBrake();
						starGrp2_d.enableBrake();
						gamebg.enableBrake();
					}
					
					/**
					 * Releases the brake on all eighteen hurdle and coin holders of both machines
					 * and on the background in one call.
					 */
					public void disableBrake(){
						car1.disableBrake();
						car2.disableBrake();
						van.disableBrake();
						jeep.disableBrake();
						bus.disableBrake();
						Ep1.disableBrake();
						starGrp0.disableBrake();
						starGrp1.disableBrake();
						starGrp2.disableBrake();

						car1_d.disableBrake();
						car2_d.disableBrake();
						van_d.disableBrake();
						jeep_d.disableBrake();
						bus_d.disableBrake();
						Ep2.disableBrake();
						starGrp0_d.disableBrake();
						starGrp1_d.disableBrake();
						starGrp2_d.disableBrake();
						
						gamebg.disableBrake();
					}
						
					
					/**
					 * SM1 loop: IDLE waits for startHurdlesSM1, INTRO places one style, MOVING
					 * advances it until its end marker goes idle, FREEZE_FWD holds a freeze of
					 * either direction, and COLLISION rolls everything back until idle.
					 */
					private void runHurdlesSM1() {
						boolean speedup;
						
						switch(SM1_STATE){
							case IDLE:
								if (startHurdlesSM1) SM1_STATE = INTRO;
								else SM1_STATE = IDLE;
							break;
							
							case INTRO: {
								// Reseeding mixes the clock with the generator's own next output
								// so consecutive intros in the same millisecond still differ.
								rand.setSeed(System.currentTimeMillis() + rand.nextInt());
								
								rand.nextInt(4);
								int maxId = 33;
								int minId = 0;
								
								// nextInt(max - min + 1) + min is inclusive on both ends; below
								// 15000 it is nextInt(15), ids 0 to 14.
								if (Distance <= 15000) {
									maxId = 14;minId = 0;
								}
								
								currSM1styleId = rand.nextInt(maxId - minId + 1) + minId;
								currSM1styleName = gs.StyleObj[currSM1styleId].getStyleName();
								
								int col0NumCnt = 0, col1NumCnt = 0, col2NumCnt = 0;
								
								col0NumCnt = gs.StyleObj[currSM1styleId].getNumChars(COL0);
								col1NumCnt = gs.StyleObj[currSM1styleId].getNumChars(COL1);
								col2NumCnt = gs.StyleObj[currSM1styleId].getNumChars(COL2);
						
								// Start the new style behind the other state machine's end point if it is further away
								float bgOffset;
								// Places the new style behind SM2's end marker when that marker is
								// further than one strip away, so the two styles do not overlap.
								if (SM2_STATE == MOVING) {
									float ep2disZ = Ep2.hurdleObj3d.getZ();
									float ep2Dist;
									if (ep2disZ < 0.0f) {
										ep2Dist = -(ep2disZ);
									} else
										ep2Dist = 0.0f;	

									// Example: Ep2 at Z = -120 gives bgOffset 120, plus 10 is 130,
									// and a row-30 character lands at 0 - 30 * 0.9605 - 130 =
									// -158.815; with Ep2 at -50 the strip length 96.05 is used
									// instead.
									if(ep2Dist > BgHeight)
										bgOffset = ep2Dist;
									else 
										bgOffset = BgHeight;
								} else {
									bgOffset = BgHeight;
								}
								
								bgOffset += 10.0f;
								
								float maxZ1 = 0.0f;
								// Each column is placed only when the style has characters in it;
								// val ends up pointing at the shared ret array.
								if (col0NumCnt>0) {
									val = introduceChars(COL0, currSM1styleId, maxZ1, bgOffset);
								}

								if (col1NumCnt>0) {
									val = introduceChars(COL1, currSM1styleId, maxZ1, bgOffset);
								}
								
								if (col2NumCnt>0) {
									val = introduceChars(COL2, currSM1styleId, maxZ1, bgOffset);
								}
								
								firstCharName = gs.StyleObj[currSM1styleId]
										.getFirstCharName();
								
								lastCharName = gs.StyleObj[currSM1styleId]
										.getLastCharName();
								// FREEZE_BWD picks a trigger Z from 0 down to -5, any other style
								// from 2 to 7; the freeze fires when the first character's Z falls
								// inside [randZ, randZ + 1].
								if (currSM1styleName == FREEZE_BWD) {
									randZ = -rand.nextInt(6);
								} else {
									randZ = 2.0f + rand.nextInt(6);
								}
								

								// Only freeze styles track the first character; others take
								// pending brake requests instead.
								if((currSM1styleName == FREEZE_BWD) || (currSM1styleName == FREEZE_FWD)) {
									SM1hasFreeze = true;
								} else {
									SM1hasFreeze = false;
								}
								

								// Clears freeze state left by the previous style so a new trigger
								// can fire.
								freezeSM1 = false;
								freezeSM1done = false;
								colStr = "";
								SM1_STATE = MOVING;
							}
							break;
							
							
							case MOVING:
								if (startHurdlesSM1 == true) {
									
									// The end marker's state is copied only when the style's last
									// character is EP; otherwise lastCharState keeps its previous
									// value.
									if (lastCharName == EP) {																			
										lastCharZ = Ep1.hurdleObj3d.getZ();
										lastCharState = Ep1.state;
									}
									
									// The first character's Z is read from whichever vehicle the
									// style names first; Ep and coin groups are not tracked for
									// the trigger.
									if (SM1hasFreeze == true){
										if (firstCharName == CAR1) {
											firstCharZ = car1.hurdleObj3d.getZ();
										} else if (firstCharName == CAR2) {
											firstCharZ = car2.hurdleObj3d.getZ();
										} else if (firstCharName == VAN) {
											firstCharZ = van.hurdleObj3d.getZ();
										} else if (firstCharName == JEEP) {
											firstCharZ = jeep.hurdleObj3d.getZ();
										} else if (firstCharName == BUS) {
											firstCharZ = bus.hurdleObj3d.getZ();
										}
									} else {
										// A latched brake request is applied once and cleared.
										if(enableBrakeSm1) {
											enableBrakeSm1 = false;
											enableBrakeSm1();
										}
									}
									
									// Hurdles and coins speed up with the hero's fire boost unless
									// slow speed is forced.
									speedup = hero.fireActivate;
									if(EnableSlowSpeed)
										speedup = false;
									
									car1.doMovements(speedup);	
									car2.doMovements(speedup);
									van.doMovements(speedup);
									jeep.doMovements(speedup);
									bus.doMovements(speedup);
									Ep1.doMovements(speedup);
									
									starGrp0.doMovement(speedup);
									starGrp1.doMovement(speedup);
									starGrp2.doMovement(speedup);
									
									// End-marker completion is tested before collision, so a style
									// whose marker just went idle finishes even on a collision
									// frame.
									if(lastCharState == IDLE){
										startHurdlesSM1 = false;
										hurdlesSM1done = true;
										SM1_STATE = IDLE;
									}
									else if(hero.STATE == hero.COLLISION){ // hero collided
										// On a hero collision every SM1 object is set to reverse
										// and the COLLISION state keeps moving them until all are
										// idle.
										SM1_STATE = COLLISION;
										car1.setReverse();
										car2.setReverse();
										van.setReverse();
										jeep.setReverse();
										bus.setReverse();
										Ep1.setReverse();
										
										starGrp0.setReverse();
										starGrp1.setReverse();
										starGrp2.setReverse();
										
										frameCnt1 = 0;
									}
									else if(hero.fireActivate == false) {
										// Enters freeze either when this style's trigger window is
										// hit for the first time or when SM2 has already raised
										// freezeSM1; fire boost blocks both paths.
										if(((freezeSM1done == false) && SM1hasFreeze && (firstCharZ >= randZ) && (firstCharZ <= randZ + 1.0f)) || freezeSM1 == true) {
											// Only a trigger hit in this machine chooses the
											// freeze mode; a freeze requested by SM2 reuses the
											// mode SM2 stored in curFreezeMode.
											if(SM1hasFreeze && (firstCharZ >= randZ) && (firstCharZ <= randZ + 1.0f)) {
												curFreezeMode = currSM1styleName;
												freezeSM1done = true;
											}
									
											car1.setFreeze(curFreezeMode);
											car2.setFreeze(curFreezeMode);
											van.setFreeze(curFreezeMode);
											jeep.setFreeze(curFreezeMode);
											bus.setFreeze(curFreezeMode);
											Ep1.setFreeze(curFreezeMode);
											
											starGrp0.setFreeze(curFreezeMode);
											starGrp1.setFreeze(curFreezeMode);
											starGrp2.setFreeze(curFreezeMode);

											// Raising freezeSM2 makes SM2 freeze too on its next
											// MOVING frame, if it is moving and not boosted.
											freezeSM1 = true;
											freezeSM2 = true;
											frameCnt1 = 0;
											SM1_STATE = FREEZE_FWD;
										}
									}
								} else {
									/* Signal changement to IDLE state */
									car1.Stop();
									car2.Stop();
									van.Stop();
									jeep.Stop();
									bus.Stop();
									Ep1.Stop();
									starGrp0.Stop();
									starGrp1.Stop();
									starGrp2.Stop();
									
									// When startHurdlesSM1 is cleared during MOVING, every object
									// has been stopped and now gets one more update so it acts on
									// the stop; SM1 returns to IDLE without raising
									// hurdlesSM1done.
									car1.doMovements(false);
									car2.doMovements(false);
									van.doMovements(false);
									jeep.doMovements(false);
									bus.doMovements(false);
									Ep1.doMovements(false);
									starGrp0.doMovement(false);
									starGrp1.doMovement(false);
									starGrp2.doMovement(false);
									
									SM1_STATE = IDLE;
								}
							break;
							
							case FREEZE_FWD:
								// The count starts at 0 when the freeze begins, so more than 150
								// frames ends it, as the comment below says.
								frameCnt1++;
								if (startHurdlesSM1 == true) {
									// A freeze lasts at most 150 frames, about 5 s at the 30 fps
									// set in the constructor. It ends early if the hero turns on
									// fire or enters COLLISION.
									if((frameCnt1 > 150) || (hero.fireActivate == true) || (hero.STATE == hero.COLLISION)) {
										
										// Unfreezing resets every SM1 object and clears freezeSM1,
										// but leaves freezeSM2 for SM2 to clear itself.
										car1.resetFreeze();
										car2.resetFreeze();
										van.resetFreeze();
										jeep.resetFreeze();
										bus.resetFreeze();
										Ep1.resetFreeze();
										
										starGrp0.resetFreeze();
										starGrp1.resetFreeze();
										starGrp2.resetFreeze();

										freezeSM1 = false;
										SM1_STATE = MOVING;
									} else {
										// During the freeze objects still update each frame, with
										// the boost forced off.
										speedup = false;
										
										car1.doMovements(speedup);	
										car2.doMovements(speedup);
										van.doMovements(speedup);
										jeep.doMovements(speedup);
										bus.doMovements(speedup);
										Ep1.doMovements(speedup);
										
										starGrp0.doMovement(speedup);
										starGrp1.doMovement(speedup);
										starGrp2.doMovement(speedup);
										
									}
								} else {
										// A stop request during the freeze drops SM1 straight to
										// IDLE without resetting the freeze on its objects.
										SM1_STATE = IDLE;
								}
								
							break;

							case COLLISION: {
								// Collision rollback: every object keeps moving unboosted after
								// setReverse, and SM1 is done only when all nine report IDLE.
								frameCnt1++;
								speedup = false;
								
								car1.doMovements(speedup);
								car2.doMovements(speedup);
								van.doMovements(speedup);
								jeep.doMovements(speedup);
								bus.doMovements(speedup);
								Ep1.doMovements(speedup);
								starGrp0.doMovement(speedup);
								starGrp1.doMovement(speedup);
								starGrp2.doMovement(speedup);
								
								boolean allIdle = true;

								if (car1.state != IDLE)
									allIdle = false;
								if (car2.state != IDLE)
									allIdle = false;
								if (van.state != IDLE)
									allIdle = false;
								if (jeep.state != IDLE)
									allIdle = false;
								if (bus.state != IDLE)
									allIdle = false;

								if (Ep1.state != IDLE)
									allIdle = false;
								
								if (starGrp0.STATE != IDLE)
									allIdle = false;
								
								if (starGrp1.STATE != IDLE)
									allIdle = false;
								
								if (starGrp2.STATE != IDLE)
									allIdle = false;
								
								// Raising hurdlesSM1done lets main COLLISION decide between a life
								// restart and game over once SM2 is done too.
								if (allIdle) {
									startHurdlesSM1 = false;
									hurdlesSM1done = true;
									SM1_STATE = IDLE;
								}
							}
							break;	
							
							default:
							break;
						}
					
					}
					
					/**
					 * Places one column of an SM1 style; curZ is the base Z (always 0 from the
					 * intro) and BgH the offset behind the road, so a character's Z is curZ - row
					 * * per100 - BgH.
					 */
					private float[] introduceChars(int col, int curStyle, float curZ, float BgH) {
						int cnt, startRow;
						int id, charName, charRpath, startCol;
						int[] rval;
						float zpos;
						
						boolean speedup = false;
						
						// Character entries in a column are read in order from index 0; idx and id
						// always hold the same value.
						cnt = gs.StyleObj[curStyle].getNumChars(col);
						id = 0;
						
						for (int idx = 0; idx < cnt; idx++){
							rval = gs.StyleObj[curStyle].getChars(col, id);
							
							// Each entry is four ints: starting column, row, character name and a
							// path value passed to setStyle.
							startCol = rval[0];
							startRow = rval[1];
							charName = rval[2];
							charRpath = rval[3];
								
							// Example with bgOffset 106.05: a row-10 entry gets 0 - 10 * 0.9605 -
							// 106.05 = -115.655.
							zpos = curZ - (startRow) * per100 - BgH;
							
							ret[0] = zpos;
							ret[1] = charName;
								// Lanes sit at X -2.2, 0 and 2.2; a column value outside 0 to 2
								// keeps the colVal from the previous character.
								if (startCol == COL0) 
									colVal = col0Val;
								else if (startCol == COL1)
									colVal = col1Val;
								else if (startCol == COL2)
									colVal = col2Val;
								
								// Only an idle object is started, so if a style names the same
								// vehicle twice the second entry is skipped while the first is
								// still on the road.
								switch (charName) {
										
										case CAR1:
											if (car1.state == IDLE){
												car1.Start();
												car1.setStyle(charRpath);
												
												// Position is set after Start and setStyle, and
												// settranslatepos follows it so the holder picks up
												// the new position before its first movement.
												car1.hurdleObj3d.setPosition(colVal, 0.0f, zpos);
												car1.settranslatepos();
												
												car1.doMovements(speedup);
											}
												 
										break;
										case CAR2:
											if (car2.state == IDLE){
												car2.Start();
												car2.setStyle(charRpath);
											
												car2.hurdleObj3d.setPosition(colVal, 0.0f, zpos);
												car2.settranslatepos();
																					
												car2.doMovements(speedup);
											}
										break;
										
										case VAN:
											if (van.state == IDLE){
												van.Start();
												van.setStyle(charRpath);
												
												van.hurdleObj3d.setPosition(colVal, 0.0f, zpos);
												van.settranslatepos();
											
												van.doMovements(speedup);
											}
										break;
										
										case JEEP:
											if (jeep.state == IDLE){
												jeep.Start();
												jeep.setStyle(charRpath);
												
												jeep.hurdleObj3d.setPosition(colVal, 0.0f, zpos);
												jeep.settranslatepos();
											
												jeep.doMovements(speedup);
											}
										break;
										
										case BUS:
											if (bus.state == IDLE){
												bus.Start();
												bus.setStyle(charRpath);
												
												bus.hurdleObj3d.setPosition(colVal, 0.0f, zpos);
												bus.settranslatepos();				
												bus.doMovements(speedup);
											}
										break;
										
										case EP:
											if (Ep1.state == IDLE){
												Ep1.Start();
												Ep1.setStyle(charRpath);
												
												// The end marker rides one unit above the road,
												// unlike the vehicles at Y = 0.
												Ep1.hurdleObj3d.setPosition(colVal, 1.0f, zpos);
												Ep1.settranslatepos();
												
												Ep1.doMovements(speedup);
											}
										break;
										
										case STARGRP0:
											if (starGrp0.STATE == IDLE) {
												
												// A coin group is laid out from this lane and Z in
												// the COINRECT pattern before it starts.
												starGrp0.initStyle(colVal, zpos, starGrp0.COINRECT);
												
												starGrp0.Start();
												starGrp0.doMovement(speedup);
											}
											break;
											
										case STARGRP1:
											if (starGrp1.STATE == IDLE) {
												
												starGrp1.initStyle(colVal, zpos, starGrp1.COINRECT);
												
												starGrp1.Start();
												starGrp1.doMovement(speedup);
											}
											break;
											
										case STARGRP2:
											if (starGrp2.STATE == IDLE) {
												
												starGrp2.initStyle(colVal, zpos, starGrp2.COINRECT);
												
												starGrp2.Start();
												starGrp2.doMovement(speedup);
											}
											break;
										
										default:
										break;

									}
								id++;
						}
				
						// This returns the shared field ret, so every call hands back the same
						// array. It ends up holding the last character's Z and name.
						return ret;
						 
					}

					
					/**
					 * SM2 loop, the mirror of SM1 for the _d set; it differs in the style id
					 * range, the extra rule against repeating SM1's style and the placement of its
					 * first style.
					 */
					private void runExtraHurdlesSM2() {
						boolean speedup;
						
						switch(SM2_STATE){
							case IDLE:
								if (startExtraHurdlesSM2){
									SM2_STATE = INTRO;
								}
								else
									SM2_STATE = IDLE;
							break;
							
							case INTRO: {
								// Reseeded from the clock plus the generator's own output, as in
								// SM1's intro.
								rand.setSeed(System.currentTimeMillis() + rand.nextInt());
								
								rand.nextInt(4);
								int minId, maxId;
								
								minId = 0;maxId = 14;
								
								// Past 16000 SM2 switches to ids 15-33 only; up to that it uses
								// 0-14.
								if (Distance > 16000) {
									minId = 15;
									maxId = 33;
								} 

								currSM2styleId = rand.nextInt(maxId - minId + 1) + minId;
								currSM2styleName = gs.StyleObj[currSM2styleId]
										.getStyleName();
								
								if((currSM2styleName == FREEZE_BWD) || (currSM2styleName == FREEZE_FWD)) {
									// A freeze style is re-rolled to any id from 0 to 27 with no
									// further test, so the new id may again be a freeze style or
									// match SM1's.
									currSM2styleId = rand.nextInt(28);
								} else {
									// avoid running the same style as the first state machine
									if (currSM2styleId == currSM1styleId) {
										// Example: SM1 on style 7 and SM2 rolling 7 gives 6; both
										// on 0 gives 1.
										if (currSM2styleId != 0) currSM2styleId--;
										else currSM2styleId++;
									}
								}
								
								// The name is read again because the id may have changed above.
								currSM2styleName = gs.StyleObj[currSM2styleId]
										.getStyleName();
							
								int col0NumCnt = gs.StyleObj[currSM2styleId].getNumChars(COL0);
								int col1NumCnt = gs.StyleObj[currSM2styleId].getNumChars(COL1);
								int col2NumCnt = gs.StyleObj[currSM2styleId].getNumChars(COL2);
							
							float bgOffset;
							
							if(firstIntroExtraChars == true) {
								firstIntroExtraChars = false;
								// First SM2 style after START_SM2 starts two strips back: 2 *
								// 96.05 + 10 = 202.1.
								bgOffset = BgHeight * 2;
							} else if(SM1_STATE == MOVING) {
								// Later styles go behind SM1's end marker when it is further than
								// one strip away, the same rule SM1 uses with Ep2.
								float ep1disZ = Ep1.hurdleObj3d.getZ();
								float ep1Dist;
								if (ep1disZ < 0.0f) {
									ep1Dist = -(ep1disZ);
								} else
									ep1Dist = 0.0f;	

								if(ep1Dist > BgHeight)
									bgOffset = ep1Dist;
								else 
									bgOffset = BgHeight;
							} else {
								bgOffset = BgHeight;
							}
							
							bgOffset += 10.0f;
							float maxZ1 = 0.0f;
							
							// Each non-empty column is placed; Extraval ends up pointing at the
							// shared Extraret array.
							if (col0NumCnt>0) {
								Extraval = introduceExtraChars(COL0, currSM2styleId, maxZ1, bgOffset);
							}
							
							if (col1NumCnt>0) {
								Extraval = introduceExtraChars(COL1, currSM2styleId, maxZ1, bgOffset);
							}
							
							if (col2NumCnt>0) {
								Extraval = introduceExtraChars(COL2, currSM2styleId, maxZ1, bgOffset);
							}
							
							ExtrafirstCharName = gs.StyleObj[currSM2styleId]
									.getFirstCharName();
							
							ExtralastCharName = gs.StyleObj[currSM2styleId]
									.getLastCharName();

							// Same trigger windows as SM1: 0 to -5 for FREEZE_BWD, 2 to 7
							// otherwise.
							if (currSM2styleName == FREEZE_BWD) {
								ExtraRandZ = -rand.nextInt(6);
							} else {
								ExtraRandZ = 2.0f + rand.nextInt(6);
							}
							
							if((currSM2styleName == FREEZE_BWD) || (currSM2styleName == FREEZE_FWD)) {
								SM2hasFreeze = true;
							} else {
								SM2hasFreeze = false;
							}
							
							freezeSM2 = false;
							freezeSM2done = false;
							colStr = "";
							SM2_STATE = MOVING;
							}
								break;
							
							case MOVING:
								if (startExtraHurdlesSM2 == true) {
									
									// SM2 completion is read from Ep2, and only when the style's
									// last character is EP.
									if (ExtralastCharName == EP) {																			
										ExtralastCharZ = Ep2.hurdleObj3d.getZ();
										ExtralastCharState = Ep2.state;
									}
									
									// The first character's Z is read from the _d vehicle the
									// style names first.
									if (SM2hasFreeze == true){
										if (ExtrafirstCharName == CAR1) {
											ExtrafirstCharZ = car1_d.hurdleObj3d.getZ();
										} else if (ExtrafirstCharName == CAR2) {
											ExtrafirstCharZ = car2_d.hurdleObj3d.getZ();
										} else if (ExtrafirstCharName == VAN) {
											ExtrafirstCharZ = van_d.hurdleObj3d.getZ();
										} else if (ExtrafirstCharName == JEEP) {
											ExtrafirstCharZ = jeep_d.hurdleObj3d.getZ();
										} else if (ExtrafirstCharName == BUS) {
											ExtrafirstCharZ = bus_d.hurdleObj3d.getZ();
										}
									} else {
										// A latched brake request is applied to the SM2 set once
										// and cleared.
										if(enableBrakeSm2) {
											enableBrakeSm2 = false;
											enableBrakeSm2();
										}
									}
									
									speedup = hero.fireActivate;
									if(EnableSlowSpeed)
										speedup = false;
									
									car1_d.doMovements(speedup);	
									car2_d.doMovements(speedup);
									van_d.doMovements(speedup);
									jeep_d.doMovements(speedup);
									bus_d.doMovements(speedup);
									Ep2.doMovements(speedup);
									
									starGrp0_d.doMovement(speedup);
									starGrp1_d.doMovement(speedup);
									starGrp2_d.doMovement(speedup);
									
									// End-marker completion wins over collision on the same frame,
									// as in SM1.
									if(ExtralastCharState == IDLE) {
										startExtraHurdlesSM2 = false;
										extraHurdlesSM2done = true;
										SM2_STATE = IDLE;
									}
									else if(hero.STATE == hero.COLLISION){ // hero collided
										SM2_STATE = COLLISION;
										car1_d.setReverse();
										car2_d.setReverse();
										van_d.setReverse();
										jeep_d.setReverse();
										bus_d.setReverse();
										Ep2.setReverse();
										
										starGrp0_d.setReverse();
										starGrp1_d.setReverse();
										starGrp2_d.setReverse();
										
										frameCnt2 = 0;
									}
									else if(hero.fireActivate == false) {
										// Enters freeze on SM2's own trigger or on a request
										// raised by SM1 through freezeSM2.
										if(((freezeSM2done == false) && SM2hasFreeze && (ExtrafirstCharZ >= ExtraRandZ) && (ExtrafirstCharZ <= ExtraRandZ + 1.0f)) || freezeSM2 == true) {
											if(SM2hasFreeze && (ExtrafirstCharZ >= ExtraRandZ) && (ExtrafirstCharZ <= ExtraRandZ + 1.0f)) {
												
												// Overwrites the shared mode, so SM1, if it freezes
												// from this request, uses SM2's style name.
												curFreezeMode = currSM2styleName;
												freezeSM2done = true;
											}
											
											car1_d.setFreeze(curFreezeMode);
											car2_d.setFreeze(curFreezeMode);
											van_d.setFreeze(curFreezeMode);
											jeep_d.setFreeze(curFreezeMode);
											bus_d.setFreeze(curFreezeMode);
											Ep2.setFreeze(curFreezeMode);
											
											starGrp0_d.setFreeze(curFreezeMode);
											starGrp1_d.setFreeze(curFreezeMode);
											starGrp2_d.setFreeze(curFreezeMode);
											
											freezeSM2 = true;
											// Raising freezeSM1 asks SM1 to join the freeze on its
											// next MOVING frame.
											freezeSM1 = true;
											frameCnt2 = 0;
											SM2_STATE = FREEZE_FWD;
										}
									}
								} else {
									/* Signal changement to IDLE state */
									car1_d.Stop();
									car2_d.Stop();
									van_d.Stop();
									jeep_d.Stop();
									bus_d.Stop();
									Ep2.Stop();
									starGrp0_d.Stop();
									starGrp1_d.Stop();
									starGrp2_d.Stop();
									
									// After a stop request every SM2 object gets one more update
									// so it acts on the stop; SM2 returns to IDLE without raising
									// extraHurdlesSM2done.
									car1_d.doMovements(false);
									car2_d.doMovements(false);
									van_d.doMovements(false);
									jeep_d.doMovements(false);
									bus_d.doMovements(false);
									Ep2.doMovements(false);
									starGrp0_d.doMovement(false);
									starGrp1_d.doMovement(false);
									starGrp2_d.doMovement(false);
									
									SM2_STATE = IDLE;
								}
							break;
							
							case FREEZE_FWD:
								frameCnt2++;
								if (startExtraHurdlesSM2 == true) {
									// Same 150-frame limit and early exits as SM1's freeze.
									if((frameCnt2 > 150) || (hero.fireActivate == true) || (hero.STATE == hero.COLLISION)) {
										
										car1_d.resetFreeze();
										car2_d.resetFreeze();
										van_d.resetFreeze();
										jeep_d.resetFreeze();
										bus_d.resetFreeze();
										Ep2.resetFreeze();
										
										starGrp0_d.resetFreeze();
										starGrp1_d.resetFreeze();
										starGrp2_d.resetFreeze();

										// Clears only SM2's freeze flag; freezeSM1 is left for
										// SM1.
										freezeSM2 = false;
										SM2_STATE = MOVING;
									} else {
										speedup = false;
										
										car1_d.doMovements(speedup);	
										car2_d.doMovements(speedup);
										van_d.doMovements(speedup);
										jeep_d.doMovements(speedup);
										bus_d.doMovements(speedup);
										Ep2.doMovements(speedup);
										
										starGrp0_d.doMovement(speedup);
										starGrp1_d.doMovement(speedup);
										starGrp2_d.doMovement(speedup);
										
									}
								} else {
									SM2_STATE = IDLE;
								}
								
							break;

							
							case COLLISION: {
								frameCnt2++;
								speedup = false;
								
								car1_d.doMovements(speedup);
								car2_d.doMovements(speedup);
								van_d.doMovements(speedup);
								jeep_d.doMovements(speedup);
								bus_d.doMovements(speedup);
								Ep2.doMovements(speedup);
								starGrp0_d.doMovement(speedup);
								starGrp1_d.doMovement(speedup);
								starGrp2_d.doMovement(speedup);
								
								boolean allIdle = true;

								if (car1_d.state != IDLE)
									allIdle = false;
								if (car2_d.state != IDLE)
									allIdle = false;
								if (van_d.state != IDLE)
									allIdle = false;
								if (jeep_d.state != IDLE)
									allIdle = false;
								if (bus_d.state != IDLE)
									allIdle = false;

								if (Ep2.state != IDLE)
									allIdle = false;
								
								if (starGrp0_d.STATE != IDLE)
									allIdle = false;
								
								if (starGrp1_d.STATE != IDLE)
									allIdle = false;
								
								if (starGrp2_d.STATE != IDLE)
									allIdle = false;
								
								// All nine SM2 objects idle after a collision marks SM2 done for
								// main COLLISION.
								if (allIdle) {
									startExtraHurdlesSM2 = false;
									extraHurdlesSM2done = true;
									SM2_STATE = IDLE;
								}
							}
							break;	
							
							default:
							break;
						}

	}
					
					/**
					 * Same placement as introduceChars, Z = curZ - row * per100 - BgH, but it
					 * starts the _d objects, Ep2 and the _d coin groups and writes Extraret.
					 */
					private float[] introduceExtraChars(int col, int curStyle, float curZ, float BgH) {
						int cnt, startRow;
						int id, charName, charRpath, startCol;
						int[] rval;
						float zpos;
						
						boolean speedup = false;
						
						cnt = gs.StyleObj[curStyle].getNumChars(col);
						id = 0;
						
						for (int idx = 0; idx < cnt; idx++){
							rval = gs.StyleObj[curStyle].getChars(col, id);
							
							startCol = rval[0];
							startRow = rval[1];
							charName = rval[2];
							charRpath = rval[3];
								
							// With bgOffset 202.1 a row-20 entry lands at 0 - 20 * 0.9605 - 202.1
							// = -221.31.
							zpos = curZ - (startRow) * per100 - BgH;
							
							Extraret[0] = zpos;
							Extraret[1] = charName;
								if (startCol == COL0) 
									colVal = col0Val;
								else if (startCol == COL1)
									colVal = col1Val;
								else if (startCol == COL2)
									colVal = col2Val;
								
								switch (charName) {
										
										case CAR1:
											if (car1_d.state == IDLE){
												car1_d.Start();
												car1_d.setStyle(charRpath);
												
												car1_d.hurdleObj3d.setPosition(colVal, 0.0f, zpos);
												car1_d.settranslatepos();
												car1_d.doMovements(speedup);
											}
												 
										break;
										case CAR2:
											if (car2_d.state == IDLE){
												car2_d.Start();
												car2_d.setStyle(charRpath);
											
												car2_d.hurdleObj3d.setPosition(colVal, 0.0f, zpos);
												car2_d.settranslatepos();
												car2_d.doMovements(speedup); 
											}
										break;
										
										case VAN:
											if (van_d.state == IDLE){
												van_d.Start();
												van_d.setStyle(charRpath);
												
												van_d.hurdleObj3d.setPosition(colVal, 0.0f, zpos);
												van_d.settranslatepos();
												van_d.doMovements(speedup);
											}
										break;
										
										case JEEP:
											if (jeep_d.state == IDLE){
												jeep_d.Start();
												jeep_d.setStyle(charRpath);
												
												jeep_d.hurdleObj3d.setPosition(colVal, 0.0f, zpos);
												jeep_d.settranslatepos();
												jeep_d.doMovements(speedup);
											}
										break;
										
										case BUS:
											if (bus_d.state == IDLE){
												bus_d.Start();
												bus_d.setStyle(charRpath);
												
												bus_d.hurdleObj3d.setPosition(colVal, 0.0f, zpos);
												bus_d.settranslatepos();				
													bus_d.doMovements(speedup);
											}
										break;
										
										case EP:
											if (Ep2.state == IDLE){
												Ep2.Start();
												Ep2.setStyle(charRpath);
												
												// Ep2 rides one unit up, like Ep1.
												Ep2.hurdleObj3d.setPosition(colVal, 1.0f, zpos);
												Ep2.settranslatepos();	
												Ep2.doMovements(speedup);
											}
										break;
										
										case STARGRP0:
											if (starGrp0_d.STATE == IDLE) {
												
												starGrp0_d.initStyle(colVal, zpos, starGrp0_d.COINRECT);
												
												starGrp0_d.Start();
												
												starGrp0_d.doMovement(speedup);
											}
											break;
											
										case STARGRP1:
											if (starGrp1_d.STATE == IDLE) {
												
												starGrp1_d.initStyle(colVal, zpos, starGrp1_d.COINRECT);
												
												starGrp1_d.Start();
											
												starGrp1_d.doMovement(speedup);
											}
											break;
											
										case STARGRP2:
											if (starGrp2_d.STATE == IDLE) {
												
												starGrp2_d.initStyle(colVal, zpos, starGrp2_d.COINRECT);
												
												starGrp2_d.Start();
												
												starGrp2_d.doMovement(speedup);
											}
											break;
											
										default:
										break;
	
									}
								id++;
						}
				
						return Extraret;
					}
	
	/**
	 * Only has an effect before initScene, since initHero reads bikeID once.
	 */
	public void setBikeId(int id) {
			bikeID = id;
	}

	/**
	 * Tests the five SM1 vehicles against the hero box; the end marker and coin groups are not
	 * tested here.
	 */
	public boolean checkHurdlesSM1Collision() {
		boolean retCol = false;
		
		// Nothing is tested while SM1 is IDLE, even if an object is still visible.
		if (SM1_STATE != IDLE) {
			
			if (car1.state != IDLE) {
				// Only a vehicle whose Z lies strictly between 0 and 10 is tested, and its box is
				// rebuilt just before the test.
				if (car1.Z > 0.0f  && car1.Z < 10.0f) {
					car1.setCollisionBox();
					if (car1.collisonBox
							.intersectsWith(hero.heroCollisonBox)) {
							// All five are checked without stopping at the first hit, so with
							// several hits colStr keeps the last in the order car1, car2, van,
							// jeep, bus.
							colStr = "CAR1 col";
							
							callVibration = true;
							callShake = true;
							
							retCol = true;
					}
				}
			} 
			
			if (car2.state != IDLE) {
				if (car2.Z > 0.0f && car2.Z < 10.0f) {
					car2.setCollisionBox();
					if(car2.collisonBox
							.intersectsWith(hero.heroCollisonBox)) {
							colStr = "CAR2 col";
							
							retCol = true;
							
							callVibration = true;
							callShake = true;
					}
				}
			} 
			
			if (van.state != IDLE) {
				if (van.Z > 0.0f && van.Z < 10.0f) {
					van.setCollisionBox();
					if(van.collisonBox
							.intersectsWith(hero.heroCollisonBox)) {
							colStr = "van col";
							
							retCol = true;
							
							callVibration = true;
							callShake = true;
					}
				}
			} 

			if (jeep.state != IDLE) {
				if (jeep.Z > 0.0f && jeep.Z < 10.0f) {
					jeep.setCollisionBox();
					if(jeep.collisonBox
							 .intersectsWith(hero.heroCollisonBox)) {
							colStr = "jeep col";
							
							retCol = true;	
							
							callVibration = true;
							callShake = true;
					}
				}
			} 
			
			if (bus.state != IDLE) {
				if (bus.Z > 0.0f && bus.Z < 10.0f) {
					bus.setCollisionBox();
					if(bus.collisonBox
							.intersectsWith(hero.heroCollisonBox)) {
							colStr = "bus col";
							retCol = true;
							
							callVibration = true;
							callShake = true;
					}
				}
			}
		}
		// True if any SM1 vehicle in range overlaps the hero box.
		return retCol;
	}
	
	/**
	 * Same test for the five SM2 vehicles, gated on SM2 not being IDLE.
	 */
	public boolean checkExtraHurdlesSM2Collision() {
		boolean retCol = false;
		if (SM2_STATE != IDLE) {
			
			if (car1_d.state != IDLE) {
				if (car1_d.Z > 0.0f  && car1_d.Z < 10.0f) {
					car1_d.setCollisionBox();
					if (car1_d.collisonBox
							.intersectsWith(hero.heroCollisonBox)) {
							colStr = "CAR1_D col";
							retCol = true;
							
							callVibration = true;
							callShake = true;
					}
				}
			} 
				
			if (car2_d.state != IDLE) {
				if (car2_d.Z > 0.0f && car2_d.Z < 10.0f) {
					car2_d.setCollisionBox();
					if(car2_d.collisonBox
							.intersectsWith(hero.heroCollisonBox)) {
							colStr = "CAR2_D col";
							
							retCol = true;
							
							callVibration = true;
							callShake = true;
					}
				}
			} 
			
			if (van_d.state != IDLE) {
				if (van_d.Z > 0.0f && van_d.Z < 10.0f) {
					van_d.setCollisionBox();
					if(van_d.collisonBox
							.intersectsWith(hero.heroCollisonBox)) {
							colStr = "van_D col";
							
							retCol = true;
							
							callVibration = true;
							callShake = true;
					}
				}
			} 

			if (jeep_d.state != IDLE) {
				if (jeep_d.Z > 0.0f && jeep_d.Z < 10.0f) {
					jeep_d.setCollisionBox();
					if(jeep_d.collisonBox
							 .intersectsWith(hero.heroCollisonBox)) {
							colStr = "jeep_D col";
							
							retCol = true;	
							
							callVibration = true;
							callShake = true;
					}
				}
			} 
			
			if (bus_d.state != IDLE) {
				if (bus_d.Z > 0.0f && bus_d.Z < 10.0f) {
					bus_d.setCollisionBox();
					if(bus_d.collisonBox
							.intersectsWith(hero.heroCollisonBox)) {
							colStr = "bus_D col";
							retCol = true;
							
							callVibration = true;
							callShake = true;
					}
				}
			}
		}
		// True if any SM2 vehicle in range overlaps the hero box.
		return retCol;
	}
	
	/**
	 * Each holder first releases its own objects through nullObjects and is then dropped; the null
	 * checks let this run more than once.
	 */
	public void nullObjects() {
		
		if (hero != null) {
			hero.nullImage();
			hero = null;
		}

		if (gs != null) {
			gs.nullObjects();
			gs = null;
		}
		
		if (randForPer != null) {
			randForPer = null;
		}
		if (rand != null) {
			rand = null;
		}
		
		// The coin template is only dropped, since it has no holder of its own.
		if (starMain != null) {
			starMain = null;
		}

		if (car1 != null) {
			car1.nullObjects();
			car1 = null;
		}
		if (car2 != null) {
			car2.nullObjects();
			car2 = null;
		}
		if (van != null) {
			van.nullObjects();
			van = null;
		}
		if (jeep != null) {
			jeep.nullObjects();
			jeep = null;
		}
		if (bus != null) {
			bus.nullObjects();
			bus = null;
		}
		if (Ep1 != null) {
			Ep1.nullObjects();
			Ep1 = null;
		}
		if (starGrp0 != null) {
			starGrp0.nullObjects();
			starGrp0 = null;
		}
		if (starGrp1 != null) {
			starGrp1.nullObjects();
			starGrp1 = null;
		}
		if (starGrp2 != null) {
			starGrp2.nullObjects();
			starGrp2 = null;
		}
		
		if (car1_d != null) {
			car1_d.nullObjects();
			car1_d = null;
		}
		if (car2_d != null) {
			car2_d.nullObjects();
			car2_d = null;
		}
		if (van_d != null) {
			van_d.nullObjects();
			van_d = null;
		}
		if (jeep_d != null) {
			jeep_d.nullObjects();
			jeep_d = null;
		}
		if (bus_d != null) {
			bus_d.nullObjects();
			bus_d = null;
		}
		if (Ep2 != null) {
			Ep2.nullObjects();
			Ep2 = null;
		}
		if (starGrp0_d != null) {
			starGrp0_d.nullObjects();
			starGrp0_d = null;
		}
		if (starGrp1_d != null) {
			starGrp1_d.nullObjects();
			starGrp1_d = null;
		}
		if (starGrp2_d != null) {
			starGrp2_d.nullObjects();
			starGrp2_d = null;
		}
		
		// The background holder is released last, after all hurdles and coin groups.
		if (gamebg != null) {
			gamebg.nullObjects();
			gamebg = null;
		}
	}
		
}
