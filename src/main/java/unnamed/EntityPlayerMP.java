package unnamed;

import com.mojang.authlib.GameProfile;

/**
 * A player as the server keeps it: the connection it is reached through, its game mode and its
 * last measured ping.
 */
public class EntityPlayerMP extends PlayerEntity2 {
    public ServerPlayHandler connection;
    public ServerPlayHandler playerConnection;
    public WorldSettings.GameType gameMode = WorldSettings.GameType.SURVIVAL;
    public int ping;

    public EntityPlayerMP(World world, GameProfile profile) {
        super(world, profile);
    }

    /**
     * Both fields always name the same handler when set through this method.
     */
    public void setConnection(ServerPlayHandler connection) {
        this.connection = connection;
        this.playerConnection = connection;
    }

    public void setGameMode(WorldSettings.GameType gameMode) {
        this.gameMode = gameMode;
        // Only creative grants instant building, flight and invulnerability; every other mode
        // clears all three.
        this.abilities.instabuild = gameMode == WorldSettings.GameType.CREATIVE;
        this.abilities.mayFly = gameMode == WorldSettings.GameType.CREATIVE;
        this.abilities.invulnerable = gameMode == WorldSettings.GameType.CREATIVE;
        // A player leaving creative mid-flight is dropped out of flight, since flying without
        // mayFly would otherwise carry on.
        if (!this.abilities.mayFly) {
            this.abilities.flying = false;
        }
    }
}
