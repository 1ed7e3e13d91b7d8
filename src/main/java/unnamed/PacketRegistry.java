/*
 * Assigns integer ids to packet instances in two phases: register collects packets under group
 * names, and registerAll sorts the groups by name, numbers every packet in that order and fills
 * both lookup maps. Because the order of groups no longer matters after sorting but the order
 * within a group does, both sides of a connection get matching ids only if they register the same
 * packets in each group in the same sequence.
 */
package unnamed;

import gnu.trove.TCollections;
import gnu.trove.map.TIntObjectMap;
import gnu.trove.map.TObjectIntMap;
import gnu.trove.map.hash.TIntObjectHashMap;
import gnu.trove.map.hash.TObjectIntHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PacketRegistry
{
    /**
     * Starts at 0 and is never reset, so a later registerAll continues numbering after the last
     * id.
     */
    private int nextId;
    private final TIntObjectMap<PacketDataWriter> idToPacket = TCollections.synchronizedMap(new TIntObjectHashMap());
    private final TObjectIntMap<Class<? extends PacketDataWriter>> packetToId = TCollections.synchronizedMap(new TObjectIntHashMap<>());
    private final List<PacketGroup> groups = new ArrayList<>();

    public void register(String name, PacketDataWriter... packets)
    {
        for(PacketDataWriter packet : packets) register(name, packet);
    }

    public void register(String name, PacketDataWriter packet)
    {
        PacketGroup group = findGroup(name);
        if (group == null)
        {
            groups.add(group = new PacketGroup(name));
        }
        group.packets.add(packet);
    }

    public void registerAll()
    {
        // Example: group b holding X and group a holding Y then Z yield Y=0, Z=1, X=2; names sort
        // case-sensitively by String.compareTo.
        Collections.sort(this.groups);
        Iterator iterator = groups.iterator();

        while(iterator.hasNext())
        {
            PacketGroup group = (PacketGroup) iterator.next();
            Iterator packetIterator = group.packets.iterator();
            while(packetIterator.hasNext())
            {
                PacketDataWriter packet = (PacketDataWriter)packetIterator.next();
                addPacket(packet);
            }
        }
        // Clearing lets a later registerAll number only the packets registered since.
        groups.clear();
    }

    private PacketGroup findGroup(String name1)
    {
        Iterator iterator = groups.iterator();

        PacketGroup group;

        // The hasNext test comes first, so an empty list or no match returns null.
        do {
            if(!iterator.hasNext()) return null;
            group = (PacketGroup)iterator.next();
        } while(!group.name.equals(name1));
        return group;
    }

    private void addPacket(PacketDataWriter packet)
    {
        int id = allocateId();
        idToPacket.put(id, packet);
        // Registering the same class twice leaves both ids in idToPacket but only the later one in
        // packetToId.
        packetToId.put(packet.getClass(), id);
        logRegistration(packet, id);
    }

    private void logRegistration(PacketDataWriter packet, int id)
    {
        if (CommonUtil.dedicatedServer)
        {
            System.out.println("registered a " + packet.getClass().getName() + " with id " + id);
        }
    }

    private int allocateId()
    {
        return nextId++;
    }

    public TIntObjectMap<PacketDataWriter> getIdToPacket()
    {
        return idToPacket;
    }

    public TObjectIntMap<Class<? extends PacketDataWriter>> getPacketToId()
    {
        return packetToId;
    }

    private static class PacketGroup implements Comparable
    {
        private final String name;
        private final List<PacketDataWriter> packets = new ArrayList<>();

        private PacketGroup(String name) {
            this.name = name;
        }

        public List<PacketDataWriter> getPackets()
        {
            return packets;
        }

        public String getName()
        {
            return name;
        }

        public int compareByName(PacketGroup obj)
        {
            return name.compareTo(obj.name);
        }


        public int compareTo(Object obj)
        {
            return compareByName((PacketGroup)obj);
        }
    }
}
