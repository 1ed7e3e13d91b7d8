package unnamed;

/**
 * The game events handed on to scripts, as scripts see them.
 */
public interface ForgeEventApi {
    Component getWorld();

    interface ForgeWorldEventApi extends ForgeEventApi {
        Level2 getItem();
    }

    interface ForgeEntityEventApi extends ForgeEventApi {
        Entity3 getEntity();
    }

    /**
     * It declares nothing beyond getWorld.
     */
    interface ForgeInitEventApi extends ForgeEventApi {
    }
}
