package server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import unnamed.Block2;
import unnamed.ChannelPacket;
import unnamed.CloseWindowPacket;
import unnamed.DataComponent;
import unnamed.DropItemPacket;
import unnamed.DropListPacket;
import unnamed.EmptyRequestPacket;
import unnamed.EmptyStatsRequestPacket;
import unnamed.ItemGrid2;
import unnamed.ItemGridFactory;
import unnamed.ItemStack;
import unnamed.LootSpawnBlock;
import unnamed.LootSpawnBlocks;
import unnamed.LootSpawnQuestBlock;
import unnamed.MatrixInventoryEntity;
import unnamed.OpenTradePacket;
import unnamed.OutpostRewardChestBlock;
import unnamed.Packet2;
import unnamed.PacketIO;
import unnamed.PacketType;
import unnamed.PlayerBlockPlacementPacket;
import unnamed.RefreshHandler;
import unnamed.RefreshPacket;
import unnamed.ServerMessagePacket;
import unnamed.ServerMessagePacket2;
import unnamed.TakeAllPacket;
import unnamed.ThreeIntPacket2;
import unnamed.TradeInviteResultPacket;
import unnamed.TradeRoomSyncPacket;
import unnamed.ValuePacket;

/**
 * The stand-in server's containers (see {@link ScreenRequests}), whose grid the client's screens
 * show beside the player's bag. The player's use of a loot chest's block (one stands behind the
 * spawn) opens that chest (holding the stand-in's loot, server.Loot), as an outpost's reward chest opens with its rewards; a player who leaves leaves a body that
 * holds the bag, which the others open with the interaction key; two players who offer each
 * other a trade get a trade room, each with an offer grid and an amount of а.п., which the other
 * sees; when both are ready a countdown runs, at whose end each offer goes into the other's bag
 * and each amount to the other. Every container's grid goes out with the bag when it opens and
 * whenever the screen asks again; take-all moves its items into the bag.
 */
final class ScreenContainers {
    private static final int GRID_WIDTH = 8;
    private static final int GRID_HEIGHT = 4;
    /** The id the trade screen opens and closes its room under. */
    private static final int TRADE_ROOM = -508;
    /** The trade's countdown when both sides are ready, and its step, in milliseconds as TradeScreen shows it. */
    private static final int COUNTDOWN = 3000;
    private static final int COUNTDOWN_STEP = 1000;

    private final ScreenRequests screens;
    final Map<String, ItemGrid2> chests = new ConcurrentHashMap<>();
    /** The bodies left by players who left, by entity id. */
    private final Map<Integer, Body> bodies = new ConcurrentHashMap<>();
    /** The container each player has open. */
    private final Map<String, ItemGrid2> open = new ConcurrentHashMap<>();
    /** Open trade offers, the invited player's name to the inviter's; and each player's trade room. */
    private final Map<String, String> tradeInvites = new ConcurrentHashMap<>();
    private final Map<String, Room> rooms = new ConcurrentHashMap<>();

    private static final class Body {
        final int entityId;
        final String name;
        final double x;
        final double y;
        final double z;
        final ItemGrid2 grid;

        Body(int entityId, String name, double x, double y, double z, ItemGrid2 grid) {
            this.entityId = entityId;
            this.name = name;
            this.x = x;
            this.y = y;
            this.z = z;
            this.grid = grid;
        }
    }

    private static final class Room {
        final String first;
        final String second;
        final Map<String, Boolean> ready = new ConcurrentHashMap<>();
        final Map<String, ItemGrid2> offers = new ConcurrentHashMap<>();
        /** The а.п. each side offers. */
        final Map<String, Integer> amounts = new ConcurrentHashMap<>();
        /** The countdown's time left (0: none runs), and the count of changes, by which a step of an older countdown stops. */
        int countdown;
        int changes;

        Room(String first, String second) {
            this.first = first;
            this.second = second;
            for (String name : new String[] {first, second}) {
                this.ready.put(name, false);
                this.offers.put(name, grid());
                this.amounts.put(name, 0);
            }
        }

        String other(String name) {
            return this.first.equals(name) ? this.second : this.first;
        }
    }

    ScreenContainers(ScreenRequests screens) {
        this.screens = screens;
    }

    private static ItemGrid2 grid() {
        ItemGrid2 grid = ItemGridFactory.create();
        grid.setSize(GRID_WIDTH, GRID_HEIGHT);
        return grid;
    }

    void register(ModChannels channels) {
        // One loot chest stands three blocks behind the spawn, to be opened.
        this.screens.server.setBlock(FlatArea.SPAWN_X, FlatArea.SURFACE, FlatArea.SPAWN_Z - 3, Block2.getIdFromBlock(LootSpawnBlocks.lootSpawn), 0);
        channels.onHub(RefreshPacket.class, request -> {
            request.reply(out -> { });
            sendGrids(request.player);
        });
        channels.onHub(OpenTradePacket.class, request -> {
            int x = request.body.readInt();
            int y = request.body.readInt();
            int z = request.body.readInt();
            boolean opened = request.body.readBoolean();
            request.reply(out -> { });
            String name = request.player.getName();
            if (!opened) {
                this.open.remove(name);
            } else if (x == TRADE_ROOM && this.rooms.containsKey(name)) {
                this.open.put(name, this.rooms.get(name).offers.get(name));
            } else if (x == Keepers.POST) {
                this.open.put(name, this.screens.keepers.attachments(request.player));
            } else if (this.chests.containsKey(x + " " + y + " " + z)) {
                this.open.put(name, this.chests.get(x + " " + y + " " + z));
            }
            sendGrids(request.player);
        });
        channels.onHub(TakeAllPacket.class, request -> {
            request.reply(out -> { });
            ItemGrid2 container = this.open.get(request.player.getName());
            if (container != null) {
                ItemGrid2 bag = this.screens.bag(request.player);
                int stacks = container.getItems().size();
                for (ItemStack stack : container.getItems().values().toArray(new ItemStack[0])) {
                    if (bag.canFit(stack)) {
                        container.remove(stack);
                        bag.put(0, 0, stack, true);
                    }
                }
                if (container.getItems().size() < stacks) {
                    this.screens.taken(request.player, container);
                }
            }
            sendGrids(request.player);
            offerMoved(request.player);
        });
        // A move between the bag and the open container, and a quick move; the grids go back as the server holds them.
        channels.onHub(DropItemPacket.class, request -> {
            Keepers.move(this.screens.bag(request.player), this.open.get(request.player.getName()), request.body);
            request.reply(out -> { });
            sendGrids(request.player);
            offerMoved(request.player);
        });
        channels.onHub(DropListPacket.class, request -> {
            Keepers.quickMove(this.screens.bag(request.player), this.open.get(request.player.getName()), request.body);
            request.reply(out -> { });
            sendGrids(request.player);
            offerMoved(request.player);
        });

        channels.onRequest(PacketType.ANTIRELOG_CONTAINER_INTERACT, request -> {
            Body body = this.bodies.get(request.body.readInt());
            boolean opened = request.body.readBoolean();
            if (body != null && opened) {
                this.open.put(request.player.getName(), body.grid);
            } else {
                this.open.remove(request.player.getName());
            }
            DataComponent answer = new DataComponent();
            answer.setBoolean("isSuccessful", body != null);
            request.reply(answer);
        });

        channels.onHub(TradeInviteResultPacket.class, request -> {
            String other = request.body.readUTF();
            String name = request.player.getName();
            ServerPlayer invited = this.screens.player(other);
            boolean accepted = other.equals(this.tradeInvites.get(name));
            String message;
            if (invited == null || other.equals(name)) {
                message = "Игрок " + other + " не в сети";
            } else if (accepted) {
                this.tradeInvites.remove(name);
                this.tradeInvites.remove(other);
                Room room = new Room(other, name);
                this.rooms.put(name, room);
                this.rooms.put(other, room);
                syncRoom(room);
                message = "responseTradeInviteResultSuccessMessage";
            } else {
                this.tradeInvites.put(other, name);
                channels.sendHub(invited, ServerMessagePacket.class, out -> out.writeUTF(name));
                message = "Предложение обмена отправлено игроку " + other;
            }
            request.reply(out -> {
                out.writeBoolean(invited != null);
                out.writeUTF(message);
            });
        });
        // The ready button switches the player's readiness; with both ready the countdown starts.
        channels.onHub(EmptyStatsRequestPacket.class, request -> {
            Room room = this.rooms.get(request.player.getName());
            if (room != null) {
                room.ready.put(request.player.getName(), !room.ready.get(request.player.getName()));
                room.countdown = room.ready.get(room.first) && room.ready.get(room.second) ? COUNTDOWN : 0;
                int changes = ++room.changes;
                syncRoom(room);
                countDown(room, changes);
            }
        });
        // The amount of а.п. typed in the room: the player's offer changed.
        channels.onHub(ValuePacket.class, request -> {
            Room room = this.rooms.get(request.player.getName());
            if (room != null) {
                room.amounts.put(request.player.getName(), Math.max(0, request.body.readInt()));
                offerChanged(room);
            }
        });
        channels.onHub(EmptyRequestPacket.class, request -> leaveRoom(request.player));
    }

    /** A move of the player's with its trade room's grid open changed its offer. */
    private void offerMoved(ServerPlayer player) throws IOException {
        Room room = this.rooms.get(player.getName());
        if (room != null && this.open.get(player.getName()) == room.offers.get(player.getName())) {
            offerChanged(room);
        }
    }

    /** An offer changed: neither side is ready any more, so that what they agreed is what they trade. */
    private void offerChanged(Room room) throws IOException {
        room.ready.replaceAll((name, ready) -> false);
        room.countdown = 0;
        room.changes++;
        syncRoom(room);
    }

    /** The countdown's next step, a step later, unless the room changed or closed meanwhile; at its end the trade is made. */
    private void countDown(Room room, int changes) {
        if (room.countdown <= 0) {
            return;
        }
        CompletableFuture.delayedExecutor(COUNTDOWN_STEP, TimeUnit.MILLISECONDS, this.screens.server::execute).execute(() -> {
            if (room.changes != changes || this.rooms.get(room.first) != room) {
                return;
            }
            room.countdown -= COUNTDOWN_STEP;
            try {
                if (room.countdown > 0) {
                    syncRoom(room);
                    countDown(room, changes);
                } else {
                    exchange(room);
                }
            } catch (IOException e) {
                GameServer.log("Could not go on with the trade of " + room.first + " and " + room.second + ": " + e);
            }
        });
    }

    /**
     * The countdown's end: each offer goes into the other's bag and each amount to the other, if the
     * balances pay the amounts and the bags hold the offers; the room then closes (its screens too).
     * Else neither side is ready any more, and both are told why.
     */
    private void exchange(Room room) throws IOException {
        ServerPlayer first = this.screens.player(room.first);
        ServerPlayer second = this.screens.player(room.second);
        Trading trading = this.screens.trading;
        int firstAmount = room.amounts.get(room.first);
        int secondAmount = room.amounts.get(room.second);
        String refused = firstAmount > trading.balance(first) ? "у " + room.first + " недостаточно а.п."
                : secondAmount > trading.balance(second) ? "у " + room.second + " недостаточно а.п."
                : !trading.fits(first, offer(room, room.second)) ? "в сумке " + room.first + " нет места"
                : !trading.fits(second, offer(room, room.first)) ? "в сумке " + room.second + " нет места" : null;
        if (refused != null) {
            offerChanged(room);
            notice(first, "Обмен не состоялся: " + refused);
            notice(second, "Обмен не состоялся: " + refused);
            return;
        }
        giveOffer(second, room, room.first);
        giveOffer(first, room, room.second);
        trading.pay(first, secondAmount - firstAmount);
        trading.pay(second, firstAmount - secondAmount);
        this.rooms.remove(room.first);
        this.rooms.remove(room.second);
        for (ServerPlayer player : new ServerPlayer[] {first, second}) {
            sendGrids(player);
            notice(player, "Обмен состоялся");
            player.send(new CloseWindowPacket());
        }
    }

    /** The player leaves its trade room (or the game): each side's offer goes back into its bag, and the partner is told and its screen closes. */
    private void leaveRoom(ServerPlayer player) throws IOException {
        Room room = this.rooms.remove(player.getName());
        if (room == null) {
            return;
        }
        String other = room.other(player.getName());
        this.rooms.remove(other);
        giveOffer(player, room, player.getName());
        ServerPlayer partner = this.screens.player(other);
        if (partner != null) {
            giveOffer(partner, room, other);
            sendGrids(partner);
            notice(partner, player.getName() + " покинул обмен");
            partner.send(new CloseWindowPacket());
        }
    }

    /** The stacks of the side's offer. */
    private static List<ItemStack> offer(Room room, String side) {
        return new ArrayList<>(room.offers.get(side).getItems().values());
    }

    /** The side's offer goes into the player's bag, and the offer's grid is emptied. */
    private void giveOffer(ServerPlayer player, Room room, String side) {
        this.screens.trading.give(player, offer(room, side));
        room.offers.get(side).clear();
    }

    private void notice(ServerPlayer player, String text) throws IOException {
        this.screens.server.getChannels().sendHub(player, ServerMessagePacket2.class, out -> out.writeUTF(text));
    }

    /** The container that the player's screen shows beside the bag from now on. */
    void open(ServerPlayer player, ItemGrid2 grid) {
        this.open.put(player.getName(), grid);
    }

    /** The container the player has open, or null. */
    ItemGrid2 opened(ServerPlayer player) {
        return this.open.get(player.getName());
    }

    /** The bag, and with it the grid of the container the player has open. */
    void sendGrids(ServerPlayer player) throws IOException {
        ItemGrid2 container = this.open.get(player.getName());
        if (container == null) {
            this.screens.sendBag(player);
        } else {
            this.screens.sendBagAnd(player, container);
        }
    }

    /** The room to both players: their names, ready flags, amounts, the countdown and the offers (the first's, then the second's). */
    private void syncRoom(Room room) throws IOException {
        for (String name : new String[] {room.first, room.second}) {
            ServerPlayer player = this.screens.player(name);
            if (player == null) {
                continue;
            }
            ModChannels channels = this.screens.server.getChannels();
            channels.sendHub(player, TradeRoomSyncPacket.class, out -> {
                out.writeUTF(room.first);
                out.writeUTF(room.second);
                out.writeBoolean(room.ready.get(room.first));
                out.writeBoolean(room.ready.get(room.second));
                out.writeInt(room.amounts.get(room.first));
                out.writeInt(room.amounts.get(room.second));
                out.writeInt(room.countdown);
                for (String side : new String[] {room.first, room.second}) {
                    List<ItemStack> offer = offer(room, side);
                    out.writeInt(offer.size());
                    for (ItemStack stack : offer) {
                        PacketIO.writeData(out.buffer(), ScreenRequests.stackData(stack));
                    }
                }
            });
            channels.sendHub(player, RefreshHandler.class, out -> { });
        }
    }

    /** A player's use of a loot chest's block opens the chest (the client opens it at that position). */
    void used(ServerPlayer player, Packet2 packet) throws IOException {
        if (!(packet instanceof PlayerBlockPlacementPacket) || ((PlayerBlockPlacementPacket) packet).face == 255) {
            return;
        }
        PlayerBlockPlacementPacket use = (PlayerBlockPlacementPacket) packet;
        Block2 block = Block2.getBlockById(this.screens.server.getWorld().getBlockId(use.x, use.y, use.z));
        if (block instanceof LootSpawnBlock || block instanceof LootSpawnQuestBlock || block instanceof OutpostRewardChestBlock) {
            this.chests.computeIfAbsent(use.x + " " + use.y + " " + use.z, key -> Loot.fill(grid(), block));
            this.screens.server.getChannels().sendHub(player, ThreeIntPacket2.class, out -> {
                out.writeInt(use.x);
                out.writeInt(use.y);
                out.writeInt(use.z);
            });
        }
    }

    /** The bodies lying in the world, to a player who joins. */
    void joined(ServerPlayer player) {
        for (Body body : this.bodies.values()) {
            spawn(player, body);
        }
    }

    /** A player who leaves leaves a body where it stood, holding its bag. */
    void left(ServerPlayer player) {
        try {
            leaveRoom(player);
        } catch (IOException e) {
            GameServer.log("Could not close " + player.getName() + "'s trade room: " + e);
        }
        this.open.remove(player.getName());
        Body body = new Body(this.screens.nextEntityId(), player.getName(), player.x, player.y, player.z, this.screens.takeBag(player));
        this.bodies.put(body.entityId, body);
        for (ServerPlayer other : this.screens.server.getPlayers()) {
            spawn(other, body);
        }
    }

    /** The body as the entity spawn of its mod (the container of the anti-relog), then its owner's name. */
    private void spawn(ServerPlayer player, Body body) {
        ByteBuf spawn = Unpooled.buffer().writeByte(1);
        PacketIO.writeString(spawn, "customnpcs");
        spawn.writeInt(77);
        PacketIO.writeString(spawn, MatrixInventoryEntity.class.getName());
        spawn.writeInt(body.entityId);
        spawn.writeDouble(body.x).writeDouble(body.y).writeDouble(body.z);
        spawn.writeFloat(0.0F).writeFloat(0.0F);
        player.send(new ChannelPacket(spawn, "entity_fix"));
        ByteBuf name = Unpooled.buffer().writeInt(body.entityId);
        PacketIO.writeString(name, body.name);
        this.screens.server.getChannels().send(player, PacketType.ANTIRELOG_CONTAINER_SYNC_INTERACT, name);
    }
}
