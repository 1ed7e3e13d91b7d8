/*
 * Runs the anvil screen: two input slots feed a result slot, and updateRepairOutput recomputes
 * that slot and its level cost whenever the input inventory is marked dirty or the rename text
 * changes. That computation fills maximumCost and materialCost, and the result slot's pickup
 * handler later reads both to charge levels, consume the inputs and maybe damage the anvil block.
 * maximumCost goes to listeners as progress-bar value 0 so the client can show the price. Slots
 * 0-1 are inputs, 2 is the result, 3-29 the main player inventory and 30-38 the hotbar, an order
 * that transferStackInSlot relies on.
 */
package unnamed;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AnvilContainer extends Container {
    public static Logger LOGGER = LogManager.getLogger();
    public Inventory outputInventory;
    public Inventory inputInventory;
    public World world;
    public int posX;
    public int posY;
    public int posZ;
    /**
     * Level price of the current result; the result slot refuses to hand out its item while this
     * is 0.
     */
    public int maximumCost;
    /**
     * Number of items from input slot 1 that the current result uses up; only unit repair sets it
     * above 0.
     */
    public int materialCost;
    /**
     * Rename text from setItemName; when blank, any custom name on the item is removed.
     */
    public String repairedItemName;
    public PlayerEntity2 player;

    public AnvilContainer(InventoryPlayer playerInventory, World world, int posX, int posY, int posZ, PlayerEntity2 player) {
        this.outputInventory = new ResultInventory();
        // Overriding markDirty ties every change of the inputs to a recompute of the result; super
        // runs first so the inventory's own dirty handling finishes before the recompute.
        this.inputInventory = new InventoryBasic("Repair", true, 2) {
            @Override
            public void markDirty() {
                super.markDirty();
                AnvilContainer.this.onCraftMatrixChanged(this);
            }
        };
        this.world = world;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.player = player;
        this.addSlotToContainer(new Slot(this.inputInventory, 0, 27, 47));
        this.addSlotToContainer(new Slot(this.inputInventory, 1, 76, 47));
        // Result slot: nothing can be put in, and it can be taken only when a positive cost is set
        // and the player is in instant-build mode or has at least that many levels.
        this.addSlotToContainer(new Slot(this.outputInventory, 2, 134, 47) {
            @Override
            public boolean isItemValid(ItemStack stack) {
                return false;
            }

            @Override
            public boolean canTakeStack(PlayerEntity2 player) {
                return (player.abilities.instabuild || player.experienceLevel >=
                        AnvilContainer.this.maximumCost) && AnvilContainer.this.maximumCost > 0 && this.hasStack();
            }

            @Override
            public void onPickupFromSlot(PlayerEntity2 player, ItemStack stack) {
                // Instant-build players are not charged levels.
                if (!player.abilities.instabuild) {
                    player.addExperienceLevels(-AnvilContainer.this.maximumCost);
                }

                // The break chance is taken before the inputs are cleared, so the hook still sees
                // both stacks.
                float breakChance = AnvilHooks.onAnvilRepair(player, stack, inputInventory.getStackInSlot(0), inputInventory.getStackInSlot(1));
                // The left item is always used up whole.
                inputInventory.setInventorySlotContents(0, null);

                // A unit repair takes materialCost items from slot 1 and empties the slot if the
                // stack holds that many or fewer; any other recipe uses up the whole right stack.
                if (materialCost > 0) {
                    ItemStack materialStack = inputInventory.getStackInSlot(1);

                    if (materialStack != null && materialStack.stackSize > materialCost) {
                        materialStack.stackSize -= materialCost;
                        inputInventory.setInventorySlotContents(1, materialStack);
                    } else {
                        inputInventory.setInventorySlotContents(1, null);
                    }
                } else {
                    inputInventory.setInventorySlotContents(1, null);
                }

                // Clears the price held for the item that was just taken.
                maximumCost = 0;

                // The anvil may take damage; the damage stage is kept in the upper metadata bits
                if (!player.abilities.instabuild && !world.isRemote && world.getBlock(posX, posY, posZ) == Blocks.ANVIL && player
                        .getRNG().nextFloat() < breakChance) {
                    // Example: metadata 6 splits into direction 2 and damage 1; the hit raises
                    // damage to 2 and writes back 2 | 2 << 2 = 10, while a third hit (damage 3)
                    // removes the block instead.
                    int meta = world.getBlockMetadata(posX, posY, posZ);
                    int direction = meta & 3;
                    int damage = meta >> 2;
                    ++damage;

                    if (damage > 2) {
                        world.setBlockToAir(posX, posY, posZ);
                        world.playAuxSFX(1020, posX, posY, posZ, 0);
                    } else {
                        world.setBlockMetadataWithNotify(posX, posY, posZ, direction | damage << 2, 2);
                        world.playAuxSFX(1021, posX, posY, posZ, 0);
                    }
                } else if (!world.isRemote) {
                    world.playAuxSFX(1021, posX, posY, posZ, 0);
                }
            }
        });

        int index;

        // Three rows of nine map container slots 3-29 to player inventory indices 9-35, spaced 18
        // pixels apart.
        for (index = 0; index < 3; ++index) {
            for (int column = 0; column < 9; ++column) {
                this.addSlotToContainer(new Slot(playerInventory, column + index * 9 + 9, 8 + column * 18, 84 + index * 18));
            }
        }

        // Hotbar: container slots 30-38 hold player indices 0-8.
        for (index = 0; index < 9; ++index) {
            this.addSlotToContainer(new Slot(playerInventory, index, 8 + index * 18, 142));
        }
    }

    @Override
    public void onCraftMatrixChanged(Inventory inventory) {
        super.onCraftMatrixChanged(inventory);

        // Only input changes trigger a recompute, so writing the result slot inside
        // updateRepairOutput cannot loop back here.
        if (inventory == this.inputInventory) {
            this.updateRepairOutput();
        }
    }

    /**
     * Rebuilds the result stack and its price from the two inputs and repairedItemName. totalCost
     * collects what this operation changes (repair, merged enchantments, rename), and baseCost
     * collects the prior-work penalties and the worth of the enchantments the result carries. A
     * result is set only if totalCost is positive and, outside instant-build mode, the sum stays
     * below 40.
     */
    public void updateRepairOutput() {
        ItemStack inputStack = this.inputInventory.getStackInSlot(0);
        this.maximumCost = 0;
        int totalCost = 0;
        int baseCost = 0;
        int renameCost = 0;

        if (inputStack == null) {
            this.outputInventory.setInventorySlotContents(0, null);
            this.maximumCost = 0;
        } else {
            ItemStack outputStack = inputStack.copy();
            ItemStack material = this.inputInventory.getStackInSlot(1);
            Map enchantments = EnchantmentHelper.getEnchantments(outputStack);
            boolean isBook = false;
            // Prior-work penalty: the repair costs stored on both inputs, e.g. 3 and 1 give a base
            // of 4.
            baseCost += inputStack.getRepairCost() + (material == null ? 0 : material.getRepairCost());
            this.materialCost = 0;

            if (material != null) {
                // If the hook returns false, the method stops here, leaves the result slot as it
                // is and keeps maximumCost at 0.
                if (!AnvilHooks.onAnvilChange(this, inputStack, material, this.outputInventory, this.repairedItemName, baseCost)) {
                    return;
                }

                // Only an enchanted book holding at least one stored enchantment counts as a book.
                isBook = material.getItem() == Items.enchantedBook && Items.enchantedBook.getStoredEnchantments(material).tagCount() > 0;
                int repairAmount;
                int otherDamage;

                if (outputStack.isItemStackDamageable() && outputStack.getItem().getIsRepairable(inputStack, material)) {
                    // Unit repair: each material item restores at most a quarter of the maximum
                    // durability; an undamaged item gives 0 and no result.
                    repairAmount = Math.min(outputStack.getItemDamageForDisplay(), outputStack.getMaxDamage() / 4);

                    if (repairAmount <= 0) {
                        this.outputInventory.setInventorySlotContents(0, null);
                        this.maximumCost = 0;
                        return;
                    }

                    int materialsUsed;

                    // Example with max damage 250 and damage 200: each unit restores 62, so damage
                    // goes 200, 138, 76, 14, and a fourth unit clears the last 14. That is four
                    // units if the stack holds four, each adding max(1, restored / 100) plus the
                    // number of enchantments on the item.
                    for (materialsUsed = 0; repairAmount > 0 && materialsUsed < material.stackSize; ++materialsUsed) {
                        int newDamage = outputStack.getItemDamageForDisplay() - repairAmount;
                        outputStack.setItemDamage(newDamage);
                        totalCost += Math.max(1, repairAmount / 100) + enchantments.size();
                        repairAmount = Math.min(outputStack.getItemDamageForDisplay(), outputStack.getMaxDamage() / 4);
                    }

                    this.materialCost = materialsUsed;
                } else {
                    // Outside unit repair, the right input must be an enchanted book or the same
                    // damageable item.
                    if (!isBook && (outputStack.getItem() != material.getItem() || !outputStack.isItemStackDamageable())) {
                        this.outputInventory.setInventorySlotContents(0, null);
                        this.maximumCost = 0;
                        return;
                    }

                    if (outputStack.isItemStackDamageable() && !isBook) {
                        // Combining two of the same item adds up both remaining durabilities plus
                        // 12% of the maximum. Example with max 250: input damage 200 leaves 50,
                        // material damage 100 leaves 150, the bonus is 30, so damage becomes 250 -
                        // 230 = 20 and the cost rises by max(1, 180 / 100) = 1.
                        repairAmount = inputStack.getMaxDamage() - inputStack.getItemDamageForDisplay();
                        otherDamage = material.getMaxDamage() - material.getItemDamageForDisplay() + outputStack.getMaxDamage() * 12 / 100;
                        int totalDurability = repairAmount + otherDamage;
                        int newDamage = outputStack.getMaxDamage() - totalDurability;

                        if (newDamage < 0) {
                            newDamage = 0;
                        }

                        // The cost is added only when the merge really lowers the damage.
                        if (newDamage < outputStack.getItemDamage()) {
                            outputStack.setItemDamage(newDamage);
                            totalCost += Math.max(1, otherDamage / 100);
                        }
                    }

                    Map materialEnchantments = EnchantmentHelper.getEnchantments(material);

                    for (Object key : materialEnchantments.keySet()) {
                        Integer enchantKey = (Integer) key;
                        int enchantId = enchantKey;
                        Enchantment enchantment = Enchantment.enchantmentsList[enchantId];
                        int currentLevel = enchantments.containsKey(enchantId) ? (Integer) enchantments.get(enchantId) : 0;
                        int newLevel = (Integer) materialEnchantments.get(enchantId);
                        int mergedLevel;

                        // Equal levels combine to one level higher, otherwise the higher level
                        // wins: 2 and 2 give 3, 2 and 4 give 4, and 3 on the target with 1 on the
                        // material stays 3 at no added cost.
                        if (currentLevel == newLevel) {
                            ++newLevel;
                            mergedLevel = newLevel;
                        } else {
                            mergedLevel = Math.max(newLevel, currentLevel);
                        }

                        newLevel = mergedLevel;
                        int additionalCost = newLevel - currentLevel;
                        boolean canApply = enchantment.canApply(inputStack);

                        // Instant-build mode and an enchanted-book target skip the item check, but
                        // a conflict found below still blocks the enchantment.
                        if (this.player.abilities.instabuild || inputStack.getItem() == Items.enchantedBook) {
                            canApply = true;
                        }

                        // Each existing enchantment that conflicts in either direction adds
                        // additionalCost again, so a conflict raises the price even though nothing
                        // is applied.
                        for (Object otherKey : enchantments.keySet()) {
                            Integer otherEnchantKey = (Integer) otherKey;
                            int otherId = otherEnchantKey;

                            if (otherId != enchantId && (!enchantment.canApplyTogether(Enchantment.enchantmentsList[otherId]) || !Enchantment
                                    .enchantmentsList[otherId].canApplyTogether(enchantment))) {
                                canApply = false;
                                totalCost += additionalCost;
                            }
                        }

                        if (canApply) {
                            // The cap comes after additionalCost was taken, so merging two at the
                            // maximum level of 3 still charges for one level even though the
                            // result stays at 3.
                            if (newLevel > enchantment.getMaxLevel()) {
                                newLevel = enchantment.getMaxLevel();
                            }

                            enchantments.put(enchantId, newLevel);
                            int weightCost = 0;

                            // Cost per added level by rarity weight: 1 gives 8, 2 gives 4 (it
                            // falls through to the break), 5 gives 2, 10 gives 1, and any other
                            // weight gives 0.
                            switch (enchantment.getWeight()) {
                                case 1:
                                    weightCost = 8;
                                    break;

                                case 2:
                                    weightCost = 4;

                                case 3:
                                case 4:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                default:
                                    break;

                                case 5:
                                    weightCost = 2;
                                    break;

                                case 10:
                                    weightCost = 1;
                            }

                            // With a book as material the cost is halved with a floor of 1, e.g. 8
                            // becomes 4, and 0 becomes 1.
                            if (isBook) {
                                weightCost = Math.max(1, weightCost / 2);
                            }

                            totalCost += weightCost * additionalCost;
                        }
                    }
                }
            }

            // Blank rename text on a named input removes the name and charges the rename price: 7
            // for a damageable item, otherwise 5 per item in the stack, e.g. 80 for a stack of 16.
            if (StringUtils.isBlank(this.repairedItemName)) {
                if (inputStack.hasDisplayName()) {
                    renameCost = inputStack.isItemStackDamageable() ? 7 : inputStack.stackSize * 5;
                    totalCost += renameCost;
                    outputStack.clearCustomName();
                }
            } else if (!this.repairedItemName.equals(inputStack.getDisplayName())) {
                renameCost = inputStack.isItemStackDamageable() ? 7 : inputStack.stackSize * 5;
                totalCost += renameCost;

                if (inputStack.hasDisplayName()) {
                    baseCost += renameCost / 2;
                }

                outputStack.setStackDisplayName(this.repairedItemName);
            }

            int enchantIndex = 0;

            // Example: enchantments of weight 10 at level 3 and weight 5 at level 1 add (1 + 3) +
            // (2 + 2) = 8 to the base, and the total is the same in either key order.
            for (int enchantTotal = enchantments.keySet().size(); enchantIndex < enchantTotal; ++enchantIndex) {
                int enchID = (Integer) enchantments.keySet().toArray()[enchantIndex];
                Enchantment enchantment = Enchantment.enchantmentsList[enchID];
                int level = (Integer) enchantments.get(enchID);
                int weightCost = 0;

                switch (enchantment.getWeight()) {
                    case 1:
                        weightCost = 8;
                        break;

                    case 2:
                        weightCost = 4;

                    case 3:
                    case 4:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    default:
                        break;

                    case 5:
                        weightCost = 2;
                        break;

                    case 10:
                        weightCost = 1;
                }

                if (isBook) {
                    weightCost = Math.max(1, weightCost / 2);
                }

                // Each further enchantment adds its position in the list on top of its weighted level
                baseCost += enchantIndex + 1 + weightCost * level;
            }

            if (isBook) {
                baseCost = Math.max(1, baseCost / 2);
            }

            // An item that refuses the book gets no result, but the computed price is still stored
            // below.
            if (isBook && !outputStack.getItem().isBookEnchantable(outputStack, material)) {
                outputStack = null;
            }

            this.maximumCost = baseCost + totalCost;

            // Nothing would change, so there is nothing to produce.
            if (totalCost <= 0) {
                outputStack = null;
            }

            // A rename alone is never too expensive: its price is held at 39.
            if (renameCost == totalCost && renameCost > 0 && this.maximumCost >= 40) {
                this.maximumCost = 39;
            }

            // At 40 or more only instant-build players get a result, while maximumCost still holds
            // the price.
            if (this.maximumCost >= 40 && !this.player.abilities.instabuild) {
                outputStack = null;
            }

            if (outputStack != null) {
                // The new prior-work penalty is the higher of the two inputs' penalties, minus 9
                // if the result is named, floored at 0, plus 2. Example: penalties 5 and 3 on an
                // unnamed result give 7; on a named one, 5 - 9 clamps to 0 and gives 2.
                int repairCost = outputStack.getRepairCost();

                if (material != null && repairCost < material.getRepairCost()) {
                    repairCost = material.getRepairCost();
                }

                if (outputStack.hasDisplayName()) {
                    repairCost -= 9;
                }

                if (repairCost < 0) {
                    repairCost = 0;
                }

                repairCost += 2;
                outputStack.setRepairCost(repairCost);
                EnchantmentHelper.setEnchantments(enchantments, outputStack);
            }

            this.outputInventory.setInventorySlotContents(0, outputStack);
            // Pushes the new result and cost out to the listeners.
            this.detectAndSendChanges();
        }
    }

    @Override
    public void addListener(ContainerListener listener) {
        super.addListener(listener);
        // A newly added listener receives the current cost at once as bar 0.
        listener.sendProgressBarUpdate(this, 0, this.maximumCost);
    }

    @Override
    public void updateProgressBar(int id, int value) {
        // Receiving end of bar 0, which keeps the client's price in step.
        if (id == 0) {
            this.maximumCost = value;
        }
    }

    @Override
    public void onContainerClosed(PlayerEntity2 player) {
        super.onContainerClosed(player);

        // Only the server gives the inputs back to the player; the result slot is not dropped
        // because it is built from them.
        if (!this.world.isRemote) {
            for (int slotIndex = 0; slotIndex < this.inputInventory.getSizeInventory(); ++slotIndex) {
                ItemStack stack = this.inputInventory.removeStackFromSlot(slotIndex);

                if (stack != null) {
                    player.dropItemStack(stack, false);
                }
            }
        }
    }

    @Override
    public boolean canInteractWith(PlayerEntity2 player) {
        // Access ends once the block is no longer an anvil or the player is more than 8 blocks (64
        // squared) from its center.
        return this.world.getBlock(this.posX, this.posY, this.posZ) != Blocks.ANVIL ? false : player
                .getDistanceSq((double) this.posX + 0.5D, (double) this.posY + 0.5D, (double) this.posZ + 0.5D) <= 64.0D;
    }

    @Override
    public ItemStack transferStackInSlot(PlayerEntity2 player, int index) {
        ItemStack newStack = null;
        Slot slot = this.inventorySlots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            newStack = stack.copy();

            // Shift-click routes: the result goes to the player slots with the hotbar end filled
            // first, player slots go into the two inputs, and inputs go back to the player.
            if (index == 2) {
                if (!this.mergeItemStack(stack, 3, 39, true)) {
                    return null;
                }

                slot.mergeStackCount(stack, newStack);
            } else if (index != 0 && index != 1) {
                if (index >= 3 && index < 39 && !this.mergeItemStack(stack, 0, 2, false)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 3, 39, false)) {
                return null;
            }

            if (stack.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }

            // An unchanged size means nothing moved, so null is returned.
            if (stack.stackSize == newStack.stackSize) {
                return null;
            }

            // For the result slot this runs the pickup handler, which charges levels and uses up
            // the inputs.
            slot.onPickupFromSlot(player, stack);
        }

        return newStack;
    }

    /**
     * Stores the requested name, applies it at once to any current result, then recomputes so the
     * price reflects the name.
     */
    public void setItemName(String itemName) {
        this.repairedItemName = itemName;

        if (this.getSlot(2).hasStack()) {
            ItemStack stack = this.getSlot(2).getStack();

            if (StringUtils.isBlank(itemName)) {
                stack.clearCustomName();
            } else {
                stack.setStackDisplayName(this.repairedItemName);
            }
        }

        this.updateRepairOutput();
    }
}
