/*
 * Wraps a stat under its own id and keeps a reference to it.
 */
package unnamed;

public class AchievementLabel extends StatBase {
	public Stat achievement;

	public AchievementLabel(Stat stat) {
		super(stat.statId);
		this.achievement = stat;
	}
}
