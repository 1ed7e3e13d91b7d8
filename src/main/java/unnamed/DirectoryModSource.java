package unnamed;

import cpw.mods.fml.common.ModContainer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Resources of a mod that is loaded from a directory: paths are files under that directory.
 */
public class DirectoryModSource implements ResourceProvider {
    private final File root;

    public DirectoryModSource(ModContainer container) {
        this.root = container.getSource();
    }

    @Override
    public InputStream openStream(String path) throws IOException {
        File file = new File(root, path);
        // Gives null rather than throwing when the path is missing or is a directory. The caller
        // closes the stream.
        return file.isFile() ? new FileInputStream(file) : null;
    }
}
