/*
 * Immutable triple of a Counter type, a key and a display name, which getName returns. All three
 * are set only in the constructor.
 */
package unnamed;

public class TypedName {

	private final Counter type;
	private final String key;
	private final String displayName;

	public TypedName(Counter type, String key, String name) {
		this.type = type;
		this.key = key;
		this.displayName = name;
	}

	public Counter getType() {
		return type;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return displayName;
	}

}
