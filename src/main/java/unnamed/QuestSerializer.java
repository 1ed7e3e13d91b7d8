package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the quest log's alert flags ("category:title" to on or off) into an nbt list and back.
 */
public class QuestSerializer {

    /** One compound per quest: its "Quest" key and its "Alert" flag. */
    public static NBTTagList serialize(Map<String, Boolean> alerts) {
        NBTTagList list = new NBTTagList();
        // The list follows the map's iteration order, which a HashMap leaves unspecified. A null
        // flag fails when it is unboxed.
        for (Map.Entry<String, Boolean> entry : alerts.entrySet()) {
            DataComponent nbt = new DataComponent();
            nbt.setString("Quest", entry.getKey());
            nbt.setBoolean("Alert", entry.getValue());
            list.add(nbt);
        }
        return list;
    }

    public static HashMap<String, Boolean> deserialize(NBTTagList list) {
        HashMap<String, Boolean> alerts = new HashMap<>();
        for (int i = 0; i < list.size(); ++i) {
            DataComponent nbt = list.getCompound(i);
            // When a quest key appears twice, the later flag wins.
            alerts.put(nbt.getString("Quest"), nbt.getBoolean("Alert"));
        }
        return alerts;
    }
}
