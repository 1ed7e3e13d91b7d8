/*
 * Builds a static catalogue of placeable decorative models. registerAll first creates and
 * registers the placement block, then calls register once per model in a fixed order, and finally
 * copies the model keys into keys. Each register call updates three shared collections together:
 * entries holds the display order and numbered labels, modelsByKey allows lookup by model name,
 * and nameCounts drives the per-label numbering. These stay in step only when every addition goes
 * through register. getModel and hasKey read those collections after registration, and the static
 * getters hand out the live collections themselves rather than copies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member declared here is static, so the class works as one process-wide registry. Nothing
 * reads instance state, and the shared collections are changed without any synchronisation.
 */
public class ModelRegistry2 extends ModBlocks {


    /** Запись об одной модели в каталоге */
    public static class ModelEntry {

        /**
         * The model name taken from getModelName at registration. It is the same string register
         * uses as the key in modelsByKey, and it is the value hasKey compares against.
         */
        private final String key;

        /**
         * The display label with the running count that register appends. For example, the second
         * registration under one raw label ends in " 2". It is never the bare label passed to
         * register.
         */
        private final String label;


        /**
         * Package-private, so code outside this package can only obtain entries through register.
         * Both fields are final and are set once here.
         */
        ModelEntry(String key, String label) {
            this.key = key;
            this.label = label;
        }

        /**
         * Returns the model name, which equals the modelsByKey key for this model. hasKey matches
         * against it with equals.
         */
        public String getKey() {
            return key;
        }

        /**
         * This returns the numbered label, not the key. Two entries that share a raw label still
         * differ here by their count suffix, for example "Бочка 1" and "Бочка 2".
         */
        public String getName() {
            return label;
        }
    }


    /**
     * Holds one element per register call, in call order. If two models report the same name, its
     * size can exceed modelsByKey.size(). It is public and mutable, so other code can change it
     * directly and bypass the numbering.
     */
    public static ArrayList<ModelEntry> entries = new ArrayList<ModelEntry>();
    /**
     * LinkedHashMap keeps insertion order, so iteration follows register order. Putting an
     * existing name again replaces the model but keeps the key's original position, while the
     * earlier ModelEntry stays in entries.
     */
    public static Map<String, PlaceableModel> modelsByKey = new LinkedHashMap<String, PlaceableModel>();
    /**
     * Built during class initialisation from the still-empty map, so it is an empty list until
     * registerAll replaces it at its end. Models registered after that replacement never appear in
     * it.
     */
    public static List<String> keys = new ArrayList<String>(modelsByKey.keySet());

    /**
     * Counts registrations per exact raw label string. A label that differs only by a trailing
     * space or by case is counted separately. The map is never cleared, so a second run of
     * registerAll continues numbering from where the first run stopped.
     */
    private static final HashMap<String, Integer> nameCounts = new HashMap<String, Integer>();

    /**
     * Created once when the class initialises and returned by getHandler. Every caller gets the
     * same instance.
     */
    static CreativeTabs handler = new ModelLoader();


    /**
     * Adds one model in a fixed sequence: compute the next count for the label, build the numbered
     * label, store the count, append a ModelEntry, then map the model name to the model. A null
     * label throws when the StringBuilder is created, before anything is stored. A null model
     * throws at getModelName, after the count has already advanced.
     */
    public static void register(String human, PlaceableModel model) {
    	// Нумерация одинаковых меток через HashMap
        int count = nameCounts.getOrDefault(human, 0) + 1;


        StringBuilder stringBuldr = new StringBuilder(human);
        // Inserting at the label's current length is the same as appending, giving label, space,
        // count. The first "-" registration yields "- 1", and the twentieth, near the end of the
        // decor block, yields "- 20".
        stringBuldr.insert(human.length(), " " + count);

        // The count is stored before the entry is built. If getModelName throws on the next line,
        // the label's count has still moved on, and the next successful registration under that
        // label skips a number.
        nameCounts.put(human, count);

        // The entry's key and the map key below both come from getModelName. That shared source is
        // what keeps hasKey and getModel in agreement about which names exist.
        entries.add(new ModelEntry(model.getModelName(), stringBuldr.toString()));

        // A repeated model name overwrites the earlier model here, while entries keeps both
        // records. hasKey still finds the name, and getModel returns the later model.
        modelsByKey.put(model.getModelName(), model);
    }

    /**
     * The catalogue is empty until this runs, so getModel, hasKey and keys only become useful
     * afterwards. The block is created and registered first. Every model is then added in the
     * order written, which fixes both display order and label numbering. keys is rebuilt last so
     * it covers all of them. A second call would add every entry again with higher counts and
     * create another block.
     */
    public static void registerAll() {
    	
    	 // Creates the placement block under the name block_model and stores it in connector. The
    	 // material and boolean arguments are passed to AdvancedBlock unchanged.
    	 connector = new AdvancedBlock(Material.IRON_MATERIAL, false, "block_model");
        // Registers that block with ModelPlaceItem as its item class, using the same block_model
        // name given to the block itself.
        ItemRegistrar.registerBlock(connector, ModelPlaceItem.class, "block_model");


        // The first registration of any label gets count 1, so this entry's stored label ends in "
        // 1". No other call in this method uses the same raw label.
        register("Гермо-дверь",
            new TldModel("props/1/barrel/barrel", ConnectorBlock.Variant.ADVANCED)
        );

        register("Кости",
            new TldModel("props/1/box/box", ConnectorBlock.Variant.ADVANCED)
        );

        // The raw label "-" is reused by twenty calls in this method. Each one takes the next
        // number, so this is "- 1" and the next "-" below becomes "- 2".
        register("-",
            new TldModel("props/1/floor_lamp_on_stand/floor_lamp_on_stand", ConnectorBlock.Variant.ADVANCED)
        );

        register("Щиток ШР-27",
            new TldModel("props/1/fuel_tank/fuel_tank", ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("props/1/litter_bin_for_the_poor/litter_bin_for_the_poor", ConnectorBlock.Variant.ADVANCED)
        );

        register("Бабушкин ковер",
            new TldModel("props/1/scanner/scanner", ConnectorBlock.Variant.ADVANCED)
        );

        register("Матрац",
            new TldModel("props/1/space_terminal/space_terminal", ConnectorBlock.Variant.ADVANCED)
        );

        register("Холодильник",
            new TldModel("props/1/toxic_tank/toxic_tank", ConnectorBlock.Variant.ADVANCED)
        );

        register("Забор маленький",
            new TldModel("props/1/urn/urn", ConnectorBlock.Variant.ADVANCED)
        );

        register("Щиток ДЦК",
            new TldModel("props/1/wall-mounted_first-aid kit/wall-mounted_first-aid kit", ConnectorBlock.Variant.ADVANCED)
        );

        // This constructor takes a second path after the first. The same second path is passed to
        // this model and to the next two, which differ only in their first path.
        register("Свеча в консерве",
            new TldModel("props/2/ahuenny_containers/ahuenny_containers1",
                "props/2/ahuenny_containers/ahuenny_containers",
                ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("props/2/ahuenny_containers/ahuenny_containers2",
                "props/2/ahuenny_containers/ahuenny_containers",
                ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("props/2/ahuenny_containers/ahuenny_containers3",
                "props/2/ahuenny_containers/ahuenny_containers",
                ConnectorBlock.Variant.ADVANCED)
        );

        register("Пластиковая корзина для белья",
            new TldModel("props/2/armchair/armchair", ConnectorBlock.Variant.ADVANCED)
        );

        // Same two-path form: this entry and the next pass an identical second path with different
        // first paths.
        register("Ткацкий станок",
            new TldModel("props/2/boxes/boxes1",
                "props/2/boxes/boxes",
                ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("props/2/boxes/boxes2",
                "props/2/boxes/boxes",
                ConnectorBlock.Variant.ADVANCED)
        );

        // Four consecutive entries pass the same second path, and only the first and fourth have
        // descriptive labels. The two between them fall into the "-" numbering.
        register("Шкаф железный",
            new TldModel("props/2/containers/containers1",
                "props/2/containers/containers",
                ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("props/2/containers/containers2",
                "props/2/containers/containers",
                ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("props/2/containers/containers3",
                "props/2/containers/containers",
                ConnectorBlock.Variant.ADVANCED)
        );

        register("Контейнер",
            new TldModel("props/2/containers/containers4",
                "props/2/containers/containers",
                ConnectorBlock.Variant.ADVANCED)
        );

        // Железный стол is registered again later with a different model, so this entry is
        // labelled Железный стол 1 and the later one Железный стол 2.
        register("Железный стол",
            new TldModel("props/2/corner_table/corner_table", ConnectorBlock.Variant.ADVANCED)
        );

        register("Бетонное заграждение",
            new TldModel("props/2/cryopod/cryopod", ConnectorBlock.Variant.ADVANCED)
        );

        register("Шкаф деревянный",
            new TldModel("props/2/energy_cell/energy_cell", ConnectorBlock.Variant.ADVANCED)
        );

        register("Мотор вентиляции",
            new TldModel("props/2/gun_box/gun_box", ConnectorBlock.Variant.ADVANCED)
        );

        register("Разбитый деревянный ящик",
            new TldModel("props/2/locked_container/locked_container", ConnectorBlock.Variant.ADVANCED)
        );

        // Четыре баллона appears again in the decor block, so this entry gets 1 and that one gets
        // 2, even though the two paths are unrelated.
        register("Четыре баллона",
            new TldModel("props/3/and_another_capsule/and_another_capsule", ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("props/3/barrel2/barrel", ConnectorBlock.Variant.ADVANCED)
        );

        register("Ящик с книгами",
            new TldModel("props/3/box_of_the_ussr/box_of_the_ussr", ConnectorBlock.Variant.ADVANCED)
        );


        // Here the first and second paths are identical. The entry that follows keeps this second
        // path but gives a different first path.
        register("Оружие",
            new TldModel("props/3/capsule_for_suspended_animation/capsule_for_suspended_animation",
                "props/3/capsule_for_suspended_animation/capsule_for_suspended_animation",
                ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("props/3/capsule_for_suspended_animation/capsule_for_suspended_animation_opened",
                "props/3/capsule_for_suspended_animation/capsule_for_suspended_animation",
                ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("props/3/cock_understand_that/cock_understand_that", ConnectorBlock.Variant.ADVANCED)
        );

        register("Ящик с землей",
            new TldModel("props/3/drill/drill", ConnectorBlock.Variant.ADVANCED)
        );

        register("Генератор какой-то",
            new TldModel("props/3/generator/generator", ConnectorBlock.Variant.ADVANCED)
        );

        register("Деревянные часы",
            new TldModel("props/3/washing_machine/washing_machine", ConnectorBlock.Variant.ADVANCED)
        );

        // Бочка is registered three times in this method. The labels run Бочка 1, Бочка 2 on the
        // next call and, much further down, Бочка 3.
        register("Бочка",
            new TldModel("barrel/barrel_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Бочка",
            new TldModel("barrel/barrel_2", ConnectorBlock.Variant.ADVANCED)
        );

        register("Коробка",
            new TldModel("box/box_2", ConnectorBlock.Variant.ADVANCED)
        );

        register("Бетонная труба",
            new TldModel("concrete/concrete_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Железный контейнер",
            new TldModel("cont/cont_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("germo/germo_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("trumpet/trumpet_2", ConnectorBlock.Variant.ADVANCED)
        );

        register("Колесо",
            new TldModel("wheel/wheel_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Бобина проводов",
            new TldModel("wires/wires_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Мешки с песком",
            new TldModel("bags/bags_1", ConnectorBlock.Variant.ADVANCED)
        );

        // The first Стул registration, so it is Стул 1. A later Стул with a different path
        // receives Стул 2.
        register("Стул",
            new TldModel("chair/chair_2", ConnectorBlock.Variant.ADVANCED)
        );

        register("Напиток",
            new TldModel("drink/drink_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Ленин статуя",
            new TldModel("lenin/lenin_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Мария статуя",
            new TldModel("maria/maria_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("monitor/monitor_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Бумага",
            new TldModel("paper/paper_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Трубы",
            new TldModel("pipe/pipe_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Кирпичи",
            new TldModel("shlako/shlako_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Вентиляция угол",
            new TldModel("squareduct/squareduct_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Вентиляция прямая",
            new TldModel("squareduct/squareduct_2", ConnectorBlock.Variant.ADVANCED)
        );

        register("Куча кирпичей",
            new TldModel("trash/trash_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("tv/tv_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("furniture/blueprint_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("furniture/blueprint_2", ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("furniture/blueprint_3", ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("furniture/blueprint_4", ConnectorBlock.Variant.ADVANCED)
        );

        register("Компьютерное кресло",
            new TldModel("furniture/computer_chair_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Деревянный стол",
            new TldModel("furniture/table_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Железный стол",
            new TldModel("furniture/table_2", ConnectorBlock.Variant.ADVANCED)
        );

        register("Круглый железный стол",
            new TldModel("furniture/table_3", ConnectorBlock.Variant.ADVANCED)
        );

        register("Стол модификаций",
            new TldModel("guntable/worktable", ConnectorBlock.Variant.ADVANCED)
        );

        register("Баллон с газом",
            new TldModel("decor/1", ConnectorBlock.Variant.ADVANCED)
        );

        register("кубическая бочка с водой",
            new TldModel("decor/2", ConnectorBlock.Variant.ADVANCED)
        );

        register("Напиток портвейн",
            new TldModel("decor/3", ConnectorBlock.Variant.ADVANCED)
        );

        register("Напиток",
            new TldModel("decor/4", ConnectorBlock.Variant.ADVANCED)
        );

        register("Лекарства",
            new TldModel("decor/5", ConnectorBlock.Variant.ADVANCED)
        );

        register("Весы",
            new TldModel("decor/6", ConnectorBlock.Variant.ADVANCED)
        );

        register("Аппаратура",
            new TldModel("decor/7", ConnectorBlock.Variant.ADVANCED)
        );

        // Two consecutive Генератор calls become Генератор 1 and Генератор 2 purely from
        // registration order. Swapping the calls would swap their labels.
        register("Генератор",
            new TldModel("decor/8", ConnectorBlock.Variant.ADVANCED)
        );

        register("Генератор",
            new TldModel("decor/9", ConnectorBlock.Variant.ADVANCED)
        );

        register("Деревянная доска",
            new TldModel("decor/10", ConnectorBlock.Variant.ADVANCED)
        );

        register("Ящик с инструментами",
            new TldModel("decor/11", ConnectorBlock.Variant.ADVANCED)
        );

        register("Кальян",
            new TldModel("decor/12", ConnectorBlock.Variant.ADVANCED)
        );

        register("Пластиковая канистра",
            new TldModel("decor/13", ConnectorBlock.Variant.ADVANCED)
        );

        register("Капельница",
            new TldModel("decor/14", ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("decor/15", ConnectorBlock.Variant.ADVANCED)
        );

        register("Мотор",
            new TldModel("decor/16", ConnectorBlock.Variant.ADVANCED)
        );

        register("Кандиционер",
            new TldModel("decor/17", ConnectorBlock.Variant.ADVANCED)
        );

        register("Кандиционер маленький",
            new TldModel("decor/18", ConnectorBlock.Variant.ADVANCED)
        );

        register("Чайник",
            new TldModel("decor/19", ConnectorBlock.Variant.ADVANCED)
        );

        register("Кружка",
            new TldModel("decor/20", ConnectorBlock.Variant.ADVANCED)
        );

        register("Тарека / миска",
            new TldModel("decor/21", ConnectorBlock.Variant.ADVANCED)
        );

        register("Железный трансформатор",
            new TldModel("decor/22", ConnectorBlock.Variant.ADVANCED)
        );

        register("Мусорный бак",
            new TldModel("decor/23", ConnectorBlock.Variant.ADVANCED)
        );

        register("Какая-то хуйня для воды",
            new TldModel("decor/24", ConnectorBlock.Variant.ADVANCED)
        );

        register("Огнемёт",
            new TldModel("decor/25", ConnectorBlock.Variant.ADVANCED)
        );

        register("Огнетушитель",
            new TldModel("decor/26", ConnectorBlock.Variant.ADVANCED)
        );

        // The label keeps its trailing space. nameCounts therefore tracks it apart from the same
        // word without a space, and the stored label has two spaces before the 1.
        register("Радио ",
            new TldModel("decor/27", ConnectorBlock.Variant.ADVANCED)
        );

        register("Раковина целая",
            new TldModel("decor/28", ConnectorBlock.Variant.ADVANCED)
        );

        register("Раковина разбитая",
            new TldModel("decor/29", ConnectorBlock.Variant.ADVANCED)
        );

        register("Щиток напряжения",
            new TldModel("decor/30", ConnectorBlock.Variant.ADVANCED)
        );

        register("Щиток с тумблерами",
            new TldModel("decor/31", ConnectorBlock.Variant.ADVANCED)
        );

        register("Сумка",
            new TldModel("decor/32", ConnectorBlock.Variant.ADVANCED)
        );

        register("Подсумки",
            new TldModel("decor/48", ConnectorBlock.Variant.ADVANCED)
        );

        register("Железнодорожный светофор",
            new TldModel("decor/49", ConnectorBlock.Variant.ADVANCED)
        );

        register("Железная тележка",
            new TldModel("decor/50", ConnectorBlock.Variant.ADVANCED)
        );

        register("Турникет метро",
            new TldModel("decor/51", ConnectorBlock.Variant.ADVANCED)
        );

        register("Шлем алтын, бронеплиты",
            new TldModel("decor/52", ConnectorBlock.Variant.ADVANCED)
        );

        // Чемодан is registered three times in this method, here, on the next call and once more
        // later. That gives Чемодан 1, 2 and 3 in that order.
        register("Чемодан",
            new TldModel("decor/53", ConnectorBlock.Variant.ADVANCED)
        );

        register("Чемодан",
            new TldModel("decor/54", ConnectorBlock.Variant.ADVANCED)
        );

        register("Щиток",
            new TldModel("decor/55", ConnectorBlock.Variant.ADVANCED)
        );

        register("Железный шкафчик",
            new TldModel("decor/56", ConnectorBlock.Variant.ADVANCED)
        );

        register("Электрический щиток 65 и 220в",
            new TldModel("decor/57", ConnectorBlock.Variant.ADVANCED)
        );

        register("Электрический щиток 65в",
            new TldModel("decor/58", ConnectorBlock.Variant.ADVANCED)
        );

        register("Электрический щиток 220в",
            new TldModel("decor/59", ConnectorBlock.Variant.ADVANCED)
        );

        register("Брезент, подсумки",
            new TldModel("decor/60", ConnectorBlock.Variant.ADVANCED)
        );

        register("Вентиляция на потолок прямая",
            new TldModel("decor/61", ConnectorBlock.Variant.ADVANCED)
        );

        register("Вентиляция на потолок угол",
            new TldModel("decor/62", ConnectorBlock.Variant.ADVANCED)
        );

        register("Вентиляция на потолок сломанная",
            new TldModel("decor/63", ConnectorBlock.Variant.ADVANCED)
        );

        register("Коробка боеприпасов",
            new TldModel("decor/64", ConnectorBlock.Variant.ADVANCED)
        );

        register("Четыре баллона",
            new TldModel("decor/65", ConnectorBlock.Variant.ADVANCED)
        );

        register("Красная бочка",
            new TldModel("decor/66", ConnectorBlock.Variant.ADVANCED)
        );

        register("Железный ящик с патронами",
            new TldModel("decor/67", ConnectorBlock.Variant.ADVANCED)
        );

        register("Длиный кейс",
            new TldModel("decor/68", ConnectorBlock.Variant.ADVANCED)
        );

        register("Ящик с медициной",
            new TldModel("decor/69", ConnectorBlock.Variant.ADVANCED)
        );

        register("Камень откушенный :>",
            new TldModel("decor/70", ConnectorBlock.Variant.ADVANCED)
        );

        register("Бабушкин ковер грязный",
            new TldModel("decor/71", ConnectorBlock.Variant.ADVANCED)
        );

        register("Рулон ткани",
            new TldModel("decor/72", ConnectorBlock.Variant.ADVANCED)
        );

        register("Чемодан",
            new TldModel("decor/73", ConnectorBlock.Variant.ADVANCED)
        );

        register("Самодельный железный ёж",
            new TldModel("decor/74", ConnectorBlock.Variant.ADVANCED)
        );

        // Four consecutive calls share this label and become Бетонные обломки 1 through 4.
        // Reordering them changes which model carries which number.
        register("Бетонные обломки",
            new TldModel("decor/75", ConnectorBlock.Variant.ADVANCED)
        );

        register("Бетонные обломки",
            new TldModel("decor/76", ConnectorBlock.Variant.ADVANCED)
        );

        register("Бетонные обломки",
            new TldModel("decor/77", ConnectorBlock.Variant.ADVANCED)
        );

        register("Бетонные обломки",
            new TldModel("decor/78", ConnectorBlock.Variant.ADVANCED)
        );

        register("Молоток",
            new TldModel("decor/79", ConnectorBlock.Variant.ADVANCED)
        );

        register("Квадратная канистра",
            new TldModel("decor/80", ConnectorBlock.Variant.ADVANCED)
        );

        register("-",
            new TldModel("decor/81", ConnectorBlock.Variant.ADVANCED)
        );

        // Матрац was first registered near the top of this method, so this call yields Матрац 2.
        register("Матрац",
            new TldModel("decor/82", ConnectorBlock.Variant.ADVANCED)
        );

        register("Сгоревшая хуйня",
            new TldModel("decor/83", ConnectorBlock.Variant.ADVANCED)
        );

        register("Армейские патроны",
            new TldModel("decor/84", ConnectorBlock.Variant.ADVANCED)
        );

        // Uses the four-argument constructor with a boolean and a float. Those values go to
        // TldModel unchanged, and the other calls in this method that use this form pass true with
        // various floats.
        register("Палка сасалка",
            new TldModel("immersive/palka", ConnectorBlock.Variant.ADVANCED, true, 4F)
        );



        // Labels that already end in a digit still get a count appended, so this one is stored as
        // Рельсы1 1.
        register("Рельсы1",
            new TldModel("metro/rels", ConnectorBlock.Variant.ADVANCED)
        );

        register("Рельсы2",
            new TldModel("metro/rels_L", ConnectorBlock.Variant.ADVANCED)
        );

        register("Рельсы3",
            new TldModel("metro/rels_R", ConnectorBlock.Variant.ADVANCED)
        );

        // Likewise the stored label here is Грибы 1 1. Numbering always appends and never inspects
        // the label's content.
        register("Грибы 1",
            new TldModel("metro/mushroom", ConnectorBlock.Variant.ADVANCED, true, 2f)
        );

        register("Грибы 2",
            new TldModel("metro/mushroom2", ConnectorBlock.Variant.ADVANCED, true, 2f)
        );

        register("Грибы 3",
            new TldModel("metro/mushroom3", ConnectorBlock.Variant.ADVANCED, true, 2f)
        );

        register("Грибы 4",
            new TldModel("metro/mushroom4", ConnectorBlock.Variant.ADVANCED, true, 2f)
        );

        register("Грибы для ферм 1",
            new TldModel("metro/mushroomStation1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Грибы для ферм 2",
            new TldModel("metro/mushroomStation2", ConnectorBlock.Variant.ADVANCED)
        );

        register("Грибы для ферм 3",
            new TldModel("metro/mushroomStation3", ConnectorBlock.Variant.ADVANCED)
        );

        register("Грибы для ферм 4",
            new TldModel("metro/mushroomStation4", ConnectorBlock.Variant.ADVANCED)
        );

        // Паутины
        register("Паутина",
            new TldModel("web/web", ConnectorBlock.Variant.ADVANCED)
                .setTranslucent(true)
        );

        // Палатки
        register("Палатки",
            new TldModel("tent/tent", ConnectorBlock.Variant.ADVANCED)
        );

        // Лампы
        register("Лампа",
            new TldModel("lamp2/lamp2", ConnectorBlock.Variant.ADVANCED, true, 1.5f)
        );

        register("Лампа керосиновая",
            new TldModel("lamp2/lampakerosin", ConnectorBlock.Variant.ADVANCED, true, 1.5f)
        );

        // Флаги
        register("Флаг Рейха",
            new TldModel("flag/flagreich", ConnectorBlock.Variant.ADVANCED)
                .setTranslucent(true)
        );

        // setTranslucent is chained before register. Its return value, not the bare constructor
        // result, is what register stores, so the flag is already set when the model enters the
        // map.
        register("Флаг Бандитов",
            new TldModel("flag/flagbandit", ConnectorBlock.Variant.ADVANCED)
                .setTranslucent(true)
        );

        register("Флаг Полиса",
            new TldModel("flag/flagpolis", ConnectorBlock.Variant.ADVANCED)
                .setTranslucent(true)
        );

        register("Флаг Красной Линии",
            new TldModel("flag/flagredline", ConnectorBlock.Variant.ADVANCED)
                .setTranslucent(true)
        );

        register("Флаг Ганза",
            new TldModel("flag/flagganza", ConnectorBlock.Variant.ADVANCED)
                .setTranslucent(true)
        );

        // Костер
        register("Костёр Железный",
            new TldModel("metro/fireplace", ConnectorBlock.Variant.ADVANCED, true, 3f)
        );

        // Кабели
        register("Кабель 1",
            new TldModel("metro/cable1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Кабель 2",
            new TldModel("metro/cable2", ConnectorBlock.Variant.ADVANCED)
        );

        // Сталактиты
        register("Сталактит 1",
            new TldModel("metro/stalaktit1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Сталактит 2",
            new TldModel("metro/stalaktit2", ConnectorBlock.Variant.ADVANCED)
        );

        register("Сталактит 3",
            new TldModel("metro/stalaktit3", ConnectorBlock.Variant.ADVANCED)
        );

        register("Сталактит 4",
            new TldModel("metro/stalaktit4", ConnectorBlock.Variant.ADVANCED)
        );

        register("Сталактит 5",
            new TldModel("metro/stalaktit5", ConnectorBlock.Variant.ADVANCED)
        );

        register("Сталактит 6",
            new TldModel("metro/stalaktit6", ConnectorBlock.Variant.ADVANCED)
        );

        // Таблички
        register("Табличка Выход",
            new TldModel("metro/exit", ConnectorBlock.Variant.ADVANCED, true, 0.8f)
        );

        // Shares the four-argument form with the sign above, both passing true and 0.8f. Only the
        // path and label differ.
        register("Табличка Вход",
            new TldModel("metro/enter", ConnectorBlock.Variant.ADVANCED, true, 0.8f)
        );

        // Свечка
        register("Свечка",
            new TldModel("metro/candle", ConnectorBlock.Variant.ADVANCED, true, 1f)
        );

        // Метро ландшафт
        register("Ленин 2 железный",
            new TldModel("lenin/lenin_2", ConnectorBlock.Variant.ADVANCED)
        );

        // Labels are matched whole. Гермоворота 2 starts its own count and is stored as
        // Гермоворота 2 1, independent of other gate labels.
        register("Гермоворота 2",
            new TldModel("germo/germo_2", ConnectorBlock.Variant.ADVANCED)
        );

        register("Гермоворота 3",
            new TldModel("germo/germo_3", ConnectorBlock.Variant.ADVANCED)
        );

        register("Фонарный столб 1",
            new TldModel("metro/lampPost1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Фонарный столб 2",
            new TldModel("metro/lampPost2", ConnectorBlock.Variant.ADVANCED)
        );

        register("Фонарный столб 3",
            new TldModel("metro/lampPost3", ConnectorBlock.Variant.ADVANCED)
        );

        register("Фонарный столб 4",
            new TldModel("metro/lampPost4", ConnectorBlock.Variant.ADVANCED)
        );

        // Bags
        register("Мешки с песком (длинный ряд)",
            new TldModel("metro/bags/bag_line/bag_line", ConnectorBlock.Variant.ADVANCED)
        );

        register("Мешки с песком (короткий ряд)",
            new TldModel("metro/bags/bag_line_short/bag_line_short", ConnectorBlock.Variant.ADVANCED)
        );

        register("Мешки пики",
            new TldModel("metro/bags/meshki_piki/meshki_piki", ConnectorBlock.Variant.ADVANCED)
        );

        register("Мешки угол",
            new TldModel("metro/bags/meshki_ygol/meshki_ygol", ConnectorBlock.Variant.ADVANCED)
        );

        // Barrels
        register("Бочка с костром",
            new TldModel("metro/barrels/barrel_01/barrel_01", ConnectorBlock.Variant.ADVANCED)
        );

        register("Бочка с костром (закрытая)",
            new TldModel("metro/barrels/barrel_01_close/barrel_01_close", ConnectorBlock.Variant.ADVANCED)
        );

        register("Бочка с мусором",
            new TldModel("metro/barrels/barrel_03_garbage/barrel_03_garbage", ConnectorBlock.Variant.ADVANCED)
        );

        register("Мятая бочка",
            new TldModel("metro/barrels/barrel_04_broken/barrel_04_broken", ConnectorBlock.Variant.ADVANCED)
        );

        // The third and last Бочка registration, so its label is Бочка 3.
        register("Бочка",
            new TldModel("metro/barrels/barrel_large/barrel_large", ConnectorBlock.Variant.ADVANCED)
        );

        // Benches
        register("Скамейка целая",
            new TldModel("metro/benches/bench_2/bench_2", ConnectorBlock.Variant.ADVANCED)
        );

        register("Скамейка сломанная",
            new TldModel("metro/benches/bench_6/bench_6", ConnectorBlock.Variant.ADVANCED)
        );

        // Chairs
        register("Высокий табурет",
            new TldModel("metro/chairs/cafe_chair/cafe_chair", ConnectorBlock.Variant.ADVANCED)
        );

        register("Школьный стул",
            new TldModel("metro/chairs/chair/chair", ConnectorBlock.Variant.ADVANCED)
        );

        // Second Стул in this method, so it is labelled Стул 2. The first used a different path
        // near the top.
        register("Стул",
            new TldModel("metro/chairs/chair_01/chair_01", ConnectorBlock.Variant.ADVANCED)
        );

        register("Офисное кресло",
            new TldModel("metro/chairs/chair_cabinet/chair_cabinet", ConnectorBlock.Variant.ADVANCED)
        );

        // Covers
        register("Зеленый железный шкаф",
            new TldModel("metro/covers/covers_cart_010/covers_cart_010", ConnectorBlock.Variant.ADVANCED)
        );

        register("Деревянные ящики 1",
            new TldModel("metro/covers/covers_lump_010/covers_lump_010", ConnectorBlock.Variant.ADVANCED)
        );

        register("Деревянные ящики 2",
            new TldModel("metro/covers/covers_lump_012/covers_lump_012", ConnectorBlock.Variant.ADVANCED)
        );

        register("Короб металл",
            new TldModel("metro/covers/covers_strongbox_010/covers_strongbox_010", ConnectorBlock.Variant.ADVANCED)
        );

        register("Короб деревянный",
            new TldModel("metro/covers/covers_woodcase_010/covers_woodcase_010", ConnectorBlock.Variant.ADVANCED)
        );

        // Cars
        register("БМВ Х5",
            new TldModel("metro/cars/car_b/car_b", ConnectorBlock.Variant.ADVANCED)
        );

        register("ВАЗ-2110",
            new TldModel("metro/cars/car_f/car_f", ConnectorBlock.Variant.ADVANCED)
        );

        register("МАЗ",
            new TldModel("metro/cars/car_t/car_t", ConnectorBlock.Variant.ADVANCED)
        );

        register("ИЖ Ода",
            new TldModel("metro/cars/car_w/car_w", ConnectorBlock.Variant.ADVANCED)
        );

        register("ГАЗ-3110",
            new TldModel("metro/cars/g_1/g_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Автобус",
            new TldModel("metro/cars/veh_bus/veh_bus", ConnectorBlock.Variant.ADVANCED)
        );

        register("Тролейбус",
            new TldModel("metro/cars/veh_trolleybus/veh_trolleybus", ConnectorBlock.Variant.ADVANCED)
        );

        register("УАЗ Буханка",
            new TldModel("metro/cars/veh_uaz_452/veh_uaz_452", ConnectorBlock.Variant.ADVANCED)
        );

        register("Дрезина прицеп",
            new TldModel("metro/cars/drizina_pricep_test/drizina_pricep_test", ConnectorBlock.Variant.ADVANCED)
        );

        register("Вагон",
            new TldModel("metro/cars/vagon/vagon", ConnectorBlock.Variant.ADVANCED)
        );

        // Gates
        register("Гермоворота (статичные)",
            new TldModel("metro/gates/germogates/germogates", ConnectorBlock.Variant.ADVANCED)
        );

        register("Гермозатвор 1",
            new TldModel("metro/gates/germo2/germo2", ConnectorBlock.Variant.ADVANCED)
        );

        register("Гемозатвор 2",
            new TldModel("metro/gates/germo3/germo3", ConnectorBlock.Variant.ADVANCED)
        );

        // Electronics
        register("Кухонный телевизор",
            new TldModel("metro/electronics/kitchen_tv/kitchen_tv", ConnectorBlock.Variant.ADVANCED)
        );

        register("Монитор старого образца",
            new TldModel("metro/electronics/monitor_80s_00/monitor_80s_00", ConnectorBlock.Variant.ADVANCED)
        );

        register("Телевизор",
            new TldModel("metro/electronics/televizor_br/televizor_br", ConnectorBlock.Variant.ADVANCED)
        );

        register("Радиостанция",
            new TldModel("metro/electronics/radiostation/radiostation", ConnectorBlock.Variant.ADVANCED)
        );

        register("Телефон",
            new TldModel("metro/electronics/speakerphone/speakerphone", ConnectorBlock.Variant.ADVANCED)
        );

        // Light
        register("Свечка",
            new TldModel("metro/lightSources/l04_lampion04/l04_lampion04", ConnectorBlock.Variant.ADVANCED)
        );

        register("Карбидная лампа",
            new TldModel("metro/lightSources/karbid_lamp/karbid_lamp", ConnectorBlock.Variant.ADVANCED)
        );

        register("Керосиновая лампа",
            new TldModel("metro/lightSources/kerosin_lamp/kerosin_lamp", ConnectorBlock.Variant.ADVANCED)
        );

        register("Костер",
            new TldModel("metro/lightSources/fireplace_01/fireplace_01", ConnectorBlock.Variant.ADVANCED)
        );

        // Tables
        register("Пластиковый стол",
            new TldModel("metro/tables/plastic_table_01/plastic_table_01", ConnectorBlock.Variant.ADVANCED)
        );

        register("Стол",
            new TldModel("metro/tables/table/table", ConnectorBlock.Variant.ADVANCED)
        );

        register("Стол из досок",
            new TldModel("metro/tables/table_benches/table_benches", ConnectorBlock.Variant.ADVANCED)
        );

        register("Стол накрытый красной скатертью",
            new TldModel("metro/tables/table_cafe_tkan/table_cafe_tkan", ConnectorBlock.Variant.ADVANCED)
        );

        register("Стол кафе",
            new TldModel("metro/tables/table_cafe01/table_cafe01", ConnectorBlock.Variant.ADVANCED)
        );

        register("Стол из деревянного настила",
            new TldModel("metro/tables/table_nastil_1/table_nastil_1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Самодельный стол",
            new TldModel("metro/tables/table_selfmade/table_selfmade", ConnectorBlock.Variant.ADVANCED)
        );

        // Bathroom
        register("Сартир",
            new TldModel("metro/bathroom/sartir_kabinka/sartir_kabinka", ConnectorBlock.Variant.ADVANCED)
        );

        register("Умывальник",
            new TldModel("metro/bathroom/umivalnik1/umivalnik1", ConnectorBlock.Variant.ADVANCED)
        );

        register("Ванна",
            new TldModel("metro/bathroom/vanna/vanna", ConnectorBlock.Variant.ADVANCED)
        );

        register("Писуар",
            new TldModel("metro/bathroom/wc_urinal_010/wc_urinal_010", ConnectorBlock.Variant.ADVANCED)
        );

        register("Туалет",
            new TldModel("metro/bathroom/tualet/tualet", ConnectorBlock.Variant.ADVANCED)
        );

        // Appliances
        register("Стиральная машина",
            new TldModel("metro/appliances/washing_mashine_01/washing_mashine_01", ConnectorBlock.Variant.ADVANCED)
        );

        // Холодильник was registered early on with another path, making this one Холодильник 2.
        register("Холодильник",
            new TldModel("metro/appliances/holodilnik/holodilnik", ConnectorBlock.Variant.ADVANCED)
        );

        // Musical
        register("Баян",
            new TldModel("metro/musical/bayan/bayan", ConnectorBlock.Variant.ADVANCED)
        );

        register("Фортепьяно",
            new TldModel("metro/musical/fortepiano/fortepiano", ConnectorBlock.Variant.ADVANCED)
        );

        register("Гитара",
            new TldModel("metro/musical/gitar/gitar", ConnectorBlock.Variant.ADVANCED)
        );

        // Boxes
        register("Коробка с книгами",
            new TldModel("metro/boxes/book_box/book_box", ConnectorBlock.Variant.ADVANCED)
        );

        // Коробка was used once before, so this entry is Коробка 2.
        register("Коробка",
            new TldModel("metro/boxes/box/box", ConnectorBlock.Variant.ADVANCED)
        );

        register("Металлическая коробка",
            new TldModel("metro/boxes/box_metal/box_metal", ConnectorBlock.Variant.ADVANCED)
        );

        register("Коробка с оружием",
            new TldModel("metro/boxes/box_weapon/box_weapon", ConnectorBlock.Variant.ADVANCED)
        );

        register("Карго коробка",
            new TldModel("metro/boxes/cargo_box/cargo_box", ConnectorBlock.Variant.ADVANCED)
        );

        register("Деревянная коробка",
            new TldModel("metro/boxes/derev_box/derev_box", ConnectorBlock.Variant.ADVANCED)
        );

        register("Электрокоробка",
            new TldModel("metro/boxes/electro_box/electro_box", ConnectorBlock.Variant.ADVANCED)
        );

        // Weapons
        register("ДШК",
            new TldModel("metro/weapons/dshk/dshk", ConnectorBlock.Variant.ADVANCED)
        );

        register("Дробовик",
            new TldModel("metro/weapons/shotgun/shotgun", ConnectorBlock.Variant.ADVANCED)
        );

        register("Снаряга",
            new TldModel("metro/weapons/snaryaga/snaryaga", ConnectorBlock.Variant.ADVANCED)
        );

        // Furniture
        register("Шкаф",
            new TldModel("metro/furniture/shkaf/shkaf", ConnectorBlock.Variant.ADVANCED)
        );

        register("Стелаж",
            new TldModel("metro/furniture/stelazh/stelazh", ConnectorBlock.Variant.ADVANCED)
        );

        register("Стелаж 2",
            new TldModel("metro/furniture/stelazh2/stelazh2", ConnectorBlock.Variant.ADVANCED)
        );

        // Props
        register("Качели 'весы'",
            new TldModel("metro/props/kachelka_2/kachelka_2", ConnectorBlock.Variant.ADVANCED)
        );

        register("Металлический крест",
            new TldModel("metro/props/krest/krest", ConnectorBlock.Variant.ADVANCED)
        );

        // This label starts its own count at 1. Other labels that begin with the same word are
        // different strings to nameCounts.
        register("Ленин",
            new TldModel("metro/props/lenin/lenin", ConnectorBlock.Variant.ADVANCED)
        );

        register("Знак метро",
            new TldModel("metro/props/metro_sign/metro_sign", ConnectorBlock.Variant.ADVANCED)
        );

        register("Мусорный бидон",
            new TldModel("metro/props/musor_bidon_01/musor_bidon_01", ConnectorBlock.Variant.ADVANCED)
        );

        register("Коробочка с патронами",
            new TldModel("metro/props/patron_box_full/patron_box_full", ConnectorBlock.Variant.ADVANCED)
        );

        register("Броня бронешлем",
            new TldModel("metro/props/armor_broneshlem/armor_broneshlem", ConnectorBlock.Variant.ADVANCED)
        );

        register("Детский велосипед",
            new TldModel("metro/props/bike_kid/bike_kid", ConnectorBlock.Variant.ADVANCED)
        );

        register("Канистра с бензином",
            new TldModel("metro/props/bo4ka_fuel/bo4ka_fuel", ConnectorBlock.Variant.ADVANCED)
        );

        register("Канистра",
            new TldModel("metro/props/kanistra/kanistra", ConnectorBlock.Variant.ADVANCED)
        );

        register("Рубильник",
            new TldModel("metro/props/rubilnik/rubilnik", ConnectorBlock.Variant.ADVANCED)
        );

        register("Остов Регины",
            new TldModel("metro/props/temp_regina/temp_regina", ConnectorBlock.Variant.ADVANCED)
        );

        register("Кран маленький",
            new TldModel("metro/props/kran_smoll/kran_smoll", ConnectorBlock.Variant.ADVANCED)
        );

        register("Рельс",
            new TldModel("metro/props/switch_rels/switch_rels", ConnectorBlock.Variant.ADVANCED)
        );

        register("Диван",
            new TldModel("metro/props/divan/divan", ConnectorBlock.Variant.ADVANCED)
        );

        register("Дизель генератор",
            new TldModel("metro/props/engine_turbo_01/engine_turbo_01", ConnectorBlock.Variant.ADVANCED)
        );

        register("Проп тоннель сгоревший",
            new TldModel("metro/props/tunnels_props_burn01/tunnels_props_burn01", ConnectorBlock.Variant.ADVANCED)
        );

        register("Проп тоннель",
            new TldModel("metro/props/tunnels_props_r1_01/tunnels_props_r1_01", ConnectorBlock.Variant.ADVANCED)
        );

        register("Проп тоннель деревянный тупик",
            new TldModel("metro/props/tunnels_props_wood_tupik_01/tunnels_props_wood_tupik_01", ConnectorBlock.Variant.ADVANCED)
        );

        register("Броня тяжелая",
            new TldModel("metro/props/armor_heavy/armor_heavy", ConnectorBlock.Variant.ADVANCED)
        );

        register("Каштан",
            new TldModel("metro/props/tree_kashtan/tree_kashtan", ConnectorBlock.Variant.ADVANCED)
        );

        register("Дерево",
            new TldModel("metro/props/trees_03_/trees_03_", ConnectorBlock.Variant.ADVANCED)
        );

        register("Афиша",
            new TldModel("metro/props/afishapost/afishapost", ConnectorBlock.Variant.ADVANCED)
        );

        // The only call in this method with the seven-argument constructor. Its three trailing
        // booleans and the false and 0f before them go to TldModel unchanged.
        register("Тестовый Шарик PBR",
            new TldModel("testBalls/testBalls", ConnectorBlock.Variant.ADVANCED, false, 0f, true, true, false)
        );

        // Replaces keys with a fresh copy of the map's key set, in registration order. It must
        // follow every register call above to include them all.
        keys = new ArrayList<String>(modelsByKey.keySet());

        // Reports the map size, which counts distinct model names. If any names repeated, this is
        // smaller than entries.size().
        System.out.println("Зарегистрировано " + modelsByKey.size() + " моделей");
    }

    /**
     * Registers the tile entity class under TEBlockModel. registerAll does not call it, so it has
     * to be invoked on its own.
     */
    public static void registerTileEntity() {
        ItemRegistrar.registerTileEntity(
            ModelTileEntity.class, "TEBlockModel"
        );
    }

    /**
     * Rewrites every ".obj" occurrence in the key to ".tlo" before lookup, so "a.obj" is looked up
     * as "a.tlo". It returns null when no model name equals the rewritten key, and a null key
     * throws at replace. Unlike hasKey, this lookup is exact on the map and includes the rewrite.
     */
    public static PlaceableModel getModel(String key){
        String lookup = key.replace(".obj", ".tlo");
        return modelsByKey.get(lookup);
    }

    /**
     * Returns the shared instance created during class initialisation.
     */
    public static CreativeTabs getHandler(){
        return handler;
    }

    /**
     * Returns the live list, not a copy. Additions or removals by a caller change what hasKey and
     * every other reader see.
     */
    public static List<ModelEntry> getEntries(){
        return entries;
    }
    /**
     * Returns the live counter map. Changing it alters the numbers that later register calls
     * assign.
     */
    public static Map<String, Integer> getNameCounts(){
        return nameCounts;
    }
    /**
     * Returns the live map. Entries put here directly bypass register, so they get no ModelEntry
     * and hasKey will not find them.
     */
    public static Map<String, PlaceableModel> getModels(){
        return modelsByKey;
    }


    /**
     * Scans entries linearly and compares each key with equals. There is no ".obj" rewrite here,
     * so a name can pass getModel yet fail this check. A null argument never matches, and an empty
     * catalogue always gives false.
     */
    public static boolean hasKey(String model) {
       
        return ModelRegistry2.getEntries().stream()
            .anyMatch(entry -> entry.getKey().equals(model));
    }


}
