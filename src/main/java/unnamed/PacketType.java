/*
 * Registry of side-protocol packet kinds: each constant holds one prototype Packet, built when the
 * enum class initialises, and a packet reports its kind through getType. Declaration order fixes
 * each kind's ordinal, and sendRequest writes that ordinal as the type id. Inserting or reordering
 * constants therefore changes the ids that both ends expect. If any factory fails, PacketType
 * cannot be initialised.
 */
package unnamed;

/**
 * Packet types
 *
 */
public enum PacketType {

    /**
     * Invite player to friends
     */
    FRIEND_INVITE(FriendInvitePacket.create()),
    /**
     * Accept friend request
     */
    FRIEND_ACCEPT(FriendAcceptPacket.create()),
    /**
     * Friend list
     */
    FRIEND_LIST(FriendListPacket.create()),
    /**
     * Remove player from friend list
     */
    FRIEND_REMOVE(FriendRemovePacket.create()),
    /**
     * Delete post
     */
    POST_DELETE(PostDeletePacket.create()),
    /**
     * Claim post rewards
     */
    POST_CLAIM_REWARD(PostClaimRewardPacket.create()),
    /**
     * Send post
     */
    POST_SEND(PostSendPacket.create()),
    /**
     * List of posts
     */
    POST_LIST(PostListPacket.create()),
    /**
     * Currency income
     */
    CURRENCY_INCOME(CurrencyIncomePacket.create()),
    /**
     * Sort inventory
     */
    INVENTORY_SORT(InventorySortPacket.create()),
    INVENTORY_SWAP_SLOTS(InventorySwapSlotsPacket.create()),
    INVENTORY_QUICK_ATTACHMENT_USE(InventoryQuickAttachmentUsePacket.create()),
    /**
     * The three ANTIRELOG kinds take their prototypes from empty() factories instead of create();
     * the constructor accepts any factory result that is a Packet.
     */
    ANTIRELOG_CONTAINER_INTERACT(ContainerInteractPacket.empty()),
    ANTIRELOG_CONTAINER_SYNC_INTERACT(ContainerSyncInteractPacketHandler.empty()),
    ANTIRELOG_CONTAINER_SYNC(ContainerSyncPacketHandler.empty()),
    GROUP_SYNC(GroupSyncPacket.create()),
    GROUP_CHANGE_LEADER(GroupChangeLeaderPacket.create()),
    GROUP_INVITE_ACCEPT(GroupInviteAcceptPacket.create()),
    GROUP_INVITE_NEW(GroupInviteNewPacket.create()),
    GROUP_INVITE(GroupInvitePacket.create()),
    GROUP_KICK(GroupKickPacket.create()),
    GROUP_DISSOLVE(GroupDissolvePacket.create()),
    GROUP_LEAVE(GroupLeavePacket.create()),
    UPDATE_SAFE_ZONE_TIME(SafeZoneTimePacket.create()),
    UPDATE_RESTRICTED_AREA_STATUS_TIME(RestrictedAreaStatusPacket.create()),
    /**
     * @see EntityPathDebugPacket
     */
    ENTITY_PATH_DEBUG(EntityPathDebugPacket.create()),
    /**
     * @see SetClientDebugModePacket
     */
    SET_CLIENT_DEBUG_MODE(SetClientDebugModePacket.create()),
    OPEN_GUIDER_MENU(OpenGuiderMenuPacket.create()),
    /**
     * This prototype comes from createEmpty(), another differently named factory.
     */
    SEND_REPORT_PACKET(ReportPacket.createEmpty()),
    WAYPOINT_TRAVEL(WaypointTravelPacket.create()),
    GET_MAP_WAYPOINT(MapWaypointsPacket.create()),
    FAST_DEVELOPMENT_TELEPORT(MapClickPacket.create()),
    FAST_BUY_BUNDLE_LIST(FastBuyBundleListPacket.create()),
    FAST_BUY_BUNDLE_BUY(BundleBuyPacket.create()),
    FAST_BUY_BUNDLE_EDIT(BundleEditPacket.create()),
    FAST_BUY_BUNDLE_CREATE(BundleCreatePacket.create()),
    FAST_BUY_BUNDLE_DELETE(BundleDeletePacket.create()),
    /**
     * Request perk branch list
     */
    PERK_BRANCH_LIST(PerkBranchListPacket.create()),
    /**
     * Request perk branch info
     */
    PERK_BRANCH_INFO(PerkBranchInfoPacket.create()),
    /**
     * Request to learn perk
     */
    LEARN_PERK(LearnPerkPacket.create()),
    /**
     * Request set perk in slot
     */
    SET_PERK_IN_SLOT(SetPerkInSlotPacket.create()),
    QUICK_USE_SYNCHRONIZE(QuickUseSyncPacket.create()),
    QUICK_USE_INIT(QuickUseInitPacket.create()),
    QUICK_USE_VALIDATE_SWAP(QuickUseValidateSwapPacket.create()),
    DUMMY_TE_DESTROY(DummyTeDestroyPacket.create()),
    /**
     * Place micro block
     */
    MICRO_PLACE(MicroPlacePacket.create()),
    /**
     * Block digging is finished
     */
    DIG_FINISH(DigFinishPacket.create()),
    /**
     * Player started digging a block
     */
    DIG_START(DigStartPacket.create()),
    /**
     * Synchronize outpost
     */
    OUTPOST_SYNC(OutpostSyncPacket.create()),
    /**
     * @see OutpostSyncOutpostCreaturesPacket
     */
    OUTPOST_SYNC_OUTPOST_CREATURES(OutpostSyncOutpostCreaturesPacket.create()),
    OUTPOST_SYNC_RESPAWN_TIME(OutpostSyncRespawnTimePacket.create()),
    OUTPOST_SYNC_REWARDS(OutpostSyncRewardsPacket.create()),
    OUTPOST_SEND_CASINO_REWARD(OutpostRewardPacket.create()),
    /**
     * The FRACTION_ kinds use their own classes, such as OpenGuiderMenuPacket2 and
     * WaypointTravelPacket2, so they get ids distinct from OPEN_GUIDER_MENU and WAYPOINT_TRAVEL.
     */
    FRACTION_OPEN_GUIDER_MENU(OpenGuiderMenuPacket2.create()),
    FRACTION_WAYPOINT_TRAVEL(WaypointTravelPacket2.create()),
    FRACTION_BUY_ITEM(FractionBuyItemPacket.newEmptyPacket()),
    FRACTION_SYNC(FractionSyncPacket.create()),
    FRACTION_GET_CLAN_DATA(GetClanDataPacket.create()),
    FRACTION_JOIN(ClanJoinPacket.create()),
    FRACTION_REROLL(ClanRerollPacket.create()),
    FRACTION_OPEN_CLAN_TRADER(OpenClanTraderPacket.create()),
    FRACTION_LEAVE(ClanLeavePacket.create()),
    FRACTION_CLAN_WAR_ACTION(ClanWarActionPacket.create()),
    FRACTION_TRAVEL_TO_CLAN_WAR(TravelToClanWarPacket.create()),
    GUN_TABLE_UPGRADE(GunTableUpgradePacket.create()),
    GUN_TABLE_DISASSEMBLE(GunTableDisassemblePacket.create()),
    GUN_TABLE_REPAIR(GunTableRepairPacket.create()),
    PLAYER_SYNC(PlayerSyncPacket.create()),
    GUN_HIT_BLOOD(GunHitBloodPacket.create()),
    OUTPOST_SET_ID(OutpostSetIdPacket.create()),
    OUTPOST_SET_NAME(OutpostSetNamePacket.create()),
    OUTPOST_SET_CREATURE(OutpostSetCreaturePacket.create()),
    OUTPOST_SET_IS_BOSS(OutpostSetBossPacket.create()),
    OUTPOST_SET_REWARD_PERCENT(OutpostSetRewardPercentPacket.create()),
    /**
     * The last constant, ordinal 74; new kinds appended after it leave every existing id
     * unchanged.
     */
    BARTER_MULTI_CRAFT(BarterPurchasePacket.create());

    /**
     * One shared instance per kind, created once at class initialisation.
     */
    public final Packet handler;

    PacketType(Packet handler) {
        this.handler = handler;
    }
}
