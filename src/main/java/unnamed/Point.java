package unnamed;

/**
 * A position or extent in pixels.
 */
public class Point {
	/**
	 * Floats, unlike Size, so positions can hold fractions of a pixel.
	 */
	public float x;
	public float y;
}
