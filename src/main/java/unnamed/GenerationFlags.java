package unnamed;

/**
 * State shared while chunks generate.
 */
public class GenerationFlags {
    /** Set while a chunk is being populated, so falling blocks settle at once instead of falling. */
    public static boolean populating;
}
