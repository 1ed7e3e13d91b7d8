/*
 * Holds tunable settings for one item: size minimums, two names, quality, rarity, description,
 * slogan and tags. Each setting is keyed by an id that is fixed at construction and used to build
 * the config file path. Each Tunable annotation carries a descriptive comment for its field. The
 * declared defaults stay in place until a setter or other code changes them. Width and height have
 * getters but no setters, so the code here never changes them after construction.
 */
package unnamed;

import java.io.File;

/**
 * Per-item settings saved as JSON under the items folder and named by id. The width and height
 * minimums default to 1 and may be set in the file.
 */
public class ItemConfig implements ConfigFile
{
    /**
     * Format string with one %s for the id; getPathTemplate and getConfigFile repeat the same
     * literal instead of reading this constant, so all three must change together.
     */
    private static final String PATH_TEMPLATE = "config/xlvscore/items/%s.json";
    /**
     * Public and final, so the id can be read directly or through getId but never reassigned.
     */
    public final String                                                                                                       id;
    @Tunable(comment = "Ширина предмета в клетках. Минимальное значение: 1")
    private int                                                                                                               minWidth      = 1;
    @Tunable(comment = "Высота предмета в клетках. Минимальное значение: 1")
    private int                                                                                                               minHeight     = 1;
    @Tunable(comment = "Название предмета.")
    private String                                                                                                            name          = "";
    @Tunable(comment = "Второе название предмета.")
    private String                                                                                                            altName       = "";
    @Tunable(comment = "Качество предмета. Возможные варианты: GARBAGE - Мусорный,WORN_OUT - Изношенное,LOW_QUALITY - Низкокачественное,FMCG - Ширпотреб,BASIC - Базовое качество, HIGH - Повышенное качество, DISTINCTIVE - Отличительное качество, HIGHEST - Наивысшее качество, PERFECT - Идеальное качество, CUSTOMIZED - Заказное качество")
    private ItemType                                                                                                          quality       = ItemType.BASIC;
    @Tunable(comment = "Редкость предмета. Возможные варианты: SLAG - Шлаковый, COMMON - Распространенный, UNCOMMON - Необычный, RARE - Редкий, EPIC - Эпический, SPECIAL - Особый, LEGENDARY - Легендарный")
    private Rarity2                                                                                                           rarity  = Rarity2.COMMON;
    @Tunable(comment = "Описание предмета")
    private String                                                                                                            description   = "";
    @Tunable(comment = "Лозунг предмета.")
    private String                                                                                                            slogan        = "";
    @Tunable(comment = "Теги предмета через запятую.")
    private String                                                                                                            tags          = "";
    
    public ItemConfig(final String id) {
        this.id = id;
    }
    
    /**
     * Returns the raw template with its %s placeholder, so callers can build the path for any id
     * without creating an ItemConfig.
     */
    public static String getPathTemplate() {
        return "config/xlvscore/items/%s.json";
    }
    
    @Override
    public File getConfigFile() {
        // Example: id "rifle" gives config/xlvscore/items/rifle.json, which Java resolves against
        // the process working directory; a null id gives null.json.
        return new File(String.format("config/xlvscore/items/%s.json", this.id));
    }
    
    public String getName() {
        return this.name;
    }
    
    public void setName(final String name) {
        this.name = name;
    }
    
    public int getMinWidth() {
        return this.minWidth;
    }
    
    public String getDescription() {
        return this.description;
    }
    
    public void setDescription(final String description) {
        this.description = description;
    }
    
    public String getSlogan() {
        return this.slogan;
    }
    
    public void setSlogan(final String slogan) {
        this.slogan = slogan;
    }
    
    public int getMinHeight() {
        return this.minHeight;
    }
    
    public String getId() {
        return this.id;
    }
    
    public String getAltName() {
        return this.altName;
    }
    
    public void setAltName(final String altName) {
        this.altName = altName;
    }
    
    public String getTags() {
        return this.tags;
    }
    
    public void setTags(final String tags) {
        this.tags = tags;
    }
    
    public Rarity2 getRarity() {
        return this.rarity;
    }
    
    public void setRarity(final Rarity2 rarity) {
        this.rarity = rarity;
    }
    
    public ItemType getQuality() {
        return this.quality;
    }
    
    public void setQuality(final ItemType quality) {
        this.quality = quality;
    }
}
