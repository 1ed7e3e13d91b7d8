package server;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.CompressedStreamTools;
import unnamed.DataComponent;
import unnamed.Item;
import unnamed.ItemGrid2;
import unnamed.ItemGridFactory;
import unnamed.ItemGridPacket;
import unnamed.ItemStack;
import unnamed.Packet2;
import unnamed.ReadBothPacket;
import unnamed.ReadStatePacket;

/**
 * The stand-in server's side of the screens that its packets open and fill (a part of the plain
 * stand-in for the game's server): what a client asks for them (a request, a key, an interaction)
 * is answered in the form the client's callback or reader takes, with plain data built from what
 * the server holds: the connected players, the start kit and the client's own request. Nothing
 * is bought: the players' rubles are 0, as no payment reaches a stand-in.
 * <ul>
 * <li>{@link ScreenShop}: the store and the case shop of the game menu, the roulette;</li>
 * <li>{@link ScreenContainers}: the player's bag and the open container's grid (chest, corpse,
 * trade), the trade between two players;</li>
 * <li>{@link ScreenSocial}: the PDA (profile, friends, group, mail, quest log, fractions);</li>
 * <li>{@link ScreenWorld}: the perks and the map's waypoints;</li>
 * <li>{@link Outposts}: the outposts, their reward chests and editors.</li>
 * <li>{@link People}: the people of the world and the answer to their use.</li>
 * <li>{@link Trading}: the traders' offers, buying and selling, the fast-buy bundles;</li>
 * <li>{@link Keepers}: the storage keepers, the post's letters with attachments, the barter.</li>
 * <li>{@link Travel}: the guides' fast travel and the clan war;</li>
 * <li>{@link ClanTrader}: the clan trader's loot for a player of a fraction;</li>
 * <li>{@link GunTable}: the gun work table.</li>
 * </ul>
 * GameServer registers it with {@link #register(GameServer)}.
 */
public final class ScreenRequests {
    private static final int BAG_WIDTH = 8;
    private static final int BAG_HEIGHT = 8;

    final GameServer server;
    /** Each player's bag (the grid its screens show beside a container), from the start kit. */
    private final Map<String, ItemGrid2> bags = new ConcurrentHashMap<>();
    private final AtomicInteger nextEntityId = new AtomicInteger(1_000_000);
    final ScreenContainers containers = new ScreenContainers(this);
    private final Caravans caravans = new Caravans(this);
    private final Outposts outposts = new Outposts(this);
    /** The people of the world, whose use is answered by their role ({@link People#use}). */
    final People people = new People(this);
    /** The trade with the traders, the players' balances and their fast-buy bundles. */
    final Trading trading = new Trading(this);
    /** The storage keepers, the post and the barter. */
    final Keepers keepers = new Keepers(this);
    final ScreenSocial social = new ScreenSocial(this);
    final Travel travel = new Travel(this);
    final ClanTrader clanTrader = new ClanTrader(this);
    private final GunTable gunTable = new GunTable(this);
    private final BagUse bagUse = new BagUse(this);

    private ScreenRequests(GameServer server) {
        this.server = server;
    }

    public static ScreenRequests register(GameServer server) {
        ScreenRequests screens = new ScreenRequests(server);
        new ScreenShop(screens).register(server.getChannels());
        screens.containers.register(server.getChannels());
        screens.social.register(server.getChannels());
        new ScreenWorld(screens).register(server.getChannels());
        screens.caravans.register(server.getChannels());
        screens.outposts.register(server.getChannels());
        screens.trading.register(server.getChannels());
        screens.keepers.register(server.getChannels());
        screens.travel.register(server.getChannels());
        screens.clanTrader.register(server.getChannels());
        screens.gunTable.register(server.getChannels());
        screens.people.register(server.getChannels());
        screens.bagUse.register(server.getChannels());
        new BagMoves(screens).register(server.getChannels());
        return screens;
    }

    /** A play packet of the player (on the server's thread), after the server took it. */
    void used(ServerPlayer player, Packet2 packet) {
        try {
            this.containers.used(player, packet);
            this.outposts.used(player, packet);
            this.people.used(player, packet);
        } catch (IOException e) {
            GameServer.log("Could not answer " + player.getName() + "'s " + packet.getClass().getSimpleName() + ": " + e);
        }
    }

    /** The player joined the world: its bag (a gun's reload takes its rounds from it) and the zones come with it. */
    void joined(ServerPlayer player) {
        this.containers.joined(player);
        this.caravans.joined(player);
        this.people.joined(player);
        this.bagUse.joined(player);
        try {
            this.gunTable.joined(player);
            sendBag(player);
            this.trading.sendBalance(player);
            ScreenWorld.sendZones(this.server.getChannels(), player);
            this.outposts.joined(player);
            this.social.sendFraction(player);
        } catch (IOException e) {
            GameServer.log("Could not send " + player.getName() + "'s bag and zones: " + e);
        }
    }

    /** The player took from the grid it has open (a caravan's cargo, an outpost's reward chest). */
    void taken(ServerPlayer player, ItemGrid2 grid) throws IOException {
        this.caravans.taken(player, grid);
        this.outposts.tookAll(player, grid);
    }

    /** The player left the world. */
    void left(ServerPlayer player) {
        this.containers.left(player);
    }

    /** The container that the player's screen shows beside the bag from now on. */
    void open(ServerPlayer player, ItemGrid2 grid) {
        this.containers.open(player, grid);
    }

    /** An id for an entity of the screens' (a body), apart from the players'. */
    int nextEntityId() {
        return this.nextEntityId.incrementAndGet();
    }

    /** The player's bag: at first the start kit's items, laid out from the top left. */
    ItemGrid2 bag(ServerPlayer player) {
        return this.bags.computeIfAbsent(player.getName(), name -> {
            ItemGrid2 bag = ItemGridFactory.create();
            bag.setSize(BAG_WIDTH, BAG_HEIGHT);
            for (ItemStack stack : kit()) {
                bag.put(0, 0, stack.copy(), true);
            }
            return bag;
        });
    }

    /** Takes the player's bag away (a new one is made from the start kit when it is asked for). */
    ItemGrid2 takeBag(ServerPlayer player) {
        ItemGrid2 bag = bag(player);
        this.bags.remove(player.getName());
        return bag;
    }

    /** The start kit's stacks. */
    static List<ItemStack> kit() {
        List<ItemStack> kit = new ArrayList<>();
        for (ItemStack stack : StartKit.windowItems()) {
            if (stack != null) {
                kit.add(stack);
            }
        }
        kit.addAll(StartKit.attachments());
        return kit;
    }

    /** Sends the player's bag alone. */
    void sendBag(ServerPlayer player) throws IOException {
        this.server.getChannels().sendHub(player, ReadStatePacket.class, out -> ItemGridPacket.write(bag(player), out));
    }

    /** Sends the player's bag and the grid of the container the player has open. */
    void sendBagAnd(ServerPlayer player, ItemGrid2 container) throws IOException {
        this.server.getChannels().sendHub(player, ReadBothPacket.class, out -> {
            ItemGridPacket.write(bag(player), out);
            ItemGridPacket.write(container, out);
        });
    }

    /** Takes up to count of the item from the bag's stacks; how many it took. */
    static int take(ItemGrid2 bag, Item item, int count) {
        int left = count;
        for (ItemStack stack : new ArrayList<>(bag.getItems().values())) {
            if (stack.getItem() == item && left > 0) {
                int taken = Math.min(left, stack.stackSize);
                stack.stackSize -= taken;
                left -= taken;
                if (stack.stackSize == 0) {
                    bag.remove(stack);
                }
            }
        }
        return count - left;
    }

    ServerPlayer player(String name) {
        for (ServerPlayer player : this.server.getPlayers()) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        return null;
    }

    /** A compound as the hub's readers take it: its compressed bytes after their count. */
    static void writeCompound(ByteBufOutputStream out, DataComponent compound) throws IOException {
        byte[] bytes = CompressedStreamTools.compress(compound);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    static DataComponent stackData(ItemStack stack) {
        return stack.writeToNBT(new DataComponent());
    }
}
