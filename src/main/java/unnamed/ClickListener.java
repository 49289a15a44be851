package unnamed;

/**
 * Receives click notifications from a selectable node.
 */
public interface ClickListener {
	
	/**
	 * Fired when the button is selected in the {@link SelectionLayer} and
	 * the finger is lifted.
	 * @param button
	 */
	void onClick(SelectableNode button);
}
