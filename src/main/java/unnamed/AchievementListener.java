/*
 * Callback fired by Achievement when its progress first reaches the goal.
 */
package unnamed;

public interface AchievementListener {

	void onUnlocked(Achievement unlocked);
}
