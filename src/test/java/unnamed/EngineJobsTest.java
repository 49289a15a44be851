/*
 * Drives the game through GameHarness taps, timed runs and back presses and checks the scene
 * stack, node state and the effects preference; the last test works on InputDispatcher alone with
 * recording handlers. tearDown stops any game that still has a scene, and the effects test reads
 * the shadow sound pool's list of played sounds through reflection, so it compares counts before
 * and after a tap.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The engine's jobs as GameMain runs them: clicks, confirm dialogs, scene transitions, the back
 * key, pausing a game and the effects switch; then the input dispatcher's rules.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineJobsTest {

	GameHarness game;

	@After
	public void tearDown() {
		if (game != null && game.scene() != null) {
			game.stop();
		}
	}

	/** From the title through its button and the fade to the main menu. */
	private MainMenuLayer openMenu() {
		game = GameHarness.start();
		game.run(1);
		game.tap(game.find(BlankNode.class));
		game.run(1.5f);
		return game.find(MainMenuLayer.class);
	}

	/** The effects the sound pool was asked to play since it was made. */
	private static List<?> played() {
		// Reads the private pool field and its shadow's playedSounds by reflection; the count
		// covers every play on this pool, so checks compare against an earlier count.
		Object pool = ReflectionHelpers.getField(SoundEffectManager.getInstance(), "pool");
		return ReflectionHelpers.getField(shadowOf((android.media.SoundPool) pool), "playedSounds");
	}

	@Test
	public void aClickInASelectionLayerReachesItsClickListener() {
		game = GameHarness.start();
		game.run(1);
		ScreenNode title = game.scene();
		// A tap at the corner hits no button, so the title scene stays current.
		game.tap(0, 0);
		assertSame(title, game.scene());
		game.tap(game.find(BlankNode.class));
		assertTrue(game.scene() instanceof SceneTransition);
	}

	@Test
	public void aConfirmDialogSuspendsTheMenuBehindItUntilNo() {
		MainMenuLayer menu = openMenu();
		ScreenNode menuScene = game.scene();
		game.tap(menu.exitButton);
		ConfirmDialogLayer dialog = game.find(ConfirmDialogLayer.class);
		assertNotNull(dialog);
		game.tap(menu.startButton);
		assertSame(menuScene, game.scene());
		game.tap(dialog.noButton);
		assertNull(game.find(ConfirmDialogLayer.class));
		game.tap(menu.startButton);
		assertTrue(game.scene() instanceof SceneTransition);
	}

	@Test
	public void aSceneTransitionAttachesAndEntersTheNewSceneAndPopReturnsBeneath() {
		game = GameHarness.start();
		game.run(1);
		game.tap(game.find(BlankNode.class));
		assertTrue(game.scene() instanceof SceneTransition);
		game.run(2);
		ScreenNode menuScene = game.scene();
		MainMenuLayer menu = game.find(MainMenuLayer.class);
		// updateTree started the entry actions, and they ran because the menu is attached.
		assertEquals(255, menu.startButton.alpha);
		assertEquals(0, menu.startButton.getTranslationX(), 0.01);

		game.tap(menu.startButton);
		assertTrue(game.scene() instanceof SceneTransition);
		game.run(1.5f);
		GameSelectScene chooser = game.find(GameSelectScene.class);
		assertNotNull(chooser);
		// The last chooser button goes back, popping to the very same menu scene object, whose
		// exit button works again.
		game.tap((Node) chooser.buttons.get(chooser.buttons.size() - 1));
		assertSame(menuScene, game.scene());
		game.tap(menu.exitButton);
		assertNotNull(game.find(ConfirmDialogLayer.class));
	}

	@Test
	public void theBackKeyReachesTheCurrentScenesOnBackPressed() {
		MainMenuLayer menu = openMenu();
		ScreenNode menuScene = game.scene();
		game.tap(menu.optionsButton);
		game.run(1.5f);
		assertNotNull(game.find(AdPopupLayer.class));
		// back is true because the popup's scene handled the key and popped itself.
		assertTrue(game.back());
		assertSame(menuScene, game.scene());
	}

	@Test
	public void theEffectsSwitchTurnsTheClickSoundOffAndOnAndIsRemembered() {
		MainMenuLayer menu = openMenu();
		// Counted from here, since start-up may already have played sounds.
		int before = played().size();
		game.tap(menu.effectSwitch);
		assertFalse(SoundEffectManager.getInstance().isEffectOn());
		// With effects off the website button's click sound is not played, so the count is
		// unchanged.
		game.tap(menu.websiteButton);
		assertEquals(before, played().size());
		game.tap(menu.effectSwitch);
		assertTrue(SoundEffectManager.getInstance().isEffectOn());
		// Turning effects on plays the switch's own click, one more than the saved count.
		assertEquals(before + 1, played().size());
		// Switched off again before stopping, so the stored choice is off when the next game
		// starts.
		game.tap(menu.effectSwitch);
		game.stop();

		game = GameHarness.start();
		game.run(1);
		assertFalse(SoundEffectManager.getInstance().isEffectOn());
		game.tap(game.find(BlankNode.class));
		// The title button plays nothing while the stored choice is off.
		assertEquals(0, played().size());
	}

	/** Records which handler saw which event, and consumes the events it is told to. */
	static class Recorder implements InputHandler {
		final String name;
		final StringBuilder log;
		/**
		 * Returned from every callback: true claims the event and stops the dispatch.
		 */
		boolean consume;

		Recorder(String name, StringBuilder log) {
			this.name = name;
			this.log = log;
		}

		private boolean seen(String what) {
			// Appends the name, the event and a space, for example "adown ".
			log.append(name).append(what).append(' ');
			return consume;
		}

		public boolean onTouchDown(MotionEvent event) { return seen("down"); }
		public boolean onTouchMove(MotionEvent event) { return seen("move"); }
		public boolean onTouchUp(MotionEvent event) { return seen("up"); }
		public boolean onKeyDown(int keyCode, KeyEvent event) { return seen("key"); }
	}

	private static boolean touch(int action) {
		long now = SystemClock.uptimeMillis();
		// A one-point event at (1, 1) with meta state 0, whose down time and event time are the
		// same moment.
		return InputDispatcher.getInstance().dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
	}

	@Test
	public void theDispatcherAsksByPriorityUntilOneTakesSkipsSuspendedAndEndsCancelledTouches() {
		game = GameHarness.start();
		InputDispatcher dispatcher = InputDispatcher.getInstance();
		// Removes the handlers the game registered, so only the recorders are asked.
		dispatcher.clear();
		StringBuilder log = new StringBuilder();
		Recorder a = new Recorder("a", log), b = new Recorder("b", log), c = new Recorder("c", log);
		// b and c go in at -5; a is added twice and removing an unknown handler does nothing, and
		// the log below shows a asked once, after b and c.
		dispatcher.addHandler(a);
		dispatcher.addHandler(b, -5);
		dispatcher.addHandler(c, -5);
		dispatcher.addHandler(a, -10);
		dispatcher.removeHandler(new Recorder("x", log));

		assertTrue("a touch is always accepted", touch(MotionEvent.ACTION_DOWN));
		assertEquals("bdown cdown adown ", log.toString());
		c.consume = true;
		dispatcher.suspendHandler(b);
		log.setLength(0);
		touch(MotionEvent.ACTION_MOVE);
		touch(MotionEvent.ACTION_CANCEL);
		// With b suspended and c consuming, the move stops at c, and the cancel reaches c as a
		// touch up.
		assertEquals("cmove cup ", log.toString());

		dispatcher.resumeHandler(b);
		dispatcher.suspendHandler(c);
		dispatcher.removeHandler(c);
		// c, added again at -20, is now asked before b and a.
		dispatcher.addHandler(c, -20);
		log.setLength(0);
		// c consumes the key, so dispatch reports it handled and no one else is asked.
		assertTrue(dispatcher.dispatchKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals("ckey ", log.toString());
		c.consume = false;
		log.setLength(0);
		// No handler consumes, so all three are asked in priority order and dispatch returns
		// false.
		assertFalse(dispatcher.dispatchKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals("ckey bkey akey ", log.toString());

		// A handler that removes itself and adds another while it runs: the event goes on to the
		// handlers listed when it started.
		Recorder d = new Recorder("d", log) {
			@Override
			public boolean onTouchUp(MotionEvent event) {
				InputDispatcher.getInstance().removeHandler(this);
				InputDispatcher.getInstance().addHandler(new Recorder("e", log), -100);
				return super.onTouchUp(event);
			}
		};
		dispatcher.addHandler(d, -30);
		log.setLength(0);
		touch(MotionEvent.ACTION_UP);
		// d, removed during its own call, was still asked first, and e, added at -100, is not
		// asked for this event.
		assertEquals("dup cup bup aup ", log.toString());
	}
}
