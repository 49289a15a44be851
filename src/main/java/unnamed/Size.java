/*
 * A mutable pair of whole-pixel dimensions; the getters return the public fields unchanged.
 */
package unnamed;

/**
 * Whole-pixel width and height.
 */
public class Size {
	public int width;
	public int height;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
