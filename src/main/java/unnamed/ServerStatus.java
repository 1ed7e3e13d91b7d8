/*
 * Models a status reply made of a description, player counts with an optional sample of profiles,
 * a version and a favicon, and supplies Gson serializers for each part. ServerStatusSerializer
 * reads and writes the top-level object and hands the nested description, players and version to
 * the Gson context. That context uses ServerPlayersSerializer and ServerVersionSerializer only if
 * they are registered with the same Gson instance. Every top-level member is optional: missing
 * ones stay null when parsing, and null fields are left out when writing. Parsing also hands the
 * result and the raw object to ScreenRenderManager.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.util.UUID;

public class ServerStatus {

    /**
     * Any of these four fields may be null; serializeStatus checks each one and omits nulls.
     */
    public ChatComponent description;
    public ServerPlayers players;
    public ServerVersion version;
    /**
     * Stored and written as a plain string with no checking here.
     */
    public String favicon;

    public ChatComponent getDescription() {
        return description;
    }

    public void setDescription(ChatComponent description) {
        this.description = description;
    }

    public ServerPlayers getPlayers() {
        return players;
    }

    public void setPlayers(ServerPlayers players) {
        this.players = players;
    }

    public ServerVersion getVersion() {
        return version;
    }

    public void setVersion(ServerVersion version) {
        this.version = version;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public String getFavicon() {
        return favicon;
    }

    /**
     * Holds a version name and a protocol number, set by the constructor; the fields are public,
     * so callers can still change them.
     */
    public static class ServerVersion {

        public String name;
        public int protocol;

        public ServerVersion(String name, int protocol) {
            this.name = name;
            this.protocol = protocol;
        }

        public String getName() {
            return name;
        }

        public int getProtocol() {
            return protocol;
        }

        /**
         * Implements the raw JsonDeserializer and JsonSerializer types, so Gson's methods take and
         * return Object. serialize and deserialize only cast and delegate to the typed methods
         * below.
         */
        public static class ServerVersionSerializer
                implements JsonDeserializer, JsonSerializer {

            public ServerVersionSerializer() {

            }

            public ServerVersion parseVersion(com.google.gson.JsonElement element,
                    java.lang.reflect.Type type, com.google.gson.JsonDeserializationContext context) {
                // Reads the element as an object through JsonUtils, then takes its name string and
                // protocol int.
                JsonObject object = JsonUtils.getJsonObject(element, "version");
                return new ServerVersion(JsonUtils.getString(object, "name"), JsonUtils.getInt(object, "protocol"));
            }

            public JsonElement serializeVersion(ServerVersion version, java.lang.reflect.Type type,
                    com.google.gson.JsonSerializationContext context) {
                JsonObject object = new JsonObject();
                object.addProperty("name", version.getName());
                // The protocol is boxed because addProperty takes a Number.
                object.addProperty("protocol", Integer.valueOf(version.getProtocol()));
                return object;
            }

            @Override
            public JsonElement serialize(Object p_serialize_1_, Type p_serialize_2_,
                    JsonSerializationContext p_serialize_3_) {
                // The cast throws ClassCastException if this serializer is handed anything other
                // than a ServerVersion.
                return serializeVersion((ServerVersion) p_serialize_1_, p_serialize_2_, p_serialize_3_);
            }

            @Override
            public Object deserialize(JsonElement p_deserialize_1_, Type p_deserialize_2_,
                    JsonDeserializationContext p_deserialize_3_) throws JsonParseException {
                return parseVersion(p_deserialize_1_, p_deserialize_2_, p_deserialize_3_);
            }
        }
    }

    /**
     * max and online come from the constructor. sample is set separately and stays null unless a
     * non-empty list is parsed or set.
     */
    public static class ServerPlayers {

        public int max;
        public int online;
        public GameProfile[] sample;

        public ServerPlayers(int max, int online) {
            this.max = max;
            this.online = online;
        }

        public int getMax() {
            return max;
        }

        public int getOnline() {
            return online;
        }

        public GameProfile[] getSample() {
            return sample;
        }

        public void setSample(GameProfile[] sample) {
            this.sample = sample;
        }

        /**
         * Same raw-type pattern as the version serializer: the Object-typed Gson methods cast and
         * delegate to parsePlayers and serializePlayers.
         */
        public static class ServerPlayersSerializer
                implements JsonDeserializer, JsonSerializer {

            public ServerPlayersSerializer() {

            }

            public ServerPlayers parsePlayers(com.google.gson.JsonElement element, java.lang.reflect.Type type,
                    com.google.gson.JsonDeserializationContext context) {
                // max and online are read before the optional sample, so both are taken through
                // JsonUtils even when no sample exists.
                JsonObject object = JsonUtils.getJsonObject(element, "players");
                ServerPlayers players =
                        new ServerPlayers(JsonUtils.getInt(object, "max"), JsonUtils.getInt(object, "online"));
                // The sample is optional, and an empty array counts as missing. For example,
                // {"max":20,"online":0,"sample":[]} yields a null sample.
                if (JsonUtils.hasField(object, "sample")) {
                    JsonArray sampleArray = JsonUtils.getJsonArray(object, "sample");
                    if (sampleArray.size() > 0) {
                        GameProfile[] profiles = new GameProfile[sampleArray.size()];
                        for (int i = 0; i < profiles.length; i++) {
                            // Each entry is read as an object holding id and name, with a label
                            // such as player[2] for the third entry passed to JsonUtils.
                            JsonObject playerObject = JsonUtils.getJsonObject(sampleArray.get(i), "player[" + i + "]");
                            String id = JsonUtils.getString(playerObject, "id");
                            // UUID.fromString throws IllegalArgumentException for text that is not
                            // a UUID, and that ends the whole parse.
                            profiles[i] = new GameProfile(UUID.fromString(id), JsonUtils.getString(playerObject, "name"));
                        }
                        players.setSample(profiles);
                    }
                }
                return players;
            }

            public JsonElement serializePlayers(ServerPlayers players, java.lang.reflect.Type type,
                    com.google.gson.JsonSerializationContext context) {
                JsonObject object = new JsonObject();
                object.addProperty("max", Integer.valueOf(players.getMax()));
                object.addProperty("online", Integer.valueOf(players.getOnline()));
                // The sample is written only when it is present and non-empty, matching
                // parsePlayers, so an empty array comes back as null after a round trip.
                if (players.getSample() != null && players.getSample().length > 0) {
                    JsonArray array = new JsonArray();
                    for (int i = 0; i < players.getSample().length; i++) {
                        JsonObject playerObject = new JsonObject();
                        UUID id = players.getSample()[i].getId();
                        // A null id is written as an empty string.
                        playerObject.addProperty("id", id == null ? "" : id.toString());
                        playerObject.addProperty("name", players.getSample()[i].getName());
                        array.add(playerObject);
                    }
                    object.add("sample", array);
                }
                return object;
            }

            @Override
            public JsonElement serialize(Object p_serialize_1_, Type p_serialize_2_,
                    JsonSerializationContext p_serialize_3_) {
                return serializePlayers((ServerPlayers) p_serialize_1_, p_serialize_2_, p_serialize_3_);
            }

            @Override
            public Object deserialize(JsonElement p_deserialize_1_, Type p_deserialize_2_,
                    JsonDeserializationContext p_deserialize_3_) throws JsonParseException {
                return parsePlayers(p_deserialize_1_, p_deserialize_2_, p_deserialize_3_);
            }
        }
    }

    /**
     * Top-level serializer for the whole status. It converts only the favicon itself and leaves
     * the three nested members to the Gson context.
     */
    public static class ServerStatusSerializer
            implements JsonDeserializer, JsonSerializer {

        public ServerStatusSerializer() {

        }

        public ServerStatus parseStatus(com.google.gson.JsonElement element, java.lang.reflect.Type type,
                com.google.gson.JsonDeserializationContext context) {
            // The element must read as an object through JsonUtils; every member after that is
            // checked with has before use.
            JsonObject object = JsonUtils.getJsonObject(element, "status");
            ServerStatus status = new ServerStatus();
            if (object.has("description")) {
                // Nested values go through context.deserialize, so their conversion depends on the
                // adapters Gson has for ChatComponent, ServerPlayers and ServerVersion.
                status.setDescription(
                        (ChatComponent) context.deserialize(object.get("description"), ChatComponent.class));
            }
            if (object.has("players")) {
                status.setPlayers(
                        (ServerPlayers) context.deserialize(object.get("players"), ServerPlayers.class));
            }
            if (object.has("version")) {
                status.setVersion(
                        (ServerVersion) context.deserialize(object.get("version"), ServerVersion.class));
            }
            if (object.has("favicon")) {
                status.setFavicon(JsonUtils.getString(object, "favicon"));
            }

            // Runs after every field is filled, passing both the built status and the raw JSON to
            // the ScreenRenderManager singleton before the status is returned.
            ScreenRenderManager renderManager = ScreenRenderManager.getInstance();
            renderManager.applyStatus(status, object);

            return status;
        }

        public JsonElement serializeStatus(ServerStatus status, java.lang.reflect.Type type,
                com.google.gson.JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            // Members are added only for non-null fields, mirroring the has checks in parseStatus.
            if (status.getDescription() != null) {
                object.add("description", context.serialize(status.getDescription()));
            }
            if (status.getPlayers() != null) {
                object.add("players", context.serialize(status.getPlayers()));
            }
            if (status.getVersion() != null) {
                object.add("version", context.serialize(status.getVersion()));
            }
            if (status.getFavicon() != null) {
                object.addProperty("favicon", status.getFavicon());
            }
            // The assembled object goes through JsonHelper.cleanup before it is returned.
            JsonHelper.cleanup(object);
            return object;
        }

        @Override
        public JsonElement serialize(Object p_serialize_1_, Type p_serialize_2_,
                JsonSerializationContext p_serialize_3_) {
            // The cast throws ClassCastException if Gson passes anything other than a
            // ServerStatus.
            return serializeStatus((ServerStatus) p_serialize_1_, p_serialize_2_, p_serialize_3_);
        }

        @Override
        public Object deserialize(JsonElement p_deserialize_1_, Type p_deserialize_2_,
                JsonDeserializationContext p_deserialize_3_) throws JsonParseException {
            return parseStatus(p_deserialize_1_, p_deserialize_2_, p_deserialize_3_);
        }
    }
}
