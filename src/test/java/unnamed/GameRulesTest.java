/*
 * Checks the rules beneath the game's jobs using GameJobsTest's navigation helpers. A GameJobsTest
 * instance holds the harness in its game field and does the teardown. The tests cover the bar's
 * quarter thresholds, turret targeting, the pacing of the wave streams, purchase caps and the
 * label width.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The rules the game's jobs rest on: the city bar, the waves, purchases and the digit label. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRulesTest {

	/**
	 * Its game field is the harness these tests use, so stopping through jobs.tearDown covers them
	 * too.
	 */
	final GameJobsTest jobs = new GameJobsTest();

	@After
	public void tearDown() {
		jobs.tearDown();
	}

	@Test
	public void theCityBarRevealsOneDamageSpritePerQuarterLostAndEndsTheLevelBelowZero() {
		GameScene scene = jobs.startLevel(0);
		ProgressBar bar = scene.progressBar;
		assertEquals(4, scene.pendingSprites.size());
		// From 10000: -2000 gives 8000, no threshold crossed. -600 gives 7400, past 7500, so one
		// sprite is revealed. -2500 gives 4900, past 5000. -4900 gives exactly 0, past 2500.
		bar.addValue(-2000);
		assertEquals(4, scene.pendingSprites.size());
		bar.addValue(-600);
		assertEquals(3, scene.pendingSprites.size());
		bar.addValue(-2500);
		bar.addValue(-4900);
		assertEquals(1, scene.pendingSprites.size());
		assertEquals(0, bar.value, 0);
		assertTrue("reaching exactly zero ends the level", GameScene.levelEnding);
		// Below zero the value stays clamped at 0, the last sprite is revealed and the bar's
		// region shrinks to zero width.
		bar.addValue(-1);
		assertEquals(0, bar.value, 0);
		assertTrue(GameScene.levelEnding);
		assertEquals(0, scene.pendingSprites.size());
		bar.addValue(-1);
		assertEquals(0, bar.bar.getRegion().size.width);
	}

	@Test
	public void aTurretLocksOnOneEnemyAtATime() {
		GameScene scene = jobs.startLevel(0);
		Turret north = null;
		for (Object child : scene.world.getChildren()) {
			// The last turret found with quadrant 1 is used; if there is none, the spawn below
			// throws.
			if (child instanceof Turret && ((Turret) child).quadrant == 1) {
				north = (Turret) child;
			}
		}
		// Two enemies, 40 and 60 above the turret, are in reach, yet after one frame the turret
		// holds only one LockFireTask.
		scene.spawnBullet(2, north.getTranslationX(), north.getTranslationY() - 40);
		scene.spawnBullet(2, north.getTranslationX(), north.getTranslationY() - 60);
		jobs.game.step(1);
		assertEquals(1, GameJobsTest.actions(north).stream().filter(a -> a instanceof LockFireTask).count());
	}

	@Test
	public void wavesComeFourAtATimeAndEachStreamOpensWhenTheOneBeforeIsHalfSpent() {
		// Level 2 is seeded as unlocked before the game starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("game", 0).edit().putBoolean("lock2", true).commit();
		GameScene scene = jobs.startLevel(2);
		List<Integer> types = new ArrayList<Integer>();
		Set<Object> seen = new HashSet<Object>();
		for (int i = 0; i < 400 && jobs.game.find(FloatingAdScene.class) == null; i++) {
			int alive = 0;
			for (Object enemy : scene.bullets.toArray()) {
				// Each enemy's type is recorded once, found by matching its config object by
				// reference in BulletActor.configs.
				if (seen.add(enemy)) {
					for (Object type : BulletActor.configs.keySet()) {
						if (BulletActor.configs.get(type) == ((BulletActor) enemy).config) {
							types.add((Integer) type);
						}
					}
				}
				alive++;
				((BulletActor) enemy).update(-100000);
			}
			// A live count that is always a multiple of four means waves arrive and leave as whole
			// groups of four.
			assertTrue(alive % 4 == 0);
			jobs.game.step(1);
		}
		// Mode 2: the first stream (types 2 and 3) and the second (type 4) of 9 waves, the third (type 1) of 3.
		assertEquals(4 * 21, types.size());
		int first = 0;
		for (int i = 0; i < types.size(); i++) {
			int type = types.get(i);
			if (type == 2 || type == 3) {
				first++;
			}
			if (type == 4) {
				// Whenever a type-4 enemy appears, at least 5 first-stream waves (20 enemies) have
				// already been seen.
				assertTrue("the second stream opens once the first has 4 of 9 waves left", first >= 4 * 5);
			}
		}
		assertEquals(36, first);
		assertEquals(36, types.stream().filter(t -> t == 4).count());
		assertEquals(12, types.stream().filter(t -> t == 1).count());
		assertTrue("the third stream opens once the second has 4 of 9 waves left",
				types.subList(0, types.indexOf(1)).stream().filter(t -> t == 4).count() >= 4 * 5);
	}

	@Test
	public void purchasesStopAtTheCaps() {
		GameJobsTest.saved("attack", 4);
		GameJobsTest.saved("bombNum", 9);
		GameJobsTest.saved("buyscore", 100000);
		UpgradeScene shop = jobs.openShop(0);
		// Attack goes from 4 to 5 for 25000, and bombs from 9 to 10 for 3000. At those caps the
		// purchase buttons (tags 0 and 6) are removed.
		jobs.game.tap(shop.buttonGroup.getChildByTag(0));
		jobs.game.tap(jobs.game.find(AdRewardLayer.class).watchAdButton);
		jobs.game.tap(shop.buttonGroup.getChildByTag(6));
		jobs.game.tap(jobs.game.find(AdRewardLayer.class).watchAdButton);
		GameProgress saved = GameProgress.getInstance();
		assertEquals(5, saved.attack);
		assertEquals(10, saved.bombNum);
		assertEquals(100000 - 25000 - 3000, saved.buyScore);
		assertNull(shop.buttonGroup.getChildByTag(0));
		assertNull(shop.buttonGroup.getChildByTag(6));
	}

	@Test
	public void aScoreLabelIsAsWideAsItsDigits() {
		// Kept in jobs.game so that tearDown stops it.
		jobs.game = GameHarness.start();
		NumberFont font = new NumberFont("0123456789", (short) 39, (short) 40, (short) 41, (short) 42, (short) 43,
				(short) 44, (short) 45, (short) 46, (short) 47, (short) 48);
		float one = font.glyph('1').getSize().width, two = font.glyph('2').getSize().width;
		// The 3 is the gap between digits: "12" is the width of 1 plus 3 plus the width of 2, and
		// setScore(1) shrinks the label to one glyph.
		ScoreLabel label = font.createLabel("12", 3);
		assertEquals(one + 3 + two, label.getWidth(), 0.01);
		label.setScore(1);
		assertEquals(one, label.getWidth(), 0.01);
		assertEquals(font.glyph('1').getSize().height, label.getHeight(), 0.01);
	}
}
