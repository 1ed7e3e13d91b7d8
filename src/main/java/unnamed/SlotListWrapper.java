/*
 * Adapts the SlotsState in the context to SlotListApi. Live entries are fetched from the state and
 * wrapped through Vec3Factory, and stored entry data can be turned back into a new entity at a
 * given position. setItem stores a creature's metadata. clearItems marks each live entry removed
 * and then replaces the list with a new empty one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SlotListWrapper extends ObjectWrapper implements SlotListApi {
    public SlotsState slots;

    public SlotListWrapper(final Context2 context2) {
        super(context2);
        this.slots = (SlotsState)context2.behavior;
    }

    @Override
    public int getKind() {
        return ElementTypes.SLOT_LIST;
    }

    @Override
    public Creature<?> getItem(final int item) {
        final EntityLiving entry = this.slots.getEntry(item);
        // An empty index returns null instead of a wrapper.
        if (entry == null) {
            return null;
        }
        return (Creature)Vec3Factory.getInstance().wrap(entry);
    }

    /**
     * Builds a new entity from stored data only when that data has an "id" key. Returns null
     * otherwise, or when the result is not an EntityLiving.
     */
    @Override
    public Creature<?> findItem(final int n, final int x, final int y, final int z, final Level2 level) {
        final DataComponent tag = this.slots.getEntryData(n);
        if (tag != null && tag.containsKey("id")) {
            final Entity entity = PlayerHolder.createEntity(tag, x, y, z, level.getHandle());
            if (!(entity instanceof EntityLiving)) {
                return null;
            }
            return (Creature)Vec3Factory.getInstance().wrap(entity);
        }
        else {
            return null;
        }
    }

    @Override
    public Creature<?> findItemAt(final int n, final Vector3 position, final Level2 level) {
        // Unpacks the vector's coordinates and defers to findItem, so both methods follow the same
        // rules.
        return this.findItem(n, position.getX(), position.getY(), position.getZ(), level);
    }

    @Override
    public void setItem(final int item, final Creature<?> creature) {
        final NbtWrapper nbt = creature.getNbt();
        // A creature without NBT is ignored, and the slot keeps its previous data.
        if (nbt == null) {
            return;
        }
        this.slots.setEntryData(item, nbt.getMetadata());
    }

    @Override
    public void clearItems() {
        final Iterator iterator = this.slots.entries.iterator();
        // Each entry is flagged removed before the list is dropped, so entities that lose their
        // list reference are also marked removed.
        while (iterator.hasNext()) {
            ((EntityLiving)iterator.next()).removed = true;
        }
        this.slots.entries = new ArrayList<>();
    }

    @Override
    public Creature<?>[] getAllItems() {
        final List entries = this.slots.getEntries();
        final List list = new ArrayList<>();
        // Wraps the entries in the order getEntries returns them.
        for (final EntityLiving entity2 : (List<EntityLiving>)entries) {
            list.add((Creature)Vec3Factory.getInstance().wrap(entity2));
        }
        return (Creature<?>[])list.toArray(new Creature[0]);
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return this.slots.isEmpty();
    }

    @Override
    public boolean containsName(final ServerPlayerView<EntityPlayerMP> animal) {
        // Passes on only the player's name, so matching is by name alone.
        return this.slots.containsName(animal.getName());
    }
}
