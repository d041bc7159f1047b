/*
 * Runs as one JUnit test so Robolectric sets up the app, and main runs that test through
 * JUnitCore. Input always goes to current; after each time step and command, follow launches
 * requested activities, each becoming current, and destroys finishing ones, falling back to the
 * last still live. When no activity is left the script stops.
 */
package syvilin.racewithmoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: plays the Android system's part under Robolectric. It launches the launcher activity
 * on a 480x800 portrait screen and runs a command script (the file named by -Dscript, else standard
 * input): wait MS, down X Y, move X Y, up X Y, tap X Y, tilt AX, back, shot FILE.png. After each
 * command it starts what the app asked to start, destroys what finished, and prints the activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/**
	 * Controllers set up and not yet destroyed, oldest first; the last one takes over when current
	 * finishes.
	 */
	private final ArrayList<ActivityController<? extends Activity>> live = new ArrayList<>();
	private ActivityController<? extends Activity> current;
	private Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

	public static void main(String[] args) {
		// The exit status is the number of failed tests, so 0 means the script ran through.
		System.exit(JUnitCore.runClasses(Start.class).getFailureCount());
	}

	@Test
	public void run() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		for (Field f : R.raw.class.getFields()) {
			Uri uri = Uri.parse("android.resource://" + ctx.getPackageName() + "/" + f.getInt(null));
			// Every raw resource gets a one-hour (3600000 ms) length, so a MediaPlayer on any of
			// them can prepare and keep playing through a long script.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, uri), new ShadowMediaPlayer.MediaInfo(3600000, 0));
		}
		SensorManager sm = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager ssm = shadowOf(sm);
		// Registers an accelerometer so getDefaultSensor finds one for the app and for tilt.
		ssm.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		current = Robolectric.buildActivity(RaceWithMoto.class).setup();
		live.add(current);
		String script = System.getProperty("script");
		// An empty -Dscript counts as unset and falls back to standard input.
		BufferedReader in = new BufferedReader(script != null && !script.isEmpty() ? new FileReader(script)
				: new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && current != null;) {
			String[] words = line.trim().split("\\s+");
			switch (words[0]) {
			case "wait":
				// Time moves in 33 ms steps with a draw and follow after each, so wait 100 runs 4
				// steps (t = 0, 33, 66, 99) and 132 ms pass; the loop also stops once no activity
				// is left.
				for (int t = 0; t < Integer.parseInt(words[1]) && current != null; t += 33) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
					draw();
					follow();
				}
				break;
			case "down":
			case "move":
			case "up":
				touch(words[0].equals("down") ? MotionEvent.ACTION_DOWN
						: words[0].equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, words);
				break;
			case "tap":
				touch(MotionEvent.ACTION_DOWN, words);
				touch(MotionEvent.ACTION_UP, words);
				break;
			case "tilt":
				ssm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
						new float[] { Float.parseFloat(words[1]), 0, 9.8f }).build());
				break;
			case "back":
				current.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				current.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				break;
			case "shot":
				draw();
				try (FileOutputStream out = new FileOutputStream(words[1])) {
					screen.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				break;
			default:
				// Blank lines (split into one empty word) and lines starting with # are skipped
				// silently; continue also skips the idle, follow and activity line.
				if (!line.trim().isEmpty() && !line.startsWith("#"))
					System.out.println("unknown command: " + line);
				continue;
			}
			// idle runs what is due now without moving the clock, so the app's reaction to the
			// command comes before follow looks for new intents.
			shadowOf(Looper.getMainLooper()).idle();
			follow();
			System.out.println("activity: " + (current == null ? "none" : current.get().getClass().getSimpleName()));
		}
	}

	private void touch(int action, String[] words) {
		long now = SystemClock.uptimeMillis();
		MotionEvent me = MotionEvent.obtain(now, now, action, Float.parseFloat(words[1]), Float.parseFloat(words[2]), 0);
		current.get().getWindow().getDecorView().dispatchTouchEvent(me);
		me.recycle();
	}

	private void draw() {
		current.get().getWindow().getDecorView().draw(new Canvas(screen));
	}

	/** Starts the activities the app asked for and destroys the finished ones, as the system does. */
	private void follow() {
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			// An intent with no component, such as a link or a share, is printed with its data, or
			// its type if it has none, and not launched.
			if (i.getComponent() == null) {
				System.out.println("intent: " + i.getAction() + " " + (i.getData() != null ? i.getData() : i.getType()));
				continue;
			}
			try {
				Class<? extends Activity> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
				current = Robolectric.buildActivity(cls, i).setup();
				live.add(current);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
		// The loop walks a copy because finished controllers are removed from live inside it.
		for (ActivityController<? extends Activity> c : new ArrayList<>(live)) {
			if (c.get().isFinishing()) {
				c.pause().stop().destroy();
				live.remove(c);
				if (c == current)
					current = live.isEmpty() ? null : live.get(live.size() - 1);
			}
		}
	}
}
