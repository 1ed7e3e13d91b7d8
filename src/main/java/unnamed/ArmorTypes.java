/*
 * Static catalogue of ArmorModel instances, one per armor look, all built when the class is first
 * loaded. ArmorMod passes these models to registerArmor as the renderers for its armor items;
 * gasMask is the only field it does not register. Most use the one-argument constructor, while the
 * speed and armor_taj families use the six-argument form with the same values false, true, true,
 * true and 0.
 */
package unnamed;

/**
 * The fields are public and not final, so reassigning one after ArmorMod has registered it does
 * not change the renderer already stored in the handler map.
 */
public class ArmorTypes {
    /**
     * The string is the model name and need not match the field name; the first group keeps
     * capitalised names such as "Engineer".
     */
    public static ArmorModel engineer = new ArmorModel("Engineer");
    public static ArmorModel military = new ArmorModel("Military");
    public static ArmorModel police = new ArmorModel("Police");
    public static ArmorModel predator = new ArmorModel("Predator");
    public static ArmorModel scientific = new ArmorModel("Scientific");
    public static ArmorModel invisible = new ArmorModel("Invisible");
    /**
     * Field nihil holds the model named "Vlad"; ArmorMod pairs it with nihilBody.
     */
    public static ArmorModel nihil = new ArmorModel("Vlad");
    public static ArmorModel jager = new ArmorModel("Jager");
    public static ArmorModel medic = new ArmorModel("Medic");
    /**
     * heavyArmor ("heavy_armor") and heavy ("Heavy") are separate models: ArmorMod gives
     * heavyArmor to battleUnique and heavy to battle3.
     */
    public static ArmorModel heavyArmor = new ArmorModel("heavy_armor");
    public static ArmorModel eye = new ArmorModel("Eye");
    public static ArmorModel heavy = new ArmorModel("Heavy");
    public static ArmorModel newArmor1 = new ArmorModel("newArmor1");
    public static ArmorModel newArmor2 = new ArmorModel("newArmor2");
    public static ArmorModel newArmor3 = new ArmorModel("newArmor3");
    public static ArmorModel newArmor4 = new ArmorModel("newArmor4");
    public static ArmorModel newArmor5 = new ArmorModel("newArmor5");
    public static ArmorModel newArmor6 = new ArmorModel("newArmor6");
    public static ArmorModel newArmor7 = new ArmorModel("newArmor7");
    public static ArmorModel newArmor8 = new ArmorModel("newArmor8");
    public static ArmorModel battle2 = new ArmorModel("battle2");
    public static ArmorModel battle4 = new ArmorModel("battle4");
    /**
     * All eight speed tiers pass the same four flags and trailing 0, repeated line by line, so
     * changing one tier's values means editing its own line.
     */
    public static ArmorModel speed1 = new ArmorModel("speed1", false, true, true, true, 0);
    public static ArmorModel speed2 = new ArmorModel("speed2", false, true, true, true, 0);
    public static ArmorModel speed3 = new ArmorModel("speed3", false, true, true, true, 0);
    public static ArmorModel speed4 = new ArmorModel("speed4", false, true, true, true, 0);
    public static ArmorModel speed5 = new ArmorModel("speed5", false, true, true, true, 0);
    public static ArmorModel speed6 = new ArmorModel("speed6", false, true, true, true, 0);
    public static ArmorModel speed7 = new ArmorModel("speed7", false, true, true, true, 0);
    public static ArmorModel speed8 = new ArmorModel("speed8", false, true, true, true, 0);
    /**
     * From here the model names use underscores, matching the item names in ArmorMod, e.g.
     * "combat_armor1" for the combatArmor1 item.
     */
    public static ArmorModel combatArmor1 = new ArmorModel("combat_armor1");
    public static ArmorModel combatArmor2 = new ArmorModel("combat_armor2");
    public static ArmorModel combatArmor3 = new ArmorModel("combat_armor3");
    public static ArmorModel combatArmor4 = new ArmorModel("combat_armor4");
    public static ArmorModel combatArmor5 = new ArmorModel("combat_armor5");
    public static ArmorModel combatArmor6 = new ArmorModel("combat_armor6");
    public static ArmorModel combatArmor7 = new ArmorModel("combat_armor7");
    public static ArmorModel combatArmor8 = new ArmorModel("combat_armor8");
    // combat_light's armor layers
    public static ArmorModel combatLight1 = new ArmorModel("combat_light1");
    public static ArmorModel combatLight2 = new ArmorModel("combat_light2");
    public static ArmorModel combatLight3 = new ArmorModel("combat_light3");
    public static ArmorModel combatLight4 = new ArmorModel("combat_light4");
    public static ArmorModel combatLight5 = new ArmorModel("combat_light5");
    public static ArmorModel combatLight6 = new ArmorModel("combat_light6");
    public static ArmorModel combatLight7 = new ArmorModel("combat_light7");
    public static ArmorModel combatLight8 = new ArmorModel("combat_light8");

    /**
     * The armor_taj tiers use the same six-argument values as the speed family.
     */
    public static ArmorModel armorTaj1 = new ArmorModel("armor_taj1", false, true, true, true, 0);
    public static ArmorModel armorTaj2 = new ArmorModel("armor_taj2", false, true, true, true, 0);
    public static ArmorModel armorTaj3 = new ArmorModel("armor_taj3", false, true, true, true, 0);
    public static ArmorModel armorTaj4 = new ArmorModel("armor_taj4", false, true, true, true, 0);
    public static ArmorModel armorTaj5 = new ArmorModel("armor_taj5", false, true, true, true, 0);
    public static ArmorModel armorTaj6 = new ArmorModel("armor_taj6", false, true, true, true, 0);
    public static ArmorModel armorTaj7 = new ArmorModel("armor_taj7", false, true, true, true, 0);
    public static ArmorModel armorTaj8 = new ArmorModel("armor_taj8", false, true, true, true, 0);

    /**
     * These three models back the single items taj, reshotka and chernobog registered last in
     * ArmorMod.
     */
    public static ArmorModel tajArmor = new ArmorModel("taj_armor");
    public static ArmorModel reshotkaArmor = new ArmorModel("reshotka_armor");
    public static ArmorModel chernobog = new ArmorModel("chernobog");


    /**
     * Built like the others, but no registerArmor call in ArmorMod uses it.
     */
    public static ArmorModel gasMask = new ArmorModel("gasMask");


}
