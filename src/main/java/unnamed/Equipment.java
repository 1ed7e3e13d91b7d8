/*
 * An item that holds one attribute modifier per attribute, replaced on each put, and a list of
 * equipment slots it can occupy, which acceptsSlot and acceptsSlotId read from the held weapon.
 */
package unnamed;

import unnamed.ItemGrid2.EquipSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Equipment extends MetroItem implements StatHolder, HasCategories
{
    public final Map<Attribute, AttributeModifier> modifiers = new HashMap<>();
    private final List<EquipSlot> parts = new ArrayList<>();

    public Equipment(String name)
    {
        super(name);
    }

    @Override
    public boolean acceptsSlot(ItemStack heldItemStack, int equipSlot, Entity owner)
    {
        if (heldItemStack.getItem() instanceof Weapon belt)
        {
            // The held weapon needs at least one slot or get(0) throws; a first slot id of 3
            // matches equipSlot 36.
            return 39 - belt.getCategories().get(0).getSlotId() == equipSlot;
        } else
            return false;
    }

    public boolean acceptsSlotId(ItemStack heldItemStack, int equipSlot, Entity owner, int index)
    {
        if (heldItemStack.getItem() instanceof Weapon belt)
        {
            // Matches against index only; equipSlot and owner are ignored.
            return belt.getCategories().get(0).getSlotId() == index;
        } else
            return false;
    }

    public Map<Attribute, AttributeModifier> getStatMap()
    {
        return modifiers;
    }

    @Override
    public List<EquipSlot> getCategories()
    {
        return parts;
    }

    public void addPart(EquipSlot part)
    {
        parts.add(part);
    }
}
