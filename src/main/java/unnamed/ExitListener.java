package unnamed;

import hll.kxyfyh.act.GameMain;

class ExitListener implements ClickListener {

	final MainMenuLayer owner ;

	ExitListener(MainMenuLayer owner) {
		this.owner = owner ;
	}

	@Override
	public void onClick(SelectableNode button) {
		// The exit ad is requested before the dialog opens.
		AdManager.getInstance(GameMain.instance).showAd("gameexit") ;
		// The menu group is suspended while the dialog is up; every exit path resumes it.
		InputDispatcher.getInstance().suspendHandler(owner.menuGroup) ;
		// Both answers get this listener, which holds the menu owner whose group must be resumed.
		ConfirmDialogLayer dialog = new ConfirmDialogLayer(2,
				3, 0, 1,
				new DelayedExitListener(this), new ExitCancelListener(this)) ;
		owner.appendChild(dialog) ;
	}

}
