package server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DataComponent;
import unnamed.GunsMod;
import unnamed.Item;
import unnamed.ItemIO;
import unnamed.ItemStack;
import unnamed.MetroItems;
import unnamed.PacketType;

/**
 * The stand-in server's clan trader (see {@link ScreenRequests}): a player of a fraction has its
 * points of use (it starts with {@link #START_POINTS}) and eight loot slots, each a stack at a
 * price in points, which it takes once; the fraction's data (FRACTION_SYNC) carries both. The
 * trader, used by a player of a fraction, opens the loot; a loot taken goes into the bag.
 */
final class ClanTrader {
    static final int START_POINTS = 120;
    private static final int[] PRICES = {25, 50, 75, 30, 60, 100, 150, 500};

    private final ScreenRequests screens;
    private final Map<String, Integer> points = new ConcurrentHashMap<>();
    /** The slots each player has taken. */
    private final Map<String, boolean[]> taken = new ConcurrentHashMap<>();

    ClanTrader(ScreenRequests screens) {
        this.screens = screens;
    }

    void register(ModChannels channels) {
        channels.onRequest(PacketType.FRACTION_BUY_ITEM, request -> {
            int slot = request.body.readInt();
            DataComponent answer = new DataComponent();
            ItemStack loot = slot >= 0 && slot < PRICES.length ? loot(slot) : null;
            if (loot == null || this.screens.social.fraction(request.player) == null || taken(request.player)[slot]) {
                answer.setInteger("result", 0);
            } else if (points(request.player) < PRICES[slot]) {
                answer.setInteger("result", 2);
            } else {
                this.points.put(request.player.getName(), points(request.player) - PRICES[slot]);
                taken(request.player)[slot] = true;
                this.screens.bag(request.player).put(0, 0, loot, true);
                this.screens.sendBag(request.player);
                this.screens.social.sendFraction(request.player);
                answer.setInteger("result", 1);
            }
            request.reply(answer);
        });
    }

    /** The clan trader's use: its loot opens for a player of a fraction. */
    void open(ServerPlayer player) {
        if (this.screens.social.fraction(player) == null) {
            GameServer.log(player.getName() + " is in no fraction: the clan trader does not serve it");
        } else {
            this.screens.server.getChannels().send(player, PacketType.FRACTION_OPEN_CLAN_TRADER, Unpooled.buffer());
        }
    }

    int points(ServerPlayer player) {
        return this.points.getOrDefault(player.getName(), START_POINTS);
    }

    private boolean[] taken(ServerPlayer player) {
        return this.taken.computeIfAbsent(player.getName(), name -> new boolean[PRICES.length]);
    }

    /** The loot slots as the fraction's cooldowns: their count, then each one's price, stack and whether it is taken. */
    void writeSlots(ServerPlayer player, ByteBuf body) {
        body.writeByte(PRICES.length);
        for (int slot = 0; slot < PRICES.length; slot++) {
            body.writeShort(PRICES[slot]);
            ItemIO.writeItem(body, loot(slot));
            body.writeBoolean(taken(player)[slot]);
        }
    }

    /** The stack of a loot slot: calibration and emergency kits, radiation cures, goggles and rounds. */
    private static ItemStack loot(int slot) {
        Item[] items = {MetroItems.kustUpgradeItem, MetroItems.milUpgradeItem, MetroItems.emergencyKit, MetroItems.healRadiationSmall,
                MetroItems.healRadiationMedium, MetroItems.healRadiationBig, MetroItems.pnvYellow, GunsMod.ammo545};
        return items[slot] == null ? null : new ItemStack(items[slot], slot == 7 ? 60 : 1);
    }
}
