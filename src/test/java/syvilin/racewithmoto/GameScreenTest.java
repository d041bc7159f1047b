/*
 * Robolectric tests that run the real GameScreen activity and check its behaviour through its
 * window, fields and saved row. start() writes a saved row and the intent extras from the same
 * values and brings the activity up. frames() then moves the main looper's clock on in 33 ms
 * steps, drawing the window after each step. touch() and tap() send events to the decor view at
 * sprite positions, crash() sets the collision flags, and row() reads the saved row back. Every
 * helper except start() uses g, so start() must run first in each test; host() runs before each
 * test.
 */
package syvilin.racewithmoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

import appstore.Billing;

/**
 * The qualifiers give a 480 by 800 dp portrait screen at mdpi, where one dp is one pixel, so it
 * matches the canvas and the screenWidth and screenHeight extras.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class GameScreenTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Offscreen 480 by 800 target for the window draws in frames(); no test reads its pixels.
	 */
	private final Canvas screen = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
	/**
	 * Set by start(); the tilt test calls start() twice and so replaces both fields.
	 */
	private ActivityController<GameScreen> ctl;
	private GameScreen g;

	/**
	 * Gives each R.raw resource a 1000 ms duration and no preparation delay, which is why a coin
	 * sound has played out after 1100 ms.
	 */
	@Before
	public void host() throws Exception {
		for (Field f : R.raw.class.getFields()) {
			// An android.resource URI that uses the numeric id read from the static field.
			Uri uri = Uri.parse("android.resource://" + ctx.getPackageName() + "/" + f.getInt(null));
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
	}

	/* Starts the game with the extras SwitchingProgressBar puts (overridden by key, value pairs) over the saved row */
	private void start(Object... kv) {
		// Every listed key starts at 0, so a bare start() means playMode 0, ModeId 0, no crowns
		// and no coins.
		Bundle e = new Bundle();
		for (String k : new String[] { "coin", "Distance", "BikeId", "Rate", "ModeId", "Crown", "Level", "Mission", "Bike2", "Bike3", "playMode" })
			e.putInt(k, 0);
		e.putInt("screenWidth", 480);
		e.putInt("screenHeight", 800);
		// Arguments come as key, value pairs: a Boolean value is put as a boolean, anything else
		// is cast to Integer, and a later pair replaces the default, e.g. ("ModeId", 1,
		// "soundEnable", true).
		for (int i = 0; i < kv.length; i += 2)
			if (kv[i + 1] instanceof Boolean)
				e.putBoolean((String) kv[i], (Boolean) kv[i + 1]);
			else
				e.putInt((String) kv[i], (Integer) kv[i + 1]);
		// The row reuses the extras, so start("coin", 50, "Distance", 10) stores "10" and "50" in
		// the row and the same numbers in the intent.
		new DBAdapter(ctx).addVal(new Database("" + e.getInt("Distance"), "" + e.getInt("coin"), "0", "", "" + e.getInt("Level"),
				"" + e.getInt("Mission"), "" + e.getInt("Crown"), "0", "0"));
		// setup() takes the activity through create, start, resume and visible before any test
		// step.
		ctl = Robolectric.buildActivity(GameScreen.class, new Intent(ctx, GameScreen.class).putExtras(e)).setup();
		g = ctl.get();
	}

	/* The clock runs as the display does: a frame, then the window drawn */
	private void frames(int ms) {
		// The number of steps rounds up: frames(100) runs four steps, 132 ms in all, and
		// frames(33) runs one. Drawing stops once the activity is finishing.
		for (int t = 0; t < ms; t += 33) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
			if (!g.isFinishing())
				g.getWindow().getDecorView().draw(screen);
		}
	}

	/* Countdown and intro: the ride is on */
	private void ride() {
		// 8000 ms is 243 steps; the tests count the countdown and intro as over after this.
		frames(8000);
	}

	private void touch(int action, int x, int y) {
		// Down time and event time are 0 and metaState is 0; x and y are window pixels.
		MotionEvent me = MotionEvent.obtain(0, 0, action, x, y, 0);
		g.getWindow().getDecorView().dispatchTouchEvent(me);
		me.recycle();
	}

	private void tap(spriteanimated s) {
		// Presses 5 pixels inside the sprite's top-left corner, using getX and getY as the draw
		// origin.
		touch(MotionEvent.ACTION_DOWN, s.getX() + 5, s.getY() + 5);
		touch(MotionEvent.ACTION_UP, s.getX() + 5, s.getY() + 5);
	}

	private void crash() {
		// Raises the hero's collision state and the world's hurdle, vibration and shake flags all
		// at once, as a hurdle hit would.
		g.world.hero.collisionState = true;
		g.world.hurdleCollision = g.world.callVibration = g.world.callShake = true;
	}

	private Database row() {
		// start() adds a row on every call, so get(0) is the first row added.
		return new DBAdapter(ctx).getAllVal().get(0);
	}

	@Test
	public void loadingShowsUntilTheSceneIsBuilt() {
		start();
		LoadingProgressBar lp = g.lp;
		// The loading bar is placed beside the game canvas, under the same parent.
		assertSame(g.canvas.getParent(), lp.getParent());
		assertTrue(lp.FromGameScr);
		// A single draw before the clock moves is enough to set firstPaint.
		g.getWindow().getDecorView().draw(screen);
		assertTrue(lp.firstPaint);
		frames(100);
		assertTrue(g.world.onSurfaceCreated);
		assertNull(g.lp);
		assertNull(lp.getParent());
		assertNull(lp.loading);
	}

	@Test
	public void raceCountsDownAndTouchSteers() {
		// In playMode 1 a press at x 50 of 480 steers: accX is 4 while held and 0 one frame after
		// release.
		start("playMode", 1);
		frames(1500);
		assertTrue(g.world.Display2);
		// 1500 ms rounds up to 46 steps, 1518 ms, by which time the countdown shows frame 1.
		assertEquals(1, g.countdown.getCurrentFrame());
		frames(6500);
		touch(MotionEvent.ACTION_DOWN, 50, 500);
		frames(500);
		assertEquals(4f, g.world.accX, 0);
		assertTrue(g.world.hero.X < 0);
		touch(MotionEvent.ACTION_UP, 50, 500);
		frames(33);
		assertEquals(0f, g.world.accX, 0);
		assertTrue(g.world.Distance > 0);
		assertEquals(g.score.Distance, g.world.Distance);
	}

	@Test
	public void hudCountsTheRideAndShowsMissionProgress() {
		start("ModeId", 1, "coin", 40, "Crown", 3);
		frames(3000);
		assertEquals(0, g.score.Distance);
		frames(5000);
		assertTrue(g.score.Distance > 0);
		// Integer division by ten, so a speedometerVal of 87 shows as 8.
		assertEquals(g.world.speedometerVal / 10, g.score.Spedstep);
		// The HUD coin count is the saved 40 plus the coins picked up in this ride.
		assertEquals(40 + g.world.CurrentCoins, g.score.Coin);
		assertEquals(3, g.score.CrownCnt);
		assertEquals("M1(" + g.score.Distance + "/1000)", g.mission.getMissionStringValue());
		// Back pauses the ride, so the distance stays the same over the next 1000 ms.
		g.onBackPressed();
		int d = g.score.Distance;
		frames(1000);
		assertEquals(d, g.score.Distance);
	}

	@Test
	public void coinsPlayTheCoinSound() {
		start("soundEnable", true);
		frames(100);
		g.world.coinCollision = true;
		frames(33);
		// The coin flag is used up within one frame and starts the coin sound.
		assertFalse(g.world.coinCollision);
		assertTrue(g.coinPlayer.isPlaying());
	}

	@Test
	public void aSoundStoppedOrPlayedOutPlaysAgain() {
		// calls in a wrong state throw, as on a device
		ShadowMediaPlayer.setCreateListener((p, s) -> s.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
		start();
		// PLAY, STOP, PLAY must not throw under ASSERT and must end playing. After 1100 ms, 34
		// steps or 1122 ms, the 1000 ms sound has ended and PLAY has to start it again.
		g.coinPlayer.runAudioAction(AudioPlayer.PLAY, g);
		g.coinPlayer.runAudioAction(AudioPlayer.STOP, g);
		g.coinPlayer.runAudioAction(AudioPlayer.PLAY, g);
		assertTrue(g.coinPlayer.isPlaying());
		frames(1100);
		assertFalse(g.coinPlayer.isPlaying());
		g.coinPlayer.runAudioAction(AudioPlayer.PLAY, g);
		assertTrue(g.coinPlayer.isPlaying());
	}

	@Test
	public void powerUpsOneAtATimeSpeedAndBrake() {
		start();
		ride();
		tap(g.hud[g.MAGNETBUT]);
		assertTrue(g.world.hero.magnetState);
		assertEquals(1, g.mission.magnetCound);
		// refused while the magnet runs
		tap(g.hud[g.INVISIBLEBUT]);
		tap(g.hud[g.JUMPBUT]);
		assertFalse(g.world.hero.invisibleState || g.world.hero.jumpState);
		// Refused taps add nothing to the mission counters.
		assertEquals(0, g.mission.invisibleCound + g.mission.fiveXpowerCound);
		frames(100);
		assertEquals(g.world.hero.MAGNET, g.world.hero.STATE);

		spriteanimated speed = g.hud[g.SPEEDBUT], brake = g.hud[g.BRAKEBUT];
		touch(MotionEvent.ACTION_DOWN, speed.getX() + 5, speed.getY() + 5);
		// The speed button works on press, not release; tabPressDist then equals the distance
		// covered while it was held.
		assertTrue(g.world.hero.fireActivate);
		int d = g.score.Distance;
		frames(1000);
		touch(MotionEvent.ACTION_UP, speed.getX() + 5, speed.getY() + 5);
		assertFalse(g.world.hero.fireActivate);
		assertTrue(g.mission.tabPressDist > 0);
		assertEquals(g.score.Distance - d, g.mission.tabPressDist);
		touch(MotionEvent.ACTION_DOWN, brake.getX() + 5, brake.getY() + 5);
		// A brake press sets both brake flags and shows frame 1; release shows frame 0 again.
		assertTrue(g.world.enableBrakeSm1 && g.world.enableBrakeSm2);
		assertEquals(1, brake.getCurrentFrame());
		touch(MotionEvent.ACTION_UP, brake.getX() + 5, brake.getY() + 5);
		assertEquals(0, brake.getCurrentFrame());
	}

	@Test
	public void crashShakesVibratesAndALifeWithACrownRidesOn() {
		start("Crown", 1);
		ride();
		crash();
		frames(400);
		assertFalse(g.world.hurdleCollision || g.world.callVibration || g.world.callShake);
		assertEquals(0, g.world.framecntforCamera);
		// One crash vibrates for 300 ms.
		assertEquals(300, shadowOf((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(g.world.lifeButEn);
		tap(g.hud[g.LIFEBUT]);
		// The life costs the only crown, from 1 to 0, and the ride goes on: after 5000 ms there is
		// no game over and the distance still grows.
		assertEquals(0, g.Crown);
		assertTrue(g.lifeUsed);
		frames(5000);
		assertFalse(g.world.gameOver);
		assertFalse(g.world.lifeButEn);
		int d = g.world.Distance;
		frames(300);
		assertTrue(g.world.Distance > d);
	}

	@Test
	public void aLifeWithoutACrownIsRefusedAndTheRideEnds() {
		start();
		ride();
		crash();
		frames(400);
		tap(g.hud[g.LIFEBUT]);
		// With no crown the life is refused with an alert, and the game stays paused until OK is
		// tapped.
		assertTrue(g.alertOn && g.world.pauseGame);
		assertEquals("No crown for a life", g.alert.message);
		tap(g.alert.optionOkSprite);
		assertFalse(g.alertOn || g.world.pauseGame);
		frames(5000);
		assertTrue(g.world.gameOver);
		assertEquals(g.OVER, g.curScreen);
	}

	@Test
	public void pauseByBackOrButtonContinueAndReplay() {
		start();
		ride();
		// Back is sent as a down then up key pair.
		g.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		g.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(g.world.pauseGame);
		assertEquals(g.PAUSE, g.curScreen);
		int d = g.world.Distance;
		frames(600);
		assertEquals(d, g.world.Distance);
		tap(g.pause.continuebutton);
		assertFalse(g.world.pauseGame);
		tap(g.hud[g.PAUSEBUT]);
		assertTrue(g.world.pauseGame);
		frames(600);
		Score old = g.score;
		tap(g.pause.replaybutton);
		// Replay builds a new Score; 100 ms later the restart flag is clear and the world is back
		// in its intro state.
		assertNotSame(old, g.score);
		assertEquals(g.PLAY, g.curScreen);
		frames(100);
		assertFalse(g.world.restartGame);
		assertEquals(g.world.GAME_INTRO, g.world.MAIN_STATE);
	}

	@Test
	public void aButtonSlidingUnderAPixelAFrameStillArrives() {
		Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		// Two buttons on a 10 by 10 bitmap, one with the top-to-bottom state and one with the
		// left-to-right state, each moved 60 times; both must then report KeyActivate.
		Buttons down = new Buttons(b, 0, 0, 0, 20, 10, 10, "", 0, 0, 2f, 30, Buttons.T2BState, false);
		Buttons right = new Buttons(b, 0, 0, 20, 0, 10, 10, "", 0, 0, 2f, 30, Buttons.L2RState, false);
		for (int i = 0; i < 60; i++) {
			down.doMovement();
			right.doMovement();
		}
		assertTrue(down.KeyActivate() && right.KeyActivate());
	}

	@Test
	public void pauseMenuSoundMissionShareScoresAndStore() {
		start("ModeId", 1, "soundEnable", true, "coin", 100);
		frames(100);
		g.onBackPressed();
		frames(600);
		tap(g.pause.soundbutton);
		// Turning sound off also stops the music.
		assertFalse(g.soundEnable || g.music.isPlaying());
		tap(g.pause.missionbutton);
		assertEquals("Reach 1000M", g.alert.message);
		tap(g.alert.optionOkSprite);
		tap(g.pause.fbshareSprite);
		// Share sends a plain text ACTION_SEND carrying the game's store link.
		Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("https://play.google.com/store/apps/details?id=syvilin.racewithmoto", share.getStringExtra(Intent.EXTRA_TEXT));
		tap(g.pause.lbSprite);
		assertEquals("Sign in to Google Play Games", g.alert.message);
		tap(g.alert.optionOkSprite);
		tap(g.pause.storebutton);
		assertEquals(g.STORE, g.curScreen);
		// The default Billing does not complete the purchase, so coins stay at 100.
		tap(g.store.buySprite1);
		assertEquals("Purchase did not go through", g.alert.message);
		tap(g.alert.optionOkSprite);
		assertEquals(100, g.TotalCoins);
		// Stub that reports every purchase as done at once.
		g.billing = new Billing(ctx) {
			@Override
			public void purchase(String sku, PurchaseListener listener) {
				listener.onPurchaseFinished(sku, true);
			}
		};
		tap(g.store.buySprite2);
		// The second pack adds 20000 coins: 100 becomes "20100" in the row.
		assertEquals("20100", row().getCoinsValue());
		tap(g.store.backSprite);
		assertEquals(g.PAUSE, g.curScreen);
	}

	@Test
	public void gameOverSavesTheRowAndReplays() {
		start("coin", 50, "Distance", 10);
		ride();
		g.world.CurrentCoins = 8;
		crash();
		frames(5000);
		assertTrue(g.world.gameOver);
		assertEquals(g.OVER, g.curScreen);
		// A saved best of 10 is beaten, and the total of 50 saved plus 8 this ride, 58, is written
		// to the row.
		assertTrue(g.over.BeatBestDist);
		assertEquals(8, g.over.CurCoin);
		assertEquals(58, g.over.TotalCoin);
		assertEquals(g.score.Distance, g.over.BestDistance);
		assertEquals("58", row().getCoinsValue());
		assertEquals("" + g.score.Distance, row().getDistanceValue());
		frames(600);
		tap(g.over.replaybutton);
		assertFalse(g.world.gameOver);
		assertEquals(0, g.world.CurrentCoins);
		frames(100);
		assertEquals(g.world.GAME_INTRO, g.world.MAIN_STATE);
		assertEquals(g.PLAY, g.curScreen);
	}

	@Test
	public void theBestDistanceIsKeptUnlessBeaten() {
		start("Distance", 100000);
		frames(100);
		g.world.gameOver = true;
		frames(33);
		// A saved best of 100000 is not beaten, so it is kept and stays in the row.
		assertFalse(g.over.BeatBestDist);
		assertEquals(100000, g.over.BestDistance);
		assertEquals("100000", row().getDistanceValue());
	}

	@Test
	public void aCompletedLevelIsRaisedAndSaved() {
		start("Level", 2);
		frames(3600);
		// Moving the distance to 1499 completes level 2 within 200 ms: Level becomes 3, the flag
		// is reset and "3" is saved.
		g.score.Distance = 1499;
		frames(200);
		assertEquals(3, g.Level);
		assertFalse(g.score.levelCompleted);
		assertEquals("3", row().getLevelValue());
	}

	@Test
	public void aCompletedMissionPaysCoinsAndMovesOn() {
		start("ModeId", 1, "coin", 100);
		frames(3600);
		g.score.Distance = 1499;
		frames(200);
		// 100 saved coins plus the 600 reward gives 700, and the row stores the coins and mission
		// 1.
		assertEquals(700, g.TotalCoins);
		assertEquals(1, g.mission.CurMission);
		assertEquals("Mission 1 done: 600 coins", g.alert.message);
		assertEquals("700", row().getCoinsValue());
		assertEquals("1", row().getMissionValue());
	}

	@Test
	public void aMissionRewardInCrownsIsPaidInCrowns() {
		start("ModeId", 1, "Mission", 8, "coin", 5000, "Crown", 1);
		// Mission 8 pays in crowns, with no distance pushed: 1 crown becomes 9 and the 5000 coins
		// are left as they were.
		frames(3700);
		assertEquals(9, g.Crown);
		assertEquals(5000, g.TotalCoins);
		assertEquals("9", row().getCrownValue());
		assertEquals("9", row().getMissionValue());
	}

	@Test
	public void soundFollowsTheSetting() {
		start();
		frames(100);
		// start() puts no soundEnable, so music and the crash sound stay off until the pause
		// menu's sound button turns them on and shows frame 0.
		assertFalse(g.music.isPlaying());
		g.world.hurdleCollision = true;
		frames(33);
		assertFalse(g.world.hurdleCollision || g.crashPlayer.isPlaying());
		g.onBackPressed();
		frames(600);
		tap(g.pause.soundbutton);
		assertTrue(g.music.isPlaying());
		assertEquals(0, g.pause.soundbutton.getCurrentFrame());
	}

	@Test
	public void homeSavesAndGoesBackToTheMenu() {
		start("coin", 30, "Crown", 2);
		// Clears the saved row so home has to write the 30 coins and 2 crowns back.
		new DBAdapter(ctx).updateVal(new Database(g.rowId, "0", "0", "0", "", "0", "0", "0", "0", "0"));
		g.onBackPressed();
		frames(600);
		tap(g.pause.homebutton);
		assertTrue(g.isFinishing());
		assertEquals("30", row().getCoinsValue());
		assertEquals("2", row().getCrownValue());
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SwitchingProgressBar.class.getName(), i.getComponent().getClassName());
		// Home starts SwitchingProgressBar with FromId 1 and the screen size.
		assertEquals(1, i.getIntExtra("FromId", 0));
		assertEquals(480, i.getIntExtra("screenWidth", 0));
		assertEquals(800, i.getIntExtra("screenHeight", 0));
		ctl.pause().stop().destroy();
		// Destroying the activity sets the game-end flag on the application.
		assertTrue(((GlobalClass) ctx).getGameEnd());
		Robolectric.buildActivity(SwitchingProgressBar.class, i).setup();
		// After 400 ms SwitchingProgressBar goes on to RaceWithMoto.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(RaceWithMoto.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tiltAndTheAnalogStickSteer() {
		SensorManager sm = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager ssm = shadowOf(sm);
		// The accelerometer is added before start() so the activity finds it.
		ssm.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		start("playMode", 0);
		ride();
		ssm.sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] { 2.5f, 0, 9.8f }).build());
		frames(33);
		assertEquals(2.5f, g.world.accX, 0);
		ctl.pause();
		// A tilt of x 2.5 gives accX 2.5 in playMode 0, and pause removes the activity as a sensor
		// listener.
		assertFalse(ssm.hasListener(g));

		start("playMode", 2);
		ride();
		// In playMode 2 the touch starts at the stick's centre.
		int x = g.stickX + g.stickW / 2, y = g.stickY + g.stickW / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, 0, y);
		frames(33);
		assertEquals(4f, g.world.accX, 0);
		touch(MotionEvent.ACTION_MOVE, x + g.stickW / 4, y);
		frames(33);
		// The sign is opposite to the offset: dragging to the far left gives 4, and a quarter of
		// the stick's width to the right gives -2.
		assertEquals(-2f, g.world.accX, 0);
		touch(MotionEvent.ACTION_UP, x + g.stickW / 4, y);
		frames(33);
		assertEquals(0f, g.world.accX, 0);
	}
}
