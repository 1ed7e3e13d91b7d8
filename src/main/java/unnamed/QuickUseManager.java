/*
 * Keeps the player's quick-use slot bindings, keeps the server in step with them, and turns a
 * chosen item into packets that equip, attach or place it. Slot edits only set a dirty flag; a
 * single-thread scheduler started by getSelf sends the whole map once a second when flagged, and
 * onLoad stops it. Using an item first sends a validate-swap packet, whose reply either records a
 * delayed use in static fields or calls useSelected at once. useSelected picks an equipment slot
 * and sends the swap or attachment packet, or asks for placement of items it cannot equip.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import ru.cazmusw.GameClient;
import unnamed.ItemGrid2.EquipSlot;

public class QuickUseManager implements DebugEventListener {
    /**
     * Данный клиентский класс является мини API,
     * который позволяет специальным образом воспроизводить стандартные
     * сетевые пакеты, связанные с экипировкой и использованием
     * предметов из инвентаря игрока на сервере.
     *
     * <p>
     * Таким образом, настраиваются быстрые слоты для
     * быстрой смены экипировки.
     * </p>
     */

    private final HashMap<Integer, Item> slots = new HashMap<>();
    /**
     * Milliseconds added to the reply time to get useTime for a deferred use; any negative value
     * makes every validate reply do nothing.
     */
    public long useDelay;
    /**
     * Set by slot edits and cleared by the scheduler after it sends the map; replaceSlots leaves
     * it untouched, so an installed map is not sent back.
     */
    private boolean dirty;
    private Item primaryItem = null;
    private ScheduledExecutorService executor;
    private long lastCheckTime;
    /**
     * Item that useSelected acts on; set by the validate replies in useItem and useAt before any
     * use happens.
     */
    private Item selectedItem = null;

    /**
     * True after a validated use has been deferred by useDelay; cleared when an item is used at
     * once instead.
     */
    public static boolean pendingUse = false;
    private static final int DEFAULT_LIMIT = 1;
    /**
     * Epoch milliseconds at which the deferred use is due, e.g. a reply at 1000 with useDelay 250
     * gives 1250; immediate uses set it to the reply time.
     */
    public static long useTime = 0;

    /**
     * Set for weapons (and, in useItem, scope attachments) when a use is deferred or swapped;
     * useSelected clears it whenever it runs for a usable item.
     */
    public static boolean suppressNextUse;

    public QuickUseManager() {
        dirty = false; // Изначально синхронизация не требуется
        lastCheckTime = 0; // Время последней проверки
    }

    @Override
    public DebugEventListener getSelf() {
        // Starts the sync loop before the listener is handed out.
        startScheduler();
        return this;
    }

    @Override
    public void onLoad() {
        // Stops the sync loop; changes still flagged dirty at this point stay unsent.
        stopScheduler();
    }

    private void startScheduler() {
        executor = Executors.newSingleThreadScheduledExecutor();
        // The task runs at once and then every DEFAULT_LIMIT seconds (one); it sends only when
        // something changed, so an unchanged map costs no packets.
        executor.scheduleAtFixedRate(() -> {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastCheckTime >= DEFAULT_LIMIT && dirty) {
                sendUpdate(false);
                lastCheckTime = currentTime;
                dirty = false; // Сбрасываем флаг после синхронизации
            }
        }, 0, DEFAULT_LIMIT, TimeUnit.SECONDS);
    }

    private void stopScheduler() {
        if (executor != null) {
            // Orderly shutdown lets a running sync finish; after 60 seconds or an interrupt the
            // task is cancelled with shutdownNow.
            executor.shutdown();
            try {
                if (!executor.awaitTermination(60, TimeUnit.SECONDS)) {
                    executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                executor.shutdownNow();
            }
        }
    }

    public void sendUpdate(boolean pOnLoad){
        // true sends the init packet; false pushes the current slot map.
        if(pOnLoad){
            GameClient.getNetwork().getPacketHandler().getChannel().send(new QuickUseInitPacket());
        }
        else {
            GameClient.getNetwork().getPacketHandler().getChannel().send(new QuickUseSyncPacket(slots));
        }
    }

    public void replaceSlots(HashMap<Integer, Item> pSlots) {
        // Locking on the map guards the clear-then-copy so a reader locking the same map never
        // sees it half filled; entries are copied, the caller's map is not kept.
        synchronized (slots) {
            slots.clear();
            for (Map.Entry<Integer, Item> entry : pSlots.entrySet()) {
                Integer key = entry.getKey();
                Item value = entry.getValue();
                slots.put(key, value);
            }
        }
    }

    public HashMap<Integer, Item> getSlots() {
        synchronized (slots){
            return slots;
        }
    }

    public QuickUseManager setSlot(int pSlot, Item pItem) {
        // Removing the item first keeps each item in at most one slot: moving an item from slot 2
        // to 5 leaves slot 2 empty; an item already in pSlot is overwritten.
        removeItem(pItem);

        slots.put(pSlot, pItem);
        dirty = true; // Устанавливаем флаг для синхронизации

        return this;
    }

    public void removeItem(Item pItem){
        // Every slot holding an equal item is removed, not only the first; dirty is set only when
        // something was removed.
        Iterator<Map.Entry<Integer, Item>> iterator = slots.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Integer, Item> entry = iterator.next();

            if (entry.getValue().equals(pItem)) {
                iterator.remove(); // Безопасное удаление
                dirty = true; // Устанавливаем флаг для синхронизации
            }
        }
    }

    public Item getPrimary() {
        return primaryItem;
    }

    public QuickUseManager setPrimary(Item primaryItem) {
        this.primaryItem = primaryItem;
        return this;
    }

    public Item getSelected() {
        return selectedItem;
    }

    public QuickUseManager setSelected(Item pItem){
        this.selectedItem=pItem;
        return this;
    }

    /**
     * Returns the stack at the item's inventory position, or null when the item is null, not
     * usable here or not found; findPositionOf yields the two grid coordinates as [0] and [1].
     */
    public ItemStack toPlacement(Item pItem){
        if (pItem != null && isUsable(pItem)) {
            int[] posArray = MetrocraftMod.instance.getPlayerData().getInventory().findPositionOf(pItem);
            if (posArray != null) {
                return MetrocraftMod.instance.getPlayerData().getInventory().getItemAt(
                        posArray[0],
                        posArray[1]);
            }
        }
        return null;
    }

    public void useItem(Item pItem) {
        if (pItem != null && isUsable(pItem)) {
            // For attachments while something is held, use stops when the held item has no
            // attachments under the slot named by PartType.cevik; with empty hands the check is
            // skipped.
            if (pItem instanceof AttachmentItem && GameClient.getInstance().player.getHeldItem() != null) {
                if (GameClient.getInstance().player.getHeldItem().attachments.getAttachmentsBySlot(AttachmentItem.PartType.cevik.toString()).isEmpty()) {
                    return;
                }
            }
            // Only items found in the inventory are used; the found position is captured by the
            // reply callback below.
            int[] posArray = MetrocraftMod.instance.getPlayerData().getInventory().findPositionOf(pItem);
            if (posArray != null) {
                // chooseAttachPoint may return null, and the packet then carries a null slot.
                EquipSlot slotType = chooseAttachPoint((MetroItem) pItem);
                GameClient.getNetwork().getPacketHandler().getChannel().send(
                        new QuickUseValidateSwapPacket(posArray[0], posArray[1], slotType).setCallback(
                                reply -> {
                                    // Runs when the server answers; a negative useDelay turns
                                    // every reply into a no-op.
                                    if (useDelay < 0) {
                                        return;
                                    }
                                    // The target position and slot are handed to
                                    // FirstPersonHandler for both branches below.
                                    FirstPersonHandler.pendingPos = posArray;
                                    FirstPersonHandler.pendingWeapon = slotType;
                                    // Equippable items other than PersonalEquipment are deferred:
                                    // selected, marked pending and due useDelay ms from now.
                                    // Everything else goes straight to useSelected, which sends
                                    // items canUseItem rejects, such as ItemProvider-only ones, to
                                    // placement.
                                    if (canUseItem(pItem) &&
                                            !(pItem instanceof PersonalEquipment)) {
                                        if (pItem instanceof WeaponBase || (pItem instanceof AttachmentItem sc &&
                                                    sc.getPartType() == AttachmentItem.PartType.scope)) {
                                            suppressNextUse = true;
                                        }
                                        selectedItem = pItem;
                                        pendingUse = true;
                                        useTime = System.currentTimeMillis() + useDelay;
                                    } else {
                                        useTime = System.currentTimeMillis();
                                        pendingUse = false;
                                        selectedItem = pItem;
                                        // Passing null lets useSelected choose the slot itself.
                                        useSelected(posArray[0], posArray[1], null);
                                    }
                                }
                        )
                );
            }
        }
    }

    /**
     * Same checks as useItem but for a caller-given grid position; the reply does not use the
     * item, it marks a swap as pending through FirstPersonHandler with the slot from
     * chooseAttachPoint.
     */
    public void useAt(Item pItem, int pX, int pY) {
        if (pItem != null && isUsable(pItem)) {
            if (pItem instanceof AttachmentItem && GameClient.getInstance().player.getHeldItem() != null) {
                if (GameClient.getInstance().player.getHeldItem().attachments.getAttachmentsBySlot(AttachmentItem.PartType.cevik.toString()).isEmpty()) {
                    return;
                }
            }
            // Negative coordinates mean no position, so nothing is sent.
            if (pX > -1 && pY > -1) {
                EquipSlot slotType = chooseAttachPoint((MetroItem) pItem);
                GameClient.getNetwork().getPacketHandler().getChannel().send(
                        new QuickUseValidateSwapPacket(pX, pY, slotType).setCallback(
                                reply -> {
                                    if (useDelay < 0) return;
                                    if (pItem instanceof WeaponBase) {
                                        suppressNextUse = true;
                                    }
                                    selectedItem = pItem;
                                    useTime = System.currentTimeMillis() + useDelay;
                                    FirstPersonHandler.pendingWeapon = slotType;
                                    FirstPersonHandler.pendingPos = new int[]{pX, pY};
                                    FirstPersonHandler.swapPending = true;
                                }
                        )
                );
            }
        }
    }

    /**
     * Variant that sends the caller's slot instead of calling chooseAttachPoint; a null pSlotType
     * is sent as is.
     */
    public void useAt(Item pItem, int pX, int pY, EquipSlot pSlotType) {
        if (pItem != null && isUsable(pItem)) {
            if (pItem instanceof AttachmentItem && GameClient.getInstance().player.getHeldItem() != null) {
                if (GameClient.getInstance().player.getHeldItem().attachments.getAttachmentsBySlot(AttachmentItem.PartType.cevik.toString()).isEmpty()) {
                    return;
                }
            }
            if (pX > -1 && pY > -1) {
                GameClient.getNetwork().getPacketHandler().getChannel().send(
                        new QuickUseValidateSwapPacket(pX, pY, pSlotType).setCallback(
                                reply -> {
                                    if (useDelay < 0) return;
                                    if (pItem instanceof WeaponBase) {
                                        suppressNextUse = true;
                                    }
                                    selectedItem = pItem;
                                    useTime = System.currentTimeMillis() + useDelay;
                                    FirstPersonHandler.pendingWeapon = pSlotType;
                                    FirstPersonHandler.pendingPos = new int[]{pX, pY};
                                    FirstPersonHandler.swapPending = true;
                                }
                        )
                );
            }
        }
    }

    /**
     * Slot preference by type: WeaponBase prefers ADD_WEAPON, else its first category; Weapon
     * takes BODY, then HEAD, then PNV, e.g. [HEAD, BODY] gives BODY; ChargedWeapon prefers
     * MELEE_WEAPON, else its first. An empty category list gives null.
     */
    public EquipSlot chooseAttachPoint(MetroItem pMachine) {
        if (pMachine instanceof WeaponBase) {
            List<EquipSlot> parsedCategories = (((WeaponBase)pMachine).getCategories());
            if (parsedCategories.isEmpty()){
                return null;
            }
            else if(parsedCategories.contains(ItemGrid2.EquipSlot.ADD_WEAPON)){
                return ItemGrid2.EquipSlot.ADD_WEAPON;
            }
            else return parsedCategories.get(0);
        } else if (pMachine instanceof Weapon){
            List<EquipSlot> parsedCategories = (((Weapon)pMachine).getCategories());
            if (parsedCategories.isEmpty()){
                return null;
            }
            else if(parsedCategories.contains(ItemGrid2.EquipSlot.BODY)){
                return ItemGrid2.EquipSlot.BODY;
            }
            else if(parsedCategories.contains(ItemGrid2.EquipSlot.HEAD)){
                return ItemGrid2.EquipSlot.HEAD;
            }
            else if(parsedCategories.contains(ItemGrid2.EquipSlot.PNV)){
                return ItemGrid2.EquipSlot.PNV;
            }
        }
        // A Weapon whose categories hold none of the three also reaches here, and then gets null
        // unless it is also a ChargedWeapon.
        if (pMachine instanceof ChargedWeapon) {
            List<EquipSlot> parsedCategories = ((ChargedWeapon) pMachine).getCategories();
            if (parsedCategories.isEmpty()) {
                return null;
            }
            else if(parsedCategories.contains(ItemGrid2.EquipSlot.MELEE_WEAPON)){
                return ItemGrid2.EquipSlot.MELEE_WEAPON;
            }
            else return parsedCategories.get(0);
        }
        return null;
    }

    /**
     * Accepts the types canUseItem accepts plus ItemProvider; null fails every instanceof and
     * gives false.
     */
    public boolean isUsable(Item pItem) {
        if (pItem instanceof ItemProvider) {
            return true;
        }
        if (pItem instanceof Weapon) {
            return true;
        }
        if (pItem instanceof WeaponBase) {
            return true;
        }
        if (pItem instanceof AttachmentItem) {
            return true;
        }
        if (pItem instanceof ChargedWeapon) {
            return true;
        }
        return false;
    }

    /**
     * Acts on selectedItem at grid position (pX, pY); pSlot is used unless null, but a Weapon
     * listing BODY, HEAD or PNV gets that slot regardless. Nothing is sent when no item is
     * selected or a coordinate is negative.
     */
    public void useSelected(int pX, int pY, EquipSlot pSlot) {
        if (selectedItem != null) {
            if(canUseItem(selectedItem)) {
                // Cleared before any early return below, so even an aborted use resets it.
                suppressNextUse = false;
                EquipSlot slotType = pSlot;

                if (selectedItem instanceof AttachmentItem && GameClient.getInstance().player.getHeldItem() != null) {
                    if(GameClient.getInstance().player.getHeldItem().attachments.getAttachmentsBySlot(AttachmentItem.PartType.cevik.toString()).isEmpty()){
                        return;
                    }
                }
                if (pX > -1 && pY > -1) {
                    MetroItem machine = (MetroItem) selectedItem;
                    if(slotType == null) {
                        slotType = chooseAttachPoint(machine);
                    }
                    if(machine instanceof Weapon){
                        List<EquipSlot> parsedCategories = ((Weapon)
                                machine ).getCategories();
                        // An empty category list aborts before any packet.
                        if (parsedCategories.isEmpty()){
                            return;
                        } else if (parsedCategories.contains(ItemGrid2.EquipSlot.BODY)) {
                            // With the armor slot open, incompatible armor is refused rather than
                            // sent; HEAD items are refused likewise when the gas-mask slot is open
                            // and hasGasMask is false.
                            if (MetrocraftMod.instance.getPlayerData().isArmorSlotOpen() && !MetrocraftMod.instance.getPlayerData().isArmorCompatible(machine)) {
                                return;
                            }
                            else slotType = ItemGrid2.EquipSlot.BODY;
                        } else if (parsedCategories.contains(ItemGrid2.EquipSlot.HEAD)) {
                            if(MetrocraftMod.instance.getPlayerData().isGasMaskSlotOpen() && !MetrocraftMod.instance.getPlayerData().hasGasMask()){
                                return;
                            }
                            else slotType = ItemGrid2.EquipSlot.HEAD;
                        } else if (parsedCategories.contains(ItemGrid2.EquipSlot.PNV)) {
                            slotType = ItemGrid2.EquipSlot.PNV;
                        }

                    }
                    // Attachments skip the slot logic: the held gun's first-person animations are
                    // reset, the attach packet is sent for the item's position, and the method
                    // returns.
                    if (machine instanceof AttachmentItem) {
                        if(GameClient.getInstance().player.getHeldItem() != null &&
                                GameClient.getInstance().player.getHeldItem().getItem() instanceof WeaponBase){
                            ((GunRenderer) StencilRegistry.findRenderer(
                                    GameClient.getInstance().player.getHeldItem(),
                                    ItemRenderable.DisplayType.FIRST_PERSON_MAP)).resetAnimations();
                        }

                        GameClient.getNetwork().getPacketHandler().getChannel().send(
                                new InventoryQuickAttachmentUsePacket(pX, pY).setCallback(
                                        reply -> {
                                            // Only a reply message equal to successful, ignoring
                                            // case, plays the click.
                                            if (reply.getString("message").equalsIgnoreCase("successful")) {
                                                Notifications.playSound(Sounds.ATTACHMENT_CLICK);
                                            }
                                        }
                                )
                        );

                        return;
                    }

                    if(slotType != null){
                        // slotType is reassigned above, so the lambda needs this final copy.
                        final EquipSlot finalSlot = slotType;
                        GameClient.getNetwork().getPacketHandler().getChannel().send(
                                new InventorySwapSlotsPacket(slotType, pX, pY).setCallback(
                                        reply -> {
                                            if (reply.getString("message").equalsIgnoreCase("successful")) {
                                                // Weapon items play the outfit sound; other items
                                                // also set player.inventory.currentItem to the
                                                // chosen slot's id.
                                                if(machine instanceof Weapon) Notifications.playSound(SoundEvent.OUTFIT_DRESS);
                                                else {
                                                    Notifications.playSound(Sounds.INV_LIGHT_WEAPON_PICK_DOWN);
                                                    GameClient.getInstance().player.inventory.currentItem = finalSlot.getSlotId();
                                                }
                                            }
                                        }
                                )
                        );
                    }

                }
            } else {
                // Items that cannot be used this way are used by the server at their found
                // position instead.
                if(MetrocraftMod.instance.getPlayerData().getInventory().canFit(new ItemStack(selectedItem))) {
                    // Placement uses the item's current position and is skipped when the item is
                    // not found.
                    int[] posArray = MetrocraftMod.instance.getPlayerData().getInventory().findPositionOf(selectedItem);
                    if (posArray != null) {
                        MetrocraftMod.instance.getNetworkHub().send(new PlaceItemAction(posArray[0], posArray[1], true));
                    }
                }
            }
        }
    }

    /**
     * Types that useSelected equips or attaches; null and any other type give false.
     */
    public boolean canUseItem(Item pItem){
        if (pItem instanceof WeaponBase) {
            return true;
        }
        if(pItem instanceof Weapon){
            return true;
        }
        if (pItem instanceof AttachmentItem) {
            return true;
        }
        if(pItem instanceof ChargedWeapon){
            return true;
        }
        return false;
    }

    /**
     * Builds a fresh list on each call, so callers may change it: medkits first, then radiation
     * remedies, then foods looked up by registry name.
     */
    public ArrayList<Item> getDefaultItems(){
        ArrayList<Item> quickBingings = new ArrayList<>();
        quickBingings.add(GunsMod.medkitLarge);
        quickBingings.add(GunsMod.medkitSmall);
        quickBingings.add(MetroItems.healRadiationBig);
        quickBingings.add(MetroItems.healRadiationMedium);
        quickBingings.add(MetroItems.healRadiationSmall);
        quickBingings.add(ItemRegistrar.get("mcmods", "salo"));
        quickBingings.add(ItemRegistrar.get("mcmods", "carcass"));
        quickBingings.add(ItemRegistrar.get("mcmods", "grilled_meat"));
        quickBingings.add(ItemRegistrar.get("mcmods", "jerky"));
        quickBingings.add(ItemRegistrar.get("mcmods", "condensed_milk"));
        quickBingings.add(ItemRegistrar.get("mcmods", "porridge"));
        quickBingings.add(ItemRegistrar.get("mcmods", "bread"));
        quickBingings.add(ItemRegistrar.get("mcmods", "raw_meat"));

        return quickBingings;
    }
}
