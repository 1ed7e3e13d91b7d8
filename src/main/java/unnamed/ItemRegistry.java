/*
 * Builds a static item catalogue in one pass. init builds repair kits, stackable materials, quest
 * items and other item kinds from fixed arguments and appends them to three public lists. It then
 * hands each item to ItemRegistrar under a key taken from its id. removedItem is created when the
 * class is first loaded, so it exists before init runs, and it is registered between the quest
 * items and the materials. Nothing guards against a second call: calling init again would append
 * every item a second time and repeat each registration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static state and a static method, so every use goes through the class itself and no
 * instance is ever needed.
 */
public class ItemRegistry {
    /**
     * init fills this with ten repair kits, the five weapon kits first and then the five armor
     * kits, each group ordered UNCOMMON, RARE, EPIC, SPECIAL, LEGENDARY. The list is public and
     * mutable, but this class registers entries only inside init, so items added after init
     * returns are not passed to ItemRegistrar here.
     */
    public static List<Item> repairItems = new ArrayList();
    /**
     * Built during class initialisation rather than in init, so it is non-null even if init never
     * runs. It sits outside all three lists, which is why init registers it with a separate call
     * instead of in one of the loops.
     */
    public static Item removedItem = new PlainItem("removedItem");
    /**
     * Despite the name, this list holds entries of eight classes: RatedItem, CustomItem, FoodItem,
     * PremiumItem, StorageKeyItem, MoneyItem, ExperienceItem and ArmorItem, added in that order of
     * first appearance.
     */
    public static List<Item> materials = new ArrayList();
    /**
     * Holds only QuestItem entries, all created with Rarity2.SLAG and, unlike the materials,
     * without a description string or binding list argument.
     */
    public static List<Item> slagItems = new ArrayList();
    public static Item pendingItem;
    public static Item emptyItem;

    /**
     * Runs in two phases: every constructor call first fills the three lists, then four
     * registration steps walk them. Because registration starts only after all lists are complete,
     * an exception from any constructor stops init before anything is registered. The lists still
     * keep the entries added before the failure. An exception during registration leaves earlier
     * items registered and later ones not.
     */
    public static void init() {
        // Each WeaponRepairKit takes an id, a rarity and the integer 100, and setIcon is chained
        // onto the constructor. The list therefore stores whatever setIcon returns, which must be
        // assignable to Item for the add to compile. Icon keys are written out in full rather than
        // derived from the rarity: UNCOMMON maps to repair_gun_common and LEGENDARY to
        // repair_gun_legend, so lower-casing the enum name would not reproduce them.
        repairItems.add(new WeaponRepairKit("itemRapairGunCommon100", Rarity2.UNCOMMON, 100).setIcon("items:repair_gun_common"));
        repairItems.add(new WeaponRepairKit("itemRapairGunRare100", Rarity2.RARE, 100).setIcon("items:repair_gun_rare"));
        repairItems.add(new WeaponRepairKit("itemRapairGunEpic100", Rarity2.EPIC, 100).setIcon("items:repair_gun_epic"));
        repairItems.add(new WeaponRepairKit("itemRapairGunSpecial100", Rarity2.SPECIAL, 100).setIcon("items:repair_gun_special"));
        repairItems.add(new WeaponRepairKit("itemRapairGunLegendary100", Rarity2.LEGENDARY, 100).setIcon("items:repair_gun_legend"));
        // Armor kits mirror the weapon kits one for one, with the same five rarities, the same
        // integer 100 and the same icon suffixes under repair_armor_ instead of repair_gun_.
        repairItems.add(new ArmorRepairKit("itemRapairArmorCommon100", Rarity2.UNCOMMON, 100).setIcon("items:repair_armor_common"));
        repairItems.add(new ArmorRepairKit("itemRapairArmorRare100", Rarity2.RARE, 100).setIcon("items:repair_armor_rare"));
        repairItems.add(new ArmorRepairKit("itemRapairArmorEpic100", Rarity2.EPIC, 100).setIcon("items:repair_armor_epic"));
        repairItems.add(new ArmorRepairKit("itemRapairArmorSpecial100", Rarity2.SPECIAL, 100).setIcon("items:repair_armor_special"));
        repairItems.add(new ArmorRepairKit("itemRapairArmorLegendary100", Rarity2.LEGENDARY, 100).setIcon("items:repair_armor_legend"));
        // RatedItem arguments run in this order: id, ItemType.BASIC, rarity, two integers (1 and 1
        // here), a Russian label, an empty string, a fresh ArrayList and a float that varies per
        // entry. setMaxStack is chained, and its result is what the list stores. Each entry gets
        // its own new ArrayList, so no two items receive the same list object from this code.
        materials.add(new RatedItem("wires", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Медная проволка", "", new ArrayList<>(), 0.4F).setMaxStack(10));
        materials.add(new RatedItem("acid", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Яд", "", new ArrayList<>(), 0.3F).setMaxStack(10));
        materials.add(new RatedItem("battery", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Батарейка", "", new ArrayList<>(), 0.03F).setMaxStack(10));
        materials.add(new RatedItem("benzine", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Бензин", "", new ArrayList<>(), 1.5F).setMaxStack(10));
        materials.add(new RatedItem("books", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Книги", "", new ArrayList<>(), 0.6F).setMaxStack(10));
        materials.add(new RatedItem("brick", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Кирпич", "", new ArrayList<>(), 0.5F).setMaxStack(10));
        materials.add(new RatedItem("coal", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Уголь", "", new ArrayList<>(), 0.3F).setMaxStack(10));
        materials.add(new RatedItem("diesel", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Дизель", "", new ArrayList<>(), 1.75F).setMaxStack(10));
        // Among the RatedItems, the integer pair 2, 2 appears on electricMotor, the two
        // machineBattery entries, the four nosach_kozha entries and mutantBlood. All of these
        // except nosach_kozha also cap the stack at 3 instead of 10, which shows the pair and the
        // stack cap are set independently.
        materials.add(new RatedItem("electricMotor", ItemType.BASIC, Rarity2.UNCOMMON, 2, 2, "Электрический двигатель", "", new ArrayList<>(), 5.50F).setMaxStack(3));
        materials.add(new RatedItem("electrodes", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Электроды", "", new ArrayList<>(), 0.1F).setMaxStack(10));
        materials.add(new RatedItem("glue", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Клей", "", new ArrayList<>(), 0.1F).setMaxStack(10));
        materials.add(new RatedItem("gunpowder", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Порох", "", new ArrayList<>(), 0.2F).setMaxStack(10));
        materials.add(new RatedItem("izolenta", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Изолента", "", new ArrayList<>(), 0.03F).setMaxStack(10));
        materials.add(new RatedItem("lead", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Свинец", "", new ArrayList<>(), 0.6F).setMaxStack(10));
        materials.add(new RatedItem("machineBattery", ItemType.BASIC, Rarity2.UNCOMMON, 2, 2, "Аккумулятор", "", new ArrayList<>(), 5.50F).setMaxStack(3));
        // Has its own id and is a separate catalogue entry. Its arguments equal those of
        // machineBattery above apart from the id and the label.
        materials.add(new RatedItem("machineBatteryBroken", ItemType.BASIC, Rarity2.UNCOMMON, 2, 2, "Сломанный аккумулятор", "", new ArrayList<>(), 5.50F).setMaxStack(3));
        materials.add(new RatedItem("machineOil", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Машинное масло", "", new ArrayList<>(), 0.4F).setMaxStack(10));
        materials.add(new RatedItem("nails", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Гвозди", "", new ArrayList<>(), 0.05F).setMaxStack(10));
        materials.add(new RatedItem("paper", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Бумага", "", new ArrayList<>(), 0.01F).setMaxStack(10));
        materials.add(new RatedItem("pipe", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Трубка", "", new ArrayList<>(), 0.6F).setMaxStack(10));
        materials.add(new RatedItem("poison", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Серная кислота", "", new ArrayList<>(), 0.3F).setMaxStack(10));
        materials.add(new RatedItem("provol", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Проволка", "", new ArrayList<>(), 0.3F).setMaxStack(10));
        materials.add(new RatedItem("rags", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Тряпки", "", new ArrayList<>(), 0.1F).setMaxStack(10));
        materials.add(new RatedItem("rope", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Веревка", "", new ArrayList<>(), 0.5F).setMaxStack(10));
        materials.add(new RatedItem("rubber", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Резина", "", new ArrayList<>(), 0.05F).setMaxStack(10));
        materials.add(new RatedItem("saltpeter", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Селитра", "", new ArrayList<>(), 0.4F).setMaxStack(10));
        materials.add(new RatedItem("scrap", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Металлолом", "", new ArrayList<>(), 0.6F).setMaxStack(10));
        materials.add(new RatedItem("soap", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Мыло", "", new ArrayList<>(), 0.1F).setMaxStack(10));
        materials.add(new RatedItem("sparkPlug", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Свеча зажигания", "", new ArrayList<>(), 0.1F).setMaxStack(10));
        materials.add(new RatedItem("sulfur", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Сера", "", new ArrayList<>(), 0.3F).setMaxStack(10));
        materials.add(new RatedItem("threads", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Нить", "", new ArrayList<>(), 0.05F).setMaxStack(10));
        materials.add(new RatedItem("token", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Жетон", "", new ArrayList<>(), 0.05F).setMaxStack(10));
        materials.add(new RatedItem("tokenBlood", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Жетон в крови", "", new ArrayList<>(), 0.05F).setMaxStack(10));
        // From here most entries come in families that share an id prefix, such as arah_bron
        // through arah_bron_3. Within each family shown, every argument except the id, and
        // sometimes the label, is identical. Several ids share one label; the four arah_chvost
        // entries all carry the same text, so the label cannot tell entries apart and only the id
        // does.
        materials.add(new RatedItem("arah_bron", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Хитин хилого арахнида", "", new ArrayList<>(), 0.4F).setMaxStack(10));
        materials.add(new RatedItem("arah_bron_1", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Хитин зрелого арахнида", "", new ArrayList<>(), 0.4F).setMaxStack(10));
        materials.add(new RatedItem("arah_bron_2", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Хитин матерого арахнида", "", new ArrayList<>(), 0.4F).setMaxStack(10));
        materials.add(new RatedItem("arah_bron_3", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Хитин арахнида", "", new ArrayList<>(), 0.4F).setMaxStack(10));
        materials.add(new RatedItem("arah_chvost", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Хвост арахнида", "", new ArrayList<>(), 0.6F).setMaxStack(10));
        materials.add(new RatedItem("arah_chvost_1", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Хвост арахнида", "", new ArrayList<>(), 0.6F).setMaxStack(10));
        materials.add(new RatedItem("arah_chvost_2", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Хвост арахнида", "", new ArrayList<>(), 0.6F).setMaxStack(10));
        materials.add(new RatedItem("arah_chvost_3", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Хвост арахнида", "", new ArrayList<>(), 0.6F).setMaxStack(10));
        materials.add(new RatedItem("arah_klesh", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Конечность хилого арахнида", "", new ArrayList<>(), 0.2F).setMaxStack(10));
        materials.add(new RatedItem("arah_klesh_1", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Конечность зрелого арахнида", "", new ArrayList<>(), 0.2F).setMaxStack(10));
        materials.add(new RatedItem("arah_klesh_2", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Конечность матерого арахнида", "", new ArrayList<>(), 0.2F).setMaxStack(10));
        materials.add(new RatedItem("arah_klesh_3", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Конечность арахнида", "", new ArrayList<>(), 0.2F).setMaxStack(10));
        materials.add(new RatedItem("kikim_head", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Голова кикиморы", "", new ArrayList<>(), 1.00F).setMaxStack(10));
        materials.add(new RatedItem("kikim_head_1", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Голова кикиморы", "", new ArrayList<>(), 1.00F).setMaxStack(10));
        materials.add(new RatedItem("kikim_head_2", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Голова кикиморы", "", new ArrayList<>(), 1.00F).setMaxStack(10));
        materials.add(new RatedItem("kikim_head_3", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Голова кикиморы", "", new ArrayList<>(), 1.00F).setMaxStack(10));
        materials.add(new RatedItem("kikim_kogot_zub", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Коготь хилой кикиморы", "", new ArrayList<>(), 0.05F).setMaxStack(10));
        materials.add(new RatedItem("kikim_kogot_zub_1", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Коготь матерой кикиморы", "", new ArrayList<>(), 0.05F).setMaxStack(10));
        materials.add(new RatedItem("kikim_kogot_zub_2", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Коготь кикиморы", "", new ArrayList<>(), 0.05F).setMaxStack(10));
        materials.add(new RatedItem("kikim_kogot_zub_3", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Коготь зрелой кикиморы", "", new ArrayList<>(), 0.05F).setMaxStack(10));
        materials.add(new RatedItem("kikim_ryka", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Рука хилой кикиморы", "", new ArrayList<>(), 0.3F).setMaxStack(10));
        materials.add(new RatedItem("kikim_ryka_1", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Рука матерой кикиморы", "", new ArrayList<>(), 0.3F).setMaxStack(10));
        materials.add(new RatedItem("kikim_ryka_2", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Рука кикиморы", "", new ArrayList<>(), 0.3F).setMaxStack(10));
        materials.add(new RatedItem("kikim_ryka_3", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Рука зрелой кикиморы", "", new ArrayList<>(), 0.3F).setMaxStack(10));
        // Suffix spelling differs between and within families. krev_chvost1 has no underscore
        // before its digit, and krev_golova_2 sits next to krev_golova1, so ids must be copied
        // exactly rather than generated from a pattern.
        materials.add(new RatedItem("krev_chvost", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Хвост хилой креветки", "", new ArrayList<>(), 0.5F).setMaxStack(10));
        materials.add(new RatedItem("krev_chvost1", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Хвост креветки", "", new ArrayList<>(), 0.5F).setMaxStack(10));
        materials.add(new RatedItem("krev_chvost2", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Хвост матерой креветки", "", new ArrayList<>(), 0.5F).setMaxStack(10));
        materials.add(new RatedItem("krev_chvost3", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Хвост зрелой креветки", "", new ArrayList<>(), 0.5F).setMaxStack(10));
        materials.add(new RatedItem("krev_golova", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Голова креветки", "", new ArrayList<>(), 0.6F).setMaxStack(10));
        materials.add(new RatedItem("krev_golova_2", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Голова креветки", "", new ArrayList<>(), 0.6F).setMaxStack(10));
        materials.add(new RatedItem("krev_golova1", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Голова креветки", "", new ArrayList<>(), 0.6F).setMaxStack(10));
        materials.add(new RatedItem("krev_golova3", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Голова креветки", "", new ArrayList<>(), 0.6F).setMaxStack(10));
        materials.add(new RatedItem("krev_klesh", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Клешня хилой креветки", "", new ArrayList<>(), 0.2F).setMaxStack(10));
        materials.add(new RatedItem("krev_klesh1", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Клешня креветки", "", new ArrayList<>(), 0.2F).setMaxStack(10));
        materials.add(new RatedItem("krev_klesh2", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Клешня матерой креветки", "", new ArrayList<>(), 0.2F).setMaxStack(10));
        materials.add(new RatedItem("krev_klesh3", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Клешня зрелой креветки", "", new ArrayList<>(), 0.2F).setMaxStack(10));
        // The nosach families run unsuffixed, _2, _3, _4 with no _1, while the straj families
        // below run _1 to _4 with no unsuffixed entry. Code that builds these ids by counting has
        // to follow each family's own numbering.
        materials.add(new RatedItem("nosach_golova", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Голова носача", "", new ArrayList<>(), 2.5F).setMaxStack(10));
        materials.add(new RatedItem("nosach_golova_2", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Голова носача", "", new ArrayList<>(), 2.5F).setMaxStack(10));
        materials.add(new RatedItem("nosach_golova_3", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Голова носача", "", new ArrayList<>(), 2.5F).setMaxStack(10));
        materials.add(new RatedItem("nosach_golova_4", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Голова носача", "", new ArrayList<>(), 2.5F).setMaxStack(10));
        materials.add(new RatedItem("nosach_kozha", ItemType.BASIC, Rarity2.UNCOMMON, 2, 2, "Шкура хилого носача", "", new ArrayList<>(), 1.2F).setMaxStack(10));
        materials.add(new RatedItem("nosach_kozha_2", ItemType.BASIC, Rarity2.UNCOMMON, 2, 2, "Шкура матерого носача", "", new ArrayList<>(), 1.2F).setMaxStack(10));
        materials.add(new RatedItem("nosach_kozha_3", ItemType.BASIC, Rarity2.UNCOMMON, 2, 2, "Шкура зрелого носача", "", new ArrayList<>(), 1.2F).setMaxStack(10));
        materials.add(new RatedItem("nosach_kozha_4", ItemType.BASIC, Rarity2.UNCOMMON, 2, 2, "Шкура носача", "", new ArrayList<>(), 1.2F).setMaxStack(10));
        materials.add(new RatedItem("nosach_ryka", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Рука хилого носача", "", new ArrayList<>(), 0.8F).setMaxStack(10));
        materials.add(new RatedItem("nosach_ryka_2", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Рука матерого носача", "", new ArrayList<>(), 0.8F).setMaxStack(10));
        materials.add(new RatedItem("nosach_ryka_3", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Рука зрелого носача", "", new ArrayList<>(), 0.8F).setMaxStack(10));
        materials.add(new RatedItem("nosach_ryka_4", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Рука носача", "", new ArrayList<>(), 0.8F).setMaxStack(10));
        // Every straj entry uses a 1, 1 pair and a stack cap of 10. The float is 0.75 for heads,
        // 0.6 for tails and 0.3 for arms, the same value across each family of four.
        materials.add(new RatedItem("straj_golova_1", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Голова хилого стража", "", new ArrayList<>(), 0.75F).setMaxStack(10));
        materials.add(new RatedItem("straj_golova_2", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Голова зрелого стража", "", new ArrayList<>(), 0.75F).setMaxStack(10));
        materials.add(new RatedItem("straj_golova_3", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Голова матерого стража", "", new ArrayList<>(), 0.75F).setMaxStack(10));
        materials.add(new RatedItem("straj_golova_4", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Голова стража", "", new ArrayList<>(), 0.75F).setMaxStack(10));
        materials.add(new RatedItem("straj_hvost_1", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Хвост матерого стража", "", new ArrayList<>(), 0.6F).setMaxStack(10));
        materials.add(new RatedItem("straj_hvost_2", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Хвост зрелого стража", "", new ArrayList<>(), 0.6F).setMaxStack(10));
        materials.add(new RatedItem("straj_hvost_3", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Хвост хилого стража", "", new ArrayList<>(), 0.6F).setMaxStack(10));
        materials.add(new RatedItem("straj_hvost_4", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Хвост стража", "", new ArrayList<>(), 0.6F).setMaxStack(10));
        materials.add(new RatedItem("straj_ryka_1", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Рука матерого стража", "", new ArrayList<>(), 0.3F).setMaxStack(10));
        materials.add(new RatedItem("straj_ryka_2", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Рука зрелого стража", "", new ArrayList<>(), 0.3F).setMaxStack(10));
        materials.add(new RatedItem("straj_ryka_3", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Рука хилого стража", "", new ArrayList<>(), 0.3F).setMaxStack(10));
        materials.add(new RatedItem("straj_ryka_4", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Рука стража", "", new ArrayList<>(), 0.3F).setMaxStack(10));
        // These four RatedItems raise the stack cap to 100 with a 0.1 float. Three chemicals
        // entries share the label Химикаты and differ only by id.
        materials.add(new RatedItem("ectoplasm", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Эктоплазма", "", new ArrayList<>(), 0.1F).setMaxStack(100));
        materials.add(new RatedItem("chemicals_green", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Химикаты", "", new ArrayList<>(), 0.1F).setMaxStack(100));
        materials.add(new RatedItem("chemicals_yellow", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Химикаты", "", new ArrayList<>(), 0.1F).setMaxStack(100));
        materials.add(new RatedItem("chemicals_red", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Химикаты", "", new ArrayList<>(), 0.1F).setMaxStack(100));
        // mutantBlood is the only RatedItem given LEGENDARY rarity; every other RatedItem in this
        // method uses UNCOMMON.
        materials.add(new RatedItem("mutantBlood", ItemType.BASIC, Rarity2.LEGENDARY, 2, 2, "Кровь мутанта", "", new ArrayList<>(), 2.00F).setMaxStack(3));
        // CustomItem entries pass List.of(ItemBinding2.PERSONAL) where each RatedItem got a fresh
        // empty ArrayList. List.of returns an immutable list, so any code that mutates this list
        // as received throws UnsupportedOperationException. In each of the three groups, the
        // green, blue, purple, red and yellow ids map in order to UNCOMMON, RARE, EPIC, SPECIAL
        // and LEGENDARY.
        materials.add(new CustomItem("armor_green", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Чертёж брони", "", List.of(ItemBinding2.PERSONAL), 0.1F).setMaxStack(100));
        materials.add(new CustomItem("armor_blue", ItemType.BASIC, Rarity2.RARE, 1, 1, "Чертёж брони", "", List.of(ItemBinding2.PERSONAL), 0.1F).setMaxStack(100));
        materials.add(new CustomItem("armor_purple", ItemType.BASIC, Rarity2.EPIC, 1, 1, "Чертёж брони", "", List.of(ItemBinding2.PERSONAL), 0.1F).setMaxStack(100));
        materials.add(new CustomItem("armor_red", ItemType.BASIC, Rarity2.SPECIAL, 1, 1, "Чертёж брони", "", List.of(ItemBinding2.PERSONAL), 0.1F).setMaxStack(100));
        materials.add(new CustomItem("armor_yellow", ItemType.BASIC, Rarity2.LEGENDARY, 1, 1, "Чертёж брони", "", List.of(ItemBinding2.PERSONAL), 0.1F).setMaxStack(100));
        materials.add(new CustomItem("gun_green", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Чертёж оружия", "", List.of(ItemBinding2.PERSONAL), 0.1F).setMaxStack(100));
        materials.add(new CustomItem("gun_blue", ItemType.BASIC, Rarity2.RARE, 1, 1, "Чертёж оружия", "", List.of(ItemBinding2.PERSONAL), 0.1F).setMaxStack(100));
        materials.add(new CustomItem("gun_purple", ItemType.BASIC, Rarity2.EPIC, 1, 1, "Чертёж оружия", "", List.of(ItemBinding2.PERSONAL), 0.1F).setMaxStack(100));
        materials.add(new CustomItem("gun_red", ItemType.BASIC, Rarity2.SPECIAL, 1, 1, "Чертёж оружия", "", List.of(ItemBinding2.PERSONAL), 0.1F).setMaxStack(100));
        materials.add(new CustomItem("gun_yellow", ItemType.BASIC, Rarity2.LEGENDARY, 1, 1, "Чертёж оружия", "", List.of(ItemBinding2.PERSONAL), 0.1F).setMaxStack(100));
        // The piece_ entries cap the stack at 500, five times the 100 used by the armor_ and gun_
        // entries above. All fifteen CustomItems share the same 1, 1 pair and 0.1 float.
        materials.add(new CustomItem("piece_green", ItemType.BASIC, Rarity2.UNCOMMON, 1, 1, "Часть чертежа", "", List.of(ItemBinding2.PERSONAL), 0.1F).setMaxStack(500));
        materials.add(new CustomItem("piece_blue", ItemType.BASIC, Rarity2.RARE, 1, 1, "Часть чертежа", "", List.of(ItemBinding2.PERSONAL), 0.1F).setMaxStack(500));
        materials.add(new CustomItem("piece_purple", ItemType.BASIC, Rarity2.EPIC, 1, 1, "Часть чертежа", "", List.of(ItemBinding2.PERSONAL), 0.1F).setMaxStack(500));
        materials.add(new CustomItem("piece_red", ItemType.BASIC, Rarity2.SPECIAL, 1, 1, "Часть чертежа", "", List.of(ItemBinding2.PERSONAL), 0.1F).setMaxStack(500));
        materials.add(new CustomItem("piece_yellow", ItemType.BASIC, Rarity2.LEGENDARY, 1, 1, "Часть чертежа", "", List.of(ItemBinding2.PERSONAL), 0.1F).setMaxStack(500));
        // FoodItem is built from only an id and a SoundEvent; no rarity, label, stack cap or float
        // is given in this method. Sound events are not unique per item: condensed_milk reuses
        // FOOD_PORRIDGE, the same event as porridge.
        materials.add(new FoodItem("salo", SoundEvent.FOOD_SALO));
        materials.add(new FoodItem("raw_meat", SoundEvent.FOOD_RAW_MEAT));
        materials.add(new FoodItem("porridge", SoundEvent.FOOD_PORRIDGE));
        materials.add(new FoodItem("jerky", SoundEvent.FOOD_MUSHROOMS));
        materials.add(new FoodItem("grilled_meat", SoundEvent.FOOD_FRIED_MEAT));
        materials.add(new FoodItem("condensed_milk", SoundEvent.FOOD_PORRIDGE));
        materials.add(new FoodItem("carcass", SoundEvent.FOOD_STEWED_MEAT));
        materials.add(new FoodItem("bread", SoundEvent.FOOD_BREAD));
        // PremiumItem, and StorageKeyItem below, take the same argument shape as RatedItem but
        // have no setMaxStack call chained. Their stack cap is therefore whatever their own
        // constructors leave. All three premium entries are LEGENDARY and differ only by id and
        // label.
        materials.add(new PremiumItem("premium_7", ItemType.BASIC, Rarity2.LEGENDARY, 1, 1, "Премиум на 7 дней", "", new ArrayList<>(), 0.1F));
        materials.add(new PremiumItem("premium_14", ItemType.BASIC, Rarity2.LEGENDARY, 1, 1, "Премиум на 14 дней", "", new ArrayList<>(), 0.1F));
        materials.add(new PremiumItem("premium_30", ItemType.BASIC, Rarity2.LEGENDARY, 1, 1, "Премиум на 30 дней", "", new ArrayList<>(), 0.1F));
        materials.add(new StorageKeyItem("storage_key", ItemType.BASIC, Rarity2.EPIC, 1, 1, "Ключ от хранилища", "", new ArrayList<>(), 0.1F));
        // MoneyItem takes an id, a label, a description (the same text for all four), a PERSONAL
        // binding list built with List.of, and an integer amount. In each entry here the amount
        // matches the number in the id; for example, money100 carries 100 and money1000 carries
        // 1000.
        materials.add(new MoneyItem("money1", "Один патрон", "Целое состояние", List.of(ItemBinding2.PERSONAL), 1));
        materials.add(new MoneyItem("money10", "Десять патрон", "Целое состояние", List.of(ItemBinding2.PERSONAL), 10));
        materials.add(new MoneyItem("money100", "Сто патрон", "Целое состояние", List.of(ItemBinding2.PERSONAL), 100));
        materials.add(new MoneyItem("money1000", "Тысяча патронов", "Целое состояние", List.of(ItemBinding2.PERSONAL), 1000));
        // ExperienceItem mirrors MoneyItem but builds its binding list with
        // Collections.singletonList, which is also immutable. Amounts rise by factors of ten from
        // 1 to 10000, one step further than the money entries.
        materials.add(new ExperienceItem("experience1", "Одно очко опыта", "Целое состояние", Collections.singletonList(ItemBinding2.PERSONAL), 1));
        materials.add(new ExperienceItem("experience10", "Десять очков опыта", "Целое состояние", Collections.singletonList(ItemBinding2.PERSONAL), 10));
        materials.add(new ExperienceItem("experience100", "Сто очков опыта", "Целое состояние", Collections.singletonList(ItemBinding2.PERSONAL), 100));
        materials.add(new ExperienceItem("experience1000", "Тысяча очков опыта", "Целое состояние", Collections.singletonList(ItemBinding2.PERSONAL), 1000));
        materials.add(new ExperienceItem("experience10000", "Десять тысяч очков опыта", "Целое состояние", Collections.singletonList(ItemBinding2.PERSONAL), 10000));

        // ArmorItem is built from only an id and a rarity. The five skin entries are all EPIC, and
        // because they are the last additions to materials, they are the last items init
        // registers.
        materials.add(new ArmorItem("skin_1", Rarity2.EPIC));
        materials.add(new ArmorItem("skin_2", Rarity2.EPIC));
        materials.add(new ArmorItem("skin_3", Rarity2.EPIC));
        materials.add(new ArmorItem("skin_4", Rarity2.EPIC));
        materials.add(new ArmorItem("skin_5", Rarity2.EPIC));

        // QuestItem takes an id, ItemType.BASIC, Rarity2.SLAG, two integers, a Russian label and a
        // float, with no description or binding list. As with RatedItem, the integer pair is 2, 2
        // on a few entries such as ammoCrate, fistAidCase, guitar, medBag and militaryCrate, and
        // 1, 1 on the rest.
        slagItems.add(new QuestItem("ammoCase", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Кейс с патронами", 1.0F));
        slagItems.add(new QuestItem("ammoCrate", ItemType.BASIC, Rarity2.SLAG, 2, 2, "Ящик с патронами", 2.0F));
        slagItems.add(new QuestItem("book1", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Книга", 0.2F));
        slagItems.add(new QuestItem("book2", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Книга", 0.2F));
        slagItems.add(new QuestItem("book3", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Книга", 0.1F));
        slagItems.add(new QuestItem("polaroidCamera", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Фотоаппарат", 0.5F));
        slagItems.add(new QuestItem("photo", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Фотография", 0.01F));
        slagItems.add(new QuestItem("canister", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Канистра", 2.0F));
        slagItems.add(new QuestItem("cardboardBox", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Картонная коробка", 0.05F));
        slagItems.add(new QuestItem("cognac", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Коньяк", 0.5F));
        slagItems.add(new QuestItem("crowbar", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Монтировка", 1.0F));
        slagItems.add(new QuestItem("documents", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Документы", 0.05F));
        slagItems.add(new QuestItem("envelope", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Конверт", 0.01F));
        slagItems.add(new QuestItem("fistAidCase", ItemType.BASIC, Rarity2.SLAG, 2, 2, "Ящик с аптечками", 0.6F));
        slagItems.add(new QuestItem("guitar", ItemType.BASIC, Rarity2.SLAG, 2, 2, "Гитара", 0.5F));
        slagItems.add(new QuestItem("gunParts", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Оружейные запчасти", 1.0F));
        slagItems.add(new QuestItem("bluetape", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Изолента", 0.01F));
        slagItems.add(new QuestItem("key", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Ключ", 0.01F));
        slagItems.add(new QuestItem("medBag", ItemType.BASIC, Rarity2.SLAG, 2, 2, "Санитарная сумка", 2.0F));
        slagItems.add(new QuestItem("metalCase", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Металлический ящик", 1.0F));
        slagItems.add(new QuestItem("militaryCrate", ItemType.BASIC, Rarity2.SLAG, 2, 2, "Армейский ящик", 3.0F));
        slagItems.add(new QuestItem("mre", ItemType.BASIC, Rarity2.SLAG, 1, 1, "ИРП Российский", 0.5F));
        // nailsq differs from the materials id nails by its trailing q, and ropeq does the same
        // for rope. No id in this list repeats a materials id, even where the labels match, as
        // Гвозди does for both nails entries.
        slagItems.add(new QuestItem("nailsq", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Гвозди", 0.05F));
        slagItems.add(new QuestItem("notebook1", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Тетрадь", 0.01F));
        slagItems.add(new QuestItem("notebook2", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Тетрадь", 0.01F));
        slagItems.add(new QuestItem("notebook3", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Тетрадь", 0.01F));
        slagItems.add(new QuestItem("officerTablet", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Офицерский планшет", 0.05F));
        slagItems.add(new QuestItem("paintCan", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Банка с краской", 1.00F));
        slagItems.add(new QuestItem("pills", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Таблетки", 0.01F));
        slagItems.add(new QuestItem("radioSet", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Рация", 0.5F));
        slagItems.add(new QuestItem("ropeq", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Верёвка", 0.05F));
        slagItems.add(new QuestItem("toolBox", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Ящик с инструментами", 2.0F));
        slagItems.add(new QuestItem("vodka", ItemType.BASIC, Rarity2.SLAG, 1, 1, "Водка", 0.5F));

        // items are registered under their id without its first five characters; removedItem keeps its full id
        for (Item item : repairItems) {
            // substring(5) keeps everything from index 5 onward. An id of ten characters yields a
            // five-character key, an id of exactly five characters yields an empty key, and a
            // shorter id throws StringIndexOutOfBoundsException, which stops init partway through
            // registration.
            ItemRegistrar.register(item, item.getId().substring(5));
        }
        // Quest items are registered second, after all ten repair kits and before removedItem,
        // with each key cut at index 5 in the same way.
        for (Item item : slagItems) {
            ItemRegistrar.register(item, item.getId().substring(5));
        }
        // This is the only registration outside a loop. If it threw, no materials entry would be
        // registered, since the materials loop comes after it.
        ItemRegistrar.register(removedItem, removedItem.getId());
        // Materials are registered last and in list order, from the first RatedItem through the
        // five skins, so any failure here leaves the repair kits, quest items and removedItem
        // already registered.
        for (Item item : materials) {
            ItemRegistrar.register(item, item.getId().substring(5));
        }
    }
}
