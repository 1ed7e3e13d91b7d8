/*
 * Models chat text as a tree: each component has its own text, a style, and an ordered list of
 * sibling components that come after it. Plain and formatted text are built recursively, the
 * component first and then each sibling's whole subtree, and iteration walks the same order
 * through a flat list. The nested serializer turns a tree into JSON objects with text, color,
 * bold, insertion, clickEvent and an extra array, and reads those back. It also accepts a bare
 * string, or an array whose first element becomes the root.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonParser;
import com.google.gson.JsonArray;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A piece of chat text: its own text, its style and the pieces appended after it.
 */
public class ChatComponent implements Iterable<ChatComponent> {
    public String text;
    /**
     * Each component starts with its own new style. setStyle stores the given instance as it is,
     * so components given the same style object share its changes.
     */
    public ChatStyle style = new ChatStyle();
    /**
     * Siblings stay in append order. getSiblings returns this same list, so callers can change it
     * directly.
     */
    public final List<ChatComponent> siblings = new ArrayList<>();

    public ChatComponent(String text) {
        this.text = text;
    }

    /** This piece's own text, without siblings or formatting. */
    public String getComponentText() {
        return this.text;
    }

    public ChatComponent appendSibling(ChatComponent sibling) {
        this.siblings.add(sibling);
        return this;
    }

    public ChatComponent appendText(String text) {
        return this.appendSibling(new ChatComponent(text));
    }

    public List<ChatComponent> getSiblings() {
        return this.siblings;
    }

    public ChatStyle getStyle() {
        return this.style;
    }

    public ChatStyle getChatStyle() {
        return this.style;
    }

    public ChatComponent setStyle(ChatStyle style) {
        this.style = style;
        return this;
    }

    public String getInsertion() {
        return this.style.getInsertion();
    }

    public String getText() {
        return this.getUnformattedText();
    }

    public String getRawValue() {
        return this.getUnformattedText();
    }

    /** This piece, then every sibling piece in turn, depth first. */
    @Override
    public java.util.Iterator<ChatComponent> iterator() {
        // The parts are collected into a new list up front, so siblings added after iterator() is
        // called do not appear. Example: a with siblings b (which has sibling c) and d gives a, b,
        // c, d.
        List<ChatComponent> parts = new ArrayList<>();
        this.collectParts(parts);
        return parts.iterator();
    }

    private void collectParts(List<ChatComponent> parts) {
        parts.add(this);
        for (ChatComponent sibling : this.siblings) {
            sibling.collectParts(parts);
        }
    }

    public String getUnformattedText() {
        // Example: "Hi" with siblings " there" and "!" gives "Hi there!". A sibling's own siblings
        // are added before the next sibling.
        StringBuilder builder = new StringBuilder(this.getComponentText());
        for (ChatComponent sibling : this.siblings) {
            builder.append(sibling.getUnformattedText());
        }
        return builder.toString();
    }

    /** The text with each piece's format codes in front of it. */
    public String getFormattedText() {
        StringBuilder builder = new StringBuilder();
        // Codes come only from each component's own style. A sibling does not take the parent's
        // colour or bold into account and emits only its own codes.
        builder.append(this.style.getFormattingCode());
        builder.append(this.getComponentText());
        for (ChatComponent sibling : this.siblings) {
            builder.append(sibling.getFormattedText());
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return this.getUnformattedText();
    }

    /** Reads and writes components as JSON: {"text":…, "color":…, "extra":[…]}, or a plain string. */
    public static class JsonHierarchyValueSerializer implements JsonSerializer<ChatComponent>, JsonDeserializer<ChatComponent> {
        public static String toJson(ChatComponent component) {
            // The context is passed as null; neither serialize nor its recursion reads it.
            return new JsonHierarchyValueSerializer().serialize(component, ChatComponent.class, null).toString();
        }

        public static ChatComponent fromJson(String json) {
            // Malformed JSON makes JsonParser.parseString throw before deserialize runs.
            return new JsonHierarchyValueSerializer().deserialize(JsonParser.parseString(json), ChatComponent.class, null);
        }

        @Override
        public JsonElement serialize(ChatComponent component, Type type, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            object.addProperty("text", component.getComponentText());
            if (component.style.color != null) {
                // Only colour, bold, insertion and clickEvent are written, so a hover event is not
                // carried into JSON. Bold is written only when true, so reading back gives false
                // when it is absent.
                object.addProperty("color", component.style.color.getLowerName());
            }
            if (component.style.bold) {
                object.addProperty("bold", true);
            }
            if (component.style.insertion != null) {
                object.addProperty("insertion", component.style.insertion);
            }
            if (component.style.clickEvent != null) {
                JsonObject click = new JsonObject();
                // Action names are lower-cased here and upper-cased when read, so they round-trip
                // through ClickEvent.Action.valueOf.
                click.addProperty("action", component.style.clickEvent.getAction().name().toLowerCase());
                click.addProperty("value", component.style.clickEvent.getValue());
                object.add("clickEvent", click);
            }
            if (!component.siblings.isEmpty()) {
                JsonArray extra = new JsonArray();
                for (ChatComponent sibling : component.siblings) {
                    // Each sibling is serialized with its whole subtree, nested in the extra
                    // array.
                    extra.add(this.serialize(sibling, type, context));
                }
                object.add("extra", extra);
            }
            return object;
        }

        @Override
        public ChatComponent deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonPrimitive()) {
                // A primitive, such as a string or a number, becomes a component with that text
                // and a default style.
                return new ChatComponent(json.getAsString());
            }
            if (json.isJsonArray()) {
                // In an array the first element becomes the root and every later one is appended
                // as its sibling. An empty array gives a component with empty text.
                ChatComponent result = null;
                for (JsonElement element : json.getAsJsonArray()) {
                    ChatComponent part = this.deserialize(element, type, context);
                    if (result == null) {
                        result = part;
                    } else {
                        result.appendSibling(part);
                    }
                }
                return result == null ? new ChatComponent("") : result;
            }
            if (!json.isJsonObject()) {
                throw new JsonParseException("Don't know how to turn " + json + " into a chat component");
            }
            JsonObject object = json.getAsJsonObject();
            // A missing text field is read as empty text.
            ChatComponent component = new ChatComponent(object.has("text") ? object.get("text").getAsString() : "");
            if (object.has("color")) {
                // A colour name missing from byName stores whatever the lookup returns in place of
                // a colour.
                component.style.color = (ChatColor) ChatColor.byName.get(object.get("color").getAsString());
            }
            if (object.has("bold")) {
                component.style.bold = object.get("bold").getAsBoolean();
            }
            if (object.has("insertion")) {
                component.style.insertion = object.get("insertion").getAsString();
            }
            if (object.has("clickEvent")) {
                JsonObject click = object.getAsJsonObject("clickEvent");
                // valueOf throws IllegalArgumentException for an unknown action. A clickEvent
                // without action or value fails when getAsString is called on the missing member.
                component.style.clickEvent = new ClickEvent(ClickEvent.Action.valueOf(click.get("action").getAsString().toUpperCase()), click.get("value").getAsString());
            }
            if (object.has("extra")) {
                for (JsonElement element : object.getAsJsonArray("extra")) {
                    component.appendSibling(this.deserialize(element, type, context));
                }
            }
            return component;
        }
    }
}
