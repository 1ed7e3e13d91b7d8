/*
 * A packet holding two ints, sent as two plain ints in a fixed order and dispatched to a
 * GameListener through accept.
 */
package unnamed;

import java.io.IOException;

public class PairPacket extends Packet2
{
    public int firstValue;
    public int secondValue;

    public PairPacket()
    {
    }

    public PairPacket(int first, int second)
    {
        this.firstValue = first;
        this.secondValue = second;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException
    {
        // The order must match write: first value, then second.
        this.firstValue = buffer.readInt();
        this.secondValue = buffer.readInt();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException
    {
        buffer.writeInt(this.firstValue);
        buffer.writeInt(this.secondValue);
    }

    public void accept(GameListener listener)
    {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener)
    {
        // A listener that is not a GameListener throws ClassCastException.
        this.accept((GameListener)listener);
    }

    public int getFirstValue()
    {
        return this.firstValue;
    }

    public int getSecondValue()
    {
        return this.secondValue;
    }
}
