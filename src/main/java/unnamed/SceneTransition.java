package unnamed;

import android.graphics.Canvas;

/**
 * Fades the running scene out to a colour and the new scene in from it. Halfway the old scene is
 * detached and the new one attached and entered; at the end the new scene takes the
 * transition's place on the stack. Neither scene is a child, so detaching the transition leaves
 * the new scene attached.
 */
public class SceneTransition extends OverlayScene {

	private ScreenNode inScene;
	private ScreenNode outScene;
	private ScreenNode shownScene;

	protected SceneTransition(float duration, ScreenNode inScene, int color) {
		this.inScene = inScene;
		// Until switchScenes, the old scene is the one drawn under the cover.
		outScene = shownScene = GameView.getInstance().getCurrentScene();
		ColorRect cover = new ColorRect(color);
		cover.setAlpha(0);
		appendChild(cover);
		// Each fade takes half: a 1-second transition covers for 0.5 s, switches, then uncovers
		// for 0.5 s.
		cover.schedule(Sequence.create(FadeIn.create(duration / 2), CallFunc.create(this::switchScenes),
				FadeOut.create(duration / 2), CallFunc.create(this::finish)));
	}

	public static SceneTransition create(float duration, ScreenNode inScene, int color) {
		return new SceneTransition(duration, inScene, color);
	}

	private void switchScenes() {
		// Only onDetach: a scene pushed over comes back attached when it is popped again.
		outScene.onDetach();
		inScene.attachTree();
		inScene.updateTree();
		shownScene = inScene;
	}

	private void finish() {
		GameView.getInstance().replaceScene(inScene);
	}

	@Override
	protected void drawSelf(Canvas canvas) {
		shownScene.draw(canvas);
	}
}
