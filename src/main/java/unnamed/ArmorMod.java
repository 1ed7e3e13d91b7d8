/*
 * Mod container that builds the armor content and hands it to the loader. On InitEvent it
 * constructs every body armor item, registers them through ItemRegistry2, pairs each item with an
 * ArmorModel from ArmorTypes and subscribes the event listeners. handlersByName is the shared
 * static map from an item's handler name to its renderer: registerArmor fills it and
 * ArmorEventHandler reads it through getHandler. In onInit the items must exist before registerAll
 * and before registerArmor, which calls getHandlerName on each one, so a field left unassigned
 * would fail there with a NullPointerException.
 */
package unnamed;

import unnamed.ItemGrid2.EquipSlot;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;
import java.util.HashMap;

public class ArmorMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {
    /**
     * Assigned in onInit, not in the constructor, so it stays null until InitEvent reaches this
     * container.
     */
    public static ArmorMod instance;

    @Override
    public boolean registerBus(EventBus bus, cpw.mods.fml.common.LoadController controller) {
        // Putting this container on the loader's bus is what lets the @Subscribe method onInit
        // receive InitEvent.
        bus.register(this);
        return true;
    }

    @Override
    public String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public File getSource() {
        // The source is the jar location FMLTweaker reports, which can be a directory when the
        // code runs unpacked, the case getCustomResourcePackClass tests.
        return new File(FMLTweaker.getJarLocation());
    }

    @Override
    public Class<?> getCustomResourcePackClass() {
        // Return the relevant mod source class according to whether we are in a jar or directory
        return this.getSource().isDirectory() ? DirectoryModSource.class : JarModSource.class;
    }

    /**
     * The metadata is new and empty apart from modId, which is set to "armor".
     */
    public ArmorMod() {
        super(new ModMetadata());
        this.getMetadata().modId = "armor";
    }

    /**
     * Static and created when the class loads, so it already exists before onInit builds any item.
     */
    public static final ArmorCategory creativeTab = new ArmorCategory();
    /**
     * Keyed by handler name; a second put under the same name replaces the earlier renderer, and
     * an unknown name looks up as null.
     */
    private static final HashMap<String, ArmorPartRenderer> handlersByName = new HashMap<>();

    @Subscribe
    public void onInit(InitEvent event) {
        instance = this;

        // Every item in this list is built with the BODY slot, and all of them are created before
        // registerAll is called.
        ItemRegistry2.murusKLBody = new ArmorItem3("murusKLBody", EquipSlot.BODY);
        ItemRegistry2.bku0992Body = new ArmorItem3("bku0992Body", EquipSlot.BODY);
        ItemRegistry2.ptnBody = new ArmorItem3("ptnBody", EquipSlot.BODY);
        ItemRegistry2.enigmaBBody = new ArmorItem3("enigmaBBody", EquipSlot.BODY);
        ItemRegistry2.azurESBody = new ArmorItem3("azurESBody", EquipSlot.BODY);
        ItemRegistry2.conditor07Body = new ArmorItem3("conditor07Body", EquipSlot.BODY);
        ItemRegistry2.nihilBody = new ArmorItem3("nihilBody", EquipSlot.BODY);
        ItemRegistry2.battle1 = new ArmorItem3("battle1", EquipSlot.BODY);
        ItemRegistry2.steelSunBody = new ArmorItem3("steelSunBody", EquipSlot.BODY);
        ItemRegistry2.battleUnique = new ArmorItem3("battle_unique", EquipSlot.BODY);
        ItemRegistry2.omniTAUBody = new ArmorItem3("omniTAUBody", EquipSlot.BODY);
        ItemRegistry2.battle3 = new ArmorItem3("battle3", EquipSlot.BODY);
        ItemRegistry2.newArmor1 = new ArmorItem3("newArmor1", EquipSlot.BODY);
        ItemRegistry2.newArmor2 = new ArmorItem3("newArmor2", EquipSlot.BODY);
        ItemRegistry2.newArmor3 = new ArmorItem3("newArmor3", EquipSlot.BODY);
        ItemRegistry2.newArmor4 = new ArmorItem3("newArmor4", EquipSlot.BODY);
        ItemRegistry2.newArmor5 = new ArmorItem3("newArmor5", EquipSlot.BODY);
        ItemRegistry2.newArmor6 = new ArmorItem3("newArmor6", EquipSlot.BODY);
        ItemRegistry2.newArmor7 = new ArmorItem3("newArmor7", EquipSlot.BODY);
        ItemRegistry2.newArmor8 = new ArmorItem3("newArmor8", EquipSlot.BODY);
        ItemRegistry2.battle2 = new ArmorItem3("battle2", EquipSlot.BODY);
        ItemRegistry2.battle4 = new ArmorItem3("battle4", EquipSlot.BODY);
        ItemRegistry2.speed1 = new ArmorItem3("speed1", EquipSlot.BODY);
        ItemRegistry2.speed2 = new ArmorItem3("speed2", EquipSlot.BODY);
        ItemRegistry2.speed3 = new ArmorItem3("speed3", EquipSlot.BODY);
        ItemRegistry2.speed4 = new ArmorItem3("speed4", EquipSlot.BODY);
        ItemRegistry2.speed5 = new ArmorItem3("speed5", EquipSlot.BODY);
        ItemRegistry2.speed6 = new ArmorItem3("speed6", EquipSlot.BODY);
        ItemRegistry2.speed7 = new ArmorItem3("speed7", EquipSlot.BODY);
        ItemRegistry2.speed8 = new ArmorItem3("speed8", EquipSlot.BODY);

        ItemRegistry2.combatArmor1 = new ArmorItem3("combat_armor1", EquipSlot.BODY);
        ItemRegistry2.combatArmor2 = new ArmorItem3("combat_armor2", EquipSlot.BODY);
        ItemRegistry2.combatArmor3 = new ArmorItem3("combat_armor3", EquipSlot.BODY);
        ItemRegistry2.combatArmor4 = new ArmorItem3("combat_armor4", EquipSlot.BODY);
        ItemRegistry2.combatArmor5 = new ArmorItem3("combat_armor5", EquipSlot.BODY);
        ItemRegistry2.combatArmor6 = new ArmorItem3("combat_armor6", EquipSlot.BODY);
        ItemRegistry2.combatArmor7 = new ArmorItem3("combat_armor7", EquipSlot.BODY);
        ItemRegistry2.combatArmor8 = new ArmorItem3("combat_armor8", EquipSlot.BODY);

        ItemRegistry2.combatLight1 = new ArmorItem3("combat_light1", EquipSlot.BODY);
        ItemRegistry2.combatLight2 = new ArmorItem3("combat_light2", EquipSlot.BODY);
        ItemRegistry2.combatLight3 = new ArmorItem3("combat_light3", EquipSlot.BODY);
        ItemRegistry2.combatLight4 = new ArmorItem3("combat_light4", EquipSlot.BODY);
        ItemRegistry2.combatLight5 = new ArmorItem3("combat_light5", EquipSlot.BODY);
        ItemRegistry2.combatLight6 = new ArmorItem3("combat_light6", EquipSlot.BODY);
        ItemRegistry2.combatLight7 = new ArmorItem3("combat_light7", EquipSlot.BODY);
        ItemRegistry2.combatLight8 = new ArmorItem3("combat_light8", EquipSlot.BODY);

        ItemRegistry2.armorTaj1 = new ArmorItem3("armor_taj1", EquipSlot.BODY);
        ItemRegistry2.armorTaj2 = new ArmorItem3("armor_taj2", EquipSlot.BODY);
        ItemRegistry2.armorTaj3 = new ArmorItem3("armor_taj3", EquipSlot.BODY);
        ItemRegistry2.armorTaj4 = new ArmorItem3("armor_taj4", EquipSlot.BODY);
        ItemRegistry2.armorTaj5 = new ArmorItem3("armor_taj5", EquipSlot.BODY);
        ItemRegistry2.armorTaj6 = new ArmorItem3("armor_taj6", EquipSlot.BODY);
        ItemRegistry2.armorTaj7 = new ArmorItem3("armor_taj7", EquipSlot.BODY);
        ItemRegistry2.armorTaj8 = new ArmorItem3("armor_taj8", EquipSlot.BODY);

        // Three single items outside the numbered families, paired below with tajArmor,
        // reshotkaArmor and chernobog.
        ItemRegistry2.taj = new ArmorItem3("taj", EquipSlot.BODY);
        ItemRegistry2.reshotka = new ArmorItem3("reshotka", EquipSlot.BODY);
        ItemRegistry2.chernobog = new ArmorItem3("chernobog", EquipSlot.BODY);


        // Runs only after all the armor fields above are assigned.
        ItemRegistry2.registerAll();


        // Most items pair with the model of the same name, but some do not, e.g. nihilBody gets
        // ArmorTypes.nihil, whose model name is "Vlad", and battleUnique gets heavyArmor; the
        // order of these calls matters only if two items share a handler name, where the later one
        // wins.
        this.registerArmor(ItemRegistry2.murusKLBody, ArmorTypes.engineer);
        this.registerArmor(ItemRegistry2.bku0992Body, ArmorTypes.military);
        this.registerArmor(ItemRegistry2.ptnBody, ArmorTypes.police);
        this.registerArmor(ItemRegistry2.enigmaBBody, ArmorTypes.predator);
        this.registerArmor(ItemRegistry2.azurESBody, ArmorTypes.scientific);
        this.registerArmor(ItemRegistry2.conditor07Body, ArmorTypes.invisible);
        this.registerArmor(ItemRegistry2.nihilBody, ArmorTypes.nihil);
        this.registerArmor(ItemRegistry2.battle1, ArmorTypes.jager);
        this.registerArmor(ItemRegistry2.steelSunBody, ArmorTypes.medic);
        this.registerArmor(ItemRegistry2.battleUnique, ArmorTypes.heavyArmor);
        this.registerArmor(ItemRegistry2.omniTAUBody, ArmorTypes.eye);
        this.registerArmor(ItemRegistry2.battle3, ArmorTypes.heavy);
        this.registerArmor(ItemRegistry2.newArmor1, ArmorTypes.newArmor1);
        this.registerArmor(ItemRegistry2.newArmor2, ArmorTypes.newArmor2);
        this.registerArmor(ItemRegistry2.newArmor3, ArmorTypes.newArmor3);
        this.registerArmor(ItemRegistry2.newArmor4, ArmorTypes.newArmor4);
        this.registerArmor(ItemRegistry2.newArmor5, ArmorTypes.newArmor5);
        this.registerArmor(ItemRegistry2.newArmor6, ArmorTypes.newArmor6);
        this.registerArmor(ItemRegistry2.newArmor7, ArmorTypes.newArmor7);
        this.registerArmor(ItemRegistry2.newArmor8, ArmorTypes.newArmor8);
        this.registerArmor(ItemRegistry2.battle2, ArmorTypes.battle2);
        this.registerArmor(ItemRegistry2.battle4, ArmorTypes.battle4);
        this.registerArmor(ItemRegistry2.speed1, ArmorTypes.speed1);
        this.registerArmor(ItemRegistry2.speed2, ArmorTypes.speed2);
        this.registerArmor(ItemRegistry2.speed3, ArmorTypes.speed3);
        this.registerArmor(ItemRegistry2.speed4, ArmorTypes.speed4);
        this.registerArmor(ItemRegistry2.speed5, ArmorTypes.speed5);
        this.registerArmor(ItemRegistry2.speed6, ArmorTypes.speed6);
        this.registerArmor(ItemRegistry2.speed7, ArmorTypes.speed7);
        this.registerArmor(ItemRegistry2.speed8, ArmorTypes.speed8);

        this.registerArmor(ItemRegistry2.combatArmor1, ArmorTypes.combatArmor1);
        this.registerArmor(ItemRegistry2.combatArmor2, ArmorTypes.combatArmor2);
        this.registerArmor(ItemRegistry2.combatArmor3, ArmorTypes.combatArmor3);
        this.registerArmor(ItemRegistry2.combatArmor4, ArmorTypes.combatArmor4);
        this.registerArmor(ItemRegistry2.combatArmor5, ArmorTypes.combatArmor5);
        this.registerArmor(ItemRegistry2.combatArmor6, ArmorTypes.combatArmor6);
        this.registerArmor(ItemRegistry2.combatArmor7, ArmorTypes.combatArmor7);
        this.registerArmor(ItemRegistry2.combatArmor8, ArmorTypes.combatArmor8);

        this.registerArmor(ItemRegistry2.armorTaj1, ArmorTypes.armorTaj1);
        this.registerArmor(ItemRegistry2.armorTaj2, ArmorTypes.armorTaj2);
        this.registerArmor(ItemRegistry2.armorTaj3, ArmorTypes.armorTaj3);
        this.registerArmor(ItemRegistry2.armorTaj4, ArmorTypes.armorTaj4);
        this.registerArmor(ItemRegistry2.armorTaj5, ArmorTypes.armorTaj5);
        this.registerArmor(ItemRegistry2.armorTaj6, ArmorTypes.armorTaj6);
        this.registerArmor(ItemRegistry2.armorTaj7, ArmorTypes.armorTaj7);
        this.registerArmor(ItemRegistry2.armorTaj8, ArmorTypes.armorTaj8);

        this.registerArmor(ItemRegistry2.combatLight1, ArmorTypes.combatLight1);
        this.registerArmor(ItemRegistry2.combatLight2, ArmorTypes.combatLight2);
        this.registerArmor(ItemRegistry2.combatLight3, ArmorTypes.combatLight3);
        this.registerArmor(ItemRegistry2.combatLight4, ArmorTypes.combatLight4);
        this.registerArmor(ItemRegistry2.combatLight5, ArmorTypes.combatLight5);
        this.registerArmor(ItemRegistry2.combatLight6, ArmorTypes.combatLight6);
        this.registerArmor(ItemRegistry2.combatLight7, ArmorTypes.combatLight7);
        this.registerArmor(ItemRegistry2.combatLight8, ArmorTypes.combatLight8);
        this.registerArmor(ItemRegistry2.taj, ArmorTypes.tajArmor);
        this.registerArmor(ItemRegistry2.reshotka, ArmorTypes.reshotkaArmor);
        this.registerArmor(ItemRegistry2.chernobog, ArmorTypes.chernobog);

        // Registers a ReloadListener under the key "armor" in MetrocraftMod's network registry, so
        // MetrocraftMod.instance must already be set when this init runs.
        MetrocraftMod.instance.getNetworkHub().getRegistry().register("armor", new ReloadListener());

        // The same ArmorEventHandler object goes on both the FML bus and EventBus2, so events from
        // either bus reach the one instance.
        ArmorEventHandler handler = new ArmorEventHandler();
        cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(handler);
        EventBus2.instance.register(handler);
        // The remaining listeners are each registered on a single bus: BracerRenderEvents on
        // EventBus2, the other two on the FML bus.
        EventBus2.instance.register(new BracerRenderEvents());
        cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(new ClothingLayerSelector());
        cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(new ArmorRenderEvents());
    }

    /**
     * Links an item to its renderer in two places: the handler map under the item's handler name,
     * and StencilRegistry, which gets an ArmorItemRenderer wrapping the same renderer.
     */
    private void registerArmor(Weapon item, ArmorPartRenderer body) {
        registerHandler(item.getHandlerName(), body);
        StencilRegistry.register(item, new ArmorItemRenderer(body));
    }

    /**
     * Returns null for a name that was never registered; each call in ArmorEventHandler checks for
     * null before rendering.
     */
    public static ArmorPartRenderer getHandler(String name) {
        return handlersByName.get(name);
    }

    /**
     * Public, so code outside this class can add or replace a renderer; a later call with an
     * existing name overwrites it.
     */
    public static void registerHandler(String name, ArmorPartRenderer body) {
        ArmorMod.handlersByName.put(name, body);
    }
}
