/*
 * A server world built with fixed survival settings: the seed is a fixed string's hashCode widened
 * to long, and every instance shares one static WorldSettings that adds a bonus chest.
 */
package unnamed;

public class SurvivalWorldEntry extends WorldServer
{
	public static long seedHash = ("North Carolina").hashCode();
	public static WorldSettings survivalSettings;

	static {
		survivalSettings = new WorldSettings(seedHash, WorldSettings.GameType.SURVIVAL, true, false, Position2.DEFAULT).withBonusChest();
	}

	public SurvivalWorldEntry(PortalManager clock, StorageFolder storage, String name, int dimension, Profiler profiler) {
		super(clock, storage, name, dimension, survivalSettings, profiler);
	}

}
