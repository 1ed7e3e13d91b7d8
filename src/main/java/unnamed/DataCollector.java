/*
 * Flattens an object's state into a list of values that PacketDataWriter.writeData then encodes.
 * Each helper adds a count and then the elements, and a null collection is recorded as a count of
 * 0, the same as an empty one.
 */
package unnamed;

import gnu.trove.TIntCollection;

import io.netty.buffer.ByteBufOutputStream;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

public interface DataCollector {

    void collectData(List<Object> objectList, ByteBufOutputStream stream);

    default void writeFooter(ByteBufOutputStream stream) { }

    default void collectNested(@Nullable Collection<? extends DataCollector> nestedLayers, List<Object> objectList, ByteBufOutputStream stream) {
        if (nestedLayers == null) {
            objectList.add(0);
            return;
        }
        objectList.add(nestedLayers.size());
        // Nested collectors append to the same list, so their values follow the count in order.
        // writeData calls writeFooter only on the outermost collector.
        nestedLayers.forEach(nl -> nl.collectData(objectList, stream));
    }

    default void collectSerializable(@Nullable Collection<? extends Serializable> collection, List<Object> objectList) {
        if (collection == null) {
            objectList.add(0);
            return;
        }
        objectList.add(collection.size());
        objectList.addAll(collection);
    }

    /**
     * intCollection must not be null. Trove's forEach stops when the procedure returns false, and
     * List.add returns true, so every int is appended, boxed to Integer.
     */
    default void collectInts(TIntCollection intCollection, List<Object> objectList) {
        objectList.add(intCollection.size());
        intCollection.forEach(objectList::add);
    }
}
