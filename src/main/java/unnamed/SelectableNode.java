package unnamed;

import android.graphics.Canvas;

/**
 * A node drawn in one of three states: selected, normal, or disabled. The disabled state wins over
 * selected.
 */
public abstract class SelectableNode extends Node {

	private ClickListener clickListener;
	private SelectListener selectListener;
	private DeselectListener deselectListener;
	
	protected boolean normal = true;
	protected boolean selected = false;
	
	/**
	 * Draws this node in the normal state.
	 */
	protected abstract void drawNormal(Canvas canvas);
	
	/**
	 * Draws this node in the disabled state.
	 */
	protected abstract void drawDisabled(Canvas canvas);
	
	/**
	 * Draws this node in the selected state.
	 */
	protected abstract void drawSelected(Canvas canvas);
	
	/**
	 * Returns if this button contains the given point.
	 * @param x the x coordinate of the point.
	 * @param y the y coordinate of the point.
	 * @return boolean if the point is contained in the button.
	 */
	public boolean containsPoint(float x, float y) {
		return false;
	}
	
	/**
	 * A false value means disabled: the node is drawn as disabled and is skipped when touches are
	 * tested.
	 */
	public final boolean isNormal() {
		return normal;
	}
	
	@Override
	protected void drawSelf(Canvas canvas) {
		if (normal) {
			if (selected) {
				drawSelected(canvas);
			}
			else {
				drawNormal(canvas);
			}
		}
		else {
			drawDisabled(canvas);
		}
	}
	
	public void performClick() {
		if (clickListener != null) {
			clickListener.onClick(this);
		}
	}
	
	public void select() {
		// The flag is set before the listener is called, so the listener sees the new state.
		this.selected = true;
		if (selectListener != null) {
			selectListener.onSelect(this);
		}
	}
	
	public void deselect() {
		this.selected = false;
		if (deselectListener != null) {
			deselectListener.onDeselect(this);
		}
	}

	public void setClickListener(ClickListener listener) {
		this.clickListener = listener;
	}
}
