/*
 * Checks merchant trading. A MobController's recipe list feeds a MerchantInventory, whose slots 0
 * and 1 take the payment and whose slot 2 shows the result of the matching recipe.
 * SlotMerchantResult.tryTrade takes the price from the payment stacks. The tests also check recipe
 * selection by index, used-up offers, and how MerchantRecipeList merges repeated offers.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TradingTest {
    /**
     * Plain item instances used as distinct trade goods; the assertions compare them by identity.
     */
    private final Item coin = new Item();
    private final Item bolt = new Item();
    private final Item rifle = new Item();
    private final Item knife = new Item();

    /**
     * Adds the offers in order to a fresh list and gives that list to a new MobController.
     */
    private MobController trader(MerchantRecipe... offers) {
        MerchantRecipeList recipes = new MerchantRecipeList();
        for (MerchantRecipe offer : offers) {
            recipes.addRecipe(offer);
        }
        MobController trader = new MobController(null);
        trader.setRecipes(recipes);
        return trader;
    }

    @Test
    void paymentInEitherSlotOrderBuysTheOfferAndIsTakenFromTheSlots() {
        MerchantRecipe offer = new MerchantRecipe(new ItemStack(coin, 3), new ItemStack(bolt, 1), new ItemStack(rifle, 1));
        MobController trader = trader(offer);
        // The trader's merchant slots are reached through its pathNavigator field.
        MerchantInventory slots = trader.pathNavigator;

        // With only bolts in slot 0 no offer matches, so slot 2 stays empty. Adding 5 coins in
        // slot 1 then matches 3 coins plus 1 bolt, even though the slots hold the price in the
        // opposite order.
        slots.setInventorySlotContents(0, new ItemStack(bolt, 2));
        assertNull(slots.getStackInSlot(2));
        slots.setInventorySlotContents(1, new ItemStack(coin, 5));
        assertSame(rifle, slots.getStackInSlot(2).getItem());
        assertSame(offer, slots.getCurrentRecipe());

        // As taking the offer does: the payment is tried in both orders.
        SlotMerchantResult result = new SlotMerchantResult(null, trader, slots, 2, 0, 0);
        ItemStack first = slots.getStackInSlot(0);
        ItemStack second = slots.getStackInSlot(1);
        // The second order is tried only if the first fails. The price comes off the stacks: 2
        // bolts - 1 = 1 and 5 coins - 3 = 2.
        assertTrue(result.tryTrade(offer, first, second) || result.tryTrade(offer, second, first));
        assertEquals(1, first.stackSize);
        assertEquals(2, second.stackSize);
        // Writing the reduced stacks back reruns the match: 1 bolt and 2 coins no longer cover 3
        // coins.
        slots.setInventorySlotContents(0, first);
        slots.setInventorySlotContents(1, second);
        // Two coins are not the price any more.
        assertNull(slots.getStackInSlot(2));
        assertNull(slots.getCurrentRecipe());
    }

    @Test
    void usedUpOrUnselectedOffersAreNotGiven() {
        MerchantRecipe knifeForCoins = new MerchantRecipe(new ItemStack(coin, 2), new ItemStack(knife, 1));
        MerchantRecipe rifleForCoins = new MerchantRecipe(new ItemStack(coin, 2), new ItemStack(rifle, 1));
        MerchantInventory slots = trader(knifeForCoins, rifleForCoins).pathNavigator;

        // Two coins match both offers; at the start the first one in the list, the knife, is
        // shown.
        slots.setInventorySlotContents(0, new ItemStack(coin, 2));
        assertSame(knife, slots.getStackInSlot(2).getItem());
        // Selecting index 1 shows the rifle for the same payment.
        slots.setRecipeIndex(1);
        assertSame(rifle, slots.getStackInSlot(2).getItem());

        // Once it is marked used up, the rifle offer gives nothing, even when selected again.
        rifleForCoins.markUsedUp();
        slots.setRecipeIndex(1);
        assertNull(slots.getStackInSlot(2));

        // A second payment the offer does not ask for spoils it.
        slots.setRecipeIndex(0);
        slots.setInventorySlotContents(1, new ItemStack(bolt, 1));
        assertNull(slots.getStackInSlot(2));
        // tryTrade refuses it too, when the bolt is passed as the second payment.
        assertFalse(new SlotMerchantResult(null, null, slots, 2, 0, 0).tryTrade(knifeForCoins, new ItemStack(coin, 2), new ItemStack(bolt, 1)));
    }

    @Test
    void aRepeatedOfferReplacesTheOldOneOnlyWhenCheaper() {
        MerchantRecipeList recipes = new MerchantRecipeList();
        recipes.addRecipe(new MerchantRecipe(new ItemStack(coin, 5), new ItemStack(rifle, 1)));
        // A second offer for the same rifle at 9 coins is not added, so the cheaper 5-coin one
        // stays.
        recipes.addRecipe(new MerchantRecipe(new ItemStack(coin, 9), new ItemStack(rifle, 1)));
        assertEquals(1, recipes.size());
        assertEquals(5, ((MerchantRecipe) recipes.get(0)).getBuy().stackSize);

        // At 4 coins the offer replaces the 5-coin one. The offer that also asks a bolt is a
        // separate offer and is added, which gives 2 in all.
        recipes.addRecipe(new MerchantRecipe(new ItemStack(coin, 4), new ItemStack(rifle, 1)));
        recipes.addRecipe(new MerchantRecipe(new ItemStack(coin, 4), new ItemStack(bolt, 1), new ItemStack(rifle, 1)));
        assertEquals(2, recipes.size());
        assertEquals(4, ((MerchantRecipe) recipes.get(0)).getBuy().stackSize);
        // 3 coins and no second payment cover neither 4-coin offer.
        assertNull(recipes.findRecipe(new ItemStack(coin, 3), null, 0));
    }
}
