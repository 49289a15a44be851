/*
 * Runnable that finishes the activity held by the given GameView.
 */
package unnamed;

final class ActivityFinisher implements Runnable {

	private GameView view;
	
	ActivityFinisher(GameView view) {
		this.view = view;
	}
	
	public final void run() {
		view.activity.finish();	
	}
}
