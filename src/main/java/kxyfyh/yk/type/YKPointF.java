package kxyfyh.yk.type;

/**
 * A point with float coordinates.
 */
public class YKPointF {
	public float x;
	public float y;

	/**
	 * This form leaves the point at the origin, 0 and 0.
	 */
	public YKPointF() {
	}

	public YKPointF(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
