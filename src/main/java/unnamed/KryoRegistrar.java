/*
 * Registers the packet classes and their field types with one Kryo instance. Kryo numbers
 * registrations in call order, so both ends must register the same classes in this order.
 */
package unnamed;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.serializers.MapSerializer;

import java.util.HashMap;

public class KryoRegistrar {

    public static void registerClasses(Kryo kryo) {
        kryo.register(byte[].class);
        kryo.register(Byte.TYPE);
        kryo.register(TextPacket.class);
        kryo.register(EmptyPacket2.class);
        kryo.register(AudioPacket.class);
        kryo.register(FlagMap.class);
        // HashMap gets an explicit MapSerializer; every other class here uses Kryo's default.
        kryo.register(HashMap.class, new MapSerializer());
        kryo.register(AudioChunk.class);
        kryo.register(ScorePacket.class);
        kryo.register(CounterPacket.class);
    }

}
