/*
 * Named in Counter's @JsonAdapter, this Gson adapter writes a Counter as a JSON array [tag, value]
 * and reads it back, with tag 0 for IntCounter and 1 for DoubleCounter. For example IntCounter(5)
 * writes [0,5] and DoubleCounter(2.5) writes [1,2.5]; a Counter of any other class writes [].
 * Reading picks the constructor by tag and returns null for an unknown tag.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class CounterAdapter extends TypeAdapter<Counter> {

    // WARNING: The order of serialization must match deserialization

    @Override
    public void write(JsonWriter writer, Counter value) throws IOException {
        writer.beginArray();
        if (value instanceof IntCounter) {
            writer.value(0L);
            writer.value(((IntCounter) value).getBoxedValue());
        } else if (value instanceof DoubleCounter) {
            writer.value(1L);
            writer.value(((DoubleCounter) value).getValue());
        }
        writer.endArray();
    }

    @Override
    public Counter read(JsonReader reader) throws IOException {
        reader.beginArray();
        Counter counter;
        switch (reader.nextInt()) {
            case 0: {
                counter = new IntCounter(reader.nextInt());
            } break;
            case 1: {
                counter = new DoubleCounter(reader.nextDouble());
            } break;
            default: {
                return null;
            }
        }
        reader.endArray();
        return counter;
    }
}
