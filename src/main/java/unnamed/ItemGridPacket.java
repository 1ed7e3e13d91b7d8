/*
 * Writes an ItemGrid2 to a network buffer and rebuilds it on the other side. The layout is width,
 * height and item count, then for each stack its top-left x and y followed by the stack as written
 * by ItemIO; a null grid writes three zeros. read checks the header, places each stack with
 * placeAt and marks the grid ready only at the end.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

import javax.annotation.Nonnull;

public class ItemGridPacket
{
    public static void write(ItemGrid2 grid, ByteBufOutputStream buffer) throws IOException
    {
        buffer.writeInt(grid == null ? 0 : grid.getWidth());
        buffer.writeInt(grid == null ? 0 : grid.getHeight());
        buffer.writeInt(grid == null ? 0 : grid.getItems().size());

        if (grid != null)
        {
            for (Integer id : grid.getItems().keySet())
            {
                int[] pos = grid.getPositionOf(id);
                if (pos == null)
                {
                    throw new IOException("An error has occurred during composing an open matrix inv packet.");
                }
                buffer.writeInt(pos[0]);
                buffer.writeInt(pos[1]);
                ItemIO.writeStack(buffer.buffer(), grid.getItems().get(id));
            }
        }
    }

    public static void read(@Nonnull ItemGrid2 grid, PacketBuffer buffer) throws IOException
    {
        int width = buffer.readInt();
        int height = buffer.readInt();
        if (width < 0 || height < 0)
        {
            throw new IOException("Invalid matrix inv size " + width + "x" + height + ".");
        }
        // Both calls leave an empty grid of the new size.
        grid.setSize(width, height);
        grid.clear();

        int itemAmount = buffer.readInt();
        // The product is computed as a long so large sizes cannot overflow an int; 65536 times
        // 65536 would wrap to 0 in int arithmetic.
        if (itemAmount < 0 || itemAmount > (long) width * height)
        {
            throw new IOException("Invalid matrix inv item amount " + itemAmount + ".");
        }
        for (int i = 0; i < itemAmount; i++)
        {
            // Java evaluates arguments left to right, so x, y and the stack are read in the order
            // write put them.
            grid.placeAt(buffer.readInt(), buffer.readInt(), ItemIO.readStack(buffer.getBuffer()));
        }
        // Set last, so anything checking isReady sees a fully placed grid.
        grid.setReady(true);
    }
}
