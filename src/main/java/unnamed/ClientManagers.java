/*
 * Gives each client feature one handler object, built once when the enum is initialised; SAFE_ZONE
 * and REGION each get their own SafeZoneData instance.
 */
package unnamed;

public enum ClientManagers {
    FRIEND(new FriendListManager()),
    MAIL(new MailBox()),
    INVENTORY(new EmptyComponent()),
    GROUP(new ClanManager()),
    SAFE_ZONE(new SafeZoneData()),
    FAST_TRAVEL(new FastTravelData()),
    DEATH_SCREEN(new NoopHandler()),
    MAP(new SafeZoneChecker()),
    REGION(new SafeZoneData()),
    FAST_BUY(new BundleMenu()),
    QUICK_USE(new QuickUseManager()),
    PERKS(new SkillTreeController()),
    ANTI_RELOG(new DeathMod()),
    DEBUG(new DebugMod()),
    OUTPOST(new OutpostMod()),
    FRACTION(new ClanRegionData()),
    CHUNK_MODULE(new ChunkLoader());


    // handler
    private final DebugEventListener handler;

    /** The handler, as the type the caller expects. */
    @SuppressWarnings("unchecked")
    public <T> T getHandler() {
        // Erasure makes the cast unchecked, so a wrong target type surfaces as a
        // ClassCastException where the caller assigns the result.
        return (T) this.handler;
    }

    ClientManagers(DebugEventListener handler) {
        this.handler = handler;
    }

}
