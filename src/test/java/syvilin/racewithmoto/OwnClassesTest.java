/*
 * Checks three units on their own: the first hurdle style GameStyles builds, frame stepping and
 * drawing of spriteanimated on real bitmaps (native graphics mode, so pixels can be read back),
 * and SwitchingProgressBar, which waits on GlobalClass flags before starting the next activity
 * while the main looper advances 33 ms per frame.
 */
package syvilin.racewithmoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** HurdleStyles through GameStyles, spriteanimated's frames, and the switch through SwitchingProgressBar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OwnClassesTest {

	@Test
	public void stylesKeepEachColumnsCharactersInOrderAndEndWithEP() {
		GameStyles gs = new GameStyles();
		gs.initHurdles3dStyles();
		HurdleStyles s = gs.StyleObj[0];
		assertEquals(gs.EASY, s.getStyleName());
		assertEquals(3, s.getNumChars(gs.COL0));
		assertEquals(1, s.getNumChars(gs.COL1));
		assertEquals(3, s.getNumChars(gs.COL2));
		// getChars(column, index) yields {column, row, type, 0}: the second COL2 character is a
		// VAN on ROW8, the third COL0 character an EP on ROW9.
		assertArrayEquals(new int[] { gs.COL2, gs.ROW8, gs.VAN, 0 }, s.getChars(gs.COL2, 1));
		assertArrayEquals(new int[] { gs.COL0, gs.ROW9, gs.EP, 0 }, s.getChars(gs.COL0, 2));
		assertEquals(gs.BUS, s.getFirstCharName());
		for (HurdleStyles style : gs.StyleObj)
			assertEquals(gs.EP, style.getLastCharName());
	}

	@Test
	public void spriteDrawsItsCurrentFrameAndWrapsAfterTheLast() {
		// The 30x10 sheet holds three 10x10 frames side by side; only the middle one, x 10 to 19,
		// is green.
		Bitmap sheet = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
		new Canvas(sheet).drawColor(Color.RED);
		sheet.eraseColor(Color.RED);
		for (int x = 10; x < 20; x++)
			for (int y = 0; y < 10; y++)
				sheet.setPixel(x, y, Color.GREEN);
		spriteanimated sprite = new spriteanimated(sheet, 0, 0, 10, 10);
		Bitmap out = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		sprite.nextframe();
		// Frame 1 drawn at (5, 5) covers 5 to 14 on each axis, so (10, 10) is green while (2, 2)
		// stays transparent 0.
		sprite.setPosition(5, 5);
		sprite.draw(new Canvas(out));
		assertEquals(Color.GREEN, out.getPixel(10, 10));
		assertEquals(0, out.getPixel(2, 2));
		// From frame 1, two steps reach 2 and then wrap to 0, as the sheet has three frames.
		sprite.nextframe();
		sprite.nextframe();
		assertEquals(0, sprite.getCurrentFrame());
	}

	private void frames(int n) {
		// idleFor advances the main looper's clock and runs every task due in that time, so n
		// frames are 33n ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33L * n));
	}

	@Test
	public void switchStartsTheGameSixFramesAfterTheMenuEndsWithTheSameExtras() {
		GlobalClass global = (GlobalClass) RuntimeEnvironment.getApplication();
		Intent in = new Intent().putExtra("FromId", 0).putExtra("screenWidth", 480).putExtra("screenHeight", 800)
				.putExtra("coin", 1234).putExtra("BikeId", 2).putExtra("ModeId", 1).putExtra("playMode", 2)
				.putExtra("soundEnable", true).putExtra("Mission", 7).putExtra("Bike3", 1);
		SwitchingProgressBar spb = Robolectric.buildActivity(SwitchingProgressBar.class, in).setup().get();
		// While the menu-end flag is false nothing is started, even after 20 frames (660 ms).
		frames(20);
		assertNull(shadowOf(spb).getNextStartedActivity());
		global.setMenuEnd(true);
		frames(5);
		assertNull(shadowOf(spb).getNextStartedActivity());
		// The game starts later than 5 frames (165 ms) but within 7 (231 ms) of the flag being
		// set.
		frames(2);
		Intent game = shadowOf(spb).getNextStartedActivity();
		assertEquals(GameScreen.class.getName(), game.getComponent().getClassName());
		for (String key : new String[] { "screenWidth", "screenHeight", "coin", "BikeId", "ModeId", "playMode", "Mission", "Bike3" })
			assertEquals(key, in.getIntExtra(key, -1), game.getIntExtra(key, -2));
		assertTrue(game.getBooleanExtra("soundEnable", false));
		assertTrue(spb.isFinishing());
		assertFalse(global.getMenuEnd());

		// FromId 1 is the way back: with the game-end flag set, the switch starts the menu and
		// raises the game-ad flag.
		global.setGameEnd(true);
		SwitchingProgressBar back = Robolectric.buildActivity(SwitchingProgressBar.class,
				new Intent().putExtra("FromId", 1).putExtra("screenWidth", 480).putExtra("screenHeight", 800)).setup().get();
		frames(7);
		assertEquals(RaceWithMoto.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
		assertTrue(global.getGameAd());
	}
}
