/*
 * Unchecked error raised when a timer is scheduled while it is already active or pending.
 */
package unnamed;

final class SchedulerAlreadyScheduledException extends RuntimeException {

    public SchedulerAlreadyScheduledException(final String msg) {
        super(msg);
    }

}
