/*
 * Reads resources from a resources/assets folder on disk, placed under Start.p when that is set
 * and otherwise under the working directory.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import ru.cazmusw.Start;

public class FileResourceLoader implements ResourceLoader2 {

    /**
     * Static, so every construction overwrites it for all instances.
     */
    public static String resourceRoot;
    public File assetsDir;

    public FileResourceLoader() {
        if(Start.p == null){
            resourceRoot = "./resources";
            assetsDir = new File(resourceRoot, "assets");
        }else{
            resourceRoot = Start.p.getAbsolutePath() + "/resources";
            assetsDir = new File(Start.p, "resources/assets");
        }
    }

    @Override
    public InputStream loadResource(String path) throws IOException {
        // Throws FileNotFoundException rather than returning null when the file is absent.
        return new FileInputStream(new File(assetsDir, path));
    }

    public File getAssetsDir() {
        return assetsDir;
    }
}
