/*
 * Callback contract receiving a control's id and its text.
 */
package unnamed;

public interface TextFieldListener{
    public void onAction(int id, String text);
}
