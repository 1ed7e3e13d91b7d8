/*
 * Holds the sound zones behind a class-wide lock, with lookup and removal by exact block position.
 * add, which load also calls, silently rejects zones whose sound id has no registered station, so
 * StationRegistry must be filled first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ZoneRegistry
{
	private static final List<SoundZone> zones = new ArrayList<SoundZone>();
	
	public static synchronized void forEachZone(Consumer<SoundZone> consumer)
	{
		zones.forEach(consumer);
	}
	
	public static synchronized void add(SoundZone zone)
	{
		if (StationRegistry.STATIONS[zone.soundId] == null) return;
		zones.add(zone);
	}
	
	public static synchronized SoundZone find(World world, int x, int y, int z)
	{
		for (SoundZone zone : zones)
		{
			// The world argument is not used. The first zone at those coordinates is returned,
			// while remove drops every zone at that position.
			if (zone.posX == x && zone.posY == y && zone.posZ == z) return zone;
		}
		return null;
	}
	
	/** Second name of find. */
	public static synchronized SoundZone getZone(World world, int x, int y, int z)
	{
		return find(world, x, y, z);
	}
	
	public static synchronized void remove(World world, int x, int y, int z)
	{
		zones.removeIf(zone -> zone.posX == x && zone.posY == y && zone.posZ == z);
	}
	
	public static synchronized void load(DataComponent nbt)
	{
		NBTTagList list = (NBTTagList) nbt.getTag("list");
		if (list == null) return;
		for (int i = 0; i < list.size(); i++)
		{
			add(SoundZone.loadFromNbt(list.getCompound(i)));
		}
	}
}
