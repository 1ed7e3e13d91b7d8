package unnamed;

/**
 * The player's general counted stats: time played, distances moved, kills, deaths and the like.
 * Each is a named score criterion; the player counts them through addStat.
 */
public class MobEffects {
    /**
     * Each field is made when the class loads. The strings are the stat keys, so renaming one
     * gives a different stat.
     */
    public static final StatBase minutesPlayed = new StatBase("stat.minutesPlayed");
    public static final StatBase jumps = new StatBase("stat.jumps");
    public static final StatBase deaths = new StatBase("stat.deaths");
    public static final StatBase playerKills = new StatBase("stat.playerKills");
    public static final StatBase mobKills = new StatBase("stat.mobKills");
    public static final StatBase itemsDropped = new StatBase("stat.itemsDropped");
    public static final StatBase damageTaken = new StatBase("stat.damageTaken");
    public static final StatBase damageDealt = new StatBase("stat.damageDealt");
    public static final StatBase distanceWalked = new StatBase("stat.distanceWalked");
    public static final StatBase distanceSwum = new StatBase("stat.distanceSwum");
    public static final StatBase distanceDove = new StatBase("stat.distanceDove");
    public static final StatBase distanceClimbed = new StatBase("stat.distanceClimbed");
    public static final StatBase distanceFallen = new StatBase("stat.distanceFallen");
    public static final StatBase distanceFlown = new StatBase("stat.distanceFlown");
    public static final StatBase distanceByMinecart = new StatBase("stat.distanceByMinecart");
    public static final StatBase distanceByBoat = new StatBase("stat.distanceByBoat");
    public static final StatBase distanceByHorse = new StatBase("stat.distanceByHorse");
    public static final StatBase distanceByAnimal = new StatBase("stat.distanceByAnimal");
    /**
     * The field is named animalBred, but its key is "stat.animalsBred", in the plural.
     */
    public static final StatBase animalBred = new StatBase("stat.animalsBred");
    /** The same stat as animalBred, under the name the breeding goal uses. */
    public static final StatBase breedAnimal = animalBred;

    /** Loads this class, so that every stat above is created and registered as a criterion. */
    public static void initialize() {
        // The call itself loads the class; its static fields do the work.
    }
}
