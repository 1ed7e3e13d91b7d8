/*
 * Callback that receives either a vector of strings with a string-to-integer map, or a single
 * string.
 */
package unnamed;

import java.util.HashMap;
import java.util.Vector;

public interface StringListCallback {
	void handleList(final Vector<String> p0, final HashMap<String, Integer> p1);
	
	void handleString(final String p0);
}
