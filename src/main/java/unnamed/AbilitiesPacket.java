package unnamed;

/**
 * The player's abilities as the client sees them: the same fields as the server's
 * PlayerAbilitiesPacket (bit 0 invulnerable, 1 flying, 2 may fly, 3 builds at once, and the
 * speeds), handed to the play listener.
 */
public class AbilitiesPacket extends PlayerAbilitiesPacket {

    public AbilitiesPacket() {
    }

    /**
     * Packs the four flags into bits 0 to 3: a player who is flying and may fly gets 2 | 4 = 6.
     */
    public AbilitiesPacket(PlayerAbilities abilities) {
        this.flags = (abilities.invulnerable ? 1 : 0) | (abilities.flying ? 2 : 0) | (abilities.mayFly ? 4 : 0)
                | (abilities.instabuild ? 8 : 0);
        this.flySpeed = abilities.getFlySpeed();
        this.walkSpeed = abilities.getWalkSpeed();
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    /**
     * A listener that is not a PlayListener makes this cast throw ClassCastException.
     */
    @Override
    public void accept(ConnectionListener listener) {
        this.accept((PlayListener) listener);
    }
}
