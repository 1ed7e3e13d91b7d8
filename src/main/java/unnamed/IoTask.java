package unnamed;

/**
 * A write that the file I/O thread carries out step by step.
 */
public interface IoTask {
    /** Writes the next piece; false once nothing is left to write. */
    boolean processNext();
}
