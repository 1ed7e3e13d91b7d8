/*
 * Reads stamina, max stamina and a counter into the local player's EnergyData. Any stamina of zero
 * or less is stored as 0 and also stops the player sprinting.
 */
package unnamed;

import java.io.IOException;

public class PacketEnergy implements PacketReader {
	
	@Override
	public void readFrom(PacketBuffer buf) throws IOException {
		float stamina = buf.readFloat();
		float maxStamina = buf.readFloat();
		int counter = buf.readInt();
		
		PlayerEntity2 player = ru.cazmusw.GameClient.player;
		EnergyData props = EnergyData.get(player);
		
		if(stamina <= 0) {
			stamina = 0.0f;
			player.setSprinting(false);
		}
		props.stamina = stamina;
		props.staminaMax = maxStamina;
		props.counter = counter;
	}
}
