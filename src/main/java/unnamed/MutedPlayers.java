/*
 * Stores the muted player names as one JSON array under a single config key and matches them
 * without regard to case. The constructor creates the file if needed and loads it; load then makes
 * sure the key exists, which also saves it. setMuted edits the stored array in place and saves.
 * getMutedPlayers returns a new list of the names as strings.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class MutedPlayers extends JsonConfig {

    public static final SettingKey mutedPlayers = new SettingKey("muted-players", new JsonArray());
    /**
     * The group handler is fetched once, when the class loads.
     */
    private static final ClanManager group = (ClanManager) ClientManagers.GROUP.getHandler();

    public MutedPlayers(File file) {
        super(file);
        if (!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            this.load();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isMuted(String name) {
        // Matching ignores case, so a lookup for "Abc" finds a stored "abc".
        for (JsonElement e : this.get(mutedPlayers).getAsJsonArray())
            if (e.getAsString().equalsIgnoreCase(name)) return true;

        // group check.
            if (!GameClient.getInstance().gameSettings.muteClanMembers && group.isClanMemberName(name)) return false;

        return false;
    }

    public void setMuted(String name, boolean mute) {
        JsonArray array = this.get(mutedPlayers).getAsJsonArray();
        // Names are stored lower-cased. Every stored case variant is removed first, so muting
        // twice leaves one entry and unmuting removes them all.
        String n = name.toLowerCase();
        for (Iterator<JsonElement> iterator = array.iterator(); iterator.hasNext(); ) {
            JsonElement element = iterator.next();
            if (element.getAsString().equalsIgnoreCase(n)) iterator.remove();
        }

        if (mute) array.add(new JsonPrimitive(n));

        try {
            this.save();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void load() throws IOException {
        super.load();
        // After super.load the key is in the map, so the array that get returns is the stored one,
        // and setMuted's in-place edits reach the saved file.
        this.ensureDefault(mutedPlayers);
    }
    public List<String> getMutedPlayers() {
        // A new list, so callers that change it leave the stored array untouched.
        List list = Lists.newArrayList();
        for (JsonElement e : this.get(mutedPlayers).getAsJsonArray()) {
            list.add(e.getAsString());
        }
        return list;
    }
}
