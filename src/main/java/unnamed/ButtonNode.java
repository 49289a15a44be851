package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Creates a button with images for each state.
 */
public class ButtonNode extends SelectableNode {
	
	protected Texture normalImage;
	protected Texture selectedImage;
	protected Texture disabledImage;
	/**
	 * The local box relative to the pivot, without scale; containsPoint applies the scale.
	 */
	private BoundingBox bounds = new BoundingBox();
	
	public ButtonNode(Texture normalImage, Texture selectedImage) {
		this(normalImage, selectedImage, null);
	}
	
	public ButtonNode(Texture normalImage, Texture selectedImage, Texture disabledImage) {
		setNormalImage(normalImage);
		setSelectedImage(selectedImage);
		// With no disabled image, the normal image is drawn when the button is disabled.
		setDisabledImage(disabledImage != null ? disabledImage : normalImage);
	}
	
	/**
	 * Sets the image that will be drawn in the normal state.
	 * @param image
	 */
	public void setNormalImage(Texture image) {
		this.normalImage = image;
		// The node size follows the normal image, and the bounds are recomputed from that size.
		setSize(normalImage.getSize());
		updateBounds();
	}
	

	@Override
	protected void applyMatrix(Matrix matrix) {
		updateBounds();
	}
	
	@Override
	protected void drawNormal(Canvas canvas) {
		if (normalImage != null) {
			canvas.drawBitmap(normalImage.getBitmap(), 0, 0, getPaint());
		}
	}

	/**
	 * Sets the image that will be drawn when the button is selected.
	 * @param image
	 */
	public void setSelectedImage(Texture image) {
		this.selectedImage = image;
	}
	
	@Override
	public boolean containsPoint(float x, float y) {
		// The absolute value of the scale is used, so a mirrored button keeps a box that is the
		// right way round.
		return x >= bounds.min.x * Math.abs(getScaleX()) && x <= bounds.max.x * Math.abs(getScaleX()) &&
			y >= bounds.min.y * Math.abs(getScaleY()) && y <= bounds.max.y * Math.abs(getScaleY());
	}
	
	@Override
	protected void drawSelected(Canvas canvas) {
		if (selectedImage != null) {
			canvas.drawBitmap(selectedImage.getBitmap(), 0, 0, getPaint());
		}
	}
	
	/**
	 * Sets the image that will be drawn when the button is disabled.
	 * @param image
	 */
	public void setDisabledImage(Texture image) {
		this.disabledImage = image;
	}

	@Override
	protected void drawDisabled(Canvas canvas) {
		if (disabledImage != null) {
			canvas.drawBitmap(disabledImage.getBitmap(), 0, 0, getPaint());
		}
	}

	protected void updateBounds() {
		Point pivot = getPivotOffset();
		// The box spans from minus the pivot to minus the pivot plus the size. Example: a pivot of
		// (10, 5) and a size of 20×10 give the box (-10, -5) to (10, 5).
		bounds.min.x = -pivot.x;
		bounds.min.y = -pivot.y;
		bounds.max.x = bounds.min.x + getWidth();
		bounds.max.y = bounds.min.y + getHeight();
	}
}
