/*
 * Holds a category's id, title and transport points keyed by id, saving the points as a list of
 * tags and rebuilding the map from that list.
 */
package unnamed;

import java.util.HashMap;

/**
 * A category with its transport points by id.
 */
public class TransportCategory implements Category {
    public int id = -1;
    public String name = "";
    public HashMap<Integer, Transport> transports = new HashMap<>();

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void readNbt(DataComponent compound) {
        this.id = compound.getInteger("CategoryId");
        this.name = compound.getString("CategoryTitle");
        // A fresh map replaces the old one, so points missing from the tag are dropped.
        HashMap<Integer, Transport> points = new HashMap<>();
        NBTTagList list = compound.getTagList("CategoryLocations", 10);
        for (int i = 0; i < list.size(); ++i) {
            Transport transport = new Transport();
            transport.readNbt(list.getCompound(i));
            transport.category = this;
            // Keyed by the id read from the tag, so when two points share an id only the later one
            // is kept.
            points.put(transport.id, transport);
        }
        this.transports = points;
    }

    public void writeNbt(DataComponent compound) {
        compound.setInteger("CategoryId", this.id);
        compound.setString("CategoryTitle", this.name);
        NBTTagList list = new NBTTagList();
        // HashMap order is not fixed, so the saved list may come out in a different order than it
        // was read.
        for (Transport transport : this.transports.values()) {
            list.add(transport.writeNbt(new DataComponent()));
        }
        compound.setTag("CategoryLocations", list);
    }
}
