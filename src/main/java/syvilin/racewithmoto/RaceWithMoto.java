/*
 * Drives the menu side of the game and hands off to the ride. onCreate covers everything with
 * StartingProgressBar, reads the saved row and builds each screen's images and positions, then
 * marks the menu loaded. Each frame, MenuCanvas.doMovements waits until the splash has painted and
 * the menu is loaded, counts SPLASH_FRAMES frames, and then removes the splash. After that,
 * touches and drawing follow the screen field, with an open alert taking touches first. Coins and
 * bike unlocks are written back by save, and startGame packs every value into extras under the
 * keys GameScreen reads, then finishes this activity.
 */
package syvilin.racewithmoto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

import com.google.android.gms.common.api.GoogleApiClient;

import appstore.Billing;
import rajawali.RajawaliActivity;

/**
 * Launcher activity, the menu side. MenuWorld3D runs on the engine's surface; MenuCanvas, over it,
 * draws the current screen (main menu, bike screen, settings, store, missions, help, alert) and
 * takes its touches. StartingProgressBar covers both while the menu loads.
 */
public class RaceWithMoto extends RajawaliActivity {
	final int MAINMENU = 0, BIKESCREEN = 1, SETTINGS = 2, STORE = 3, MISSIONS = 4, HELP = 5;
	final int PLAY_LEVEL = 0, PLAY_MISSION = 1;
	/** Frames the splash or loading picture stays up once it has painted and the menu is loaded. */
	final int SPLASH_FRAMES = 45;
	/** TILT_MODE 0, TOUCH_MODE 1, ANALOG_MODE 2, as SwitchingProgressBar names them; kept for the process. */
	static int playMode = 0;
	/**
	 * lastY is the y of the previous event in a drag over the mission list, used to scroll by the
	 * change.
	 */
	int screen = MAINMENU, modeId = PLAY_LEVEL, splashCnt = 0, lastY;
	boolean loaded = false, alertOn = false;

	GlobalClass globalClass;
	StartingProgressBar spb;
	MenuWorld3D world;
	MenuCanvas canvas;
	DBAdapter db;
	Database row;
	int coins, distance, rate, level, mission, crown, bike2, bike3;
	int screenWidth, screenHeight;
	CompPosition cp;
	Paint paint = new Paint();

	spriteanimated playSprite, missionsSprite, settingsSprite, controlSprite, pressed;
	int menuBtnW, menuBtnH;
	BikeScreen bikeScreen;
	settingScreen setting;
	StoreScreen store;
	Mission missionList;
	int missionBarY;
	AlertBox alert;
	Bitmap rules, digits;
	AudioPlayer player;
	Billing billing = new Billing(this);
	final String[] packSku = { "coins_5000", "coins_20000", "coins_50000" };
	final int[] packCoins = { 5000, 20000, 50000 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		// Cast directly, so the application class must be GlobalClass.
		globalClass = (GlobalClass) getApplication();
		canvas = new MenuCanvas(this);
		canvas.setCanvasName("Menu");
		mLayout.addView(canvas);
		// The splash mode comes from GlobalClass; it is switched to LOADING once the first splash
		// ends, for later openings of the menu.
		spb = new StartingProgressBar(this, globalClass.getSpbMode());
		mLayout.addView(spb);
		spb.Start();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The size is stored in GlobalClass and read back through its getters, which all later
		// sizes use.
		globalClass.setScreenSize(dm.widthPixels, dm.heightPixels);
		screenWidth = globalClass.getScW();
		screenHeight = globalClass.getScH();
		cp = new CompPosition(screenWidth, screenHeight);
		// readRow must run before initBikeScreen, which is built from coins and the bike unlocks,
		// and initStore must follow initBikeScreen, whose digits, coin image and sizes it reuses.
		readRow();
		initMenu();
		initBikeScreen();
		initSettings();
		initStore();
		initMissions();
		initAlert();
		rules = cp.resize(decode(R.drawable.rules), screenWidth, screenHeight);
		world = new MenuWorld3D(this, 3);
		setRenderer(world);
		player = new AudioPlayer("menu", AudioPlayer.CONT, "android.resource://" + getPackageName() + "/" + R.raw.menu_music, 0);
		player.runAudioAction(AudioPlayer.CREATE, this);
		if (globalClass.getMenuSoundEnable())
			player.runAudioAction(AudioPlayer.PLAY, this);
		// Set last, so doMovements cannot drop the splash before every screen exists.
		loaded = true;
	}

	/** The single Racing row; a first row of zeros is added when the table is empty. */
	void readRow() {
		db = new DBAdapter(this);
		ArrayList<Database> rows = db.getAllVal();
		if (rows.isEmpty()) {
			db.addVal(new Database("0", "0", "0", "0", "0", "0", "0", "0", "0"));
			rows = db.getAllVal();
		}
		row = rows.get(0);
		// Values are stored as strings and parsed here; GameScreen writes them back the same way
		// with "" + value.
		distance = Integer.parseInt(row.getDistanceValue());
		coins = Integer.parseInt(row.getCoinsValue());
		rate = Integer.parseInt(row.getRateValue());
		level = Integer.parseInt(row.getLevelValue());
		mission = Integer.parseInt(row.getMissionValue());
		crown = Integer.parseInt(row.getCrownValue());
		bike2 = Integer.parseInt(row.getBike2Value());
		bike3 = Integer.parseInt(row.getBike3Value());
	}

	void save() {
		// Only coins and the two bike unlocks are changed on the row read at start, so distance,
		// level, mission and crowns keep the values they had then.
		row.setCoinsValue("" + coins);
		row.setBike2Value("" + bike2);
		row.setBike3Value("" + bike3);
		db.updateVal(row);
		db.close();
	}

	int px(float per) {
		cp.calcX(per, "PER");
		return cp.getX();
	}

	int py(float per) {
		cp.calcY(per, "PER");
		return cp.getY();
	}

	Bitmap decode(int id) {
		return BitmapFactory.decodeResource(getResources(), id);
	}

	/** A sheet of frames side by side, each scaled to w by h. */
	spriteanimated sprite(int id, int frames, int w, int h, int x, int y) {
		return new spriteanimated(cp.resize(decode(id), w * frames, h), x, y, w, h);
	}

	void initMenu() {
		menuBtnW = px(60);
		menuBtnH = py(12);
		int x = px(20);
		playSprite = sprite(R.drawable.menu_play, 2, menuBtnW, menuBtnH, x, py(30));
		missionsSprite = sprite(R.drawable.menu_missions, 2, menuBtnW, menuBtnH, x, py(45));
		settingsSprite = sprite(R.drawable.menu_settings, 2, menuBtnW, menuBtnH, x, py(60));
		controlSprite = sprite(R.drawable.menu_control, 3, menuBtnW, menuBtnH, x, py(75));
		// The control button has three frames, one per play mode, and its frame index is playMode
		// itself.
		controlSprite.setCurrentFrame(playMode);
	}

	void initBikeScreen() {
		BikeScreen b = bikeScreen = new BikeScreen(3, coins, bike2, bike3);
		b.initScreen(screenWidth, screenHeight);
		b.bg = cp.resize(decode(R.drawable.bike_bg), screenWidth, screenHeight);
		b.butW = px(25);
		b.butH = py(7.5f);
		b.butY = py(40);
		b.nextX = px(73);
		b.prevX = px(2);
		b.button1 = sprite(R.drawable.bike_next, 2, b.butW, b.butH, b.nextX, b.butY);
		b.button2 = sprite(R.drawable.bike_prev, 2, b.butW, b.butH, b.prevX, b.butY);
		b.shopButX = (screenWidth - b.butW) / 2;
		b.shopButY = py(90);
		b.button3 = sprite(R.drawable.home, 2, b.butW, b.butH, b.shopButX, b.shopButY);
		b.startButW = b.buyButW = px(50);
		b.startButH = b.buyButH = py(10);
		b.startButX = b.buyX = (screenWidth - b.startButW) / 2;
		b.startButY = b.startlockY = py(78);
		b.button4 = sprite(R.drawable.bike_start, 2, b.startButW, b.startButH, b.startButX, b.startButY);
		b.lockBg = cp.resize(decode(R.drawable.bike_lock), b.startButW, b.startButH);
		b.buyY = py(67);
		b.buySprite = sprite(R.drawable.bike_buy, 2, b.buyButW, b.buyButH, b.buyX, b.buyY);
		b.ScoreW = px(8);
		b.ScoreH = py(6);
		b.ScoreY = py(8.5f);
		b.coinY = py(60.5f);
		// One ten-frame digit sheet is shared by the bike screen's score and price sprites and,
		// through initStore, by the store's score.
		digits = cp.resize(decode(R.drawable.digits), b.ScoreW * 10, b.ScoreH);
		b.ScoreSprite = new spriteanimated(digits, 0, 0, b.ScoreW, b.ScoreH);
		b.bikeCoinSprite = new spriteanimated(digits, 0, 0, b.ScoreW, b.ScoreH);
		b.coinImageW = b.coinImageH = b.ScoreW;
		b.coinImage = cp.resize(decode(R.drawable.coin), b.coinImageW, b.coinImageH);
		b.coinoff = (b.ScoreH - b.coinImageH) / 2;
	}

	void initSettings() {
		settingScreen s = setting = new settingScreen(screenWidth, screenHeight);
		s.setBgX = px(5);
		s.setBgY = py(5);
		s.setBgW = px(90);
		s.setBgH = py(90);
		s.settingBg = cp.resize(decode(R.drawable.set_bg), s.setBgW, s.setBgH);
		// two columns of big buttons, a row of three small ones, back at the bottom; Y is from setBgY
		int w = px(40), h = py(12), left = px(8), right = px(52);
		s.soundBtnW = s.storeW = s.helpBtnW = s.fbshareW = s.lbW = s.backBtnW = w;
		s.soundBtnH = s.storeH = s.helpBtnH = s.fbshareH = s.lbH = s.backBtnH = h;
		s.soundBtnX = s.helpBtnX = left;
		s.storeX = s.fbshareX = right;
		s.lbX = s.backBtnX = (screenWidth - w) / 2;
		s.soundBtnY = s.storeY = py(12);
		s.helpBtnY = s.fbshareY = py(27);
		s.lbY = py(42);
		s.fbY = py(57);
		s.backBtnY = py(72);
		s.fbW = px(28);
		s.fbH = py(8.4f);
		s.fbX = px(7);
		s.twX = px(36);
		s.moreX = px(65);
		s.soundButton = sprite(R.drawable.sound, 2, w, h, s.soundBtnX, s.setBgY + s.soundBtnY);
		s.storeButton = sprite(R.drawable.store, 2, w, h, s.storeX, s.setBgY + s.storeY);
		s.helpButton = sprite(R.drawable.set_help, 2, w, h, s.helpBtnX, s.setBgY + s.helpBtnY);
		s.fbshareSprite = sprite(R.drawable.share, 2, w, h, s.fbshareX, s.setBgY + s.fbshareY);
		s.lbSprite = sprite(R.drawable.leaderboard, 2, w, h, s.lbX, s.setBgY + s.lbY);
		s.fbButton = sprite(R.drawable.set_facebook, 2, s.fbW, s.fbH, s.fbX, s.setBgY + s.fbY);
		s.tweetButton = sprite(R.drawable.set_tweet, 2, s.fbW, s.fbH, s.twX, s.setBgY + s.fbY);
		s.moreButton = sprite(R.drawable.set_more, 2, s.fbW, s.fbH, s.moreX, s.setBgY + s.fbY);
		s.backButton = sprite(R.drawable.back, 2, w, h, s.backBtnX, s.setBgY + s.backBtnY);
		showSoundState();
	}

	void initStore() {
		StoreScreen s = store = new StoreScreen();
		s.initscreenSize(screenWidth, screenHeight);
		s.Bg = cp.resize(decode(R.drawable.store_bg), screenWidth, screenHeight);
		s.buyButW = px(60);
		s.buyButH = py(12);
		s.buy1X = s.buy2X = s.buy3X = px(20);
		s.buy1Y = py(30);
		s.buy2Y = py(45);
		s.buy3Y = py(60);
		s.buySprite1 = sprite(R.drawable.buy1, 2, s.buyButW, s.buyButH, s.buy1X, s.buy1Y);
		s.buySprite2 = sprite(R.drawable.buy2, 2, s.buyButW, s.buyButH, s.buy2X, s.buy2Y);
		s.buySprite3 = sprite(R.drawable.buy3, 2, s.buyButW, s.buyButH, s.buy3X, s.buy3Y);
		s.backW = px(40);
		s.backH = py(12);
		s.backX = (screenWidth - s.backW) / 2;
		s.backY = py(80);
		s.backSprite = sprite(R.drawable.back, 2, s.backW, s.backH, s.backX, s.backY);
		s.ScoreW = bikeScreen.ScoreW;
		s.ScoreH = bikeScreen.ScoreH;
		s.ScoreY = py(15);
		s.ScoreSprite = new spriteanimated(digits, 0, 0, s.ScoreW, s.ScoreH);
		s.coinImage = bikeScreen.coinImage;
		s.coinImageW = s.coinImageH = bikeScreen.coinImageW;
		s.coinoff = bikeScreen.coinoff;
	}

	/**
	 * Mission rows start at curStartY and its Header is drawn over them from the top, so the bar
	 * with the title, the count and close is kept at the foot of the Header picture, under the
	 * six rows shown.
	 */
	void initMissions() {
		Mission m = missionList = new Mission();
		m.init(screenWidth, screenHeight);
		m.CurMission = mission;
		// Every mission below the saved index is marked done, capped at noofMissions; with mission
		// = 3, rows 0, 1 and 2 are done.
		for (int i = 0; i < mission && i < m.noofMissions; i++)
			m.level[i].done = true;
		// Row pitch equals row height, so rows touch: with headerH 145, row 2 starts at 290 and
		// its sprites at 290 + spriteY.
		m.rectH = m.headerH = py(14.5f);
		m.Header = cp.resize(decode(R.drawable.mis_header), screenWidth, screenHeight);
		m.Body = cp.resize(decode(R.drawable.mis_body), screenWidth, m.rectH);
		m.numX = px(2);
		m.numY = py(8.5f);
		m.compW = px(4.6f);
		m.textX = px(9);
		m.textY = py(5.5f);
		m.RewardY = py(4);
		m.rewardTextW = px(3.4f);
		m.spriteX = px(80);
		m.spriteY = py(4.5f);
		m.spriteW = m.MspriteW = px(18);
		m.spriteH = m.MspriteH = m.spriteW / 2;
		Bitmap detail = cp.resize(decode(R.drawable.mis_detail), m.spriteW * 3, m.spriteH);
		Bitmap play = cp.resize(decode(R.drawable.mis_play), m.MspriteW * 2, m.MspriteH);
		m.detail = new spriteanimated[m.noofMissions];
		m.mission_play = new spriteanimated[m.noofMissions];
		m.missionBox = new spriteanimated[m.noofMissions];
		for (int i = 0; i < m.noofMissions; i++) {
			int y = i * m.headerH + m.spriteY;
			m.detail[i] = new spriteanimated(detail, m.spriteX, y, m.spriteW, m.spriteH);
			m.mission_play[i] = new spriteanimated(play, m.spriteX, y, m.MspriteW, m.MspriteH);
			m.missionBox[i] = new spriteanimated(m.Body, 0, i * m.headerH, screenWidth, m.rectH);
		}
		missionBarY = py(88);
		m.headerX = m.compX = px(3);
		m.headerY = py(93.5f);
		m.compY = py(98);
		m.closeW = px(20);
		m.closeH = py(6);
		m.closeX = px(76);
		m.closeY = py(90);
		m.close = sprite(R.drawable.mis_close, 2, m.closeW, m.closeH, m.closeX, m.closeY);
		// Runs after every row has its size and position; it yields the hiddenPix range that
		// missionEvent clamps scrolling to.
		m.calcScrollParam();
	}

	void initAlert() {
		alert = new AlertBox(screenWidth, screenHeight);
		alert.alertHeader = cp.resize(decode(R.drawable.alert_header), alert.headerW, alert.headerH);
		alert.setSprite(sprite(R.drawable.ok, 2, alert.OkW, alert.OkH, alert.OkX, alert.OkY));
	}

	void showAlert(String message) {
		alert.showAlert("Alert", message, alert.ok, alert.no);
		alertOn = true;
	}

	void showSoundState() {
		setting.soundEnable = globalClass.getMenuSoundEnable();
		setting.soundButton.setCurrentFrame(setting.soundEnable ? 0 : 1);
	}

	void toggleSound() {
		boolean on = !globalClass.getMenuSoundEnable();
		globalClass.setMenuSoundEnable(on);
		showSoundState();
		// onCreate starts playback only when sound was on, so turning it on also sends PLAY after
		// unmuting.
		player.runAudioAction(on ? AudioPlayer.UNMUTE : AudioPlayer.MUTE, this);
		if (on)
			player.runAudioAction(AudioPlayer.PLAY, this);
	}

	void showBikeScreen(int mode) {
		// modeId is kept until startGame sends it as ModeId; the world is told to switch to the
		// bike view showing the current bike.
		modeId = mode;
		bikeScreen.doMovements(coins);
		world.currentScreen = bikeScreen.currentScreen;
		world.switchBikeScreen = true;
		screen = BIKESCREEN;
	}

	void showMainMenu() {
		// Only the bike screen changes the 3D view, so the world is asked to switch back only when
		// leaving that screen.
		if (screen == BIKESCREEN)
			world.switchMenuScreen = true;
		alertOn = false;
		screen = MAINMENU;
	}

	void showStore(int from) {
		store.setId(from);
		screen = STORE;
	}

	/** The bike screen deducts the price itself; what it took and unlocked is saved here. */
	void saveBikes() {
		BikeScreen b = bikeScreen;
		// Writes only when the bike screen's coins or unlocks differ, so plain browsing does not
		// touch the database.
		if (b.numOfCoin != coins || b.bike2 != bike2 || b.bike3 != bike3) {
			coins = b.numOfCoin;
			bike2 = b.bike2;
			bike3 = b.bike3;
			save();
		}
	}

	void startGame() {
		Intent i = new Intent(this, SwitchingProgressBar.class);
		Bundle extra = new Bundle();
		extra.putInt("FromId", 0);
		extra.putInt("screenWidth", screenWidth);
		extra.putInt("screenHeight", screenHeight);
		extra.putBoolean("soundEnable", globalClass.getMenuSoundEnable());
		// freeVersion and InAppEnabled are always sent as true from here.
		extra.putBoolean("freeVersion", true);
		extra.putInt("coin", coins);
		extra.putInt("Distance", distance);
		extra.putInt("BikeId", bikeScreen.currentScreen);
		extra.putBoolean("InAppEnabled", true);
		extra.putInt("Rate", rate);
		extra.putInt("ModeId", modeId);
		extra.putInt("Crown", crown);
		extra.putInt("Level", level);
		extra.putInt("Mission", mission);
		extra.putInt("Bike2", bike2);
		extra.putInt("Bike3", bike3);
		extra.putInt("playMode", playMode);
		i.putExtras(extra);
		startActivity(i);
		// The menu ends here; GameScreen's home starts SwitchingProgressBar with FromId 1 to come
		// back.
		finish();
	}

	void buyPack(final int pack) {
		billing.purchase(packSku[pack], new Billing.PurchaseListener() {
			public void onPurchaseFinished(String sku, boolean paid) {
				if (paid) {
					// Coins are added and saved at once; the store's count catches up through
					// doMovement each frame.
					coins += packCoins[pack];
					save();
				} else {
					showAlert("Purchase not completed");
				}
			}
		});
	}

	String storeUrl() {
		return "https://play.google.com/store/apps/details?id=" + getPackageName();
	}

	void view(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	void share() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, "Race With Moto " + storeUrl());
		startActivity(i);
	}

	void leaderboard() {
		GoogleApiClient client = GlobalClass.mGoogleApiClient;
		if (client == null || !client.isConnected())
			showAlert("Sign in to Play Games");
	}

	/** Same test as the bike screen's buttons: inside, edges excluded. */
	boolean in(UserEvent e, spriteanimated s, int w, int h) {
		return bikeScreen.press(e.getX(), e.getY(), s.getX(), s.getY(), w, h);
	}

	/** A down on the button shows its pressed frame; an up on it is the click. */
	boolean button(UserEvent e, spriteanimated s, int w, int h) {
		// pressed remembers the sprite, so userEvent resets its frame on the next up even if the
		// finger was lifted elsewhere.
		if (!in(e, s, w, h))
			return false;
		if (e.getAction() == UserEvent.actionDown) {
			pressed = s;
			s.setCurrentFrame(1);
		}
		return e.getAction() == UserEvent.actionUp;
	}

	void menuEvent(UserEvent e) {
		// An else-if chain, so one event acts on at most one button.
		if (button(e, playSprite, menuBtnW, menuBtnH))
			showBikeScreen(PLAY_LEVEL);
		else if (button(e, missionsSprite, menuBtnW, menuBtnH))
			screen = MISSIONS;
		else if (button(e, settingsSprite, menuBtnW, menuBtnH))
			screen = SETTINGS;
		else if (e.getAction() == UserEvent.actionUp && in(e, controlSprite, menuBtnW, menuBtnH)) {
			// Acts on up with no pressed frame, because its frames show the mode; from 2, (2 + 1)
			// % 3 wraps to 0.
			playMode = (playMode + 1) % 3;
			controlSprite.setCurrentFrame(playMode);
		}
	}

	void bikeEvent(UserEvent e) {
		// The press is shown on down and acted on at release; saveBikes runs before any screen
		// change, so a purchase from this tap is kept.
		if (e.getAction() == UserEvent.actionDown)
			bikeScreen.pointerPress(e.getX(), e.getY());
		if (e.getAction() != UserEvent.actionUp)
			return;
		bikeScreen.pointerRelesh(e.getX(), e.getY());
		saveBikes();
		if (bikeScreen.switchToHomePressed) {
			bikeScreen.switchToHomePressed = false;
			showMainMenu();
		} else if (bikeScreen.switchToGamePressed) {
			bikeScreen.switchToGamePressed = false;
			startGame();
		}
	}

	void settingEvent(UserEvent e) {
		settingScreen s = setting;
		// Toggles on up with no pressed frame, because its two frames show the sound state that
		// showSoundState sets.
		if (e.getAction() == UserEvent.actionUp && in(e, s.soundButton, s.soundBtnW, s.soundBtnH))
			toggleSound();
		else if (button(e, s.storeButton, s.storeW, s.storeH))
			showStore(SETTINGS);
		else if (button(e, s.helpButton, s.helpBtnW, s.helpBtnH))
			screen = HELP;
		else if (button(e, s.fbshareSprite, s.fbshareW, s.fbshareH))
			share();
		else if (button(e, s.lbSprite, s.lbW, s.lbH))
			leaderboard();
		else if (button(e, s.fbButton, s.fbW, s.fbH))
			view("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(storeUrl()));
		else if (button(e, s.tweetButton, s.fbW, s.fbH))
			view("https://twitter.com/intent/tweet?text=" + Uri.encode("Race With Moto " + storeUrl()));
		else if (button(e, s.moreButton, s.fbW, s.fbH))
			view("https://play.google.com/store/search?q=bike%20racing&c=apps");
		else if (button(e, s.backButton, s.backBtnW, s.backBtnH))
			showMainMenu();
	}

	void storeEvent(UserEvent e) {
		StoreScreen s = store;
		if (button(e, s.buySprite1, s.buyButW, s.buyButH))
			buyPack(0);
		else if (button(e, s.buySprite2, s.buyButW, s.buyButH))
			buyPack(1);
		else if (button(e, s.buySprite3, s.buyButW, s.buyButH))
			buyPack(2);
		else if (button(e, s.backSprite, s.backW, s.backH))
			screen = s.getId();
	}

	/** Drags scroll the list within calcScrollParam's range; a tap on the current mission's play sprite plays it. */
	void missionEvent(UserEvent e) {
		Mission m = missionList;
		if (button(e, m.close, m.closeW, m.closeH)) {
			showMainMenu();
			return;
		}
		int y = e.getY();
		if (e.getAction() == UserEvent.actionDown) {
			m.pointerPressedY = lastY = y;
		} else if (e.getAction() == UserEvent.actionMove) {
			// Keeps the list between -hiddenPix and 0; with hiddenPix 400 at -380, a 50 px drag up
			// gives -430, which is held at -400.
			m.curStartY = Math.max(-m.hiddenPix, Math.min(0, m.curStartY + y - lastY));
			lastY = y;
		} else if (e.getAction() == UserEvent.actionUp && y < missionBarY && m.CurMission < m.noofMissions
				&& !m.checkMission() && Math.abs(y - m.pointerPressedY) < m.MspriteH / 2
				&& in(e, m.mission_play[m.CurMission], m.MspriteW, m.MspriteH)) {
			showBikeScreen(PLAY_MISSION);
		}
	}

	void alertEvent(UserEvent e) {
		// Uses the same edge rule as the other buttons; any up resets the OK frame, but only an up
		// on OK closes the alert.
		boolean ok = bikeScreen.press(e.getX(), e.getY(), alert.OkX, alert.OkY, alert.OkW, alert.OkH);
		if (e.getAction() == UserEvent.actionDown && ok)
			alert.setOkFrame(1);
		else if (e.getAction() == UserEvent.actionUp) {
			alert.setOkFrame(0);
			alertOn = !ok;
		}
	}

	@Override
	public void onBackPressed() {
		// While the splash is up, or on the main menu with no alert, back leaves the app;
		// otherwise it goes to the main menu and closes any alert.
		if (spb == null && (screen != MAINMENU || alertOn))
			showMainMenu();
		else
			finish();
	}

	@Override
	protected void onDestroy() {
		// Stops the frame loop first; the splash thread's flags are set so it can end without
		// another paint.
		canvas.exit();
		if (spb != null) {
			// lets its thread end without waiting for a paint that will not come
			spb.firstPaint = true;
			spb.isRunning = false;
		}
		bikeScreen.nullImage();
		setting.nullObjects();
		store.nullObjects();
		missionList.nullObject();
		alert.nullObjects();
		player.runAudioAction(AudioPlayer.STOP, this);
		player.nullObjects();
		super.onDestroy();
		globalClass.setMenuEnd(true);
	}

	public class MenuCanvas extends EoCanvas {

		public MenuCanvas(Context context) {
			super(context);
		}

		@Override
		public void doMovements() {
			if (spb != null) {
				// splashCnt counts only frames after loading and the first splash paint; the
				// splash goes on the 46th such frame, about 1.5 s at 33 ms a frame.
				if (loaded && spb.firstPaint && ++splashCnt > SPLASH_FRAMES) {
					spb.Stop();
					mLayout.removeView(spb);
					spb.nullobjects();
					spb = null;
					globalClass.setSpbMode(globalClass.LOADING);
				}
				return;
			}
			if (screen == BIKESCREEN)
				world.currentScreen = bikeScreen.currentScreen;
			else if (screen == STORE)
				store.doMovement(coins);
		}

		@Override
		public void dodraw(Canvas g) {
			// Nothing is drawn under the splash or once the activity is destroyed, since onDestroy
			// releases the screens' images.
			if (spb != null || isDestroyed())
				return;
			switch (screen) {
			case MAINMENU:
				playSprite.draw(g);
				missionsSprite.draw(g);
				settingsSprite.draw(g);
				controlSprite.draw(g);
				break;
			case BIKESCREEN:
				bikeScreen.doPaint(g);
				break;
			case SETTINGS:
				setting.doPaint(g);
				break;
			case STORE:
				store.doPaint(g);
				break;
			case MISSIONS:
				missionList.doPaint(g);
				break;
			case HELP:
				g.drawBitmap(rules, 0, 0, paint);
				break;
			}
			if (alertOn)
				alert.dopaint(g);
		}

		@Override
		public void userEvent(UserEvent e) {
			if (spb != null)
				return;
			// The pressed frame is cleared before routing, so a button released off its area still
			// returns to its normal look.
			if (e.getAction() == UserEvent.actionUp && pressed != null) {
				pressed.setCurrentFrame(0);
				pressed = null;
			}
			if (alertOn) {
				alertEvent(e);
				return;
			}
			switch (screen) {
			case MAINMENU:
				menuEvent(e);
				break;
			case BIKESCREEN:
				bikeEvent(e);
				break;
			case SETTINGS:
				settingEvent(e);
				break;
			case STORE:
				storeEvent(e);
				break;
			case MISSIONS:
				missionEvent(e);
				break;
			case HELP:
				// Any up on the rules picture returns to settings, the only screen that opens it.
				if (e.getAction() == UserEvent.actionUp)
					screen = SETTINGS;
				break;
			}
		}
	}
}
