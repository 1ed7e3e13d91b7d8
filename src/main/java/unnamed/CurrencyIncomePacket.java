package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Receive-only packet. Writing throws, and encoding adds nothing.
 */
public class CurrencyIncomePacket extends Packet {
   public static Packet create() {
      return new CurrencyIncomePacket();
   }

   @Override
   public ByteBuf encode(ByteBuf buf) {
      return buf;
   }

   @Override
   public void write(ByteBuf buf) {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   @Override
   public Packet decode(ByteBuf buf) {
      // An int count followed by pairs of ints: a reward-type ordinal and an amount. Both clan
      // reward types produce the same effect class.
      int mapSize = buf.readInt();

      for (int i = 0; i < mapSize; i++) {
         int r = buf.readInt();
         int v = buf.readInt();
         RewardType type = RewardType.values()[r];
         if (type == RewardType.CLAN_CURRENCY) {
            EffectManager.instance.add(new LevelledEffect(v));
         }

         if (type == RewardType.CLAN_EXPERIENCE) {
            EffectManager.instance.add(new LevelledEffect(v));
         }

         if (type == RewardType.EXPERIENCE) {
            EffectManager.instance.add(new ExperienceEffect(v));
         }

         if (type == RewardType.MONEY) {
            EffectManager.instance.add(new CapacityEffect(v));
         }
      }

      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.CURRENCY_INCOME;
   }
}
