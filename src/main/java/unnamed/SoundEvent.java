package unnamed;

/**
 * Names each sound the game plays and maps it to an FMOD event path; SoundManager.play passes that
 * path to playEvent. Paths are grouped under SFX/UI, SFX/Player and SFX/Weapon, with ambience
 * tracks under Ambience. BULLET_TRACE is the only path that begins with event:/.
 */
public enum SoundEvent
{
    /**
     * Inventory and outfit cues for putting, picking, opening, closing and taking all items.
     */
    INVENTORY_ITEM_PUT("SFX/UI/Inventory/Itemput"), 
    INVENTORY_ITEM_PICK("SFX/UI/Inventory/Itempick"), 
    INVENTORY_OPEN("SFX/UI/Inventory/Open"), 
    INVENTORY_CLOSE("SFX/UI/Inventory/Close"), 
    INVENTORY_TAKE_ALL("SFX/UI/Inventory/TakeAll"), 
    OUTFIT_DRESS("SFX/UI/Inventory/Outfitdress"), 
    /**
     * Button feedback cues, including the gun table and skill tree actions.
     */
    BUTTON_CLICK("SFX/UI/Buttons/Click"), 
    BUTTON_HOVER("SFX/UI/Buttons/Hover"), 
    GUN_TABLE_ARMOR_SCRAP("SFX/UI/Buttons/GunTable/ArmorScrap"), 
    GUN_TABLE_GUN_SCRAP("SFX/UI/Buttons/GunTable/GunScrap"), 
    GUN_TABLE_REPAIR("SFX/UI/Buttons/GunTable/Repair"), 
    GUN_TABLE_UPGRADE("SFX/UI/Buttons/GunTable/Upgrade"), 
    SKILL_TREE_EQUIP("SFX/UI/Buttons/SkillTree/Equip"), 
    SKILL_TREE_UNEQUIP("SFX/UI/Buttons/SkillTree/Unequip"), 
    SKILL_TREE_UNLOCK("SFX/UI/Buttons/SkillTree/Unlock"), 
    SKILL_TREE_OPEN_TREE("SFX/UI/Buttons/SkillTree/OpenTree"), 
    TRADER_TRADE("SFX/UI/Buttons/Trader/Trade"), 
    /**
     * Income cues for money, clan money and experience.
     */
    MONEY_INCOME("SFX/UI/Income/MoneyIncome"), 
    CLAN_MONEY_INCOME("SFX/UI/Income/ClanMoneyIncome"), 
    EXPERIENCE_INCOME("SFX/UI/Income/ExperienceIncome"), 
    CORPSE_OPEN("SFX/UI/Corpse/Open"), 
    CORPSE_CLOSE("SFX/UI/Corpse/Close"), 
    STORAGE_OPEN("SFX/UI/Storage/Open"), 
    STORAGE_CLOSE("SFX/UI/Storage/Close"), 
    MAP_OPEN("SFX/UI/Map/MapOpen"), 
    MAP_CLOSE("SFX/UI/Map/MapClose"), 
    /**
     * Hit indicator cues; the HIT_KNIFE path uses a lowercase hit segment, unlike the others.
     */
    HIT("SFX/Player/Indicators/Hitmarkers/Hit"), 
    HIT_KNIFE("SFX/Player/Indicators/KnifeHitmarkers/hit"), 
    KILL("SFX/Player/Indicators/Hitmarkers/Kill"), 
    HEADSHOT("SFX/Player/Indicators/Hitmarkers/HeadShot"), 
    CANCELED("SFX/Player/Indicators/Hitmarkers/Canceled"), 
    BULLET_TRACE("event:/SFX/Player/Indicators/BulletTrace"), 
    GEIGER("SFX/Player/Indicators/Geiger"), 
    ENEMY_RADAR_IN("SFX/Player/Indicators/EnemyRadar"), 
    ENEMY_RADAR_OUT("SFX/Player/Indicators/EnemyRadarOut"), 
    ENEMY_CARAVAN_PICK("SFX/UI/Interactive/CaravanPick"), 
    FILTER_EMPTY("SFX/Player/Indicators/FilterEmpty"), 
    FILTER_USE("SFX/UI/Inventory/FilterEquip"), 
    /**
     * Night vision toggles, stored under the NVG folder.
     */
    PNV_ON("SFX/UI/NVG/On"), 
    PNV_OFF("SFX/UI/NVG/Off"), 
    KNIFE_SWING("SFX/Weapon/KnifeSwing"), 
    SCOPE_IN("SFX/Weapon/ScopeIn"), 
    SCOPE_OUT("SFX/Weapon/ScopeOut"), 
    /**
     * Ambience and menu music, kept outside the SFX/Player and SFX/Weapon trees.
     */
    MOSCOW_AMBIENCE("Ambience/MoscowAmbience"), 
    UNDERGROUND_AMBIENCE("Ambience/UndergroundAmbience"), 
    MAIN_MENU_THEME("SFX/UI/MainMenuTheme"), 
    /**
     * FOOD_USE is the default food cue; the constants after it give specific food types their own
     * cues.
     */
    FOOD_USE("SFX/UI/Inventory/Food/Default"), 
    FOOD_BREAD("SFX/UI/Inventory/Food/Bread"), 
    FOOD_FRIED_MEAT("SFX/UI/Inventory/Food/FriedMeat"), 
    FOOD_MUSHROOMS("SFX/UI/Inventory/Food/Mushrooms"), 
    FOOD_PORRIDGE("SFX/UI/Inventory/Food/Porridge"), 
    FOOD_RAW_MEAT("SFX/UI/Inventory/Food/RawMeat"), 
    FOOD_SALO("SFX/UI/Inventory/Food/Salo"), 
    FOOD_STEWED_MEAT("SFX/UI/Inventory/Food/StewedMeat");
    
    /**
     * Every listed constant passes a non-null literal, so the fallback in getPath never runs for
     * them.
     */
    private final String path;
    
    private SoundEvent(final String path) {
        this.path = path;
    }
    
    public String getPath() {
        // Fallback example: a constant named MAP_OPEN with a null path would give map/open,
        // because underscores become slashes after lowercasing.
        return (this.path == null) ? this.name().toLowerCase().replaceAll("_", "/") : this.path;
    }
}
