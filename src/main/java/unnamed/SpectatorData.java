/*
 * Per-player spectator flag kept as an entity property under KEY and saved and loaded under
 * "isSpectator". The server calls setSpectatorMode to change the player's abilities and push the
 * flag to that player's client, where SetSpectatorPacket calls setSpectator to update only the
 * flag.
 */
package unnamed;

public class SpectatorData implements EntityProperties {
    public static final String KEY = "spectator";

    public PlayerEntity2 player;
    public World world;

    private boolean spectator;

    public static void attach(PlayerEntity2 player) {
        player.registerProperties(KEY, new SpectatorData());
    }

    public static SpectatorData get(PlayerEntity2 player) {
        return (SpectatorData) player.getProperties(KEY);
    }

    public void copyFrom(PlayerEntity2 player, SpectatorData old) {
        this.spectator = old.isSpectator();
    }

    public boolean isSpectator() {
        return spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    /**
     * Requires init to have set player, and the player must be a server-side EntityPlayerMP
     * because of the cast below; enabling also switches to creative, while disabling leaves the
     * game mode as it is.
     */
    public void setSpectatorMode(boolean spectator) {
        this.spectator = spectator;

        if(spectator) {
            this.player.setGameMode(WorldSettings.GameType.CREATIVE);
        }

        this.player.noClip = spectator;
        this.player.abilities.mayFly = spectator;
        this.player.collidable = !spectator;
        this.player.abilities.flying = spectator;
        this.player.sendRecipeBook();

        // channel is created in SpectatorMod.onPreInit, so this must not run before then.
        SpectatorMod.channel.sendTo(
                new SetSpectatorPacket(spectator),
                (EntityPlayerMP) player
        );
    }

    @Override
    public void saveData(DataComponent nbt) {
        nbt.setBoolean("isSpectator", spectator);
    }

    @Override
    public void loadData(DataComponent nbt) {
        this.spectator = nbt.getBoolean("isSpectator");
    }

    @Override
    public void init(Entity entity, World world) {
        this.player = (PlayerEntity2) entity;
        this.world = world;
    }
}
