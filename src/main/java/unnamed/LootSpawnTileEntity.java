package unnamed;

import javax.annotation.Nonnull;

/**
 * Loot box tile entity whose slots accept any item from any player.
 */
public class LootSpawnTileEntity extends UA implements WeaponHooks {

    @Override
    public void c(Qj nbt)
    {
        super.c(nbt);
    }

    @Override
    public void d(Qj nbt)
    {
        super.d(nbt);
    }

    @Override
    public ItemGrid2 getPerks()
    {
        // Returns null, so callers must handle a box with no perks.
        return null;
    }

    @Override
    public boolean acceptsItem(@Nonnull Ny player)
    {
        return true;
    }

    @Override
    public void onUpdate() {}

    @Override
    public boolean isValidSlot(int slot) {
        // Every slot index is accepted, with no range check here.
        return true;
    }
}
