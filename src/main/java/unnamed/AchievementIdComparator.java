/*
 * Orders achievements by ascending id for Arrays.sort over raw arrays. The stored popup layer is
 * not read by the comparison.
 */
package unnamed;

import java.util.Comparator;

class AchievementIdComparator implements Comparator {

	final AdPopupLayer scene;

	AchievementIdComparator(AdPopupLayer scene) {
		super();
		this.scene = scene;
	}

	public int compareById(Achievement a, Achievement b) {
		return a.getAchievementId() - b.getAchievementId();
	}

	@Override
	public int compare(Object a, Object b) {
		return compareById((Achievement) a, (Achievement) b);
	}
}
