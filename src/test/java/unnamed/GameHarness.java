package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import hll.kxyfyh.act.GameMain;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test host: starts GameMain under Robolectric as a device would (permissions granted, media
 * info for every sound), then stops the loop thread so that a test steps frames itself:
 * update and drawFrame on a Bitmap under the holder lock, as GameLoopThread does.
 */
public final class GameHarness {
	/** Milliseconds of one stepped frame. */
	public static final int FRAME_MS = 50;

	public final ActivityController<GameMain> controller;
	public final GameMain activity;
	public final GameView view;
	public final Bitmap frame;
	private final Canvas canvas;

	private GameHarness() {
		// Singletons outlive an activity in one process; a new start begins without them.
		for (Class<?> type : new Class<?>[] { MusicManager.class, SoundEffectManager.class, AdManager.class, GameProgress.class }) {
			clearInstance(type);
		}
		// Granted before setup, so GameMain finds them from its first start.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Every sound source reports a length of 1000 ms and no preparation delay; the shadow
		// player refuses a source it has no info for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(GameMain.class).setup();
		activity = controller.get();
		view = GameView.getInstance();
		// Stops the loop thread; from here on, only step() advances the game.
		view.shutdown();
		frame = Bitmap.createBitmap(view.getScreenSize().width, view.getScreenSize().height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(frame);
		// One frame, so the title scene is current when start returns.
		step(1);
	}

	/** Starts GameMain; the title screen is current after the first frame. */
	public static GameHarness start() {
		return new GameHarness();
	}

	/** Ends the game the way its own exit does, then the activity. */
	public void stop() {
		view.terminate();
		// Runs what terminate posted before the activity is torn down.
		idle();
		controller.pause().stop().destroy();
	}

	/** Runs the given number of frames of FRAME_MS each. */
	public void step(int frames) {
		for (int i = 0; i < frames; i++) {
			// This is the same lock GameLoopThread takes around a frame.
			synchronized (view.getHolder()) {
				view.update(FRAME_MS);
				view.drawFrame(canvas);
			}
			// Work posted during a frame runs before the next frame.
			idle();
		}
	}

	/** Runs frames for about the given number of seconds. */
	public void run(float seconds) {
		// 1.5 s gives ceil(1500 / 50) = 30 frames; any positive time below 50 ms still gives one
		// frame.
		step((int) Math.ceil(seconds * 1000 / FRAME_MS));
	}

	/** Runs what was posted to the UI thread. */
	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public ScreenNode scene() {
		return view.getCurrentScene();
	}

	/** The first node of the given type in the current scene, depth first. */
	public <T> T find(Class<T> type) {
		return find(scene(), type);
	}

	public static <T> T find(Node root, Class<T> type) {
		if (root == null) {
			return null;
		}
		// The root is checked before its children; a null root or no match gives null.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (Object child : root.getChildren()) {
			T found = find((Node) child, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Screen position of the centre of a node's content. */
	public static float[] centre(Node node) {
		// Subtracting the pivot offset gives the content centre in local space: a 100 x 40 node
		// pivoted at (50, 20) maps (0, 0).
		float[] point = { node.getWidth() / 2 - node.getPivotOffset().x, node.getHeight() / 2 - node.getPivotOffset().y };
		node.getWorldMatrix().mapPoints(point);
		return point;
	}

	/** Touches the centre of a node and lifts the finger, then runs one frame. */
	public void tap(Node node) {
		float[] point = centre(node);
		tap(point[0], point[1]);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		step(1);
	}

	public boolean touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		boolean handled = view.onTouchEvent(event);
		// The event is recycled only after the view has returned from handling it.
		event.recycle();
		idle();
		return handled;
	}

	/** Presses the back key as the view receives it; true when the game consumed it. */
	public boolean back() {
		boolean handled = view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		step(1);
		return handled;
	}

	/** Writes the last frame to target/screens/NAME.png for a person to look at. */
	public File save(String name) {
		// The path is relative to the working directory of the test run.
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 is ignored.
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return file;
	}

	private static void clearInstance(Class<?> type) {
		for (Field field : type.getDeclaredFields()) {
			// Only static fields of exactly the class's own type are cleared, which are the
			// singleton holders; other fields keep their values.
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
				try {
					field.setAccessible(true);
					field.set(null, null);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
