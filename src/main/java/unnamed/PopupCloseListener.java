/*
 * Click handler for the popup's close button; it runs the popup's back handling, which pops the
 * scene.
 */
package unnamed;

class PopupCloseListener implements ClickListener {
	@Override
	public void onClick(SelectableNode target) {
		scene.onBackPressed();
	}

	final AdPopupLayer scene;

	PopupCloseListener(AdPopupLayer scene) {
		super();
		this.scene = scene;
	}
}
