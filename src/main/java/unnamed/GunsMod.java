/*
 * Sets up the guns module of a larger mod. It registers itself on an event bus, and on pre-init it
 * creates ammunition, gun, melee and medkit items, starts a background fire thread, and hooks up
 * event handlers and entity renderers. On init it registers this module's network messages under
 * the key "guns", then builds one renderer for each gun and melee item by matching the item's
 * name. The ammo fields must be set before the guns that take them, and init walks the item lists
 * that pre-init filled, so pre-init has to run first. It also acts as a mod class provider: it
 * reports its class name and load location, and picks a directory or jar source class from that
 * location.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

/**
 * The item lists (ammoItems, gunItems, miscItems) and the per-item fields such as ammo9 or
 * makarovWeapon are not declared here. This class fills and reads them, so they come through its
 * superclass chain.
 */
public class GunsMod extends GunsMod2 implements cpw.mods.fml.relauncher.ModClassProvider
{
    @Override
    public boolean registerBus(EventBus bus, cpw.mods.fml.common.LoadController controller) {
        bus.register(this);
        return true;
    }

    @Override
    public String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public File getSource() {
        // The file comes from FMLTweaker.getJarLocation(), and getCustomResourcePackClass checks whether that location is
        // a directory to choose the container class.
        return new File(FMLTweaker.getJarLocation());
    }

    // A directory location means the mod runs unpacked, in a development setup
    @Override
    public Class<?> getCustomResourcePackClass() {
        if(this.getSource().isDirectory()) {
            return DirectoryModSource.class;
        }
        // This is the fallback for any location that is not a directory, including a path that
        // does not exist, because File.isDirectory returns false in that case.
        return JarModSource.class;
    }

    /**
     * These tab objects are static and final, so they are built once when the class is
     * initialised, before any event handler runs. All three are created from
     * CreativeTabs.getDefault() with their own label.
     */
    public static final CreativeTabs gunsItem = new WeaponsCategory(CreativeTabs.getDefault(), "guns");

    public static final QuestWeaponsCategory gunsQuestItem = new QuestWeaponsCategory(CreativeTabs.getDefault(), "gunsQuest");
    public static final AttachmentsCategory attachmentItem = new AttachmentsCategory(CreativeTabs.getDefault(), "attachment");
    /**
     * Stays null until onPreInit runs. From then on it points at the instance that received the
     * pre-init event.
     */
    public static GunsMod getModName;

    /**
     * Builds every item in a fixed order: ammo first, then guns, then melee and medkits. Only
     * after that does it register items, start the fire thread and attach handlers and renderers.
     */
    @Subscribe
    public void onPreInit(PreInitEvent event) {
        // Set first, so any code reached during the item construction below that reads getModName
        // already sees this instance.
        getModName = this;

        // Each assignment expression stores the result of enableGunSound() in the field and adds
        // that same reference to ammoItems. The field and the list entry are therefore one object.
        // This block must come before the guns, which pass these fields into GunItem. If it came
        // after, the guns would receive the fields' earlier values.
        ammoItems.add(ammo1270 = new AmmoItem("ammo_1270", 90).enableGunSound());
        ammoItems.add(ammo545 = new AmmoItem("ammo_545", 90).enableGunSound());
        ammoItems.add(ammo44 = new AmmoItem("ammo_44", 90).enableGunSound());
        ammoItems.add(ammo762 = new AmmoItem("ammo_762", 90).enableGunSound());
        ammoItems.add(ammoBall = new AmmoItem("ammo_ball", 32).enableGunSound());
        ammoItems.add(ammoBolts = new AmmoItem("ammo_bolts", 32).enableGunSound());
        ammoItems.add(ammo9 = new AmmoItem("ammo_9", 90).enableGunSound());
        ammoItems.add(ammo9x39 = new AmmoItem("ammo_9x39", 90).enableGunSound());

        //Init Guns

        gunItems.add(makarovWeapon = new GunItem("makarov", ammo9, false, GunType.PISTOL).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON));
        // Like the makarov entry above, each gun is built with its name, one of the ammo fields,
        // false, and a GunType, and is then given one or two equipment slots by chained
        // addEquipSlot calls. The chained result is what is stored in both the field and gunItems.
        // The name string is the key that createGunWeapon matches later, so a new gun here needs a
        // matching case there.
        gunItems.add(revolverWeapon = new GunItem("revolver", ammo44, false, GunType.PISTOL).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON));
        gunItems.add(ashotWeapon = new GunItem("ashot", ammo1270, false, GunType.SHOTGUN).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(dupletWeapon = new GunItem("duplet", ammo1270, false, GunType.SHOTGUN).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(abzacWeapon = new GunItem("abzac", ammo1270, false, GunType.AUTO_SHOTGUN).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        // Two guns are built with ammoBall: this one as SNIPER_RIFLE and tihar as AUTO. The ammo
        // field does not fix the GunType.
        gunItems.add(reilgunWeapon = new GunItem("reilgun", ammoBall, false, GunType.SNIPER_RIFLE).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(rpkWeapon = new GunItem("rpk", ammo545, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(ak74uWeapon = new GunItem("ak74u", ammo545, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(ak74mWeapon = new GunItem("ak74m", ammo545, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(ybludokWeapon = new GunItem("ybludok", ammo44, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(ak2012Weapon = new GunItem("ak2012", ammo545, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(tiharWeapon = new GunItem("tihar", ammoBall, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(helsingWeapon = new GunItem("helsing", ammoBolts, false, GunType.PISTOL).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(ventilWeapon = new GunItem("ventil", ammo762, false, GunType.SNIPER_RIFLE).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(prevedWeapon = new GunItem("preved", ammo762, false, GunType.SNIPER_RIFLE).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(mosinWeapon = new GunItem("mosin", ammo762, false, GunType.SNIPER_RIFLE).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(svt40Weapon = new GunItem("svt40", ammo762, false, GunType.SNIPER_RIFLE).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(avt40Weapon = new GunItem("avt40", ammo762, false, GunType.SNIPER_RIFLE).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(sksWeapon = new GunItem("sks", ammo762, false, GunType.SNIPER_RIFLE).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(valWeapon = new GunItem("val", ammo9x39, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(ak9Weapon = new GunItem("ak9", ammo9x39, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(grozaWeapon = new GunItem("groza", ammo9x39, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(a91Weapon = new GunItem("a91", ammo9x39, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));

        gunItems.add(vsvWeapon = new GunItem("vsv", ammo9x39, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(vssWeapon = new GunItem("vss", ammo9x39, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(sr3Weapon = new GunItem("sr3", ammo9x39, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));

        gunItems.add(uboinikWeapon = new GunItem("uboinik", ammo1270, false, GunType.SHOTGUN).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(saigaWeapon = new GunItem("saiga", ammo1270, false, GunType.SHOTGUN).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));

        gunItems.add(pkpWeapon = new GunItem("pkp", ammo762, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(rpdWeapon = new GunItem("rpd", ammo762, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(grachWeapon = new GunItem("grach", ammo9, false, GunType.PISTOL).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));

        gunItems.add(dp28Weapon = new GunItem("dp28", ammo762, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));


        gunItems.add(kedrWeapon = new GunItem("kedr", ammo9, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON));
        gunItems.add(kiparisWeapon = new GunItem("kiparis", ammo9, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON));
        gunItems.add(pp2000Weapon = new GunItem("pp2000", ammo9, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON));
        gunItems.add(vereskWeapon = new GunItem("veresk", ammo9, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON));

        gunItems.add(ak105Weapon = new GunItem("ak105", ammo545, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(an94Weapon = new GunItem("an94", ammo545, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(ak12Weapon = new GunItem("ak12", ammo545, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));

        gunItems.add(vpo215Weapon = new GunItem("vpo215", ammo762, false, GunType.SNIPER_RIFLE).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(mc116Weapon = new GunItem("mc116", ammo762, false, GunType.SNIPER_RIFLE).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(sv98Weapon = new GunItem("sv98", ammo762, false, GunType.SNIPER_RIFLE).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(vsskWeapon = new GunItem("vssk", ammo762, false, GunType.SNIPER_RIFLE).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));

        gunItems.add(toz34Weapon = new GunItem("toz34", ammo1270, false, GunType.SHOTGUN).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(velopalWeapon = new GunItem("velopal", ammo1270, false, GunType.SHOTGUN).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON));

        gunItems.add(pmmWeapon = new GunItem("pmm", ammo9, false, GunType.PISTOL).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON));
        gunItems.add(tt33Weapon = new GunItem("tt33", ammo9, false, GunType.PISTOL).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON));
        gunItems.add(gurzaWeapon = new GunItem("gurza", ammo9, false, GunType.PISTOL).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON));
        gunItems.add(aek906Weapon = new GunItem("aek906", ammo44, false, GunType.PISTOL).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON));
        gunItems.add(rp46Weapon = new GunItem("rp46", ammo762, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(tkb015Weapon = new GunItem("tkb015", ammo762, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(tkb464Weapon = new GunItem("tkb464", ammo762, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(ppshWeapon = new GunItem("ppsh", ammo9, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON));
        gunItems.add(vityazWeapon = new GunItem("vityaz", ammo9, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON));
        gunItems.add(saiga9mmWeapon = new GunItem("saiga9mm", ammo9, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON));
        gunItems.add(svuWeapon = new GunItem("svu", ammo762, false, GunType.SNIPER_RIFLE).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(svdsWeapon = new GunItem("svds", ammo762, false, GunType.SNIPER_RIFLE).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));


        // Each "_q" entry uses the same ammo and GunType as the entry with the same base name. In
        // createGunWeapon it also shares that entry's renderer class, through stacked case labels.
        gunItems.add(kiparisQWeapon = new GunItem("kiparis_q", ammo9, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON));
        gunItems.add(ashotQWeapon = new GunItem("ashot_q", ammo1270, false, GunType.SHOTGUN).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(makarovQWeapon = new GunItem("makarov_q", ammo9, false, GunType.PISTOL).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON).addEquipSlot(ItemGrid2.EquipSlot.ADD_WEAPON));
        gunItems.add(rpdQWeapon = new GunItem("rpd_q", ammo762, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));
        gunItems.add(ak74uQWeapon = new GunItem("ak74u_q", ammo545, false, GunType.AUTO).addEquipSlot(ItemGrid2.EquipSlot.MAIN_WEAPON));


        //Init Melee
        miscItems.add(knifeOne = new MeleeItem("knife_1").addEquipSlot(ItemGrid2.EquipSlot.MELEE_WEAPON));
        // The names "knife_1" and "knife1" are separate keys, and createMeleeWeapon gives each a
        // different model. The difference is the underscore alone.
        miscItems.add(knife1 = new MeleeItem("knife1").addEquipSlot(ItemGrid2.EquipSlot.MELEE_WEAPON));
        miscItems.add(knife2 = new MeleeItem("knife2").addEquipSlot(ItemGrid2.EquipSlot.MELEE_WEAPON));
        miscItems.add(knife3 = new MeleeItem("knife3").addEquipSlot(ItemGrid2.EquipSlot.MELEE_WEAPON));
        miscItems.add(knife4 = new MeleeItem("knife4").addEquipSlot(ItemGrid2.EquipSlot.MELEE_WEAPON));
        miscItems.add(knifeAnsibor = new MeleeItem("knifeAnsibor").addEquipSlot(ItemGrid2.EquipSlot.MELEE_WEAPON));

        // Sets the two medkit fields before registerAllItems runs, so they already hold their
        // items at registration time.
        initMedkits();
        // Called only after all ammo, gun, melee and medkit objects exist. Any item created after
        // this line would be missed by this call.
        registerAllItems();

        // Starts a new thread each time this handler runs. The thread is started and not kept in
        // any field.
        new AutoFireThread().start();
        // Attaches handlers on three different buses: the static EventBus2.bus, the ClientUtils
        // event registration, and the FML common handler's bus. Each handler is reached only
        // through the bus it was registered on.
        EventBus2.bus.register(new MapInteractionHandler());
        ClientUtils.registerEvents(new KickHandler());
        cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(new PendingActionHandler());
        // The result of register() on a new KeyBindingRegistry is what goes on the FML bus.
        // Whatever that call returns is the listener.
        cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(new KeyBindingRegistry().register());

        // Maps four entity classes to their renderer instances. The renderer is chosen by the
        // entity's class, so another entity type needs its own entry here.
        RenderRegistry.registerRenderer(BulletEntity2.class, new ShootEffect());
        RenderRegistry.registerRenderer(CasingEntity.class, new BulletHoleEffect());
        RenderRegistry.registerRenderer(SmokeParticle.class, new ShellFlyRenderer());
        RenderRegistry.registerRenderer(ShellCasing.class, new ShellCasingRenderer());
    }

    /**
     * Runs on InitEvent. It registers the module's network messages first, then builds the item
     * renderers from the lists that onPreInit filled.
     */
    @Subscribe
    public void onInit(InitEvent event) {
        // Registers all thirteen message and packet handlers under the single key "guns" on the
        // shared network hub's registry. A new message type must be added to this call to be known
        // under that key.
        MetrocraftMod.instance.getNetworkHub().getRegistry().register("guns",
                new PlaySoundMessage(),
                new WeaponShootSoundMessage(),
                new EntitySpawnMessage(),
                new EmptyMessage(),
                new ShapeParamsMessage(),
                new RangedWeaponDataPacketHandler(),
                new FiveIntPacket(),
                new FourIntPacket(),
                new ThreeIntPacket(),
                new WeaponDataPacketHandler(),
                new PerkPacketHandler(),
                new AttachmentDataPacketHandler(),
                new FloatArrayPacketHandler()
        );

        // Depends on gunItems and miscItems already holding the pre-init items. If it ran earlier,
        // the loops would see whatever the lists held at that moment.
        initWeaponModels();
    }

    /**
     * Only assigns medkitSmall and medkitLarge. Unlike the other items, neither is added to a list
     * here.
     */
    public void initMedkits() {
        medkitSmall = new ConsumableItem("aptechka1", 1.2F, 35);
        medkitLarge = new ConsumableItem("aptechka2", 1.4F, 30);
    }

    /**
     * Pairs each item with a renderer in StencilRegistry, then registers attachments once all gun
     * and melee renderers are in place.
     */
    public void initWeaponModels() {
        // The loop variable is typed WeaponBase but is cast to GunItem. Any entry in gunItems that
        // is not a GunItem would throw ClassCastException here and stop the remaining
        // registrations.
        for (WeaponBase weapon : gunItems) {
            StencilRegistry.register(weapon, createGunWeapon((GunItem) weapon));
        }

        // Same pattern for melee: each ChargedWeapon in miscItems is cast to MeleeItem, with the
        // same ClassCastException risk for any other type.
        for (ChargedWeapon melee : miscItems) {
            StencilRegistry.register(melee, createMeleeWeapon((MeleeItem) melee));
        }

        // Runs after both loops, so every gun and melee renderer is already registered when
        // attachments are set up.
        AttachmentRegistry.registerAttachments();
    }

    /**
     * Chooses a model by the item's exact name string. It calls init() on the model before
     * returning it, and returns null for an unmatched name.
     */
    private ItemRenderable createMeleeWeapon(MeleeItem item) {
        HeldItemRenderer2 renderer;
        // A String switch is case-sensitive and compares with equals. A null name would throw
        // NullPointerException here, before any case is tested. For example, "knife3" matches the
        // fourth case and yields a Knife3Model built with that item.
        switch (item.getName()) {
            case "knife_1":
                renderer = new MachetaModel(item);
                break;
            case "knife1":
                renderer = new Knife1Model(item);
                break;
            case "knife2":
                renderer = new Knife2Model(item);
                break;
            case "knife3":
                renderer = new Knife3Model(item);
                break;
            case "knife4":
                renderer = new Knife4Model(item);
                break;
            case "knifeAnsibor":
                renderer = new KnifeAnsiborModel(item);
                break;
            // Unmatched names fall through to null. That null is then returned, and
            // initWeaponModels passes it to StencilRegistry.register.
            default:
                renderer = null;
        }

        // The guard lets an unknown name skip init() instead of failing. Only a matched renderer
        // is initialised.
        if (renderer != null) {
            renderer.init();
        }

        return renderer;
    }
    /**
     * Maps each gun name to a renderer instance, calls init() on it, and returns it as an
     * ItemRenderable. Every gun name added in onPreInit has a case here, and any other name gives
     * null.
     */
    private ItemRenderable createGunWeapon(GunItem item) {
        FlagHolder renderer;
        // Matching works as in createMeleeWeapon: an exact, case-sensitive String switch, where a
        // null name throws. For example, "svds" reaches the AKRenderer2 case, and "vityaz" reaches
        // AkRenderer2.
        switch (item.getName()) {
            // Stacked labels give both names the same renderer class, but each call still builds a
            // new instance for its own item. The same applies to ashot, rpd, ak74u and kiparis
            // with their "_q" names.
            case "makarov":
            case "makarov_q":
                renderer = new PmBaseWeapon(item);
                break;
            case "aek906":
                renderer = new PistolRenderer(item);
                break;
            case "revolver":
                renderer = new RevolverRenderer(item);
                break;
            case "ashot":
            case "ashot_q":
                renderer = new AshotShotgunRenderer(item);
                break;
            case "abzac":
                renderer = new AbzacShotgunRenderer(item);
                break;
            case "toz34":
                renderer = new TozShotgunRenderer(item);
                break;
            case "duplet":
                renderer = new DupletRenderer(item);
                break;
            case "helsing":
                renderer = new HelsingRenderer(item);
                break;
            case "tihar":
                renderer = new TiharSniperRenderer(item);
                break;
            case "tkb464":
                renderer = new TKB521MachineGunModel(item);
                break;
            case "rpk":
                // AkRenderer (used here for rpk) and AKRenderer (used for ak74m) differ only in
                // letter case and are separate classes. The same is true of AkRenderer2 and
                // AKRenderer2 further down.
                renderer = new AkRenderer(item);
                break;
            case "mc116":
                renderer = new ScopedBodyWeapon(item);
                break;
            case "vpo215":
                renderer = new Ak545ScopedRenderer(item);
                break;
            case "reilgun":
                renderer = new RifleRenderer(item);
                break;
            case "ventil":
                renderer = new VentilRenderer(item);
                break;
            case "mosin":
                renderer = new MosinWeapon(item);
                break;
            case "pkp":
                renderer = new PkpWeapon(item);
                break;
            case "uboinik":
                renderer = new UboinikShotgunRenderer(item);
                break;
            case "svu":
                renderer = new ScopedRifleModel(item);
                break;
            case "svt40":
                renderer = new SVT40Model(item);
                break;
            case "avt40":
                renderer = new Svt40Renderer(item);
                break;
            case "rpd":
            case "rpd_q":
                renderer = new RpdRenderer(item);
                break;
            case "ak74m":
                renderer = new AKRenderer(item);
                break;
            case "ybludok":
                renderer = new YbludokRenderer(item);
                break;
            case "dp28":
                renderer = new DP28Renderer(item);
                break;
            case "velopal":
                renderer = new VelopalRenderer(item);
                break;
            case "saiga":
                renderer = new SaigaShotgunModel(item);
                break;
            case "ak74u":
            case "ak74u_q":
                renderer = new AkAttachmentRenderer(item);
                break;
            case "ak105":
                renderer = new AK105Renderer(item);
                break;
            case "val":
                renderer = new AsValRenderer(item);
                break;
            case "ak2012":
                renderer = new AK2012Renderer(item);
                break;
            case "ak9":
                renderer = new Ak9Renderer(item);
                break;
            case "ak12":
                // The same renderer class as the "ak2012" case above, given a new instance built
                // with this item.
                renderer = new AK2012Renderer(item);
                break;
            case "groza":
                renderer = new GrozaRenderer(item);
                break;
            case "a91":
                renderer = new A91Renderer(item);
                break;
            case "vssk":
                renderer = new Ak545RailRenderer(item);
                break;
            case "preved":
                renderer = new PrevedRenderer(item);
                break;
            case "vss":
                renderer = new VssRenderer(item);
                break;
            case "sr3":
                renderer = new SR3VikhrModel(item);
                break;
            case "tt33":
                renderer = new Rifle44Renderer(item);
                break;
            case "gurza":
                renderer = new GurzaRenderer(item);
                break;
            case "an94":
                renderer = new AbakanRenderer(item);
                break;
            case "grach":
                renderer = new GrachRenderer(item);
                break;
            case "rp46":
                renderer = new MosinRenderer(item);
                break;
            case "tkb015":
                renderer = new TKB015MachineGunModel(item);
                break;
            case "vsv":
                renderer = new VssRenderer2(item);
                break;
            case "sv98":
                renderer = new BoltActionRenderer(item);
                break;
            case "vityaz":
                renderer = new AkRenderer2(item);
                break;
            case "svds":
                renderer = new AKRenderer2(item);
                break;
            case "saiga9mm":
                renderer = new BizonRenderer(item);
                break;
            case "kedr":
                renderer = new KedrRenderer(item);
                break;
            case "ppsh":
                renderer = new Rifle545Renderer(item);
                break;
            case "kiparis_q":
            case "kiparis":
                renderer = new KiparisWeapon(item);
                break;
            case "pp2000":
                renderer = new PP2000Renderer(item);
                break;
            case "veresk":
                renderer = new VereskRenderer(item);
                break;
            case "pmm":
                renderer = new PmBodyWeapon(item);
                break;
            case "sks":
                renderer = new SKSRenderer(item);
                break;
            // Reached only for a name with no case above. A gun added in onPreInit without a
            // matching case here would get a null renderer.
            default:
                renderer = null;
        }

        // init() runs before the renderer is returned, so initWeaponModels always hands
        // StencilRegistry a renderer that has already been initialised.
        if (renderer != null) {
            renderer.init();
        }

        // FlagHolder is returned where ItemRenderable is declared, so every renderer class named
        // above must be usable as both types.
        return renderer;
    }
}
