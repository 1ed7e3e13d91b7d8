/*
 * Tracks progress per stat in a concurrent map of IndexedHolder entries, each holding an integer
 * count and an optional JSON-convertible handler. An achievement counts as unlocked once its count
 * is above zero. grantProgress adds to an achievement only when it has no parent or its parent is
 * unlocked; stats that are not achievements always accumulate.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class AchievementTracker {
	public Map progressMap = Maps.newConcurrentMap();

	public boolean isUnlocked(Achievement achievement) {
		return getProgress(achievement) > 0;
	}

	public boolean canUnlock(Achievement achievement) {
		return achievement.parent == null || isUnlocked(achievement.parent);
	}

	public void grantProgress(PlayerEntity2 player, Stat stat, int progress) {
		if (!stat.isAchievement() || canUnlock((Achievement)stat)) {
			setProgress(player, stat, getProgress(stat) + progress);
		}
	}

	/**
	 * For a locked achievement whose parent is locked and whose grandparent is unlocked, the loop
	 * counts the parent and stops, giving 1.
	 */
	public int getPrerequisiteDepth(Achievement achievement) {
		if (isUnlocked(achievement)) {
			return 0;
		} else {
			int depth = 0;

			Achievement parent;
			for (parent = achievement.parent; parent != null && !isUnlocked(parent); parent = parent.parent) {
				++depth;
			}

			return depth;
		}
	}

	public void setProgress(PlayerEntity2 player, Stat stat, int progress) {
		// Creates the holder on first use, so the count and the handler for a stat share one map
		// entry.
		IndexedHolder info = (IndexedHolder)progressMap.get(stat);
		if (info == null) {
			info = new IndexedHolder();
			progressMap.put(stat, info);
		}

		info.setIndex(progress);
	}

	public int getProgress(Stat stat) {
		IndexedHolder info = (IndexedHolder)progressMap.get(stat);
		return info == null ? 0 : info.getIndex();
	}

	public JsonConvertible getProgressInfo(Stat stat) {
		IndexedHolder info = (IndexedHolder)progressMap.get(stat);
		return info != null ? info.getHandler() : null;
	}

	public JsonConvertible setProgressInfo(Stat stat, JsonConvertible info) {
		IndexedHolder holder = (IndexedHolder)progressMap.get(stat);
		if (holder == null) {
			holder = new IndexedHolder();
			progressMap.put(stat, holder);
		}

		holder.setHandler(info);
		return info;
	}
}
