/*
 * Callback that receives a submitted string of text.
 */
package unnamed;

public interface TextSubmitListener2 {
	void onTextSubmitted(final String p0);
}
