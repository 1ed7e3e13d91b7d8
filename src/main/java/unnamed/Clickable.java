package unnamed;

import ru.cazmusw.GameClient;

/**
 * A component of a scripted screen (Screen2) that is drawn, can be clicked and can be saved back
 * to its element data.
 */
public interface Clickable {
    int getId();

    void render(GameClient game, int mouseX, int mouseY, int partialTicks, float f);

    /** The element data that rebuilds this component. */
    Element toElement();

    /** True when the click was taken by this component. */
    boolean mouseClicked(Screen2 screen, int mouseX, int mouseY, int mouseButton);
}
