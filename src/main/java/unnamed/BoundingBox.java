package unnamed;

/**
 * An axis-aligned box from its least corner to its greatest.
 */
public class BoundingBox {
	/**
	 * Both corners start as new points, so neither is ever null.
	 */
	public Point min = new Point();
	public Point max = new Point();
}
