package unnamed;

import cpw.mods.fml.common.DummyModContainer;
import cpw.mods.fml.common.ModMetadata;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Mod container that holds the item lists and the static item fields that registerAllItems finds
 * by reflection.
 */
public class GunsMod2 extends DummyModContainer {
    public static final String MOD_ID = "guns";

    public static final boolean DEBUG = false;

    public GunsMod2() {
        super(new ModMetadata());
        getMetadata().modId = MOD_ID;
    }

    // Lists to hold different categories of items
    public static final List<WeaponBase> gunItems = new ArrayList<>();
    public static final List<ChargedWeapon> miscItems = new ArrayList<>();
    public static final List<AmmoItem2> ammoItems = new ArrayList<>();
    public static final List<AttachmentItem> attachmentItems = new ArrayList<>();

    // Gun items
    public static WeaponBase gunItem1, gunItem2, gunItem3, gunItem4, gunItem5, gunItem6, gunItem7, gunItem8, gunItem9, gunItem10, gunItem11, gunItem12, gunItem13, gunItem14, gunItem15, gunItem16, gunItem17, gunItem18,
            gunItem19, gunItem20, gunItem21, gunItem22, gunItem23, gunItem24, gunItem25, gunItem26, gunItem27, gunItem28, gunItem29, gunItem30, gunItem31, gunItem32, gunItem33, gunItem34, gunItem35, gunItem36, gunItem37,
            gunItem38, gunItem39, gunItem40,gunItem41, gunItem42, gunItem43, gunItem44, gunItem45, gunItem46, gunItem47, gunItem48, gunItem49, gunItem50, gunItem51;

    /**
     * Adding a public static field of one of the three checked types gets it registered
     * automatically, and every such field must be set before registration, because a null value
     * throws NullPointerException at getName.
     */
    public static WeaponBase gunItem52, gunItem53, gunItem54, gunItem55, gunItem56, gunItem57, gunItem58, gunItem59, gunItem60, gunItem61, gunItem62;

    public static AmmoItem2 ammoItem1;
    public static AmmoItem2 ammoItem2;
    public static AmmoItem2 ammoItem3;
    public static AmmoItem2 ammoItem4;
    public static AmmoItem2 ammoItem5;
    public static AmmoItem2 ammoItem6;
    public static AmmoItem2 ammoItem7;
    public static AmmoItem2 ammoItem8;

    public static ChargedWeapon miscItem1;
    public static ChargedWeapon miscItem2;
    public static ChargedWeapon miscItem3;
    public static ChargedWeapon miscItem4;
    public static ChargedWeapon miscItem5;
    public static ChargedWeapon miscItem6;

    public static AbstractWeaponItem specialItem1;
    public static AbstractWeaponItem specialItem2;

    // Registers the gun, miscellaneous and special item fields of this class through reflection;
    // ammo items register themselves in their constructor
    public void registerAllItems() {
        // getFields returns only public fields, including inherited ones, in no guaranteed order,
        // so registration order must not matter.
        for (Field field : GunsMod2.class.getFields()) {
            Class type = field.getType();
            // isAssignableFrom is checked in the supertype direction, so the field's declared type
            // has to be WeaponBase or a supertype of it. A field declared as a subclass does not
            // match here, and the branch order decides which cast applies.
            if (type.isAssignableFrom(WeaponBase.class)) {
                try {
                    // Passing null works because these fields are static; an instance field would
                    // throw NullPointerException.
                    WeaponBase item = (WeaponBase) field.get(null);
                    ItemRegistrar.registerItem(item, item.getName());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else if (type.isAssignableFrom(ChargedWeapon.class)) {
                try {
                    ChargedWeapon item = (ChargedWeapon) field.get(null);
                    ItemRegistrar.registerItem(item, item.getName());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else if (type.isAssignableFrom(AbstractWeaponItem.class)) {
                try {
                    AbstractWeaponItem item = (AbstractWeaponItem) field.get(null);
                    ItemRegistrar.registerItem(item, item.getName());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }



}
