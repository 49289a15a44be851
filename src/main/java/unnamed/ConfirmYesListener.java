package unnamed;

class ConfirmYesListener implements ClickListener {
	
	final ConfirmDialogLayer owner ;
	
	ConfirmYesListener(ConfirmDialogLayer owner) {
		this.owner = owner ;
	}
	
	@Override public void onClick(SelectableNode button) {
		// The removal action is queued before the caller's confirm listener runs.
		this.owner.schedule(RemoveFromParent.create(true)) ;
		this.owner.confirmListener.onClick(button) ;
	}

}
