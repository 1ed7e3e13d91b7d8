/*
 * Holds the asset locations for guns and their attachments as static fields, all in the "guns"
 * namespace. GunTextures and AttachmentTextures create MaterialSet objects, each of which expands
 * one base path into five texture files, and Texture2 objects that each name one file. The
 * top-level fields are bare ResourceLocation values of .tlo model files. Each nested class
 * initializes its fields once, in textual order, the first time it is used. The last group in each
 * nested class holds aliases: the same objects under other names.
 */
package unnamed;

/**
 * Holds static references only; each nested class below is initialized separately, so reading a
 * top-level model field does not by itself create any texture objects.
 */
public final class GunAssets {

    /**
     * All fields are public static and not final, so other code can reassign them; an alias
     * further down keeps the object it received at class initialization even if its source field
     * is reassigned later.
     */
    public static final class GunTextures {
        /**
         * MaterialSet appends a suffix and the extension to the base path, so this one set refers
         * to textures/ak74m/ak74m_d.tld, _r.tld, _e.tld, _n.tld and _m.tld in the guns namespace;
         * every line in this group follows the same directory/name pattern.
         */
        public static MaterialSet ak74mTextures = new MaterialSet("guns", "textures/ak74m/ak74m", "tld");
        public static MaterialSet ak9Textures = new MaterialSet("guns", "textures/ak9/ak9", "tld");
        public static MaterialSet aksuTextures = new MaterialSet("guns", "textures/aksu/aksu", "tld");
        public static MaterialSet rpkTextures = new MaterialSet("guns", "textures/rpk/rpk", "tld");
        public static MaterialSet saigaTextures = new MaterialSet("guns", "textures/saiga/saiga", "tld");
        public static MaterialSet kedrTextures = new MaterialSet("guns", "textures/kedr/kedr", "tld");
        public static MaterialSet kiparisTextures = new MaterialSet("guns", "textures/kiparis/kiparis", "tld");
        public static MaterialSet pp2000Textures = new MaterialSet("guns", "textures/pp2000/pp2000", "tld");
        public static MaterialSet vereskTextures = new MaterialSet("guns", "textures/veresk/veresk", "tld");
        public static MaterialSet revolverTextures = new MaterialSet("guns", "textures/revolver/revolver", "tld");
        public static MaterialSet uboinikTextures = new MaterialSet("guns", "textures/uboinik/uboinik", "tld");
        public static MaterialSet ybludokTextures = new MaterialSet("guns", "textures/ybludok/ybludok", "tld");
        public static MaterialSet abzacTextures = new MaterialSet("guns", "textures/abzac/abzac", "tld");
        public static MaterialSet vsvTextures = new MaterialSet("guns", "textures/vsv/vsv", "tld");
        public static MaterialSet ak2012Textures = new MaterialSet("guns", "textures/ak2012/ak2012", "tld");
        public static MaterialSet pkpTextures = new MaterialSet("guns", "textures/pkp/pkp", "tld");
        public static MaterialSet prevedTextures = new MaterialSet("guns", "textures/preved/preved", "tld");
        public static MaterialSet helsingTextures = new MaterialSet("guns", "textures/helsing/helsing", "tld");
        public static MaterialSet ventilTextures = new MaterialSet("guns", "textures/ventil/ventil", "tld");
        public static MaterialSet grachTextures = new MaterialSet("guns", "textures/grach/grach", "tld");
        public static MaterialSet rpdTextures = new MaterialSet("guns", "textures/rpd/rpd", "tld");
        public static MaterialSet pmTextures = new MaterialSet("guns", "textures/pm/pm", "tld");
        public static MaterialSet ashotTextures = new MaterialSet("guns", "textures/ashot/ashot", "tld");
        public static MaterialSet dupletTextures = new MaterialSet("guns", "textures/duplet/duplet", "tld");
        public static MaterialSet mosinTextures = new MaterialSet("guns", "textures/mosin/mosin", "tld");
        public static MaterialSet dp28Textures = new MaterialSet("guns", "textures/dp28/dp28", "tld");
        public static MaterialSet tiharTextures = new MaterialSet("guns", "textures/tihar/tihar", "tld");
        public static MaterialSet valTextures = new MaterialSet("guns", "textures/val/val", "tld");
        public static MaterialSet sksTextures = new MaterialSet("guns", "textures/sks/sks", "tld");
        public static MaterialSet svt40Textures = new MaterialSet("guns", "textures/svt40/svt40", "tld");
        public static MaterialSet avt40Textures = new MaterialSet("guns", "textures/avt40/avt40", "tld");
        public static MaterialSet grozaTextures = new MaterialSet("guns", "textures/groza/groza", "tld");
        /**
         * A Java identifier cannot begin with a digit, so this field is a91Textures while its
         * directory and base name are 9a91, giving textures/9a91/9a91_d.tld and its four siblings.
         */
        public static MaterialSet a91Textures = new MaterialSet("guns", "textures/9a91/9a91", "tld");
        public static MaterialSet vssTextures = new MaterialSet("guns", "textures/vss/vss", "tld");
        public static MaterialSet sr3Textures = new MaterialSet("guns", "textures/sr3/sr3", "tld");
        public static MaterialSet bizonTextures = new MaterialSet("guns", "textures/bizon/bizon", "tld");
        public static MaterialSet tkb521Textures = new MaterialSet("guns", "textures/tkb521/tkb521", "tld");
        public static MaterialSet tkb015Textures = new MaterialSet("guns", "textures/tkb015/tkb015", "tld");
        public static MaterialSet rp46Textures = new MaterialSet("guns", "textures/rp46/rp46", "tld");
        public static MaterialSet an94Textures = new MaterialSet("guns", "textures/an94/an94", "tld");
        public static MaterialSet ak105Textures = new MaterialSet("guns", "textures/ak105/ak105", "tld");
        public static MaterialSet toz34Textures = new MaterialSet("guns", "textures/toz34/toz34", "tld");
        public static MaterialSet aek906Textures = new MaterialSet("guns", "textures/aek906/aek906", "tld");
        public static MaterialSet velopalTextures = new MaterialSet("guns", "textures/velopal/velopal", "tld");
        public static MaterialSet sv98Textures = new MaterialSet("guns", "textures/sv98/sv98", "tld");
        public static MaterialSet ppshTextures = new MaterialSet("guns", "textures/ppsh/ppsh", "tld");
        /**
         * This base path sits one level deeper, under ammo/44, so its diffuse file is
         * textures/ammo/44/44_d.tld; it is a different asset from AttachmentTextures.ammo44Model,
         * which names the single file textures/attachments/ammo_44.tld.
         */
        public static MaterialSet ammo44Textures = new MaterialSet("guns", "textures/ammo/44/44", "tld");
        public static MaterialSet svuTextures = new MaterialSet("guns", "textures/svu/svu", "tld");
        public static MaterialSet tt33Textures = new MaterialSet("guns", "textures/tt33/tt33", "tld");
        public static MaterialSet gurzaTextures = new MaterialSet("guns", "textures/gurza/gurza", "tld");
        public static MaterialSet pmmTextures = new MaterialSet("guns", "textures/pmm/pmm", "tld");
        public static MaterialSet svdsTextures = new MaterialSet("guns", "textures/svds/svds", "tld");
        public static MaterialSet vsskTextures = new MaterialSet("guns", "textures/vssk/vssk", "tld");
        public static MaterialSet vpo215Textures = new MaterialSet("guns", "textures/vpo215/vpo215", "tld");
        public static MaterialSet mc116Textures = new MaterialSet("guns", "textures/mc116/mc116", "tld");
        /**
         * The 56 sets in this group create 280 Texture2 objects when GunTextures is first
         * initialized; the aliases below create none.
         */
        public static MaterialSet vityazTextures = new MaterialSet("guns", "textures/vityaz/vityaz", "tld");

        // Names under which AttachmentRegistry reads the sets above.
        public static MaterialSet duplet = dupletTextures;
        /**
         * An alias copies the reference, so vsv and vsvTextures are one MaterialSet object; each
         * alias must stay below its source, because reading a static field by simple name before
         * its declaration does not compile.
         */
        public static MaterialSet vsv = vsvTextures;
        public static MaterialSet pp2000 = pp2000Textures;
        public static MaterialSet veresk = vereskTextures;
        public static MaterialSet kiparis = kiparisTextures;
        public static MaterialSet kedr = kedrTextures;
        public static MaterialSet revolver = revolverTextures;
        public static MaterialSet preved = prevedTextures;
        /**
         * Nine guns have an alias in this group; every other gun set is reachable only through its
         * ...Textures field.
         */
        public static MaterialSet rpd = rpdTextures;
    }

    /**
     * Mixes two kinds of field: a MaterialSet expands a base path into five files, while a
     * Texture2 names exactly one file whose full name, including .tld, is written out, so only the
     * MaterialSet fields offer the layered bind methods.
     */
    public static final class AttachmentTextures {
        /**
         * Resolves to textures/attachments/ak_planka/ak_planka_d.tld plus the _r, _e, _n and _m
         * files in the same directory.
         */
        public static MaterialSet akPlankaTextures = new MaterialSet("guns", "textures/attachments/ak_planka/ak_planka", "tld");
        public static MaterialSet scopePuTextures = new MaterialSet("guns", "textures/attachments/scope/scope_pu/scope_pu", "tld");
        public static MaterialSet plankaMosinTextures = new MaterialSet("guns", "textures/attachments/planka_mosin/planka_mosin", "tld");
        /**
         * Directory and base name differ here: the directory is okr3 and the files are
         * scope_okr3_d.tld and so on, under textures/attachments/scope/okr3.
         */
        public static MaterialSet scopeOkr3Textures = new MaterialSet("guns", "textures/attachments/scope/okr3/scope_okr3", "tld");
        public static MaterialSet scopeColOpenTextures = new MaterialSet("guns", "textures/attachments/scope/scope_col_open/scope_col_open", "tld");
        public static MaterialSet scopeOptikTextures = new MaterialSet("guns", "textures/attachments/scope/scope_optik/scope_optik", "tld");
        public static MaterialSet akCevikTextures = new MaterialSet("guns", "textures/attachments/ak_cevik/ak_cevik", "tld");
        /**
         * The base name is lasers inside the laser directory, so the diffuse file is
         * textures/attachments/laser/lasers_d.tld.
         */
        public static MaterialSet laserTextures = new MaterialSet("guns", "textures/attachments/laser/lasers", "tld");
        /**
         * A single Texture2 for handlepistol/ak_rukoat.tld; the alias akHandlePistol refers to
         * this object, whereas akHandle refers to akRuchkaModel.
         */
        public static Texture2 akHandleTextures = new Texture2(new ResourceLocation("guns", "textures/attachments/handlepistol/ak_rukoat.tld"));
        /**
         * Fields ending in Model in this class are Texture2 objects for .tld files, not model
         * locations; the .tlo models are the ResourceLocation fields of GunAssets itself.
         */
        public static Texture2 akButtModel = new Texture2(new ResourceLocation("guns", "textures/attachments/butt/ak_prik.tld"));
        public static Texture2 akMuzzleModel = new Texture2(new ResourceLocation("guns", "textures/attachments/muzzle/ak_stvol.tld"));
        public static Texture2 akMagazineModel = new Texture2(new ResourceLocation("guns", "textures/attachments/magazine/ak_mag.tld"));
        public static Texture2 akRuchkaModel = new Texture2(new ResourceLocation("guns", "textures/attachments/handle/ak_ruchka.tld"));
        /**
         * Base name pp_gun_mods under attachments/pp; this same object is exposed again as
         * rusarmScope.
         */
        public static MaterialSet ppGunModsTextures = new MaterialSet("guns", "textures/attachments/pp/pp_gun_mods", "tld");
        /**
         * The _d suffix is written into the path, so only this one file is referenced; the _r, _e,
         * _n and _m siblings that a MaterialSet would add are not.
         */
        public static Texture2 saigaMagazineModel = new Texture2(new ResourceLocation("guns", "textures/saiga/mag/mag_saiga_d.tld"));
        public static Texture2 revikPatronModel = new Texture2(new ResourceLocation("guns", "textures/attachments/revik_patron.tld"));
        public static Texture2 ammoShotgunModel = new Texture2(new ResourceLocation("guns", "textures/attachments/ammo_shotgun.tld"));
        /**
         * uboinikMagazineModel, exposed as uboinikMagazine, sits in attachments/magazine, while
         * the other shotgun parts nearby are single files directly under attachments or
         * attachments/muzzle.
         */
        public static Texture2 uboinikMagazineModel = new Texture2(new ResourceLocation("guns", "textures/attachments/magazine/mag_uboinik.tld"));
        public static Texture2 plankaShotgunModel = new Texture2(new ResourceLocation("guns", "textures/attachments/planka_shotgun.tld"));
        public static Texture2 stvolShotgunModel = new Texture2(new ResourceLocation("guns", "textures/attachments/muzzle/stvol_shotgun.tld"));
        /**
         * The ybludok attachments are single files in the gun's own directory: planka.tld,
         * ybludok_mods.tld (alias yblBody) and mag_ybl.tld (alias yblMagazine).
         */
        public static Texture2 ybludokPlankaModel = new Texture2(new ResourceLocation("guns", "textures/ybludok/planka.tld"));
        public static Texture2 ybludokModsModel = new Texture2(new ResourceLocation("guns", "textures/ybludok/ybludok_mods.tld"));
        public static Texture2 ybludokMagazineModel = new Texture2(new ResourceLocation("guns", "textures/ybludok/mag_ybl.tld"));
        public static Texture2 abzacModsModel = new Texture2(new ResourceLocation("guns", "textures/abzac/mods/mods.tld"));
        /**
         * The three vsv sets live under textures/vsv/mods in their own subdirectories; this one is
         * exposed as vsvCevik, the butt set as vsvButt and the silencer set as vsvMuzzle.
         */
        public static MaterialSet vskHandguardTextures = new MaterialSet("guns", "textures/vsv/mods/handguard/handguard", "tld");
        public static MaterialSet vsvButtTextures = new MaterialSet("guns", "textures/vsv/mods/butt/butt", "tld");
        public static MaterialSet vsvSilencerTextures = new MaterialSet("guns", "textures/vsv/mods/silencer/silencer", "tld");
        /**
         * Two single pkp textures; only pkpModsModel has an alias, pkpCevik.
         */
        public static Texture2 pkpAmmoModel = new Texture2(new ResourceLocation("guns", "textures/pkp/pkp_ammo.tld"));
        public static Texture2 pkpModsModel = new Texture2(new ResourceLocation("guns", "textures/pkp/pkp_mods.tld"));
        public static Texture2 rpdMagazineModel = new Texture2(new ResourceLocation("guns", "textures/rpd/rpd_mag.tld"));
        public static Texture2 pmBigMagazineModel = new Texture2(new ResourceLocation("guns", "textures/pm/mag_pm_big.tld"));
        public static Texture2 tiharPanelModel = new Texture2(new ResourceLocation("guns", "textures/attachments/tihar_panel.tld"));
        /**
         * Tihar attachments are split into a pneumatic set, a mods set exposed as tiharSniper and
         * a butt set exposed as tiharButt, each expanding its own base path.
         */
        public static MaterialSet tiharPnevmoTextures = new MaterialSet("guns", "textures/tihar/tihar_pnevmo/tihar_pnevmo", "tld");
        public static MaterialSet tiharModsTextures = new MaterialSet("guns", "textures/tihar/mods/tihar_mods", "tld");
        public static MaterialSet prikTiharTextures = new MaterialSet("guns", "textures/tihar/prik_tihar/prik_tihar", "tld");
        public static Texture2 ammo44Model = new Texture2(new ResourceLocation("guns", "textures/attachments/ammo_44.tld"));
        /**
         * The relsa group under textures/relsa holds two single files, relsa.tld and
         * tihar_railgun_panel.tld, and two sets, electro and prik_relsa; the latter is exposed as
         * relsaButt.
         */
        public static Texture2 relsaModel = new Texture2(new ResourceLocation("guns", "textures/relsa/relsa.tld"));
        public static MaterialSet relsaElectroTextures = new MaterialSet("guns", "textures/relsa/electro/relsa_electro", "tld");
        public static Texture2 tiharRailgunPanelModel = new Texture2(new ResourceLocation("guns", "textures/relsa/tihar_railgun_panel.tld"));
        public static MaterialSet prikRelsaTextures = new MaterialSet("guns", "textures/relsa/prik_relsa/prik_relsa", "tld");
        /**
         * The groza attachment sets sit under attachments/groza and keep their field names when
         * aliased, as grozaSilencer and grozaHandguard.
         */
        public static MaterialSet grozaSilencerTextures = new MaterialSet("guns", "textures/attachments/groza/groza_silencer/groza_silencer", "tld");
        public static MaterialSet grozaHandguardTextures = new MaterialSet("guns", "textures/attachments/groza/groza_handguard/groza_handguard", "tld");
        public static MaterialSet a91SilencerTextures = new MaterialSet("guns", "textures/attachments/9a91_silencer/9a91_silencer", "tld");
        /**
         * Two separate sets, each in a directory whose name matches its base name, for example
         * textures/attachments/plankaMachinegun2/plankaMachinegun2_d.tld.
         */
        public static MaterialSet plankaMachinegunTextures = new MaterialSet("guns", "textures/attachments/plankaMachinegun/plankaMachinegun", "tld");
        public static MaterialSet plankaMachinegun2Textures = new MaterialSet("guns", "textures/attachments/plankaMachinegun2/plankaMachinegun2", "tld");
        /**
         * This base path lies in the gun's own directory, so its files, such as
         * textures/mc116/mc116_ris_d.tld, sit beside those of GunTextures.mc116Textures, such as
         * textures/mc116/mc116_d.tld.
         */
        public static MaterialSet mc116RisTextures = new MaterialSet("guns", "textures/mc116/mc116_ris", "tld");

        // Names under which AttachmentRegistry reads the textures above.
        public static MaterialSet rusarmScope = ppGunModsTextures;
        /**
         * Each alias has the same declared type as its source, so MaterialSet aliases like this
         * one expose the layered bind methods, and Texture2 aliases expose only the one texture.
         */
        public static MaterialSet okr3Scope = scopeOkr3Textures;
        public static MaterialSet optikScope = scopeOptikTextures;
        public static MaterialSet colOpenScope = scopeColOpenTextures;
        public static MaterialSet puScope = scopePuTextures;
        public static MaterialSet akCevik = akCevikTextures;
        public static MaterialSet laser = laserTextures;
        public static Texture2 akMuzzle = akMuzzleModel;
        public static Texture2 akMagazine = akMagazineModel;
        public static Texture2 akButt = akButtModel;
        /**
         * akHandle is the handle/ak_ruchka.tld texture held in akRuchkaModel, not
         * akHandleTextures; that one is reachable as akHandlePistol on the next line.
         */
        public static Texture2 akHandle = akRuchkaModel;
        public static Texture2 akHandlePistol = akHandleTextures;
        public static Texture2 uboinikMagazine = uboinikMagazineModel;
        /**
         * Same object as stvolShotgunModel, the single file
         * textures/attachments/muzzle/stvol_shotgun.tld.
         */
        public static Texture2 shotgunChoke = stvolShotgunModel;
        /**
         * tiharSniper is the tihar mods set, so binding it uses
         * textures/tihar/mods/tihar_mods_d.tld as the diffuse.
         */
        public static MaterialSet tiharSniper = tiharModsTextures;
        public static MaterialSet tiharButt = prikTiharTextures;
        public static MaterialSet relsaButt = prikRelsaTextures;
        public static Texture2 saigaMagazine = saigaMagazineModel;
        public static Texture2 pmMagazine = pmBigMagazineModel;
        public static Texture2 yblBody = ybludokModsModel;
        public static Texture2 yblMagazine = ybludokMagazineModel;
        /**
         * Refers to the one file textures/abzac/mods/mods.tld, the same object as abzacModsModel.
         */
        public static Texture2 abzacMagazine = abzacModsModel;
        public static MaterialSet vsvButt = vsvButtTextures;
        /**
         * vsvCevik is the handguard set under textures/vsv/mods/handguard, declared above as
         * vskHandguardTextures.
         */
        public static MaterialSet vsvCevik = vskHandguardTextures;
        public static MaterialSet vsvMuzzle = vsvSilencerTextures;
        /**
         * Unlike most attachment aliases this is a Texture2, so callers can bind only the single
         * pkp_mods.tld file through it.
         */
        public static Texture2 pkpCevik = pkpModsModel;
        public static MaterialSet grozaSilencer = grozaSilencerTextures;
        public static MaterialSet grozaHandguard = grozaHandguardTextures;
        public static MaterialSet a91Silencer = a91SilencerTextures;
    }

    /**
     * Model locations are bare ResourceLocation values; nothing here builds a ModelHolder, which
     * the knife renderers create from their own location in their constructors.
     */
    public static ResourceLocation ybludokModel = new ResourceLocation("guns", "models/weapons/ybludok_metro.tlo");
    /**
     * File names vary: some carry a _metro suffix, such as ak74m_metro.tlo, and some do not, such
     * as ak9.tlo, so each path must match its file exactly.
     */
    public static ResourceLocation ak74mModel = new ResourceLocation("guns", "models/weapons/ak74m_metro.tlo");
    public static ResourceLocation ak9Model = new ResourceLocation("guns", "models/weapons/ak9.tlo");
    public static ResourceLocation kedrModel = new ResourceLocation("guns", "models/weapons/kedr_metro.tlo");
    public static ResourceLocation kiparisModel = new ResourceLocation("guns", "models/weapons/kiparis_metro.tlo");
    public static ResourceLocation pp2000Model = new ResourceLocation("guns", "models/weapons/pp2000_metro.tlo");
    public static ResourceLocation verescModel = new ResourceLocation("guns", "models/weapons/veresk_metro.tlo");
    public static ResourceLocation aksuModel = new ResourceLocation("guns", "models/weapons/aksu_metro.tlo");
    public static ResourceLocation rpkModel = new ResourceLocation("guns", "models/weapons/rpk_metro.tlo");
    public static ResourceLocation ak2012Model = new ResourceLocation("guns", "models/weapons/ak2012_metro.tlo");
    public static ResourceLocation ashotModel = new ResourceLocation("guns", "models/weapons/ashot_metro.tlo");
    public static ResourceLocation dupletModel = new ResourceLocation("guns", "models/weapons/duplet_metro.tlo");
    public static ResourceLocation abzacModel = new ResourceLocation("guns", "models/weapons/abzac_metro.tlo");
    public static ResourceLocation mosinModel = new ResourceLocation("guns", "models/weapons/mosin.tlo");
    public static ResourceLocation vsvModel = new ResourceLocation("guns", "models/weapons/vsv_metro.tlo");
    public static ResourceLocation vssModel = new ResourceLocation("guns", "models/weapons/vss.tlo");
    public static ResourceLocation sr3Model = new ResourceLocation("guns", "models/weapons/sr3.tlo");
    public static ResourceLocation bizonModel = new ResourceLocation("guns", "models/weapons/bizon.tlo");
    public static ResourceLocation prevedModel = new ResourceLocation("guns", "models/weapons/preved_metro.tlo");
    public static ResourceLocation revolverModel = new ResourceLocation("guns", "models/weapons/revolver_metro.tlo");
    public static ResourceLocation uboinikModel = new ResourceLocation("guns", "models/weapons/uboinik_metro.tlo");
    public static ResourceLocation tiharModel = new ResourceLocation("guns", "models/weapons/tihar_metro.tlo");
    public static ResourceLocation saigaModel = new ResourceLocation("guns", "models/weapons/saiga_metro.tlo");
    public static ResourceLocation pmModel = new ResourceLocation("guns", "models/weapons/pm.tlo");
    public static ResourceLocation pkpModel = new ResourceLocation("guns", "models/weapons/pkp_metro.tlo");
    public static ResourceLocation rpdModel = new ResourceLocation("guns", "models/weapons/rpd_metro.tlo");
    public static ResourceLocation grachModel = new ResourceLocation("guns", "models/weapons/grach_metro.tlo");
    public static ResourceLocation dp28Model = new ResourceLocation("guns", "models/weapons/dp28_metro.tlo");
    public static ResourceLocation railgunModel = new ResourceLocation("guns", "models/weapons/railgun_metro.tlo");
    public static ResourceLocation valModel = new ResourceLocation("guns", "models/weapons/val.tlo");
    public static ResourceLocation sksModel = new ResourceLocation("guns", "models/weapons/sks.tlo");
    public static ResourceLocation svt40Model = new ResourceLocation("guns", "models/weapons/svt40.tlo");
    public static ResourceLocation grozaModel = new ResourceLocation("guns", "models/weapons/groza.tlo");
    /**
     * As with the textures, the field is a91Model while the file is models/weapons/9a91.tlo.
     */
    public static ResourceLocation a91Model = new ResourceLocation("guns", "models/weapons/9a91.tlo");
    public static ResourceLocation tkb521Model = new ResourceLocation("guns", "models/weapons/tkb521.tlo");
    public static ResourceLocation tkb015Model = new ResourceLocation("guns", "models/weapons/tkb015.tlo");
    public static ResourceLocation rp46Model = new ResourceLocation("guns", "models/weapons/rp46.tlo");
    public static ResourceLocation an94Model = new ResourceLocation("guns", "models/weapons/an94.tlo");
    public static ResourceLocation ak105Model = new ResourceLocation("guns", "models/weapons/ak105.tlo");
    public static ResourceLocation toz34Model = new ResourceLocation("guns", "models/weapons/toz34.tlo");
    public static ResourceLocation aek906Model = new ResourceLocation("guns", "models/weapons/aek906.tlo");
    public static ResourceLocation velopalModel = new ResourceLocation("guns", "models/weapons/velopal.tlo");
    public static ResourceLocation sv98Model = new ResourceLocation("guns", "models/weapons/sv98.tlo");
    public static ResourceLocation ppshModel = new ResourceLocation("guns", "models/weapons/ppsh.tlo");
    public static ResourceLocation svuModel = new ResourceLocation("guns", "models/weapons/svu.tlo");
    public static ResourceLocation tt33Model = new ResourceLocation("guns", "models/weapons/tt33.tlo");
    public static ResourceLocation gurzaModel = new ResourceLocation("guns", "models/weapons/gurza.tlo");
    public static ResourceLocation pmmModel = new ResourceLocation("guns", "models/weapons/pmm.tlo");
    public static ResourceLocation vpo215Model = new ResourceLocation("guns", "models/weapons/vpo215.tlo");
    public static ResourceLocation vsskModel = new ResourceLocation("guns", "models/weapons/vssk.tlo");
    public static ResourceLocation svdsModel = new ResourceLocation("guns", "models/weapons/svds.tlo");
    public static ResourceLocation mc116Model = new ResourceLocation("guns", "models/weapons/mc116.tlo");
    public static ResourceLocation vityazModel = new ResourceLocation("guns", "models/weapons/vityaz.tlo");

}
