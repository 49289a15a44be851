package unnamed;

import java.util.Vector;

/**
 * The play field in world coordinates, laid out by data/e16: clip 0 is the map and gives the size,
 * clip 1 holds the city's damage sprites, which the progress bar reveals one per threshold. The
 * city target is its centre; the four city turrets stand around it.
 */
class GameWorld extends Node {

	/**
	 * Damage sprites are only collected here, not added as children, so none shows until the scene
	 * reveals it.
	 */
	GameWorld(GameScene scene) {
		setPivot(0, 0);
		SpriteSheetData layout = SpriteSheetData.load(16);
		SpriteClip map = layout.clips[0];
		setSize(GameGlobals.scaleX(map.width), GameGlobals.scaleY(map.height));
		for (FrameTransform part : map.parts) {
			addChild(new MatrixSprite(TextureCache.loadDefault(part.id), part.transform), 0f);
		}
		scene.pendingSprites = new Vector();
		for (FrameTransform part : layout.clips[1].parts) {
			scene.pendingSprites.add(new MatrixSprite(TextureCache.loadDefault(part.id), part.transform));
		}
		// One step per damage sprite: with 4 sprites the step is 0.25 and the first threshold is
		// 0.25.
		scene.damageStep = 1f / scene.pendingSprites.size();
		scene.damageThreshold = scene.damageStep;
		float x = getWidth() / 2;
		float y = getHeight() / 2;
		// Offset of each turret from the centre, scaled from 70 map units.
		float d = GameGlobals.scaleX(70);
		// Quadrant 1 guards the north, 2 the south, 3 the west and 4 the east.
		addChild(new Turret(scene.bullets, 1, x, y - d), 3f);
		addChild(new Turret(scene.bullets, 2, x, y + d), 3f);
		addChild(new Turret(scene.bullets, 3, x - d, y), 3f);
		addChild(new Turret(scene.bullets, 4, x + d, y), 3f);
	}
}
