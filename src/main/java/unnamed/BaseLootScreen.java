/*
 * Shows a grid of eight purchasable loot slots built from the faction config held by the client
 * fraction handler, plus a paid refresh button, and sends clicks to two modal dialogs. refresh
 * rebuilds the buttons and slots. drawScreen paints the panel, the points and the remaining
 * refreshes, then the slots, then any open dialog above a dimming layer. A click on an affordable,
 * unpurchased slot stores its id in selectedSlotId and opens a ConfirmDialog, and onOpen then
 * sends the purchase for that id. Network callbacks rebuild the slots on success or store a
 * MessageDialog in infoDialog on failure, and while either dialog field is set it takes every
 * click.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BaseLootScreen extends MultiPanelScreen implements AnimatedScreen,ActionHandler{

    /**
     * The cast runs when the field is initialised, so the handler returned by
     * ClientManagers.FRACTION must be a ClanRegionData or construction throws ClassCastException.
     * Every read of points, limits and slot cooldowns goes through its getConfig.
     */
    private final ClanRegionData fractionHolder=(ClanRegionData) ClientManagers.FRACTION.getHandler();
    /**
     * Kept apart from buttonList because slots are drawn by drawScreen and hit-tested by
     * mouseClicked directly, not by the superclass.
     */
    final List<LootSlotButton> slots=new ArrayList<>();
    private MessageDialog infoDialog;
    private ConfirmDialog confirmDialog;
    /**
     * Set when the confirm dialog opens and read later by onOpen. It holds a slot id from 0 to 7.
     */
    private int selectedSlotId;

    @Override
    public void refresh() {
        super.refresh();
        // Clearing first keeps repeated refresh calls from stacking copies of the refresh button.
        buttonList.clear();
        populateSlots(fractionHolder.getConfig());
        // Id 9 is the value onButtonClick matches to request a new assortment.
        TextButton2 button=new TextButton2(9, ScreenScale.toScreenX(1357),ScreenScale.toScreenY(931),
                ScreenScale.toScreenSize(401),ScreenScale.toScreenSize(52),"Обновить за 150 а.п",
                ColorPalette.factionFaintColor(MetrocraftMod.instance.getPlayerData().getMode()), ColorPalette.INK,
                ColorPalette.factionColor(MetrocraftMod.instance.getPlayerData().getMode()),ScreenScale.toScreenSize(10),1,"BenderBold",15);
        buttonList.add(button);
        // Open dialogs are refreshed too, so they follow the same layout pass as the screen.
        if(infoDialog != null){
            infoDialog.refresh();
        }
        if(confirmDialog !=null){
            confirmDialog.refresh();
        }
    }

    /**
     * Rebuilds all eight slot buttons from scratch, so cooldown state, prices and timer text are
     * read again from config on each call. config.getCooldowns().getSlots() must hold at least
     * eight entries, or this throws ArrayIndexOutOfBoundsException. The layout has four columns at
     * virtual x 178, 573, 968 and 1363, a step of 395 for buttons 380 wide, which leaves a gap of
     * 15. The two rows sit at y 107 and 518. Even ids go on the top row, so ids 0 and 1 form the
     * first column.
     */
    public void populateSlots(Fraction config){
        slots.clear();
        LootSlotButton button1=new LootSlotButton(0,ScreenScale.toScreenX(178),ScreenScale.toScreenY(107),"Личный слот 1",config.getCooldowns().getSlots()[0]);
        slots.add(button1);
        LootSlotButton button2=new LootSlotButton(1,ScreenScale.toScreenX(178),ScreenScale.toScreenY(518),"Личный слот 2",config.getCooldowns().getSlots()[1]);
        slots.add(button2);
        LootSlotButton button3=new LootSlotButton(2,ScreenScale.toScreenX(573),ScreenScale.toScreenY(107),"Личный слот 3",config.getCooldowns().getSlots()[2]);
        slots.add(button3);
        LootSlotButton button4=new LootSlotButton(3,ScreenScale.toScreenX(573),ScreenScale.toScreenY(518),"Личный слот 4",config.getCooldowns().getSlots()[3]);
        slots.add(button4);
        LootSlotButton button5=new LootSlotButton(4,ScreenScale.toScreenX(968),ScreenScale.toScreenY(107),"Личный слот 5",config.getCooldowns().getSlots()[4]);
        slots.add(button5);
        LootSlotButton button6=new LootSlotButton(5,ScreenScale.toScreenX(968),ScreenScale.toScreenY(518),"Личный слот 6",config.getCooldowns().getSlots()[5]);
        slots.add(button6);
        LootSlotButton button7=new LootSlotButton(6,ScreenScale.toScreenX(1363),ScreenScale.toScreenY(107),"Личный слот 7",config.getCooldowns().getSlots()[6]);
        slots.add(button7);
        LootSlotButton button8=new LootSlotButton(7,ScreenScale.toScreenX(1363),ScreenScale.toScreenY(518),"Личный слот 8",config.getCooldowns().getSlots()[7]);
        slots.add(button8);

    }

    @Override
    public void onButtonClick(Widget event) {
        // Result codes from the response: 1 rebuilds the slots from the current config, 2 reports
        // no refreshes left, and 3 reports too little currency. Any other code does nothing.
        if(event.id == 9){
            ru.cazmusw.GameClient.getInstance().getNetwork().getChannel().sendPacket((new GetClanDataPacket()).setCallback((response)->{
                int resultCode=response.getInt("result");
                if(resultCode==1){
                    populateSlots(fractionHolder.getConfig());
                }else if(resultCode==2){
                    onEnd(new MessageDialog(this,"Упс","У вас закончились доступные обновления ассортимента. Не расстраивайтесь, это временно","Ок",0,0,ColorPalette.DARK_RED_FAINT_2));
                }else if(resultCode==3) {
                    onEnd(new MessageDialog(this,"Упс","У вас недостаточно армейских патрон для обновления ассортимента","Ок",0,0,ColorPalette.DARK_RED_FAINT_2));
                }
            }));
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // The confirm dialog is checked before the info dialog and each returns early, so while a
        // dialog is open no click reaches the slots or the refresh button.
        if(confirmDialog != null){
            confirmDialog.mouseClicked(mouseX, mouseY, mouseButton);
            return;
        }
        if(infoDialog != null){
            infoDialog.mouseClicked(mouseX, mouseY, mouseButton);
            return;
        }
        super.mouseClicked(mouseX, mouseY, mouseButton);
        for (LootSlotButton slot : slots) {
            if (slot.mousePressed(game, mouseX, mouseY)) {
                // Purchased slots are skipped with no sound and no dialog.
                if(! slot.isPurchased()){
                    slot.playPressSound();
                    // The price check runs on the client against the cached points. For example,
                    // 120 points against a price of 150 opens the error dialog instead of a
                    // confirmation.
                    if(fractionHolder.getConfig().getPoints()>=slot.getPrice()){
                        selectedSlotId =slot.id;
                        onEvent(new ConfirmDialog(this,"ПОДТВЕРДИТЕ ДЕЙСТВИЕ","При подтверждении со счета будет списано "+
                                ChatColor.GOLD+slot.getPrice()+" оп."+ChatColor.WHITE+
                                "\nПосле чего "+ChatColor.GOLD+slot.getItem().getDisplayName()+ChatColor.WHITE+" будет добавлен в ваш инвентарь",
                                "Подтвердить","Отменить",0,0,ColorPalette.ORANGE_FAINT_2));
                        // onEvent only assigns the field, so the new dialog is refreshed here
                        // before its first draw. The error branch below does the same for the info
                        // dialog.
                        confirmDialog.refresh();
                    }else{
                        onEnd(new MessageDialog(this,"Ошибка","У вас недостаточно очков полезности для покупки этого предмета","Ок",0,0,ColorPalette.DARK_RED_FAINT_2));
                        infoDialog.refresh();
                    }
                }
            }
        }
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        if(keyCode==33){
            // f key
            game.displayScreen((Screen)null);
            game.grabInput();
        }
        // Closes through the player rather than through displayScreen(null) as the branch above
        // does. There is no else, so both branches run if the inventory key is bound to 33.
        if (keyCode == 1 || keyCode == game.gameSettings.inventoryKey.getKeyCode()) {
            game.player.closeScreen();
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Everything between beginFrame and endFrame is one vector frame, and later calls paint
        // over earlier ones, which sets the layering below.
        VectorDraw.beginFrame();
        drawBackground();
        WidgetRenderer.drawStripedFrame(ScreenScale.toScreenX(145),ScreenScale.toScreenY(73),ScreenScale.toScreenSize(1631),ScreenScale.toScreenSize(933),ColorPalette.factionColor(MetrocraftMod.instance.getPlayerData().getMode()),ColorPalette.SLATE_DARK,2);
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(165),ScreenScale.toScreenY(93),ScreenScale.toScreenSize(1591),ScreenScale.toScreenSize(830),ColorPalette.INK);
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(165),ScreenScale.toScreenY(931),ScreenScale.toScreenSize(400),ScreenScale.toScreenSize(52),ColorPalette.INK);
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(570),ScreenScale.toScreenY(931),ScreenScale.toScreenSize(781),ScreenScale.toScreenSize(52),ColorPalette.INK);
        // A null config skips only the points line and the refresh counter; the rest of the screen
        // still draws.
        Fraction fraction = fractionHolder.getConfig();
        if(fraction != null){
            VectorDraw.drawImageAt(textures.loadTexture("./resources/assets/metro/textures/gui/fractions/baseLoot/moneyIcon.png"),ScreenScale.toScreenX(297),ScreenScale.toScreenY(940),ScreenScale.toScreenSize(35),ScreenScale.toScreenSize(35));
            VectorDraw.drawText("Bender",fraction.getPoints()+" о.п", ScreenScale.toScreenX(340), ScreenScale.toScreenY(956), 16, 16777215);
            VectorDraw.setTextAlignMiddleCenter();
            // Remaining refreshes are updateLimit minus updates, so a limit of 3 with 1 used shows
            // 2.
            VectorDraw.drawText("Bender","Доступно обновлений ассортимента: "+(fraction.getUpdateLimit()-fraction.getUpdates()), ScreenScale.toScreenX(960), ScreenScale.toScreenY(956), 16, 16777215);
            // Alignment is shared drawing state, so it is reset to middle-left for later text.
            VectorDraw.setTextAlignMiddleLeft();
        }
        updateOverlay(mouseX, mouseY, partialTicks);
        renderSuper(mouseX, mouseY, partialTicks);
        // Slots are drawn after renderSuper so they sit above the superclass widgets.
        for (LootSlotButton slot : slots) {
            slot.handleMouse(mouseX, mouseY);
        }
        // Each dialog gets its own 75% black cover over the panel. The cover is drawn after the
        // slots, so it dims them.
        if(infoDialog != null){
            VectorDraw.fillRect(ScreenScale.toScreenX(149),ScreenScale.toScreenY(77),ScreenScale.toScreenSize(1624),ScreenScale.toScreenSize(926),ColorPalette.BLACK,0.75f);
            infoDialog.drawScreen(mouseX, mouseY, partialTicks);
        }
        if(confirmDialog != null){
            VectorDraw.fillRect(ScreenScale.toScreenX(149),ScreenScale.toScreenY(77),ScreenScale.toScreenSize(1624),ScreenScale.toScreenSize(926),ColorPalette.BLACK,0.75f);
            confirmDialog.drawScreen(mouseX, mouseY, partialTicks);
        }
        VectorDraw.endFrame();
    }

    @Override
    public void onOpen() {
        // Sends the purchase for selectedSlotId. Result 1 rebuilds the slots, 2 shows a points
        // error, and other codes are ignored.
        ru.cazmusw.GameClient.getInstance().getNetwork().getChannel().sendPacket(new
                FractionBuyItemPacket(selectedSlotId).setCallback((response)->{
            int resultCode=response.getInt("result");
            if(resultCode==1){
                populateSlots(fractionHolder.getConfig());
            }
            if(resultCode==2){
                onEnd(new MessageDialog(this,"Упс","У вас недостаточно очков полезности для покупки предмета","Ок",0,0,ColorPalette.DARK_RED_FAINT_2));
            }
        }));
        // Cleared right after sending, without waiting for the response, so the screen takes
        // clicks again at once.
        confirmDialog=null;
    }

    @Override
    public void onClose() {
        // Cancelling only drops the dialog; selectedSlotId keeps its old value until the next slot
        // is chosen.
        confirmDialog=null;
    }

    @Override
    public float getProgress() {
        return this.progress;
    }

    @Override
    public void onEvent(ConfirmDialog dialog){
        // A non-null dialog stored here becomes modal for both mouseClicked and drawScreen.
        this.confirmDialog=dialog;
    }

    @Override
    public void onBegin(Widget event){
        // Clearing infoDialog closes the message and hands clicks back to the screen.
        infoDialog=null;
    }

    @Override
    public void onEnd(MessageDialog message){
        this.infoDialog=message;
    }
}
