/*
 * Length-prefixed message that carries an int array of entity ids: a four-byte count, then each
 * id.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class PacketIdList implements Message
{

	int[] ids;

	public PacketIdList()
	{
		super();
	}

	public PacketIdList(final int[] ids)
	{
		this.ids = ids;
	}

	@Override
	public void fromBytes(final ByteBuf buf)
	{
		final int count = buf.readInt();

		// Each id takes four bytes, so with 12 bytes left after the count, a count above 3 or
		// below 0 is rejected before the array is allocated.
		if (count < 0 || count > buf.readableBytes() / Integer.BYTES)
		{
			throw new IndexOutOfBoundsException("Invalid id count: " + count);
		}

		this.ids = new int[count];

		for (int i = 0; i < this.ids.length; ++i)
		{
			this.ids[i] = buf.readInt();
		}
	}

	@Override
	public void toBytes(final ByteBuf buf)
	{
		buf.writeInt(this.ids.length);

		for (final int i : this.ids)
		{
			buf.writeInt(i);
		}
	}
}
