package server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Blocks;
import unnamed.DataComponent;
import unnamed.EntityStatePacketHandler;
import unnamed.GunsMod;
import unnamed.Item;
import unnamed.ItemGrid2;
import unnamed.ItemIO;
import unnamed.ItemStack;
import unnamed.ListUpdatePacket;
import unnamed.MetroItems;
import unnamed.PacketIO;
import unnamed.PacketType;
import unnamed.SyncPacket;
import unnamed.TradeSource;

/**
 * The stand-in server's trade with the traders among its people (a part of the plain stand-in for
 * the game's server, see {@link ScreenRequests}): every trader has the same offers (an item in lots
 * of a count, the price the player pays for a lot and the one it gets for a lot, in а.п., the
 * game's own currency) and a stock of each, which buying lowers and selling raises. Each player has
 * a balance of а.п. (at first {@link #START_BALANCE}), which the player sync carries to the client.
 * The trade screen asks for the offers (the sync with the version it holds), buys and sells
 * (a list update, answered true or false), and is refreshed by the trader's stock that follows.
 * The fast-buy key (T) near a trader lists the player's bundles of that trader's offers, which the
 * player makes, edits, deletes and buys there.
 */
final class Trading {
    static final int START_BALANCE = 500;
    /** How far from a trader the fast-buy key finds it. */
    private static final double TRADER_REACH = 8.0D;
    /** The version of the offers, which the clients start without (0). */
    private static final int OFFERS_VERSION = 1;

    private final ScreenRequests screens;
    private final Map<String, Integer> balances = new ConcurrentHashMap<>();
    private final Map<String, List<Bundle>> bundles = new ConcurrentHashMap<>();
    private List<Offer> offers;

    /** An offer: the lot (item, damage, count), its prices and the stock of lots left. */
    static final class Offer {
        final ItemStack lot;
        final int buyPrice;
        final int sellPrice;
        int stock;

        Offer(Item item, int count, int buyPrice, int sellPrice, int stock) {
            this.lot = new ItemStack(item, count, 0);
            this.buyPrice = buyPrice;
            this.sellPrice = sellPrice;
            this.stock = stock;
        }

        boolean sells(ItemStack stack) {
            return stack.getItem() == this.lot.getItem() && stack.getItemDamage() == this.lot.getItemDamage();
        }

        /** The price of the stack in whole lots at the buy price, rounded up per item as a bundle counts it. */
        int bundlePrice(ItemStack stack) {
            return (int) Math.ceil((double) this.buyPrice / this.lot.stackSize * stack.stackSize);
        }
    }

    /** A bundle of a player: its id, title, place in the list and stacks. */
    static final class Bundle {
        final UUID id = UUID.randomUUID();
        String title;
        int index;
        List<ItemStack> items;

        Bundle(String title, int index, List<ItemStack> items) {
            this.title = title;
            this.index = index;
            this.items = items;
        }
    }

    Trading(ScreenRequests screens) {
        this.screens = screens;
    }

    void register(ModChannels channels) {
        channels.onHub(SyncPacket.class, request -> {
            int traderId = request.body.readInt();
            int version = request.body.readInt();
            request.reply(out -> {
                out.writeInt(OFFERS_VERSION);
                List<Offer> list = version == OFFERS_VERSION ? List.of() : offers();
                out.writeInt(list.size());
                for (int i = 0; i < list.size(); i++) {
                    Offer offer = list.get(i);
                    out.writeInt(Item.getIdFromItem(offer.lot.getItem()));
                    out.writeInt(i);
                    out.writeInt(offer.lot.getItemDamage());
                    out.writeInt(offer.lot.stackSize);
                    out.writeInt(offer.buyPrice);
                    out.writeInt(offer.sellPrice);
                }
            });
            sendStock(request.player, traderId);
        });
        channels.onHub(ListUpdatePacket.class, request -> {
            int traderId = request.body.readInt();
            boolean buying = request.body.readBoolean();
            List<ItemStack> stacks = new ArrayList<>();
            for (int n = request.body.readInt(); n > 0; n--) {
                stacks.add(new ItemStack(Item.getItemById(request.body.readInt()), 0, request.body.readInt()));
                stacks.get(stacks.size() - 1).stackSize = request.body.readInt();
            }
            boolean done = buying ? buy(request.player, stacks) : sell(request.player, stacks);
            request.reply(out -> out.writeBoolean(done));
            if (done) {
                sendStock(request.player, traderId);
            }
        });

        channels.onRequest(PacketType.FAST_BUY_BUNDLE_LIST, request -> {
            sendBundles(request.player);
            request.reply(new DataComponent());
        });
        channels.onRequest(PacketType.FAST_BUY_BUNDLE_CREATE, request -> {
            String title = PacketIO.readString(request.body);
            int index = request.body.readInt();
            bundles(request.player).add(new Bundle(title, index, readStacks(request.body)));
            request.reply(message("successful"));
        });
        channels.onRequest(PacketType.FAST_BUY_BUNDLE_EDIT, request -> {
            Bundle bundle = bundle(request.player, PacketIO.readString(request.body));
            String title = PacketIO.readString(request.body);
            int index = request.body.readInt();
            List<ItemStack> items = readStacks(request.body);
            if (bundle == null) {
                request.reply(message("Набор не найден"));
                return;
            }
            // A bundle moved to another place swaps with the one that stood there.
            for (Bundle other : bundles(request.player)) {
                if (other != bundle && other.index == index) {
                    other.index = bundle.index;
                }
            }
            bundle.title = title;
            bundle.index = index;
            bundle.items = items;
            request.reply(message("successful"));
        });
        channels.onRequest(PacketType.FAST_BUY_BUNDLE_DELETE, request -> {
            Bundle bundle = bundle(request.player, PacketIO.readString(request.body));
            bundles(request.player).remove(bundle);
            request.reply(message(bundle == null ? "Набор не найден" : "successful"));
        });
        channels.onRequest(PacketType.FAST_BUY_BUNDLE_BUY, request -> {
            Bundle bundle = bundle(request.player, PacketIO.readString(request.body));
            List<Integer> left = new ArrayList<>();
            for (int n = request.body.readInt(); n > 0; n--) {
                left.add(request.body.readInt());
            }
            request.reply(message(bundle == null ? "Набор не найден" : buyBundle(request.player, bundle, left)));
        });
    }

    /** The offers, made once the game's items are registered; an item the game lacks is left out. */
    synchronized List<Offer> offers() {
        if (this.offers == null) {
            this.offers = new CopyOnWriteArrayList<>();
            addOffer(GunsMod.ammo545, 30, 60, 30, 20);
            addOffer(Item.getItemFromBlock(Blocks.PLANKS), 16, 8, 4, 50);
            addOffer(MetroItems.emergencyKit, 1, 40, 15, 10);
            addOffer(MetroItems.pnvGreen, 1, 900, 300, 2);
        }
        return this.offers;
    }

    private void addOffer(Item item, int count, int buyPrice, int sellPrice, int stock) {
        if (item != null) {
            this.offers.add(new Offer(item, count, buyPrice, sellPrice, stock));
        }
    }

    private Offer offerFor(ItemStack stack) {
        for (Offer offer : offers()) {
            if (offer.sells(stack)) {
                return offer;
            }
        }
        return null;
    }

    int balance(ServerPlayer player) {
        return this.balances.getOrDefault(player.getName(), START_BALANCE);
    }

    /** Adds the amount (taken when negative) to the player's balance and sends it. */
    void pay(ServerPlayer player, int amount) {
        this.balances.put(player.getName(), balance(player) + amount);
        sendBalance(player);
    }

    /** The balance in the player sync's first part (money, then experience, none), the rest left out. */
    void sendBalance(ServerPlayer player) {
        ByteBuf sync = Unpooled.buffer().writeBoolean(true).writeInt(balance(player)).writeInt(0);
        for (int part = 0; part < 6; part++) {
            sync.writeBoolean(false);
        }
        this.screens.server.getChannels().send(player, PacketType.PLAYER_SYNC, sync);
    }

    /**
     * The player buys whole lots of the offers: all of them, if the balance pays for all, the
     * trader has them in stock and the bag takes them; else nothing.
     */
    boolean buy(ServerPlayer player, List<ItemStack> stacks) {
        int cost = 0;
        Map<Offer, Integer> lots = new ConcurrentHashMap<>();
        for (ItemStack stack : stacks) {
            Offer offer = offerFor(stack);
            if (offer == null || offer.buyPrice <= 0) {
                return false;
            }
            lots.merge(offer, stack.stackSize / offer.lot.stackSize, Integer::sum);
            cost += offer.buyPrice * (stack.stackSize / offer.lot.stackSize);
        }
        for (Map.Entry<Offer, Integer> entry : lots.entrySet()) {
            if (entry.getKey().stock < entry.getValue()) {
                return false;
            }
        }
        if (cost <= 0 || cost > balance(player) || !give(player, stacks)) {
            return false;
        }
        lots.forEach((offer, count) -> offer.stock -= count);
        pay(player, -cost);
        return true;
    }

    /** The player sells whole lots of the stacks, which must be in its bag; else nothing. */
    boolean sell(ServerPlayer player, List<ItemStack> stacks) {
        int earned = 0;
        ItemGrid2 bag = this.screens.bag(player);
        for (ItemStack stack : stacks) {
            Offer offer = offerFor(stack);
            if (offer == null || offer.sellPrice <= 0 || stack.stackSize < offer.lot.stackSize || count(bag, stack) < stack.stackSize) {
                return false;
            }
        }
        for (ItemStack stack : stacks) {
            Offer offer = offerFor(stack);
            int sold = stack.stackSize / offer.lot.stackSize;
            take(bag, stack.getItem(), stack.getItemDamage(), sold * offer.lot.stackSize);
            offer.stock += sold;
            earned += sold * offer.sellPrice;
        }
        pay(player, earned);
        return true;
    }

    /** Puts copies of the stacks in the player's bag, all or (when it lacks the room) none. */
    boolean give(ServerPlayer player, List<ItemStack> stacks) {
        if (!fits(player, stacks)) {
            return false;
        }
        for (ItemStack stack : stacks) {
            this.screens.bag(player).put(0, 0, stack.copy(), true);
        }
        return true;
    }

    /** Whether the player's bag has the room for all the stacks. */
    boolean fits(ServerPlayer player, List<ItemStack> stacks) {
        ItemGrid2 bag = this.screens.bag(player);
        ItemGrid2 trial = unnamed.ItemGridFactory.create();
        trial.setSize(bag.getWidth(), bag.getHeight());
        for (ItemStack stack : bag.getItems().values()) {
            trial.put(0, 0, stack.copy(), true);
        }
        for (ItemStack stack : stacks) {
            if (!trial.put(0, 0, stack.copy(), true).check()) {
                return false;
            }
        }
        return true;
    }

    /** How many of the stack's item (at its damage) the grid holds. */
    static int count(ItemGrid2 grid, ItemStack like) {
        int count = 0;
        for (ItemStack stack : grid.getItems().values()) {
            if (stack.getItem() == like.getItem() && stack.getItemDamage() == like.getItemDamage()) {
                count += stack.stackSize;
            }
        }
        return count;
    }

    /** Takes the count of the item (at the damage, or any when it is negative) out of the grid. */
    static void take(ItemGrid2 grid, Item item, int damage, int count) {
        for (ItemStack stack : grid.getItems().values().toArray(new ItemStack[0])) {
            if (count > 0 && stack.getItem() == item && (damage < 0 || stack.getItemDamage() == damage)) {
                int taken = Math.min(count, stack.stackSize);
                stack.stackSize -= taken;
                count -= taken;
                if (stack.stackSize <= 0) {
                    grid.remove(stack);
                }
            }
        }
    }

    /**
     * The trader's stock of each offer, as slots of its inventory (the offer's place, its item,
     * damage and the lots left); the open trade screen reloads on it, and the bag and balance go
     * with it.
     */
    private void sendStock(ServerPlayer player, int traderId) throws IOException {
        List<Offer> list = offers();
        for (int i = 0; i < list.size(); i++) {
            Offer offer = list.get(i);
            int slot = i;
            this.screens.server.getChannels().sendHub(player, EntityStatePacketHandler.class, out -> {
                out.writeInt(traderId);
                out.writeInt(Item.getIdFromItem(offer.lot.getItem()));
                out.writeInt(slot);
                out.writeInt(offer.lot.getItemDamage());
                out.writeInt(offer.stock);
                out.writeInt(0);
            });
        }
        this.screens.sendBag(player);
        sendBalance(player);
    }

    // ---- fast buy ----

    private List<Bundle> bundles(ServerPlayer player) {
        return this.bundles.computeIfAbsent(player.getName(), name -> new CopyOnWriteArrayList<>());
    }

    private Bundle bundle(ServerPlayer player, String id) {
        for (Bundle bundle : bundles(player)) {
            if (bundle.id.toString().equals(id)) {
                return bundle;
            }
        }
        return null;
    }

    private static List<ItemStack> readStacks(ByteBuf body) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int n = body.readInt(); n > 0; n--) {
            ItemStack stack = ItemIO.readItem(body);
            if (stack != null) {
                stacks.add(stack);
            }
        }
        return stacks;
    }

    /**
     * Buys the bundle's stacks but those whose entries are left out: at their price, if the
     * balance pays for them and the bag takes them. Answers the message the fast-buy screen shows.
     */
    private String buyBundle(ServerPlayer player, Bundle bundle, List<Integer> left) {
        List<ItemStack> bought = new ArrayList<>();
        int price = 0;
        for (int entry = 0; entry < bundle.items.size(); entry++) {
            ItemStack stack = bundle.items.get(entry);
            Offer offer = offerFor(stack);
            if (!left.contains(entry) && offer != null) {
                bought.add(stack);
                price += offer.bundlePrice(stack);
            }
        }
        if (bought.isEmpty()) {
            return "Нечего покупать: набор пуст";
        }
        if (price > balance(player)) {
            return "Недостаточно а.п.: набор стоит " + price + " а.п., у вас " + balance(player);
        }
        if (!give(player, bought)) {
            return "Недостаточно места в рюкзаке";
        }
        pay(player, -price);
        try {
            this.screens.sendBag(player);
        } catch (IOException e) {
            GameServer.log("Could not send " + player.getName() + "'s bag: " + e);
        }
        return "successful";
    }

    /**
     * The player's bundles, each stack an entry bought from the trader, and the trader the player
     * stands near (-1 for none), whose trade the fast-buy screen offers.
     */
    void sendBundles(ServerPlayer player) {
        ByteBuf body = Unpooled.buffer();
        List<Bundle> list = bundles(player);
        body.writeInt(list.size());
        for (Bundle bundle : list) {
            body.writeInt(bundle.items.size());
            for (int entry = 0; entry < bundle.items.size(); entry++) {
                body.writeInt(entry);
                PacketIO.writeString(body, TradeSource.TRADER.value);
                ItemIO.writeItem(body, bundle.items.get(entry));
            }
            PacketIO.writeString(body, bundle.id.toString());
            PacketIO.writeString(body, player.getName());
            PacketIO.writeString(body, bundle.title);
            body.writeInt(bundle.index);
            body.writeInt(1);
        }
        body.writeInt(traderNear(player));
        this.screens.server.getChannels().send(player, PacketType.FAST_BUY_BUNDLE_LIST, body);
    }

    /** The nearest trader within reach of the player, or -1. */
    int traderNear(ServerPlayer player) {
        int nearest = -1;
        double reach = TRADER_REACH * TRADER_REACH;
        for (People.Person person : this.screens.people.all()) {
            double distance = (person.x - player.x) * (person.x - player.x) + (person.z - player.z) * (person.z - player.z);
            if (People.TRADER.equals(person.role) && distance <= reach) {
                nearest = person.entityId;
                reach = distance;
            }
        }
        return nearest;
    }

    private static DataComponent message(String message) {
        DataComponent data = new DataComponent();
        data.setString("message", message);
        return data;
    }
}
