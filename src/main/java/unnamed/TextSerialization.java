package unnamed;

/**
 * Turns chat components into text and back, for keeping them in a data watcher slot or a tag.
 */
public class TextSerialization {

    public static final TextSerialization SERIALIZER = new TextSerialization();

    /** The component as JSON; an empty string for none. */
    public String serialize(ChatComponent component) {
        // Null and the empty string stand for each other both ways, so a missing component
        // survives the round trip.
        return component == null ? "" : ChatComponent.JsonHierarchyValueSerializer.toJson(component);
    }

    /** The component read from JSON; null for an empty string. */
    public ChatComponent deserialize(String json) {
        // A null string also reads as no component.
        return json == null || json.isEmpty() ? null : ChatComponent.JsonHierarchyValueSerializer.fromJson(json);
    }
}
