/*
 * Counts the reward total up on its target row and on the score label; with a total of 136, a base
 * of 200 and progress 0.5, they show 68 and 268.
 */
package unnamed;

class ScoreCounterAction extends ProgressAction {
	ScoreCounterAction(FloatingAdScene scene, float duration) {
		super(duration);
		this.scene = scene;
	}
	@Override
	public void update(float progress) {
		((ScoreItem) this.target).setText("" + (int) (scene.totalReward * progress));
		scene.scoreLabel.setScoreText("" + (scene.baseScore + (int) (scene.totalReward * progress)));
	}
	@Override
	public Action copy() {
		return super.copyProgress();
	}
	final FloatingAdScene scene;
	
}
