/*
 * Builds the fixed table of radio stations indexed by sound id. On the client each station loads a
 * streaming sound under SFX/; elsewhere it gets a soundless station. registerAll fills ids 0 to
 * 18, and each register call overwrites whatever was at that index.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class StationRegistry
{
	/**
	 * Indexed by id, which RadioStation and SoundZone store as a byte; ZoneRegistry treats a null
	 * slot as an unknown station.
	 */
	public static final RadioStation[] STATIONS = new RadioStation[255];
	
	public static void registerAll()
	{
		register("Stations/Music/Reich", 0);
		register("Stations/Music/Redline", 1);
		register("Stations/Music/Polis", 2);
		register("Stations/Music/Neutral", 3);
		register("Stations/Music/Hansa", 4);
		register("Stations/Music/Bandits", 5);
		register("Stations/Noise/Station1", 6);
		register("Stations/Noise/Station2", 7);
		register("Stations/Noise/Station3", 8);
		register("Stations/Noise/Station4", 9);
		register("Stations/Noise/Station5", 10);
		register("Stations/Noise/Station6",  11);
		register("Stations/Noise/Station7",  12);
		register("CursedPlace/\u0421ursedplace1",  13);
		register("CursedPlace/\u0421ursedplace2",  14);
		register("CursedPlace/\u0421ursedplace3",  15);
		register("CursedPlace/\u0421ursedplace4",  16);
		register("CursedPlace/\u0421ursedplace5",  17);
		register("CursedPlace/\u0421ursedplace6", 18);
	}
	
	public static RadioStation register(String name, int id)
	{
		// The default delay between plays is 400 ticks.
		return register(name, id, 400);
	}
	
	public static RadioStation register(String name, int id, int delayTicks)
	{
		// Only load actual sounds where sound playback is available
		if (cpw.mods.fml.common.FMLCommonHandler.instance().getSide().isClient())
		{
			return registerSound(name, id, delayTicks);
		}
		else
		{
			return registerSilent(name, id, delayTicks);
		}
	}
	
	public static RadioStation registerSound(String name, int id, int delayTicks)
	{
		// Needs the game client's sound handler, which is why register takes this path only on the
		// client side.
		return STATIONS[id] = new RadioStation(new StreamingSound("SFX/" + name, GameClient.getInstance().getSoundHandler()), (byte) id, name, delayTicks);
	}
	
	public static RadioStation registerSilent(String name, int id, int delayTicks)
	{
		return STATIONS[id] = new RadioStation((byte) id, name, delayTicks);
	}
}
