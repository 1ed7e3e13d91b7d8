/*
 * Tracks one effect on a living entity: its potion id, remaining ticks, amplifier, ambient and
 * splash flags, and the items that count as cures. Each tick counts the duration down, and the
 * effect is applied whenever the potion registered at that id reports that it is ready. The merge
 * method folds a second effect of the same id into this one. Every lookup indexes Potion.potions
 * by id, so the id must name a registered potion.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A PotionEffect holds the state of a potion effect on an entity. This includes
 * duration and amplifier.
 */
public class PotionEffect
{
	public int id;
	public int duration;
	public int amplifier;
	public boolean splash;
	public boolean ambient;
	public boolean showIcon;
	public List<ItemStack> curativeItems;

	public PotionEffect(int id, int duration)
	{
		this(id, duration, 0);
	}

	public PotionEffect(int id, int duration, int amplifier)
	{
		this(id, duration, amplifier, false);
	}

	public PotionEffect(int id, int duration, int amplifier, boolean ambient)
	{
		this.id = id;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		// Each new effect starts with its own list, holding one curative item.
		this.curativeItems = new ArrayList();
		this.curativeItems.add(new ItemStack(Items.milkBucket));
	}

	public PotionEffect(PotionEffect other)
	{
		this.id = other.id;
		this.duration = other.duration;
		this.amplifier = other.amplifier;
		this.curativeItems = other.curativeItems;
	}

	/**
	 * merges this PotionEffect with the specified one
	 */
	public void merge(PotionEffect other)
	{
		if (this.id != other.id) {
			System.err.println("This method should only be called for matching effects!");
		}

		// A higher amplifier wins outright and brings its own duration, even a shorter one:
		// amplifier 0 for 100 ticks merged with amplifier 1 for 50 gives amplifier 1 for 50. At
		// equal amplifiers the longer duration is kept. Only when neither value changes can a
		// non-ambient effect clear the ambient flag.
		if (other.amplifier > this.amplifier) {
			this.amplifier = other.amplifier;
			this.duration = other.duration;
		} else if (other.amplifier == this.amplifier && this.duration < other.duration) {
			this.duration = other.duration;
		} else if (!other.ambient && this.ambient) {
			this.ambient = other.ambient;
		}
	}

	/**
	 * Retrieves the ID of the potion effect.
	 */
	public int getId()
	{
		return this.id;
	}

	/**
	 * Returns the duration in ticks of the potion effect.
	 */
	public int getDuration()
	{
		return this.duration;
	}

	/**
	 * Returns the amplifier of the potion effect.
	 */
	public int getAmplifier()
	{
		return this.amplifier;
	}

	public void setSplash(boolean splash)
	{
		this.splash = splash;
	}

	/**
	 * Returns whether the potion is an ambient potion, or not.
	 */
	public boolean isAmbient()
	{
		return this.ambient;
	}

	/**
	 * Execute the potion's effect on the specified entity.
	 */
	public boolean tick(EntityLiving entity)
	{
		// Returns whether the effect is still running. Once the duration reaches 0, nothing is
		// applied or decremented and false comes back.
		if (this.duration > 0) {
			if (Potion.potions[this.id].isReady(this.duration, this.amplifier)) {
				this.applyEffect(entity);
			}

			this.decrementDuration();
		}

		return this.duration > 0;
	}

	/**
	 * Decrement the duration of this effect so the potion effect can run out
	 */
	public int decrementDuration()
	{
		return --this.duration;
	}

	public void applyEffect(EntityLiving entity)
	{
		if (this.duration > 0) {
			Potion.potions[this.id].performEffect(entity, this.amplifier);
		}
	}

	/**
	 * Returns the locale name of the current potion effect, as a String.
	 */
	public String getName()
	{
		return Potion.potions[this.id].getName();
	}

	@Override
	public int hashCode()
	{
		// Hashing by id alone stays consistent with equals, which also compares the id.
		return this.id;
	}

	@Override
	public String toString()
	{
		String s = "";

		String text;
		// Amplifier 0 shows no multiplier, while amplifier 1 shows as x 2. Bad effects are wrapped
		// in parentheses.
		if (this.getAmplifier() > 0) {
			text = this.getName() + " x " + (this.getAmplifier() + 1) + ", Duration: " + this.getDuration();
		} else {
			text = this.getName() + ", Duration: " + this.getDuration();
		}

		if (this.splash) {
			text = text + ", Splash: true";
		}

		return Potion.potions[this.id].isBadEffect() ? "(" + text + ")" : text;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof PotionEffect)) {
			return false;
		} else {
			PotionEffect potioneffect = (PotionEffect)obj;
			return this.id == potioneffect.id && this.amplifier == potioneffect.amplifier && this.duration == potioneffect.duration && this.splash == potioneffect.splash && this.ambient == potioneffect.ambient;
		}
	}

	public DataComponent writeTo(DataComponent tag)
	{
		// The id and amplifier are stored as bytes, so values above 127 come back negative.
		// Splash, the icon flag and the curative items are not saved.
		tag.putByte("Id", (byte)this.getId());
		tag.putByte("Amplifier", (byte)this.getAmplifier());
		tag.putInt("Duration", this.getDuration());
		tag.putBoolean("Ambient", this.isAmbient());
		return tag;
	}

	public static PotionEffect readFrom(DataComponent tag)
	{
		byte potionId = tag.getByte("Id");
		// An id outside the registry, or one with no potion registered, yields null, so callers
		// must check the result.
		if (potionId >= 0 && potionId < Potion.potions.length && Potion.potions[potionId] != null) {
			byte amplifier = tag.getByte("Amplifier");
			int duration = tag.getInt("Duration");
			boolean ambient = tag.getBoolean("Ambient");
			return new PotionEffect(potionId, duration, amplifier, ambient);
		}
		return null;
	}

	public void setShowIcon(boolean showIcon)
	{
		this.showIcon = showIcon;
	}

	public boolean isShowIcon()
	{
		return this.showIcon;
	}

	public List<ItemStack> getCurativeItems()
	{
		return this.curativeItems;
	}

	public boolean containsCurativeItem(ItemStack stack)
	{
		boolean flag = false;
		Iterator iterator = this.curativeItems.iterator();

		while (iterator.hasNext()) {
			ItemStack item = (ItemStack)iterator.next();

			// Matching uses isItemEqual rather than identity, and the scan stops at the first hit.
			if (item.isItemEqual(stack)) {
				flag = true;
				break;
			}
		}

		return flag;
	}

	public void setCurativeItems(List<ItemStack> items)
	{
		this.curativeItems = items;
	}

	public void addCurativeItem(ItemStack stack)
	{
		boolean flag = false;
		Iterator iterator = this.curativeItems.iterator();

		while (iterator.hasNext()) {
			ItemStack item = (ItemStack)iterator.next();

			if (item.isItemEqual(stack)) {
				flag = true;
				break;
			}
		}

		// The stack is added only if no equal item is already listed, which keeps the list free of
		// duplicates under isItemEqual.
		if (!flag) {
			this.curativeItems.add(stack);
		}
	}
}
