/*
 * Keeps the cannon inside the world: every translation is clamped to the range 0 to width on x and
 * 0 to height on y. For example, (-5, 9999) on a 480 by 320 world becomes (0, 320).
 */
package unnamed;

class BoundedCannon extends Cannon {

	final GameScene scene;

	BoundedCannon(GameScene scene,int attack,int range,int speed,int rotateSpeed) {
		super(attack,range,speed,rotateSpeed);
		this.scene = scene;
	}

	@Override
	public void setTranslation(float x, float y) {
		if (x < 0) {
			x = 0;
		}

		if (y < 0) {
			y = 0;
		}

		// scene.world must already exist when this runs, because the clamp reads its size.
		super.setTranslation(x > scene.world.getWidth() ? scene.world
				.getWidth() : x, y > scene.world.getHeight() ? scene.world
				.getHeight() : y);
	}
}
