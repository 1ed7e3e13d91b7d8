/*
 * A stat that registers normally and then also adds itself to ItemList.registeredStats; it can
 * optionally be built with a NameResolver.
 */
package unnamed;

public class RegisteredAchievement extends Stat {
	public RegisteredAchievement(String id, ChatComponent name, NameResolver factory) {
		super(id, name, factory);
	}

	public RegisteredAchievement(String id, ChatComponent statId) {
		super(id, statId);
	}

	@Override
	public Stat registerStat() {
		super.registerStat();
		ItemList.registeredStats.add(this);
		return this;
	}
}
