/*
 * Packet for receiving only; it updates the client's player data. read goes through seven blocks
 * in a fixed order, and each block is preceded by a boolean saying whether it is present. An
 * absent block leaves that data unchanged. write sends nothing, and handle throws.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PlayerSyncPacket extends Packet {
   /**
    * The fraction handler is looked up once, when the packet is built, and it receives the
    * fraction block's config.
    */
   ClanRegionData fraction = (ClanRegionData) ClientManagers.FRACTION.getHandler();

   private PlayerSyncPacket() {
   }

   public static Packet create() {
      return new PlayerSyncPacket();
   }

   @Override
   public ByteBuf write(ByteBuf buf) {
      return buf;
   }

   @Override
   public void handle(ByteBuf buf) {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   @Override
   public Packet read(ByteBuf buf) {
      PlayerData data = MetrocraftMod.instance.getPlayerData();
      if (buf.readBoolean()) {
         int selected = buf.readInt();
         int maxSlot = buf.readInt();
         data.setSelected(selected);
         data.setMaxSlot(maxSlot);
      }

      if (buf.readBoolean()) {
         // If the block is present but its inner flag is false, an empty-named Fraction is set
         // instead of one being read.
         Fraction info = new Fraction("");
         if (buf.readBoolean()) {
            info = Fraction.read(buf);
         }

         this.fraction.setConfig(info);
      }

      if (buf.readBoolean()) {
         // Counts in this packet are signed bytes, so a negative count reads nothing. The trade
         // map is cleared first and then holds only the received effects, keyed by effect type.
         byte items = buf.readByte();
         data.getTradeMap().clear();

         for (int i = 0; i < items; i++) {
            EffectType type = EffectType.values()[buf.readByte()];
            long startTime = buf.readLong();
            long duration = buf.readLong();
            TimedEffect2 effect = new TimedEffect2(type, duration);
            effect.setStartTime(startTime);
            data.getTradeMap().put(type, effect);
         }
      }

      if (buf.readBoolean()) {
         byte n = buf.readByte();

         for (int i = 0; i < n; i++) {
            data.setStat(Attribute.values()[buf.readByte()], buf.readDouble(), buf.readDouble());
         }
      }

      if (buf.readBoolean()) {
         byte n = buf.readByte();

         for (int i = 0; i < n; i++) {
            // Each equipment slot id is followed by its own modifier list.
            ItemGrid2.EquipSlot slot = ItemGrid2.EquipSlot.fromSlotId(buf.readByte());
            data.putTimedEffects(this.readPlayerItemList(buf), slot);
         }
      }

      if (buf.readBoolean()) {
         data.clearTickEffects();
         byte n = buf.readByte();

         for (int i = 0; i < n; i++) {
            // The byte read into id is the number of modifiers in this group. The group's key byte
            // comes after those modifiers.
            byte id = buf.readByte();
            List<AttributeModifier> mods = new ArrayList<>();

            for (int j = 0; j < id; j++) {
               mods.add(this.readPlayerItem(buf));
            }

            data.putTickEffects(mods, buf.readByte());
         }
      }

      if (buf.readBoolean()) {
         // The received shorts replace the selected ids.
         data.getSelectedIds().clear();
         byte selectedSize = buf.readByte();

         for (int i = 0; i < selectedSize; i++) {
            data.getSelectedIds().add(Integer.valueOf(buf.readShort()));
         }
      }

      return this;
   }

   private List<AttributeModifier> readPlayerItemList(ByteBuf buf) {
      List<AttributeModifier> items = new ArrayList<>();
      byte n = buf.readByte();

      for (int i = 0; i < n; i++) {
         items.add(this.readPlayerItem(buf));
      }

      return items;
   }

   /**
    * Wire order: value, min, max and weight as doubles, then start and max time as longs, then the
    * UUID as a string, then the attribute ordinal. A malformed UUID string makes fromString throw
    * IllegalArgumentException.
    */
   private AttributeModifier readPlayerItem(ByteBuf buf) {
      double value = buf.readDouble();
      double min = buf.readDouble();
      double max = buf.readDouble();
      double weight = buf.readDouble();
      long start = buf.readLong();
      long maxTime = buf.readLong();
      UUID uuid = UUID.fromString(PacketIO.readString(buf));
      Attribute stat = Attribute.values()[buf.readByte()];
      return new AttributeModifier(stat, uuid, value, min, max, weight, start, maxTime);
   }

   @Override
   public Enum<?> getType() {
      return PacketType.PLAYER_SYNC;
   }
}
