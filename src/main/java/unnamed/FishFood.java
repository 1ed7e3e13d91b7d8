/*
 * Fish food item whose stack damage value picks a FishType, while the cooked flag decides which
 * set of values applies. Healing, saturation, icon and name all go through FishType.fromStack or
 * fromId, which fall back to COD. A type that cannot be cooked keeps its raw values even on a
 * cooked item. Eating a pufferfish adds three potion effects before the base eating effects.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class FishFood extends ItemFood {

    /**
     * Whether this is the cooked variant.
     */
    public boolean cooked;

    /**
     * Constructor for food.
     *
     * @param cooked Cooked or raw
     */
    public FishFood(boolean cooked) {
        // Zero healing and saturation here; the per-stack overrides below supply the real values.
        super(0, 0.0F, false);
        this.cooked = cooked;
    }


    @Override
    public int getHealingAmount(ItemStack stack) {
        FishType type = FishType.fromStack(stack);

        // Example: a cooked salmon stack gives 6, while a cooked clownfish stack gives its raw
        // value 1.
        return (cooked && type.isCookable() ? type.getCookedHealing() : type.getHealing());
    }

    @Override
    public float getSaturationModifier(ItemStack stack) {
        FishType type = FishType.fromStack(stack);

        return (cooked && type.isCookable() ? type.getCookedSaturation() : type.getSaturation());
    }

    @Override
    public String getHintKey(ItemStack stack) {
        // Only pufferfish has a hint, the key from PotionHelper; every other type returns null.
        return (FishType.fromStack(stack) == FishType.PUFFERFISH ? PotionHelper.pufferfishEffect : null);
    }

    @Override
    public void registerIcons(IIconRegister IIconRegister) {
        for (FishType type : FishType.values()) {
            type.registerIcons(IIconRegister);
        }
    }

    @Override
    public void addEatenEffects(ItemStack stack, World world, PlayerEntity2 player) {
        if (FishType.fromStack(stack) == FishType.PUFFERFISH) {
            // These effects are added before the base class eating effects run.
            player.onPotionEffect(new PotionEffect(Potion.poison.id, 1200, 3));
            player.onPotionEffect(new PotionEffect(Potion.hunger.id, 300, 2));
            player.onPotionEffect(new PotionEffect(Potion.confusion.id, 300, 1));
        }

        super.addEatenEffects(stack, world, player);
    }

    @Override
    public IIcon getIcon(int id) {
        FishType type = FishType.fromId(id);

        // The isCookable check keeps non-cookable types on their raw icon, since their cooked icon
        // is never registered.
        return cooked && type.isCookable() ? type.getCookedIcon() : type.getRawIcon();
    }

    @Override
    public void addSubItems(Item item, CreativeTabs tab, List list) {
        for (FishType type : FishType.values()) {
            // The cooked item lists only cookable types (cod and salmon); the raw item lists all
            // four.
            if (!cooked || type.isCookable()) {
                list.add(new ItemStack(this, 1, type.getId()));
            }
        }
    }

    @Override
    public String getUnlocalizedName(ItemStack stack) {
        FishType type = FishType.fromStack(stack);

        // Example: salmon on a cooked item yields the base name plus .salmon.cooked, and clownfish
        // on a cooked item yields .clownfish.raw.
        return getUnlocalizedName() + "." + type.getName() + "." + (cooked && type.isCookable() ? "cooked" : "raw");
    }

    public enum FishType {
        /**
         * Arguments are id, name, raw healing and raw saturation, then cooked healing and
         * saturation for cookable types.
         */
        COD(0, "cod", 2, 0.1F, 5, 0.6F),
        SALMON(1, "salmon", 2, 0.1F, 6, 0.8F),
        CLOWNFISH(2, "clownfish", 1, 0.1F),
        PUFFERFISH(3, "pufferfish", 1, 0.1F);

        /**
         * Maps each id to its type; the static block fills it after all constants exist.
         */
        public static Map BY_ID = Maps.newHashMap();

        static {
            for (FishType fishType : values()) {
                BY_ID.put(fishType.getId(), fishType);
            }
        }

        public int id;
        public String name;
        public IIcon rawIcon;
        public IIcon cookedIcon;

        public int healing;
        public float saturation;

        public int cookedHealing;
        public float cookedSaturation;

        public boolean cookable = false;

        /**
         * Six-argument form: sets the cooked values and marks the type cookable.
         */
        FishType(int id, String name, int healing, float saturation, int cookedHealing, float cookedSaturation) {
            this.id = id;
            this.name = name;
            this.healing = healing;
            this.saturation = saturation;
            this.cookedHealing = cookedHealing;
            this.cookedSaturation = cookedSaturation;
            this.cookable = true;
        }

        /**
         * Four-argument form: the cooked values stay zero, and shown callers check isCookable
         * before using them.
         */
        FishType(int id, String name, int healing, float saturation) {
            this.id = id;
            this.name = name;
            this.healing = healing;
            this.saturation = saturation;
            this.cookedHealing = 0;
            this.cookedSaturation = 0.0F;
            this.cookable = false;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getHealing() {
            return healing;
        }

        public float getSaturation() {
            return saturation;
        }

        public int getCookedHealing() {
            return cookedHealing;
        }

        public float getCookedSaturation() {
            return cookedSaturation;
        }

        public void registerIcons(IIconRegister IIconRegister) {
            // Icon names follow fish_<name>_raw and fish_<name>_cooked; the cooked one is
            // registered only for cookable types, so cookedIcon stays null for the others.
            this.rawIcon = IIconRegister.getResource("fish_" + name + "_raw");

            if (cookable) {
                this.cookedIcon = IIconRegister.getResource("fish_" + name + "_cooked");
            }
        }

        public IIcon getRawIcon() {
            return rawIcon;
        }

        public IIcon getCookedIcon() {
            return cookedIcon;
        }

        public boolean isCookable() {
            return cookable;
        }

        public static FishType fromId(int id) {
            FishType type = (FishType) BY_ID.get(id);

            // An unknown id, e.g. damage value 7, falls back to COD.
            return type == null ? COD : type;
        }

        public static FishType fromStack(ItemStack stack) {
            // Stacks of any other item also resolve to COD.
            return stack.getItem() instanceof FishFood ? fromId(stack.getItemDamage()) : COD;
        }
    }
}
