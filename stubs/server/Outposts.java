package server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Block2;
import unnamed.BoundingBox;
import unnamed.CreatureInfo;
import unnamed.CreatureSpawnerBlock;
import unnamed.DataComponent;
import unnamed.ItemGrid2;
import unnamed.ItemGridFactory;
import unnamed.ItemIO;
import unnamed.ItemStack;
import unnamed.NbtHelper;
import unnamed.OutpostBlocks;
import unnamed.OutpostControllerBlock;
import unnamed.OutpostControllerTileEntity;
import unnamed.OutpostData;
import unnamed.OutpostDifficulty;
import unnamed.OutpostEnemyType;
import unnamed.OutpostStatus;
import unnamed.Packet2;
import unnamed.PacketIO;
import unnamed.PacketType;
import unnamed.PlayerBlockPlacementPacket;
import unnamed.ThreeIntPacket2;
import unnamed.TileEntity;
import unnamed.TileEntityUpdatePacket;
import unnamed.Zone;
import unnamed.ZoneType2;

/**
 * The stand-in server's outposts (a part of the plain stand-in for the game's server): two
 * outposts beside the spawn, each a zone (the chunk east and the chunk west of the spawn's) on
 * whose ground stand its reward chest, its controller and two creature spawners, the game's own
 * tiles (OutpostData, OutpostControllerTileEntity, CreatureInfo) kept here. A player who joins is
 * sent each outpost (its possible loot and rewards, the start kit's first stacks; its state, title, chest
 * and marker position), the tiles' data (the chest holds a reward for each player), and, walking
 * into an outpost's zone, that outpost's rewards. The chest opens with its rewards (as the loot
 * chest, {@link ScreenContainers}), and taking all out of it rolls the outpost's casino reward; the
 * controller and a spawner open their editors, whose values (OUTPOST_SET_*) are set on the tile,
 * whose data then goes back to the players.
 */
final class Outposts {
    /** The outposts' zones; an outpost's index here is its id less one. */
    static final Zone[] ZONES = {
            new Zone("Аванпост «Депо»", 0, BoundingBox.create(16, 0, 0, 32, 256, 16), ZoneType2.OUTPOST),
            new Zone("Аванпост «Склад»", 0, BoundingBox.create(-16, 0, 0, 0, 256, 16), ZoneType2.OUTPOST)};
    private static final OutpostStatus[] STATUS = {OutpostStatus.CLEARED, OutpostStatus.IN_PROGRESS};
    private static final OutpostDifficulty[] DIFFICULTY = {OutpostDifficulty.EASY, OutpostDifficulty.HARD};
    /** The time until a cleared outpost comes back, and how long a fight lasts. */
    private static final long RESPAWN_MILLIS = 20 * 60 * 1000L;
    /** The reward percent an outpost's fight has reached. */
    private static final float REWARD_PERCENT = 60F;
    private static final int REWARD_STACKS = 6;

    private final ScreenRequests screens;
    private final List<TileEntity> tiles = new ArrayList<>();
    private final OutpostData[] chests = new OutpostData[ZONES.length];
    private final ItemGrid2[] rewards = new ItemGrid2[ZONES.length];
    /** The outpost each player stands in (-1: none). */
    private final Map<String, Integer> inside = new ConcurrentHashMap<>();
    private final long started = System.currentTimeMillis();
    private final Random random = new Random();

    Outposts(ScreenRequests screens) {
        this.screens = screens;
    }

    void register(ModChannels channels) {
        for (int i = 0; i < ZONES.length; i++) {
            int x = (int) ZONES[i].getBounds().minX + 8;
            int z = (int) ZONES[i].getBounds().minZ + 8;
            OutpostData chest = place(new OutpostData(), OutpostBlocks.rewardChest, x, z + 4);
            this.chests[i] = chest;
            chest.lootId = i + 1;
            chest.cleared = STATUS[i] == OutpostStatus.CLEARED;
            this.rewards[i] = ItemGridFactory.create();
            this.rewards[i].setSize(8, 4);
            for (ItemStack stack : stacks()) {
                this.rewards[i].put(0, 0, stack.copy(), true);
            }
            this.screens.containers.chests.put(chest.xCoord + " " + chest.yCoord + " " + chest.zCoord, this.rewards[i]);
            OutpostControllerTileEntity controller = place(new OutpostControllerTileEntity(), OutpostBlocks.controller, x - 4, z - 4);
            controller.outpostId = (byte) (i + 1);
            controller.outpostName = ZONES[i].getName();
            controller.outpostStatus = STATUS[i].name();
            for (int spawner = 0; spawner < 2; spawner++) {
                CreatureInfo creature = place(new CreatureInfo(), OutpostBlocks.creatureSpawner, x + 4 * spawner, z - 4);
                creature.creatureName = "bandit";
                creature.rewardPercent = 25;
            }
        }
        channels.onRequest(PacketType.OUTPOST_SET_ID, request -> set(request, OutpostControllerTileEntity.class, tile -> tile.outpostId = request.body.readByte()));
        channels.onRequest(PacketType.OUTPOST_SET_NAME, request -> set(request, OutpostControllerTileEntity.class, tile -> tile.outpostName = PacketIO.readString(request.body)));
        channels.onRequest(PacketType.OUTPOST_SET_CREATURE, request -> set(request, CreatureInfo.class, tile -> tile.creatureName = PacketIO.readString(request.body)));
        channels.onRequest(PacketType.OUTPOST_SET_IS_BOSS, request -> set(request, CreatureInfo.class, tile -> tile.isBoss = request.body.readBoolean()));
        channels.onRequest(PacketType.OUTPOST_SET_REWARD_PERCENT, request -> set(request, CreatureInfo.class, tile -> tile.rewardPercent = request.body.readFloat()));
    }

    /** An outpost's loot and rewards: the start kit's first stacks (a sync counts them in a byte). */
    private static List<ItemStack> stacks() {
        List<ItemStack> kit = ScreenRequests.kit();
        return new ArrayList<>(kit.subList(0, Math.min(REWARD_STACKS, kit.size())));
    }

    /** Sets the tile's block on the ground at x, z; the tile stands there. */
    private <T extends TileEntity> T place(T tile, Block2 block, int x, int z) {
        int y = this.screens.server.getWorld().getWorld().getTopSolidOrLiquidBlock(x, z);
        this.screens.server.setBlock(x, y, z, Block2.getIdFromBlock(block), 0);
        tile.xCoord = x;
        tile.yCoord = y;
        tile.zCoord = z;
        // The world keeps this tile in its chunk (and saves it) in place of the empty one its block made.
        this.screens.server.getWorld().getWorld().setTileEntity(x, y, z, tile);
        this.tiles.add(tile);
        return tile;
    }

    /** An editor's value (after the block's position): set on the tile, whose data goes to every player. */
    private <T extends TileEntity> void set(ModChannels.ManagerRequest request, Class<T> type, ModChannels.Handler<T> value) throws IOException {
        TileEntity tile = tile(request.body.readShort(), request.body.readShort(), request.body.readShort());
        if (type.isInstance(tile)) {
            value.handle(type.cast(tile));
            for (ServerPlayer player : this.screens.server.getPlayers()) {
                player.send(data(tile));
            }
        }
        request.reply(new DataComponent());
    }

    private TileEntity tile(int x, int y, int z) {
        for (TileEntity tile : this.tiles) {
            if (tile.xCoord == x && tile.yCoord == y && tile.zCoord == z) {
                return tile;
            }
        }
        return null;
    }

    private static TileEntityUpdatePacket data(TileEntity tile) {
        DataComponent tag = new DataComponent();
        tile.writeToNBT(tag);
        return new TileEntityUpdatePacket(tile.xCoord, tile.yCoord, tile.zCoord, 0, tag);
    }

    /** The outposts, then the tiles' data (the chests now hold a reward for the player). */
    void joined(ServerPlayer player) {
        for (int i = 0; i < ZONES.length; i++) {
            ByteBuf sync = Unpooled.buffer().writeShort(i + 1);
            for (int list = 0; list < 2; list++) {
                sync.writeByte(stacks().size());
                for (ItemStack stack : stacks()) {
                    PacketIO.writeData(sync, ScreenRequests.stackData(stack));
                }
            }
            sync.writeByte(OutpostEnemyType.BANDITS.ordinal()).writeByte(DIFFICULTY[i].ordinal());
            sync.writeLong(RESPAWN_MILLIS).writeByte(STATUS[i].ordinal());
            PacketIO.writeString(sync, ZONES[i].getName());
            OutpostData chest = this.chests[i];
            sync.writeShort(chest.xCoord).writeShort(chest.yCoord).writeShort(chest.zCoord);
            sync.writeShort(chest.xCoord).writeShort(chest.yCoord).writeShort(chest.zCoord - 4);
            this.screens.server.getChannels().send(player, PacketType.OUTPOST_SYNC, sync);
            // Its fight's start and length, and its enemies (five, two of them left) with the reward reached.
            this.screens.server.getChannels().send(player, PacketType.OUTPOST_SYNC_RESPAWN_TIME, Unpooled.buffer().writeShort(i + 1).writeLong(this.started).writeLong(RESPAWN_MILLIS));
            this.screens.server.getChannels().send(player, PacketType.OUTPOST_SYNC_OUTPOST_CREATURES, Unpooled.buffer().writeShort(i + 1).writeByte(5).writeByte(3).writeFloat(REWARD_PERCENT).writeShort(-1));
        }
        for (int i = 0; i < ZONES.length; i++) {
            this.chests[i].rewardsByPlayer.put(player.getName(), this.rewards[i]);
        }
        for (TileEntity tile : this.tiles) {
            player.send(data(tile));
        }
    }

    /**
     * Taking all out of an outpost's reward chest rolls the outpost's casino reward: one of its
     * stacks (named last, after the others), which goes into the bag, rolled among the
     * players who share it (the one, with the reward percent the outpost reached).
     */
    void tookAll(ServerPlayer player, ItemGrid2 container) {
        if (!Arrays.asList(this.rewards).contains(container)) {
            return;
        }
        List<ItemStack> stacks = stacks();
        ItemStack won = stacks.remove(this.random.nextInt(stacks.size()));
        stacks.add(won);
        this.screens.bag(player).put(0, 0, won.copy(), true);
        ByteBuf reward = Unpooled.buffer().writeByte(stacks.size());
        for (ItemStack stack : stacks) {
            ItemIO.writeItem(reward, stack);
            PacketIO.writeString(reward, stack.getDisplayName());
        }
        PacketIO.writeString(reward.writeByte(1), player.getName());
        ItemIO.writeItem(reward.writeFloat(REWARD_PERCENT).writeByte(1), won);
        PacketIO.writeString(reward.writeByte(1), player.getName());
        this.screens.server.getChannels().send(player, PacketType.OUTPOST_SEND_CASINO_REWARD, reward);
    }

    /**
     * A play packet of the player: walking into an outpost's zone it gets that outpost's rewards;
     * using the controller or a spawner opens its editor (the client opens it at that position).
     */
    void used(ServerPlayer player, Packet2 packet) throws IOException {
        int outpost = -1;
        for (int i = 0; i < ZONES.length; i++) {
            if (ZONES[i].contains((int) Math.floor(player.x), (int) Math.floor(player.y), (int) Math.floor(player.z), 0)) {
                outpost = i;
            }
        }
        if (!Objects.equals(this.inside.put(player.getName(), outpost), outpost) && outpost >= 0) {
            DataComponent grid = new DataComponent();
            this.rewards[outpost].write(grid, new NbtHelper(grid));
            DataComponent rewards = new DataComponent();
            rewards.setTag("MatrixInventory", grid);
            DataComponent body = new DataComponent();
            body.setTag("Rewards", rewards);
            ByteBuf sync = Unpooled.buffer();
            PacketIO.writeData(sync, body);
            this.screens.server.getChannels().send(player, PacketType.OUTPOST_SYNC_REWARDS, sync);
        }
        if (packet instanceof PlayerBlockPlacementPacket use && use.face != 255) {
            Block2 block = Block2.getBlockById(this.screens.server.getWorld().getBlockId(use.x, use.y, use.z));
            if (block instanceof OutpostControllerBlock || block instanceof CreatureSpawnerBlock) {
                this.screens.server.getChannels().sendHub(player, ThreeIntPacket2.class, out -> {
                    out.writeInt(use.x);
                    out.writeInt(use.y);
                    out.writeInt(use.z);
                });
            }
        }
    }
}
