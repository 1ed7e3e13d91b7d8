/*
 * Reads five consecutive ints from the buffer at its current position into final fields, in field
 * order, and prints them when debug is set.
 */
package unnamed;

import java.nio.ByteBuffer;

public class Dx10Header {
    public final int dxgiFormat;
    public final int resourceDimension;
    public final int miscFlag;
    public final int arraySize;
    public final int miscFlags2;

    /**
     * Consumes twenty bytes, so the caller must position the buffer at the header start and set
     * its byte order first; fewer remaining bytes make getInt throw.
     */
    public Dx10Header(final ByteBuffer buffer, boolean debug) {
        this.dxgiFormat = buffer.getInt();
        this.resourceDimension = buffer.getInt();
        this.miscFlag = buffer.getInt();
        this.arraySize = buffer.getInt();
        this.miscFlags2 = buffer.getInt();
        if (debug) {
            System.out.println(
                    "DX10 Header - dxgiFormat: " + dxgiFormat + ", resourceDimension: " + resourceDimension +
                            ", miscFlag: " + miscFlag + ", arraySize: " + arraySize + ", miscFlags2: " + miscFlags2
            );

        }
    }

    public int getDxgiFormat(){
        return dxgiFormat;
    }
}
