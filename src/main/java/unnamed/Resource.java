package unnamed;

import java.io.InputStream;

/**
 * One resource file, with the sections of its metadata file if it has one.
 */
public interface Resource {
    InputStream getInputStream();

    /**
     * Check this before getMetadata to tell a missing file from a missing section.
     */
    boolean hasMetadata();

    /** The named section of the metadata, or null when there is none. */
    Object getMetadata(String section);
}
