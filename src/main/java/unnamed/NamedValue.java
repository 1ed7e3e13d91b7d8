/*
 * Immutable pair of a name and a float value, both set once in the constructor.
 */
package unnamed;

public class NamedValue {

	private final String	name;
	private final float		value;

	public NamedValue(String name, float value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return this.name;
	}

	public float getValue() {
		return this.value;
	}
}
