/*
 * Draws an item slot for one recipe ingredient and counts how much of that item the player holds,
 * so the barter panel can show held against needed and limit the exchange count. The panel sets
 * the slot's size, position, multiplier and enabled flag each frame. drawContents compares the
 * inventory count with the stack size times the multiplier, and getMaxCraftable divides the same
 * count by the stack size. Both get the count from countInInventory, which ignores bound stacks.
 */
package unnamed;

public class IngredientSlot extends ItemSlot
{
    private final Ingredient ingredient;
    private boolean hovered;
    /**
     * True while the owning screen shows an overlay, dialog or dropdown, as set by the panel; in
     * that state drawSlot skips hover feedback.
     */
    private boolean enabled;
    private final boolean showCount;
    /**
     * Number of exchanges selected, kept at 1 or more by setMultiplier.
     */
    private int multiplier = 1;

    public IngredientSlot(float size, Ingredient ingredient, ItemGrid2 container, boolean showCount)
    {
        // A square slot at the origin; its owner positions it later.
        super(0, 0, size, size, ingredient.getItemStack(), container);
        this.ingredient = ingredient;
        this.showCount = showCount;
    }

    @Override
    public void drawSlot(int x, int y, boolean hovered)
    {
        // Nothing is drawn for a null stack.
        if(this.stack != null)
        {
            int rarity = ColorPalette.rarityColor(this.stack.getItem());
            VectorDraw.drawInsetBoxScaled(this.x, this.y, this.width, this.height, ColorPalette.BLACK_SOFT, ColorPalette.toFaintColor(rarity), rarity, ScreenScale.toScreenSize(10), 1);
            VectorDraw.fillRect(this.x, this.y, this.width, this.height, rarity, 0.1F);
            this.drawItemIcon();
            this.drawAttachmentIcons();
            // The hover sound and highlight come only when the flag is false, and hover is
            // computed from the mouse position rather than the hovered argument.
            if(!this.enabled)
            {
                this.updateHover(x, y);
                if(this.isHovered(x, y))
                {
                    VectorDraw.fillRect(this.x + 2, this.y + 2, this.width - 4, this.height - 4, rarity, 0.1F);
                }
            }
        }
    }

    @Override
    public void drawContents()
    {
        int count = countInInventory(this.ingredient.getItemStack().getItem());
        if(this.showCount)
        {
            VectorDraw.fillRect(this.x + 2, this.y + this.height - ScreenScale.toScreenSize(20) + 2, this.width - 4, ScreenScale.toScreenSize(20) - 4, ColorPalette.BLACK_SOFT, 0.75F);

            // For example, 5 held with a stack size of 2 and a multiplier of 3 shows 5/6 in red.
            int color = count >= this.ingredient.getItemStack().stackSize * multiplier ? ColorPalette.LIME : ColorPalette.RED_ALT;
            VectorDraw.setTextAlignMiddleCenter();
            VectorDraw.drawTextOutlined("Bender", count + "/" + this.ingredient.getItemStack().stackSize * multiplier, this.x + this.width / 2.0F + ScreenScale.toScreenSize(1), this.y + this.height - ScreenScale.toScreenSize(9), 16, color, ColorPalette.BLACK, 2.0F);
            // Alignment goes back to middle-left so later text calls are not drawn centered.
            VectorDraw.setTextAlignMiddleLeft();
        }
    }

    public int getMaxCraftable() {
        int have = countInInventory(this.ingredient.getItemStack().getItem());
        // Float division, then floor: 7 held with a stack size of 3 gives 2.
        return MathHelper.floorToInt(have / (this.ingredient.getItemStack().stackSize + 0.0F));
    }

    @Override
    public boolean isPlainItem()
    {
        // An item counts as plain only if it is none of the four weapon or attachment types and
        // carries no tag.
        return !(this.stack.getItem() instanceof WeaponBase) && !(this.stack.getItem() instanceof Weapon) && !(this.stack.getItem() instanceof AttachmentItem) && !(this.stack.getItem() instanceof ChargedWeapon) && this.stack.getTag() == null;
    }

    public void updateHover(int mouseX, int mouseY)
    {
        boolean isHovered = isHovered(mouseX, mouseY);
        // The sound plays only on the frame the pointer enters, not on every frame it stays.
        if(isHovered && !this.hovered)
        {
            Notifications.play(SoundEvent.BUTTON_HOVER);
        }

        this.hovered = isHovered;
    }

    public Ingredient getIngredient()
    {
        return ingredient;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setMultiplier(int multiplier)
    {
        // A count of zero or below still shows the single-exchange requirement.
        this.multiplier = Math.max(1, multiplier);
    }

    public static int countInInventory(Item item)
    {
        ItemGrid2 inventory = MetrocraftMod.instance.getPlayerData().getInventory();
        int count = 0;
        for(ItemStack stack : inventory.getItems().values())
        {
            // Bound stacks don't count toward what can be exchanged.
            if(ItemBinding2.isBound(stack)) continue;
            // Matches by item identity and sums stack sizes across all inventory entries.
            if(stack != null && stack.getItem() == item)
            {
                count += stack.stackSize;
            }
        }
        return count;
    }
}
