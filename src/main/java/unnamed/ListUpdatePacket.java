/*
 * A packet that writes a squad id, an active flag and a list of int vectors, and reads back one
 * boolean as its result value.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.util.List;

public class ListUpdatePacket implements PacketValue<Boolean> {
  private int squadId;
  private boolean active;
  private boolean result;
  private List<IntVector3> entries;

  public ListUpdatePacket() {
  }

  public ListUpdatePacket(int squadId, boolean enabled, List<IntVector3> entries) {
    // Only a non-null list sets the fields; with null, all three keep their default values.
    if (entries != null) {
      this.squadId = squadId;
      this.active = enabled;
      this.entries = entries;
    }
  }

  @Override
  public void writeTo(ByteBufOutputStream stream) throws IOException {
    stream.writeInt(this.squadId);
    stream.writeBoolean(this.active);
    // The count is written before the vectors so the reader knows how many follow.
    stream.writeInt(this.entries.size());
    for (IntVector3 vector : this.entries) {
      vector.write(stream);
    }
  }

  @Override
  public void readFrom(PacketBuffer buffer) throws IOException {
    result = buffer.readBoolean();
  }

  public Boolean getResult() {
    return result;
  }

  @Override
  public Boolean getValue() {
    return this.getResult();
  }
}
