package unnamed;

/**
 * A scene shown over the running one: switching to it leaves the running scene attached, and
 * switching away from it attaches nothing, so the overlay hands over the scenes itself.
 */
public abstract class OverlayScene extends ScreenNode {
}
