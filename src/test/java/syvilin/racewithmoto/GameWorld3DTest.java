/*
 * Drives GameWorld3D without a GL context: setUp builds a fresh world and calls onSurfaceCreated
 * once, then time is counted in onDrawFrame calls, so every wait is a number of frames, not
 * milliseconds. Private hurdle fields are read by name through reflection. One test steps
 * StarGroup and StaticHurdles directly, outside any world, to check where a reversed run ends.
 */
package syvilin.racewithmoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rajawali.BaseObject3D;
import rajawali.primitives.Plane;

/** GameWorld3D driven frame by frame, as the GL thread drives it, on the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameWorld3DTest {
	private GameWorld3D world;

	@Before
	public void setUp() {
		world = new GameWorld3D(RuntimeEnvironment.getApplication(), 0);
		world.onSurfaceCreated(null, null);
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++)
			world.onDrawFrame(null);
	}

	/**
	 * Throws NoSuchFieldException for a name that is not a field of GameWorld3D, and
	 * ClassCastException for a field that is not a GameHurdle3D.
	 */
	private GameHurdle3D hurdle(String name) throws Exception {
		Field f = GameWorld3D.class.getDeclaredField(name);
		f.setAccessible(true);
		return (GameHurdle3D) f.get(world);
	}

	@Test
	public void countdownIntroThenHurdlesComeTowardTheCamera() throws Exception {
		// Frame totals from setUp: 2 in START_CNT with 3 shown, 2 shown by 32, 1 by 62, Go by 92,
		// GAME_INTRO by 107 and WAIT by 231, so each digit lasts 30 frames and Go 15.
		frames(2);
		assertEquals(world.START_CNT, world.MAIN_STATE);
		assertTrue(world.Display3);
		frames(30);
		assertTrue(world.Display2 && !world.Display3);
		frames(30);
		assertTrue(world.Display1 && !world.Display2);
		frames(30);
		assertTrue(world.DisplayGo && !world.Display1);
		frames(15);
		assertEquals(world.GAME_INTRO, world.MAIN_STATE);
		assertFalse(world.DisplayGo);
		frames(124);
		assertEquals(world.WAIT, world.MAIN_STATE);
		GameHurdle3D ep = hurdle("Ep1");
		float z = ep.hurdleObj3d.getZ();
		frames(10);
		// Hurdles approach the camera as z grows, so ten frames later Ep1's z must be larger.
		assertTrue(ep.hurdleObj3d.getZ() > z);
		boolean shown = false;
		for (String n : new String[] { "car1", "car2", "van", "jeep", "bus" })
			shown |= hurdle(n).state != hurdle(n).IDLE && hurdle(n).hurdleObj3d.isVisible() && hurdle(n).Body.isVisible();
		assertTrue(shown);
	}

	@Test
	public void reversedCoinsWithoutAFirstCoinAndAStandingHurdleBackAwayAndStop() {
		StarGroup coins = new StarGroup();
		for (StarGroup.coin c : coins.coinArr)
			c.starObj = new BaseObject3D();
		coins.init();
		coins.initStyle(0, -40, 4);
		coins.Start();
		StaticHurdles hurdle = new StaticHurdles(RuntimeEnvironment.getApplication());
		hurdle.statichurdles = new Plane();
		hurdle.init(0);
		hurdle.Start();
		// Three forward steps first, so both objects have moved before the direction flips.
		for (int i = 0; i < 3; i++) {
			coins.doMovement(false);
			hurdle.doMovements(false);
		}
		coins.setReverse();
		hurdle.setReverse();
		hurdle.doMovements(false);
		// z is sampled after one reversed step; eleven steps later (i == 10) it must have fallen
		// by more than 5, away from the camera.
		float z = hurdle.statichurdles.getZ();
		for (int i = 0; i < 100; i++) {
			coins.doMovement(false);
			hurdle.doMovements(false);
			if (i == 10)
				assertTrue(hurdle.statichurdles.getZ() < z - 5);
		}
		assertEquals(coins.IDLE, coins.STATE);
		assertFalse(hurdle.statichurdles.isVisible());
	}

	@Test
	public void aCrashInTheMiddleOfAJumpBringsTheNoseBackLevel() {
		// Runs frames until the intro ends; the first test shows this takes 231 frames from setUp.
		while (world.MAIN_STATE != world.WAIT)
			frames(1);
		heroBike h = world.hero;
		h.jumpState = true;
		frames(5);
		assertTrue(h.heroBike.getRotX() < h.origRotX);
		h.collisionState = true;
		frames(1);
		assertEquals(h.origRotX, h.heroBike.getRotX(), 0);
		assertFalse(h.rotateUp || h.rotateDown);
	}

	@Test
	public void aVehicleInTheHerosLaneIsACrashOneInTheNextLaneIsNot() throws Exception {
		while (world.MAIN_STATE != world.WAIT)
			frames(1);
		GameHurdle3D car = null;
		for (String n : new String[] { "car1", "car2", "van", "jeep", "bus" })
			if (hurdle(n).state != hurdle(n).IDLE)
				car = hurdle(n);
		BaseObject3D body = car.hurdleObj3d;
		body.setPosition(world.col2Val, 0, world.hero.heroBike.getZ());
		// Z is set to the object's new z as well, so the field and the object agree.
		car.Z = body.getZ();
		world.hero.setCollisionBox();
		// With the vehicle in the col2 lane there is no hit; moved to col1, the hero's lane here,
		// it gives one.
		assertFalse(world.checkHurdlesSM1Collision());
		body.setX(world.col1Val);
		world.hero.setCollisionBox();
		assertTrue(world.checkHurdlesSM1Collision());
		frames(4);
		assertTrue(world.hurdleCollision && world.callVibration && world.callShake);
		assertEquals(world.hero.COLLISION, world.hero.STATE);
		assertEquals(world.COLLISION, world.MAIN_STATE);
	}
}
