/*
 * One wedge of the radial quick-use menu. It is a button drawn as a pie segment between two radii
 * and two angles, and shows its item's icon and bag count, its number and a cooldown fill. Hover
 * comes from MouseUtil.isMouseInSector with the same angles and radii plus the isUsable rules, not
 * from the button rectangle. Geometry and contents are set through chained setters after create.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class QuickUseSlot extends TextButton2 {

    private float innerRadius, outerRadius;
    private float startAngle, endAngle;
    private float size;

    private Item item;
    private ItemStack stack;

    public QuickUseSlot() {
        // The base button is centred on ScreenScale's centre with a placeholder 100 by 100 size.
        // Drawing uses the sector fields instead.
        super(0, ScreenScale.centerX, ScreenScale.centerY, 100, 100, "", 0, 0, 0, 1.f);
    }

    public static QuickUseSlot create() {
        return new QuickUseSlot();
    }

    @Override
    public void handleMouse(int mouseX, int mouseY) {
        if (visible) {
            int itemCount = MetrocraftMod.instance.getPlayerData().getBagMain().countOf(item);
            
            if (item != null) {
                // A slot with an item becomes inactive when the bag holds none of it; an empty
                // slot keeps its current active flag.
                active = itemCount > 0;
            }
            
            updateHover(mouseX, mouseY);
            // Fill is brown when hovered, soft black when active, and maroon when inactive. The
            // outline is sand when active and dark red when inactive.
            VectorDraw.drawPie(x, y, ScreenScale.toScreenSize(outerRadius), ScreenScale.toScreenSize(innerRadius), startAngle, endAngle,
                    active ? (isMouseOver(mouseX, mouseY) ? ColorPalette.BROWN_DIM : ColorPalette.BLACK_SOFT_DIM) : ColorPalette.MAROON_DIM,
                    active ? ColorPalette.SAND : ColorPalette.DARK_RED);
            // Middle angle of the wedge, converted from degrees to radians. Its cosine and sine
            // place the icon and the number along that direction.
            float avg = (float) Math.toRadians((startAngle + endAngle) / 2);
            float cos = MathHelper.cos(avg);
            float sin = MathHelper.sin(avg);

            if (item != null) {
                // The icon is centred at mid-radius. With radii 100 and 200 at angle 0, it sits
                // toScreenSize(150) to the right of the display centre.
                float avgRad = (innerRadius + outerRadius) / 2.f;
                float cx = ScreenScale.toScreenSize(cos * avgRad) + game.displayWidth / 2.f;
                float cy = ScreenScale.toScreenSize(sin * avgRad) + game.displayHeight / 2.f;
                float sp = ScreenScale.toScreenSize(size);
                VectorDraw.drawImage(game.getTextureCache().loadTexture(TexturePaths.getItemIcon(stack)), cx - sp / 2, cy - sp / 2, sp, sp);
                VectorDraw.setTextAlignMiddleCenter();
                VectorDraw.drawTextShadow("Bender", "x" + itemCount, cx, cy + sp / 1.5f, 20, ColorPalette.WHITE_OPAQUE);
                VectorDraw.setTextAlignMiddleLeft();
            }

            // The number sits at 1.2 times innerRadius, shifted 5 scaled units left, and shows id
            // + 1, so id 0 reads 1.
            float avgRad = innerRadius * 1.2f;
            float cx = ScreenScale.toScreenSize(cos * avgRad) + game.displayWidth / 2.f;
            float cy = ScreenScale.toScreenSize(sin * avgRad) + game.displayHeight / 2.f;
            VectorDraw.drawText("BenderBold", (id + 1) + "", cx - ScreenScale.toScreenSize(5), cy, 20, ColorPalette.SAND);

            if (itemCount > 0 && item instanceof ItemProvider) {
                // Cooldown over PlayerData.timeLimit sets how far the fill reaches from
                // innerRadius toward outerRadius. A value of 0.5 fills halfway between the two
                // radii. The fill is drawn only for ItemProvider items in stock.
                float cooldownCompletion = (float) MetrocraftMod.instance.getPlayerData().getCooldown()
                        / PlayerData.timeLimit;
                if (cooldownCompletion > 0.f)
                    VectorDraw.fillPie(ScreenScale.centerX, ScreenScale.centerY, ScreenScale.toScreenSize(innerRadius + (outerRadius - innerRadius) * (cooldownCompletion)), ScreenScale.toScreenSize(innerRadius), startAngle, endAngle, ColorPalette.DARK_RED_FAINT_2);
            }
            
        }
    }

    public boolean isUsable(){
        boolean filterActive = MetrocraftMod.instance.getPlayerData().hasFilterInHand() || MetrocraftMod.instance.getPlayerData().hasIntegratedMask();
        boolean usable = MetrocraftMod.instance.getPlayerData().getBagMain().countOf(item) > 0;
        
        // The first matching branch decides. Fuel items need a filter or an integrated mask.
        // Personal equipment needs an allowed mask when the second slot is filled. Weapons need
        // isAllowedMask when a filter is in hand. Attachments must belong to a WeaponBase in the
        // main slot, and are unusable when both weapon slots are empty.
        if (item instanceof ActivatableFuelItem) {
            usable = usable && filterActive;
        }else if(item instanceof PersonalEquipment && MetrocraftMod.instance.getPlayerData().hasSecondSlotItem()){
            usable = usable && MetrocraftMod.instance.getPlayerData().hasAllowedMask();
        }else if (item instanceof Weapon && MetrocraftMod.instance.getPlayerData().hasFilterInHand()) {
            usable = usable && MetrocraftMod.instance.getPlayerData().isAllowedMask(item);
        }else if(item instanceof AttachmentItem){
            AttachmentItem attachment = (AttachmentItem) item;
            ItemStack prim = game.player.inventory.getStackInSlot(ItemGrid2.EquipSlot.MAIN_WEAPON.getSlotId());
            ItemStack sec  = game.player.inventory.getStackInSlot(ItemGrid2.EquipSlot.ADD_WEAPON.getSlotId());
            if(prim != null && prim.getItem() instanceof WeaponBase){
                WeaponBase weap = (WeaponBase) prim.getItem();
                usable = usable && weap.getAttachments().contains(attachment);
            }else if(prim == null && sec == null){
                usable = false;
            }
        }
        
        return usable;
    }

    @Override
    public boolean isMouseOver(int mouseX, int mouseY) {
        // Also stores the result in hovered, so each call refreshes the hover state.
        return hovered = active && visible && !disabled && MouseUtil.isMouseInSector(startAngle, endAngle, innerRadius, outerRadius) && isUsable();
    }

    @Override
    public boolean canClick(GameClient gs, int mx, int my) {
        return active && visible && isMouseOver(mx, my);
    }

    public QuickUseSlot setInnerRadius(float innerRadius) {
        this.innerRadius = innerRadius;
        return this;
    }

    public QuickUseSlot setOuterRadius(float outerRadius) {
        this.outerRadius = outerRadius;
        return this;
    }

    public QuickUseSlot setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        return this;
    }

    public QuickUseSlot setEndAngle(float endAngle) {
        this.endAngle = endAngle;
        return this;
    }

    /**
     * Builds a fresh ItemStack from the item so the icon texture can be looked up.
     */
    public QuickUseSlot setItem(Item item) {
        this.item = item;
        this.stack = new ItemStack(item);
        return this;
    }

    public QuickUseSlot setSize(float size) {
        this.size = size;
        return this;
    }

    public QuickUseSlot setId(int id) {
        this.id = id;
        return this;
    }

    public Item getItem() {
        return item;
    }

}
