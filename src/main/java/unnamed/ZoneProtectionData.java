/*
 * Per-player countdown kept as an entity property under KEY; tick may be called often but lowers
 * remainingTime by one at most once per wall-clock second, stopping at 0.
 */
package unnamed;

public class ZoneProtectionData extends EmptyListener {
    public static final String KEY = "zoneprotect";

    private PlayerEntity2 player;
    private int remainingTime;
    private long nextTickTime = 0L;

    public void tick() {
        // counts down at most once per second
        if(nextTickTime > System.currentTimeMillis()) return;
        nextTickTime = System.currentTimeMillis() + 1000L;

        if(remainingTime > 0) remainingTime--;
    }

    public int getRemainingTime() {
        return remainingTime;
    }


    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setPlayer(PlayerEntity2 player) {
        this.player = player;
    }

    public static ZoneProtectionData get(PlayerEntity2 player) {
        return (ZoneProtectionData) player.getProperties(KEY);
    }

    public static void attach(PlayerEntity2 player) {
        ZoneProtectionData data = new ZoneProtectionData();
        data.setPlayer(player);

        player.registerProperties(KEY, data);
    }
}
