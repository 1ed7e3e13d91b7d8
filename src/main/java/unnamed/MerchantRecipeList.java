/*
 * Ordered list of MerchantRecipe trades that finds a trade for offered stacks, merges recipes that
 * differ only in price, and converts to and from a tag and a network buffer. The buffer form
 * carries only the items and a used-up flag for each trade, so uses and maxUses are not sent.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class MerchantRecipeList extends ArrayList {
   public MerchantRecipeList() {
   }

   public MerchantRecipeList(DataComponent tag) {
      this.readFromTag(tag);
   }

   /**
    * An index above 0 and within the list checks only that recipe; index 0 or an out-of-range
    * index scans the list and returns the first fit. A recipe fits when the items match, buyB is
    * absent on both sides or the same item, and the offered counts reach its prices. Example: a
    * recipe wanting 3 of buy accepts 5 but not 2.
    */
   public MerchantRecipe findRecipe(ItemStack buy, ItemStack buyB, int index) {
      if(index > 0 && index < this.size()) {
         MerchantRecipe recipe = (MerchantRecipe)this.get(index);
         return buy.getItem() == recipe.getBuy().getItem() && (buyB == null && !recipe.hasBuyB() || recipe.hasBuyB() && buyB != null && recipe.getBuyB().getItem() == buyB.getItem()) && buy.stackSize >= recipe.getBuy().stackSize && (!recipe.hasBuyB() || buyB.stackSize >= recipe.getBuyB().stackSize)?recipe:null;
      } else {
         Iterator iterator = this.iterator();
         MerchantRecipe recipe;
         do {
            if(!iterator.hasNext()) {
               return null;
            }
            recipe = (MerchantRecipe)iterator.next();
         } while(buy.getItem() != recipe.getBuy().getItem() || buy.stackSize < recipe.getBuy().stackSize || (recipe.hasBuyB() || buyB != null) && (!recipe.hasBuyB() || buyB == null || recipe.getBuyB().getItem() != buyB.getItem() || buyB.stackSize < recipe.getBuyB().stackSize));
         return recipe;
      }
   }

   /**
    * A recipe that matches an existing one by items replaces it only when cheaper; otherwise the
    * existing one is kept. Either way the search stops at the first match, so addRecipe does not
    * add a second matching entry.
    */
   public void addRecipe(MerchantRecipe recipe) {
      for(int i = 0; i < this.size(); ++i) {
         MerchantRecipe existing = (MerchantRecipe)this.get(i);
         if(recipe.isMatch(existing)) {
            if(recipe.isBetterThan(existing)) {
               this.set(i, recipe);
            }

            return;
         }
      }

      this.add(recipe);
   }

   public void writeToBuffer(PacketBuffer buffer) throws IOException {
      // The count is sent as one byte and read back unsigned, giving 0..255. For each trade,
      // fields follow in the order readFromBuffer expects: buy, sell, a presence flag followed by
      // buyB when set, then the used-up flag.
      buffer.writeByte((byte)(this.size() & 255));
      Iterator iterator = this.iterator();
      while(iterator.hasNext()) {
         MerchantRecipe recipe = (MerchantRecipe)iterator.next();
         buffer.writeItemStack(recipe.getBuy());
         buffer.writeItemStack(recipe.getSell());
         ItemStack buyB = recipe.getBuyB();
         buffer.writeBoolean(buyB != null);
         if(buyB != null) {
            buffer.writeItemStack(buyB);
         }

         buffer.writeBoolean(recipe.isUsedUp());
      }

   }

   /**
    * Appends to what the list already holds rather than replacing it.
    */
   public void readFromTag(DataComponent nbt) {
      NBTTagList recipes = nbt.getTagList("Recipes", 10);
      for(int i = 0; i < recipes.tagCount(); ++i) {
         DataComponent recipeTag = recipes.getCompoundTagAt(i);
         this.add(new MerchantRecipe(recipeTag));
      }

   }

   public DataComponent writeToTag() {
      DataComponent tag = new DataComponent();
      NBTTagList recipes = new NBTTagList();
      Iterator iterator = this.iterator();
      while(iterator.hasNext()) {
         MerchantRecipe recipe = (MerchantRecipe)iterator.next();
         recipes.appendTag(recipe.writeToTag());
      }

      tag.setTag("Recipes", recipes);
      return tag;
   }

   public static MerchantRecipeList readFromBuffer(PacketBuffer buffer) throws IOException {
      MerchantRecipeList tradeList = new MerchantRecipeList();
      int count = buffer.readByte() & 255;

      for(int i = 0; i < count; ++i) {
         ItemStack buy = buffer.readItemStack();
         ItemStack sell = buffer.readItemStack();
         ItemStack buyB = null;
         if(buffer.readBoolean()) {
            buyB = buffer.readItemStack();
         }

         boolean usedUp = buffer.readBoolean();
         MerchantRecipe recipe = new MerchantRecipe(buy, buyB, sell);
         // Only the used-up state crosses the buffer, so the rebuilt recipe has maxUses 7 and
         // markUsedUp sets its uses to 7.
         if(usedUp) {
            recipe.markUsedUp();
         }

         tradeList.add(recipe);
      }

      return tradeList;
   }
}
