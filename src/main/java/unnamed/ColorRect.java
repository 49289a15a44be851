/*
 * Draws a filled rectangle the size of the node in one color. The color's own alpha is multiplied
 * with the node alpha, so both fade together.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class ColorRect extends SensorNode {

	private int colorAlpha = 0;
	
	public ColorRect(int color) {
		setColor(color);
		getPaint().setStyle(Paint.Style.FILL);
	}
	
	public ColorRect() { this(0); }
	
	@Override
	public void setColor(int color) {
		super.setColor(color);
		// Keeps the top byte of the color. For example, 0x80FF0000 gives 128, and with a node
		// alpha of 255 the paint alpha becomes 128.
		colorAlpha = color >>> 24;
		getPaint().setAlpha((int)((alpha / 255.0f) * colorAlpha));
	}
	
	@Override
	protected void drawSelf(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), getPaint());
	}
	
	@Override
	public void attachTree() {
		super.attachTree();
		// Reapplies the alpha after attaching so the paint and children reflect the current node
		// alpha.
		setAlpha(alpha);
	}
	
	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		getPaint().setAlpha((int)((alpha / 255.0f) * colorAlpha));
		// Pushes the same node alpha to every child.
		for (Node child : (Vector<Node>)children) {
			child.setAlpha(alpha);
		}
	}
}
