/*
 * Holds the look and behaviour of a chat component in public mutable fields with chainable
 * setters. It turns colour and bold into leading format codes and can make shallow copies. The
 * nested Serializer reads and writes the same style fields that ChatComponent's serializer writes,
 * leaving out text and extra.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * How a piece of chat text looks and acts: colour, bold, and what clicking, hovering or
 * shift-clicking it does.
 */
public class ChatStyle {
    public ChatColor color;
    public boolean bold;
    public ClickEvent clickEvent;
    public HoverEvent hoverEvent;
    public String insertion;

    public ChatColor getColor() {
        return this.color;
    }

    /**
     * Each setter returns this, so calls can be chained on one style.
     */
    public ChatStyle setColor(ChatColor color) {
        this.color = color;
        return this;
    }

    public boolean getBold() {
        return this.bold;
    }

    public ChatStyle setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public ClickEvent getClickEvent() {
        return this.clickEvent;
    }

    public ChatStyle setChatClickEvent(ClickEvent event) {
        this.clickEvent = event;
        return this;
    }

    public HoverEvent getHoverEvent() {
        return this.hoverEvent;
    }

    public ChatStyle setChatHoverEvent(HoverEvent event) {
        this.hoverEvent = event;
        return this;
    }

    public String getInsertion() {
        return this.insertion;
    }

    public ChatStyle setInsertion(String insertion) {
        this.insertion = insertion;
        return this;
    }

    /** The colour and format codes to put before the text. */
    public String getFormattingCode() {
        StringBuilder builder = new StringBuilder();
        if (this.color != null) {
            // Colour comes first and bold after it; a red bold style gives the red code followed
            // by the bold code, and an empty style gives an empty string.
            builder.append(this.color.formatString);
        }
        if (this.bold) {
            builder.append(ChatColor.BOLD.formatString);
        }
        return builder.toString();
    }

    public ChatStyle copy() {
        // The copy shares the colour, the event objects and the insertion string with this style.
        // Only the fields are separate, so setting a field on one style leaves the other as it
        // was.
        ChatStyle copy = new ChatStyle();
        copy.color = this.color;
        copy.bold = this.bold;
        copy.clickEvent = this.clickEvent;
        copy.hoverEvent = this.hoverEvent;
        copy.insertion = this.insertion;
        return copy;
    }

    /** Reads and writes a style as the same JSON fields a chat component carries. */
    public static class Serializer implements JsonSerializer<ChatStyle>, JsonDeserializer<ChatStyle> {
        @Override
        public JsonElement serialize(ChatStyle style, Type type, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            if (style.color != null) {
                // A hover event is never written. Bold false is left out and reads back as false.
                object.addProperty("color", style.color.getLowerName());
            }
            if (style.bold) {
                object.addProperty("bold", true);
            }
            if (style.insertion != null) {
                object.addProperty("insertion", style.insertion);
            }
            if (style.clickEvent != null) {
                JsonObject click = new JsonObject();
                click.addProperty("action", style.clickEvent.getAction().name().toLowerCase());
                click.addProperty("value", style.clickEvent.getValue());
                object.add("clickEvent", click);
            }
            return object;
        }

        @Override
        public ChatStyle deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            if (!json.isJsonObject()) {
                // Anything but a JSON object, including JSON null, arrays and primitives, gives
                // null rather than an error.
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            ChatStyle style = new ChatStyle();
            if (object.has("color")) {
                // The byName lookup result is stored as it is, so an unmatched name does not give
                // a colour.
                style.color = (ChatColor) ChatColor.byName.get(object.get("color").getAsString());
            }
            if (object.has("bold")) {
                style.bold = object.get("bold").getAsBoolean();
            }
            if (object.has("insertion")) {
                style.insertion = object.get("insertion").getAsString();
            }
            if (object.has("clickEvent")) {
                JsonObject click = object.getAsJsonObject("clickEvent");
                // An unknown action makes valueOf throw, and a click object without action or
                // value fails when getAsString is called.
                style.clickEvent = new ClickEvent(ClickEvent.Action.valueOf(click.get("action").getAsString().toUpperCase()), click.get("value").getAsString());
            }
            return style;
        }
    }
}
