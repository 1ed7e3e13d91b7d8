/*
 * Block entity placed by LootSpawnBlock: its NBT read and write defer to BlockEntity without
 * adding fields, getPerks returns null, every slot and player is accepted, and onUpdate does
 * nothing.
 */
package unnamed;

import javax.annotation.Nonnull;

public class LootSpawnTileEntity extends BlockEntity implements WeaponHooks {

    @Override
    public void readFromNBT(DataComponent nbt)
    {
        super.readFromNBT(nbt);
    }

    @Override
    public void writeToNBT(DataComponent nbt)
    {
        super.writeToNBT(nbt);
    }

    @Override
    public ItemGrid2 getPerks()
    {
        return null;
    }

    @Override
    public boolean acceptsItem(@Nonnull PlayerEntity2 player)
    {
        return true;
    }

    @Override
    public void onUpdate() {}

    @Override
    public boolean isValidSlot(int slot) {
        return true;
    }
}
