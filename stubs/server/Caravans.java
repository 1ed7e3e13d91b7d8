package server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Blocks;
import unnamed.CaravanEntity;
import unnamed.ChannelPacket;
import unnamed.ConfigureEntityHandler;
import unnamed.DataComponent;
import unnamed.EntityMetadataPacket;
import unnamed.Faction;
import unnamed.GunsMod;
import unnamed.IntPacket2;
import unnamed.IntPacket3;
import unnamed.Item;
import unnamed.ItemGrid2;
import unnamed.ItemGridFactory;
import unnamed.ItemStack;
import unnamed.MatrixEntity;
import unnamed.MetroItems;
import unnamed.PacketIO;
import unnamed.PlayerInfoHandler;
import unnamed.ServerMessagePacket2;
import unnamed.ToolSelectHandler;

/**
 * The stand-in server's caravan (part of the stand-in, see {@link GameServer}): its cargo box (the
 * action mod's "EntityKaravan", MatrixEntity) stands three blocks ahead of the spawn, its escort
 * (the "EntityFakePlayer" of customnpcs, CaravanEntity, a neutral without escort of its own) beside
 * it. The interaction key on the closed box asks whether a raid may start (IntPacket2: 0 starts it,
 * 1 when the box is open, 2 refused while the player's raid cooldown of thirty seconds runs); the
 * raid held to its end (IntPacket3) opens the box with its cargo for everyone (watched values 28,
 * the count of its stacks, and 29, open), sets the raider's cooldown on every client
 * (ConfigureEntityHandler) and opens the cargo screen (ToolSelectHandler, then the bag and the
 * cargo). The HUD's cargo slider (PlayerInfoHandler) shows the share of the cargo taken; an emptied
 * box closes with the caravan's next load.
 */
final class Caravans {
    private static final String NAME = "Караван";
    /** The raider's cooldown, as the client counts it (ConfigureEntityHandler): thirty seconds. */
    private static final long COOLDOWN_TICKS = 30 * 20;
    private static final int GRID_WIDTH = 8;
    private static final int GRID_HEIGHT = 4;

    private final ScreenRequests screens;
    private final int boxId;
    private final int escortId;
    private ItemGrid2 cargo;
    private int load;
    private boolean open;
    /** Who started a raid (the box's id), and when each player's cooldown ends (server ticks). */
    private final Map<String, Integer> raids = new ConcurrentHashMap<>();
    private final Map<String, Long> cooldowns = new ConcurrentHashMap<>();

    Caravans(ScreenRequests screens) {
        this.screens = screens;
        this.boxId = screens.nextEntityId();
        this.escortId = screens.nextEntityId();
        this.cargo = load();
    }

    /** A caravan's load: rounds, an emergency kit and planks (what the game has registered). */
    private ItemGrid2 load() {
        ItemGrid2 grid = ItemGridFactory.create();
        grid.setSize(GRID_WIDTH, GRID_HEIGHT);
        Item[] items = {GunsMod.ammo545, MetroItems.emergencyKit, Item.getItemFromBlock(Blocks.PLANKS)};
        int[] counts = {60, 1, 16};
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                grid.put(0, 0, new ItemStack(items[i], counts[i]), true);
            }
        }
        this.load = grid.getItems().size();
        return grid;
    }

    void register(ModChannels channels) {
        channels.onHub(IntPacket2.class, request -> {
            int entityId = request.body.readInt();
            String name = request.player.getName();
            long left = this.cooldowns.getOrDefault(name, 0L) - this.screens.server.getTime();
            int answer = entityId != this.boxId ? 2 : this.open ? 1 : left > 0 ? 2 : 0;
            if (answer == 0) {
                this.raids.put(name, entityId);
            }
            request.reply(out -> out.writeInt(answer));
            if (entityId == this.boxId && !this.open && left > 0) {
                channels.sendHub(request.player, ServerMessagePacket2.class,
                        out -> out.writeUTF("Следующий взлом через " + (left + 19) / 20 + " с"));
            }
        });
        channels.onHub(IntPacket3.class, request -> {
            int entityId = request.body.readInt();
            if (entityId != this.boxId) {
                return;
            }
            if (!this.open && Integer.valueOf(entityId).equals(this.raids.remove(request.player.getName()))) {
                this.open = true;
                this.cooldowns.put(request.player.getName(), this.screens.server.getTime() + COOLDOWN_TICKS);
                for (ServerPlayer player : this.screens.server.getPlayers()) {
                    sendBox(player);
                    channels.sendHub(player, ConfigureEntityHandler.class, out -> out.writeInt(request.player.getEntityId()));
                }
            }
            if (this.open) {
                this.screens.containers.open(request.player, this.cargo);
                sendProgress(request.player);
                channels.sendHub(request.player, ToolSelectHandler.class, out -> out.writeInt(this.boxId));
                this.screens.sendBagAnd(request.player, this.cargo);
            }
        });
    }

    /** The box and its escort to a player who joins. */
    void joined(ServerPlayer player) {
        spawn(player, "action", 0, MatrixEntity.class.getName(), this.boxId, FlatArea.SPAWN_X + 0.5, ground(FlatArea.SPAWN_X, FlatArea.SPAWN_Z + 3), FlatArea.SPAWN_Z + 3.5);
        sendBox(player);
        spawn(player, "customnpcs", 78, CaravanEntity.class.getName(), this.escortId, FlatArea.SPAWN_X + 2.5, ground(FlatArea.SPAWN_X + 2, FlatArea.SPAWN_Z + 4), FlatArea.SPAWN_Z + 4.0);
        DataComponent escort = new DataComponent();
        escort.setInteger("15", Faction.NONE.ordinal());
        escort.setInteger("30", 0);
        player.send(metadata(this.escortId, escort));
    }

    /** The player took from a grid it has open: the slider shows the share taken; the emptied box closes with the next load. */
    void taken(ServerPlayer player, ItemGrid2 grid) throws IOException {
        if (grid != this.cargo || !this.open) {
            return;
        }
        sendProgress(player);
        if (grid.isEmpty()) {
            this.open = false;
            this.cargo = load();
        }
        for (ServerPlayer other : this.screens.server.getPlayers()) {
            sendBox(other);
        }
    }

    private void sendProgress(ServerPlayer player) throws IOException {
        int percent = (this.load - this.cargo.getItems().size()) * 100 / Math.max(this.load, 1);
        this.screens.server.getChannels().sendHub(player, PlayerInfoHandler.class, out -> {
            out.writeUTF(NAME);
            out.writeInt(percent);
        });
    }

    /** The box's watched values: the count of its stacks while open (0 closed), and its open state. */
    private void sendBox(ServerPlayer player) {
        DataComponent box = new DataComponent();
        box.setInteger("28", this.open ? this.cargo.getItems().size() : 0);
        box.setInteger("29", this.open ? 1 : 0);
        player.send(metadata(this.boxId, box));
    }

    private static EntityMetadataPacket metadata(int entityId, DataComponent values) {
        EntityMetadataPacket packet = new EntityMetadataPacket();
        packet.entityId = entityId;
        packet.metadata = values;
        return packet;
    }

    /** The top of the ground at the block's column. */
    private int ground(int x, int z) {
        return this.screens.server.getWorld().getWorld().getTopSolidOrLiquidBlock(x, z);
    }

    /** An entity of a mod, spawned as the mods' entity route does (entity_fix). */
    private static void spawn(ServerPlayer player, String modId, int modEntityId, String className, int entityId, double x, double y, double z) {
        ByteBuf spawn = Unpooled.buffer().writeByte(1);
        PacketIO.writeString(spawn, modId);
        spawn.writeInt(modEntityId);
        PacketIO.writeString(spawn, className);
        spawn.writeInt(entityId);
        spawn.writeDouble(x).writeDouble(y).writeDouble(z);
        spawn.writeFloat(0.0F).writeFloat(0.0F);
        player.send(new ChannelPacket(spawn, "entity_fix"));
    }
}
