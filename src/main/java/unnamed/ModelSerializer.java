/*
 * Sends an item's stats over a network buffer and applies them to the registered Weapon with the
 * same unlocalized name. writeState and readState must keep the same field order: name, nine
 * floats, the hardness pair, size, quality, rarity, weight, four strings, then a counted list of
 * tag ordinals. readState reads the remaining fields only when a matching Weapon is found;
 * otherwise it reads just the name.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class ModelSerializer {

	public static <T extends unnamed.ArmorItem> void writeState(T itm, ByteBufOutputStream buffer) throws IOException {
		buffer.writeUTF(itm.getUnlocalizedName());
		buffer.writeFloat(itm.getBaseDamage());
		buffer.writeFloat(itm.getAltDamage());
		buffer.writeFloat(itm.getPenetration());
		buffer.writeFloat(itm.getBluntDamage());
		buffer.writeFloat(itm.getMoveSpeedPercent());
		buffer.writeFloat(itm.getRecoil());
		buffer.writeFloat(itm.getReloadSpeed());
		buffer.writeFloat(itm.getAccuracy());
		buffer.writeFloat(itm.getScale());
		buffer.writeInt(itm.getMaxHardness());
		buffer.writeInt(itm.getHardness());
		// Height before width, the order of setSize in readState.
		buffer.writeInt(itm.getHeight());
		buffer.writeInt(itm.getWidth());
		// Enums are sent by ordinal, so reordering ItemType, ItemRarity or ItemBinding2 changes what
		// the reader gets.
		buffer.writeInt(itm.getQuality().ordinal());
		buffer.writeInt(itm.getRarity().ordinal());
		buffer.writeFloat(itm.getWeight());
		buffer.writeUTF(itm.getDescription());
		buffer.writeUTF(itm.getTexturePath());
		buffer.writeUTF(itm.getModelPath());
		buffer.writeUTF(itm.getIconPath());
		buffer.writeInt(itm.getTags().size());
		for (ItemBinding2 t : itm.getTags()) {
			buffer.writeInt(t.ordinal());
		}
	}


	public static void readState(PacketBuffer buffer) throws IOException {
		String modelName = buffer.readUTF();
		// Linear search by unlocalized name; the first match gets the values and the loop stops.
		for (Weapon itm : ItemRegistry2.registeredItems ) {
			if (itm.getUnlocalizedName().equals(modelName)) {
				itm.setBaseDamage(buffer.readFloat());
				itm.setAltDamage(buffer.readFloat());
				itm.setPenetration(buffer.readFloat());
				itm.setBluntDamage(buffer.readFloat());
				itm.setMoveSpeedPercent(buffer.readFloat());
				itm.setRecoil(buffer.readFloat());
				itm.setReloadSpeed(buffer.readFloat());
				itm.setAccuracy(buffer.readFloat());
				itm.setScale(buffer.readFloat());
				itm.setMaxHardness(buffer.readInt());
				itm.setHardness(buffer.readInt());
				// Java evaluates arguments left to right, so the first int read, the height,
				// becomes setSize's first argument.
				itm.setSize(buffer.readInt(),buffer.readInt());
				itm.setQuality(valueAt(ItemType.values(), buffer.readInt()));
				itm.setRarity(valueAt(Rarity2.values(), buffer.readInt()));
				// The weight follows the rarity, as writeState writes it.
				itm.setWeight(buffer.readFloat());
				itm.setDescription(buffer.readUTF());
				itm.setTexturePath(buffer.readUTF());
				itm.setModelPath(buffer.readUTF());
				itm.setIconPath(buffer.readUTF());
				// Old tags are dropped before the new ones are read.
				itm.getTags().clear();
				int len = buffer.readInt();
				// Each tag is one 4-byte int, so the count cannot exceed readable bytes divided by
				// four; with 12 bytes left, at most 3 tags are accepted.
				if (len < 0 || len > buffer.readableBytes() / 4) {
					throw new IOException("Invalid tag count: " + len);
				}
				for (int i = 0; i < len; ++i) {
					itm.getTags().add(valueAt(ItemBinding2.values(), buffer.readInt()));
				}
				break;
			}
		}
	}

	/**
	 * Maps a received ordinal back to its constant and throws IOException for an index outside the
	 * array, such as 5 when there are only 4 values.
	 */
	private static <E> E valueAt(E[] values, int index) throws IOException {
		if (index < 0 || index >= values.length) {
			throw new IOException("Invalid ordinal: " + index);
		}
		return values[index];
	}
}
