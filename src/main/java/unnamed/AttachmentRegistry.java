/*
 * Creates each weapon attachment item at start-up, then tells each weapon which of those items it
 * accepts. createAttachment builds an item, gives it the attachment creative tab, registers it
 * with ItemRegistrar, registers a renderer for it with StencilRegistry and appends it to
 * GunsMod2.attachmentItems, the same list that AttachmentRegistry.attachments points to. The
 * renderer is built from the model of the parent weapon's GunRenderer, so every parent weapon must
 * already have a GunRenderer in StencilRegistry before registerAttachments runs. Afterwards each
 * weapon gets its own new ArrayList through setAttachments, while the item objects inside are
 * shared between weapons.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static members; the state it fills lives in GunsMod2, ItemRegistrar and
 * StencilRegistry.
 */
public class AttachmentRegistry {

    /** Every attachment created here, in creation order. */
    public static final List<AttachmentItem> attachments = GunsMod2.attachmentItems;

    /**
     * Works in two phases: all items are created first, because the setAttachments calls below
     * refer to them. Each call builds new items and appends them to GunsMod2.attachmentItems, so a
     * second run would add a second set of items to that list.
     */
    static void registerAttachments() {
        // The string is the name handed to AttachmentItem. The local variable names do not match
        // it (scope_m15 holds scope_rusarm) and only serve to build the weapon lists below. These
        // six scopes form the common sight set that most rifles receive.
        AttachmentItem scope_m15 = createAttachment("scope_rusarm", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.rusarmScope.getTexture(), AttachmentItem.PartType.scope);
        AttachmentItem scope_m5 = createAttachment("scope_okr3", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.okr3Scope.getTexture(), AttachmentItem.PartType.scope);
        // scope_pk06 is drawn with the same rusarm texture as scope_rusarm, and scope_2x below
        // shares the optik texture with scope_optik.
        AttachmentItem scope_m7 = createAttachment("scope_pk06", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.rusarmScope.getTexture(), AttachmentItem.PartType.scope);
        AttachmentItem scope_m1 = createAttachment("scope_optik", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.optikScope.getTexture(), AttachmentItem.PartType.scope);
        AttachmentItem scope_m2 = createAttachment("scope_2x", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.optikScope.getTexture(), AttachmentItem.PartType.scope);
        AttachmentItem adjustable_sights = createAttachment("scope_col_open", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.colOpenScope.getTexture(), AttachmentItem.PartType.scope);
        // Only this scope takes mosinWeapon as its render parent, so it is drawn against that model
        // rather than ak74mWeapon. The name is the only one here written in mixed case.
        AttachmentItem pu_scope = createAttachment("Pu_Scope", GunsMod2.mosinWeapon, GunAssets.AttachmentTextures.puScope.getTexture(), AttachmentItem.PartType.scope);

        // These muzzle and magazine textures are passed as they stand, without getTexture(), so
        // the fields already have the Texture2 type that createAttachment expects. The three AK
        // muzzles share one texture and differ only by name.
        AttachmentItem barrel_silencer = createAttachment("stvol_ak_silencer", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.akMuzzle, AttachmentItem.PartType.muzzle);
        AttachmentItem barrel_dtk = createAttachment("stvol_ak_dtk", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.akMuzzle, AttachmentItem.PartType.muzzle);
        AttachmentItem barrel_flash_hider = createAttachment("stvol_ak_compensator", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.akMuzzle, AttachmentItem.PartType.muzzle);
        // Despite its variable name, this is the AK big magazine (PartType.magazine). It and the
        // drum magazine below share the akMagazine texture.
        AttachmentItem barrel_extended_quickdraw = createAttachment("mag_ak_big", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.akMagazine, AttachmentItem.PartType.magazine);
        AttachmentItem barrel_quickdraw = createAttachment("mag_ak_baraban", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.akMagazine, AttachmentItem.PartType.magazine);

        // Each group below (two butts, three handles, two pistol handles, two cevik parts) shares
        // one texture and one PartType, and its items differ only in name.
        AttachmentItem grip_sf_thumbhole = createAttachment("prik_ak_black", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.akButt, AttachmentItem.PartType.butt);
        AttachmentItem grip_sf_merc = createAttachment("prik_ak_tactical", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.akButt, AttachmentItem.PartType.butt);
        AttachmentItem grip_ergo = createAttachment("ruchka_ak_rk1", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.akHandle, AttachmentItem.PartType.handle);
        AttachmentItem grip_ergo2 = createAttachment("ruchka_ak_rk6", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.akHandle, AttachmentItem.PartType.handle);
        AttachmentItem grip_ergo3 = createAttachment("ruchka_ak_tactical", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.akHandle, AttachmentItem.PartType.handle);
        AttachmentItem grip_standard_thumbhole = createAttachment("rukoat_ak_black", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.akHandlePistol, AttachmentItem.PartType.handlepistol);
        AttachmentItem grip_standard_merc = createAttachment("rukoat_ak_tactical", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.akHandlePistol, AttachmentItem.PartType.handlepistol);
        AttachmentItem grip_heavy_thumbhole = createAttachment("cevik_ak_black", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.akCevik.getTexture(), AttachmentItem.PartType.cevik);
        AttachmentItem grip_heavy_thumbhole2 = createAttachment("cevik_ak_tactical", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.akCevik.getTexture(), AttachmentItem.PartType.cevik);

        // Both lasers use the same texture and PartType.lcu. They appear on most AK-pattern lists
        // but not on ak105Weapon or an94Weapon.
        AttachmentItem laser_m2 = createAttachment("laser_red", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.laser.getTexture(), AttachmentItem.PartType.lcu);
        AttachmentItem laser_green = createAttachment("laser_green", GunsMod2.ak74mWeapon, GunAssets.AttachmentTextures.laser.getTexture(), AttachmentItem.PartType.lcu);

        // The duplet parts are drawn with the whole duplet gun texture from GunTextures rather
        // than a separate attachment texture, as are the big magazines below.
        AttachmentItem grip_sf_m24 = createAttachment("prik_duplet", GunsMod2.dupletWeapon, GunAssets.GunTextures.duplet.getTexture(), AttachmentItem.PartType.butt);
        AttachmentItem barrel_ruger_22_silencer = createAttachment("stvol_duplet_silencer", GunsMod2.dupletWeapon, GunAssets.GunTextures.duplet.getTexture(), AttachmentItem.PartType.muzzle);
        // These big magazines each belong to a single weapon, given by the parent argument. Each
        // one is listed only on that weapon, apart from the kiparis magazine, which is also listed
        // on kiparisQWeapon.
        AttachmentItem barrel_extended_quickdraw_vsv = createAttachment("mag_vsv_big", GunsMod2.vsvWeapon, GunAssets.GunTextures.vsv.getTexture(), AttachmentItem.PartType.magazine);
        AttachmentItem barrel_extended_quickdraw_pp2000 = createAttachment("mag_pp2000_big", GunsMod2.pp2000Weapon, GunAssets.GunTextures.pp2000.getTexture(), AttachmentItem.PartType.magazine);
        AttachmentItem barrel_extended_quickdraw_veresk = createAttachment("mag_veresk_big", GunsMod2.vereskWeapon, GunAssets.GunTextures.veresk.getTexture(), AttachmentItem.PartType.magazine);
        AttachmentItem barrel_extended_quickdraw_kiparis = createAttachment("mag_kiparis_big", GunsMod2.kiparisWeapon, GunAssets.GunTextures.kiparis.getTexture(), AttachmentItem.PartType.magazine);
        AttachmentItem barrel_extended_quickdraw_kedr = createAttachment("mag_kedr_big", GunsMod2.kedrWeapon, GunAssets.GunTextures.kedr.getTexture(), AttachmentItem.PartType.magazine);

        // Both revolver muzzles share the revolver gun texture and are offered only on
        // revolverWeapon.
        AttachmentItem revolver_extended_barrel = createAttachment("stvol_revolver_long", GunsMod2.revolverWeapon, GunAssets.GunTextures.revolver.getTexture(), AttachmentItem.PartType.muzzle);
        AttachmentItem revolver_silencer = createAttachment("stvol_revolver_silencer", GunsMod2.revolverWeapon, GunAssets.GunTextures.revolver.getTexture(), AttachmentItem.PartType.muzzle);
        // The 10 and 20 magazines share one texture and are offered only on uboinikWeapon.
        AttachmentItem barrel_extended_quickdraw_uboinik = createAttachment("mag_uboinik_10", GunsMod2.uboinikWeapon, GunAssets.AttachmentTextures.uboinikMagazine, AttachmentItem.PartType.magazine);
        AttachmentItem barrel_extended_quickdraw_uboinik2 = createAttachment("mag_uboinik_20", GunsMod2.uboinikWeapon, GunAssets.AttachmentTextures.uboinikMagazine, AttachmentItem.PartType.magazine);
        // This choke is parented to uboinikWeapon but is also listed on saigaWeapon, ashotWeapon and
        // ashotQWeapon. It is always rendered against the uboinikWeapon model.
        AttachmentItem revolver_choke = createAttachment("stvol_shotgun_choke", GunsMod2.uboinikWeapon, GunAssets.AttachmentTextures.shotgunChoke, AttachmentItem.PartType.muzzle);
        // The tihar sniper handle and magazine share one texture, and both are also offered on
        // reilgunWeapon.
        AttachmentItem handle_cz75_wood = createAttachment("rukoat_tihar_sniper", GunsMod2.tiharWeapon, GunAssets.AttachmentTextures.tiharSniper.getTexture(), AttachmentItem.PartType.handlepistol);
        // Unlike the tihar pistol handle and magazine, this butt has its own texture, and it is
        // offered only on tiharWeapon.
        AttachmentItem handle_cz75_auto = createAttachment("prik_tihar_sniper", GunsMod2.tiharWeapon, GunAssets.AttachmentTextures.tiharButt.getTexture(), AttachmentItem.PartType.butt);
        // Offered only on reilgunWeapon, whose list has this butt where tiharWeapon has the tihar
        // butt.
        AttachmentItem grip_sf_jae = createAttachment("prik_relsa_sniper", GunsMod2.reilgunWeapon, GunAssets.AttachmentTextures.relsaButt.getTexture(), AttachmentItem.PartType.butt);
        // Although registered as a tihar part, this magazine also appears in the reilgunWeapon list.
        AttachmentItem barrel_extended_quickdraw_cz75 = createAttachment("mag_tihar_18", GunsMod2.tiharWeapon, GunAssets.AttachmentTextures.tiharSniper.getTexture(), AttachmentItem.PartType.magazine);
        // The drum magazine, listed only on saigaWeapon.
        AttachmentItem barrel_quickdraw_12gauge = createAttachment("mag_saiga_baraban", GunsMod2.saigaWeapon, GunAssets.AttachmentTextures.saigaMagazine, AttachmentItem.PartType.magazine);

        // Parented to makarovWeapon and offered on both makarovWeapon and pmmWeapon.
        AttachmentItem barrel_extended_quickdraw_pm = createAttachment("mag_pm_big", GunsMod2.makarovWeapon, GunAssets.AttachmentTextures.pmMagazine, AttachmentItem.PartType.magazine);
        // The three ybludok body parts share the yblBody texture and the two magazines share
        // yblMagazine. All five are offered only on ybludokWeapon.
        AttachmentItem boomhawk_extended_barrel = createAttachment("stvol_ybl_long", GunsMod2.ybludokWeapon, GunAssets.AttachmentTextures.yblBody, AttachmentItem.PartType.muzzle);
        AttachmentItem handle_boomhawk_workbench = createAttachment("rukoat_ybl_heavy", GunsMod2.ybludokWeapon, GunAssets.AttachmentTextures.yblBody, AttachmentItem.PartType.handlepistol);
        AttachmentItem barrel_extended_quickdraw_ybl2 = createAttachment("mag_ybl_50", GunsMod2.ybludokWeapon, GunAssets.AttachmentTextures.yblMagazine, AttachmentItem.PartType.magazine);
        AttachmentItem barrel_extended_quickdraw_ybl3 = createAttachment("mag_ybl_100", GunsMod2.ybludokWeapon, GunAssets.AttachmentTextures.yblMagazine, AttachmentItem.PartType.magazine);
        AttachmentItem boomhawk_heavy_barrel = createAttachment("cevik_ybl_heavy", GunsMod2.ybludokWeapon, GunAssets.AttachmentTextures.yblBody, AttachmentItem.PartType.cevik);

        // Offered only on abzacWeapon.
        AttachmentItem barrel_extended_quickdraw_luch = createAttachment("mag_abzac_big", GunsMod2.abzacWeapon, GunAssets.AttachmentTextures.abzacMagazine, AttachmentItem.PartType.magazine);
        // Each of the three vsv parts has its own texture, and all three appear only on vsvWeapon.
        AttachmentItem grip_sf_vsv = createAttachment("prik_vsv_light", GunsMod2.vsvWeapon, GunAssets.AttachmentTextures.vsvButt.getTexture(), AttachmentItem.PartType.butt);
        AttachmentItem grip_heavy_white = createAttachment("cevik_vsv_tactical", GunsMod2.vsvWeapon, GunAssets.AttachmentTextures.vsvCevik.getTexture(), AttachmentItem.PartType.cevik);
        AttachmentItem barrel_vsv_silencer = createAttachment("stvol_vsv_silenser", GunsMod2.vsvWeapon, GunAssets.AttachmentTextures.vsvMuzzle.getTexture(), AttachmentItem.PartType.muzzle);
        // Only pkpWeapon offers this cevik part.
        AttachmentItem heavy_barrel_pkp = createAttachment("cevik_pkp_tactical", GunsMod2.pkpWeapon, GunAssets.AttachmentTextures.pkpCevik, AttachmentItem.PartType.cevik);
        createAttachment("stvol_preved_compensator", GunsMod2.prevedWeapon, GunAssets.GunTextures.preved.getTexture(), AttachmentItem.PartType.muzzle);
        // Drawn with the rpd gun texture; only rpdWeapon offers it.
        AttachmentItem grip_heavy_white2 = createAttachment("cevik_rpd_tactical", GunsMod2.rpdWeapon, GunAssets.GunTextures.rpd.getTexture(), AttachmentItem.PartType.cevik);
        // These two pp muzzles are drawn with the rusarm scope texture. They are parented to
        // makarovWeapon yet offered on many pistols and SMGs.
        AttachmentItem barrel_hg17_silencer = createAttachment("stvol_pp_silencer", GunsMod2.makarovWeapon, GunAssets.AttachmentTextures.rusarmScope.getTexture(), AttachmentItem.PartType.muzzle);
        AttachmentItem barrel_hg17_suppressor = createAttachment("stvol_pp_compens", GunsMod2.makarovWeapon, GunAssets.AttachmentTextures.rusarmScope.getTexture(), AttachmentItem.PartType.muzzle);
        // Both groza parts appear only on grozaWeapon. The handguard is registered as
        // PartType.cevik.
        AttachmentItem barrel_mp27_silencer = createAttachment("groza_silencer", GunsMod2.grozaWeapon, GunAssets.AttachmentTextures.grozaSilencer.getTexture(), AttachmentItem.PartType.muzzle);
        AttachmentItem grip_heavy_bloodpup = createAttachment("groza_handguard", GunsMod2.grozaWeapon, GunAssets.AttachmentTextures.grozaHandguard.getTexture(), AttachmentItem.PartType.cevik);
        // Parented to a91Weapon but also offered on sr3Weapon.
        AttachmentItem barrel_m9_silencer = createAttachment("a91_silencer", GunsMod2.a91Weapon, GunAssets.AttachmentTextures.a91Silencer.getTexture(), AttachmentItem.PartType.muzzle);
        // Each setAttachments call gets a new ArrayList, so changing one weapon's list leaves the
        // others alone, but the items inside are the same instances across weapons. This full AK
        // list holds 22 items: six sights, three muzzles, two magazines, two butts, three handles,
        // two pistol handles, two cevik parts and two lasers.
        GunsMod2.ak74mWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,barrel_silencer,barrel_dtk,barrel_flash_hider,barrel_extended_quickdraw,barrel_quickdraw,grip_sf_thumbhole,grip_sf_merc,grip_ergo,grip_ergo2,grip_ergo3,grip_standard_thumbhole,grip_standard_merc,grip_heavy_thumbhole,grip_heavy_thumbhole2,laser_m2,laser_green)));
        // rpkWeapon, ak74uQWeapon and ak12Weapon receive exactly the same 22 items as ak74mWeapon.
        GunsMod2.rpkWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,barrel_silencer,barrel_dtk,barrel_flash_hider,barrel_extended_quickdraw,barrel_quickdraw,grip_sf_thumbhole,grip_sf_merc,grip_ergo,grip_ergo2,grip_ergo3,grip_standard_thumbhole,grip_standard_merc,grip_heavy_thumbhole,grip_heavy_thumbhole2,laser_m2,laser_green)));
        GunsMod2.ak74uQWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,barrel_silencer,barrel_dtk,barrel_flash_hider,barrel_extended_quickdraw,barrel_quickdraw,grip_sf_thumbhole,grip_sf_merc,grip_ergo,grip_ergo2,grip_ergo3,grip_standard_thumbhole,grip_standard_merc,grip_heavy_thumbhole,grip_heavy_thumbhole2,laser_m2,laser_green)));
        // Same as the ak74mWeapon list, but without the big magazine.
        GunsMod2.ak74uWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,barrel_silencer,barrel_dtk,barrel_flash_hider,barrel_quickdraw,grip_sf_thumbhole,grip_sf_merc,grip_ergo,grip_ergo2,grip_ergo3,grip_standard_thumbhole,grip_standard_merc,grip_heavy_thumbhole,grip_heavy_thumbhole2,laser_m2,laser_green)));

        // Keeps the sights, AK muzzles, handles, cevik parts and lasers, but has no magazines,
        // butts or pistol handles.
        GunsMod2.ak2012Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,barrel_silencer,barrel_dtk,barrel_flash_hider,grip_ergo,grip_ergo2,grip_ergo3,grip_heavy_thumbhole,grip_heavy_thumbhole2,laser_m2,laser_green)));
        // Combines the common sights, the AK handles and the lasers with the vsv parts. No AK
        // muzzles are offered here.
        GunsMod2.vsvWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,barrel_extended_quickdraw_vsv,grip_ergo,grip_ergo2,grip_ergo3,grip_sf_vsv,grip_heavy_white,barrel_vsv_silencer,laser_m2,laser_green)));
        // Takes only two sights, rusarm and pk06, plus its own magazine, the two pp muzzles and
        // the lasers. vereskWeapon below has the same shape.
        GunsMod2.pp2000Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15, scope_m7,barrel_extended_quickdraw_pp2000,barrel_hg17_silencer,barrel_hg17_suppressor,laser_m2,laser_green)));
        // revolverWeapon is assigned again further down with an identical list. The later call is the
        // one that takes effect.
        GunsMod2.revolverWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,revolver_extended_barrel,revolver_silencer)));
        // Takes four of the six sights, the AK silencer, its drum magazine, the shared choke and
        // the lasers.
        GunsMod2.saigaWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5,scope_m7,adjustable_sights,barrel_silencer,barrel_quickdraw_12gauge,revolver_choke,laser_m2,laser_green)));
        GunsMod2.ybludokWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,boomhawk_extended_barrel,handle_boomhawk_workbench,barrel_extended_quickdraw_ybl2,barrel_extended_quickdraw_ybl3,boomhawk_heavy_barrel)));
        GunsMod2.abzacWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, adjustable_sights,barrel_extended_quickdraw_luch)));
        GunsMod2.dupletWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,grip_sf_m24,barrel_ruger_22_silencer)));

        // Four sights (no optik and no adjustable sights), the two uboinik magazines and the
        // choke.
        GunsMod2.uboinikWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m2,barrel_extended_quickdraw_uboinik,barrel_extended_quickdraw_uboinik2,revolver_choke)));
        // tiharWeapon and reilgunWeapon share the sights, the tihar magazine and the pistol
        // handle, and differ only in their butt.
        GunsMod2.tiharWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,barrel_extended_quickdraw_cz75,handle_cz75_wood,handle_cz75_auto)));
        GunsMod2.reilgunWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,barrel_extended_quickdraw_cz75,handle_cz75_wood,grip_sf_jae)));
        // Just the common six-sight set, as for vpo215Weapon, mc116Weapon, sv98Weapon, vsskWeapon,
        // valWeapon, vssWeapon, svuWeapon and svdsWeapon.
        GunsMod2.sksWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7,scope_m1, scope_m2,adjustable_sights)));


        GunsMod2.pkpWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,heavy_barrel_pkp,laser_m2,laser_green)));
        GunsMod2.rpdWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5,scope_m7, scope_m1, scope_m2,adjustable_sights,grip_heavy_white2,laser_m2,laser_green)));
        GunsMod2.vereskWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15, scope_m7,barrel_extended_quickdraw_veresk,barrel_hg17_silencer,barrel_hg17_suppressor,laser_m2,laser_green)));
        // makarovWeapon gets no scopes, only its magazine and the two pp muzzles.
        GunsMod2.makarovWeapon.setAttachments(new ArrayList<>(Arrays.asList(barrel_extended_quickdraw_pm,barrel_hg17_silencer,barrel_hg17_suppressor)));
        // This overwrites the earlier revolverWeapon assignment. The contents are identical, so nothing
        // changes.
        GunsMod2.revolverWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,revolver_extended_barrel,revolver_silencer)));

        // Matches the AK list up to the magazines, then adds only one pistol handle. It has no
        // lasers, butts, handles or cevik parts.
        GunsMod2.ak105Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,barrel_silencer,barrel_dtk,barrel_flash_hider,barrel_extended_quickdraw,barrel_quickdraw,grip_standard_merc)));
        // Sights and the three AK muzzles only, with no magazines.
        GunsMod2.an94Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,barrel_silencer,barrel_dtk,barrel_flash_hider)));
        GunsMod2.ak12Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,barrel_silencer,barrel_dtk,barrel_flash_hider,barrel_extended_quickdraw,barrel_quickdraw,grip_sf_thumbhole,grip_sf_merc,grip_ergo,grip_ergo2,grip_ergo3,grip_standard_thumbhole,grip_standard_merc,grip_heavy_thumbhole,grip_heavy_thumbhole2,laser_m2,laser_green)));
        GunsMod2.vpo215Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5,scope_m7,scope_m1, scope_m2,adjustable_sights)));

        GunsMod2.mc116Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5,scope_m7,scope_m1, scope_m2,adjustable_sights)));
        GunsMod2.sv98Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5,scope_m7,scope_m1, scope_m2,adjustable_sights)));
        // aek906Weapon leaves out the optik and adjustable sights, rp46Weapon leaves out optik and
        // 2x, and both tkb weapons leave out optik.
        GunsMod2.aek906Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5,scope_m7,scope_m2)));
        GunsMod2.rp46Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5,scope_m7,adjustable_sights)));
        GunsMod2.tkb015Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5,scope_m7,scope_m2,adjustable_sights)));
        GunsMod2.tkb464Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5,scope_m7,scope_m2,adjustable_sights)));
        GunsMod2.vsskWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5,scope_m7,scope_m1, scope_m2,adjustable_sights)));
        // Holds all six sights plus the pp muzzles, in a different order from the other lists.
        // Each list keeps the order it is given.
        GunsMod2.vityazWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5,scope_m7,scope_m2,adjustable_sights,scope_m1, barrel_hg17_silencer,barrel_hg17_suppressor)));
        GunsMod2.saiga9mmWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5,scope_m7,scope_m2,adjustable_sights,scope_m1, barrel_hg17_silencer,barrel_hg17_suppressor)));

        // kiparisWeapon, kiparisQWeapon and kedrWeapon get no sights. Each takes a big magazine,
        // the rk1 and rk6 handles and the two pp muzzles.
        GunsMod2.kiparisWeapon.setAttachments(new ArrayList<>(Arrays.asList(barrel_extended_quickdraw_kiparis,grip_ergo,grip_ergo2,barrel_hg17_silencer,barrel_hg17_suppressor)));
        GunsMod2.kiparisQWeapon.setAttachments(new ArrayList<>(Arrays.asList(barrel_extended_quickdraw_kiparis,grip_ergo,grip_ergo2,barrel_hg17_silencer,barrel_hg17_suppressor)));
        GunsMod2.kedrWeapon.setAttachments(new ArrayList<>(Arrays.asList(barrel_extended_quickdraw_kedr,grip_ergo,grip_ergo2,barrel_hg17_silencer,barrel_hg17_suppressor)));
        // grachWeapon, gurzaWeapon and tt33Weapon take only the two pp muzzles.
        GunsMod2.grachWeapon.setAttachments(new ArrayList<>(Arrays.asList(barrel_hg17_silencer,barrel_hg17_suppressor)));
        GunsMod2.pmmWeapon.setAttachments(new ArrayList<>(Arrays.asList(barrel_extended_quickdraw_pm,barrel_hg17_silencer,barrel_hg17_suppressor)));
        GunsMod2.gurzaWeapon.setAttachments(new ArrayList<>(Arrays.asList(barrel_hg17_silencer,barrel_hg17_suppressor)));
        GunsMod2.tt33Weapon.setAttachments(new ArrayList<>(Arrays.asList(barrel_hg17_silencer,barrel_hg17_suppressor)));


        // List.of returns an unmodifiable list, so it is copied into an ArrayList to give the
        // weapon the same mutable list type that the other calls pass. List.of rejects null
        // elements, but createAttachment always returns a new item.
        GunsMod2.ashotWeapon.setAttachments(new ArrayList<>(List.of(revolver_choke)));
        GunsMod2.ashotQWeapon.setAttachments(new ArrayList<>(List.of(revolver_choke)));
        // pu_scope is offered only on these four weapons, even though it is rendered against
        // mosinWeapon.
        GunsMod2.ventilWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,pu_scope)));
        GunsMod2.svt40Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,pu_scope)));
        GunsMod2.mosinWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,pu_scope)));
        GunsMod2.avt40Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,pu_scope)));
        GunsMod2.valWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights)));
        // The common sights plus the lasers and the three AK handles.
        GunsMod2.ak9Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,laser_m2,laser_green,grip_ergo,grip_ergo2,grip_ergo3)));
        // Five sights (no optik), the lasers and the two groza parts.
        GunsMod2.grozaWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5,scope_m7,scope_m2,adjustable_sights,laser_m2,laser_green,barrel_mp27_silencer,grip_heavy_bloodpup)));
        GunsMod2.a91Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5,scope_m7,scope_m2,adjustable_sights,barrel_m9_silencer)));
        GunsMod2.vssWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights)));
        // The common sights plus the a91 silencer.
        GunsMod2.sr3Weapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights,barrel_m9_silencer)));
        GunsMod2.svuWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights)));
        GunsMod2.svdsWeapon.setAttachments(new ArrayList<>(Arrays.asList(scope_m15,scope_m5, scope_m7, scope_m1, scope_m2,adjustable_sights)));
    }

    /**
     * The steps run in a fixed order. The item is constructed first because its renderer needs it,
     * then registered under the registry name AttachmentItem reports, then given a renderer, then
     * appended to the shared list. parent and texture only feed the renderer; the item itself
     * receives just name and partType.
     */
    private static AttachmentItem createAttachment(String name, WeaponBase parent, Texture2 texture, AttachmentItem.PartType partType) {
        AttachmentItem item = new AttachmentItem(name, partType);
        item.setCreativeTab(GunsMod.attachmentItem);
        ItemRegistrar.register(item, item.getRegistryName());
        StencilRegistry.register(item, createAttachmentHolder(item, parent, texture));
        // Appends to the list that the attachments field also points to. Duplicate names are not
        // checked here.
        GunsMod2.attachmentItems.add(item);
        return item;
    }

    private static ItemRenderable createAttachmentHolder(AttachmentItem item, WeaponBase parent, Texture2 texture) {
        // Looks up the renderer StencilRegistry holds for a stack of the parent weapon in
        // FIRST_PERSON_MAP display. If none is found, the cast of null succeeds and getModel
        // throws NullPointerException. A renderer of another type throws ClassCastException.
        GunRenderer gunRenderer = (GunRenderer) StencilRegistry.findRenderer(new ItemStack(parent), ItemRenderable.DisplayType.FIRST_PERSON_MAP);
        // The attachment renderer is built on the parent gun's model and the item's own name. The
        // four nulls and 0.0F are passed unchanged.
        AttachmentRenderer attachmentRenderer = new AttachmentRenderer(gunRenderer.getModel(), item, item.getName(), texture, null, null, null, null, 0.0F);
        // init() runs before the renderer is returned, so StencilRegistry receives it already
        // initialised.
        attachmentRenderer.init();
        return attachmentRenderer;
    }
}
