package unnamed;

/**
 * A scripted screen built from element data. Its panel's top left corner (guiLeft, guiTop) is
 * shared by all its components, which draw relative to it; a hovered component hands its
 * tooltip lines to the screen.
 */
public class Screen2 extends Screen {
    /**
     * These are static, so every Screen2 shares one panel origin, and laying out one moves it for
     * all.
     */
    public static int guiLeft;
    public static int guiTop;
    public String[] tooltipLines;

    /** A component was pressed: its press sound is played. */
    public void setPressSound(Widget component) {
        component.playPressSound();
    }
}
