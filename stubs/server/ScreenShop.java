package server;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CardSelectPacket;
import unnamed.DataComponent;
import unnamed.EmptyAckPacket;
import unnamed.ExitPacket;
import unnamed.GroupedItemListPacket;
import unnamed.IntPacket;
import unnamed.IntResponsePacket;
import unnamed.Item;
import unnamed.ItemListPacket;
import unnamed.ItemStack;
import unnamed.NBTTagList;
import unnamed.OpenPremiumShopPacket;
import unnamed.PacketType;
import unnamed.PacketEmpty;
import unnamed.SessionClosePacket;
import unnamed.SessionRequestPacket;
import unnamed.SessionUpdatePacket;
import unnamed.ShopCatalogPacket;
import unnamed.ShopDetailPacket;
import unnamed.ShopListPacket;
import unnamed.TopUpPacket;
import unnamed.WorldLoadPacket;

/**
 * The stand-in server's shops (see {@link ScreenRequests}), on the main mod's hub. The game
 * menu's store asks for its premium page, the store's tabs for the bundles and the items: each
 * page offers the start kit's stacks at their count in rubles, which no player has, so a purchase
 * is answered as not paid, and a top-up gets no payment page. The case shop's catalog (asked by
 * the game menu, a case's back button and the roulette's take button) holds one free case of the
 * start kit; a card's click sends that case's page, opening it sends the roulette with a stack of
 * the case, which the take button puts in the player's bag.
 */
final class ScreenShop {
    private static final String CASE_NAME = "Стартовый набор";
    private static final String NOT_PAID = "Недостаточно рублей: счёт не пополнен";

    private final ScreenRequests screens;
    private final Random random = new Random();
    /** The stack each player's roulette stopped on, until taken. */
    private final Map<String, ItemStack> won = new ConcurrentHashMap<>();

    ScreenShop(ScreenRequests screens) {
        this.screens = screens;
    }

    void register(ModChannels channels) {
        channels.onHub(IntResponsePacket.class, request -> request.reply(out -> out.writeInt(0)));
        channels.onHub(TopUpPacket.class, request -> request.reply(out -> out.writeUTF("")));
        for (Class<? extends unnamed.PacketDataWriter> purchase : List.of(SessionUpdatePacket.class, SessionRequestPacket.class, SessionClosePacket.class)) {
            channels.onHub(purchase, request -> request.reply(out -> {
                out.writeUTF(NOT_PAID);
                out.writeBoolean(false);
            }));
        }
        channels.onHub(OpenPremiumShopPacket.class, request -> channels.sendHub(request.player, ItemListPacket.class,
                out -> ScreenRequests.writeCompound(out, listOf(offers()))));
        channels.onHub(EmptyAckPacket.class, request -> channels.sendHub(request.player, ShopListPacket.class,
                out -> ScreenRequests.writeCompound(out, listOf(bundles()))));
        channels.onHub(PacketEmpty.class, request -> {
            DataComponent category = new DataComponent();
            category.setString("name", CASE_NAME);
            category.setTag("items", offers());
            NBTTagList categories = new NBTTagList();
            categories.appendTag(category);
            channels.sendHub(request.player, GroupedItemListPacket.class, out -> ScreenRequests.writeCompound(out, listOf(categories)));
        });
        channels.onHub(ExitPacket.class, request -> {
            request.reply(out -> { });
            ItemStack taken = this.won.remove(request.player.getName());
            if (taken != null) {
                this.screens.bag(request.player).put(0, 0, taken, true);
                this.screens.sendBag(request.player);
            }
            DataComponent shopCase = shopCase();
            shopCase.setTag("items", placements());
            NBTTagList cases = new NBTTagList();
            cases.appendTag(shopCase);
            channels.sendHub(request.player, ShopCatalogPacket.class, out -> ScreenRequests.writeCompound(out, listOf(cases)));
        });
        channels.onHub(CardSelectPacket.class, request -> {
            int card = request.body.readInt();
            request.reply(out -> { });
            DataComponent shopCase = shopCase();
            shopCase.setTag("list", placements());
            channels.sendHub(request.player, ShopDetailPacket.class, out -> {
                ScreenRequests.writeCompound(out, shopCase);
                out.writeInt(card);
            });
        });
        channels.onHub(IntPacket.class, request -> {
            List<ItemStack> kit = ScreenRequests.kit();
            ItemStack stack = kit.get(this.random.nextInt(kit.size())).copy();
            this.won.put(request.player.getName(), stack);
            channels.sendHub(request.player, WorldLoadPacket.class, out -> {
                out.writeShort(Item.getIdFromItem(stack.getItem()));
                out.writeShort(stack.getItemDamage());
                out.writeInt(stack.stackSize);
            });
        });
    }

    private static DataComponent listOf(NBTTagList list) {
        DataComponent compound = new DataComponent();
        compound.setTag("list", list);
        return compound;
    }

    /** The one case: its name, colour (green) and price (free). */
    private static DataComponent shopCase() {
        DataComponent shopCase = new DataComponent();
        shopCase.setString("name", CASE_NAME);
        shopCase.setInteger("color", 0);
        shopCase.setInteger("price", 0);
        return shopCase;
    }

    /** The case's stacks, each as likely as the others. */
    private static NBTTagList placements() {
        List<ItemStack> kit = ScreenRequests.kit();
        NBTTagList list = new NBTTagList();
        for (ItemStack stack : kit) {
            DataComponent placement = new DataComponent();
            placement.setTag("item", ScreenRequests.stackData(stack));
            placement.setInteger("rarity", 0);
            placement.setInteger("chance", 100 / kit.size());
            list.appendTag(placement);
        }
        return list;
    }

    /** The store's offers: each start kit stack at its count in rubles. */
    private static NBTTagList offers() {
        NBTTagList list = new NBTTagList();
        int id = 0;
        for (ItemStack stack : ScreenRequests.kit()) {
            DataComponent offer = new DataComponent();
            offer.setInteger("id", id++);
            offer.setString("item", stack.getDisplayName());
            offer.setInteger("amount", stack.stackSize);
            offer.setInteger("initialPrice", stack.stackSize);
            offer.setInteger("discountPrice", stack.stackSize);
            offer.setBoolean("isPersonal", false);
            offer.setTag("itemStack", ScreenRequests.stackData(stack));
            list.appendTag(offer);
        }
        return list;
    }

    /**
     * The store's bundles: the whole start kit, at the sum of its counts in rubles, once personal
     * (the first personal bundle type, 1) and once transferable (the first transferable one, 5).
     */
    private static NBTTagList bundles() {
        NBTTagList items = new NBTTagList();
        int price = 0;
        for (ItemStack stack : ScreenRequests.kit()) {
            DataComponent item = new DataComponent();
            item.setTag("item", ScreenRequests.stackData(stack));
            item.setString("unlocalizedName", stack.getUnlocalizedName());
            item.setInteger("amount", stack.stackSize);
            items.appendTag(item);
            price += stack.stackSize;
        }
        NBTTagList bundles = new NBTTagList();
        for (int id : new int[] {1, 5}) {
            DataComponent bundle = new DataComponent();
            bundle.setInteger("id", id);
            bundle.setString("name", CASE_NAME);
            bundle.setInteger("initialPrice", price);
            bundle.setInteger("discountPrice", price);
            bundle.setBoolean("isPersonal", id < 5);
            bundle.setTag("items", items.copy());
            bundles.appendTag(bundle);
        }
        return bundles;
    }
}
