package unnamed;

import android.graphics.Color;

class GameOverTrigger implements Callback {

	final GameScene owner;

	GameOverTrigger(GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void execute(Node whichNode) {
		owner.resetAudio();
		// The false flag and zero first reward mark the defeat path. The score is multiplied by 5 and the
		// bar value is divided by 10.
		ScreenNode screen = ScreenNode.wrap(new FloatingAdScene(owner.mode, false,0,owner.score*5,(int) (owner.progressBar.value/10)));
		GameView.getInstance().replaceScene(
				SceneTransition.create(1.0F,
						screen, Color.BLACK));
	}
}
