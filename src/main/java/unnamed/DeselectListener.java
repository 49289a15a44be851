package unnamed;

/**
 * Receives deselection notifications from a selectable node.
 */
public interface DeselectListener {

	/**
	 * Fired when the button is deselected by the {@link SelectionLayer}.
	 * @param button
	 */
	void onDeselect(SelectableNode button);
}
