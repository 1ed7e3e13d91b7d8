/*
 * A trade that takes one or two item stacks and gives one, counting uses against a limit of 7
 * unless set otherwise. It can be saved to and loaded from a tag.
 */
package unnamed;

public class MerchantRecipe {
   public ItemStack buy;
   /**
    * Optional second input; null means the trade takes only buy.
    */
   public ItemStack buyB;
   public ItemStack sell;
   public int uses;
   public int maxUses;

   public MerchantRecipe(DataComponent tag) {
      this.readFromTag(tag);
   }

   public MerchantRecipe(ItemStack buy, ItemStack buyB, ItemStack sell) {
      this.buy = buy;
      this.buyB = buyB;
      this.sell = sell;
      this.maxUses = 7;
   }

   public MerchantRecipe(ItemStack buy, ItemStack sell) {
      this(buy, (ItemStack)null, sell);
   }

   public MerchantRecipe(ItemStack buy, Item sellItem) {
      this(buy, new ItemStack(sellItem));
   }

   public ItemStack getBuy() {
      return this.buy;
   }

   public ItemStack getBuyB() {
      return this.buyB;
   }

   public boolean hasBuyB() {
      return this.buyB != null;
   }

   public ItemStack getSell() {
      return this.sell;
   }

   /**
    * Compares items only, not counts. buy and sell must share items, and buyB must be absent on
    * both or the same item on both.
    */
   public boolean isMatch(MerchantRecipe other) {
      return this.buy.getItem() == other.buy.getItem() && this.sell.getItem() == other.sell.getItem() && (this.buyB == null && other.buyB == null || this.buyB != null && other.buyB != null && this.buyB.getItem() == other.buyB.getItem());
   }

   /**
    * A matching trade is better if it asks for fewer of buy, e.g. 5 against 8, or for fewer of
    * buyB.
    */
   public boolean isBetterThan(MerchantRecipe other) {
      return this.isMatch(other) && (this.buy.stackSize < other.buy.stackSize || this.buyB != null && this.buyB.stackSize < other.buyB.stackSize);
   }

   public void incrementUses() {
      ++this.uses;
   }

   public void addMaxUses(int amount) {
      this.maxUses += amount;
   }

   /**
    * Uses at or above the limit count as used up, so markUsedUp only needs to set uses to maxUses.
    */
   public boolean isUsedUp() {
      return this.uses >= this.maxUses;
   }

   public void markUsedUp() {
      this.uses = this.maxUses;
   }

   public void readFromTag(DataComponent tag) {
      this.buy = ItemStack.loadItemStackFromNBT(tag.getCompoundTag("buy"));
      this.sell = ItemStack.loadItemStackFromNBT(tag.getCompoundTag("sell"));
      // buyB is read only when present with the checked type; otherwise it keeps its current
      // value, which is null on a new object. A missing uses stays as it is, and a missing maxUses
      // falls back to 7.
      if(tag.hasKey("buyB", 10)) {
         this.buyB = ItemStack.loadItemStackFromNBT(tag.getCompoundTag("buyB"));
      }

      if(tag.hasKey("uses", 99)) {
         this.uses = tag.getInteger("uses");
      }

      if(tag.hasKey("maxUses", 99)) {
         this.maxUses = tag.getInteger("maxUses");
      } else {
         this.maxUses = 7;
      }

   }

   public DataComponent writeToTag() {
      DataComponent tag = new DataComponent();
      tag.setTag("buy", this.buy.writeToNBT(new DataComponent()));
      tag.setTag("sell", this.sell.writeToNBT(new DataComponent()));
      // buyB is written only when set, matching the optional read above.
      if(this.buyB != null) {
         tag.setTag("buyB", this.buyB.writeToNBT(new DataComponent()));
      }

      tag.setInteger("uses", this.uses);
      tag.setInteger("maxUses", this.maxUses);
      return tag;
   }
}
