package unnamed;

import cpw.mods.fml.common.ModContainer;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Resources of a mod that is loaded from a jar: paths are entries of that jar, which is opened on
 * first use and stays open.
 */
public class JarModSource implements ResourceProvider {
    private final ModContainer container;
    private ZipFile jar;

    public JarModSource(ModContainer container) {
        this.container = container;
    }

    @Override
    public synchronized InputStream openStream(String path) throws IOException {
        if (jar == null) {
            // Opened on the first read and kept open for later reads.
            jar = new ZipFile(container.getSource());
        }
        ZipEntry entry = jar.getEntry(path);
        // A missing entry gives null rather than an exception, so callers must check for null.
        return entry != null ? jar.getInputStream(entry) : null;
    }
}
