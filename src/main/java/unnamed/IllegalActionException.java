/*
 * Unchecked error raised when an action operation such as reverse is unsupported.
 */
package unnamed;

final class IllegalActionException extends RuntimeException {

    public IllegalActionException(final String msg) {
        super(msg);
    }

}
