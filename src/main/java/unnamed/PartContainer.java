package unnamed;

import java.util.Collection;

/**
 * The parts placed in one block, saved with its tile entity and sent to clients with it.
 */
public interface PartContainer {
    Collection<Part> getParts();

    void addPart(Part part);

    void readFromNBT(DataComponent data);

    void writeToNBT(DataComponent data);

    /**
     * The packet form is an NbtTag, kept apart from the DataComponent save form.
     */
    NbtTag writePacketData();

    void readPacketData(NbtTag data, int flags);

    /** Sends the parts to the clients again after a change. */
    void refresh();
}
