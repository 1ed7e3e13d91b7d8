/*
 * Per-player stamina holder stored under the "EnergyPlayer" properties key. register attaches a
 * fresh instance at MAX_ENERGY for both values, loadData restores stamina and its maximum from
 * saved data, and PacketEnergy overwrites all three fields.
 */
package unnamed;

public class EnergyData extends EmptyListener {
   public static final int MAX_ENERGY = 100;
   public float stamina = MAX_ENERGY;
   public float staminaMax = MAX_ENERGY;
   public int counter = 0;
   
   @Override
   	public void loadData(DataComponent tag) {
	   stamina = tag.getFloat("stamina");
	   staminaMax = tag.getFloat("stamina_max");
   }
   
   public static EnergyData get(final PlayerEntity2 player) {
		return (EnergyData) player.getProperties("EnergyPlayer");
	}
   
   public static void register(final PlayerEntity2 player) {
			player.registerProperties("EnergyPlayer", new EnergyData());
	}
}
