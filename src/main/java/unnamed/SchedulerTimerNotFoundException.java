/*
 * Unchecked error raised when unscheduling a timer that is neither pending addition nor active.
 */
package unnamed;

final class SchedulerTimerNotFoundException extends RuntimeException {

    public SchedulerTimerNotFoundException(final String msg) {
        super(msg);
    }

}
