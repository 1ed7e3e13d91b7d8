package server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ChannelPacket;
import unnamed.DataComponent;
import unnamed.HorseRenderState;
import unnamed.IncomingType;
import unnamed.NBTTagList;
import unnamed.NbtString;
import unnamed.Packet2;
import unnamed.PacketIO;
import unnamed.UseEntityPacket;

/**
 * The stand-in server's people (see {@link ScreenRequests}): persons who are not players, standing
 * in a row in the save zone ahead of the spawn, one for each service that a person offers (trader,
 * storage keeper, post, barter, guide, clan trader) and two who give quests. Each reaches a
 * player who joins as the spawn of a mod entity by class name (as a left player's body does), then
 * its data (name, skin, quests, role) on the side protocol, which the client's PersonData reads.
 * A person's use (the interaction key or the use key on it, as the client sends it) is answered in
 * {@link #use}, by the person's role.
 */
final class People {
    /** The roles of the people, as the client's PersonData names them. */
    static final String TRADER = "trader";
    static final String STORAGE = "storage";
    static final String POST = "post";
    static final String BARTER = "barter";
    static final String GUIDE = "guide";
    static final String CLAN_TRADER = "clanTrader";

    private final ScreenRequests screens;
    /** The people by entity id, in the order they stand. */
    private final Map<Integer, Person> people = new ConcurrentHashMap<>();
    private final List<Person> row = new ArrayList<>();

    /** A person of the world. */
    static final class Person {
        final int entityId;
        final String name;
        /** One of the roles above, or "" for a person who only talks. */
        final String role;
        /** The skin, a resource location. */
        final String texture;
        final double x;
        final double y;
        final double z;
        /** The quests it offers, by id, and their kinds as the client names them. */
        final List<Integer> questIds = new ArrayList<>();
        final List<String> questTypes = new ArrayList<>();

        Person(int entityId, String name, String role, String texture, double x, double y, double z) {
            this.entityId = entityId;
            this.name = name;
            this.role = role;
            this.texture = texture;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    People(ScreenRequests screens) {
        this.screens = screens;
        // A row across the save zone, four blocks into it, facing the spawn.
        String[][] people = {
            {"Торговец Семён", TRADER, "trader"},
            {"Кладовщик Михалыч", STORAGE, "storage"},
            {"Почтальон Лида", POST, "post"},
            {"Меняла Гоша", BARTER, "barter"},
            {"Проводник Артём", GUIDE, "guide"},
            {"Интендант клана", CLAN_TRADER, "clan"},
            {"Сталкер Хан", "", "khan"},
            {"Дозорный Лёха", "", "guard"},
        };
        for (int i = 0; i < people.length; i++) {
            Person person = new Person(screens.nextEntityId(), people[i][0], people[i][1],
                    "metro:textures/entity/people/" + people[i][2] + ".png",
                    FlatArea.SPAWN_X - 7 + 2 * i + 0.5D, FlatArea.SURFACE, FlatArea.SPAWN_Z + 12 + 0.5D);
            this.people.put(person.entityId, person);
            this.row.add(person);
        }
    }

    /** Another person, standing where it is put (the clan war's guides, Travel). */
    void add(String name, String role, String texture, double x, double y, double z) {
        Person person = new Person(this.screens.nextEntityId(), name, role, texture, x, y, z);
        this.people.put(person.entityId, person);
        this.row.add(person);
    }

    /** The people in the order they stand. */
    List<Person> all() {
        return Collections.unmodifiableList(this.row);
    }

    /** The person with the entity id, or null. */
    Person get(int entityId) {
        return this.people.get(entityId);
    }

    /** The people, to a player who joins: each spawned, then its data. */
    void joined(ServerPlayer player) {
        for (Person person : this.row) {
            ByteBuf spawn = Unpooled.buffer().writeByte(1);
            PacketIO.writeString(spawn, "customnpcs");
            spawn.writeInt(0);
            PacketIO.writeString(spawn, HorseRenderState.class.getName());
            spawn.writeInt(person.entityId);
            spawn.writeDouble(person.x).writeDouble(person.y).writeDouble(person.z);
            // Facing north, towards the spawn.
            spawn.writeFloat(180.0F).writeFloat(0.0F);
            player.send(new ChannelPacket(spawn, "entity_fix"));
            ByteBuf data = Unpooled.buffer().writeInt(person.entityId);
            PacketIO.writeData(data, data(person));
            send(player, IncomingType.Person, data);
        }
    }

    /** The person's data as the client's PersonData reads it. */
    private static DataComponent data(Person person) {
        DataComponent data = new DataComponent();
        data.setString("Name", person.name);
        data.setInteger("SkinType", 0);
        data.setString("Texture", person.texture);
        data.setFloat("Scale", 1.0F);
        data.setString("Role", person.role);
        NBTTagList types = new NBTTagList();
        for (String type : person.questTypes) {
            types.appendTag(new NbtString(type));
        }
        data.setTag("QuestTypes", types);
        data.setIntArray("QuestIds", person.questIds.stream().mapToInt(Integer::intValue).toArray());
        return data;
    }

    /** Sends a payload of the side protocol: its kind, no debug name, then the body. */
    static void send(ServerPlayer player, IncomingType type, ByteBuf body) {
        ByteBuf payload = Unpooled.buffer().writeInt(type.ordinal()).writeBoolean(false);
        player.send(new ChannelPacket(payload.writeBytes(body), "igscorep"));
    }

    /** A play packet of the player: the use of a person (F sends it as an attack, the use key as an interaction). */
    void used(ServerPlayer player, Packet2 packet) throws IOException {
        if (packet instanceof UseEntityPacket && this.people.containsKey(((UseEntityPacket) packet).entityId)) {
            use(player, this.people.get(((UseEntityPacket) packet).entityId));
        }
    }

    /**
     * The one place where a person's use is answered, by the person's role: the services of the
     * roles (trade, storage, post, barter, guide, clan trader) add their cases here; a person
     * without a case of its own talks.
     */
    void use(ServerPlayer player, Person person) throws IOException {
        switch (person.role) {
            case GUIDE:
                this.screens.travel.guide(player);
                break;
            case CLAN_TRADER:
                this.screens.clanTrader.open(player);
                break;
            default:
                talk(player, person);
        }
    }

    /** The person's dialog to the player. */
    void talk(ServerPlayer player, Person person) throws IOException {
        GameServer.log(player.getName() + " talks to " + person.name);
    }
}
