/*
 * Turns an already translated string into its final text, as Achievement does for descriptions.
 */
package unnamed;

public interface TextFormatter {
	String translate(String text);
}
