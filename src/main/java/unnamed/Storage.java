/*
 * Manages stored entries by name, offering existence and permission checks, rename, store and
 * delete, listing, refresh, loading a Context, and opening a StorageFolder.
 */
package unnamed;

import java.util.List;

public interface Storage
{
    String getRootName();

    StorageFolder openFolder(String s, boolean flag);

    List listEntries() throws BlockStateException;

    void refresh();

    Context loadFile(String s);

    boolean exists(String s);

    boolean isWritable(String s);

    void rename(String s, String s1);

    boolean isDeletable(String s);

    boolean isReadable(String s);

    boolean store(String s, TitleDisplay title);

    boolean delete(String s);
}
