/*
 * Registers a fixed catalogue of decorative blocks during pre-initialisation, then hooks up the
 * tile entity class and renderer they all share. registerAll calls register once per decoration.
 * Each call builds a DecorBlock from an id, a display name, a width, a height, a float passed as
 * regenerating, a maximum hp and a collidable flag. It then registers the block under its id and
 * adds its display name. Every call here passes false for collidable. The tile entity and renderer
 * are bound only after all the blocks have been registered.
 */
package unnamed;

public class DecoRegistry {
	/**
	 * The entries fall into two presets plus a few exceptions. Adding a decoration means adding
	 * one more register line before the tile entity binding at the end.
	 */
	public static void registerAll(PreInitEvent event) {
		// Large props use width and height 20, regenerating 1.0F and 2000 max hp, down to
		// wc_urinal_010.
		register("afishapost", "Афиша", 20, 20, 1.0F, 2000, false, event);
		register("bag_line", "Мешки с песком (длинный ряд)", 20, 20, 1.0F, 2000, false, event);
		register("bag_line_short", "Мешки с песком (короткий ряд)", 20, 20, 1.0F, 2000, false, event);
		register("barrel_01", "Бочка с костром", 20, 20, 1.0F, 2000, false, event);
		register("barrel_01_close", "Бочка с костром (закрытая)", 20, 20, 1.0F, 2000, false, event);
		register("barrel_03_garbage", "Бочка с мусором", 20, 20, 1.0F, 2000, false, event);
		register("barrel_04_broken", "Мятая бочка", 20, 20, 1.0F, 2000, false, event);
		register("bench_2", "Скамейка целая", 20, 20, 1.0F, 2000, false, event);
		register("bench_6", "Скамейка сломанная", 20, 20, 1.0F, 2000, false, event);
		register("cafe_chair", "Высокий табурет", 20, 20, 1.0F, 2000, false, event);
		register("car_b", "БМВ Х5", 20, 20, 1.0F, 2000, false, event);
		register("car_f", "ВАЗ-2110", 20, 20, 1.0F, 2000, false, event);
		register("car_t", "МАЗ", 20, 20, 1.0F, 2000, false, event);
		register("car_w", "ИЖ Ода", 20, 20, 1.0F, 2000, false, event);
		register("chair", "Школьный стул", 20, 20, 1.0F, 2000, false, event);
		register("chair_01", "Стул", 20, 20, 1.0F, 2000, false, event);
		register("chair_cabinet", "Офисное кресло", 20, 20, 1.0F, 2000, false, event);
		register("covers_cart_010", "Зеленый железный шкаф", 20, 20, 1.0F, 2000, false, event);
		register("covers_lump_010", "Деревянные ящики 1", 20, 20, 1.0F, 2000, false, event);
		register("covers_lump_012", "Деревянные ящики 2", 20, 20, 1.0F, 2000, false, event);
		register("covers_strongbox_010", "Короб металл", 20, 20, 1.0F, 2000, false, event);
		register("covers_woodcase_010", "Короб деревянный", 20, 20, 1.0F, 2000, false, event);
		register("divan", "Диван", 20, 20, 1.0F, 2000, false, event);
		register("drizina_pricep_test", "Дрезина прицеп", 20, 20, 1.0F, 2000, false, event);
		register("engine_turbo_01", "Дизель генератор", 20, 20, 1.0F, 2000, false, event);
		register("fireplace_01", "Костер", 20, 20, 1.0F, 2000, false, event);
		register("g_1", "ГАЗ-3110", 20, 20, 1.0F, 2000, false, event);
		register("germogates", "Гермоворота (статичные)", 20, 20, 1.0F, 2000, false, event);
		register("kachelka_2", "Качели 'весы'", 20, 20, 1.0F, 2000, false, event);
		register("kitchen_tv", "Кухонный телевизор", 20, 20, 1.0F, 2000, false, event);
		register("krest", "Металлический крест", 20, 20, 1.0F, 2000, false, event);
		register("l04_lampion04", "Свечка", 20, 20, 1.0F, 2000, false, event);
		register("lenin", "Ленин", 20, 20, 1.0F, 2000, false, event);
		register("metro_sign", "Знак метро", 20, 20, 1.0F, 2000, false, event);
		register("monitor_80s_00", "Монитор старого образца", 20, 20, 1.0F, 2000, false, event);
		register("musor_bidon_01", "Мусорный бидон", 20, 20, 1.0F, 2000, false, event);
		register("patron_box_full", "Коробочка с патронами", 20, 20, 1.0F, 2000, false, event);
		register("plastic_table_01", "Пластиковый стол", 20, 20, 1.0F, 2000, false, event);
		register("sartir_kabinka", "Сартир", 20, 20, 1.0F, 2000, false, event);
		register("table", "Стол", 20, 20, 1.0F, 2000, false, event);
		register("table_benches", "Стол из досок", 20, 20, 1.0F, 2000, false, event);
		register("table_cafe_tkan", "Стол накрытый красной скатертью", 20, 20, 1.0F, 2000, false, event);
		register("table_cafe01", "Стол кафе", 20, 20, 1.0F, 2000, false, event);
		register("table_nastil_1", "Стол из деревянного настила", 20, 20, 1.0F, 2000, false, event);
		register("table_selfmade", "Самодельный стол", 20, 20, 1.0F, 2000, false, event);
		register("televizor_br", "Телевизор", 20, 20, 1.0F, 2000, false, event);
		register("temp_regina", "Остов Регины", 20, 20, 1.0F, 2000, false, event);
		register("tree_kashtan", "Дерево каштан", 20, 20, 1.0F, 2000, false, event);
		register("trees_03_", "Дерево", 20, 20, 1.0F, 2000, false, event);
		register("tunnels_props_burn01", "Настройки из бревен", 20, 20, 1.0F, 2000, false, event);
		register("tunnels_props_r1_01", "Настройки из досок", 20, 20, 1.0F, 2000, false, event);
		register("tunnels_props_wood_tupik_01", "Конец пути из бревен (тупик)", 20, 20, 1.0F, 2000, false, event);
		register("umivalnik1", "Умывальник", 20, 20, 1.0F, 2000, false, event);
		register("vanna", "Ванна", 20, 20, 1.0F, 2000, false, event);
		register("veh_bus", "Автобус", 20, 20, 1.0F, 2000, false, event);
		register("veh_trolleybus", "Троллейбус", 20, 20, 1.0F, 2000, false, event);
		register("veh_uaz_452", "УАЗ Буханка", 20, 20, 1.0F, 2000, false, event);
		register("washing_mashine_01", "Стиральная машина", 20, 20, 1.0F, 2000, false, event);
		register("wc_urinal_010", "Писуар", 20, 20, 1.0F, 2000, false, event);
		// Small props from here on use width and height 1, regenerating 0.5F and 1000 max hp.
		register("armor_broneshlem", "Броня бронешлем", 1, 1, 0.5F, 1000, false, event);
		register("armor_heavy", "Броня тяжелая", 1, 1, 0.5F, 1000, false, event);
		register("barrel_large", "Бочка", 1, 1, 0.5F, 1000, false, event);
		register("bayan", "Баян", 1, 1, 0.5F, 1000, false, event);
		register("bike_kid", "Детский велосипед", 1, 1, 0.5F, 1000, false, event);
		register("bo4ka_fuel", "Канистра с бензином", 1, 1, 0.5F, 1000, false, event);
		register("book_box", "Коробка с книгами", 1, 1, 0.5F, 1000, false, event);
		register("box", "Коробка", 1, 1, 0.5F, 1000, false, event);
		register("box_metal", "Металлическая коробка", 1, 1, 0.5F, 1000, false, event);
		register("box_weapon", "Коробка с оружием", 1, 1, 0.5F, 1000, false, event);
		register("cargo_box", "Карго коробка", 1, 1, 0.5F, 1000, false, event);
		register("derev_box", "Деревянная коробка", 1, 1, 0.5F, 1000, false, event);
		register("dshk", "ДШК", 1, 1, 0.5F, 1000, false, event);
		register("electro_box", "Электрокоробка", 1, 1, 0.5F, 1000, false, event);
		register("fortepiano", "Фортепьяно", 1, 1, 0.5F, 1000, false, event);
		// germo2 is the only 5 by 5 entry, and it keeps the large-prop 1.0F and 2000.
		register("germo2", "Гермозатвор 1", 5, 5, 1.0F, 2000, false, event);
		// germo3 is 1 by 1 but uses the large-prop 1.0F and 2000 rather than the small preset.
		register("germo3", "Гемозатвор 2", 1, 1, 1.0F, 2000, false, event);
		register("gitar", "Гитара", 1, 1, 0.5F, 1000, false, event);
		register("holodilnik", "Холодильник", 1, 1, 0.5F, 1000, false, event);
		register("kanistra", "Канистра", 1, 1, 0.5F, 1000, false, event);
		register("karbid_lamp", "Карбидная лампа", 1, 1, 0.5F, 1000, false, event);
		register("kerosin_lamp", "Керосиновая лампа", 1, 1, 0.5F, 1000, false, event);
		register("kran_smoll", "Кран маленький", 1, 1, 0.5F, 1000, false, event);
		register("meshki_piki", "Мешки пики", 1, 1, 0.5F, 1000, false, event);
		register("meshki_ygol", "Мешки угол", 1, 1, 0.5F, 1000, false, event);
		register("radiostation", "Радиостанция", 1, 1, 0.5F, 1000, false, event);
		register("rubilnik", "Рубильник", 1, 1, 0.5F, 1000, false, event);
		register("shkaf", "Шкаф", 1, 1, 0.5F, 1000, false, event);
		register("shotgun", "Дробовик", 1, 1, 0.5F, 1000, false, event);
		register("snaryaga", "Снаряга", 1, 1, 0.5F, 1000, false, event);
		register("speakerphone", "Телефон", 1, 1, 0.5F, 1000, false, event);
		register("stelazh", "Стелаж", 1, 1, 0.5F, 1000, false, event);
		register("stelazh2", "Стелаж 2", 1, 1, 0.5F, 1000, false, event);
		register("switch_rels", "Рельс", 1, 1, 0.5F, 1000, false, event);
		register("tualet", "Туалет", 1, 1, 0.5F, 1000, false, event);
		// vagon sits among the small props but uses the full large preset of 20, 20, 1.0F and
		// 2000.
		register("vagon", "Вагон", 20, 20, 1.0F, 2000, false, event);
		// A single tile entity class is registered under the key TileEntityDeco for every
		// decoration, so it is done once after the loop of blocks rather than per block.
		ItemRegistrar.registerTileEntity(DecorTileEntity.class, "TileEntityDeco");
		// One renderer instance is bound to that class and serves every decoration. It reads the
		// model and texture from whichever DecorBlock sits at each tile's position.
		RenderRegistry.bindTileRenderer(DecorTileEntity.class, new DecorTileEntityRenderer());
    }

    public static void register(String id, String name, int width, int height, float regenerating, int maxHp, Boolean collidable, PreInitEvent event) {
		// The id goes both into the DecorBlock constructor and, on the next line, into the
		// registry as the key. setName is chained here, so the block already carries its name when
		// it is registered.
		Block2 block = new DecorBlock(id, width, height, regenerating, maxHp, collidable).setName(name);
		ItemRegistrar.registerBlock(block, id);
        // The same name string is also passed to DisplayNames for this block.
        DisplayNames.addName(block, name);
    }
}
