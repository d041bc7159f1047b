/*
 * Scrolls the race backdrop: two strips of the current backdrop slide along Z each frame and
 * leapfrog, and after a set number of wraps a tunnel strip carries the view into a randomly chosen
 * next backdrop. The game calls init, which calls Start, once the strip objects and BgH exist. It
 * then calls doMovements every frame with whether the player accelerates; that ramps speedVal and
 * the speedometer value, then steps the state machine. The state field moves from a loop state for
 * a backdrop, to a backdrop-to-tunnel state, to a tunnel-to-backdrop state, and back to a loop.
 * Stop returns to IDLE with only the first city pair shown, and enableBrake/disableBrake toggle a
 * flag that cuts speed inside the per-frame moves.
 */
package syvilin.racewithmoto;

import android.content.Context;

import java.util.Random;

import rajawali.BaseObject3D;
import rajawali.renderer.RajawaliRenderer;

public class GameBgclass extends RajawaliRenderer{
	/**
	 * Length of one strip along Z: the distance a strip travels before it wraps or a transition
	 * step fires, and the gap kept between a strip and the one placed behind it.
	 */
	float BgH;
	/**
	 * One tunnel strip shared by every backdrop; it is made visible when a loop hands over and
	 * hidden again when the tunnel exits or hideBgs runs.
	 */
	BaseObject3D TunnelStrip1;
	/**
	 * Each backdrop has two strips that leapfrog in its loop state; only the first strip of a pair
	 * is moved during tunnel transitions.
	 */
	BaseObject3D CityStrip1;
	BaseObject3D CityStrip2;
	BaseObject3D BridgeStrip1;
	BaseObject3D BridgeStrip2;
	BaseObject3D SuvanaStrip1;
	BaseObject3D SuvanaStrip2;
	BaseObject3D PipeStrip1;
	BaseObject3D PipeStrip2;
	BaseObject3D City1Strip1;
	BaseObject3D City1Strip2;
	Random rand;
	/**
	 * Z distance added to every moving strip per frame; doMovements ramps it between LowSpeedVal
	 * and HighSpeedVal, and the update methods divide it while braking.
	 */
	float speedVal;

	/**
	 * Values of state: 1–5 loop backdrop n, 6–10 leave backdrop n into the tunnel, 11–15 leave the
	 * tunnel into backdrop n, where backdrop n is index n-1 from bgCheck.
	 */
	final int IDLE = 0;
	//Normal Loop
	final int BG1LOOP = 1;
	final int BG2LOOP	= 2;
	final int BG3LOOP	= 3;
	final int BG4LOOP	= 4;
	final int BG5LOOP	= 5;
	//Normal to Tunnel
	final int BG1TUN1TRANS = 6;
	final int BG2TUN1TRANS = 7;
	final int BG3TUN1TRANS = 8;
	final int BG4TUN1TRANS = 9;
	final int BG5TUN1TRANS = 10;
	//Tunnel to Normal
	final int TUN1BG1TRANS = 11;
	final int TUN1BG2TRANS = 12;
	final int TUN1BG3TRANS = 13;
	final int TUN1BG4TRANS = 14;
	final int TUN1BG5TRANS = 15;

	/**
	 * History read by bgCheck to keep consecutive backdrop picks apart; bgCheck overwrites all
	 * five with each result.
	 */
	int lastSM1styleId0 = 0;
	int lastSM1styleId1 = 0;
	int lastSM1styleId2 = 0;
	int lastSM1styleId3 = 0;
	int lastSM1styleId4 = 0;
	int currSM1styleId = 0;

	int state = IDLE;
	boolean startRunning = false;
	boolean collisiondetected = false;

	/**
	 * bgCnt counts full cycles of the current pair and is compared with TotbgCnt to decide when
	 * the tunnel starts.
	 */
	int bgCnt = 0;
	int TotbgCnt = 0;
	float curZ1 = 0;
	float curZ2 = 0;
	int nxtStrip = 0;
	boolean startBgLoading = false;
	boolean bgLoadingDone = false;
	/**
	 * Replaced in init before any movement happens.
	 */
	float HighSpeedVal =2;
	float LowSpeedVal = 1;
	boolean speeddown = false;
	boolean speedUpEn = false;
	float SpeedDownStepSizeZ = 0;
	float upStep = 0;
	float downStep = 0;
	float speedometerVal = 0;
	float upSpeed = 0;
	float downSpeed = 0;
	boolean brakeDisable = false;
	boolean brakeEnable = false;
	float highspeed = 120;
	float lowspeed = 60;

	public GameBgclass(Context context) {
		super(context);
		bgLoadingDone = false;
	}
	/**
	 * Must run after the strip objects and BgH are assigned, because Start positions CityStrip1/2
	 * at once.
	 */
	public void init(){
		HighSpeedVal = 1.65f;
		LowSpeedVal = .65f;

		speedometerVal = lowspeed;
		// Speedometer moves (120 - 60)/120 = 0.5 per accelerating call and 60/60 = 1 per slowing
		// call.
		upSpeed = (highspeed - lowspeed) /120;
		downSpeed = (highspeed - lowspeed) /60;

		// upStep = (1.65 - 0.65)/120 ≈ 0.0083, so reaching top speed takes 120 accelerating calls;
		// downStep ≈ 0.0167 brings it back in 60.
		upStep = (HighSpeedVal - LowSpeedVal) / 120;
		downStep = (HighSpeedVal - LowSpeedVal) / 60;
		speeddown = false;
		speedUpEn = false;
		speedVal = LowSpeedVal;
		SpeedDownStepSizeZ = LowSpeedVal/2;
		if(rand != null){
			rand = null;
		}
		// The seed is set again from the clock before each later draw.
		rand = new Random();
		Start();
	}
	/**
	 * Shows the first city pair at the start layout; state stays IDLE until the next doMovements
	 * call sees startRunning and enters BG1LOOP.
	 */
	public void Start(){
		startRunning = true;
		setBgVisible(BG1LOOP);
	}
	public void Stop(){
		startRunning = false;
		hideBgs();
		state = IDLE;
	}
	/**
	 * Per-frame entry point: nudges speedVal and the speedometer one step toward their high or low
	 * limits, then advances the scene. A step can cross a limit for one frame, and the next call
	 * clamps it.
	 */
	public void doMovements(boolean speedup){
		speedUpEn = speedup;
		
		if(speedUpEn){
			if(speedVal < HighSpeedVal){
				speedVal += upStep;
			}
			else{
				speedVal = HighSpeedVal;
			}
			// The speedometer caps at 102 rather than highspeed: from 60 at 0.5 per call that is
			// 84 accelerating calls, and the fall back to 60 at 1 per call takes 42.
			if(speedometerVal < 102 ){
				speedometerVal += upSpeed;
			}
			else{
				speedometerVal = 102;
			}
		}
		else{
			if(speedVal > LowSpeedVal ){
				speedVal -= downStep;

			}
			else{
				speedVal = LowSpeedVal;
			}
			
			if(speedometerVal > 60 ){
				speedometerVal -= downSpeed;
			}
			else{
				speedometerVal = 60;
			}
		}
		runstateMachine();
	}
	/**
	 * Raises speeddown only while the scene is running (state not IDLE); resetsetSpeedUpDown
	 * clears it.
	 */
	public void setSpeedUpDown(){
		if(state != IDLE)
		{
			speeddown = true;
		}		
	}
	public void resetsetSpeedUpDown(){
		speeddown = false;
	}

	/**
	 * Shows both strips of the given backdrop and snaps them to the start layout: first at Z 0,
	 * second one strip length behind at -BgH. It hides nothing else, and values outside 1–5 do
	 * nothing.
	 */
	private void setBgVisible(int Loop){
		switch(Loop){
		case BG1LOOP:
			CityStrip1.setVisible(true);
			CityStrip2.setVisible(true);
			CityStrip1.setZ(0);
			CityStrip2.setZ(-BgH);	
			break;			
		case BG2LOOP:
			BridgeStrip1.setVisible(true);
			BridgeStrip2.setVisible(true);
			BridgeStrip1.setZ(0);
			BridgeStrip2.setZ(-BgH);	
			break;
		case BG3LOOP:
			SuvanaStrip1.setVisible(true);
			SuvanaStrip2.setVisible(true);
			SuvanaStrip1.setZ(0);
			SuvanaStrip2.setZ(-BgH);	
			break;
		case BG4LOOP:
			PipeStrip1.setVisible(true);
			PipeStrip2.setVisible(true);
			PipeStrip1.setZ(0);
			PipeStrip2.setZ(-BgH);	
			break;
		case BG5LOOP:
			City1Strip1.setVisible(true);
			City1Strip2.setVisible(true);
			City1Strip1.setZ(0);
			City1Strip2.setZ(-BgH);	
			break;
		default:
			break;
		}
	}

	/**
	 * Resets to the opening view: the first city pair visible at 0 and -BgH, every other strip and
	 * the tunnel hidden.
	 */
	private void hideBgs(){
		CityStrip1.setVisible(true);
		CityStrip2.setVisible(true);
		CityStrip1.setZ(0);
		CityStrip2.setZ(-BgH);	
		BridgeStrip1.setVisible(false);
		BridgeStrip2.setVisible(false);
		SuvanaStrip1.setVisible(false);
		SuvanaStrip2.setVisible(false);
		PipeStrip1.setVisible(false);
		PipeStrip2.setVisible(false);
		City1Strip1.setVisible(false);
		City1Strip2.setVisible(false);
		TunnelStrip1.setVisible(false);
	}
	/**
	 * Turns a random index 0–4 into the next backdrop index, stepping forward modulo 5 past each
	 * history value in turn. The history assignments run from lastSM1styleId0 down, so all five
	 * fields end equal to the result. The next call therefore only avoids the previous result:
	 * previous 2 with cur 2 gives 3, with cur 4 stays 4, and previous 4 with cur 4 wraps to 0.
	 */
	public int bgCheck(int cur){
		currSM1styleId = cur;
		if(lastSM1styleId0 == currSM1styleId)
		{
			currSM1styleId++;
			currSM1styleId = currSM1styleId%5;
		}
		if(lastSM1styleId1 == currSM1styleId)
		{
			currSM1styleId++;
			currSM1styleId = currSM1styleId%5;
		}
		if(lastSM1styleId2 == currSM1styleId)
		{
			currSM1styleId++;
			currSM1styleId = currSM1styleId%5;
		}
		if(lastSM1styleId3 == currSM1styleId)
		{
			currSM1styleId++;
			currSM1styleId = currSM1styleId%5;
		}
		if(lastSM1styleId4 == currSM1styleId)
		{
			currSM1styleId++;
			currSM1styleId = currSM1styleId%5;
		}
		lastSM1styleId0 = currSM1styleId;
		lastSM1styleId1 = lastSM1styleId0;
		lastSM1styleId2 = lastSM1styleId1;
		lastSM1styleId3 = lastSM1styleId2;
		lastSM1styleId4 = lastSM1styleId3;
		return currSM1styleId;
	}
	public void disableBrake(){
		brakeEnable = false;
	}

	public void enableBrake(){
		brakeEnable = true;
	}
	private void runstateMachine(){
		switch (state) {
		case IDLE:
			if(startRunning){
				collisiondetected = false;
				bgCnt = 0;
				// Reseeds from the clock before drawing.
				rand.setSeed(System.currentTimeMillis());
				TotbgCnt = rand.nextInt(5) + 10;
				// TotbgCnt ends as 4 after this assignment, so the first backdrop runs four full
				// pair cycles before the tunnel.
				TotbgCnt = 4;		
				state = BG1LOOP;
				setBgVisible(state);
			}
			break;
		case BG1LOOP:
			// Loop states read both strip positions, let updateBgLoop advance and wrap them, then
			// check for a collision and for the cycle count.
			curZ1 = CityStrip1.getZ();
			curZ2 = CityStrip2.getZ();			
			updateBgLoop(curZ1,curZ2,CityStrip1,CityStrip2,BgH);
			// A collision drops to IDLE with startRunning false, so IDLE won't restart the loop
			// until Start is called again; the strips stay where they stopped.
			if(collisiondetected){
				state = IDLE;
				startRunning = false;
				break;
			}			
			// Hands over to the tunnel: the second strip is hidden and the tunnel takes its slot
			// one strip length behind the first, so the view runs from backdrop straight into
			// tunnel.
			if(bgCnt >= TotbgCnt){
				bgCnt = 0;
				CityStrip2.setVisible(false);
				state = BG1TUN1TRANS;
				curZ1 = CityStrip1.getZ();	
				TunnelStrip1.setZ(curZ1 - BgH);
				TunnelStrip1.setVisible(true);
			}
			break;
		case BG2LOOP:
			curZ1 = BridgeStrip1.getZ();
			curZ2 = BridgeStrip2.getZ();			
			updateBgLoop(curZ1,curZ2,BridgeStrip1,BridgeStrip2,BgH);	
			if(collisiondetected){
				state = IDLE;
				startRunning = false;
				break;
			}			
			if(bgCnt >= TotbgCnt){
				bgCnt = 0;
				BridgeStrip2.setVisible(false);
				state = BG2TUN1TRANS;
				curZ1 = BridgeStrip1.getZ();
				TunnelStrip1.setZ(curZ1 - BgH);
				TunnelStrip1.setVisible(true);
			}
			break;
		case BG3LOOP:
			curZ1 = SuvanaStrip1.getZ();
			curZ2 = SuvanaStrip2.getZ();			
			updateBgLoop(curZ1,curZ2,SuvanaStrip1,SuvanaStrip2,BgH);	
			if(collisiondetected){
				state = IDLE;
				startRunning = false;
				break;
			}			
			if(bgCnt >= TotbgCnt){
				bgCnt = 0;
				SuvanaStrip2.setVisible(false);
				state = BG3TUN1TRANS;
				curZ1 = SuvanaStrip1.getZ();	
				TunnelStrip1.setZ(curZ1 - BgH);
				TunnelStrip1.setVisible(true);
			}
			break;
		case BG4LOOP:
			curZ1 = PipeStrip1.getZ();
			curZ2 = PipeStrip2.getZ();			
			updateBgLoop(curZ1,curZ2,PipeStrip1,PipeStrip2,BgH);	
			if(collisiondetected){
				state = IDLE;
				startRunning = false;
				break;
			}			
			if(bgCnt >= TotbgCnt){
				bgCnt = 0;
				PipeStrip2.setVisible(false);
				state = BG4TUN1TRANS;
				curZ1 = PipeStrip1.getZ();	
				TunnelStrip1.setZ(curZ1 - BgH);
				TunnelStrip1.setVisible(true);
			}
			break;
		case BG5LOOP:
			curZ1 = City1Strip1.getZ();
			curZ2 = City1Strip2.getZ();			
			updateBgLoop(curZ1,curZ2,City1Strip1,City1Strip2,BgH);	
			if(collisiondetected){
				state = IDLE;
				startRunning = false;
				break;
			}			
			if(bgCnt >= TotbgCnt){
				bgCnt = 0;
				City1Strip2.setVisible(false);
				state = BG5TUN1TRANS;
				curZ1 = City1Strip1.getZ();	
				TunnelStrip1.setZ(curZ1 - BgH);
				TunnelStrip1.setVisible(true);
			}
			break;
			
		// Backdrop-to-tunnel: the first strip and the tunnel move together without wrapping; once
		// the strip reaches Z >= BgH it leaves view, is hidden, and the next backdrop is chosen.
		case BG1TUN1TRANS:
			curZ1 = CityStrip1.getZ();
			curZ2 = TunnelStrip1.getZ();		
			updateBg(curZ1,curZ2,CityStrip1,TunnelStrip1);				
			curZ1 = CityStrip1.getZ();				
			if(curZ1 >= BgH){				
				CityStrip1.setVisible(false);
				CityStrip2.setVisible(false);
				rand.setSeed(System.currentTimeMillis());
				nxtStrip = rand.nextInt(5);		
				// bgCheck keeps this pick from repeating the previous pick; its first strip is
				// then parked one length behind the tunnel while its second strip stays hidden
				// until the tunnel exits.
				nxtStrip = bgCheck(nxtStrip);
				curZ2 = TunnelStrip1.getZ();
				if(nxtStrip == 0){					
					state = TUN1BG1TRANS;
					CityStrip1.setZ(curZ2 - BgH);
					CityStrip1.setVisible(true);
					CityStrip2.setVisible(false);
				}
				else if(nxtStrip == 1){					
					state = TUN1BG2TRANS;
					BridgeStrip1.setZ(curZ2 - BgH);
					BridgeStrip1.setVisible(true);
					BridgeStrip2.setVisible(false);
				}
				else if(nxtStrip == 2){					
					state = TUN1BG3TRANS;
					SuvanaStrip1.setZ(curZ2 - BgH);
					SuvanaStrip1.setVisible(true);
					SuvanaStrip2.setVisible(false);
				}
				else if(nxtStrip == 3){					
					state = TUN1BG4TRANS;	
					PipeStrip1.setZ(curZ2 - BgH);
					PipeStrip1.setVisible(true);
					PipeStrip2.setVisible(false);
				}
				else if(nxtStrip == 4){					
					state = TUN1BG5TRANS;
					City1Strip1.setVisible(true);
					City1Strip2.setVisible(false);
					City1Strip1.setZ(curZ2 - BgH);
				}

			}
			break;
		// Same steps as BG1TUN1TRANS, with the bridge strip leaving.
		case BG2TUN1TRANS:
			curZ1 = BridgeStrip1.getZ();
			curZ2 = TunnelStrip1.getZ();	
			updateBg(curZ1,curZ2,BridgeStrip1,TunnelStrip1);				
			curZ1 = BridgeStrip1.getZ();				
			if(curZ1 >= BgH){	
				BridgeStrip1.setVisible(false);
				BridgeStrip2.setVisible(false);
				rand.setSeed(System.currentTimeMillis());
				nxtStrip = rand.nextInt(5);		
				nxtStrip = bgCheck(nxtStrip);
				curZ2 = TunnelStrip1.getZ();		

				if(nxtStrip == 0){					
					state = TUN1BG1TRANS;
					CityStrip1.setVisible(true);
					CityStrip2.setVisible(false);
					CityStrip1.setZ(curZ2 - BgH);
				}
				else if(nxtStrip == 1){					
					state = TUN1BG2TRANS;
					BridgeStrip1.setVisible(true);
					BridgeStrip2.setVisible(false);
					BridgeStrip1.setZ(curZ2 - BgH);
				}
				else if(nxtStrip == 2){					
					state = TUN1BG3TRANS;
					SuvanaStrip1.setVisible(true);
					SuvanaStrip2.setVisible(false);
					SuvanaStrip1.setZ(curZ2 - BgH);
				}
				else if(nxtStrip == 3){					
					state = TUN1BG4TRANS;
					PipeStrip1.setVisible(true);
					PipeStrip2.setVisible(false);
					PipeStrip1.setZ(curZ2 - BgH);
				}
				else if(nxtStrip == 4){					
					state = TUN1BG5TRANS;
					City1Strip1.setVisible(true);
					City1Strip2.setVisible(false);
					City1Strip1.setZ(curZ2 - BgH);
				}

			}			
			break;
		// Same steps as BG1TUN1TRANS, with the SuvanaStrip1 strip leaving.
		case BG3TUN1TRANS:
			curZ1 = SuvanaStrip1.getZ();
			curZ2 = TunnelStrip1.getZ();	
			updateBg(curZ1,curZ2,SuvanaStrip1,TunnelStrip1);				
			curZ1 = SuvanaStrip1.getZ();				
			if(curZ1 >= BgH){			
				SuvanaStrip1.setVisible(false);
				SuvanaStrip2.setVisible(false);
				rand.setSeed(System.currentTimeMillis());
				nxtStrip = rand.nextInt(5);		
				nxtStrip = bgCheck(nxtStrip);
				curZ2 = TunnelStrip1.getZ();		

				if(nxtStrip == 0){					
					state = TUN1BG1TRANS;
					CityStrip1.setVisible(true);
					CityStrip2.setVisible(false);
					CityStrip1.setZ(curZ2 - BgH);
				}
				else if(nxtStrip == 1){					
					state = TUN1BG2TRANS;
					BridgeStrip1.setVisible(true);
					BridgeStrip2.setVisible(false);
					BridgeStrip1.setZ(curZ2 - BgH);
				}
				else if(nxtStrip == 2){					
					state = TUN1BG3TRANS;
					SuvanaStrip1.setVisible(true);
					SuvanaStrip2.setVisible(false);
					SuvanaStrip1.setZ(curZ2 - BgH);
				}
				else if(nxtStrip == 3){					
					state = TUN1BG4TRANS;
					PipeStrip1.setVisible(true);
					PipeStrip2.setVisible(false);
					PipeStrip1.setZ(curZ2 - BgH);
				}
				else if(nxtStrip == 4){					
					state = TUN1BG5TRANS;
					City1Strip1.setVisible(true);
					City1Strip2.setVisible(false);
					City1Strip1.setZ(curZ2 - BgH);
				}

			}			
			break;
		// Same steps as BG1TUN1TRANS, with the pipe strip leaving.
		case BG4TUN1TRANS:
			curZ1 = PipeStrip1.getZ();
			curZ2 = TunnelStrip1.getZ();	
			updateBg(curZ1,curZ2,PipeStrip1,TunnelStrip1);				
			curZ1 = PipeStrip1.getZ();				
			if(curZ1 >= BgH){		
				PipeStrip1.setVisible(false);
				PipeStrip2.setVisible(false);
				rand.setSeed(System.currentTimeMillis());
				nxtStrip = rand.nextInt(5);		
				nxtStrip = bgCheck(nxtStrip);
				curZ2 = TunnelStrip1.getZ();

				if(nxtStrip == 0){					
					state = TUN1BG1TRANS;
					CityStrip1.setVisible(true);
					CityStrip2.setVisible(false);
					CityStrip1.setZ(curZ2 - BgH);

				}
				else if(nxtStrip == 1){					
					state = TUN1BG2TRANS;
					BridgeStrip1.setVisible(true);
					BridgeStrip2.setVisible(false);
					BridgeStrip1.setZ(curZ2 - BgH);
				}
				else if(nxtStrip == 2){					
					state = TUN1BG3TRANS;
					SuvanaStrip1.setVisible(true);
					SuvanaStrip2.setVisible(false);
					SuvanaStrip1.setZ(curZ2 - BgH);
				}
				else if(nxtStrip == 3){					
					state = TUN1BG4TRANS;
					PipeStrip1.setVisible(true);
					PipeStrip2.setVisible(false);
					PipeStrip1.setZ(curZ2 - BgH);
				}
				else if(nxtStrip == 4){					
					state = TUN1BG5TRANS;
					City1Strip1.setVisible(true);
					City1Strip2.setVisible(false);
					City1Strip1.setZ(curZ2 - BgH);
				}

			}			
			break;
		// Same steps as BG1TUN1TRANS, with the City1Strip1 strip leaving.
		case BG5TUN1TRANS:
			curZ1 = City1Strip1.getZ();
			curZ2 = TunnelStrip1.getZ();	
			updateBg(curZ1,curZ2,City1Strip1,TunnelStrip1);				
			curZ1 = City1Strip1.getZ();				
			if(curZ1 >= BgH){
				City1Strip1.setVisible(false);
				City1Strip2.setVisible(false);
				rand.setSeed(System.currentTimeMillis());
				nxtStrip = rand.nextInt(5);		
				nxtStrip = bgCheck(nxtStrip);
				curZ2 = TunnelStrip1.getZ();

				if(nxtStrip == 0){					
					state = TUN1BG1TRANS;
					CityStrip1.setVisible(true);
					CityStrip2.setVisible(false);
					CityStrip1.setZ(curZ2 - BgH);
				}
				else if(nxtStrip == 1){					
					state = TUN1BG2TRANS;
					BridgeStrip1.setVisible(true);
					BridgeStrip2.setVisible(false);
					BridgeStrip1.setZ(curZ2 - BgH);
				}
				else if(nxtStrip == 2){					
					state = TUN1BG3TRANS;
					SuvanaStrip1.setVisible(true);
					SuvanaStrip2.setVisible(false);
					SuvanaStrip1.setZ(curZ2 - BgH);
				}
				else if(nxtStrip == 3){					
					state = TUN1BG4TRANS;
					PipeStrip1.setVisible(true);
					PipeStrip2.setVisible(false);
					PipeStrip1.setZ(curZ2 - BgH);
				}
				else if(nxtStrip == 4){					
					state = TUN1BG5TRANS;
					City1Strip1.setVisible(true);
					City1Strip2.setVisible(false);
					City1Strip1.setZ(curZ2 - BgH);
				}
			}			
			break;
		// Tunnel-to-backdrop: the tunnel and the new first strip move together; when the tunnel
		// reaches BgH it is hidden and setBgVisible snaps the new pair to 0 and -BgH. bgCnt was
		// zeroed at the hand-over, so the new loop starts counting from 0.
		case TUN1BG1TRANS:		
			curZ1 = TunnelStrip1.getZ();
			curZ2 = CityStrip1.getZ();			
			updateBg(curZ1,curZ2,TunnelStrip1,CityStrip1);	
			curZ1 = TunnelStrip1.getZ();
			if(curZ1 >= BgH){
				TunnelStrip1.setVisible(false);
				state = BG1LOOP;
				setBgVisible(state);
			}			
			break;
		case TUN1BG2TRANS:		
			curZ1 = TunnelStrip1.getZ();
			curZ2 = BridgeStrip1.getZ();			
			updateBg(curZ1,curZ2,TunnelStrip1,BridgeStrip1);	
			curZ1 = TunnelStrip1.getZ();
			if(curZ1 >= BgH){
				TunnelStrip1.setVisible(false);
				state = BG2LOOP;
				setBgVisible(state);
			}			
			break;
		case TUN1BG3TRANS:		
			curZ1 = TunnelStrip1.getZ();
			curZ2 = SuvanaStrip1.getZ();			
			updateBg(curZ1,curZ2,TunnelStrip1,SuvanaStrip1);	
			curZ1 = TunnelStrip1.getZ();
			if(curZ1 >= BgH){
				TunnelStrip1.setVisible(false);
				state = BG3LOOP;
				setBgVisible(state);
			}			
			break;
		case TUN1BG4TRANS:		
			curZ1 = TunnelStrip1.getZ();
			curZ2 = PipeStrip1.getZ();			
			updateBg(curZ1,curZ2,TunnelStrip1,PipeStrip1);	
			curZ1 = TunnelStrip1.getZ();
			if(curZ1 >= BgH){
				TunnelStrip1.setVisible(false);
				state = BG4LOOP;
				setBgVisible(state);
			}			
			break;
		case TUN1BG5TRANS:		
			curZ1 = TunnelStrip1.getZ();
			curZ2 = City1Strip1.getZ();			
			updateBg(curZ1,curZ2,TunnelStrip1,City1Strip1);	
			curZ1 = TunnelStrip1.getZ();
			if(curZ1 >= BgH){
				TunnelStrip1.setVisible(false);
				state = BG5LOOP;
				setBgVisible(state);
			}			
			break;
		default:
			break;
		}
	}
	/**
	 * Advances two leapfrogging strips by speedVal and moves any strip whose Z passes Height to
	 * one Height behind the other. With Height 10 and speed 1, strips at 9.5 and -0.5 go to 10.5
	 * and 0.5; the first exceeds 10 and becomes 0.5 - 10 = -9.5. Only the second strip's wrap
	 * increments bgCnt, so bgCnt counts full cycles of the pair.
	 */
	public void updateBgLoop(float z1, float z2, BaseObject3D strip1,BaseObject3D strip2,float Height){
		float pz1 = z1;
		float pz2 = z2;
		if(brakeEnable)
		{
			// The brake divides speedVal itself, so the cut compounds on every frame the brake
			// stays on, and doMovements ramps from the reduced value next frame.
			speedVal /= (float)4.0;
		}
		pz1 += speedVal;
		pz2 += speedVal;
		// wrap each strip behind the other once it passes the end
		if(pz1 > Height){
			pz1 = pz2 - Height;
		}
		// Uses the already updated pz1, so the second strip lands directly behind the first
		// strip's new position.
		if(pz2 > Height){
			pz2 = pz1 - Height;
			bgCnt++;
		}		
		strip1.setZ(pz1);
		strip2.setZ(pz2);

	}
	/**
	 * Moves two strips by the same step with no wrapping; the transition states read the positions
	 * back and compare them with BgH themselves.
	 */
	public void updateBg(float z1, float z2, BaseObject3D strip1,BaseObject3D strip2){
		float pz1 = z1;
		float pz2 = z2;
		if(brakeEnable)
		{
			speedVal /= (float)4.0;
		}
		pz1 += speedVal;
		pz2 += speedVal;
		strip1.setZ(pz1);
		strip2.setZ(pz2);
	}
	/**
	 * Sets a strip's Z directly, bypassing speed and brake.
	 */
	public void up(float val,BaseObject3D strip1){
		strip1.setZ(val);

	}
	/**
	 * Drops every strip reference. After it, Stop, Start, or doMovements once the scene is running
	 * would throw NullPointerException on the first strip access, so it belongs after the scene is
	 * finished.
	 */
	public void nullObjects(){
		if(TunnelStrip1 != null){
			TunnelStrip1 = null;
		}
		if(BridgeStrip2 != null){
			BridgeStrip2 = null;
		}
		if(BridgeStrip1 != null){
			BridgeStrip1 = null;
		}
		if(City1Strip1 != null){
			City1Strip1 = null;
		}
		if(City1Strip2 != null){
			City1Strip2 = null;
		}
		if(CityStrip1 != null){
			CityStrip1 = null;
		}
		if(CityStrip2 != null){
			CityStrip2 = null;
		}
		if(SuvanaStrip1 != null){
			SuvanaStrip1 = null;
		}
		if(SuvanaStrip2 != null){
			SuvanaStrip2 = null;
		}
		if(PipeStrip1 != null){
			PipeStrip1 = null;
		}
		if(PipeStrip2 != null){
			PipeStrip2 = null;
		}
	}
}
