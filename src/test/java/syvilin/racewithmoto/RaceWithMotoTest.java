/*
 * Runs the real menu activity on a 480x800 screen: each frame advances the main looper 33 ms and
 * draws the decor view into a bitmap, and taps go through the decor view at the centre of a named
 * sprite, so hit-testing uses the sprites' drawn places. Saved progress goes through DBAdapter and
 * is read back as a single row, started activities come from the menu's shadow, and the private
 * media player is reached by reflection. Most tests begin with start(), which waits for the
 * loading picture to go; the splash test watches it instead.
 */
package syvilin.racewithmoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import appstore.Billing;

/** The menu as the program joins it: started, drawn each frame, touched where its buttons are drawn. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class RaceWithMotoTest {
	private ActivityController<RaceWithMoto> ctl;
	private RaceWithMoto menu;
	/**
	 * Matches the configured 480x800 screen; each frame draws into it so the menu's drawing code
	 * runs.
	 */
	private final Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

	@Before
	public void music() {
		GlobalClass app = (GlobalClass) RuntimeEnvironment.getApplication();
		Uri uri = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.menu_music);
		// Gives the menu music a 1000 ms length so its MediaPlayer can prepare and start under
		// ShadowMediaPlayer.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
		// playMode is static and outlives each test, so it is reset;
		// controlModeCyclesTiltTouchAnalog expects the cycle to begin at 0.
		RaceWithMoto.playMode = 0;
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
			menu.getWindow().getDecorView().draw(new Canvas(screen));
		}
	}

	/** Starts the menu and runs frames until the loading picture has gone. */
	private RaceWithMoto start() {
		ctl = Robolectric.buildActivity(RaceWithMoto.class).setup();
		menu = ctl.get();
		// At most 200 frames (6.6 s) are allowed for the loading picture to be removed.
		for (int i = 0; i < 200 && menu.spb != null; i++)
			frames(1);
		assertNull(menu.spb);
		return menu;
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Events carry the current uptime and go through the decor view like a real touch; one
		// frame follows so the menu can act on it.
		MotionEvent me = MotionEvent.obtain(now, now, action, x, y, 0);
		menu.getWindow().getDecorView().dispatchTouchEvent(me);
		me.recycle();
		frames(1);
	}

	private void drag(int fromY, int toY) {
		touch(MotionEvent.ACTION_DOWN, 200, fromY);
		touch(MotionEvent.ACTION_MOVE, 200, toY);
		touch(MotionEvent.ACTION_UP, 200, toY);
	}

	private void tap(spriteanimated s, int w, int h) {
		// spriteanimated gives only the top-left corner, so the caller passes width and height to
		// aim at the centre.
		touch(MotionEvent.ACTION_DOWN, s.getX() + w / 2, s.getY() + h / 2);
		touch(MotionEvent.ACTION_UP, s.getX() + w / 2, s.getY() + h / 2);
	}

	private void back() {
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private void storeRow(String coins, String mission, String bike2) {
		// savedRowIsRead shows what some fixed values feed: 700 is the distance, 4 the level and 2
		// the crown; coins, mission and bike2 come from the arguments.
		new DBAdapter(RuntimeEnvironment.getApplication())
				.addVal(new Database("700", coins, "0", "0", "4", mission, "2", bike2, "0"));
	}

	private Database savedRow() {
		ArrayList<Database> rows = new DBAdapter(RuntimeEnvironment.getApplication()).getAllVal();
		// Exactly one row must exist, so saving updates the row instead of adding another.
		assertEquals(1, rows.size());
		return rows.get(0);
	}

	private void tapMenu(spriteanimated s) {
		tap(s, menu.menuBtnW, menu.menuBtnH);
	}

	private void toBikeScreen() {
		tapMenu(menu.playSprite);
		assertEquals(menu.BIKESCREEN, menu.screen);
	}

	private void tapBike(int button) {
		BikeScreen b = menu.bikeScreen;
		// Index 0 steps to the next bike, 1 to the previous one (from 0 it wraps to 2), 2 returns
		// to the main menu, 3 starts and 4 buys, as the bike tests show.
		spriteanimated[] s = { b.button1, b.button2, b.button3, b.button4, b.buySprite };
		int[] w = { b.butW, b.butW, b.butW, b.startButW, b.buyButW }, h = { b.butH, b.butH, b.butH, b.startButH, b.buyButH };
		tap(s[button], w[button], h[button]);
	}

	private void toSettings() {
		tapMenu(menu.settingsSprite);
		assertEquals(menu.SETTINGS, menu.screen);
	}

	private Intent started() {
		// Takes the next intent the menu started, or null when none is left.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void splashOnFirstStartThenLoadingPicture() {
		ctl = Robolectric.buildActivity(RaceWithMoto.class).setup();
		menu = ctl.get();
		StartingProgressBar spb = menu.spb;
		assertEquals(spb.SPLASH, spb.MODE);
		// The progress picture is added beside the menu canvas, in the same parent.
		assertEquals(menu.canvas.getParent(), spb.getParent());
		frames(10);
		assertTrue(spb.firstPaint);
		assertNotNull(menu.spb);
		for (int i = 0; i < 200 && menu.spb != null; i++)
			frames(1);
		assertNull(menu.spb);
		assertTrue(spb.threadCompleted);
		assertNull(spb.getParent());
		// The mode is kept in the application object, which outlives the activity, so the next
		// start in this test shows LOADING instead of the splash.
		assertEquals(menu.globalClass.LOADING, menu.globalClass.getSpbMode());
		ctl.pause().stop().destroy();
		ctl = Robolectric.buildActivity(RaceWithMoto.class).setup();
		assertEquals(spb.LOADING, ctl.get().spb.MODE);
		ctl.pause().stop().destroy();
	}

	@Test
	public void firstRowOfZerosIsAddedOnce() {
		start();
		Database row = savedRow();
		// With no saved row the menu adds one of zeros and holds it; a second start reuses that
		// row instead of adding another.
		assertEquals(row.get_Id(), menu.row.get_Id());
		assertEquals("0", row.getCoinsValue());
		assertEquals("0", row.getBike3Value());
		ctl.pause().stop().destroy();
		start();
		assertEquals(row.get_Id(), savedRow().get_Id());
	}

	@Test
	public void savedRowIsRead() {
		storeRow("1234", "3", "1");
		start();
		assertEquals(1234, menu.coins);
		assertEquals(700, menu.distance);
		assertEquals(4, menu.level);
		assertEquals(3, menu.mission);
		assertEquals(2, menu.crown);
		assertEquals(1, menu.bike2);
		assertEquals(1234, menu.bikeScreen.numOfCoin);
	}

	@Test
	public void controlModeCyclesTiltTouchAnalog() {
		start();
		// From playMode 0 each tap moves the mode one step, 1, 2, back to 0, and the sprite shows
		// the frame equal to the mode.
		for (int mode : new int[] { 1, 2, 0, 1 }) {
			tapMenu(menu.controlSprite);
			assertEquals(mode, RaceWithMoto.playMode);
			assertEquals(mode, menu.controlSprite.getCurrentFrame());
		}
	}

	@Test
	public void mainMenuButtons() {
		start();
		tapMenu(menu.missionsSprite);
		assertEquals(menu.MISSIONS, menu.screen);
		back();
		toSettings();
		back();
		toBikeScreen();
		assertEquals(menu.PLAY_LEVEL, menu.modeId);
	}

	@Test
	public void bikeScreenFollowsMenuWorld() {
		start();
		toBikeScreen();
		frames(2);
		// Two frames let the 3D menu world follow the screen change.
		assertEquals(menu.world.BIKESCREEN, menu.world.STATE);
		tapBike(0);
		assertEquals(1, menu.bikeScreen.currentScreen);
		assertEquals(1, menu.world.currentScreen);
		assertTrue(menu.world.bike[1].Bike.isVisible());
		assertFalse(menu.world.bike[0].Bike.isVisible());
		tapBike(1);
		// Previous twice from bike 1 goes to 0, then wraps to 2.
		tapBike(1);
		assertEquals(2, menu.world.currentScreen);
		tapBike(2);
		assertEquals(menu.MAINMENU, menu.screen);
		frames(2);
		assertEquals(menu.world.MENUSCREEN, menu.world.STATE);
	}

	@Test
	public void startPassesEveryExtra() {
		storeRow("15000", "5", "1");
		start();
		// One tap sets playMode 1, and bike 1 is already unlocked by bike2 = 1, so start goes
		// straight to SwitchingProgressBar.
		tapMenu(menu.controlSprite);
		toBikeScreen();
		tapBike(0);
		tapBike(3);
		Intent i = started();
		assertEquals(SwitchingProgressBar.class.getName(), i.getComponent().getClassName());
		Bundle e = i.getExtras();
		assertEquals(0, e.getInt("FromId", -1));
		assertEquals(480, e.getInt("screenWidth"));
		assertEquals(800, e.getInt("screenHeight"));
		assertTrue(e.getBoolean("soundEnable"));
		// Only presence is checked for these three.
		assertTrue(e.containsKey("freeVersion"));
		assertTrue(e.containsKey("InAppEnabled"));
		assertTrue(e.containsKey("Rate"));
		assertEquals(15000, e.getInt("coin"));
		assertEquals(700, e.getInt("Distance"));
		assertEquals(1, e.getInt("BikeId"));
		assertEquals(0, e.getInt("ModeId", -1));
		assertEquals(2, e.getInt("Crown"));
		assertEquals(4, e.getInt("Level"));
		assertEquals(5, e.getInt("Mission"));
		assertEquals(1, e.getInt("Bike2"));
		assertEquals(0, e.getInt("Bike3", -1));
		assertEquals(1, e.getInt("playMode"));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void buyTakesCoinsUnlocksAndSaves() {
		storeRow("15000", "0", "0");
		start();
		toBikeScreen();
		tapBike(0);
		tapBike(4);
		// Buying bike 1 takes 10000 of the 15000 coins; a second buy on the now unlocked bike
		// leaves the saved coins at 5000.
		assertEquals(5000, menu.coins);
		assertEquals(1, menu.bike2);
		assertEquals("5000", savedRow().getCoinsValue());
		assertEquals("1", savedRow().getBike2Value());
		tapBike(4);
		assertEquals("5000", savedRow().getCoinsValue());
	}

	@Test
	public void startOnAffordableLockedBikeBuysIt() {
		storeRow("25000", "0", "0");
		start();
		toBikeScreen();
		tapBike(1);
		tapBike(3);
		// Start on locked bike 2 with 25000 coins takes its 20000 price, saves the unlock and
		// starts the game on it.
		assertEquals("5000", savedRow().getCoinsValue());
		assertEquals("1", savedRow().getBike3Value());
		assertEquals(2, started().getExtras().getInt("BikeId"));
	}

	@Test
	public void buyWithTooFewCoinsChangesNothing() {
		storeRow("9999", "0", "0");
		start();
		toBikeScreen();
		tapBike(0);
		tapBike(4);
		// With 9999 coins, one less than bike 1's 10000 price, neither buy nor start acts, and
		// nothing is saved.
		tapBike(3);
		assertEquals(menu.BIKESCREEN, menu.screen);
		assertNull(started());
		assertEquals(9999, menu.bikeScreen.numOfCoin);
		assertEquals("9999", savedRow().getCoinsValue());
		assertEquals("0", savedRow().getBike2Value());
	}

	@Test
	public void soundOffAndOn() {
		start();
		toSettings();
		settingScreen s = menu.setting;
		// The player's MediaPlayer is private, so reflection reads it to check the volume.
		MediaPlayer mp = ReflectionHelpers.getField(menu.player, "mediaPlayer");
		tap(s.soundButton, s.soundBtnW, s.soundBtnH);
		assertFalse(menu.globalClass.getMenuSoundEnable());
		assertEquals(1, s.soundButton.getCurrentFrame());
		// Sound off sets the volume to 0 and shows frame 1; sound on restores 0.7 and frame 0.
		assertEquals(0f, shadowOf(mp).getLeftVolume(), 0f);
		tap(s.soundButton, s.soundBtnW, s.soundBtnH);
		assertTrue(menu.globalClass.getMenuSoundEnable());
		assertEquals(0, s.soundButton.getCurrentFrame());
		assertEquals(0.7f, shadowOf(mp).getLeftVolume(), 0f);
	}

	@Test
	public void helpStoreAndBack() {
		start();
		toSettings();
		settingScreen s = menu.setting;
		tap(s.helpButton, s.helpBtnW, s.helpBtnH);
		assertEquals(menu.HELP, menu.screen);
		// A touch anywhere, here the screen centre, closes help and returns to settings.
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		touch(MotionEvent.ACTION_UP, 240, 400);
		assertEquals(menu.SETTINGS, menu.screen);
		tap(s.storeButton, s.storeW, s.storeH);
		assertEquals(menu.STORE, menu.screen);
		tap(menu.store.backSprite, menu.store.backW, menu.store.backH);
		assertEquals(menu.SETTINGS, menu.screen);
		tap(s.backButton, s.backBtnW, s.backBtnH);
		assertEquals(menu.MAINMENU, menu.screen);
	}

	@Test
	public void linksAndShare() {
		start();
		toSettings();
		settingScreen s = menu.setting;
		// The store page's address in URL-encoded form, as it appears in the sharer link.
		String page = "https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dsyvilin.racewithmoto";
		tap(s.moreButton, s.fbW, s.fbH);
		Intent i = started();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://play.google.com/store/search?q=bike%20racing&c=apps", i.getDataString());
		tap(s.fbButton, s.fbW, s.fbH);
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + page, started().getDataString());
		tap(s.tweetButton, s.fbW, s.fbH);
		assertTrue(started().getDataString().startsWith("https://twitter.com/intent/tweet?text="));
		tap(s.fbshareSprite, s.fbshareW, s.fbshareH);
		i = started();
		assertEquals(Intent.ACTION_SEND, i.getAction());
		assertEquals("text/plain", i.getType());
		assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=syvilin.racewithmoto"));
		// Each link is handed to the system as an intent; the menu stays on settings.
		assertEquals(menu.SETTINGS, menu.screen);
	}

	@Test
	public void leaderboardNeedsSignIn() {
		start();
		toSettings();
		tap(menu.setting.lbSprite, menu.setting.lbW, menu.setting.lbH);
		// Without Play Games sign-in the leaderboard button only raises an alert and starts
		// nothing.
		assertTrue(menu.alertOn);
		assertEquals("Sign in to Play Games", menu.alert.message);
		assertNull(started());
		tap(menu.alert.optionOkSprite, menu.alert.OkW, menu.alert.OkH);
		assertFalse(menu.alertOn);
		assertEquals(menu.SETTINGS, menu.screen);
	}

	@Test
	public void unpaidBuyAddsNothing() {
		start();
		toSettings();
		tap(menu.setting.storeButton, menu.setting.storeW, menu.setting.storeH);
		StoreScreen st = menu.store;
		for (spriteanimated buy : new spriteanimated[] { st.buySprite1, st.buySprite2, st.buySprite3 }) {
			// Every store pack ends in the unpaid alert; OK closes it before the next tap.
			tap(buy, st.buyButW, st.buyButH);
			assertTrue(menu.alertOn);
			assertEquals("Purchase not completed", menu.alert.message);
			tap(menu.alert.optionOkSprite, menu.alert.OkW, menu.alert.OkH);
			assertFalse(menu.alertOn);
		}
		assertEquals(0, menu.coins);
		assertEquals(0, st.numOfCoin);
		assertEquals("0", savedRow().getCoinsValue());
	}

	@Test
	public void paidBuyAddsItsCoins() {
		start();
		// This Billing answers every purchase as paid, so the pack's coins are added.
		menu.billing = new Billing(menu) {
			public void purchase(String sku, PurchaseListener l) {
				l.onPurchaseFinished(sku, true);
			}
		};
		toSettings();
		tap(menu.setting.storeButton, menu.setting.storeW, menu.setting.storeH);
		StoreScreen st = menu.store;
		// The second pack adds 20000 coins to 0; the menu, the store screen and the saved row all
		// agree.
		tap(st.buySprite2, st.buyButW, st.buyButH);
		assertFalse(menu.alertOn);
		assertEquals(20000, menu.coins);
		assertEquals(20000, st.numOfCoin);
		assertEquals("20000", savedRow().getCoinsValue());
	}

	@Test
	public void scrollStopsAtItsEnds() {
		start();
		tapMenu(menu.missionsSprite);
		Mission m = menu.missionList;
		// The list hides the height of 24 rows; a 200-pixel upward drag moves the start to -200.
		assertEquals(24 * m.rectH, m.hiddenPix);
		drag(600, 400);
		assertEquals(-200, m.curStartY);
		for (int i = 0; i < 5; i++)
			drag(650, 50);
		assertEquals(-m.hiddenPix, m.curStartY);
		for (int i = 0; i < 6; i++)
			drag(50, 650);
		assertEquals(0, m.curStartY);
		assertEquals(menu.MISSIONS, menu.screen);
		tap(m.close, m.closeW, m.closeH);
		assertEquals(menu.MAINMENU, menu.screen);
	}

	@Test
	public void currentMissionPlaysInMissionMode() {
		storeRow("0", "3", "0");
		start();
		tapMenu(menu.missionsSprite);
		Mission m = menu.missionList;
		assertEquals(3, m.CurMission);
		assertTrue(m.level[2].done);
		assertFalse(m.level[3].done);
		// Playing done mission 2 does nothing, while current mission 3 opens the bike screen and
		// starts in PLAY_MISSION mode.
		tap(m.mission_play[2], m.MspriteW, m.MspriteH);
		assertEquals(menu.MISSIONS, menu.screen);
		tap(m.mission_play[3], m.MspriteW, m.MspriteH);
		assertEquals(menu.BIKESCREEN, menu.screen);
		tapBike(3);
		Bundle e = started().getExtras();
		assertEquals(menu.PLAY_MISSION, e.getInt("ModeId"));
		assertEquals(3, e.getInt("Mission"));
	}

	@Test
	public void musicLoopsFollowsSoundAndStops() {
		start();
		MediaPlayer mp = ReflectionHelpers.getField(menu.player, "mediaPlayer");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mp).getState());
		assertTrue(mp.isLooping());
		ctl.pause().stop().destroy();
		// Destroying the menu releases the player (state END) and clears its field.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
		assertNull(ReflectionHelpers.getField(menu.player, "mediaPlayer"));
	}

	@Test
	public void noMusicWhenSoundIsOff() {
		((GlobalClass) RuntimeEnvironment.getApplication()).setMenuSoundEnable(false);
		start();
		MediaPlayer mp = ReflectionHelpers.getField(menu.player, "mediaPlayer");
		// With sound off before start the player is created but not started, and the sound button
		// begins on its off frame.
		assertFalse(mp.isPlaying());
		assertEquals(1, menu.setting.soundButton.getCurrentFrame());
	}

	@Test
	public void destroyReleasesThenSwitchingStartsGame() {
		start();
		toBikeScreen();
		tapBike(3);
		Intent i = started();
		assertFalse(menu.globalClass.getMenuEnd());
		ctl.pause().stop().destroy();
		// Destroy marks the world pressed, drops bike[0] and the sound button, and sets the
		// menu-end flag that SwitchingProgressBar waits for; the switch then starts GameScreen
		// within 500 ms.
		assertTrue(menu.world.pressed);
		assertNull(menu.world.bike[0]);
		assertNull(menu.setting.soundButton);
		assertTrue(menu.globalClass.getMenuEnd());
		ActivityController<SwitchingProgressBar> spb = Robolectric.buildActivity(SwitchingProgressBar.class, i).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(GameScreen.class.getName(), shadowOf(spb.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backReturnsToMainMenuThenLeaves() {
		start();
		toSettings();
		tap(menu.setting.storeButton, menu.setting.storeW, menu.setting.storeH);
		// Back from the store goes to the main menu, not settings; from the bike screen it also
		// asks the world to switch to the menu; at the main menu it finishes the activity.
		back();
		assertEquals(menu.MAINMENU, menu.screen);
		assertFalse(menu.isFinishing());
		toBikeScreen();
		back();
		assertEquals(menu.MAINMENU, menu.screen);
		assertTrue(menu.world.switchMenuScreen);
		back();
		assertTrue(menu.isFinishing());
	}
}
