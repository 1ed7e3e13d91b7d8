/*
 * Enumerates item tags, from weapon classes to gas mask options and the PERSONAL and NOT_DROPPED
 * restrictions, each with a display label. The static helpers keep per-stack state in a
 * "metrocraft" sub-compound of the stack's tag: "personalFor" holds the owner's name and "donate"
 * marks donated stacks. Binding, ownership and drop checks read the owner through getOwnerName,
 * and the restriction checks read the tags a MetroItem declares.
 */
package unnamed;

import java.util.List;

import ru.cazmusw.GameClient;

public enum ItemBinding2 {

	PISTOL("Пистолет"),
	REVOLVER("Револьвер"),
	SMG("Пистолет-пулемет"),
	AUTOMATIC("Автоматическое"),
	RIFLE("Винтовка"),
	CARBINE("Карабин"),
	SNIPER("Снайперское"),
	SHOTGUN("Дробовик"),
	MACHINE_GUN("Пулемет"),
	MELEE("Ближний бой"),
	GASMASK_ALLOWED("Противогаз доступен"),
	GASMASK_INTEGRATED("Противогаз встроен"),
	RAD_WATER("СЗД"),
	NOT_DROPPED("Невыпадающий"),
	PERSONAL("Персональный");

	/**
	 * Key of the sub-compound that every helper here reads and writes.
	 */
	private static final String TAG_KEY = "metrocraft";

	private final String label;

	ItemBinding2(String label)
	{
		this.label = label;
	}

	public String getLabel()
	{
		return label;
	}

	public static void bindIfUnbound(ItemStack stack, Player player) {
		if (stack == null) return;
		if (player == null) return;

		// Binding happens only while no owner is recorded, so the first owner stays.
		if (!isBound(stack)) bindTo(stack, player);
	}

	public static void bindTo(ItemStack stack, Player player) {
		if (stack == null) return;
		if (player == null) return;
		
		// The tag and sub-compound are created on demand, so a fresh stack can be bound.
		if (stack.getTagCompound() == null) stack.setTagCompound(new DataComponent());

		DataComponent data = stack.getTagCompound().getCompound(TAG_KEY);
		if (data == null) stack.getTagCompound().setTag(TAG_KEY, data = new DataComponent());
		data.setString("personalFor", player.getName());
		// Putting the sub-compound back under TAG_KEY leaves the stack's tag holding the updated
		// data.
		stack.getTagCompound().setTag(TAG_KEY, data);
	}

	public static void bind(ItemStack stack, PlayerEntity2 player) {
		if (stack == null) return;
		if (player == null) return;

		if (!isBound(stack)) bindToPlayer(stack, player);
	}

	/**
	 * Binds a personal item to the local player; other items are left as they are.
	 */
	public static void bind(ItemStack stack) {
		if (canPersonalize(stack)) bind(stack, GameClient.player);
	}

	public static void bindToPlayer(ItemStack stack, PlayerEntity2 player) {
		if (stack == null) return;
		if (player == null) return;

		// prepare guarantees the tag and sub-compound exist before the owner name is written.
		prepare(stack);
		DataComponent data = stack.getTagCompound().getCompound(TAG_KEY);
		data.setString("personalFor", player.getName());
		stack.getTagCompound().setTag(TAG_KEY, data);
	}

	/**
	 * Makes sure the stack carries the tag and its sub-compound.
	 */
	public static void prepare(ItemStack stack) {
		if (stack == null) return;
		if (stack.getTagCompound() == null) stack.setTagCompound(new DataComponent());
		if (!stack.getTagCompound().hasKey(TAG_KEY)) stack.getTagCompound().setTag(TAG_KEY, new DataComponent());
	}

	public static void init(ItemStack stack) {
		prepare(stack);
	}

	public static boolean isPersonalized(ItemStack stack) {
		return isBound(stack);
	}

	public static boolean isPersonal(ItemStack stack) {
		return isBound(stack);
	}

	/**
	 * True for a stack whose item carries the PERSONAL tag.
	 */
	public static boolean canPersonalize(ItemStack stack) {
		return stack != null && stack.getItem() instanceof MetroItem && ((MetroItem) stack.getItem()).getTags().contains(PERSONAL);
	}

	public static boolean isBindable(ItemStack stack) {
		return canPersonalize(stack);
	}

	public static boolean isBindingLocked(ItemStack stack) {
		// True for any stack isUnclaimed rejects, including an unbound item that merely carries
		// PERSONAL or NOT_DROPPED.
		return !isUnclaimed(stack);
	}

	public static boolean canDrop(ItemStack stack) {
		return isUnclaimed(stack);
	}

	public static boolean isUsable(ItemStack stack) {
		return isUnclaimed(stack);
	}

	/**
	 * Donated stacks cannot be bartered.
	 */
	public static boolean isBarterBlocked(ItemStack stack) {
		return isDonate(stack);
	}

	public static boolean isNonBarterable(ItemStack stack) {
		return isDonate(stack);
	}

	public static void setDonate(ItemStack stack) {
		if (stack == null) return;
		if (stack.getTagCompound() == null) stack.setTagCompound(new DataComponent());
		DataComponent data = stack.getTagCompound().getCompound(TAG_KEY);
		if (data == null) stack.getTagCompound().setTag(TAG_KEY, data = new DataComponent());
		data.setBoolean("donate", true);
		stack.getTagCompound().setTag(TAG_KEY, data);
	}

	public static boolean isDonate(ItemStack stack) {
		if (stack == null) return false;
		if (stack.getTagCompound() == null) return false;
		DataComponent data = stack.getTagCompound().getCompound(TAG_KEY);
		if (data == null) return false;
		return data.getBoolean("donate");
	}

	public static boolean isBound(ItemStack stack)
	{
		String name = getOwnerName(stack);
		// An empty owner name counts as unbound, as does a stack with no tag.
		return name != null && !name.equals("");
	}

	public static boolean isWeaponOrAttachment(ItemStack stack)
	{
		if (stack == null) return false;
		if (stack.getItem() == null) return false;
		Item item = stack.getItem();
		return item instanceof MeleeItem || item instanceof Weapon || item instanceof GunItem || item instanceof AttachmentItem;
	}

	public static String getOwnerName(ItemStack stack)
	{
		if (stack == null) return null;
		if (stack.getTagCompound() == null) return null;
		DataComponent data = stack.getTagCompound().getCompound(TAG_KEY);
		if (data == null) return null;
		// Returns null when the tag or sub-compound is absent, and the empty string when getString
		// gives null, so callers must handle both.
		return data.getString("personalFor") != null ? data.getString("personalFor") : "";
	}

	public static boolean isUnclaimed(ItemStack stack) {
		if (stack != null && stack.getItem() instanceof MetroItem) {
			MetroItem item = (MetroItem) stack.getItem();
			// For a MetroItem a restricted tag blocks the stack even without an owner: an unbound
			// PERSONAL item gives false, so canDrop and isUsable give false too. Null and other
			// item classes count as unclaimed.
			return !hasRestrictedTag(item.getTags()) && (getOwnerName(stack) == null || getOwnerName(stack).isEmpty());
		} else return true;
	}

	public static boolean isTradable(ItemBinding2 binding) {
		// PERSONAL and NOT_DROPPED are the two bindings that are neither tradable nor droppable;
		// every other value gives true.
		return binding != PERSONAL && binding != NOT_DROPPED;
	}

	public static boolean isDroppable(ItemBinding2 binding) {
		return binding != PERSONAL && binding != NOT_DROPPED;
	}

	/** Whether the stack drops when its holder dies: true unless its item is tagged NOT_DROPPED. */
	public static boolean isDroppable(ItemStack stack) {
		// Unlike isDroppable(ItemBinding2), a PERSONAL tag alone does not stop the drop; null and
		// non-MetroItem stacks give true.
		return stack == null || !(stack.getItem() instanceof MetroItem) || !((MetroItem) stack.getItem()).getTags().contains(NOT_DROPPED);
	}

	public static boolean hasRestrictedTag(List<ItemBinding2> list) {
		return list.contains(NOT_DROPPED) || list.contains(PERSONAL);
	}

	public static String joinNames() {
		String out = "";
		// Each name gets a leading space, so the result starts " PISTOL REVOLVER" and ends "
		// PERSONAL".
		for (ItemBinding2 binding : ItemBinding2.values())
			out += " " + binding.name();

		return out;
	}
}
