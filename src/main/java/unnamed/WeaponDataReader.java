/*
 * Applies weapon, ranged-item and attachment definitions read from a PacketBuffer to items already
 * registered in GunsMod2's lists. Each reader reads a name, finds the first registered item with
 * that name, overwrites its fields in a fixed read order, and stops. When no item matches, only
 * the name is consumed and the rest of the record stays in the buffer. The read order is the wire
 * format, so moving any call shifts every later field. readIndexed turns an int into an enum
 * constant and throws IOException for an out-of-range index.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public class WeaponDataReader {

    public static void readWeaponData(PacketBuffer buf) throws IOException {
        String weaponName = buf.readUTF();
        for(WeaponBase weapon : GunsMod2.gunItems) {
            if (!weapon.getName().equals(weaponName)) {
                continue;
            }
            // The name read here replaces the one just matched, so later records for this weapon
            // must carry the new name.
            weapon.setName(buf.readUTF());
            weapon.setClipSize(buf.readInt());
            weapon.setBaseDamage(buf.readFloat());
            weapon.setSecondaryDamage(buf.readFloat());
            weapon.setWeight(buf.readFloat());
            weapon.setBurstCount(buf.readInt());
            weapon.setPelletCount(buf.readInt());
            weapon.setShotCount(buf.readInt());
            weapon.setSpreadCount(buf.readInt());
            weapon.setMagazineSize(buf.readInt());
            weapon.setMaxHardness(buf.readInt());
            // Java evaluates arguments left to right, so the first int read becomes the first
            // argument.
            weapon.setSpreadRange(buf.readInt(),buf.readInt());
            weapon.setVerticalRecoil(buf.readFloat());
            weapon.setHorizontalRecoil(buf.readFloat());
            weapon.setReloadTime(buf.readFloat());
            weapon.setFireDelay(buf.readFloat());
            weapon.setKnockback(buf.readFloat());
            weapon.setRange(buf.readFloat());
            // The count comes from the buffer; setStatValues reads indexes 0 to 5, so a record
            // with fewer than six floats makes it throw.
            final int spreadValues = buf.readInt();
            final float[] spread = readFloats(buf, spreadValues);
            weapon.setStatValues(spread);
            weapon.setItemType(readIndexed(buf, ItemType.values()));
            weapon.setRarity(readIndexed(buf, Rarity2.values()));
            weapon.setDescription(buf.readUTF());
            final int bindings = buf.readInt();
            // Cleared before the loop so the received bindings replace the old ones instead of
            // adding to them.
            weapon.getBindings().clear();
            for (int i = 0; i < bindings; i++) {
                final ItemBinding2 binding = readIndexed(buf, ItemBinding2.values());
                weapon.getBindings().add(binding);
            }

            break;
        }
    }
    
    public static void readRangedWeaponData(PacketBuffer buf) throws IOException {
        String name = buf.readUTF();
        for(ChargedWeapon item : GunsMod2.miscItems) {
            if (!item.getName().equals(name)) {
                continue;
            }

            item.setName(buf.readUTF());
            // The stat map and bindings are both emptied before any modifier is read, so a failed
            // read leaves them empty rather than half old.
            item.getStatMap().clear();
            item.getBindings().clear();
            int modifiers = buf.readInt();
            for(int i = 0; i < modifiers; i++) {
                Attribute attribute = readIndexed(buf, Attribute.values());
                double value = buf.readDouble();
                // Each value becomes a per-level modifier; if an attribute repeats, Map.put keeps
                // the later one.
                AttributeModifier modifier = AttributeModifier.builder().withAttribute(attribute).withPerLevel(value).build();
                item.getStatMap().put(attribute, modifier);
            }

            item.setSpreadRange(buf.readInt(), buf.readInt());
            item.setWeaponDamage(buf.readFloat());
            item.setKnockback(buf.readFloat());
            item.setRange(buf.readFloat());
            item.setDurability(buf.readInt());
            item.setItemType(readIndexed(buf, ItemType.values()));
            item.setRarity(readIndexed(buf, Rarity2.values()));
            item.setDescription(buf.readUTF());
            final int bindings = buf.readInt();
            for (int i = 0; i < bindings; i++) {
                final ItemBinding2 binding = readIndexed(buf, ItemBinding2.values());
                item.getBindings().add(binding);
            }
            break;
        }
    }
    
    public static void readAttachmentData(PacketBuffer buf) throws IOException {
        String attachmentName = buf.readUTF();
        for(AttachmentItem attachment : GunsMod2.attachmentItems) {
            if (!attachment.getName().equals(attachmentName)) {
                continue;
            }
            // Part-specific fields come first and their layout depends on the part type; types not
            // listed read none, and then the shared fields follow.
            switch(attachment.getPartType()){
				case butt:
					attachment.setAimSpeed(buf.readFloat());
		            attachment.setAimRecoil(buf.readFloat());
		            attachment.setPelletCount(buf.readInt());
		            attachment.setBurstCount(buf.readInt());
		            attachment.setHorizontalSpread(buf.readFloat());
					break;
				// Handle, pistol handle and lcu parts share one three-float layout.
				case handle:				
				case handlepistol:
				case lcu:
					attachment.setAimSpeed(buf.readFloat());
		            attachment.setAimRecoil(buf.readFloat());
		            attachment.setHorizontalSpread(buf.readFloat());
					break;
				case magazine:
					attachment.setRecoilPattern(buf.readInt());
		            attachment.setVerticalRecoil(buf.readFloat());
		            attachment.setHorizontalSpread(buf.readFloat());
		            attachment.setAmmoType(buf.readInt());
					break;
				case muzzle:
					attachment.setAimSpeed(buf.readFloat());
		            attachment.setAimRecoil(buf.readFloat());
		            attachment.setSway(buf.readFloat());
		            attachment.setKickback(buf.readFloat());
		            attachment.setPelletCount(buf.readInt());
		            attachment.setBurstCount(buf.readInt());
		            attachment.setHorizontalSpread(buf.readFloat());
					break;
				case scope:
					attachment.setHorizontalSpread(buf.readFloat());
		            attachment.setFireRate(buf.readFloat());
					break;
				default:
            
            }
            attachment.setRange(buf.readFloat());
            attachment.setRarity(readIndexed(buf, Rarity2.values()));
            attachment.setCapacity(buf.readInt());
            attachment.setReloadTime(buf.readInt());
            // Attachments carry their new name late in the record, after range, rarity, capacity
            // and reload time, unlike weapons where it comes first.
            attachment.setName(buf.readUTF());
            attachment.setSpreadScale(buf.readFloat());
            final int bindings = buf.readInt();
            attachment.getBindings().clear();
            for (int i = 0; i < bindings; i++) {
                final ItemBinding2 binding = readIndexed(buf, ItemBinding2.values());
                attachment.getBindings().add(binding);
            }
            break;
        }
    }

    private static float[] readFloats(PacketBuffer buf, int count) throws IOException {
        if (count < 0) {
            throw new IOException("Invalid array length: " + count);
        }
        // The array starts at no more than 16 slots and grows only as floats are actually read, so
        // a huge count from the buffer is not allocated up front.
        float[] values = new float[Math.min(count, 16)];
        for (int i = 0; i < count; i++) {
            if (i == values.length) {
                // Doubles the size, capped at count: for count 40 the array grows 16 to 32 to 40;
                // a count of 0 returns an empty array.
                values = Arrays.copyOf(values, (int) Math.min((long) count, values.length * 2L));
            }
            values[i] = buf.readFloat();
        }
        return values;
    }

    private static <E> E readIndexed(PacketBuffer buf, E[] values) throws IOException {
        final int index = buf.readInt();
        // A negative index or one past the end throws IOException instead of
        // ArrayIndexOutOfBoundsException.
        if (index < 0 || index >= values.length) {
            throw new IOException("Invalid index: " + index);
        }
        return values[index];
    }
}
