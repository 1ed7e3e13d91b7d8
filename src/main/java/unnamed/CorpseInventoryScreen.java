/*
 * Screen showing two item grids side by side, filled from player data: the main bag on the right
 * and the third bag on the left. Each grid has a header, with the player's name on one and the
 * container's stored name on the other. init sends a refresh packet, builds a take-all and a sort
 * button and lays out the grids, and drawScreen paints the frame, labels, money and weight before
 * the grids. The screen is also the drag target: it keeps the held slot and its position, refuses
 * bound items and reports drops as packets tagged with the corpse chest type. Closing sends a
 * close interaction and reopens the screen if the server reports failure.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjglx.input.Mouse;
import ru.cazmusw.GameClient;

public class CorpseInventoryScreen extends BaseScreen implements DragTarget {
   /**
    * Container the screen was opened for; a getAmmo value of 2 marks a corpse for sounds, and its
    * removed flag and distance close the screen.
    */
   private final MatrixInventoryEntity container;
   /**
    * Index 0 is the main bag and index 1 the other grid; isFirstSlot and the drawing code rely on
    * this order.
    */
   private final List<InventoryGrid> slots = new ArrayList<>();
   private String title;
   /**
    * Slot currently being dragged, set through setDraggedItem and passed to every grid on each
    * click.
    */
   public ItemSlot2 holder;
   /**
    * Last drag position in screen coordinates, cast to int when a drop is sent.
    */
   public float posX;
   public float posY;

   public CorpseInventoryScreen(MatrixInventoryEntity corpse) {
      super(ScreenScale.aspectRatio16x9);
      this.container = corpse;

      // Grids are created once here but only configured in initSlots, so init must run before they
      // are drawn.
      for(int i = 0; i < 2; ++i) {
         this.slots.add(new InventoryGrid(this));
      }

      // Captured now, and updated later through refreshTitle when a sync packet arrives.
      this.title = corpse.getPlayerName();
   }

   @Override
   public void init() {
      super.init();
      this.allowUserInput = true;
      // Clearing first keeps the buttons from doubling if init runs again.
      this.buttons.clear();
      MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
      if (container.getAmmo() == 2) {
         Notifications.play(SoundEvent.CORPSE_OPEN);
      }
      // Button id 0 is take all and id 1 is sort; actionPerformed dispatches on these ids.
      TextButton2 the = new TextButton2(
         0,
         ScreenScale.toScreenX(154.0F),
         ScreenScale.toScreenY(910.0F),
         ScreenScale.toScreenSize(740.0F),
         ScreenScale.toScreenSize(41.0F),
         "Взять все [X]",
         ColorPalette.WHITE_FAINT_ALT,
         ColorPalette.BLACK_SOFT,
         ColorPalette.WHITE_OPAQUE,
         ScreenScale.toScreenSize(10.0F)
      );
      this.buttons.add(the);
      IconButton sort = new IconButton(
         1,
         ScreenScale.toScreenX(1008.0F),
         ScreenScale.toScreenY(908.0F),
         ScreenScale.toScreenSize(150.0F),
         ScreenScale.toScreenSize(28.0F),
         "Сортировка",
         ColorPalette.WHITE_FAINT_ALT,
         ColorPalette.BLACK_SOFT,
         ColorPalette.WHITE_OPAQUE,
         ScreenScale.toScreenSize(5.0F),
         ResourceLoader.loadTexture("./resources/assets/metro/textures/gui/icons/sort.png")
      );
      this.buttons.add(sort);
      this.initSlots();
   }

   private void initSlots() {
      PlayerData data = MetrocraftMod.instance.getPlayerData();
      // Positions are design coordinates on the 16:9 layout, converted to screen space through
      // ScreenScale.
      float right = 1008.0F;
      float top = 167.0F;
      ItemGrid2 container = data.getBagMain();
      InventoryGrid grid = this.slots.get(0);
      // Both grids share the same top, cell size, area and last argument, differing only in x
      // position and backing bag.
      grid.configure(right, top, 92.26F, 92.26F, 740.0F, 738.0F, container.getHeight(), 8);
      grid.setInventory(container);
      float left = 155.0F;
      container = data.getBagThird();
      grid = this.slots.get(1);
      grid.configure(left, top, 92.26F, 92.26F, 740.0F, 738.0F, container.getHeight(), 8);
      grid.setInventory(container);
   }

   public void refreshTitle() {
      this.title = container.getPlayerName();
   }

   @Override
   public void actionPerformed(Widget button) {
      // Sends the request with the corpse chest ordinal, plays its sound, then clears the screen
      // and gives input back to the game.
      if (button.id == 0) {
         MetrocraftMod.instance.getNetworkHub().send(new TakeAllPacket(ChestType.CORPSE.ordinal()));
         Notifications.play(SoundEvent.INVENTORY_TAKE_ALL);

         this.game.displayScreen(null);
         this.game.grabInput();
      } else if (button.id == 1) {
         // Sort goes through the services network channel, not the hub used by the other packets
         // here.
         GameClient.getServices().getNetwork().getChannel().send(new InventorySortPacket(true));
      }
   }

   private void drawWeightBar() {
      float right = 1160.0F;
      float top = 908.0F;
      float width = 587.0F;
      float height = 28.0F;
      // Weight is read once for the label and again for the colour: red when equipment weight
      // exceeds the maximum, lime otherwise.
      String weightStr = String.format("%.1f/%.1f кг", WeightUtil.getEquipmentWeight(this.game.player), WeightUtil.getMaxWeight(this.game.player));
      int color = WeightUtil.getEquipmentWeight(this.game.player) > WeightUtil.getMaxWeight(this.game.player) ? ColorPalette.RED_ALT : ColorPalette.LIME;
      VectorDraw.fillRect(
         ScreenScale.toScreenX(1160.0F),
         ScreenScale.toScreenY(908.0F),
         ScreenScale.toScreenSize(width),
         ScreenScale.toScreenSize(height),
         ColorPalette.BLACK_SOFT,
         1.0F
      );
      // The gradient sits 1 pixel inside the black bar on each side and runs from colour at alpha
      // 0.15 at the right end to alpha 0 at the left.
      VectorDraw.fillGradientRect(
         ScreenScale.toScreenX(right) + 1.0F,
         ScreenScale.toScreenY(top) + 1.0F,
         ScreenScale.toScreenSize(width) - 2.0F,
         ScreenScale.toScreenSize(height) - 2.0F,
         ScreenScale.toScreenX(1160.0F + width),
         ScreenScale.toScreenY(908.0F),
         ScreenScale.toScreenX(1160.0F),
         ScreenScale.toScreenY(908.0F),
         color,
         0.15F,
         color,
         0.0F
      );
      // Right-aligned 5 units inside the bar's right end and 14 below its top, the middle of the
      // 28-unit height.
      VectorDraw.drawTextLine(
         "Bender",
         weightStr,
         ScreenScale.toScreenX(1160.0F + width - 5.0F),
         ScreenScale.toScreenY(908.0F + 14.0F),
         20.0F,
         color,
         GuiUtil.TextAlign.RIGHT
      );
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partial) {
      VectorDraw.beginFrame();
      // A removed container clears the screen, but the rest of this frame is still drawn.
      if (this.container.removed) {
         this.game.displayScreen(null);
      }

      super.drawScreen(mouseX, mouseY, partial);
      WidgetRenderer.drawStripedFrame(
         ScreenScale.toScreenX(960.0F) - ScreenScale.toScreenSize(850.0F),
         ScreenScale.toScreenY(540.0F) - ScreenScale.toScreenSize(440.0F),
         ScreenScale.toScreenSize(1700.0F),
         ScreenScale.toScreenSize(880.0F),
         ColorPalette.ORANGE_ALT,
         ColorPalette.TAUPE,
         2
      );
      // Each backdrop starts 28 units above its grid to hold the header text drawn over it.
      VectorDraw.fillRectOpaque(
         this.slots.get(0).getGridX() - 1.0F,
         this.slots.get(0).getGridY() - ScreenScale.toScreenSize(28.0F),
         this.slots.get(0).getCellWidth() * this.slots.get(0).getColumns() + 1.0F,
         this.slots.get(0).getCellHeight() * this.slots.get(0).getColumns() + ScreenScale.toScreenSize(28.0F),
         ColorPalette.BLACK_SOFT
      );
      VectorDraw.fillRectOpaque(
         this.slots.get(1).getGridX() - 1.0F,
         this.slots.get(1).getGridY() - ScreenScale.toScreenSize(28.0F),
         this.slots.get(1).getCellWidth() * this.slots.get(1).getColumns() + 1.0F,
         this.slots.get(1).getCellHeight() * this.slots.get(1).getColumns() + ScreenScale.toScreenSize(28.0F),
         ColorPalette.BLACK_SOFT
      );
      // The container's stored name goes over the left grid and the player's own name over the
      // right one.
      VectorDraw.drawText(
         "Bender",
         this.title,
         this.slots.get(1).getGridX() + ScreenScale.toScreenSize(7.0F),
         this.slots.get(1).getGridY() - ScreenScale.toScreenSize(14.0F),
         20.0F,
         16777215
      );
      VectorDraw.drawText(
         "Bender",
         this.game.player.getName(),
         this.slots.get(0).getGridX() + ScreenScale.toScreenSize(7.0F),
         this.slots.get(0).getGridY() - ScreenScale.toScreenSize(14.0F),
         20.0F,
         16777215
      );
      this.drawMoneyLabel();
      this.drawWeightBar();
      // renderSuper runs after the labels and before the grids, so the grids draw on top.
      this.renderSuper(mouseX, mouseY, partial);

      for(InventoryGrid grid : this.slots) {
         grid.render(mouseX, mouseY);
      }

      // Click handling runs every frame, after all grids have rendered, in list order.
      for(InventoryGrid grid : this.slots) {
         grid.clickItem(mouseX, mouseY);
      }
      VectorDraw.endFrame();
   }

   private void drawMoneyLabel() {
      int money = MetrocraftMod.instance.getPlayerData().getSelected();
      String valueStr = ClientUtils.formatThousands((long)money) + " а.п.";
      InventoryGrid slot = this.slots.get(0);
      // Right edge of the main bag grid is x plus cell width times columns; the amount is
      // right-aligned 7 units inside it, on the header row.
      float rightEdge = slot.getGridX() + slot.getCellWidth() * slot.getColumns();
      VectorDraw.drawTextLine("Bender", valueStr, rightEdge - ScreenScale.toScreenSize(7.0F), slot.getGridY() - ScreenScale.toScreenSize(14.0F), 20.0F, 16777215, GuiUtil.TextAlign.RIGHT);
   }

   @Override
   public void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
      super.mouseClickMove(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);

      for(InventoryGrid slot : this.slots) {
         // Every grid receives the mouse y; the screen does not pick which one is being dragged.
         slot.dragScrollBar((float)mouseY);
      }
   }

   @Override
   public void mouseReleased(int mouseX, int mouseY, int state) {
      super.mouseReleased(mouseX, mouseY, state);

      for(InventoryGrid slot : this.slots) {
         slot.endScrollDrag();
      }
   }

   @Override
   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);

      for(InventoryGrid slot : this.slots) {
         slot.handleMouse((float)mouseX, (float)mouseY, mouseButton, this.holder);
      }
   }

   @Override
   public void updateScreen() {
      super.updateScreen();
      // The distance is squared, so the 3.75 limit is about 1.94 blocks; beyond it the screen
      // closes, which also sends the close packet.
      if (this.game.player.getDistanceSq(this.container.posX, this.container.posY, this.container.posZ) > 3.75) {
         this.close();
         this.game.displayScreen(null);
      }

   }

   @Override
   public void handleMouseInput() {
      super.handleMouseInput();
      int wheelDelta = Mouse.getEventDWheel();
      int mouseX = Mouse.getX();
      // Mouse.getY counts from the bottom, so it is flipped to top-down; with height 1080 a raw y
      // of 0 gives 1079.
      int mouseY = this.height - Mouse.getY() - 1;
      if (wheelDelta != 0) {
         for(InventoryGrid slot : this.slots) {
            slot.scroll((float)mouseX, (float)mouseY, wheelDelta);
         }
      }

   }

   @Override
   public void keyTyped(char typedChar, int keyCode) {
      // Key code 45 is X in LWJGL's key table, the shortcut shown on the button; unlike the
      // button, this path also plays the corpse close sound for corpses.
      if (keyCode == 45) {
         MetrocraftMod.instance.getNetworkHub().send(new TakeAllPacket(ChestType.CORPSE.ordinal()));
         this.game.displayScreen(null);
         this.game.grabInput();
         Notifications.play(SoundEvent.INVENTORY_TAKE_ALL);
         if (this.container.getAmmo() == 2) {
            Notifications.play(SoundEvent.CORPSE_CLOSE);
         }
      }

      // Key code 1 is Escape, which closes the screen without requesting take all.
      if (keyCode == 1) {
         this.game.displayScreen(null);
         this.game.grabInput();
         if (this.container.getAmmo() == 2) {
            Notifications.play(SoundEvent.CORPSE_CLOSE);
         }
      }

   }

   @Override
   public ItemSlot2 getDraggedItem() {
      return this.holder;
   }

   @Override
   public void setDraggedItem(ItemSlot2 slot) {
      this.holder = slot;
   }

   @Override
   public void setDragPosition(float mouseX, float mouseY) {
      this.posX = mouseX;
      this.posY = mouseY;
   }

   @Override
   public float getDragX() {
      return this.posX;
   }

   @Override
   public float getDragY() {
      return this.posY;
   }

   @Override
   public boolean canAccept(ItemGrid2 itemGrid, ItemSlot2 inventory) {
      // Items for which ItemBinding2.isBound is true can be neither placed nor swapped here.
      return !ItemBinding2.isBound(inventory.getStack());
   }

   @Override
   public boolean canReplace(ItemGrid2 inventory, ItemSlot2 itemSlot) {
      return !ItemBinding2.isBound(itemSlot.getStack());
   }

   @Override
   public boolean isFirstSlot(ItemGrid2 container) {
      // Compares by identity, so it is true only for the grid at index 0; a container shown in
      // neither grid gives false.
      for(InventoryGrid slot : this.slots) {
         if (slot.getInventory() == container) {
            return this.slots.indexOf(slot) == 0;
         }
      }

      return false;
   }

   @Override
   public void onDropped(int dropX, int dropY, ItemGrid2 slotContainer) {
      // Called while a slot is held, so the source grid is taken from holder.
      ItemGrid2 containerId = this.holder.getContainer();
      // Carries the drag start, the drop cell, the item's rotation and, for source and target,
      // whether each is the main bag.
      MetrocraftMod.instance
         .getNetworkHub()
         .send(
            new DropItemPacket(
               (short)ChestType.CORPSE.ordinal(),
               (int)this.posX,
               (int)this.posY,
               dropX,
               dropY,
               ItemGridHelper.getRotation(this.holder.getStack()),
               this.isFirstSlot(containerId),
               this.isFirstSlot(slotContainer)
            )
         );
   }

   @Override
   public void sendDropToWorld(float dropX, float dropY, ItemGrid2 slotContainer, ItemSlot2 slot) {
      List<int[]> toDrop = new ArrayList();
      toDrop.add(new int[]{(int)dropX, (int)dropY});
      // A single position is sent, the two flags are always opposite, and the response is ignored.
      MetrocraftMod.instance
         .getNetworkHub()
         .send(new DropListPacket(ChestType.CORPSE.ordinal(), this.isFirstSlot(slotContainer), !this.isFirstSlot(slotContainer), toDrop))
         .onResponse(res -> {
            ;
         });
   }

   @Override
   public void close() {
      super.close();
      // Sent after super.close; on a failed response a new screen for the same container is shown.
      GameClient.getServices().getNetwork().getChannel().send(new ContainerInteractPacket(this.container, false).withCallback(response -> {
         // the server refused to close the container, so reopen the screen
         if (!response.getBoolean("isSuccessful")) {
            GameClient.getInstance().displayScreen(new CorpseInventoryScreen(this.container));
         }
      }));
   }
}
