package unnamed;

class ConfirmNoListener implements ClickListener {
	
	final ConfirmDialogLayer owner ;
	
	ConfirmNoListener(ConfirmDialogLayer owner) {
		this.owner = owner ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		// The removal action is queued before the caller's cancel listener runs.
		this.owner.schedule(RemoveFromParent.create(true)) ;
		this.owner.cancelListener.onClick(button) ;
	}

}
