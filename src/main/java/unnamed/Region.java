package unnamed;

/**
 * A rectangle inside a texture: its top-left position and its size.
 */
public class Region {
	public Point position = new Point();
	public Size size;

	public Region(int x, int y, int width, int height) {
		position.x = x;
		position.y = y;
		size = new Size(width, height);
	}

	/**
	 * Copies the values, so changing the copy leaves the original as it was.
	 */
	public Region(Region other) {
		// The casts drop any fraction of the other position, so 2.7 becomes 2.
		this((int) other.position.x, (int) other.position.y, other.size.width, other.size.height);
	}
}
