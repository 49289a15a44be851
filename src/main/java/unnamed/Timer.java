/*
 * Accumulates scheduler time and calls its Updater once elapsed reaches interval, passing the
 * whole accumulated time. A one-shot timer then unschedules itself.
 */
package unnamed;

public class Timer {

    public float interval;

    private boolean oneshot;
    private float elapsed;
    private Updater target;

    public Timer(Updater target_) {
        this(target_, 0.0f, false);
    }

    public Timer(Updater target_, float seconds) {
        this(target_, seconds, false);
    }

    public Timer(Updater target_, float seconds, boolean oneshot_) {
        target = target_;
        interval = seconds;
        oneshot = oneshot_;
    }

    public void update(float delta) {
        elapsed += delta;

        if (elapsed >= interval) {
            // The updater receives the time built up since it last ran.
            target.update(elapsed);
            // elapsed is reset rather than reduced by interval, so overshoot is dropped: with
            // interval 0.1 and ticks of 0.06, the timer fires at 0.12 and starts again from 0.
            elapsed = 0.0f;

            if (oneshot == true) {
                Scheduler.getInstance().unscheduleTimer(this);
            }
        }
    }
    
}
