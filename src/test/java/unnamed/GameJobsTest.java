/*
 * Drives GameMain end to end through GameHarness, tapping real nodes the way a player would. The
 * helpers chain: openChooser starts the game and walks from the title through the main menu,
 * openShop continues into a level's shop, and startLevel presses start and waits for the level.
 * Each test then checks scene fields, GameProgress, the action manager and saved preferences.
 * Tests that need earlier progress seed preferences with saved before starting the game. The
 * harness is kept in game so that tearDown can stop it, and save writes screenshots along the way.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.SensorManager;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game's jobs as GameMain runs them: the level chooser, the shop, a level with its enemies,
 * city, bomb and pause menu, and both endings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameJobsTest {

	/**
	 * Null until openChooser or another test assigns it; tearDown relies on that to skip tests
	 * that never started a game.
	 */
	GameHarness game;

	@After
	public void tearDown() {
		// A test that failed before starting, or a game whose current scene is already null, is
		// not stopped a second time.
		if (game != null && game.view.getCurrentScene() != null) {
			game.stop();
		}
	}

	/** Saved state before the game starts, as an earlier session would have left it. */
	static void saved(String key, int value) {
		// Mode 0 is MODE_PRIVATE, and commit returns only once the value is written, so it is in
		// place before GameHarness.start runs.
		RuntimeEnvironment.getApplication().getSharedPreferences("game", 0).edit().putInt(key, value).commit();
	}

	/** From the title through the main menu's Start to the level chooser. */
	GameSelectScene openChooser() {
		game = GameHarness.start();
		// One second, 20 frames of 50 ms, lets the title settle before the first BlankNode found
		// in it is tapped.
		game.run(1);
		game.tap(game.find(BlankNode.class));
		// Each run(2) gives a scene change 40 frames; if the chooser is not current by then, the
		// method returns null.
		game.run(2);
		game.save("menu");
		game.tap(game.find(MainMenuLayer.class).startButton);
		game.run(2);
		return game.find(GameSelectScene.class);
	}

	UpgradeScene openShop(int level) {
		GameSelectScene chooser = openChooser();
		// The index into buttons is the level number; the cast is needed because the list's
		// elements come out as Object.
		game.tap((Node) chooser.buttons.get(level));
		return game.find(UpgradeScene.class);
	}

	/** Start in the shop; returns as soon as the level is the current scene. */
	GameScene startLevel(int level) {
		UpgradeScene shop = openShop(level);
		// The shop's button drawn with image 102 starts the level.
		game.tap(button(shop.buttonGroup, 102));
		// Polls for at most 40 frames (2 s); if the level never appears, the method returns null.
		for (int i = 0; i < 40 && game.find(GameScene.class) == null; i++) {
			game.step(1);
		}
		return game.find(GameScene.class);
	}

	/** The button of a layer that shows the given image. */
	static ButtonNode button(Node layer, int imageId) {
		for (Object child : layer.getChildren()) {
			// Every child is cast, so a layer holding anything but ButtonNode throws. The match is
			// by reference and relies on loadDefault returning the same texture object for the
			// same id; with no match the method returns null.
			if (((ButtonNode) child).normalImage == TextureCache.loadDefault(imageId)) {
				return (ButtonNode) child;
			}
		}
		return null;
	}

	/** The actions that the action manager holds for a node. */
	static List<ManagedAction> actions(Node node) {
		// Reads the private map of the ActionManager singleton, keyed by node; a node with no
		// entry yields an empty list.
		Object target = ((Map<?, ?>) ReflectionHelpers.getField(ActionManager.getInstance(), "targets")).get(node);
		return target == null ? List.of() : ReflectionHelpers.getField(target, "actions");
	}

	/** Turns the cannon toward a point, as a tilt of the device does. */
	static void aimAt(GameScene scene, Node target) {
		// atan2 measures from the +x axis, and +90 makes straight up 0. A target due east gives
		// atan2(0, +) = 0, so 90, the same value an east tilt gives; a target due north gives -90
		// + 90 = 0.
		scene.aimAngle = (float) Math.toDegrees(Math.atan2(target.getTranslationY() - scene.cannon.getTranslationY(),
				target.getTranslationX() - scene.cannon.getTranslationX())) + 90;
	}

	@Test
	public void startOpensTheChooserWhereOnlyUnlockedLevelsOpenTheirShop() throws Exception {
		GameSelectScene chooser = openChooser();
		game.save("chooser");
		// With fresh preferences level 1 is locked, so the chooser stays current. Level 0 opens
		// its shop, back returns to the same chooser, and button 7 leads to the main menu.
		game.tap((Node) chooser.buttons.get(1));
		assertSame("a locked level does not open", chooser, game.find(GameSelectScene.class));
		game.tap((Node) chooser.buttons.get(0));
		assertEquals(0, game.find(UpgradeScene.class).stage);
		assertTrue(game.back());
		assertSame(chooser, game.find(GameSelectScene.class));
		game.tap((Node) chooser.buttons.get(7));
		assertNotNull(game.find(MainMenuLayer.class));
	}

	@Test
	public void theShopShowsMoneyAndLevelsAndBuysOnlyWhatTheMoneyCovers() throws Exception {
		saved("buyscore", 6000);
		// With 6000 saved, the attack upgrade (tag 0) costs 5000 and leaves 1000, and the meter's
		// last sprite changes from texture 95 to 96.
		UpgradeScene shop = openShop(0);
		game.save("shop");
		assertEquals(6000, shop.scoreLabel.getValue());
		PointMoveSprite attackMeter = (PointMoveSprite) shop.upgradeItems.get((byte) 0);
		assertSame(TextureCache.loadDefault(95), ((SpriteNode) attackMeter.getChildren().lastElement()).getTexture());

		game.tap(shop.buttonGroup.getChildByTag(0));
		AdRewardLayer popup = game.find(AdRewardLayer.class);
		game.save("popup");
		assertEquals(5000, popup.priceLabel.getValue());
		game.tap(popup.watchAdButton);
		assertNull("bought and closed", popup.getParent());
		assertEquals(1, GameProgress.getInstance().attack);
		assertEquals(1000, GameProgress.getInstance().buyScore);
		assertEquals(1000, shop.scoreLabel.getValue());
		assertSame(TextureCache.loadDefault(96), ((SpriteNode) attackMeter.getChildren().lastElement()).getTexture());

		// The next level costs 10000, more than the 1000 left, so the purchase is refused and
		// nothing changes until close is tapped.
		game.tap(shop.buttonGroup.getChildByTag(0));
		assertEquals(10000, popup.priceLabel.getValue());
		game.tap(popup.watchAdButton);
		assertSame("not enough money: the popup stays", shop, popup.getParent());
		assertEquals(1, GameProgress.getInstance().attack);
		assertEquals(1000, GameProgress.getInstance().buyScore);
		game.tap(popup.closeButton);
		assertNull(popup.getParent());
	}

	@Test
	public void aLevelSendsEnemiesFromTheEdgesThatTheTiltedCannonAndTheTurretsShootDown() throws Exception {
		saved("cityAttack", 5);
		GameScene scene = startLevel(0);
		GameWorld world = scene.world;
		float w = world.getWidth(), h = world.getHeight();
		// The first wave: one enemy from each edge of the world.
		assertEquals(4, scene.bullets.size());
		Set<String> edges = new HashSet<String>();
		for (Object o : scene.bullets) {
			Node enemy = (Node) o;
			float dx = enemy.getTranslationX() - w / 2, dy = enemy.getTranslationY() - h / 2;
			// Classifies each enemy by comparing |dx|/w with |dy|/h, cross-multiplied to avoid a
			// division. For example, with w=480 and h=800, an enemy at (0, 400) has dx=-240 and
			// dy=0, so it counts as W; four distinct edges means one enemy from each side.
			edges.add(Math.abs(dx) * h > Math.abs(dy) * w ? (dx < 0 ? "W" : "E") : (dy < 0 ? "N" : "S"));
		}
		assertEquals(4, edges.size());
		assertTrue("the cannon starts with its lowered animation", actions(scene.cannon).stream().anyMatch(a -> a.getTag() == 111));
		// The controls layer is added exactly once.
		assertEquals(1, scene.getChildren().stream().filter(child -> child == scene.controls).count());
		game.run(1);
		game.save("level");

		// A tilt to the east turns the cannon at most its rotate speed, then drives it east.
		scene.onAccelerometer(9.8f, 0, 9.8f);
		assertEquals(90, scene.aimAngle, 0.01);
		float rotation = scene.cannon.getRotation();
		game.step(5);
		assertEquals(Math.min(90, rotation + 160 * 0.25f), scene.cannon.getRotation(), 0.5);
		float x = scene.cannon.getTranslationX();
		game.run(1);
		assertEquals(90, scene.cannon.getRotation(), 0.01);
		assertTrue(scene.cannon.getTranslationX() > x);
		assertNotNull("it fires by itself", GameHarness.find(world, ProjectileSprite.class));

		// The cannon, aimed at an enemy, shoots it down; a turret shoots down one that comes its way.
		BulletActor aimed = scene.spawnBullet(2, w, h / 2);
		BulletActor north = scene.spawnBullet(2, w / 2, 0);
		int score = scene.score;
		for (int i = 0; i < 400 && !(aimed.isExpired() && north.isExpired()); i++) {
			aimAt(scene, aimed);
			game.step(1);
		}
		// One more frame runs before the bullet list is checked; two kills must add at least 200
		// to the score.
		game.step(1);
		assertTrue(aimed.hitPoints <= 0);
		assertTrue(north.hitPoints <= 0);
		assertFalse(scene.bullets.contains(aimed));
		assertTrue(scene.score >= score + 200);
	}

	@Test
	public void anEnemyReachingTheCityLowersTheBarAndRevealsDamage() throws Exception {
		GameScene scene = startLevel(0);
		ProgressBar bar = scene.progressBar;
		// The bar starts full at 10000. A type-5 enemy spawned 30 above the centre reaches the
		// city within 2 s and takes off 2500, leaving 7500. The bar's width becomes (int)(width ×
		// 0.75), and one pending damage sprite is moved into the world.
		assertEquals(10000, bar.value, 0);
		int width = bar.barBase.size.width;
		MatrixSprite damage = (MatrixSprite) scene.pendingSprites.get(0);
		BulletActor enemy = scene.spawnBullet(5, scene.world.getWidth() / 2, scene.world.getHeight() / 2 - 30);
		game.run(2);
		assertTrue(enemy.isExpired());
		assertEquals(7500, bar.value, 0);
		assertEquals((int) (width * 0.75f), bar.bar.getRegion().size.width);
		assertEquals(3, scene.pendingSprites.size());
		assertSame(scene.world, damage.getParent());
		game.save("damage");
	}

	@Test
	public void theBombSpendsABombAndDestroysTheEnemiesInRangeAndWithoutBombsDoesNothing() throws Exception {
		// One saved bomb is spent by the control drawn with image 134. Enemies 20 px from the
		// cannon are destroyed, while the wave's first enemy, spawned at an edge, survives.
		saved("bombNum", 1);
		GameScene scene = startLevel(0);
		Node bomb = button(scene.controls, 134);
		Cannon cannon = scene.cannon;
		BulletActor near1 = scene.spawnBullet(4, cannon.getTranslationX() + 20, cannon.getTranslationY());
		BulletActor near2 = scene.spawnBullet(4, cannon.getTranslationX(), cannon.getTranslationY() + 20);
		BulletActor far = (BulletActor) scene.bullets.get(0);
		game.tap(bomb);
		assertEquals(0, GameProgress.getInstance().bombNum);
		assertEquals(0, scene.bombLabel.getValue());
		assertTrue(near1.isExpired() && near2.isExpired());
		assertFalse(scene.bullets.contains(near1) || scene.bullets.contains(near2));
		assertFalse(far.isExpired());

		// With no bombs left, a second tap leaves the count at 0 and the nearby enemy alive.
		BulletActor near3 = scene.spawnBullet(4, cannon.getTranslationX() + 20, cannon.getTranslationY());
		game.tap(bomb);
		assertEquals(0, GameProgress.getInstance().bombNum);
		assertFalse(near3.isExpired());
	}

	@Test
	public void pauseFreezesTheLevelResumeGoesOnAndQuitAsksFirst() throws Exception {
		GameScene scene = startLevel(0);
		BulletActor enemy = (BulletActor) scene.bullets.get(0);
		// Image 139 opens the pause menu, which is added with tag 1001; an enemy's position stays
		// fixed for a whole second while paused.
		game.tap(button(scene.controls, 139));
		PauseMenuLayer menu = (PauseMenuLayer) scene.getChildByTag(1001);
		assertTrue(scene.paused);
		game.run(1);
		game.save("pause");
		float x = enemy.getTranslationX(), y = enemy.getTranslationY();
		game.run(1);
		assertEquals(x, enemy.getTranslationX(), 0);
		assertEquals(y, enemy.getTranslationY(), 0);

		// Image 11 resumes the game: the menu is removed and enemies move again.
		game.tap(button(menu.menuGroup, 11));
		assertFalse(scene.paused);
		assertNull(scene.getChildByTag(1001));
		game.run(1);
		assertTrue(enemy.getTranslationX() != x || enemy.getTranslationY() != y);

		game.tap(button(scene.controls, 139));
		assertTrue("back resumes", game.back());
		assertFalse(scene.paused);
		game.tap(button(scene.controls, 139));
		menu = (PauseMenuLayer) scene.getChildByTag(1001);
		// Image 13 asks for confirmation; No keeps the same level, and the menu fetched earlier is
		// still there to ask again.
		game.tap(button(menu.menuGroup, 13));
		ConfirmDialogLayer dialog = game.find(ConfirmDialogLayer.class);
		game.run(1);
		game.save("confirm");
		game.tap(dialog.noButton);
		game.run(1);
		assertNull(game.find(ConfirmDialogLayer.class));
		assertSame(scene, game.find(GameScene.class));
		game.tap(button(menu.menuGroup, 13));
		// Spawned before Yes, so the check below shows that the level left behind no longer moves
		// its enemies.
		BulletActor far = scene.spawnBullet(2, 0, 0);
		SensorManager sensors = ReflectionHelpers.getStaticField(SensorNode.class, "sensorManager");
		assertTrue(shadowOf(sensors).hasListener(scene));
		game.tap(game.find(ConfirmDialogLayer.class).yesButton);
		game.run(2);
		assertNotNull(game.find(GameSelectScene.class));
		// The level left behind stands still and no longer hears the tilt.
		assertFalse(shadowOf(sensors).hasListener(scene));
		x = far.getTranslationX();
		y = far.getTranslationY();
		game.run(1);
		assertEquals(x, far.getTranslationX(), 0);
		assertEquals(y, far.getTranslationY(), 0);
	}

	@Test
	public void clearingTheLastWaveGivesTheVictoryResultsAndNextOpensTheShop() throws Exception {
		GameScene scene = startLevel(0);
		// Every enemy gets update(-100000) each frame until the results scene appears, for at most
		// 400 frames.
		for (int i = 0; i < 400 && game.find(FloatingAdScene.class) == null; i++) {
			for (Object enemy : scene.bullets.toArray()) {
				((BulletActor) enemy).update(-100000);
			}
			game.step(1);
		}
		FloatingAdScene results = game.find(FloatingAdScene.class);
		assertTrue(results.hasBonus);
		game.run(8);
		game.save("victory");
		GameProgress saved = GameProgress.getInstance();
		// Preferences start empty, so score and buyScore both end at the same total; for example,
		// a level score of 40 gives 3000 + 200 + 1000 = 4200.
		int total = 3000 + scene.score * 5 + 1000;
		assertEquals(total, saved.score);
		assertEquals(total, saved.buyScore);
		assertTrue(saved.locks[1]);
		assertTrue(saved.achievements[0].isUnlocked());
		game.tap(results.upgradeButton);
		game.run(2);
		assertEquals(0, game.find(UpgradeScene.class).stage);
	}

	@Test
	public void theBarAtZeroGivesTheDefeatResultsAndCloseGoesBack() throws Exception {
		GameScene scene = startLevel(0);
		// Five type-5 enemies at 2500 each total 12500, more than the 10000 on the bar, which
		// stops at 0 and sets the static levelEnding.
		for (int i = 0; i < 5; i++) {
			scene.spawnBullet(5, scene.world.getWidth() / 2, scene.world.getHeight() / 2 - 10);
		}
		game.run(1);
		assertEquals(0, scene.progressBar.value, 0);
		assertTrue(GameScene.levelEnding);
		game.run(5);
		FloatingAdScene results = game.find(FloatingAdScene.class);
		assertFalse(results.hasBonus);
		assertNull(results.upgradeButton);
		// A defeat credits only score × 5, leaves level 1 locked, and shows no bonus and no
		// upgrade button.
		GameProgress saved = GameProgress.getInstance();
		assertEquals(scene.score * 5, saved.buyScore);
		assertFalse(saved.locks[1]);
		game.tap(results.closeButton);
		game.run(1);
		assertNotNull(game.find(GameSelectScene.class));
	}
}
