/*
 * Callback that receives the submitted text.
 */
package unnamed;

public interface TextSubmitListener {
    void onSubmit(String text);
}
