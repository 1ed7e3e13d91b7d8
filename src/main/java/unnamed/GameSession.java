package unnamed;

/**
 * The role of a person who trades: the trade screens reach the person traded with, its offers
 * and their version, through it.
 */
public class GameSession implements NpcRole {
    /** The person who trades. */
    public final Context2 trader;

    /**
     * The trader is stored as given; nothing here checks it for null.
     */
    public GameSession(Context2 trader) {
        this.trader = trader;
    }
}
