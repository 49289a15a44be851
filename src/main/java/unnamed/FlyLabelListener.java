/*
 * When an achievement unlocks, shows its reward sprite at an x offset of half its width minus half
 * the scene's width, then fades the sprite in and out while it drifts, and removes it.
 */
package unnamed;

class FlyLabelListener implements AchievementListener {
	final FloatingAdScene scene;
	
	FlyLabelListener(FloatingAdScene scene) {
		super();
		this.scene = scene;
	}
	@Override
	public void onUnlocked(Achievement achievement) {
		SpriteNode sprite = SpriteNode.create(achievement.getReward());
		float offsetX = sprite.getWidth() / 2.0F - scene.getWidth()
				/ 2.0F;
		sprite.setTranslation(offsetX, sprite.getHeight()
				- GameGlobals.scaleY(30.0F));
		sprite.setAlpha(0);
		scene.appendChild(sprite);
		// The move and the 2 + 3 + 1 fade sequence both last 6, so the sprite is removed just as
		// the move ends.
		Action move = MoveBy.create(6.0F, offsetX,
				sprite.getHeight() / -1.0F);
		sprite.schedule(Sequence.create(new Action[] { move }));
		Action seq = Sequence.create(FadeIn.create(2.0F), Delay.create(3.0F),
				FadeOut.create(1.0F), RemoveFromParent.create(true));
		sprite.schedule(seq);
	}
}
