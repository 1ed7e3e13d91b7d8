package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Blocks;
import unnamed.DataComponent;
import unnamed.GunsMod;
import unnamed.Item;
import unnamed.ItemGrid2;
import unnamed.ItemGridFactory;
import unnamed.ItemGridHelper;
import unnamed.ItemListPacketHandler;
import unnamed.ItemStack;
import unnamed.MetroItems;
import unnamed.OpenMenuPacketHandler;
import unnamed.OpenScreenPacket;
import unnamed.PacketIO;
import unnamed.PacketType;

/**
 * The stand-in server's keepers of things among its people (a part of the plain stand-in for the
 * game's server, see {@link ScreenRequests}): the storage keeper opens the player's storage, which
 * the stand-in keeps for the player beside its bag; the post opens the letter screen, whose
 * attachment grid the stand-in keeps until a letter takes its items to another player (see
 * {@link ScreenSocial}); the barter opens its recipes, and a barter takes the ingredients (and the
 * price in а.п.) from the bag and gives the product.
 */
final class Keepers {
    /** The id the letter screen opens and closes its attachment grid under. */
    static final int POST = -507;
    private static final int WIDTH = 8;

    private final ScreenRequests screens;
    private final Map<String, ItemGrid2> storages = new ConcurrentHashMap<>();
    private final Map<String, ItemGrid2> attachments = new ConcurrentHashMap<>();
    private List<Category> barter;

    /** A recipe of the barter: its product, the ingredients and the price in а.п. */
    static final class Recipe {
        final ItemStack product;
        final List<ItemStack> ingredients;
        final int price;
        final int column;
        final List<Integer> after;

        Recipe(ItemStack product, List<ItemStack> ingredients, int price, int column, List<Integer> after) {
            this.product = product;
            this.ingredients = ingredients;
            this.price = price;
            this.column = column;
            this.after = after;
        }
    }

    /** A tab of the barter: its key (the client names it barter.category.KEY) and its recipes. */
    static final class Category {
        final String key;
        final List<Recipe> recipes = new ArrayList<>();

        Category(String key) {
            this.key = key;
        }
    }

    Keepers(ScreenRequests screens) {
        this.screens = screens;
    }

    void register(ModChannels channels) {
        channels.onRequest(PacketType.BARTER_MULTI_CRAFT, request -> {
            String product = PacketIO.readString(request.body);
            String category = PacketIO.readString(request.body);
            int count = request.body.readShort();
            DataComponent answer = new DataComponent();
            answer.setString("message", barter(request.player, category, product, count));
            request.reply(answer);
        });
    }

    private static ItemGrid2 grid(int height) {
        ItemGrid2 grid = ItemGridFactory.create();
        grid.setSize(WIDTH, height);
        return grid;
    }

    /** The player's storage, empty at first. */
    ItemGrid2 storage(ServerPlayer player) {
        return this.storages.computeIfAbsent(player.getName(), name -> grid(8));
    }

    /** The attachment grid of the player's letter screen. */
    ItemGrid2 attachments(ServerPlayer player) {
        return this.attachments.computeIfAbsent(player.getName(), name -> grid(4));
    }

    /** The items of the player's attachment grid, which a sent letter takes away. */
    List<ItemStack> takeAttachments(ServerPlayer player) {
        ItemGrid2 grid = attachments(player);
        List<ItemStack> items = new ArrayList<>(grid.getItems().values());
        grid.clear();
        return items;
    }

    /** The storage keeper's use: the player's storage is open beside its bag, on the storage screen. */
    void openStorage(ServerPlayer player) throws IOException {
        this.screens.open(player, storage(player));
        this.screens.server.getChannels().sendHub(player, OpenScreenPacket.class, out -> { });
    }

    /** The post's use: the letter screen (which opens its attachment grid itself). */
    void openPost(ServerPlayer player) throws IOException {
        this.screens.server.getChannels().sendHub(player, OpenMenuPacketHandler.class, out -> { });
    }

    /** The barter's use: its tabs and recipes, the first tab chosen. */
    void openBarter(ServerPlayer player) throws IOException {
        DataComponent tabs = new DataComponent();
        List<Category> categories = barter();
        tabs.setInteger("size", categories.size());
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            DataComponent tab = new DataComponent();
            tab.setString("name", category.key);
            tab.setInteger("size", category.recipes.size());
            for (int r = 0; r < category.recipes.size(); r++) {
                Recipe recipe = category.recipes.get(r);
                DataComponent card = new DataComponent();
                card.setTag("item", count(recipe.product));
                card.setInteger("price", recipe.price);
                card.setInteger("recipeSize", recipe.ingredients.size());
                for (int n = 0; n < recipe.ingredients.size(); n++) {
                    card.setTag(String.valueOf(n), count(recipe.ingredients.get(n)));
                }
                card.setInteger("dependenciesSize", recipe.after.size());
                for (int n = 0; n < recipe.after.size(); n++) {
                    card.setInteger("dependence" + n, recipe.after.get(n));
                }
                card.setInteger("column", recipe.column);
                card.setInteger("row", 0);
                tab.setTag(String.valueOf(r), card);
            }
            tabs.setTag(String.valueOf(i), tab);
        }
        this.screens.server.getChannels().sendHub(player, ItemListPacketHandler.class, out -> {
            out.writeInt(0);
            ScreenRequests.writeCompound(out, tabs);
        });
    }

    /** An item and its count as the barter names them: the item's id (and damage) and the count. */
    private static DataComponent count(ItemStack stack) {
        DataComponent data = new DataComponent();
        data.setString("item", key(stack.getItem()));
        data.setInteger("count", stack.stackSize);
        return data;
    }

    private static String key(Item item) {
        return String.valueOf(Item.getIdFromItem(item));
    }

    /** The barter's tabs, made once the game's items are registered. */
    synchronized List<Category> barter() {
        if (this.barter == null) {
            Item planks = Item.getItemFromBlock(Blocks.PLANKS);
            Category supplies = new Category("supplies");
            addRecipe(supplies, GunsMod.ammo545, 30, 10, 0, planks, 16);
            addRecipe(supplies, MetroItems.emergencyKit, 1, 0, 1, planks, 8);
            Category gear = new Category("gear");
            addRecipe(gear, MetroItems.pnvGreen, 1, 100, 0, MetroItems.emergencyKit, 3);
            addRecipe(gear, MetroItems.basicFilter, 1, 0, 1, MetroItems.emergencyKit, 2);
            this.barter = List.of(supplies, gear);
        }
        return this.barter;
    }

    /** A recipe of one ingredient; one whose items the game lacks (its mods not loaded) is left out. */
    private static void addRecipe(Category category, Item product, int count, int price, int column, Item ingredient, int needed) {
        if (product != null && ingredient != null) {
            List<Integer> after = category.recipes.isEmpty() ? List.of() : List.of(0);
            category.recipes.add(new Recipe(new ItemStack(product, count), List.of(new ItemStack(ingredient, needed)), price, column, after));
        }
    }

    /**
     * Exchanges the recipe of the category whose product is the item the count of times: its
     * ingredients and price go, its product comes into the bag. Answers "success" or what was
     * missing (the barter screen shows it under barter.).
     */
    String barter(ServerPlayer player, String categoryKey, String product, int count) {
        Recipe recipe = null;
        for (Category category : barter()) {
            for (Recipe candidate : category.recipes) {
                if (category.key.equals(categoryKey) && key(candidate.product.getItem()).equals(product)) {
                    recipe = candidate;
                }
            }
        }
        if (recipe == null || count <= 0) {
            return "unknownRecipe";
        }
        ItemGrid2 bag = this.screens.bag(player);
        for (ItemStack ingredient : recipe.ingredients) {
            if (bag.countOf(ingredient.getItem()) < ingredient.stackSize * count) {
                return "notEnoughItems";
            }
        }
        if (recipe.price * count > this.screens.trading.balance(player)) {
            return "notEnoughMoney";
        }
        List<ItemStack> products = new ArrayList<>();
        for (int n = 0; n < count; n++) {
            products.add(recipe.product.copy());
        }
        for (ItemStack ingredient : recipe.ingredients) {
            Trading.take(bag, ingredient.getItem(), -1, ingredient.stackSize * count);
        }
        if (!this.screens.trading.give(player, products)) {
            for (ItemStack ingredient : recipe.ingredients) {
                ItemStack back = ingredient.copy();
                back.stackSize *= count;
                bag.put(0, 0, back, true);
            }
            return "notEnoughSpace";
        }
        if (recipe.price > 0) {
            this.screens.trading.pay(player, -recipe.price * count);
        }
        return "success";
    }

    /**
     * A dragged item dropped on a cell of the bag or of the container the player has open (the
     * storage, the letter's attachments, a chest, ...): the item at the first grid's cell moves to
     * the second's, turned as it was dropped, if it fits there.
     */
    static void move(ItemGrid2 bag, ItemGrid2 container, unnamed.PacketBuffer body) throws IOException {
        body.readShort();
        int fromX = body.readInt();
        int fromY = body.readInt();
        int toX = body.readInt();
        int toY = body.readInt();
        int rotation = body.readInt();
        ItemGrid2 from = body.readBoolean() || container == null ? bag : container;
        ItemGrid2 to = body.readBoolean() || container == null ? bag : container;
        if (from.inBounds(fromX, fromY) && to.inBounds(toX, toY)) {
            ItemGridHelper.moveItem(from, to, fromX, fromY, toX, toY, rotation);
        }
    }

    /** A quick move (shift and click): the items at the cells go from the one grid into the other. */
    static void quickMove(ItemGrid2 bag, ItemGrid2 container, unnamed.PacketBuffer body) throws IOException {
        body.readInt();
        if (container == null) {
            return;
        }
        boolean fromBag = body.readBoolean();
        body.readBoolean();
        ItemGrid2 from = fromBag ? bag : container;
        ItemGrid2 to = fromBag ? container : bag;
        for (int n = body.readInt(); n > 0; n--) {
            int x = body.readInt();
            int y = body.readInt();
            ItemStack stack = from.inBounds(x, y) ? from.getItemAt(x, y) : null;
            if (stack != null && to.canFit(stack) && from.remove(stack)) {
                to.put(0, 0, stack, true);
            }
        }
    }
}
