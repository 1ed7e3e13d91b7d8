package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the reader of the program's encoded resources (.tlo, .tlp, .tld). The encoding
 * hides the program's own art from a reader and is not reproduced here: every read fails, so a
 * texture stored that way is left out, as a missing one is.
 */
public class DecodingInputStream extends FilterInputStream {

    public DecodingInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        throw new IOException("encoded resources are not read by this build");
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        throw new IOException("encoded resources are not read by this build");
    }
}
