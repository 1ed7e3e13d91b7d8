package unnamed;

/**
 * Reads a person's data as the server sends it (the side protocol's {@link IncomingType#Person},
 * after the person's spawn): how it is shown, the quests it offers and its role. A key that the
 * data leaves out keeps the person's default.
 */
public final class PersonData {

    private PersonData() {
    }

    /** Puts the data into the person; its skin is resolved again from the new settings. */
    public static void read(EntityPerson person, DataComponent data) {
        // Changes go straight into the person's live data. Each key is checked on its own, so a
        // partial update leaves the other fields as they were.
        EntityPerson.NpcData npc = person.npcData;
        if (data.hasKey("Name")) {
            npc.name = data.getString("Name");
            // The profile name is set to match the shown name, so the two stay the same.
            person.profile.name = npc.name;
        }
        if (data.hasKey("SkinType")) {
            npc.skinType = data.getInteger("SkinType");
        }
        if (data.hasKey("Texture")) {
            npc.texturePath = data.getString("Texture");
        }
        if (data.hasKey("Url")) {
            npc.url = data.getString("Url");
        }
        if (data.hasKey("Scale")) {
            npc.scale = data.getFloat("Scale");
        }
        if (data.hasKey("Glow")) {
            npc.glowMode = data.getInteger("Glow");
        }
        if (data.hasKey("Visibility")) {
            npc.visibility = data.getInteger("Visibility");
        }
        if (data.hasKey("NameTag")) {
            npc.nameTagMode = data.getInteger("NameTag");
        }
        if (data.hasKey("QuestTypes")) {
            // Tag type 8 asks for a list of string tags.
            NBTTagList types = data.getTagList("QuestTypes", 8);
            // A list that is sent replaces the old one rather than adding to it, so an empty list
            // clears it.
            npc.questTypes.clear();
            for (int i = 0; i < types.tagCount(); i++) {
                npc.questTypes.add(types.getStringTagAt(i));
            }
        }
        if (data.hasKey("QuestIds")) {
            // The quest ids are replaced the same way as the quest types.
            person.questIds.clear();
            for (int id : data.getIntArray("QuestIds")) {
                person.questIds.add(id);
            }
        }
        if (data.hasKey("Role")) {
            // An unknown role name gives null, which clears any role the person had.
            person.role = role(data.getString("Role"), person);
        }
        // Cleared on every call, even when no look setting changed, so the skin is always resolved
        // again.
        person.skinLocation = null;
    }

    /** The role of the given name; null for a person without one the client knows. */
    public static NpcRole role(String name, EntityPerson person) {
        // Names must match exactly, case included. A null name throws, as a switch on a String
        // does. A new role object is made on every call.
        switch (name) {
            case "trader":
                return new GameSession(person);
            case "storage":
                return new StorageRole();
            case "post":
                return new PostRole();
            case "guide":
                return new TravelGuideRole();
            case "fastTravel":
                return new FastTravelRole();
            case "gunsmith":
                return new GunsmithRole();
            case "armorer":
                return new ArmorerRole();
            case "armorTrader":
                return new ArmorTraderRole();
            case "modTrader":
                return new ModTraderRole();
            case "clanTrader":
                return new EnsignRole();
            default:
                return null;
        }
    }
}
