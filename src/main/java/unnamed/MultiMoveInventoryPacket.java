/*
 * Round-trip packet that sends a batch of item grid positions to move between inventories and
 * reads back a single success flag, which getValue exposes. writeTo emits the two inventory flags,
 * the slot as a short, a count, and then an x/y int pair for each position. readFrom consumes only
 * the one boolean reply.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.util.Collection;

import javax.annotation.Nullable;

public class MultiMoveInventoryPacket implements PacketValue {

    /**
     * Each array needs at least two elements, because indices 0 and 1 are written.
     */
    private Collection<int[]> itemPositions;

    private boolean fromMyInventory;

    private boolean toMyInventory;

    /**
     * Set by readFrom from the reply, and false until then.
     */
    private boolean success;

    /**
     * Written with writeShort, so only the low 16 bits reach the wire. For example, 70000 arrives
     * as 4464.
     */
    private int slot;

    public MultiMoveInventoryPacket(int slot, boolean fromMyInventory, boolean toMyInventory,
                                    Collection<int[]> itemPositions) {
        this.itemPositions = itemPositions;
        this.fromMyInventory = fromMyInventory;
        this.toMyInventory = toMyInventory;
        this.slot = slot;
    }

    /**
     * Leaves itemPositions null, so setItemPositions must be called before writeTo.
     */
    public MultiMoveInventoryPacket() {
    }

    @Override
    public void writeTo(ByteBufOutputStream out) throws IOException {
        out.writeBoolean(fromMyInventory);
        out.writeBoolean(toMyInventory);
        out.writeShort(slot);
        // Example: two positions give 1+1+2+4+2*8 = 24 bytes.
        out.writeInt(itemPositions.size());
        for (int[] itemPosition : itemPositions) {
            out.writeInt(itemPosition[0]);
            out.writeInt(itemPosition[1]);
        }
    }

    @Override
    public void readFrom(PacketBuffer input) throws IOException {
        this.success = input.readBoolean();
    }

    /**
     * The primitive success is boxed, so the result is never null.
     */
    @Nullable
    public Boolean getSuccess() {
        return success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isFromMyInventory() {
        return fromMyInventory;
    }

    public boolean isToMyInventory() {
        return toMyInventory;
    }

    public Collection<int[]> getItemPositions() {
        return itemPositions;
    }

    public void setFromMyInventory(boolean fromMyInventory) {
        this.fromMyInventory = fromMyInventory;
    }

    public void setItemPositions(Collection<int[]> itemPositions) {
        this.itemPositions = itemPositions;
    }

    public void setToMyInventory(boolean toMyInventory) {
        this.toMyInventory = toMyInventory;
    }

    @Override
    public String toString() {
        return "PacketMatrixInventoryTransactionItemMultiMove{itemPositions=" + this.itemPositions + ", fromMyInventory=" + this.fromMyInventory + ", toMyInventory=" + this.toMyInventory + ", success=" + this.success + '}';
    }

    /**
     * Returns the boxed success flag, which is false before readFrom runs.
     */
    @Override
    @Nullable
    public Object getValue() {
        return getSuccess();
    }
}
