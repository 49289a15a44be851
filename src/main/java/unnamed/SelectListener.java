package unnamed;

/**
 * Receives selection notifications from a selectable node.
 */
public interface SelectListener {
	
	/**
	 * Fired when the button is selected by the {@link SelectionLayer}.
	 * @param button
	 */
	void onSelect(SelectableNode button);
}
