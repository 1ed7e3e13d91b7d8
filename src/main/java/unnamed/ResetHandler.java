/*
 * Packet handler that ignores the payload and resets the tracker handler when a packet arrives.
 */
package unnamed;

import java.io.IOException;

public class ResetHandler implements PacketReader
{
  @Override
  public void readFrom(PacketBuffer buffer) throws IOException
  {
    MetrocraftMod.instance.getTrackerHandler().reset();
  }
}
