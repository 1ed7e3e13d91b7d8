/*
 * Static getters that take a value from a JsonObject by key, check its JSON kind and return it as
 * a Java type; a missing key or wrong kind throws JsonSyntaxException, with text built by require
 * and typeOf. The overloads that take a default use it only when the key is absent.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

/**
 * Reads typed values from JSON, failing with a message that names what was expected.
 */
public class JsonUtils {

    public static boolean hasField(JsonObject object, String key) {
        // A null object or an absent key gives false; a key holding JSON null counts as present,
        // since Gson keeps it as JsonNull.
        return object != null && object.get(key) != null;
    }

    /**
     * The element as an object; the description names it in the error.
     */
    public static JsonObject getJsonObject(JsonElement element, String description) {
        if (element != null && element.isJsonObject()) {
            return element.getAsJsonObject();
        }
        throw new JsonSyntaxException("Expected " + description + " to be a JsonObject, was " + typeOf(element));
    }

    public static JsonArray getJsonArray(JsonObject object, String key) {
        JsonElement element = require(object, key);
        if (element.isJsonArray()) {
            return element.getAsJsonArray();
        }
        throw new JsonSyntaxException("Expected " + key + " to be a JsonArray, was " + typeOf(element));
    }

    public static String getString(JsonObject object, String key) {
        JsonElement element = require(object, key);
        if (element.isJsonPrimitive()) {
            // Numbers and booleans pass too and come back as text, so 5 gives "5".
            return element.getAsString();
        }
        throw new JsonSyntaxException("Expected " + key + " to be a string, was " + typeOf(element));
    }

    public static int getInt(JsonObject object, String key) {
        JsonElement element = require(object, key);
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            // A fraction is cut toward zero, so 2.7 gives 2.
            return element.getAsInt();
        }
        throw new JsonSyntaxException("Expected " + key + " to be a Int, was " + typeOf(element));
    }

    public static int getInt(JsonObject object, String key, int defaultValue) {
        // A key holding JSON null is present, so it throws as not a number instead of taking the
        // default.
        return object.has(key) ? getInt(object, key) : defaultValue;
    }

    public static float getFloat(JsonObject object, String key) {
        JsonElement element = require(object, key);
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            return element.getAsFloat();
        }
        throw new JsonSyntaxException("Expected " + key + " to be a Float, was " + typeOf(element));
    }

    public static boolean getBoolean(JsonObject object, String key, boolean defaultValue) {
        if (!object.has(key)) {
            return defaultValue;
        }
        JsonElement element = object.get(key);
        if (element.isJsonPrimitive()) {
            // Any primitive passes; a value that is not a boolean is true only for the text "true"
            // in any case, so "yes" or 1 gives false.
            return element.getAsBoolean();
        }
        throw new JsonSyntaxException("Expected " + key + " to be a Boolean, was " + typeOf(element));
    }

    public static String getStringOrDefault(JsonObject object, String key, String defaultValue) {
        return object.has(key) ? getString(object, key) : defaultValue;
    }

    private static JsonElement require(JsonObject object, String key) {
        // JSON null is a JsonNull, not null, so it gets past this check and fails at the caller's
        // kind check.
        JsonElement element = object.get(key);
        if (element == null) {
            throw new JsonSyntaxException("Missing " + key + ", expected to find a value");
        }
        return element;
    }

    private static String typeOf(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "null";
        }
        if (element.isJsonArray()) {
            return "an array";
        }
        if (element.isJsonObject()) {
            return "an object";
        }
        // getClass on a primitive is always JsonPrimitive, so numbers, strings and booleans all
        // read as "a JsonPrimitive".
        return "a " + element.getAsJsonPrimitive().getClass().getSimpleName();
    }
}
