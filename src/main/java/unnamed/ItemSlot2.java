/*
 * Base inventory slot: a rectangle with a current and a start position, an optional item stack and
 * an optional placeholder icon. drawSlot paints the background, rarity tint, hover highlight, icon
 * and a cooldown bar. drawContents layers text and badges on top: for weapons ammo, durability,
 * weight, quick-use number and flags; for other items ammo, count, flags, quick-use number, weight
 * and remaining time. Position setters move the start point too, and setYOffset shifts y relative
 * to it.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemSlot2 {
   /**
    * Design-size pixels taken by one grid unit of an item; multiplied by an item's width or height
    * units before conversion with ScreenScale.toScreenSize.
    */
   public static final float SLOT_PIXELS_PER_UNIT = 92.26F;
   public static GameClient game = GameClient.getInstance();
   public final QuickUseManager quickUse = (QuickUseManager)ClientManagers.QUICK_USE.getHandler();
   public float x;
   public float y;
   public float width;
   public float height;
   /**
    * Anchor for setYOffset; setX and setY update it together with the current position.
    */
   public float startX;
   public float startY;
   public ItemGrid2 container;
   protected ItemStack stack;
   protected ItemGrid2.EquipSlot slotType;
   protected String iconPath;
   /**
    * Each pair holds whether a badge applies and the badge texture path. The list stays empty when
    * the slot is built without an item, and setStack does not rebuild it.
    */
   protected List<Pair<Boolean, String>> iconFlags = new ArrayList<>();

   public ItemSlot2(float x, float y, float width, float height, ItemStack stack, ItemGrid2 container) {
      this.startX = x;
      this.x = x;
      this.startY = y;
      this.y = y;
      this.width = width;
      this.height = height;
      this.stack = stack;
      this.container = container;
      if (stack != null && stack.getItem() != null) {
         this.iconFlags = this.buildIcons(stack.getItem());
      }

   }

   public ItemSlot2(float x, float y, float width, float height, ItemStack stack, ItemGrid2.EquipSlot type, ItemGrid2 container) {
      this.startX = x;
      this.x = x;
      this.startY = y;
      this.y = y;
      this.width = width;
      this.height = height;
      this.stack = stack;
      this.slotType = type;
      this.container = container;
      if (stack != null && stack.getItem() != null) {
         this.iconFlags = this.buildIcons(stack.getItem());
      }

   }

   /**
    * Must run after this.stack is assigned, because the category and binding checks read that
    * field rather than the item parameter. The list order is the order in which
    * drawAttachmentIcons places the badges.
    */
   protected List<Pair<Boolean, String>> buildIcons(final Item item) {
      return Arrays.asList(
         new Pair<>(item instanceof CustomItem && this.stack.getCategory().contains("gun"), "./resources/assets/metro/textures/gui/icons/gun.png"),
         new Pair<>(item instanceof CustomItem && this.stack.getCategory().contains("armor"), "./resources/assets/metro/textures/gui/icons/armor.png"),
         new Pair<>(ItemBinding2.isPersonal(this.stack), "./resources/assets/metro/textures/gui/icons/personal.png"),
         new Pair<>(ItemBinding2.isNonBarterable(this.stack), "./resources/assets/metro/textures/gui/icons/nonBarterable.png"),
         new Pair<>(item instanceof BasicItem || item instanceof LegendaryItem, "./resources/assets/metro/textures/gui/icons/upgrade.png"),
         new Pair<>(item instanceof ItemWithSlot, "./resources/assets/metro/textures/gui/icons/repair.png")
      );
   }

   public void drawSlot(int mouseX, int mouseY, boolean highlighted) {
      if (this.stack != null) {
         // The opaque backing is only drawn when no placeholder icon path is set.
         if (this.getIconPath() == null) {
            VectorDraw.fillRectOpaque(this.x, this.y, this.width, this.height, ColorPalette.BLACK_SOFT);
         }

         VectorDraw.fillRect(this.x, this.y, this.width, this.height, ColorPalette.rarityRawColor(this.stack.getItem()), 0.1F);
         if (this.isHovered(mouseX, mouseY)) {
            VectorDraw.fillRect(this.x, this.y, this.width, this.height, ColorPalette.WHITE_OPAQUE, 0.05F);
         }

         this.drawItemIcon();
      }

      if (this.stack != null && this.stack.getItem() instanceof ItemProvider) {
         // Fraction of PlayerData.timeLimit still on cooldown. If half the limit remains, the
         // lower half of the slot is tinted dark red.
         float percent = (float)MetrocraftMod.instance.getPlayerData().getCooldown() / PlayerData.timeLimit;
         if (percent > 0.0F) {
            VectorDraw.fillRect(this.x, this.y + (this.height - this.height * percent), this.width, this.height * percent, ColorPalette.DARK_RED, 0.25F);
         }
      }

      // The 1-unit black inset border is drawn even for empty slots.
      VectorDraw.strokeRectInset(this.x, this.y, this.width, this.height, 1.0F, ColorPalette.BLACK);
   }

   public void drawContents() {
      if (this.stack != null) {
         // Weapons and other items use different badge sets and orders. Only the non-weapon path
         // shows count and remaining time, and armor-like weapons hide their stats through
         // shouldShowStats.
         if (this.stack.getItem() instanceof WeaponBase || this.stack.getItem() instanceof Weapon) {
            if (this.shouldShowStats(this.stack)) {
               this.drawAmmo();
               this.drawDurability();
            }

            this.drawWeight();
            this.drawQuickUseIndex();
            this.drawAttachmentIcons();
         } else {
            this.drawAmmo();
            this.drawCount();
            this.drawAttachmentIcons();
            this.drawQuickUseIndex();
            this.drawWeight();
            this.drawTimeLeft();
         }
      }

   }

   protected void drawCount() {
      if (!(this.stack.getItem() instanceof UncountedItem)) {
         float f = 12.0F;
         // Items with a nonzero weight scale raise the count to 30 above the bottom instead of 12,
         // leaving the bottom line for drawWeight.
         if (this.stack.getItem() instanceof MetroItem && ((MetroItem)this.stack.getItem()).getScale() != 0.0F) {
            f = 30.0F;
         }

         VectorDraw.drawTextOutlined("Bender", "x" + this.stack.stackSize, this.x + ScreenScale.toScreenSize(5.0F), this.y + this.height - f, 18.0F, 16777215, ColorPalette.BLACK, 2.0F);
      }
   }

   protected void drawDurability() {
      // Hardness 45 of a maximum 60 gives 75.0, printed as "75.0%"; a value of zero hides the
      // label.
      float percent = this.getDurabilityPercent();
      if (percent > 0.0F) {
         float textWidth = VectorDraw.measureTextWidth("Bender", percent + "%", 18.0F);
         VectorDraw.fillRect(this.x + ScreenScale.toScreenSize(3.0F), this.y + ScreenScale.toScreenSize(31.0F), ScreenScale.toScreenSize(7.0F) + textWidth, ScreenScale.toScreenSize(26.0F), ColorPalette.BLACK, 0.35F);
         VectorDraw.drawTextOutlined("Bender", percent + "%", this.x + ScreenScale.toScreenSize(7.0F), this.y + ScreenScale.toScreenSize(45.0F), 18.0F, 16777215, ColorPalette.BLACK, 2.0F);
      }
   }

   protected void drawAmmo() {
      // Only items larger than one unit in both directions that report ammo text get the label.
      if (this.stack.getItem() instanceof MetroItem machine && machine.getWidthUnits() > 1 && machine.getHeightUnits() > 1 && machine.getAmmoText(this.stack) != null) {
         float textWidth = VectorDraw.measureTextWidth("Bender", machine.getAmmoText(this.stack), 20.0F);
         float scale = 1.0F;
         // Text wider than the item's width in units times 92.26, minus 13, is shrunk to fit. With
         // two units that limit is 171.52 design pixels before screen conversion. The font size
         // and the backing width both use the same scale.
         if (textWidth > ScreenScale.toScreenSize(machine.getWidthUnits() * SLOT_PIXELS_PER_UNIT - 13.0F)) {
            scale = ScreenScale.toScreenSize(machine.getWidthUnits() * SLOT_PIXELS_PER_UNIT - 13.0F) / textWidth;
         }

         VectorDraw.fillRect(this.x + ScreenScale.toScreenSize(3.0F), this.y + ScreenScale.toScreenSize(3.0F), ScreenScale.toScreenSize(7.0F) + textWidth * scale, ScreenScale.toScreenSize(26.0F), ColorPalette.BLACK, 0.35F);
         VectorDraw.drawTextShadow("Bender", machine.getAmmoText(this.stack), this.x + ScreenScale.toScreenSize(7.0F), this.y + ScreenScale.toScreenSize(16.0F), 20.0F * scale, ColorPalette.rarityRawColor(machine));
      }
   }

   protected float getDurabilityPercent() {
      if (this.stack.getItem() instanceof WeaponBase weapon) {
         // Adding 0.0F forces float division, and Math.round then yields a whole percentage
         // returned as a float.
         return Math.round(weapon.getHardness(this.stack) / (weapon.getMaxHardness() + 0.0F) * 100.0F);
      } else {
         return this.stack.getItem() instanceof Weapon base ? Math.round(base.getCurrentHardness(this.stack) / (base.getMaxHardness() + 0.0F) * 100.0F) : 0.0F;
      }
   }

   protected void drawAttachmentIcons() {
      // Badges start 25 units in from the right edge near the bottom and move one step left for
      // each flag that applies. When the offset passes the slot width, it resets to zero and
      // rowOffset changes by one step, shifting later badges vertically.
      float offset = ScreenScale.toScreenSize(25.0F);
      float rowOffset = 0.0F;
      float iconSize = ScreenScale.toScreenSize(20.0F);
      float step = ScreenScale.toScreenSize(25.0F);

      for (Pair<Boolean, String> flag : this.iconFlags) {
         if (flag.getKey()) {
            VectorDraw.drawImageAt(game.getTextureCache().loadTexture(flag.getValue()), this.x + this.width - offset, this.y + this.height - step - rowOffset, iconSize, iconSize);
            if ((offset += step) > this.width) {
               offset = 0.0F;
               rowOffset -= step;
            }
         }
      }
   }

   public void drawTimeLeft() {
      if (this.stack.getItem() instanceof ActivatableFuelItem) {
         float offset = ScreenScale.toScreenSize(SLOT_PIXELS_PER_UNIT * ((ActivatableFuelItem)this.stack.getItem()).getHeightUnits() - 12.0F);
         // Remaining time is 300 minus the used time, so 120 used shows "180 сек.".
         VectorDraw.drawTextOutlined("Bender", 300 - this.stack.getUsedTime() + " сек.", this.x + ScreenScale.toScreenSize(5.0F), this.y + offset, 18.0F, 16777215, ColorPalette.BLACK, 2.0F);
      }

   }

   public void drawWeight() {
      if (!(this.stack.getItem() instanceof UncountedItem)) {
         if (this.stack.getItem() instanceof MetroItem) {
            if (((MetroItem)this.stack.getItem()).getScale() != 0.0F) {
               // Placed 12 design units above the bottom of the item's footprint, which comes from
               // its height units rather than from the slot height.
               float offset = ScreenScale.toScreenSize(SLOT_PIXELS_PER_UNIT * ((MetroItem)this.stack.getItem()).getHeightUnits() - 12.0F);
               float weight = ((MetroItem)this.stack.getItem()).getScale() * this.stack.stackSize;
               VectorDraw.drawTextShadow("Bender", String.format("%.1f кг", weight), this.x + ScreenScale.toScreenSize(5.0F), this.y + offset, 18.0F, 16777215);
            }
         }
      }
   }

   public void drawQuickUseIndex() {
      // The badge shows the quick-use key plus one, so key 0 is labelled "1". The map entry is
      // found by item equality.
      if (this.quickUse.getSlots().containsValue(this.stack.getItem())) {
         float offset = ScreenScale.toScreenSize(18.0F);
         VectorDraw.fillAndStrokePolygon(this.x + this.width - offset, this.y + offset, 4, ScreenScale.toScreenSize(30.0F), ColorPalette.CHARCOAL, ColorPalette.SILVER, 1.0F);
         VectorDraw.drawTextLine(
            "BenderBold",
            "" + (MapUtil2.findEntry(this.quickUse.getSlots(), entry -> this.stack.getItem().equals(entry.getValue())).getKey() + 1),
            this.x + this.width - offset + ScreenScale.toScreenSize(1.0F),
            this.y + offset,
            13.0F,
            ColorPalette.SILVER,
            GuiUtil.TextAlign.CENTERED
         );
      }

   }

   public String getIconPath() {
      return this.iconPath;
   }

   public void setIconPath(String iconPath) {
      this.iconPath = iconPath;
   }

   public boolean isPlainItem() {
      // Plain items are neither weapons nor attachments and carry no tag. drawItemModel draws them
      // as 3D models and drawItemIcon draws everything else as flat icons, so each non-null stack
      // takes exactly one of the two paths.
      return !(this.stack.getItem() instanceof Weapon) && !(this.stack.getItem() instanceof AttachmentItem) && this.stack.getTag() == null;
   }

   public void drawItemIcon() {
      if (this.stack != null && !this.isPlainItem()) {
         float minSize = Math.min(this.width, this.height);
         // The icon is 90% of the shorter side and centred, so a 92×184 slot gets an 82.8-unit
         // square icon.
         VectorDraw.drawImageCentered(game.getTextureCache().loadTextureRepeat(TexturePaths.getItemIcon(this.stack)), this.x + this.width / 2.0F, this.y + this.height / 2.0F, minSize * 0.9F, minSize * 0.9F);
      }

   }

   /** Second name of {@link #drawItemModel}. */
   public void renderItem() {
      this.drawItemModel();
   }

   public void drawItemModel() {
      if (this.stack != null && this.isPlainItem()) {
         InventoryRenderHelper.drawItem(this.stack, 1.0F, 0.0F, 0.0F, this.x, this.y, this.width, this.height, 0.0F);
      }

   }

   public boolean shouldShowStats(ItemStack itemStack) {
      // Armor and personal equipment hide ammo and durability.
      return !(itemStack.getItem() instanceof PersonalEquipment)
         && !(itemStack.getItem() instanceof ArmorItem2)
         && !(itemStack.getItem() instanceof ArmorItem);
   }

   public void drawTooltip(int mouseX, int mouseY) {
      if (this.stack != null) {
         ItemInfoRenderer.renderItem(mouseX, mouseY, this.stack);
      }
   }

   public boolean isHovered(int mouseX, int mouseY) {
      // Right and bottom edges are exclusive here, so two adjacent slots never both report hover;
      // containsPointInclusive includes those edges.
      return mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
   }

   public ItemGrid2.EquipSlot getSlotType() {
      return this.slotType;
   }

   public boolean containsPointInclusive(int mouseX, int mouseY) {
      return mouseX >= this.x && mouseX <= this.x + this.width && mouseY >= this.y && mouseY <= this.y + this.height;
   }

   public ItemSlot2 copy() {
      // The copy keeps geometry, container and icon path but has no stack or slot type, so its
      // flag list is empty.
      ItemSlot2 copy = new ItemSlot2(this.x, this.y, this.width, this.height, null, this.container);
      copy.setIconPath(this.iconPath);
      return copy;
   }

   public float getX() {
      return this.x;
   }

   public void setX(float x) {
      this.startX = x;
      this.x = x;
   }

   public float getY() {
      return this.y;
   }

   public void setY(float y) {
      this.startY = y;
      this.y = y;
   }

   public float getWidth() {
      return this.width;
   }

   public void setWidth(float width) {
      this.width = width;
   }

   public float getHeight() {
      return this.height;
   }

   public void setHeight(float height) {
      this.height = height;
   }

   public ItemStack getStack() {
      return this.stack;
   }

   public void setStack(ItemStack stack) {
      this.stack = stack;
   }

   public void setYOffset(float offset) {
      // The offset is applied to startY, so repeated calls replace the previous offset instead of
      // adding to it.
      this.y = this.startY + offset;
   }

   public ItemGrid2 getContainer() {
      return this.container;
   }

   public void setContainer(ItemGrid2 container) {
      this.container = container;
   }

}
