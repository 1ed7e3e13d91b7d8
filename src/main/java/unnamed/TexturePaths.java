/*
 * Maps game concepts to image files for the client's screens, HUD and world markers. Most of the
 * code is constant path strings under ./resources/assets/, and the static helpers either choose
 * one of those constants or build a path from an item's translation key, a namespaced id, a
 * faction, a rarity, a bundle number, a perk or a color scheme. getItemIcon sends each item to a
 * per-category builder by its type, then falls back to getNamespacedItemIcon and finally to
 * crossIcon. The class keeps no mutable state. Only getBloodTexture reads live game state, through
 * the client session, and it returns a ResourceLocation instead of a path string.
 */
package unnamed;

import ru.cazmusw.GameClient;

/**
 * Static-only holder: every member is static, so callers use the class name and never an instance.
 * Every non-null string it yields starts with ./resources/assets/ followed by a namespace folder,
 * and is resolved against whatever base the consumer uses.
 */
public class TexturePaths {
    /**
     * Top-level menu icons under gui/icons. Each value is a full relative file path with its
     * extension, not a bare name, so it is passed to the loader as it stands.
     */
    public static final String auctionIcon = "./resources/assets/metro/textures/gui/icons/acuction.png";
    public static final String profileIcon = "./resources/assets/metro/textures/gui/icons/profile.png";
    public static final String groupIcon = "./resources/assets/metro/textures/gui/icons/group.png";
    public static final String mailIcon = "./resources/assets/metro/textures/gui/icons/mail.png";
    public static final String friendsIcon = "./resources/assets/metro/textures/gui/icons/friends.png";
    public static final String questsIcon = "./resources/assets/metro/textures/gui/icons/quests.png";
    public static final String fractionsIcon = "./resources/assets/metro/textures/gui/icons/fractions.png";

    public static final String voicePlayerHud = "./resources/assets/metro/textures/gui/hud/voiceplayer.png";

    /**
     * Marks under textures/world/players, kept apart from the gui tree.
     */
    public static final String invincibleMark = "./resources/assets/metro/textures/world/players/invincibleMark.png";
    public static final String squadMark = "./resources/assets/metro/textures/world/players/squadMark.png";
    public static final String fractionMark = "./resources/assets/metro/textures/world/players/fractionMark.png";

    /**
     * World-space icons under textures/world, a different folder from the gui icons even where the
     * names look alike; storageMarker and storageIcon, for example, point to different files.
     */
    public static final String skupshikIcon = "./resources/assets/metro/textures/world/skupshik.png";
    public static final String orizheinikIcon = "./resources/assets/metro/textures/world/orizheinik.png";
    public static final String bronnikIcon = "./resources/assets/metro/textures/world/bronnik.png";
    public static final String fastTravelIcon = "./resources/assets/metro/textures/world/fastTravel.png";

    public static final String technikIcon = "./resources/assets/metro/textures/world/technik.png";
    public static final String storageMarker = "./resources/assets/metro/textures/world/storage.png";
    public static final String modsMarker = "./resources/assets/metro/textures/world/mods.png";
    public static final String postMarker = "./resources/assets/metro/textures/world/post.png";
    public static final String bookmarkMarker = "./resources/assets/metro/textures/world/bookmark.png";
    public static final String exitMarker = "./resources/assets/metro/textures/world/exit.png";
    public static final String dangerMarker = "./resources/assets/metro/textures/world/dange.png";
    public static final String praporIcon = "./resources/assets/metro/textures/world/prapor.png";
    public static final String repairMarker = "./resources/assets/metro/textures/world/repair.png";
    public static final String sideMarker = "./resources/assets/metro/textures/world/markSide.png";
    public static final String mainMarker = "./resources/assets/metro/textures/world/markMain.png";
    public static final String specialMarker = "./resources/assets/metro/textures/world/markSpecial.png";

    /**
     * Three quest-availability images that sit beside the side, main and special markers above and
     * follow the same naming.
     */
    public static final String mainQuestAvailable = "./resources/assets/metro/textures/world/mainQuestAvailable.png";
    public static final String sideQuestAvailable = "./resources/assets/metro/textures/world/sideQuestAvailable.png";
    public static final String specialQuestAvailable = "./resources/assets/metro/textures/world/specialQuestAvailable.png";

    /**
     * Escape-menu arrow pair, one image for each direction.
     */
    public static final String escTriangleLeft = "./resources/assets/metro/textures/gui/escmenu/triangleLeft.png";
    public static final String escTriangleRight = "./resources/assets/metro/textures/gui/escmenu/triangleRight.png";

    public static final String mainMenuBackground = "./resources/assets/metro/textures/gui/mainmenu/bg.png";

    /**
     * Logo images sit at the metro namespace root, not under textures.
     */
    public static final String logo = "./resources/assets/metro/logo.png";
    public static final String logoSecond = "./resources/assets/metro/logo2.png";
    public static final String fmodLogo = "./resources/assets/metro/fmod_logo.png";

    /**
     * Attachment-slot images for the inventory "see" view. Each field ends in the file name, so
     * seeMag points to mag.png.
     */
    public static final String seeButt = "./resources/assets/metro/textures/gui/inventory/see/butt.png";
    public static final String seeGrip = "./resources/assets/metro/textures/gui/inventory/see/grip.png";
    public static final String seeHandguard = "./resources/assets/metro/textures/gui/inventory/see/handguard.png";
    public static final String seeLaser = "./resources/assets/metro/textures/gui/inventory/see/laser.png";
    public static final String seeMag = "./resources/assets/metro/textures/gui/inventory/see/mag.png";
    public static final String seeMuzzle = "./resources/assets/metro/textures/gui/inventory/see/muzzle.png";
    public static final String seePistolGrip = "./resources/assets/metro/textures/gui/inventory/see/pistolGrip.png";
    public static final String seeScope = "./resources/assets/metro/textures/gui/inventory/see/scope.png";

    /**
     * Stat icons for protection, radiation, stamina and speed, all in the shared gui/icons folder.
     */
    public static final String bulletProtectionIcon = "./resources/assets/metro/textures/gui/icons/bulletProtection.png";
    public static final String cutProtectionIcon = "./resources/assets/metro/textures/gui/icons/cutProtection.png";
    public static final String radiationReduceIcon = "./resources/assets/metro/textures/gui/icons/radiationReduce.png";
    public static final String staminaRegenIcon = "./resources/assets/metro/textures/gui/icons/staminaRegen.png";
    public static final String speedIncreaseIcon = "./resources/assets/metro/textures/gui/icons/speedIncrease.png";

    /**
     * Toggle and delete icons; enableIcon and disableIcon are separate files and not one image in
     * two states.
     */
    public static final String deleteIcon = "./resources/assets/metro/textures/gui/icons/delete.png";
    public static final String enableIcon = "./resources/assets/metro/textures/gui/icons/enable.png";
    public static final String disableIcon = "./resources/assets/metro/textures/gui/icons/disable.png";

    public static final String groupCardBackground = "./resources/assets/metro/textures/gui/pda/group/cardBg.png";

    /**
     * These five faction icons use the same paths that getFractionIcon returns as string literals,
     * so a changed file location must be updated in both places.
     */
    public static final String independentIcon = "./resources/assets/metro/textures/gui/icons/independent.png";
    public static final String reichIcon = "./resources/assets/metro/textures/gui/icons/reich.png";
    public static final String polisIcon = "./resources/assets/metro/textures/gui/icons/polis.png";
    public static final String redLineIcon = "./resources/assets/metro/textures/gui/icons/redLine.png";
    public static final String banditsIcon = "./resources/assets/metro/textures/gui/icons/bandits.png";
    public static final String lmbIcon = "./resources/assets/metro/textures/gui/icons/LMB.png";
    public static final String crossIcon = "./resources/assets/metro/textures/gui/icons/cross.png";
    public static final String plusIcon = "./resources/assets/metro/textures/gui/icons/plus.png";
    public static final String minusIcon = "./resources/assets/metro/textures/gui/icons/minus.png";
    /**
     * crossIcon is the fallback returned by getItemIcon, getNamespacedItemIcon, getBundleIcon and
     * getBundleBackground when they cannot resolve a path. A caller that gets this value back has
     * not been handed null.
     */
    public static final String rubIcon = "./resources/assets/metro/textures/gui/icons/rub.png";
    public static final String itemsIcon = "./resources/assets/metro/textures/gui/icons/items.png";
    public static final String rewardIcon = "./resources/assets/metro/textures/gui/icons/reward.png";
    public static final String bundlesIcon = "./resources/assets/metro/textures/gui/icons/bundles.png";
    public static final String premiumIcon = "./resources/assets/metro/textures/gui/icons/premium.png";
    public static final String arrowLeftIcon = "./resources/assets/metro/textures/gui/icons/arrowLeft.png";
    public static final String settingsIcon = "./resources/assets/metro/textures/gui/icons/settings.png";
    public static final String disconnectIcon = "./resources/assets/metro/textures/gui/icons/disconnect.png";
    public static final String shopIcon = "./resources/assets/metro/textures/gui/icons/shop.png";
    public static final String casesIcon = "./resources/assets/metro/textures/gui/icons/cases.png";
    public static final String newsIcon = "./resources/assets/metro/textures/gui/icons/news.png";
    public static final String siteIcon = "./resources/assets/metro/textures/gui/icons/site.png";
    public static final String exitIcon = "./resources/assets/metro/textures/gui/icons/exit.png";
    public static final String personalIcon = "./resources/assets/metro/textures/gui/icons/personal.png";
    public static final String transferableIcon = "./resources/assets/metro/textures/gui/icons/transferable.png";
    public static final String nonBarterableIcon = "./resources/assets/metro/textures/gui/icons/nonBarterable.png";
    public static final String upgradeIcon = "./resources/assets/metro/textures/gui/icons/upgrade.png";
    /**
     * getCargoStateIcon chooses among cargoIcon, cargoCapturingIcon and cargoCapturedIcon
     * according to the cargo progress value.
     */
    public static final String cargoCapturedIcon = "./resources/assets/metro/textures/gui/icons/cargoCaptured.png";
    public static final String cargoCapturingIcon = "./resources/assets/metro/textures/gui/icons/cargoCapturing.png";
    public static final String cargoIcon = "./resources/assets/metro/textures/gui/icons/cargo.png";
    public static final String repairIcon = "./resources/assets/metro/textures/gui/icons/repair.png";
    public static final String moreIcon = "./resources/assets/metro/textures/gui/icons/more.png";
    public static final String armorIcon = "./resources/assets/metro/textures/gui/icons/armor.png";
    public static final String gunIcon = "./resources/assets/metro/textures/gui/icons/gun.png";
    public static final String reportIcon = "./resources/assets/metro/textures/gui/icons/report.png";
    public static final String experienceIcon = "./resources/assets/metro/textures/gui/icons/experience.png";
    public static final String sortIcon = "./resources/assets/metro/textures/gui/icons/sort.png";
    public static final String perksIcon = "./resources/assets/metro/textures/gui/icons/perks.png";
    public static final String killedIcon = "./resources/assets/metro/textures/gui/icons/killed.png";
    public static final String enemyMark = "./resources/assets/metro/textures/gui/icons/enemyMark.png";
    public static final String outpostBossMark = "./resources/assets/metro/textures/gui/icons/outpostBossMark.png";
    public static final String editIcon = "./resources/assets/metro/textures/gui/icons/edit.png";
    public static final String storageIcon = "./resources/assets/metro/textures/gui/icons/storage.png";
    public static final String arrowDropdownIcon = "./resources/assets/metro/textures/gui/icons/arrowDropdown.png";
    public static final String moneyIcon = "./resources/assets/metro/textures/gui/icons/money.png";
    /**
     * Small variants live in the same folder as their full-size icons and differ only by the Small
     * suffix in the file name.
     */
    public static final String moneySmallIcon = "./resources/assets/metro/textures/gui/icons/moneySmall.png";
    public static final String hiddenIcon = "./resources/assets/metro/textures/gui/icons/hidden.png";
    public static final String experienceSmallIcon = "./resources/assets/metro/textures/gui/icons/experienceSmall.png";
    public static final String clanMoneySmallIcon = "./resources/assets/metro/textures/gui/icons/clanMoneySmall.png";
    public static final String storageSmallIcon = "./resources/assets/metro/textures/gui/icons/storageSmall.png";
    public static final String shopSmallIcon = "./resources/assets/metro/textures/gui/icons/shopSmall.png";
    public static final String crossSmallIcon = "./resources/assets/metro/textures/gui/icons/crossSmall.png";
    public static final String arrowDownSmallIcon = "./resources/assets/metro/textures/gui/icons/arrowDownSmall.png";
    public static final String arrowUpSmallIcon = "./resources/assets/metro/textures/gui/icons/arrowUpSmall.png";
    public static final String groupSmallIcon = "./resources/assets/metro/textures/gui/icons/groupSmall.png";
    public static final String postSmallIcon = "./resources/assets/metro/textures/gui/icons/postSmall.png";
    public static final String questSmallIcon = "./resources/assets/metro/textures/gui/icons/questSmall.png";
    public static final String friendInviteSmallIcon = "./resources/assets/metro/textures/gui/icons/friendInviteSmall.png";
    public static final String notificationSmallIcon = "./resources/assets/metro/textures/gui/icons/notifficationSmall.png";
    public static final String tradeSmallIcon = "./resources/assets/metro/textures/gui/icons/tradeSmall.png";
    public static final String crownSmallIcon = "./resources/assets/metro/textures/gui/icons/crownSmall.png";
    public static final String disconnectSmallIcon = "./resources/assets/metro/textures/gui/icons/disconnectSmall.png";
    /**
     * These two point into the profile folder under gui/pda and not into gui/icons, although the
     * names follow the icon pattern.
     */
    public static final String playerWindow = "./resources/assets/metro/textures/gui/pda/profile/player_window.png";
    public static final String informationIcon = "./resources/assets/metro/textures/gui/pda/profile/information.png";
    public static final String worldBossIcon = "./resources/assets/metro/textures/gui/icons/worldBoss.png";
    public static final String locationIcon = "./resources/assets/metro/textures/gui/icons/location.png";
    public static final String timerIcon = "./resources/assets/metro/textures/gui/icons/timer.png";
    public static final String statusIcon = "./resources/assets/metro/textures/gui/icons/status.png";
    public static final String difficultyIcon = "./resources/assets/metro/textures/gui/icons/difficulty.png";

    /**
     * A single atlas image, so whatever draws it has to choose a sub-region and not draw the whole
     * file.
     */
    public static final String outpostWaypointAtlas = "./resources/assets/metro/textures/gui/icons/outpostWaypointAtlas.png";

    /**
     * Attachment images for the gun table, separate from the inventory "see" images that share the
     * butt name.
     */
    public static final String attachmentButt = "./resources/assets/metro/textures/gui/guiguntable/attachments/butt.png";
    public static final String attachmentRemove = "./resources/assets/metro/textures/gui/guiguntable/attachments/remove.png";

    /**
     * Boost icons for storage, actions and experience, in the shared icons folder.
     */
    public static final String storageBoostIcon = "./resources/assets/metro/textures/gui/icons/storageBoost.png";
    public static final String actionsBoostIcon = "./resources/assets/metro/textures/gui/icons/actionsBoost.png";
    public static final String expBoostIcon = "./resources/assets/metro/textures/gui/icons/expBoost.png";

    /**
     * Shop art for the escape menu. getBundleIcon picks among the four card fields and
     * getBundleBackground among the four background fields.
     */
    public static final String premiumBackground = "./resources/assets/metro/textures/gui/escmenu/shop/premiumBg.png";
    public static final String bundleScoutCard = "./resources/assets/metro/textures/gui/escmenu/shop/bundleScout.png";
    public static final String bundleSniperCard = "./resources/assets/metro/textures/gui/escmenu/shop/bundleSniper.png";
    public static final String bundleStormtrooperCard = "./resources/assets/metro/textures/gui/escmenu/shop/bundleStormtrooper.png";
    public static final String bundleWarriorCard = "./resources/assets/metro/textures/gui/escmenu/shop/bundleWarrior.png";
    public static final String bundleScoutBackground = "./resources/assets/metro/textures/gui/escmenu/shop/bundleScoutBg.png";
    public static final String bundleSniperBackground = "./resources/assets/metro/textures/gui/escmenu/shop/bundleSniperBg.png";
    public static final String bundleStormtrooperBackground = "./resources/assets/metro/textures/gui/escmenu/shop/bundleStormtrooperBg.png";
    public static final String bundleWarriorBackground = "./resources/assets/metro/textures/gui/escmenu/shop/bundleWarriorBg.png";

    /**
     * Empty-slot images for the equipment inventory, one per slot kind, with the file named
     * slot_<kind>.
     */
    public static final String headSlot = "./resources/assets/metro/textures/gui/inventory/slot_head.png";
    public static final String backpackSlot = "./resources/assets/metro/textures/gui/inventory/slot_backpack.png";
    public static final String legsSlot = "./resources/assets/metro/textures/gui/inventory/slot_legs.png";
    public static final String pnvSlot = "./resources/assets/metro/textures/gui/inventory/slot_pnv.png";
    public static final String bodySlot = "./resources/assets/metro/textures/gui/inventory/slot_body.png";
    public static final String meleeSlot = "./resources/assets/metro/textures/gui/inventory/slot_melee.png";
    public static final String pistolSlot = "./resources/assets/metro/textures/gui/inventory/slot_pistol.png";
    public static final String mainSlot = "./resources/assets/metro/textures/gui/inventory/slot_main.png";

    public static final String dialogFrame = "./resources/assets/metro/textures/gui/inventory/dialogframe.png";

    /**
     * HUD chat pieces. chatButton and chatButtonHover form a normal/hover pair, and the visibility
     * switch has an on and an off file.
     */
    public static final String elementChatBackground = "./resources/assets/metro/textures/gui/hud/elementChatBg.png";
    public static final String elementChatInput = "./resources/assets/metro/textures/gui/hud/elementChatInput.png";
    public static final String visibilitySwitchOff = "./resources/assets/metro/textures/gui/hud/visibilitySwitchOff.png";
    public static final String visibilitySwitchOn = "./resources/assets/metro/textures/gui/hud/visibilitySwitchOn.png";
    public static final String chatButton = "./resources/assets/metro/textures/gui/hud/chatButton.png";
    public static final String chatButtonHover = "./resources/assets/metro/textures/gui/hud/chaButtonHover.png";
    public static final String cooldownIcon = "./resources/assets/metro/textures/gui/hud/cooldown.png";
    public static final String iconGolodGreen = "./resources/assets/metro/textures/gui/hud/iconGolodGreen.png";
    public static final String iconGolodRed = "./resources/assets/metro/textures/gui/hud/iconGolodRed.png";
    public static final String iconWeight = "./resources/assets/metro/textures/gui/hud/iconWeight.png";
    public static final String iconClanPoints = "./resources/assets/metro/textures/gui/hud/iconClanPoints.png";

    /**
     * A green and red pair in the HUD folder, loaded by the same path pattern as the zone
     * notifications below.
     */
    public static final String greenTonnel = "./resources/assets/metro/textures/gui/hud/greenTonnel.png";
    public static final String redTonnel = "./resources/assets/metro/textures/gui/hud/redTonnel.png";

    public static final String iconGolodYellow = "./resources/assets/metro/textures/gui/hud/iconGolodYellow.png";
    public static final String iconGunBroken = "./resources/assets/metro/textures/gui/hud/iconGunBroken.png";
    public static final String iconArmorBroken = "./resources/assets/metro/textures/gui/hud/iconArmorBroken.png";
    public static final String iconHpHover = "./resources/assets/metro/textures/gui/hud/iconHPHover.png";
    /**
     * progressbarFiller is a HUD file. progressBarFiller, which differs only by one capital
     * letter, is a separate file in the fractions folder, so check the case when picking one.
     */
    public static final String progressbarFiller = "./resources/assets/metro/textures/gui/hud/progressbarFiller.png";
    public static final String progressbar = "./resources/assets/metro/textures/gui/hud/progressbar.png";
    public static final String iconStaminaHover = "./resources/assets/metro/textures/gui/hud/iconStaminaHover.png";
    public static final String voiceIcon = "./resources/assets/metro/textures/gui/hud/voice.png";

    /**
     * Zone notification banners in three colors; which one is shown is decided by the caller, not
     * here.
     */
    public static final String zoneNotificationGreen = "./resources/assets/metro/textures/gui/hud/zoneNotificationGreen.png";
    public static final String zoneNotificationRed = "./resources/assets/metro/textures/gui/hud/zoneNotificationRed.png";
    public static final String zoneNotificationYellow = "./resources/assets/metro/textures/gui/hud/zoneNotificationYellow.png";

    /**
     * HUD base and group pieces; memberGroup and leaderGroup are separate images for the two
     * roles.
     */
    public static final String hudBase = "./resources/assets/metro/textures/gui/hud/base.png";
    public static final String radInfo = "./resources/assets/metro/textures/gui/hud/radInfo.png";
    public static final String reloadInfo = "./resources/assets/metro/textures/gui/hud/reloadInfo.png";
    public static final String memberGroup = "./resources/assets/metro/textures/gui/hud/memberGroup.png";
    public static final String leaderGroup = "./resources/assets/metro/textures/gui/hud/leaderGroup.png";
    public static final String hpMember = "./resources/assets/metro/textures/gui/hud/hpmember.png";

    /**
     * PDA frame and profile description art, kept under gui/pda.
     */
    public static final String pdaBase = "./resources/assets/metro/textures/gui/pda/base.png";
    public static final String descriptions = "./resources/assets/metro/textures/gui/pda/profile/descriptions.png";

    /**
     * Mail list entry images in normal and hover forms.
     */
    public static final String mailMessage = "./resources/assets/metro/textures/gui/pda/mail/message.png";
    public static final String mailMessageHover = "./resources/assets/metro/textures/gui/pda/mail/messageHover.png";

    /**
     * Faction screen art. The captured images for Polis, Red Line and Reich and notCaptured are
     * what getCapturedFractionIcon returns.
     */
    public static final String closedBackground = "./resources/assets/metro/textures/gui/fractions/closedBG.png";
    public static final String fractionCardBackground = "./resources/assets/metro/textures/gui/fractions/cardBG.png";
    public static final String clanDescriptionWindows = "./resources/assets/metro/textures/gui/fractions/clanDescriptionWindows.png";
    public static final String descriptionHint = "./resources/assets/metro/textures/gui/fractions/descriptionHint.png";
    public static final String mapHint = "./resources/assets/metro/textures/gui/fractions/mapHint.png";
    public static final String mapHintHover = "./resources/assets/metro/textures/gui/fractions/mapHintHover.png";
    public static final String capturedPolis = "./resources/assets/metro/textures/gui/fractions/capturedPolis.png";
    public static final String capturedBandits = "./resources/assets/metro/textures/gui/fractions/capturedBandits.png";
    public static final String capturedReich = "./resources/assets/metro/textures/gui/fractions/capturedReich.png";
    public static final String capturedRedLine = "./resources/assets/metro/textures/gui/fractions/capturedRedLine.png";
    public static final String notCaptured = "./resources/assets/metro/textures/gui/fractions/notCaptured.png";
    public static final String rankBackground = "./resources/assets/metro/textures/gui/fractions/rankBG.png";
    public static final String progressBarFiller = "./resources/assets/metro/textures/gui/fractions/progressBarFiller.png";
    public static final String clanMoneyBackground = "./resources/assets/metro/textures/gui/fractions/clanMoneyBG.png";
    public static final String clanMoneyIcon = "./resources/assets/metro/textures/gui/fractions/clanMoneyIcon.png";
    public static final String bonusLine = "./resources/assets/metro/textures/gui/fractions/bonusLine.png";

    public static final String baseLootBackground = "./resources/assets/metro/textures/gui/fractions/baseLoot/baseLootBg.png";
    public static final String baseLootMoneyIcon = "./resources/assets/metro/textures/gui/fractions/baseLoot/moneyIcon.png";

    /**
     * Quest log row images, one for the normal row and one for the selected row.
     */
    public static final String questlogSlot = "./resources/assets/metro/textures/gui/pda/questlog/questlogslot.png";
    public static final String questlogSlotSelected = "./resources/assets/metro/textures/gui/pda/questlog/questlogslotselect.png";

    /**
     * Community list entry images in normal and hover forms.
     */
    public static final String friendSlot = "./resources/assets/metro/textures/gui/pda/community/frientSlot.png";
    public static final String friendSlotHover = "./resources/assets/metro/textures/gui/pda/community/frientSlotHover.png";

    /**
     * PDA background and top strip.
     */
    public static final String pdaBackground = "./resources/assets/metro/textures/gui/pda/background.png";
    public static final String topBackground = "./resources/assets/metro/textures/gui/pda/topBg.png";

    public static final String tradeInventoryBackground = "./resources/assets/metro/textures/gui/inventory/inv_bg_trade.png";

    public static final String gunArmorSlot = "./resources/assets/metro/textures/gui/guiguntable/gunarmorslot.png";

    public static final String playerInteraction = "./resources/assets/metro/textures/gui/interact/playerinteraction.png";

    /**
     * Gun table slot images plus the death screen background.
     */
    public static final String guntableRepairSlot = "./resources/assets/metro/textures/gui/guiguntable/repairSlot.png";
    public static final String guntableUpgradeSlot = "./resources/assets/metro/textures/gui/guiguntable/upgradeSlot.png";
    public static final String emergencySlot = "./resources/assets/metro/textures/gui/guiguntable/emergencySlot.png";
    public static final String deathScreenBackground = "./resources/assets/metro/textures/gui/deathscreen/bg.png";

    /**
     * getFractionCardBackground indexes into this set. The hover and close sets below follow the
     * same faction order and are used by the matching hover and close methods.
     */
    public static final String polisCard = "./resources/assets/metro/textures/gui/fractions/polisCard.png";
    public static final String banditsCard = "./resources/assets/metro/textures/gui/fractions/banditsCard.png";
    public static final String redLineCard = "./resources/assets/metro/textures/gui/fractions/redLineCard.png";
    public static final String reichCard = "./resources/assets/metro/textures/gui/fractions/reichCard.png";

    public static final String polisCardHover = "./resources/assets/metro/textures/gui/fractions/polisCardHover.png";
    public static final String banditsCardHover = "./resources/assets/metro/textures/gui/fractions/banditsCardHover.png";
    public static final String redLineCardHover = "./resources/assets/metro/textures/gui/fractions/redLineCardHover.png";
    public static final String reichCardHover = "./resources/assets/metro/textures/gui/fractions/reichCardHover.png";

    public static final String polisCardClose = "./resources/assets/metro/textures/gui/fractions/polisCardClose.png";
    public static final String banditsCardClose = "./resources/assets/metro/textures/gui/fractions/banditsCardClose.png";
    public static final String redLineCardClose = "./resources/assets/metro/textures/gui/fractions/redLineCardClose.png";
    public static final String reichCardClose = "./resources/assets/metro/textures/gui/fractions/reichCardClose.png";

    /**
     * Small faction icons from the fractions/icons folder, returned by getFractionSmallIcon. They
     * are different files from the faction icons in gui/icons.
     */
    public static final String fractionPolisIcon = "./resources/assets/metro/textures/gui/fractions/icons/polis.png";
    public static final String fractionBanditsIcon = "./resources/assets/metro/textures/gui/fractions/icons/bandits.png";
    public static final String fractionRedLineIcon = "./resources/assets/metro/textures/gui/fractions/icons/redline.png";
    public static final String fractionReichIcon = "./resources/assets/metro/textures/gui/fractions/icons/reich.png";

    /**
     * Rarity frames returned by getBaseLootBackground; the hover set below is returned by
     * getBaseLootHoverBackground in the same rarity order.
     */
    public static final String itemCommon = "./resources/assets/metro/textures/gui/fractions/baseLoot/itemCommon.png";
    public static final String itemUncommon = "./resources/assets/metro/textures/gui/fractions/baseLoot/itemUncommon.png";
    public static final String itemRare = "./resources/assets/metro/textures/gui/fractions/baseLoot/itemRare.png";
    public static final String itemEpic = "./resources/assets/metro/textures/gui/fractions/baseLoot/itemEpic.png";
    public static final String itemSpecial = "./resources/assets/metro/textures/gui/fractions/baseLoot/itemSpecial.png";
    public static final String itemLegendary = "./resources/assets/metro/textures/gui/fractions/baseLoot/itemLegendary.png";
    public static final String itemCommonHover = "./resources/assets/metro/textures/gui/fractions/baseLoot/itemCommonHover.png";
    public static final String itemUncommonHover = "./resources/assets/metro/textures/gui/fractions/baseLoot/itemUncommonHover.png";
    public static final String itemRareHover = "./resources/assets/metro/textures/gui/fractions/baseLoot/itemRareHover.png";
    public static final String itemEpicHover = "./resources/assets/metro/textures/gui/fractions/baseLoot/itemEpicHover.png";
    public static final String itemSpecialHover = "./resources/assets/metro/textures/gui/fractions/baseLoot/itemSpecialHover.png";
    public static final String itemLegendaryHover = "./resources/assets/metro/textures/gui/fractions/baseLoot/itemLegendaryHover.png";

    /**
     * Hit marker images for the HUD, one per hit result.
     */
    public static final String hitDefault = "./resources/assets/metro/textures/gui/hud/hitDefault.png";
    public static final String hitHeadshot = "./resources/assets/metro/textures/gui/hud/hitHeadshot.png";
    public static final String hitKilled = "./resources/assets/metro/textures/gui/hud/hitKilled.png";
    public static final String hitCanceled = "./resources/assets/metro/textures/gui/hud/hitCanceled.png";

    public static final String azimutIcon = "./resources/assets/metro/textures/gui/hud/azimut.png";

    /**
     * Normal and hover star images for the quest log.
     */
    public static final String questlogStar = "./resources/assets/metro/textures/gui/pda/questlog/star.png";
    public static final String questlogStarHover = "./resources/assets/metro/textures//gui/pda/questlog/starH.png";

    /**
     * Scope overlays come from the guns asset namespace and not from metro, so they follow that
     * namespace's folder layout.
     */
    public static final String scopeOptik = "./resources/assets/guns/textures/attachments/scope/hud/scope_optik.png";
    public static final String scope2x = "./resources/assets/guns/textures/attachments/scope/hud/scope_2x.png";
    public static final String scopePu = "./resources/assets/guns/textures/attachments/scope/hud/scope_pu.png";

    /**
     * Builds the shop image path from the item's translation key. String.replace removes every
     * "item." in the key, not only a leading one, so a key of item.ak74 yields
     * .../shop/items/ak74.png.
     */
    public static String getShopItemIcon(ItemStack itemStack) {
        return "./resources/assets/metro/textures/gui/escmenu/shop/items/" + itemStack.getTranslationKey().replace("item.", "") + ".png";
    }

    /**
     * Same key handling as getShopItemIcon but under textures/items/Attachments. getItemIcon uses
     * it for AttachmentItem stacks.
     */
    public static String getAttachmentIcon(ItemStack itemStack) {
        return "./resources/assets/metro/textures/items/Attachments/" + itemStack.getTranslationKey().replace("item.", "") + ".png";
    }

    /**
     * Armor image path built from the translation key with "item." removed, under
     * textures/items/Armor. getItemIcon uses it for ArmorItem stacks.
     */
    public static String getArmorItemIcon(ItemStack itemStack) {
        return "./resources/assets/metro/textures/items/Armor/" + itemStack.getTranslationKey().replace("item.", "") + ".png";
    }

    /**
     * Gun image path under textures/items/Gun, built the same way from the translation key.
     * getItemIcon uses it for BasicItem stacks.
     */
    public static String getGunItemIcon(ItemStack itemStack) {
        return "./resources/assets/metro/textures/items/Gun/" + itemStack.getTranslationKey().replace("item.", "") + ".png";
    }

    /**
     * Gives the same path as getGunItemIcon for the same stack. getItemIcon calls it for
     * ChargedWeapon stacks, so those items load their image from the Gun folder too.
     */
    public static String getGunItemIconAlt(ItemStack itemStack) {
        return "./resources/assets/metro/textures/items/Gun/" + itemStack.getTranslationKey().replace("item.", "") + ".png";
    }

    /**
     * Picks the path builder by the type of the stack's item, and the first check that matches
     * wins, so the order of these lines decides the result for a type that passes more than one
     * check. Items of none of the four types fall through to their namespaced identity. If that
     * identity is null as well, crossIcon is returned.
     */
    public static String getItemIcon(ItemStack itemStack) {
        if (itemStack.getItem() instanceof AttachmentItem) return getAttachmentIcon(itemStack);

        if (itemStack.getItem() instanceof ArmorItem) return getArmorItemIcon(itemStack);

        if (itemStack.getItem() instanceof BasicItem) return getGunItemIcon(itemStack);
        if (itemStack.getItem() instanceof ChargedWeapon) return getGunItemIconAlt(itemStack);

        // getIdentity is called twice here, once for the null test and once for the value, and
        // asString must give namespace:name for the lookup to succeed.
        if (itemStack.getIdentity() != null) return getNamespacedItemIcon(itemStack.getIdentity().asString());

        return crossIcon;
    }

    /**
     * Turns a namespace:name id into ./resources/assets/<namespace>/textures/items/<name>.png;
     * metro:bandage, for example, becomes ./resources/assets/metro/textures/items/bandage.png.
     * Null input and input without a colon give crossIcon.
     */
    public static String getNamespacedItemIcon(String namespacedId) {
        if (namespacedId == null || !namespacedId.contains(":")) return crossIcon;

        // String.split drops trailing empty parts, so metro: splits into a single element and
        // fails the length check below.
        String[] split = namespacedId.split(":");

        // Ids with more than one colon, such as a:b:c, split into three parts and get crossIcon
        // instead of a path.
        if (split.length != 2) return crossIcon;

        return String.format("./resources/assets/%s/textures/items/%s.png", split[0], split[1]);
    }

    public static String getWikiResourceIcon(String resourceName) {
        return "./resources/assets/metro/textures/gui/wiki/resources/" + resourceName + ".png";
    }

    /**
     * Null-tolerant faction lookup. Null and any faction other than the three named cases give the
     * independent icon, so this never returns null. The literals repeat the paths of polisIcon,
     * redLineIcon, reichIcon and independentIcon.
     */
    public static String getFractionIcon(Faction factionKind) {
        if (factionKind == null) {
            return "./resources/assets/metro/textures/gui/icons/independent.png";
        }

        // The null check above is needed because a switch on a null enum reference throws
        // NullPointerException.
        switch (factionKind) {
            case POLIS:
                return "./resources/assets/metro/textures/gui/icons/polis.png";
            case RED_LINE:
                return "./resources/assets/metro/textures/gui/icons/redLine.png";
            case REICH:
                return "./resources/assets/metro/textures/gui/icons/reich.png";
            default:
                return "./resources/assets/metro/textures/gui/icons/independent.png";
        }
    }

    /**
     * Returns the faction's card image or null for any other faction, so callers must check for
     * null before drawing. Unlike getFractionIcon there is no null guard, and a null faction
     * throws NullPointerException at the switch.
     */
    public static String getFractionCardBackground(Faction factionKind) {
        switch (factionKind) {
            case POLIS:
                return polisCard;
            case RED_LINE:
                return redLineCard;
            case REICH:
                return reichCard;
            default:
                return null;
        }
    }

    /**
     * Hover counterpart of getFractionCardBackground, with the same three cases, the same null
     * result for other factions and the same exception on a null argument.
     */
    public static String getFractionCardHoverBackground(Faction factionKind) {
        switch (factionKind) {
            case POLIS:
                return polisCardHover;
            case RED_LINE:
                return redLineCardHover;
            case REICH:
                return reichCardHover;
            default:
                return null;
        }
    }

    /**
     * Close-state counterpart of the two card methods above, with the same cases, the same null
     * return and the same exception on a null argument.
     */
    public static String getFractionCardCloseBackground(Faction factionKind) {
        switch (factionKind) {
            case POLIS:
                return polisCardClose;
            case RED_LINE:
                return redLineCardClose;
            case REICH:
                return reichCardClose;
            default:
                return null;
        }
    }

    /**
     * Small faction icon from the fractions/icons folder. Other factions give null and a null
     * argument throws at the switch, as in the card methods.
     */
    public static String getFractionSmallIcon(Faction factionKind) {
        switch (factionKind) {
            case POLIS:
                return fractionPolisIcon;
            case RED_LINE:
                return fractionRedLineIcon;
            case REICH:
                return fractionReichIcon;
            default:
                return null;
        }
    }

    /**
     * Compares with == and not with a switch, so a null rarity matches no branch and returns null
     * without throwing. A rarity outside the six listed also returns null.
     */
    public static String getBaseLootBackground(Rarity2 rarity) {
        if (rarity == Rarity2.COMMON) {
            return itemCommon;
        } else if (rarity == Rarity2.UNCOMMON) {
            return itemUncommon;
        } else if (rarity == Rarity2.RARE) {
            return itemRare;
        } else if (rarity == Rarity2.EPIC) {
            return itemEpic;
        } else if (rarity == Rarity2.SPECIAL) {
            return itemSpecial;
        } else if (rarity == Rarity2.LEGENDARY) {
            return itemLegendary;
        }

        return null;
    }

    /**
     * Hover version of getBaseLootBackground, with the same six branches and the same null result
     * for null or unlisted rarities.
     */
    public static String getBaseLootHoverBackground(Rarity2 rarity) {
        if (rarity == Rarity2.COMMON) {
            return itemCommonHover;
        } else if (rarity == Rarity2.UNCOMMON) {
            return itemUncommonHover;
        } else if (rarity == Rarity2.RARE) {
            return itemRareHover;
        } else if (rarity == Rarity2.EPIC) {
            return itemEpicHover;
        } else if (rarity == Rarity2.SPECIAL) {
            return itemSpecialHover;
        } else if (rarity == Rarity2.LEGENDARY) {
            return itemLegendaryHover;
        }

        return null;
    }

    /**
     * Numbers 1 to 4 and 5 to 8 map to the same four cards in the same order: 1 and 5 give the
     * stormtrooper card and 6 gives the scout card. Zero, negative numbers and anything above 8
     * give crossIcon.
     */
    public static String getBundleIcon(int bundleType) {
        switch (bundleType) {
            case 1:
            case 5:
                return bundleStormtrooperCard;
            case 2:
            case 6:
                return bundleScoutCard;
            case 3:
            case 7:
                return bundleSniperCard;
            case 4:
            case 8:
                return bundleWarriorCard;
            default:
                return crossIcon;
        }
    }

    /**
     * Same numbering as getBundleIcon, but it returns the matching background file. Out-of-range
     * numbers give crossIcon here too, not null.
     */
    public static String getBundleBackground(int bundleType) {
        switch (bundleType) {
            case 1:
            case 5:
                return bundleStormtrooperBackground;
            case 2:
            case 6:
                return bundleScoutBackground;
            case 3:
            case 7:
                return bundleSniperBackground;
            case 4:
            case 8:
                return bundleWarriorBackground;
            default:
                return crossIcon;
        }
    }

    /**
     * Null-tolerant, since it uses == and not a switch. Any faction other than Polis, Red Line or
     * Reich, and null, give notCaptured.
     */
    public static String getCapturedFractionIcon(Faction factionKind) {
        if (factionKind == Faction.POLIS) {
            return capturedPolis;
        } else if (factionKind == Faction.RED_LINE) {
            return capturedRedLine;
        } else if (factionKind == Faction.REICH) {
            return capturedReich;
        } else {
            return notCaptured;
        }
    }

    /**
     * Flat lookup directly in the perks folder. The name is inserted as given, with no escaping.
     */
    public static String getPerkPath(String perkName) {
        return "./resources/assets/metro/textures/gui/perks/" + perkName + ".png";
    }

    /**
     * Uses the perk's branch id as a subfolder and the part of the display name after its last dot
     * as the file name. A display name of perk.combat.sprint in branch combat gives
     * .../perks/combat/sprint.png. With no dot, lastIndexOf returns -1, the +1 makes it 0, and the
     * whole name is used.
     */
    public static String getPerkIconPath(PerkData perk) {
        return "./resources/assets/metro/textures/gui/perks/" + perk.getBranchId() + "/" + perk.getDisplayName().substring(perk.getDisplayName().lastIndexOf('.') + 1) + ".png";
    }

    /**
     * Case images are numbered files named by the scheme's color index, so index 3 loads
     * .../cases/3.png.
     */
    public static String getCaseIconPath(ColorScheme colorScheme) {
        return "./resources/assets/metro/textures/gui/escmenu/cases/" + colorScheme.getColorIndex() + ".png";
    }

    /**
     * Generic lookup in gui/icons by bare name; the .png extension is added here, so callers must
     * not pass it.
     */
    public static String getIconPath(String iconName) {
        return "./resources/assets/metro/textures/gui/icons/" + iconName + ".png";
    }

    /**
     * String concatenation uses the enum's toString, which for an enum that does not override it
     * is the constant name, so POLIS gives .../clanWars/POLIS.png. A null faction is concatenated
     * as null.png and does not throw.
     */
    public static String getClanWarsMapIcon(Faction factionKind) {
        return "./resources/assets/metro/textures/gui/map/clanWars/" + factionKind + ".png";
    }

    /**
     * Exact float comparisons. Only exactly 0 gives the plain cargo icon and only exactly 100
     * gives the captured icon. Every other value, such as 50, 99.9, a negative value, anything
     * above 100 or NaN, gives the capturing icon.
     */
    public static String getCargoStateIcon(float cargoState) {
        if (cargoState == 0f) {
            return cargoIcon;
        } else if (cargoState == 100f) {
            return cargoCapturedIcon;
        } else {
            return cargoCapturingIcon;
        }
    }

    /**
     * Unlike the other members it returns a ResourceLocation in the metro namespace, with a path
     * that has no ./resources/assets prefix. It reads the blood level from the current session,
     * which must be non-null when this is called. The level is clamped to the range 1 to 4, so an
     * integer level of 6 selects blood4.png and 0 selects blood1.png.
     */
    public static ResourceLocation getBloodTexture() {
        return new ResourceLocation("metro", "textures/world/blood" + MathHelper.clamp(GameClient.getSession().playerState.bloodLevel, 1, 4) + ".png");
    }
}
