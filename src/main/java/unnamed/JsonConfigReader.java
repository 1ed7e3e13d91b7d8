/*
 * Parses a JSON config whose top level holds a "config" array, and flattens its entries into one
 * ConfigValues map in the layout JsonConfigWriter produces. Each array element is one of three
 * things: a plain object holding a key, an object whose value is an array of single-key objects,
 * or an array that pairs such an object with a comment object. When a key appears again, the later
 * entry overwrites the earlier one. The values exist only after reset has run.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConfigReader implements Handler {
    private final JSONObject root;
    private ConfigValues values;

    public JsonConfigReader(String content) {
        this.root = new JSONObject(content);
    }

    @Override
    public void reset() {
        // A fresh ConfigValues is made on each reset, so calling reset again rebuilds the values
        // from the same parsed root instead of adding to them.
        this.values = new ConfigValues();
        readConfigArray(root.getJSONArray("config"));
    }

    private void readConfigArray(JSONArray root) {
        for(int i = 0; i < root.length(); i++) {
           // An element that is itself an array is a commented entry. Only its first object is
           // read, so the comment object that follows it never reaches the values.
           if(root.optJSONArray(i) != null) {
               JSONArray lowerRoot = firstArrayOf(root.getJSONArray(i));
               if(lowerRoot != null) {
                   // Reading stops at the first element that is not an object. Inner keys land in
                   // the top-level map, not under the outer key: {"limits":[{"a":1},{"b":2}]}
                   // yields a=1 and b=2.
                   for(int a = 0; a < lowerRoot.length() && lowerRoot.optJSONObject(a) != null; a++) {
                       values.getValues().putAll(lowerRoot.optJSONObject(a).toMap());
                   }
               } else {
                   values.getValues().putAll(root.getJSONArray(i).getJSONObject(0).toMap());
               }
           } else {
               // A plain object is wrapped in a one-element array so that firstArrayOf can inspect
               // it the same way as a commented entry.
               JSONArray lowerRoot = firstArrayOf(new JSONArray().put(root.getJSONObject(i)));
               if(lowerRoot != null) {
                   for(int a = 0; a < lowerRoot.length() && lowerRoot.optJSONObject(a) != null; a++) {
                       values.getValues().putAll(lowerRoot.optJSONObject(a).toMap());
                   }
               } else {
                   Map<String, Object> map = collectMap(root.getJSONObject(i));
                   if(map != null) {
                       values.getValues().putAll(map);
                   } else {
                       values.getValues().putAll(root.getJSONObject(i).toMap());
                   }
               }
           }
        }
    }

    private JSONArray firstArrayOf(JSONArray root1) {
        // Only the first object of root1 is examined, and the first of its entries whose value is
        // an array is returned.
        for(Object name : root1.getJSONObject(0).names()) {
            if(root1.getJSONObject(0).optJSONArray((String) name) != null) {
                return root1.getJSONObject(0).optJSONArray((String) name);
            }
        }
        return null;
    }

    /**
     * Gathers the keys of every object inside every array-valued entry into one map, and returns
     * null when the object has no array-valued entry.
     */
    private Map<String, Object> collectMap(JSONObject object) {
        Map<String, Object> map = null;
        for(int i = 0; i < object.names().length(); i++) {
            if(object.optJSONArray(object.names().getString(i)) != null) {
                for(int a = 0; a < object.getJSONArray(object.names().getString(i)).length(); a++) {
                    for(Object j : object.getJSONArray(object.names().getString(i)).getJSONObject(a).names()) {
                        if(map == null) {
                            map = new HashMap<>();
                        }
                        map.put((String) j, object.getJSONArray(object.names().getString(i)).getJSONObject(a).get((String) j));
                    }
                }
            }
        }
        return map;
    }

    public ConfigValues getValues() {
        return values;
    }

    /**
     * Returns the same ConfigValues as getValues, which is null until reset has run.
     */
    @Override
    public Object create() {
        return getValues();
    }
}
