/*
 * A mod container with the id "guns" that holds each gun, knife, medkit and ammo item in a public
 * static field, plus static lists for grouping them. registerAllItems walks this class's public
 * fields by reflection and registers each value whose field type matches one of three item classes
 * with ItemRegistrar under the item's own name. It reads the fields as they are at call time, so
 * they must be assigned first; a field still null makes item.getName() throw NullPointerException,
 * which the loop does not catch.
 */
package unnamed;

import cpw.mods.fml.common.DummyModContainer;
import cpw.mods.fml.common.ModMetadata;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GunsMod2 extends DummyModContainer {
    public static final String MOD_ID = "guns";

    public static final boolean DEBUG = false;

    public GunsMod2() {
        super(new ModMetadata());
        // The metadata is built empty by super(), so the mod id is written into it afterwards.
        getMetadata().modId = MOD_ID;
    }

    // Lists to hold different categories of items
    public static final List<WeaponBase> gunItems = new ArrayList<>();
    public static final List<ChargedWeapon> miscItems = new ArrayList<>();
    public static final List<AmmoItem2> ammoItems = new ArrayList<>();
    public static final List<AttachmentItem> attachmentItems = new ArrayList<>();

    // Gun items
    public static WeaponBase revolverWeapon, makarovWeapon, ashotWeapon, ak74mWeapon, ak74uWeapon, dupletWeapon, rpkWeapon, reilgunWeapon, abzacWeapon, ak2012Weapon, ybludokWeapon, helsingWeapon, uboinikWeapon, prevedWeapon, ventilWeapon, sksWeapon, tiharWeapon, saigaWeapon,
            pkpWeapon, rpdWeapon, grachWeapon, dp28Weapon, vereskWeapon, kedrWeapon, kiparisWeapon, pp2000Weapon, svt40Weapon, avt40Weapon, mosinWeapon, valWeapon, ak9Weapon, grozaWeapon, a91Weapon, vsvWeapon, vssWeapon, sr3Weapon, ak105Weapon,
            an94Weapon, ak12Weapon, vpo215Weapon,mc116Weapon, sv98Weapon, vsskWeapon, toz34Weapon, velopalWeapon, tt33Weapon, pmmWeapon, gurzaWeapon, aek906Weapon, rp46Weapon, tkb015Weapon;

    public static WeaponBase tkb464Weapon, ppshWeapon, vityazWeapon, saiga9mmWeapon, svuWeapon, svdsWeapon, ak74uQWeapon, ashotQWeapon, makarovQWeapon, rpdQWeapon, kiparisQWeapon;

    public static AmmoItem2 ammo1270;
    public static AmmoItem2 ammo545;
    public static AmmoItem2 ammo44;
    public static AmmoItem2 ammo762;
    public static AmmoItem2 ammoBall;
    public static AmmoItem2 ammoBolts;
    public static AmmoItem2 ammo9;
    public static AmmoItem2 ammo9x39;

    public static ChargedWeapon knifeOne;
    public static ChargedWeapon knife1;
    public static ChargedWeapon knife2;
    public static ChargedWeapon knife3;
    public static ChargedWeapon knife4;
    public static ChargedWeapon knifeAnsibor;

    public static AbstractWeaponItem medkitLarge;
    public static AbstractWeaponItem medkitSmall;

    // Registers the gun, miscellaneous and special item fields of this class through reflection;
    // ammo items register themselves in their constructor
    public void registerAllItems() {
        // getFields() returns public fields only, so an item field must stay public to be
        // registered; field.get(null) reads it as a static field.
        for (Field field : GunsMod2.class.getFields()) {
            Class type = field.getType();
            // isAssignableFrom is true when the field's declared type is WeaponBase or one of its
            // supertypes, not a subtype; the branches are tried in order, so a type matching
            // several goes to the first.
            if (type.isAssignableFrom(WeaponBase.class)) {
                try {
                    WeaponBase item = (WeaponBase) field.get(null);
                    ItemRegistrar.registerItem(item, item.getName());
                } catch (IllegalAccessException e) {
                    // An access failure is printed and that field is skipped; the loop goes on
                    // with the next field.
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
