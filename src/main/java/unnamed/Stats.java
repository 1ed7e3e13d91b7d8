package unnamed;

/**
 * The statistics kept for one level, as Level2.getStats hands them out; no caller reads anything
 * from them yet.
 */
public class Stats {
}
