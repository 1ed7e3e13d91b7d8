/*
 * Client-side player state: a stat per Attribute with modifiers from timed and per-entity tick
 * effects, three item grids, a selected slot, a faction mode and a use cooldown. totalStat adds a
 * stat's base value to every matching modifier in both effect maps. setCurrentItem starts the
 * cooldown and plays use sounds, while tickCooldown counts it down and drops the current item at
 * zero. The mask checks read slots 0 and 1 of the GameClient player directly, not this object's
 * grids.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class PlayerData {

	/**
	 * Static, so it is shared by every PlayerData. setCurrentItem sets it to the same 140 or 60 it
	 * gives the cooldown.
	 */
	public static int timeLimit =60;
	/**
	 * The constructor fills this with one BoundedStat per Attribute, so statOf has an entry for
	 * every Attribute.
	 */
	private final Map<Attribute,BoundedStat> slots = Collections.synchronizedMap(new HashMap<Attribute,BoundedStat>());
	/**
	 * Keyed by equip slot, so putting modifiers for a slot replaces that slot's earlier list.
	 * Reads and writes lock on the map itself.
	 */
	private final Map<ItemGrid2.EquipSlot, List<AttributeModifier>> timedEffects = new HashMap<ItemGrid2.EquipSlot, List<AttributeModifier>>();
	/**
	 * Keyed by entity id. clearTickEffects empties it, and putTickEffects adds or replaces one
	 * id's list under the same lock.
	 */
	private final Map<Integer, List<AttributeModifier>> tickEffects = new HashMap<Integer, List<AttributeModifier>>();
	private final List<String> lines = new ArrayList<String>();
	private final Map<EffectType, TimedEffect2> tradeMap =  new HashMap<EffectType, TimedEffect2>();
	private final ItemGrid2 bagMain;
	private final ItemGrid2 bagSecond;
	private final ItemGrid2 bagThird;
	private ItemStack currentItem;

	/**
	 * Starts at -1, like maxSlot, until a setter is called.
	 */
	private int selectedSlot = -1;
	private int maxSlot = -1;
	public List<Integer> selectedIds;

	private int cooldown = 0;
	private Faction mode;

	public PlayerData() {
		this.mode = Faction.NONE;
		this.bagMain = ItemGridFactory.create();
		this.bagSecond = ItemGridFactory.create();
		this.bagThird = ItemGridFactory.create();
		this.selectedIds = new ArrayList<Integer>();
		for (Attribute slot : Attribute.values()) {
			this.slots.put(slot, new BoundedStat(slot));
		}
	}

	public int getSelected() {
		return this.selectedSlot;
	}

	public void setSelected(final int slot) {
		this.selectedSlot = slot;
	}

	public int getMaxSlot() {
		return this.maxSlot;
	}

	public void setMaxSlot(final int slot) {
		this.maxSlot = slot;
	}

	public Faction getMode() {
		return this.mode;
	}

	public void setMode(final Faction faction) {
		this.mode = faction;
	}

	public List<Integer> getSelectedIds() {
		return this.selectedIds;
	}

	public void setLines(final List<String> lines) {
		synchronized (this.lines) {
			this.lines.clear();
			this.lines.addAll(lines);
		}
	}

	/**
	 * When the slot has no stat yet, a new one is stored and still receives setValue and setMax,
	 * so both paths end with the given value and max.
	 */
	public void setStat(final Attribute slot, final double value, final double max) {
		BoundedStat stat = this.getStat(slot);
		if (stat == null) {
			this.slots.put(slot, stat = new BoundedStat(slot, value, max));
		}
		stat.setValue(value);
		stat.setMax(max);
	}

	public void putTimedEffects(final List<AttributeModifier> mods, final ItemGrid2.EquipSlot slot) {
		synchronized (this.timedEffects) {
			this.timedEffects.put(slot, mods);
		}
	}

	public void clearTickEffects() {
		synchronized (this.tickEffects) {
			this.tickEffects.clear();
		}
	}

	public void putTickEffects(final List<AttributeModifier> mods, final int entityId) {
		synchronized (this.tickEffects) {
			this.tickEffects.put(entityId, mods);
		}
	}

	/**
	 * Linear scan comparing keys by identity. It returns null when the slot has no entry, whereas
	 * statOf does a direct map lookup.
	 */
	public BoundedStat getStat(final Attribute slot) {
		for (Map.Entry<Attribute, BoundedStat> entry : this.slots.entrySet()) {
			if (entry.getKey() == slot) {
				return entry.getValue();
			}
		}
		return null;
	}

	/**
	 * Example: a base of 10, timed modifiers +2 and +3 for this attribute and a tick modifier of
	 * -1 give 14. A missing entry in slots makes getValue throw NullPointerException.
	 */
	public double totalStat(final @Nonnull Attribute slot) {
		return this.statOf(slot).getValue() + this.sumTimedEffects(slot) + this.sumTickEffects(slot);
	}

	public @Nonnull BoundedStat statOf(final @Nonnull Attribute slot) {
		return this.slots.get(slot);
	}

	/**
	 * Holds the map's lock, the one putTimedEffects uses, for the whole loop. Modifiers for other
	 * attributes are skipped, and an empty map gives 0.
	 */
	private double sumTimedEffects(final @Nonnull Attribute slot) {
		double sum = 0.0d;
		synchronized (this.timedEffects) {
			for (List<AttributeModifier> mod : this.timedEffects.values()) {
				for (AttributeModifier mod2 : mod) {
					if (mod2.getAttribute() == slot) {
						sum += mod2.getAmount();
					}
				}
			}
		}
		return sum;
	}

	/**
	 * The same summation over tickEffects, under the lock shared with clearTickEffects and
	 * putTickEffects.
	 */
	private double sumTickEffects(final @Nonnull Attribute slot) {
		double sum = 0.0d;
		synchronized (this.tickEffects) {
			for (List<AttributeModifier> mod : this.tickEffects.values()) {
				for (AttributeModifier mod2 : mod) {
					if (mod2.getAttribute() == slot) {
						sum += mod2.getAmount();
					}
				}
			}
		}
		return sum;
	}

	/**
	 * Each call lowers a positive cooldown by one. Once it is 0, the next call drops the current
	 * item. Example: after setCurrentItem sets 60, calls 1 to 60 count down and call 61 clears the
	 * item. The ItemProvider branch runs after that, so it only sees an item that is still
	 * current.
	 */
	public void tickCooldown() {
		if (this.cooldown > 0)
			--this.cooldown;
		else if (this.currentItem != null) {
			this.currentItem = null;
		}
		if (currentItem != null && currentItem.getItem() instanceof ItemProvider) {
			ItemProvider sharedItem = (ItemProvider)currentItem.getItem();
			sharedItem.removeItem(currentItem);
		}
	}

	public boolean isCooldownZero() {
		return this.cooldown == 0;
	}

	public ItemGrid2 getBagMain() {
		return bagMain;
	}

	/**
	 * Returns the same grid as getBagMain.
	 */
	public ItemGrid2 getInventory() {
		return bagMain;
	}

	public double getAttributeValue(final @Nonnull Attribute slot) {
		return this.totalStat(slot);
	}

	public ItemGrid2 getBagSecond() {
		return bagSecond;
	}

	public ItemGrid2 getBagThird() {
		return bagThird;
	}

	/**
	 *
	 * @return true if player have PersonalEquipment in first slot
	 *
	 */

	public boolean hasFilterInHand() {
		// An empty slot 0 gives false. Any PersonalEquipment item there gives true.
		return GameClient.getInstance().player.getSlotItem(0)!=null&&GameClient.getInstance().player.getSlotItem(0).getItem() instanceof PersonalEquipment;
	}

	/**
	 * True only when slot 1 holds a Weapon whose bindings include GASMASK_INTEGRATED. An empty
	 * slot or a non-Weapon item gives false.
	 */
	public boolean hasIntegratedMask() {
		ItemStack second = GameClient.getInstance().player.getSlotItem(1);
		if(second!=null){
			if(second.getItem() instanceof Weapon){
				return ((Weapon) second.getItem()).getBindings().contains(ItemBinding2.GASMASK_INTEGRATED);
			}
		}
		return false;
	}

	/**
	 * An empty slot 1 gives true and a non-Weapon item gives false. A Weapon gives the result of
	 * its GASMASK_ALLOWED binding check.
	 */
	public boolean hasAllowedMask() {
		ItemStack second = GameClient.getInstance().player.getSlotItem(1);
		if(second!=null){
			if(second.getItem() instanceof Weapon){
				return ((Weapon) second.getItem()).getBindings().contains(ItemBinding2.GASMASK_ALLOWED);
			}
			return false;
		}else{
			return true;
		}
	}

	public boolean hasSecondSlotItem() {
		return GameClient.getInstance().player.getSlotItem(1)!=null;
	}

	/**
	 * Checks a given item rather than slot 1. Null and non-Weapon items return false, since
	 * instanceof is false for null.
	 */
	public boolean isIntegratedMask(Item item) {

		if(item instanceof Weapon){
			return ((Weapon) item).getBindings().contains(ItemBinding2.GASMASK_INTEGRATED);
		}
		return false;
	}

	public boolean isAllowedMask(Item item) {
		if(item instanceof Weapon){
			return  ((Weapon) item).getBindings().contains(ItemBinding2.GASMASK_ALLOWED);
		}
		return false;
	}

	public Map<EffectType, TimedEffect2> getTradeMap() {
		return tradeMap;
	}

	// Second names the quick-use screen and QuickUseManager ask by for the mask rules:
	// the filter slot is open while a mask is worn in slot 0 or integrated in the armour of
	// slot 1; the gas mask slot is taken while slot 1 holds armour, which must then allow a mask.

	public boolean isArmorSlotOpen() {
		return this.hasFilterInHand();
	}

	public boolean isFilterSlotOpen() {
		return this.hasIntegratedMask();
	}

	public boolean isGasMaskSlotOpen() {
		return this.hasSecondSlotItem();
	}

	public boolean hasGasMask() {
		return this.hasAllowedMask();
	}

	public boolean isArmorCompatible(Item item) {
		return this.isAllowedMask(item);
	}

	/** The player's money, which this data keeps as the selected value. */
	public int getBalance() {
		return this.getSelected();
	}

	public int getCooldown() { return cooldown; }
	public ItemStack getCurrentItem() {
		return currentItem;
	}

	/**
	 * The checks are not exclusive. A FoodItem plays its use type and, not being fuel or an
	 * AbstractWeaponItem, also gets a cooldown of 60. An ActivatableFuelItem plays FILTER_USE only
	 * while a mask is in slot 0 or integrated in slot 1, and it leaves the cooldown unchanged. An
	 * AbstractWeaponItem gets 140 with the medkit sound. Null skips all of this and simply clears
	 * the item.
	 */
	public void setCurrentItem(ItemStack currentItem) {
		if(currentItem!=null){
			if(currentItem.getItem() instanceof FoodItem){
				Notifications.play(((FoodItem)currentItem.getItem()).getUseType());
			}
			if(currentItem.getItem() instanceof ActivatableFuelItem && (hasFilterInHand() || hasIntegratedMask()))
				Notifications.play(SoundEvent.FILTER_USE);

			if(currentItem.getItem() instanceof AbstractWeaponItem){
				Notifications.play(Sounds.MEDKIT_USE);
				cooldown = 140;
				timeLimit = 140;
			} else if(!(currentItem.getItem() instanceof ActivatableFuelItem)) {
				cooldown = 60;
				timeLimit = 60;
			}
		}
		// Stored only after the checks, so the mask checks above read the player's slots rather
		// than this field.
		this.currentItem = currentItem;
	}
}
