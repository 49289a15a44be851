/*
 * Tracks one goal-based achievement. Progress is added through addProgress, capped at the goal,
 * and the achievement unlocks when progress reaches the goal, notifying the optional listener
 * once. Only progress is persisted, under a key built from the id, and load derives the unlocked
 * flag from it again.
 */
package unnamed;

import android.content.SharedPreferences;

public class Achievement {

	private int achievementId;
	private byte type;
	private int goal;
	private short reward;

	private boolean unlocked;
	private int progress;

	private AchievementListener listener;

	public Achievement(int achievementId, byte type, int goal, int reward) {
		this(achievementId, type, goal, reward, false, 0);
	}

	public Achievement(int achievementId, byte type, int goal, int reward, boolean unlocked, int progress) {
		this.achievementId = achievementId;
		this.type = type;
		this.goal = goal;
		this.reward = (short) reward;

		this.unlocked = unlocked;
		this.progress = progress;
	}

	public int getAchievementId() {
		return achievementId;
	}

	public void addProgress(int increment) {
		if (!unlocked) {

			progress += increment;

			// For example, with a goal of 10000, progress 9990 plus 50 caps at 10000, which equals
			// the goal, so the achievement unlocks and later calls are ignored.
			progress = Math.min(progress, goal);
			this.unlocked = this.progress == goal;

			if (isUnlocked() && listener != null) {
				listener.onUnlocked(this);
			}
		}
	}

	public void save(SharedPreferences.Editor editor) {
		editor.putInt("ach_" + achievementId + "_c", progress);

	}

	public void load(SharedPreferences prefs) {
		progress = prefs.getInt("ach_" + achievementId + "_c", 0);
		// A stored value above the goal is capped, so it still counts as unlocked.
		progress = Math.min(progress, goal);
		this.unlocked = progress == goal;
	}

	public void setListener(AchievementListener listener) {
		this.listener = listener;
	}

	public boolean isUnlocked() {
		return unlocked;
	}

	public short getReward() {
		return this.reward;
	}

	public final int getGoal() {
		return goal;
	}
}
