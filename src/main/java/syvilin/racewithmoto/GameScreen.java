/*
 * Runs one ride on top of the 3D world. onCreate reads the player's progress and choices from the
 * launching intent's extras, builds the HUD and the pause, game-over, store and alert screens,
 * starts the music and lays GameCanvas and a loading bar over the engine's surface. Each frame,
 * GameCanvas.doMovements feeds the steering value into the world, turns the world's flags into
 * sounds, vibration and camera shake, advances score and mission while the ride is live, and opens
 * game over once. Touches are routed by curScreen, with an open alert taking them first. curScreen
 * and world.pauseGame are the shared state that every screen switch keeps in step, and save writes
 * the totals back to the row whose id is read at start.
 */
package syvilin.racewithmoto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Window;
import android.view.WindowManager;

import appstore.Billing;
import rajawali.RajawaliActivity;

/**
 * The game: GameWorld3D runs on the engine's surface, and a canvas over it draws the HUD, the
 * pause, game-over and store screens and the alert, takes the touches and reacts to the world's
 * flags. Progress is saved to the single Racing row.
 */
public class GameScreen extends RajawaliActivity implements SensorEventListener {
	GameWorld3D world;
	GameCanvas canvas;
	LoadingProgressBar lp;
	Score score;
	PauseScreen pause;
	GameOverScreen over;
	StoreScreen store;
	AlertBox alert;
	Mission mission;
	/**
	 * music loops (CONT) while the two effect players play once per call; play() only starts any
	 * of them while soundEnable is on.
	 */
	AudioPlayer music, coinPlayer, crashPlayer;
	DBAdapter db;
	Billing billing = new Billing(this);
	CompPosition cp;
	Paint paint = new Paint();
	/**
	 * rowId is the id of the first database row, and every save rewrites that row with the totals
	 * held in the fields below.
	 */
	int screenWidth, screenHeight, BikeId, Mode, playMode, rowId;
	int TotalCoins, TotalDistance, Crown, Level, CurMission, Rate, Bike2, Bike3;
	boolean soundEnable, freeVersion, InAppEnabled;
	/**
	 * Mode is compared with PLAY_LEVEL and PLAY_MISSION, and playMode with TILT_MODE, TOUCH_MODE
	 * and ANALOG_MODE; curScreen holds one of PLAY, PAUSE, OVER or STORE.
	 */
	final int PLAY_LEVEL = 0, PLAY_MISSION = 1;
	final int TILT_MODE = 0, TOUCH_MODE = 1, ANALOG_MODE = 2;
	final int PLAY = 0, PAUSE = 1, OVER = 2, STORE = 3;
	int curScreen = PLAY;
	/**
	 * lifeUsed hides the life button after one use until the world turns lifeButEn off; stickOn
	 * keeps steering on the stick once a touch has started inside it.
	 */
	boolean alertOn = false, lifeUsed = false, speedHeld = false, stickOn = false;
	/**
	 * Steering value copied into world.accX every frame; the accelerometer sets it in tilt mode
	 * and steer sets it in the other two modes.
	 */
	float tilt = 0;
	int pressDist, textW, butW, butH;
	/**
	 * Coins per store pack, indexed 0 to 2 by buy; the purchase id is built from the amount.
	 */
	int coinPacks[] = { 5000, 20000, 50000 };
	/* HUD buttons */
	final int PAUSEBUT = 0, MAGNETBUT = 1, INVISIBLEBUT = 2, JUMPBUT = 3, LIFEBUT = 4, SPEEDBUT = 5, BRAKEBUT = 6;
	/**
	 * Indexed by the HUD button constants; hudW and hudH hold each button's hit size, because the
	 * sprite only reports its position.
	 */
	spriteanimated hud[] = new spriteanimated[7];
	int hudW[] = new int[7], hudH[] = new int[7];
	spriteanimated countdown;
	Bitmap stickBase, stickKnob;
	/**
	 * knobX is the knob's centre on the x axis; it rests at the middle of the base and is dragged
	 * left or right within the base.
	 */
	int stickX, stickY, stickW, knobW, knobX;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so orientation, title and
		// fullscreen are set before super.onCreate.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		Bundle extra = getIntent().getExtras();
		screenWidth = extra.getInt("screenWidth");
		screenHeight = extra.getInt("screenHeight");
		BikeId = extra.getInt("BikeId");
		Mode = extra.getInt("ModeId");
		playMode = extra.getInt("playMode");
		soundEnable = extra.getBoolean("soundEnable");
		freeVersion = extra.getBoolean("freeVersion");
		InAppEnabled = extra.getBoolean("InAppEnabled");
		TotalCoins = extra.getInt("coin");
		TotalDistance = extra.getInt("Distance");
		Crown = extra.getInt("Crown");
		Level = extra.getInt("Level");
		CurMission = extra.getInt("Mission");
		Rate = extra.getInt("Rate");
		Bike2 = extra.getInt("Bike2");
		Bike3 = extra.getInt("Bike3");
		db = new DBAdapter(this);
		// Assumes the table already has a row, which the menu adds when it finds the table empty.
		rowId = db.getAllVal().get(0).get_Id();

		setRenderer(world = new GameWorld3D(this, BikeId));

		cp = new CompPosition(screenWidth, screenHeight);
		textW = w(5);
		butW = w(30);
		butH = h(9);
		paint.setColor(Color.WHITE);
		paint.setTextSize(textW);
		paint.setTextAlign(Paint.Align.CENTER);
		// The screens need textW, butW and butH, so those are computed first, and each init builds
		// only images and positions.
		initScore();
		initMission();
		initHud();
		initPause();
		initOver();
		initStore();
		alert = new AlertBox(screenWidth, screenHeight);
		alert.alertHeader = img(R.drawable.alert_header, alert.headerW, alert.headerH);
		alert.setSprite(sprite(R.drawable.ok, alert.OkX, alert.OkY, alert.OkW, alert.OkH, 2));

		music = player("music", AudioPlayer.CONT, R.raw.game_music);
		coinPlayer = player("coin", AudioPlayer.SINGLE, R.raw.coin_sound);
		crashPlayer = player("crash", AudioPlayer.SINGLE, R.raw.crash_sound);
		play(music);

		// The canvas is added after the renderer's surface so that it draws over the 3D view; the
		// loading bar is added last and covers both until doMovements removes it.
		canvas = new GameCanvas(this);
		canvas.setCanvasName("Game canvas");
		mLayout.addView(canvas);
		lp = new LoadingProgressBar(this);
		lp.fromGame(true);
		lp.setScreenSize(screenWidth, screenHeight);
		mLayout.addView(lp);
	}

	private int w(float per) {
		cp.calcW(per, "PER");
		return cp.getW();
	}

	private int h(float per) {
		cp.calcH(per, "PER");
		return cp.getH();
	}

	private Bitmap img(int id, int w, int h) {
		return cp.resize(BitmapFactory.decodeResource(getResources(), id), w, h);
	}

	/**
	 * The sheet is scaled to frames times w wide, so each frame is w wide; a two-frame 300 px
	 * button becomes a 600 px sheet whose frame 1 is the pressed look.
	 */
	private spriteanimated sprite(int id, int x, int y, int w, int h, int frames) {
		return new spriteanimated(img(id, w * frames, h), x, y, w, h);
	}

	/**
	 * Each player is created once here and is stopped and released in onDestroy.
	 */
	private AudioPlayer player(String name, int mode, int id) {
		AudioPlayer p = new AudioPlayer(name, mode, "android.resource://" + getPackageName() + "/" + id, id);
		p.runAudioAction(AudioPlayer.CREATE, this);
		return p;
	}

	/* HUD: distance, coin, level (or mission progress) and crown boxes at the top */
	private void initScore() {
		score = new Score();
		score.Mode = Mode;
		// the row keeps the levels completed; Score counts the level being ridden
		score.Level = Level + 1;
		score.textW = textW;
		score.distBoxX = w(1);
		score.distBoxY = h(1);
		score.distboxImage = img(R.drawable.distbox, w(42), h(6));
		score.distX = score.distBoxX + w(2);
		score.distY = score.distBoxY + h(4);
		score.coinBoxX = w(45);
		score.coinBoxY = score.distBoxY;
		score.coinboxImage = img(R.drawable.coinbox, w(36), h(6));
		score.coinImgX = score.coinBoxX + w(1);
		score.coinImgY = score.coinBoxY + h(1);
		score.coinImage = img(R.drawable.coin, h(4), h(4));
		score.coinX = score.coinImgX + h(5);
		score.coinY = score.distY;
		score.levelBoxX = score.distBoxX;
		score.levelBoxY = h(8);
		score.levelSprite = img(R.drawable.levelbox, w(42), h(5));
		score.levelNumTextX = score.levelBoxX + w(1);
		score.levelNumTextY = score.levelBoxY + h(3.6f);
		score.levelNumX = score.levelBoxX + w(22);
		score.crownBoxX = score.coinBoxX;
		score.crownBoxY = score.levelBoxY;
		score.crownboxImage = img(R.drawable.crownbox, w(25), h(5));
		score.crownX = score.crownBoxX + w(1);
		score.crownY = score.crownBoxY + h(0.5f);
		score.crownImage = img(R.drawable.hudcrown, h(4), h(4));
		score.crownNumX = score.crownX + h(5);
		score.crownNumY = score.levelNumTextY;
	}

	private void initMission() {
		mission = new Mission();
		mission.init(screenWidth, screenHeight);
		mission.CurMission = CurMission;
		mission.bikeIndex = BikeId;
		mission.crownCount = Crown;
	}

	/**
	 * x, y, bw and bh pass through w and h, and the resulting size is kept in hudW and hudH for
	 * hudAt's hit test.
	 */
	private void hudButton(int i, int id, float x, float y, float bw, float bh) {
		hudW[i] = w(bw);
		hudH[i] = h(bh);
		hud[i] = sprite(id, w(x), h(y), hudW[i], hudH[i], 2);
	}

	private void initHud() {
		hudButton(PAUSEBUT, R.drawable.pausebut, 84, 1, 15, 6);
		hudButton(MAGNETBUT, R.drawable.magnetbut, 79, 40, 20, 8);
		hudButton(INVISIBLEBUT, R.drawable.invisiblebut, 79, 50, 20, 8);
		hudButton(JUMPBUT, R.drawable.jumpbut, 79, 60, 20, 8);
		hudButton(LIFEBUT, R.drawable.lifebut, 30, 30, 40, 9);
		hudButton(SPEEDBUT, R.drawable.speedbut, 76, 87, 23, 11);
		hudButton(BRAKEBUT, R.drawable.brakebut, 1, 87, 23, 11);
		// Four frames, chosen in dodraw from the world's countdown flags: 3, 2, 1, then go.
		countdown = sprite(R.drawable.countdown, w(30), h(35), w(40), w(40), 4);
		stickW = w(30);
		knobW = w(12);
		stickX = w(35);
		stickY = h(80);
		// Centre of the base, which release also restores; steer measures the knob's offset from
		// this point.
		knobX = stickX + stickW / 2;
		stickBase = img(R.drawable.stickbase, stickW, stickW);
		stickKnob = img(R.drawable.stickknob, knobW, knobW);
	}

	private void initPause() {
		pause = new PauseScreen();
		pause.initScreen(screenWidth, screenHeight);
		pause.bgW = w(90);
		pause.bgH = h(58);
		pause.bgX = w(5);
		pause.bgY = h(20);
		// The background starts at y = -bgH, above the screen, and ends at bgY, moving top to
		// bottom (T2BState).
		pause.bg = new Buttons(img(R.drawable.pausebg, pause.bgW, pause.bgH), pause.bgX, -pause.bgH, pause.bgX,
				pause.bgY, pause.bgW, pause.bgH, "", 0, 0, 0.5f, 30, Buttons.T2BState, false);
		// Two button columns either side of the middle of the background, with a gap of w(2) on
		// each side; the button sprites are made at 0,0.
		int col1 = pause.bgW / 2 - butW - w(2), col2 = pause.bgW / 2 + w(2);
		pause.continueX = pause.homeX = pause.soundX = pause.fbshareX = col1;
		pause.replayX = pause.storeX = pause.missionX = pause.lbX = col2;
		pause.continueY = pause.replayY = h(9);
		pause.homeY = pause.storeY = h(21);
		pause.soundY = pause.missionY = h(33);
		pause.fbshareY = pause.lbY = h(45);
		pause.continuebutton = sprite(R.drawable.continuebut, 0, 0, butW, butH, 2);
		pause.replaybutton = sprite(R.drawable.replaybut, 0, 0, butW, butH, 2);
		pause.homebutton = sprite(R.drawable.home, 0, 0, butW, butH, 2);
		pause.storebutton = sprite(R.drawable.store, 0, 0, butW, butH, 2);
		pause.soundbutton = sprite(R.drawable.sound, 0, 0, butW, butH, 2);
		pause.missionbutton = sprite(R.drawable.missionbut, 0, 0, butW, butH, 2);
		pause.fbshareSprite = sprite(R.drawable.share, 0, 0, butW, butH, 2);
		pause.lbSprite = sprite(R.drawable.leaderboard, 0, 0, butW, butH, 2);
	}

	private void initOver() {
		over = new GameOverScreen();
		over.initScreen(screenWidth, screenHeight);
		over.bgW = screenWidth;
		over.bgH = h(90);
		over.bgY = h(5);
		// Enters from y = screenHeight, below the screen, and rises to bgY (B2TState).
		over.bg = new Buttons(img(R.drawable.gameoverbg, over.bgW, over.bgH), 0, screenHeight, 0, over.bgY,
				over.bgW, over.bgH, "", 0, 0, 0.5f, 30, Buttons.B2TState, false);
		over.textSize = textW;
		over.numW = textW * 3 / 5;
		over.CurDisY = h(16);
		over.CurCoinY = h(26);
		over.TotCoinY = h(36);
		over.BestDisY = h(46);
		over.contentX = over.contentX1 = over.screenWoff = w(10);
		over.contentY = h(54);
		over.rewardY = h(64);
		over.tickX = w(2);
		over.tickY = h(51);
		over.tick = sprite(R.drawable.overtick, 0, 0, w(6), w(6), 2);
		// col2 centres a button on the screen, and col1 and col3 sit one button width plus w(3) to
		// its left and right.
		int col2 = screenWidth / 2 - butW / 2, col1 = col2 - butW - w(3), col3 = col2 + butW + w(3);
		over.replayX = over.fbshareX = col1;
		over.homeX = over.lbX = col2;
		over.storeX = over.missionX = col3;
		over.replayY = over.homeY = over.storeY = h(70);
		over.fbshareY = over.lbY = over.missionY = h(80);
		over.replaybutton = sprite(R.drawable.replaybut, 0, 0, butW, butH, 2);
		over.homebutton = sprite(R.drawable.home, 0, 0, butW, butH, 2);
		over.storebutton = sprite(R.drawable.store, 0, 0, butW, butH, 2);
		over.fbsharebutton = sprite(R.drawable.share, 0, 0, butW, butH, 2);
		over.lbbutton = sprite(R.drawable.leaderboard, 0, 0, butW, butH, 2);
		over.missionbutton = sprite(R.drawable.missionbut, 0, 0, butW, butH, 2);
	}

	private void initStore() {
		store = new StoreScreen();
		store.initscreenSize(screenWidth, screenHeight);
		store.Bg = img(R.drawable.store_bg, screenWidth, screenHeight);
		store.ScoreW = w(8);
		store.ScoreH = h(6);
		store.ScoreY = h(15);
		store.ScoreSprite = sprite(R.drawable.digits, 0, 0, store.ScoreW, store.ScoreH, 10);
		store.coinImageW = store.ScoreW;
		store.coinImage = img(R.drawable.coin, store.coinImageW, store.coinImageW);
		store.coinoff = (store.ScoreH - store.coinImageW) / 2;
		store.buyButW = w(60);
		store.buyButH = h(10);
		store.buy1X = store.buy2X = store.buy3X = w(20);
		store.buy1Y = h(30);
		store.buy2Y = h(45);
		store.buy3Y = h(60);
		store.backX = w(2);
		store.backY = h(88);
		store.buySprite1 = sprite(R.drawable.buy1, store.buy1X, store.buy1Y, store.buyButW, store.buyButH, 2);
		store.buySprite2 = sprite(R.drawable.buy2, store.buy2X, store.buy2Y, store.buyButW, store.buyButH, 2);
		store.buySprite3 = sprite(R.drawable.buy3, store.buy3X, store.buy3Y, store.buyButW, store.buyButH, 2);
		store.backSprite = sprite(R.drawable.back, store.backX, store.backY, butW, butH, 2);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only tilt mode listens to the accelerometer, so in touch and analog modes tilt comes
		// from steer alone.
		if (playMode == TILT_MODE) {
			SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
			sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	protected void onPause() {
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
		super.onPause();
	}

	public void onSensorChanged(SensorEvent event) {
		// values[0] is the accelerometer's x axis; doMovements passes it on each frame without
		// change.
		tilt = event.values[0];
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onBackPressed() {
		// Back only pauses a live ride; on the pause, game-over and store screens it does nothing.
		if (curScreen == PLAY)
			pauseRide();
	}

	private void play(AudioPlayer p) {
		if (soundEnable)
			p.runAudioAction(AudioPlayer.PLAY, this);
	}

	private void save() {
		// Every field is written back as a string, in the order the Database constructor takes
		// them, under the same rowId.
		db.updateVal(new Database(rowId, "" + TotalDistance, "" + TotalCoins, "" + Rate, "", "" + Level,
				"" + CurMission, "" + Crown, "" + Bike2, "" + Bike3));
	}

	private void showAlert(String message) {
		alert.setMessage(message);
		alertOn = true;
		// The world pauses under any alert; dismissing it in userEvent unpauses only when the play
		// screen is showing.
		world.pauseGame = true;
	}

	private void pauseRide() {
		// reactive is called before the switch so that the pause background runs its entry again
		// on each pause.
		world.pauseGame = true;
		pause.reactive();
		curScreen = PAUSE;
	}

	private void replay() {
		// The world is flagged to restart, and score and mission are rebuilt from the saved Level,
		// CurMission and Crown, so the counts of the last ride are dropped.
		world.restartGame = true;
		world.gameOver = false;
		world.pauseGame = false;
		world.CurrentCoins = 0;
		initScore();
		initMission();
		curScreen = PLAY;
	}

	private void home() {
		// Totals are saved before the activity ends; FromId 1 here, where the menu sends 0.
		save();
		Intent i = new Intent(this, SwitchingProgressBar.class);
		i.putExtra("FromId", 1);
		i.putExtra("screenWidth", screenWidth);
		i.putExtra("screenHeight", screenHeight);
		startActivity(i);
		finish();
	}

	private void openStore(int id) {
		store.setId(id);
		curScreen = STORE;
	}

	private void sound() {
		soundEnable = !soundEnable;
		// Only the music is started or stopped; the coin and crash sounds follow the same flag
		// through play().
		music.runAudioAction(soundEnable ? AudioPlayer.PLAY : AudioPlayer.STOP, this);
	}

	private void share() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
		startActivity(i);
	}

	private void leaderboard() {
		if (GlobalClass.mGoogleApiClient == null || !GlobalClass.mGoogleApiClient.isConnected())
			showAlert("Sign in to Google Play Games");
	}

	private void buy(final int pack) {
		// The purchase id is "coins" plus the pack size, for example "coins20000" for pack 1; a
		// paid result adds that many coins and saves at once.
		billing.purchase("coins" + coinPacks[pack], (sku, paid) -> {
			if (paid) {
				TotalCoins += coinPacks[pack];
				save();
			} else
				showAlert("Purchase did not go through");
		});
	}

	private void powerUp(int state) {
		// A power-up starts only when getheroState() is true and no other power-up is active, so
		// taps during one are ignored and not counted.
		if (world.getheroState() && !world.heroPowerUpActive) {
			world.switchHeroState(state);
			if (state == world.MAGNET)
				mission.magnetCound++;
			else if (state == world.INVISIBLE)
				mission.invisibleCound++;
			else
				mission.fiveXpowerCound++;
		}
	}

	private void takeLife() {
		// A life costs one Crown, which is written to the row at the next save.
		if (Crown > 0) {
			Crown--;
			lifeUsed = true;
			world.switchHeroState(world.hero.LIFEACTIVATE);
		} else
			showAlert("No crown for a life");
	}

	private void speed(boolean on) {
		// Only changes of state act, so repeated downs on the held button keep the first
		// pressDist; for example, a press at distance 120 released at 200 adds 80 to tabPressDist.
		if (on != speedHeld) {
			speedHeld = on;
			world.setHighSpeed(on);
			if (on)
				pressDist = score.Distance;
			else
				mission.tabPressDist += score.Distance - pressDist;
		}
	}

	/* TOUCH: a half of the screen gives a fixed tilt that way; ANALOG: the stick's offset */
	private void steer(int x, int y) {
		// Touch mode gives a fixed ±4: the left half of the screen gives +4 and the right half
		// gives -4.
		if (playMode == TOUCH_MODE)
			tilt = x < screenWidth / 2 ? 4 : -4;
		else if (playMode == ANALOG_MODE && (stickOn || x >= stickX && x < stickX + stickW && y >= stickY && y < stickY + stickW)) {
			// Once set, stickOn keeps the stick steering even if the finger slides off the base,
			// until release clears it.
			stickOn = true;
			knobX = Math.max(stickX, Math.min(stickX + stickW, x));
			// Maps the knob to the range -4 to +4, the same as touch mode; with stickX 350 and
			// stickW 300, x = 650 gives -8 × 150 / 300 = -4, and x = 500 gives 0.
			tilt = -8f * (knobX - stickX - stickW / 2) / stickW;
		}
	}

	private void release() {
		// Runs on each actionUp (the last finger lifted), so speed, brake, steering and every
		// button's pressed frame return to rest together.
		speed(false);
		world.disableBrake();
		if (playMode != TILT_MODE)
			tilt = 0;
		stickOn = false;
		knobX = stickX + stickW / 2;
		for (spriteanimated s : hud)
			s.setCurrentFrame(0);
	}

	private boolean lifeShown() {
		// The life button is shown and can be hit only while the world offers it and no life was
		// used during this offer.
		return world.lifeButEn && !lifeUsed;
	}

	private int hudAt(int x, int y) {
		// The first button in index order that contains the point wins; -1 means the touch is free
		// and is used for steering.
		for (int i = 0; i < hud.length; i++)
			if ((i != LIFEBUT || lifeShown()) && x >= hud[i].getX() && x < hud[i].getX() + hudW[i]
					&& y >= hud[i].getY() && y < hud[i].getY() + hudH[i])
				return i;
		return -1;
	}

	/* A button shows frame 1 while pressed and acts when released on it */
	private boolean hit(spriteanimated s, int w, int h, UserEvent e) {
		// Edges on the left and top count as inside and the far edges do not; w and h are passed
		// in because the sprite does not carry its hit size here.
		boolean in = e.getX() >= s.getX() && e.getX() < s.getX() + w && e.getY() >= s.getY() && e.getY() < s.getY() + h;
		boolean up = e.getAction() == UserEvent.actionUp;
		s.setCurrentFrame(in && !up ? 1 : 0);
		return in && up;
	}

	private void playTouch(UserEvent e) {
		// Downs act at once, so power-ups, life, speed and brake respond on press rather than on
		// release like the menu buttons.
		int action = e.getAction(), i = hudAt(e.getX(), e.getY());
		if (action == UserEvent.actionDown || action == UserEvent.pointerDown) {
			if (i >= 0)
				hud[i].setCurrentFrame(1);
			if (i == PAUSEBUT)
				pauseRide();
			else if (i == MAGNETBUT)
				powerUp(world.MAGNET);
			else if (i == INVISIBLEBUT)
				powerUp(world.INVISIBLE);
			else if (i == JUMPBUT)
				powerUp(world.JUMP);
			else if (i == LIFEBUT)
				takeLife();
			else if (i == SPEEDBUT)
				speed(true);
			else if (i == BRAKEBUT)
				world.enableBrake();
			else
				steer(e.getX(), e.getY());
		} else if (action == UserEvent.actionMove) {
			// Drags that land on a button do not steer, so a finger sliding over the HUD keeps the
			// last tilt.
			if (i < 0)
				steer(e.getX(), e.getY());
		} else if (i == SPEEDBUT)
			speed(false);
		else if (i == BRAKEBUT)
			world.disableBrake();
		else if (i < 0 && playMode != TILT_MODE)
			tilt = 0;
	}

	private void pauseTouch(UserEvent e) {
		// Touches are ignored until the sliding background reports KeyActivate.
		if (!pause.bg.KeyActivate())
			return;
		// The checks are separate ifs, so each button updates its own pressed frame on every
		// event, not only the first that matches.
		if (hit(pause.continuebutton, butW, butH, e)) {
			world.pauseGame = false;
			curScreen = PLAY;
		}
		if (hit(pause.replaybutton, butW, butH, e))
			replay();
		if (hit(pause.homebutton, butW, butH, e))
			home();
		if (hit(pause.storebutton, butW, butH, e))
			openStore(store.PAUSESCREEN);
		if (hit(pause.soundbutton, butW, butH, e))
			sound();
		// The mission button is tested only in mission mode; in level mode its frame is never
		// touched.
		if (Mode == PLAY_MISSION && hit(pause.missionbutton, butW, butH, e))
			showAlert(mission.mission[mission.CurMission]);
		if (hit(pause.fbshareSprite, butW, butH, e))
			share();
		if (hit(pause.lbSprite, butW, butH, e))
			leaderboard();
	}

	private void overTouch(UserEvent e) {
		if (!over.bg.KeyActivate())
			return;
		if (hit(over.replaybutton, butW, butH, e))
			replay();
		if (hit(over.homebutton, butW, butH, e))
			home();
		if (hit(over.storebutton, butW, butH, e))
			openStore(store.GAMESCREEN);
		if (Mode == PLAY_MISSION && hit(over.missionbutton, butW, butH, e))
			showAlert(mission.mission[mission.CurMission]);
		if (hit(over.fbsharebutton, butW, butH, e))
			share();
		if (hit(over.lbbutton, butW, butH, e))
			leaderboard();
	}

	private void storeTouch(UserEvent e) {
		// Buying starts the purchase flow and stays on the store; the coin count shown catches up
		// through store.doMovement each frame.
		if (hit(store.buySprite1, store.buyButW, store.buyButH, e))
			buy(0);
		if (hit(store.buySprite2, store.buyButW, store.buyButH, e))
			buy(1);
		if (hit(store.buySprite3, store.buyButW, store.buyButH, e))
			buy(2);
		// Back returns to whichever screen opened the store, using the id given to openStore.
		if (hit(store.backSprite, butW, butH, e))
			curScreen = store.getId() == store.PAUSESCREEN ? PAUSE : OVER;
	}

	/* When the ride ends: totals, best distance, the row saved, the game-over screen */
	private void gameOver() {
		// The ride's coins go into the total before saving; replay later zeroes world.CurrentCoins
		// so they are not counted twice.
		TotalCoins += world.CurrentCoins;
		// The best-distance test and setBeatDistance use the old best, so TotalDistance is raised
		// only after both.
		over.BeatBestDist = score.Distance > TotalDistance;
		over.setBeatDistance(score.Distance, TotalDistance, Level, CurMission);
		if (over.BeatBestDist)
			TotalDistance = score.Distance;
		// setCoinDistance receives the totals after the update, so the screen shows the new best
		// and coin total.
		over.setCoinDistance(world.CurrentCoins, score.Distance, TotalCoins, TotalDistance, mission.CurMission);
		save();
		over.reactive();
		curScreen = OVER;
	}

	/* The reward ("600 coins", "5 crowns") is paid and the next mission saved */
	private void missionDone() {
		// rewards entries are an amount and a word split on a space; any word other than "coins"
		// pays crowns.
		String reward[] = mission.rewards[CurMission].split(" ");
		if (reward[1].equals("coins"))
			TotalCoins += Integer.parseInt(reward[0]);
		else
			Crown += Integer.parseInt(reward[0]);
		showAlert("Mission " + (CurMission + 1) + " done: " + mission.rewards[CurMission]);
		mission.missionCompleted = false;
		// The local CurMission always advances and is saved, while the mission object moves on
		// only while a next mission exists.
		if (++CurMission < mission.noofMissions)
			mission.CurMission = CurMission;
		save();
	}

	@Override
	protected void onDestroy() {
		// Stops the frame loop first, so doMovements and dodraw never reach the objects released
		// below.
		canvas.exit();
		score.nullObjects();
		pause.nullObjects();
		over.nullObjects();
		store.nullObjects();
		alert.nullObjects();
		for (AudioPlayer p : new AudioPlayer[] { music, coinPlayer, crashPlayer }) {
			p.runAudioAction(AudioPlayer.STOP, this);
			p.nullObjects();
		}
		super.onDestroy();
		((GlobalClass) getApplicationContext()).setGameEnd(true);
	}

	public class GameCanvas extends EoCanvas {

		public GameCanvas(Context context) {
			super(context);
		}

		@Override
		public void doMovements() {
			// Until the world reports its surface is created, the loading bar stays up and the
			// whole frame update is skipped; after that the bar is stopped, removed and set to
			// null so this runs once.
			if (lp != null) {
				if (!world.onSurfaceCreated)
					return;
				lp.lpstop();
				lp.lpnullObjects();
				mLayout.removeView(lp);
				lp = null;
			}
			// Tilt is handed over every frame, so a change from the sensor or a touch takes effect
			// on the next frame.
			world.accX = tilt;
			if (world.coinCollision) {
				world.coinCollision = false;
				play(coinPlayer);
			}
			if (world.hurdleCollision) {
				world.hurdleCollision = false;
				play(crashPlayer);
			}
			if (world.callVibration) {
				world.callVibration = false;
				((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(300);
			}
			if (world.callShake) {
				world.setCamera();
				// setCamera shakes for 9 calls and puts the camera back on the 10th
				if (world.framecntforCamera > 9) {
					world.callShake = false;
					world.framecntforCamera = 0;
				}
			}
			// When the world withdraws the life button, the used mark is cleared so the button can
			// show again at the next offer.
			if (!world.lifeButEn)
				lifeUsed = false;
			// Score and mission advance only while the ride is live: not paused, not over, after
			// the countdown and outside a collision.
			if (!world.pauseGame && !world.gameOver && world.startCntDone && world.MAIN_STATE != world.COLLISION) {
				// The speedometer value is divided by 10 with integer division, so 87 gives a
				// Spedstep of 8.
				score.Spedstep = world.speedometerVal / 10;
				score.doMovement(world.CurrentCoins, TotalCoins, Crown);
				world.setDistance(score.Distance);
				if (score.levelCompleted) {
					score.levelCompleted = false;
					// score.Level is already the next level to ride, so the row stores one less:
					// the levels completed.
					Level = score.Level - 1;
					save();
				}
				if (Mode == PLAY_MISSION) {
					mission.crownCount = Crown;
					// The coins passed include the ride's coins, since TotalCoins is raised only
					// at game over.
					mission.stageState(score.Distance, world.CurrentCoins, TotalCoins + world.CurrentCoins, CurMission);
					if (mission.missionCompleted)
						missionDone();
				}
			}
			// The check on curScreen makes game over run once, because gameOver switches to OVER.
			if (world.gameOver && curScreen == PLAY)
				gameOver();
			if (curScreen == PAUSE)
				pause.doMovements();
			else if (curScreen == OVER)
				over.doMovements();
			// Runs on every screen, so coins bought during a ride show when the store opens.
			store.doMovement(TotalCoins);
		}

		@Override
		public void dodraw(Canvas g) {
			if (curScreen == STORE)
				store.doPaint(g);
			else {
				if (world.Display3 || world.Display2 || world.Display1 || world.DisplayGo) {
					// The first flag found wins, in the order 3, 2, 1, go, mapping to frames 0 to
					// 3.
					countdown.setCurrentFrame(world.Display3 ? 0 : world.Display2 ? 1 : world.Display1 ? 2 : 3);
					countdown.draw(g);
				}
				score.draw(g, Mode);
				if (Mode == PLAY_MISSION)
					g.drawText(mission.getMissionStringValue(), score.levelBoxX + w(22), score.levelNumTextY, paint);
				if (curScreen == PLAY) {
					for (int i = 0; i < hud.length; i++)
						if (i != LIFEBUT || lifeShown())
							hud[i].draw(g);
					if (playMode == ANALOG_MODE) {
						g.drawBitmap(stickBase, stickX, stickY, paint);
						g.drawBitmap(stickKnob, knobX - knobW / 2, stickY + (stickW - knobW) / 2, paint);
					}
				} else if (curScreen == PAUSE) {
					pause.soundbutton.setCurrentFrame(soundEnable ? 0 : 1);
					pause.doDraw(paint, g, Mode);
					g.drawText("PAUSED", screenWidth / 2, pause.bg.getY() + h(5), paint);
				} else {
					over.doDraw(paint, g, Mode);
					// The labels follow over.bg's y as it slides in; each row's y is shifted up by
					// one text height plus h(1) from the value rows.
					int y = over.bg.getY() - textW - h(1);
					g.drawText("GAME OVER", screenWidth / 2, over.bg.getY() + h(6), paint);
					g.drawText("Distance", screenWidth / 2, y + over.CurDisY, paint);
					g.drawText("Coins", screenWidth / 2, y + over.CurCoinY, paint);
					g.drawText("Total Coins", screenWidth / 2, y + over.TotCoinY, paint);
					g.drawText("Best Distance", screenWidth / 2, y + over.BestDisY, paint);
				}
			}
			if (alertOn)
				alert.dopaint(g);
		}

		@Override
		public void userEvent(UserEvent e) {
			// A lifted last finger resets steering and buttons before the touch is routed, even
			// when an alert is open.
			if (e.getAction() == UserEvent.actionUp)
				release();
			if (alertOn) {
				if (hit(alert.optionOkSprite, alert.OkW, alert.OkH, e)) {
					alertOn = false;
					// OK resumes the world only on the play screen, so pause and game over stay
					// paused under the alert.
					world.pauseGame = curScreen != PLAY;
				}
			} else if (curScreen == PLAY)
				playTouch(e);
			else if (curScreen == PAUSE)
				pauseTouch(e);
			else if (curScreen == OVER)
				overTouch(e);
			else
				storeTouch(e);
		}
	}
}
