/*
 * Draws one item requirement as a row: the item's icon in a rarity-colored frame, then its title
 * and a "have / needed" line to the right. drawSlot counts matching stacks across the main and
 * second bags through countInInventory on every frame and colors the count lime or red from that
 * total. Hover is tracked in wasHovered so the hover sound plays once on entry, and a selected
 * button skips hover handling and its highlight.
 */
package unnamed;

public class ItemRequirementButton extends ItemSlot2 {

    /**
     * The required item and amount; drawSlot and isPlainItem read this instead of anything the
     * superclass keeps.
     */
    private final ItemStack requirement;

    /**
     * Hover state from the previous updateHover call, so the sound fires only on the frame the
     * pointer enters.
     */
    private boolean wasHovered;
    private boolean selected;

    public ItemRequirementButton(ItemStack itemStack) {
        super(0, 0, 0, 0, itemStack, null);
        requirement = itemStack;
    }

    /**
     * Sums stackSize over the grid's stacks whose item is the same instance as item, skipping
     * bound stacks and empty slots. For example, unbound stacks of 3 and 5 plus a bound stack of 4
     * give 8. An empty grid gives 0.
     */
    public static int countInInventory(Item item, ItemGrid2 inventory) {
        int amount = 0;
        for (ItemStack stkInSlot : inventory.getItems().values()) {
            if (ItemBinding2.isBound(stkInSlot)) {
                continue;
            }
            if (stkInSlot != null) {
                if (stkInSlot.getItem() == item) {
                    amount += stkInSlot.stackSize;
                }
            }
        }
        return amount;
    }


    @Override
    public void drawSlot(int mouseX, int mouseY, boolean checkBounds) {
        // A null requirement draws nothing, not even the frame.
        if (requirement == null) return;
        final ItemGrid2 main = MetrocraftMod.instance.getPlayerData().getBagMain(), second = MetrocraftMod.instance.getPlayerData().getBagSecond();
        // The total spans both bags, so 4 in each against a need of 8 counts as met.
        final int have = countInInventory(requirement.getItem(), main) + countInInventory(requirement.getItem(), second);
        final int rarityColor = ColorPalette.rarityColor(requirement.getItem());
        int rarityFaintColor = ColorPalette.rarityFaintColor(requirement.getItem());
        // Green when the player has at least the required amount; less than that
        // shows red.
        final int textColor = have >= requirement.stackSize ? ColorPalette.LIME : ColorPalette.RED;
        // A faint background bar 355 screen units wide, wider than the icon cell, behind the icon
        // and the two text lines.
        VectorDraw.fillRectWithBorder(x, y, ScreenScale.toScreenSize(355), height, 1.0f,
                ColorPalette.WHITE_FAINT_LOW, ColorPalette.WHITE_FAINT_LOW);
        VectorDraw.fillAndStrokeRectWithCorners(x, y, width, height, ColorPalette.BLACK_SOFT, rarityFaintColor, rarityColor, ScreenScale.toScreenSize(10), 1);
        VectorDraw.fillRect(x, y, width, height, rarityColor, 0.1f);
        drawItemIcon();
        // MetroItem supplies its own title for the stack; other items use the stack's display
        // name. The title sits 9 units above the row's middle and the count 11 units below it.
        VectorDraw.drawText("Bender", (requirement.getItem() instanceof MetroItem ?
                        ((MetroItem) requirement.getItem()).getTitle(requirement) : requirement.getDisplayName()),
                x + width + ScreenScale.toScreenSize(10), y + (height / 2.0f) - ScreenScale.toScreenSize(9), 18, rarityColor);
        VectorDraw.drawText("Bender", Translations.format("perks.tooltip.available.itemAmount", have, requirement.stackSize),
                x + width + ScreenScale.toScreenSize(10), y + (height / 2.0f) + ScreenScale.toScreenSize(11), 18, textColor);
        // While selected, hover is neither updated nor highlighted, so no hover sound plays.
        if (!selected) {
            updateHover(mouseX, mouseY);
            if (isHovered(mouseX, mouseY)) {
                VectorDraw.fillRect(x + 2, y + 2, width - 4, height - 4, rarityColor, 0.1f);
            }
        }
    }

    @Override
    public boolean isPlainItem() {
        // True only when the item is none of the four weapon or attachment types and the stack has
        // no tag.
        return !(requirement.getItem() instanceof WeaponBase
                || requirement.getItem() instanceof Weapon
                || requirement.getItem() instanceof AttachmentItem ||
                requirement.getItem() instanceof ChargedWeapon) && requirement.getTag() == null;
    }

    public void updateHover(int mouseX, int mouseY) {
        final boolean hover = isHovered(mouseX, mouseY);
        if (hover && !wasHovered) {
            Notifications.play(SoundEvent.BUTTON_HOVER);
        }
        wasHovered = hover;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
