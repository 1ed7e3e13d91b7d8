package unnamed;

import java.io.File;

/**
 * Singleton whose tunable values are loaded from its JSON file when the class initialises.
 */
public class BaseAttributes implements ConfigFile {

    /**
     * {@link BaseAttributes} instance to be used.
     */
    public static final BaseAttributes INSTANCE = new BaseAttributes();
    /** The same instance, under the name the screens read it by. */
    public static final BaseAttributes instance = INSTANCE;

    static {
        // Runs after INSTANCE is built, so load overwrites the field defaults below.
        INSTANCE.load();
    }

    private BaseAttributes() {
    }

    @Tunable
    public double speedBase = 100D;
    @Tunable
    public double capacityBase = 50D;
    @Tunable
    public double rateBase = 2D;
    @Tunable
    public double dragCoefficient = 0.65D;
    @Tunable
    public double minFraction = 0.1F;
    @Tunable
    public double maxLimit = 100D;

    @Override
    public File getConfigFile() {
        return new File("config/shared/metro/base_attributes.json");
    }
}
