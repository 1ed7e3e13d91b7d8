/*
 * Callback contract for screens with open, close and dialog events plus a progress value.
 */
package unnamed;

public interface AnimatedScreen {
    void onOpen();

    void onClose();

    float getProgress();

    void onEvent(ConfirmDialog dialog);
}
