/*
 * Full-screen touch layer that treats its children as selectable items and tracks one press at a
 * time. A touch down on a normal-state item selects it. Moving across items moves the selection.
 * Lifting deselects and clicks whatever item is still selected. The state byte records whether a
 * press is being tracked, and hit testing maps child positions through the layer's world matrix.
 * Row and column layouts centre the children around the layer origin.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.MotionEvent;

import kxyfyh.yk.type.YKPointF;

public class SelectionLayer extends SensorNode {
	
	private SelectableNode selectedItem;
	// 1 while a touch that started on an item is being tracked
	private byte state;
	
	public SelectionLayer() {
		// Enabled from the start, so attaching registers the layer with the input dispatcher.
		enabled = true;
		state = 0;
	}
	
	/**
	 * Adjust the positions of the items in this layer so that
	 * the items are organized in a horizontal row.
	 * 
	 * @param padding The padding between each item.
	 */
	public void layoutHorizontal(float padding) {
		// Starts at minus the padding so the total counts one padding per gap. For example,
		// unscaled widths 40 and 60 with padding 10 give a total of 110 and a left edge of -55,
		// which places the items at -35 and 25.
		float offsetX = -padding;
		SelectableNode item;
		for (int i = 0; i < children.size(); i++) {
			item = (SelectableNode)children.get(i);
			offsetX += padding + item.getWidth() * item.getScaleX();
		}
		offsetX /= -2;
		for (int i = 0; i < children.size(); i++) {
			item = (SelectableNode)children.get(i);
			item.setTranslation(offsetX + item.getWidth() * item.getScaleX() / 2, 0);
			offsetX += padding + item.getWidth() * item.getScaleX();
		}
		
	}
	
	/**
	 * Adjust the positions of the items in this layer so that
	 * the items are organized in a vertical column.
	 * 
	 * @param padding The padding between each item.
	 */
	public void layoutVertical(float padding) {
		// Works the same way as the row layout, but on the y axis using heights.
		float offsetY = -padding;
		SelectableNode item;
		for (int i = 0; i < children.size(); i++) {
			item = (SelectableNode)children.get(i);
			offsetY += padding + item.getHeight() * item.getScaleY();
		}
		offsetY /= -2;
		for (int i = 0; i < children.size(); i++) {
			item = (SelectableNode)children.get(i);
			item.setTranslation(0, offsetY + item.getHeight() * item.getScaleY() / 2);
			offsetY += padding + item.getHeight() * item.getScaleY();
		}
		
	}
	
	private SelectableNode findTouchedItem(MotionEvent event) {
		YKPointF touchPoint = new YKPointF(event.getX(), event.getY());
		
		SelectableNode touchedButton = null;
		SelectableNode button;
		
		// The screen position of the layer origin is subtracted from both the touch point and the
		// matrix, so later mapping gives offsets relative to that origin.
		Matrix worldMatrix = getWorldMatrix();
		float[] point = new float[] { 0, 0 };
		worldMatrix.mapPoints(point);
		touchPoint.x -= point[0];
		touchPoint.y -= point[1];
		worldMatrix.postTranslate(-point[0], -point[1]);
		
		for (int i = 0; i < children.size(); i++) {
			button = (SelectableNode)children.get(i);
			// Only normal-state items are hit-tested, and the first hit in child order wins.
			if (button.isNormal()) {
				point[0] = button.getTranslationX();
				point[1] = button.getTranslationY();
				worldMatrix.mapPoints(point);
				// The touch is passed relative to the item's mapped translation, which matches the
				// pivot-relative bounds of ButtonNode.
				if (button.containsPoint(touchPoint.x - point[0], touchPoint.y - point[1])) {
					touchedButton = button;
				}
				if (touchedButton != null) {
					break;
				}
			}
		}
		
		return touchedButton;
	}
	
	@Override
	public void addToTouchDispatcher() {
		InputDispatcher.getInstance().addHandler(this, -2147483647);
	}
	
	@Override
	public boolean onTouchDown(MotionEvent event) {
		boolean consume = false;
		// While a press is being tracked, further down events are consumed without changing the
		// selection.
		if (state != 0) {
			consume = true;
		}
		else {
			selectedItem = findTouchedItem(event);
			if (selectedItem != null) {
				selectedItem.select();
				consume = true;
				state = 1;
			}
		}
		return consume;
	}

	@Override
	public boolean onTouchMove(MotionEvent event) {
		// Move events are never consumed. Leaving an item deselects it, and entering another item
		// selects that one. Moving onto empty space leaves nothing selected, so the lift clicks
		// nothing.
		if (state == 1) {
			SelectableNode selected = findTouchedItem(event);
			if (selected != selectedItem) {
				if (selectedItem != null) {
					selectedItem.deselect();
				}
				selectedItem = selected;
				if (selectedItem != null) {
					selectedItem.select();
				}
			}
		}
		return false;
	}

	@Override
	public boolean onTouchUp(MotionEvent event) {
		boolean consume = false;
		// A lift clicks only the item still selected, deselecting it first. The state returns to 0
		// and the event is consumed whether or not anything was clicked.
		if (state == 1) {
			if (selectedItem != null) {
				selectedItem.deselect();
				selectedItem.performClick();
			}
			state = 0;
			consume = true;
		}
		return consume;
	}
}
