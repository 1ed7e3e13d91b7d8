package unnamed;

import java.io.IOException;

/**
 * Thrown when a shader does not compile; names the files that were at fault.
 */
public class ShaderCompileException extends IOException {
    private final StringBuilder faultyFiles = new StringBuilder();

    public ShaderCompileException(String message) {
        super(message);
    }

    public void addFaultyFile(String file) {
        // A separator only goes between names, giving "a, b".
        if (this.faultyFiles.length() > 0) {
            this.faultyFiles.append(", ");
        }
        this.faultyFiles.append(file);
    }

    @Override
    public String getMessage() {
        // With files a and b this reads "Invalid shaders: a, b: " plus the message. With none, the
        // message is unchanged.
        return this.faultyFiles.length() == 0 ? super.getMessage() : "Invalid shaders: " + this.faultyFiles + ": " + super.getMessage();
    }
}
