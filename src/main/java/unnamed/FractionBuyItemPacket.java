/*
 * Defines a FRACTION_BUY_ITEM packet whose write sends the int given to the public constructor.
 * newEmptyPacket builds a blank instance through the private constructor for read to fill.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class FractionBuyItemPacket extends Packet
{

    /**
     * Looked up from the FRACTION handler and cast to ClanRegionData on every construction.
     */
    ClanRegionData fractionSetting;


    private int pendingShort;

    private int fractionValue;


    private FractionBuyItemPacket()
    {

        this.fractionSetting = (ClanRegionData)((ClientManagers.FRACTION.getHandler()));

    }

    public FractionBuyItemPacket(int fractionValue)
    {

        this.fractionSetting = (ClanRegionData)((ClientManagers.FRACTION.getHandler()));
        this.fractionValue = fractionValue;

    }

    public static Packet newEmptyPacket()
    {
        return new FractionBuyItemPacket();
    }

    @Override
    public ByteBuf write(ByteBuf buf)
    {
        // Written as a four-byte int, the only payload this packet sends.
        buf.writeInt(this.fractionValue);

        return buf;
    }



    @Override
    public void handle(ByteBuf buf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buf) {


        this.pendingShort = buf.readShort();

        return this;
    }


    @Override
    public Enum<?> getType() {
        return PacketType.FRACTION_BUY_ITEM;
    }
}
