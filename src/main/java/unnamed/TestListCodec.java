/*
 * Encodes an int value followed by a string list whose content depends on that value: 0 gives one
 * element, 1 another, and any other value an empty list. The list is an int count followed by each
 * string, which is the layout readItems reads back.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

public class TestListCodec implements ListBufferCodec {

    public int value;

    TestListCodec(int value) {
        this.value = value;
        ByteBuf byteBuf = Unpooled.buffer();
        encode(byteBuf);
    }

    @Override
    public void encode(ByteBuf buf) {
        buf.writeInt(value);
        // For example, value 5 encodes as the int 5 and a count of 0, while value 0 encodes as the
        // int 0, a count of 1 and one string.
        writeItems(buf);
    }

    @Override
    public void readItems(ByteBuf buf) {
        List<String> list = new ArrayList<>();
        // A zero or negative count reads no strings.
        int size = buf.readInt();
        for (int i = 0; i < size ; i++){
            list.add(PacketIO.readString(buf));
        }
    }

    @Override
    public void writeItems(ByteBuf buf) {
        List<String> list = new ArrayList<>();
        int stage = value;
        if(stage == 0){
            list.add("test1Element");
        }
        if(stage == 1){
            list.add("test2Element");
        }
        buf.writeInt(list.size());
        for(int i = 0; i < list.size(); i++){
            PacketIO.writeString(buf, list.get(i));
        }
    }
}
