/*
 * Gives a node the screen's size with a centred pivot that is not applied to drawSelf; wrap puts a
 * node under a new one.
 */
package unnamed;

public class ScreenNode extends Node {
	protected ScreenNode() {
		Size screenSize = GameView.getInstance().getScreenSize();

		setPivotOffsetEnabled(false);
		setPivot(0.5f, 0.5f);
		setSize(screenSize.width, screenSize.height);
	}
	
	public static ScreenNode wrap(Node node) {
		ScreenNode screen = new ScreenNode();
		screen.appendChild(node);
		return screen;
	}
}
