package unnamed;

import java.util.ArrayList;

/**
 * Changes to the timer list are queued and applied at the next update, so timers can schedule or
 * unschedule while timers are updating.
 */
public class Scheduler {

    private ArrayList activeTimers;
    private ArrayList removedTimers;
    private ArrayList addedTimers;
    private float timeScale;
    private static Scheduler instance = null;

    private Scheduler() {
        activeTimers = new ArrayList(50);
        removedTimers = new ArrayList(20);
        addedTimers = new ArrayList(20);
        timeScale = 1.0f;
    }

    public static synchronized Scheduler getInstance() {
        if (Scheduler.instance == null) {
            Scheduler.instance = new Scheduler();
        }
        
        return Scheduler.instance;
    }

    /**
     * Update the scheduler and all active timers
     * @param delta
     */
    public void update(float delta) {
        // timeScale stretches game time, for example 0.5 makes one real second advance timers by
        // half a second.
        if (timeScale != 1.0f) {
            delta *= timeScale;
        }

        // Remove timers, if any
        for (Object o : removedTimers) {
            // Removals are applied before additions, so a timer that is removed and added again in
            // one frame ends up active.
            activeTimers.remove(o);
        }
        removedTimers.clear();

        // Add timers, if any
        for (Object o : addedTimers) {
            activeTimers.add(o);
        }
        // Queued timers first run in the same update that adds them.
        addedTimers.clear();

        // Update all timers, if any
        for (Object o : activeTimers) {
            ((Timer)o).update(delta);
        }
    }

    /**
     * Schedule timer
     * @param timer_
     */
    public void scheduleTimer(Timer timer_) {
        // Rescheduling a timer that is waiting for removal just cancels that removal.
        if (removedTimers.contains(timer_) == true) {
            removedTimers.remove(timer_);
        }
        else {
            // Scheduling the same timer twice throws rather than letting it run twice per update.
            if (activeTimers.contains(timer_) == true || addedTimers.contains(timer_) == true) {
                throw new SchedulerAlreadyScheduledException("Scheduler.scheduleTimer already scheduled");
            }
            addedTimers.add(timer_);
        }
    }

    /**
     * Un-Schedule timer
     * @param timer_
     */
    public void unscheduleTimer(Timer timer_) {
        // it is valid to add a timer, unschedule it, and schedule it again, which is why addedTimers is also checked for containment
        if (addedTimers.contains(timer_) == true) {
            // Unscheduling before the first update simply drops the queued add.
            addedTimers.remove(timer_);
        }
        else {
            // Unscheduling twice without a reschedule throws.
            if (activeTimers.contains(timer_) == false) {
                throw new SchedulerTimerNotFoundException("Scheduler.unscheduleTimer not found");
            }
            removedTimers.add(timer_);
        }
    }

}
