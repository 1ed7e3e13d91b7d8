/*
 * Screen for writing a message to another player: recipient, subject, an integer amount and a
 * body, with items dragged between the main bag and a second attachment grid. Opening sends
 * OpenTradePacket(-507, true) and closing sends the same packet with false, with a RefreshPacket
 * after each. Drags go through the DragTarget methods, which send drop packets tagged with the
 * NPC_POST chest type. The send button posts a PostSendPacket whose callback opens a
 * MessageDialog. While a dialog is set, the screen draws it on top and hands it every click.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;
import ru.cazmusw.GameClient;

public class SendMessageScreen extends BaseScreen implements DragTarget, ActionHandler {


	/**
	 * Always holds exactly two grids: index 0 for the main bag and index 1 for the third bag.
	 * layoutSlots and drawScreen rely on that order.
	 */
	private final List<InventoryGrid> messageSlots = new ArrayList<>();
	/**
	 * The slot being dragged. onDropped reads its container and stack without a null check, so a
	 * drop needs it set.
	 */
	public ItemSlot2 selectedSlot;
	/**
	 * The last drag position; onDropped truncates it to int before sending.
	 */
	public float cursorX;
	public float cursorY;
	private ItemGrid2 playerItem;
	private TextArea messageField;
	private TextField recipientField;
	private TextField subjectField;
	private TextField amountField;
	private MessageDialog dialog;

	public SendMessageScreen() {
		super(ScreenScale.aspectRatio16x9);

		for (int i = 0; i < 2; i++) {
			this.messageSlots.add(new InventoryGrid(this));
		}

		// Pairs with the false packet sent in onGuiClosed.
		MetrocraftMod.instance.getNetworkHub().send(new OpenTradePacket(-507, true));

		// Enable key repeat for text fields
		Keyboard.enableRepeatEvents(true);
	}

	@Override
	public void initGui() {
		super.initGui();
		// initGui runs again on every resize, so buttons are cleared first and all four text
		// fields are rebuilt, which drops any text already typed.
		this.buttonList.clear();
		this.playerItem = MetrocraftMod.instance.getPlayerData().getBagMain();

		MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());

		float textAreaX = ScreenScale.toScreenX(151.0F);
		float textAreaY = ScreenScale.toScreenY(329.0F);
		float textAreaWidth = ScreenScale.toScreenSize(766.0F);
		float textAreaHeight = ScreenScale.toScreenSize(178.0F);
		// Positions and sizes are given in design units and converted through ScreenScale for the
		// 16:9 layout.
		this.messageField = new TextArea("Bender", textAreaX, textAreaY, textAreaWidth, textAreaHeight, ScreenScale.toScreenSize(1.2F));
		this.messageField.setFocusable(true);

		float buttonX = ScreenScale.toScreenX(593.0F);
		float buttonY = ScreenScale.toScreenY(168.0F);
		float buttonWidth = ScreenScale.toScreenSize(300.0F);
		float buttonHeight = ScreenScale.toScreenSize(130.0F);
		// Id 400 is the one actionPerformed treats as send; the sort button's id 1 selects the
		// sort branch.
		TextButton2 sendButton = new TextButton2(400, buttonX, buttonY, buttonWidth, buttonHeight, "Отправить", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F), 1.0F, "BenderBold", 32);
		this.buttonList.add(sendButton);
		IconButton sortButton = new IconButton(1, ScreenScale.toScreenX(1003.0F), ScreenScale.toScreenY(917.0F), ScreenScale.toScreenSize(150.0F), ScreenScale.toScreenSize(28.0F), "Сортировка", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(5.0F), resources.loadTexture("./resources/assets/metro/textures/gui/icons/sort.png"));
		this.buttonList.add(sortButton);
		this.recipientField = new TextField("Bender", ScreenScale.toScreenX(274.0F), ScreenScale.toScreenY(169.0F), ScreenScale.toScreenSize(300.0F), ScreenScale.toScreenSize(35.0F), ScreenScale.toScreenSize(1.09375F), 16777215, 20);
		this.recipientField.setDrawBackground(true);
		this.recipientField.setFocusable(true);
		this.subjectField = new TextField("Bender", ScreenScale.toScreenX(274.0F), ScreenScale.toScreenY(216.0F), ScreenScale.toScreenSize(300.0F), ScreenScale.toScreenSize(35.0F), ScreenScale.toScreenSize(1.09375F), 16777215, 18);
		this.subjectField.setDrawBackground(true);
		this.subjectField.setFocusable(true);
		this.amountField = new TextField("Bender", ScreenScale.toScreenX(274.0F), ScreenScale.toScreenY(263.0F), ScreenScale.toScreenSize(300.0F), ScreenScale.toScreenSize(35.0F), ScreenScale.toScreenSize(1.09375F), 16777215, 10);
		this.amountField.setDrawBackground(true);
		this.amountField.setFocusable(true);
		// Even with this filter the field can be empty, which is why actionPerformed checks
		// isInteger again.
		this.amountField.setValidator(ClientUtils.plainIntegerFilter);
		// A dialog that is open survives the rebuild and gets its own layout redone.
		if (this.dialog != null) {
			this.dialog.initGui();
		}

		this.layoutSlots();
	}

	private void layoutSlots() {
		PlayerData data = MetrocraftMod.instance.getPlayerData();
		ItemGrid2 inv1 = data.getBagMain();
		float startX = 1004.0F;
		float startY = 175.0F;
		float cellSize = 92.26F;
		float columnWidth = 740.0F;
		float guiHeight = 739.0F;
		InventoryGrid grid = messageSlots.get(0);
		grid.configure(startX, startY, cellSize, cellSize, columnWidth, guiHeight, inv1.getHeight(), 8);
		grid.setInventory(inv1);
		startX = 150.0F;
		startY = 545.0F;
		ItemGrid2 inv3 = data.getBagThird();
		grid = messageSlots.get(1);
		grid.configure(startX, startY, cellSize, cellSize, columnWidth, 369.0F, inv3.getHeight(), 4);
		grid.setInventory(inv3);
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		// Every VectorDraw call up to endFrame, including the labels, the grids and the dialog,
		// belongs to this frame.
		VectorDraw.beginFrame();
		super.drawScreen(mouseX, mouseY, partialTicks);
		float font2 = 20.0F;
		float font3 = 18.0F;

		float backgroundX = ScreenScale.toScreenX(110.0F);
		float backgroundY = ScreenScale.toScreenY(116.0F);
		float backgroundWidth = ScreenScale.toScreenSize(1700.0F);
		float backgroundHeight = ScreenScale.toScreenSize(848.0F);

		WidgetRenderer.drawStripedFrame(backgroundX, backgroundY, backgroundWidth, backgroundHeight, ColorPalette.ORANGE_ALT, ColorPalette.TAUPE, 2);

		float gridHeight = messageSlots.get(0).getCellHeight() * messageSlots.get(0).getColumns();
		VectorDraw.fillRectOpaque(messageSlots.get(0).getGridX(), (messageSlots.get(0).getGridY() - ScreenScale.toScreenSize(28.0F)), (messageSlots.get(0).getCellWidth() * messageSlots.get(0).getColumns()), gridHeight + ScreenScale.toScreenSize(28.0F), ColorPalette.BLACK_SOFT);
		VectorDraw.drawText("Bender", game.player.getDisplayNameCached(), messageSlots.get(0).getGridX() + ScreenScale.toScreenSize(7.0F), messageSlots.get(0).getGridY() - ScreenScale.toScreenSize(14.0F), font2, 16777215);
		VectorDraw.fillRectOpaque(messageSlots.get(1).getGridX(), (messageSlots.get(1).getGridY() - ScreenScale.toScreenSize(28.0F)), (messageSlots.get(1).getCellWidth() * messageSlots.get(0).getColumns()), messageSlots.get(1).getGridHeight() + ScreenScale.toScreenSize(28.0F), ColorPalette.BLACK_SOFT);
		VectorDraw.drawText("Bender", "Приложение:", messageSlots.get(1).getGridX() + ScreenScale.toScreenSize(7.0F), messageSlots.get(1).getGridY() - ScreenScale.toScreenSize(14.0F), font2, -1);
		this.drawWeightLabel();
		this.drawPriceLabel();
		float activeAreaHeight = ScreenScale.toScreenSize(170.0F);
		VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(150.0F), ScreenScale.toScreenY(148.0F), ScreenScale.toScreenSize(766.0F), activeAreaHeight, 1.0F, ColorPalette.ORANGE_FAINT_2, ColorPalette.ORANGE_FAINT_2);
		renderSuper(mouseX, mouseY, partialTicks);
		float fieldWidth = ScreenScale.toScreenSize(400.0F);
		float fieldHeight = ScreenScale.toScreenSize(36.0F);
		VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(172.0F), ScreenScale.toScreenY(168.0F), fieldWidth, fieldHeight, 1.0F, ColorPalette.CHARCOAL, ColorPalette.WHITE_FAINT_ALT);
		VectorDraw.drawText("Bender", "\u041a\u043e\u043c\u0443:", ScreenScale.toScreenX(179.0F), ScreenScale.toScreenY(186.0F), font2, -1);
		VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(172.0F), ScreenScale.toScreenY(215.0F), fieldWidth, fieldHeight, 1.0F, ColorPalette.CHARCOAL, ColorPalette.WHITE_FAINT_ALT);
		VectorDraw.drawText("Bender", "Тема:", ScreenScale.toScreenX(179.0F), ScreenScale.toScreenY(233.0F), font2, -1);
		VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(172.0F), ScreenScale.toScreenY(262.0F), fieldWidth, fieldHeight, 1.0F, ColorPalette.CHARCOAL, ColorPalette.WHITE_FAINT_ALT);
		VectorDraw.drawText("Bender", "Сумма:", ScreenScale.toScreenX(179.0F), ScreenScale.toScreenY(280.0F), font2, -1);
		this.messageField.renderLines(mouseX, mouseY);
		this.recipientField.render();
		this.subjectField.render();
		this.amountField.render();
		// The placeholder shows only when the body is both empty and unfocused.
		if (messageField.getText().length() <= 0 && !this.messageField.isFocused()) {
			VectorDraw.drawText("Bender", "Введите сообщение...", ScreenScale.toScreenX(154.0F), ScreenScale.toScreenY(341.0F), font3, 10987431);
		}

		for (InventoryGrid grid : messageSlots) {
			grid.render(mouseX, mouseY);
		}
		for (InventoryGrid g : messageSlots) {
			g.clickItem(mouseX, mouseY);
		}
		// The dim layer and the dialog are drawn last so they cover the whole panel.
		if (this.dialog != null) {
			VectorDraw.fillRect(ScreenScale.toScreenX(113.0F), ScreenScale.toScreenY(119.0F), ScreenScale.toScreenX(1807.0F), ScreenScale.toScreenY(961.0F), 0, 0.75F);
			this.dialog.drawScreen(mouseX, mouseY, partialTicks);
		}
		VectorDraw.endFrame();
	}

	private void drawWeightLabel() {
		float labelX = 1156.0F;
		float labelY = 917.0F;
		float labelWidth = 587.0F;
		float labelHeight = 28.0F;
		// One decimal each way: a weight of 12.34 out of 40 shows as "12.3/40.0". The color turns
		// red only when the weight is strictly over the maximum.
		String statusText = String.format("%.1f/%.1f кг", WeightUtil.getEquipmentWeight(game.player), WeightUtil.getMaxWeight(game.player));
		int color = WeightUtil.getEquipmentWeight(game.player) > WeightUtil.getMaxWeight(game.player) ? ColorPalette.RED_ALT : ColorPalette.LIME;
		float barX = ScreenScale.toScreenX(labelX);
		float barY = ScreenScale.toScreenY(labelY);
		float barWidth = ScreenScale.toScreenSize(labelWidth);
		float barHeight = ScreenScale.toScreenSize(labelHeight);
		VectorDraw.fillRect(barX, barY, barWidth, barHeight, ColorPalette.BLACK_SOFT, 1.0F);
		float insetBarX = barX + 1.0F;
		float insetBarY = barY + 1.0F;
		float insetBarWidth = barWidth - 2.0F;
		float insetBarHeight = barHeight - 2.0F;
		VectorDraw.fillGradientRect(insetBarX, insetBarY, insetBarWidth, insetBarHeight, ScreenScale.toScreenX(labelX + labelWidth), barY, barX, barY, color, 0.15F, color, 0.0F);
		int textColor = color;
		// Right-aligned at 1151 + 587 = 1738 design units, 5 units inside the bar's right edge at
		// 1156 + 587 = 1743.
		VectorDraw.drawTextLine("Bender", statusText, ScreenScale.toScreenX(1151.0F + labelWidth), ScreenScale.toScreenY(labelY + 14.0F), 20.0F, textColor, GuiUtil.TextAlign.RIGHT);
	}

	private void drawPriceLabel() {
		// Drawn right-aligned 7 units inside grid 0's right edge, on the same header line where
		// the player's name sits 7 units in from the left.
		String priceText = ClientUtils.formatThousands(MetrocraftMod.instance.getPlayerData().getSelected()) + " а.п.";
		InventoryGrid grid = messageSlots.get(0);
		float textX = grid.getGridX() + grid.getCellWidth() * grid.getColumns() - ScreenScale.toScreenSize(7.0F);
		float textY = grid.getGridY() - ScreenScale.toScreenSize(14.0F);
		VectorDraw.drawTextLine("Bender", priceText, textX, textY, 20.0F, 16777215, GuiUtil.TextAlign.RIGHT);
	}

	@Override
	public void onGuiClosed() {
		super.onGuiClosed();
		// Ends the session opened in the constructor, then asks for a refresh.
		MetrocraftMod.instance.getNetworkHub().send(new OpenTradePacket(-507, false));
		MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());

		// Disable key repeat
		Keyboard.enableRepeatEvents(false);
	}

	@Override
	public void keyTyped(char typedChar, int keyCode) {
		this.messageField.keyTyped(typedChar, keyCode);
		this.recipientField.keyTyped(typedChar, keyCode);
		this.subjectField.keyTyped(typedChar, keyCode);
		this.amountField.keyTyped(typedChar, keyCode);
		// The shortcuts act only when no field has focus, so typing into a field never triggers
		// them. In LWJGL, key code 33 is KEY_F and 1 is KEY_ESCAPE.
		if (!this.recipientField.isFocused() && !this.messageField.isFocused() && !this.subjectField.isFocused() && !this.amountField.isFocused()) {
			if (keyCode == 33) {
				this.game.displayScreen((Screen) null);
				this.game.displayScreen(null);
			}

			if (keyCode == 1) {
				this.game.player.resetMoveHelper();
			}
		}
	}

	@Override
	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		// While a dialog is open, only it receives clicks; the buttons, fields and grids ignore
		// them.
		if (dialog!=null){
			dialog.mouseClicked(mouseX,mouseY,mouseButton);
		} else {
			super.mouseClicked(mouseX, mouseY, mouseButton);
			this.messageField.mouseClicked(mouseX, mouseY, mouseButton);
			this.recipientField.mouseClicked(mouseX, mouseY, mouseButton);
			this.subjectField.mouseClicked(mouseX, mouseY, mouseButton);
			this.amountField.mouseClicked(mouseX, mouseY, mouseButton);
			for (InventoryGrid grid : messageSlots) {
				// Each grid gets the current drag slot, which may be null.
				grid.handleMouse(mouseX, mouseY, mouseButton, this.selectedSlot);
			}
		}
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY, int state) {
		super.mouseReleased(mouseX, mouseY, state);

		for (InventoryGrid grid : messageSlots) {
			grid.endScrollDrag();
		}
	}

	@Override
	public void mouseDragged(int mouseX, int mouseY, int mouseButton, long timeSinceLastClick) {
		super.mouseDragged(mouseX, mouseY, mouseButton, timeSinceLastClick);

		for (InventoryGrid grid : messageSlots) {
			grid.dragScrollBar(mouseY);
		}
	}

	@Override
	public void actionPerformed(Widget button) {
		if(button.id == 400){
			// Text that isn't an integer, such as an empty field, sends an amount of 0.
			int amount = ClientUtils.isInteger(this.amountField.getText())? Integer.parseInt(this.amountField.getText()):0;
			// Goes out through the mouse dispatcher's connection rather than networkHub.
			GameClient.getMod().getPacketHandler().getConnection().send(new PostSendPacket(this.recipientField.getText(),
					this.subjectField.getText(),
					this.messageField.getText(),
					amount)
					.setCallback(
							(response) -> {
								// A "successful" reply, matched case-insensitively, picks the
								// success title and color, and any other reply picks the error
								// ones. The body is always the translation of "post." plus the
								// reply, so "successful" looks up "post.successful". The sound
								// plays in both cases.
								dialog= new MessageDialog(this,(response.getString("message").equalsIgnoreCase("successful")?"Сообщение успешно отправлено!":"Ошибка!"), Translations.format("post."+response.getString("message"), new Object[0]),"Ок",0,0, (response.getString("message").equalsIgnoreCase("successful")?ColorPalette.WHITE_FAINT_ALT:ColorPalette.DARK_RED_FAINT_2)	);
								Notifications.playSound(Sounds.LETTER_SENT);
							}));

		} else if (button.id ==1){
			GameClient.getMod().getPacketHandler().getConnection().send(new InventorySortPacket(true));
		}
	}

	@Override
	public void handleMouseInput() {
		super.handleMouseInput();
		int eventDWheel = Mouse.getEventDWheel();
		int mouseX = Mouse.getX();
		// The raw mouse Y counts from the bottom. This flips it to count from the top: with a
		// height of 1080, a raw 0 becomes 1079.
		int mouseY = this.height - Mouse.getY() - 1;

	// Only a nonzero wheel delta is passed on, and both grids receive it.
	if (eventDWheel != 0) {
			for (InventoryGrid grid : messageSlots) {
				grid.scroll(mouseX, mouseY, eventDWheel);
			}
		}
	}

	@Override
	public void updateScreen() {
		this.messageField.update();
		this.recipientField.update();
		this.subjectField.update();
		this.amountField.update();
	}

	@Override
	public ItemSlot2 getDraggedItem() {
		return this.selectedSlot;
	}

	@Override
	public void setDraggedItem(ItemSlot2 item) {
		this.selectedSlot = item;
	}

	@Override
	public void setDragPosition(float dragX, float dragY) {
		this.cursorX = dragX;
		this.cursorY = dragY;
	}

	@Override
	public float getDragX() {
		return this.cursorX;
	}

	@Override
	public float getDragY() {
		return this.cursorY;
	}

	@Override
	public boolean canAccept(ItemGrid2 items, ItemSlot2 item) {
		// Bound items can be neither placed into a grid nor swapped in; canReplace applies the
		// same rule.
		return !ItemBinding2.isBound(item.getStack());
	}

	@Override
	public boolean canReplace(ItemGrid2 items, ItemSlot2 item) {
		return !ItemBinding2.isBound(item.getStack());
	}

	@Override
	public boolean isFirstSlot(ItemGrid2 item) {
		// Compares by identity, so it is true only for the main bag's grid object and false for
		// the third bag's.
		return item == messageSlots.get(0).getInventory();
	}

	@Override
	public void onDropped(int slotIndex, int sourceIndex, ItemGrid2 sourceGrid) {
		ItemGrid2 itemGrid = this.selectedSlot.getContainer();
		// The first flag comes from the dragged slot's own container and the second from the
		// source grid. The chest type goes as a short and the rotation is read from the dragged
		// stack.
		MetrocraftMod.instance.getNetworkHub().send(new DropItemPacket((short) ChestType.NPC_POST.ordinal(), (int)cursorX, (int)cursorY, slotIndex, sourceIndex, ItemGridHelper.getRotation(this.selectedSlot.getStack()), isFirstSlot(itemGrid), isFirstSlot(sourceGrid)));
	}

	@Override
	public void sendDropToWorld(float mouseX, float mouseY, ItemGrid2 items, ItemSlot2 item) {
		List<int[]> pos = new ArrayList<>();
		pos.add(new int[]{(int) mouseX, (int) mouseY});
		// Sends a single drop position, and the two flags are always opposite; the completion
		// callback does nothing.
		MetrocraftMod.instance.getNetworkHub().send(new DropListPacket(ChestType.NPC_POST.ordinal(), isFirstSlot(items), !isFirstSlot(items), pos))
				.onComplete((l) -> {});
	}

    public MessageDialog getDialog() {
		return dialog;
    }

	@Override
	public void onEnd(MessageDialog messageDialog) {
		// onEnd installs the given dialog, which makes drawScreen and mouseClicked route to it.
		this.dialog = messageDialog;
	}

	@Override
	public void onBegin(Widget widget) {
		// Clearing the dialog returns drawing and clicks to the screen itself.
		this.dialog=null;
	}

}
