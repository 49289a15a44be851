/*
 * Confirm answer for the exit dialog: after 1000 ms, ExitRunnable resumes the menu group and pops
 * the scene.
 */
package unnamed;

import android.os.Handler;

class DelayedExitListener implements ClickListener {

	final ExitListener owner ;

	DelayedExitListener(ExitListener parent) {
		this.owner = parent ;
	}

	@Override
	public void onClick(SelectableNode button) {
		new Handler().postDelayed(new ExitRunnable(this), 1000) ;
	}

}
