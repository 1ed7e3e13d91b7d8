/*
 * Describes a HUD render event: a scale, an anchor Resolution, a pixel offset and an optional
 * element type. The base constructor leaves the type null. The copy constructor reuses another
 * instance's layout and sets a type, and every subclass is built through it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * An instance from the four-argument constructor has no element type until it is copied with one.
 */
@EventMarker
public class HudRenderer extends Component {
    public float scale;
    public Resolution anchor;
    public int offsetX;
    public int offsetY;

    public HudElementType elementType;

    public HudRenderer(float scale, Resolution anchor, int offsetX, int offsetY) {
        this.scale = scale;
        this.anchor = anchor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.elementType = null;
    }

    /**
     * The anchor is copied by reference, so both instances share one Resolution object.
     */
    public HudRenderer(HudRenderer hudRenderer, HudElementType elementType) {
        this.scale = hudRenderer.scale;
        this.anchor = hudRenderer.anchor;
        this.offsetX = hudRenderer.offsetX;
        this.offsetY = hudRenderer.offsetY;
        this.elementType = elementType;
    }

    public static class ScopedHud extends HudRenderer {
        public ScopedHud(HudRenderer hudRenderer, HudElementType elementType) {
            super(hudRenderer, elementType);
        }
    }

    /**
     * Overrides isCancelable to return false. ScopedHud and its subclasses keep the inherited
     * behaviour.
     */
    public static class HiddenHud extends HudRenderer {
        public HiddenHud(HudRenderer hudRenderer, HudElementType elementType) {
            super(hudRenderer, elementType);
        }

        @Override
        public boolean isCancelable() {
            return false;
        }
    }

    /**
     * Always tagged TEXT. Both line lists are stored as given, so the caller's later changes show
     * up here.
     */
    public static class HudText extends ScopedHud {
        public ArrayList<String> textLines;
        public ArrayList<String> extraLines;

        public HudText(HudRenderer hudRenderer, ArrayList<String> textLines, ArrayList<String> extraLines) {
            super(hudRenderer, HudElementType.TEXT);

            this.textLines = textLines;
            this.extraLines = extraLines;
        }
    }

    /**
     * Always tagged CHAT. chatX and chatY are kept apart from the inherited offsetX and offsetY.
     */
    public static class HudChat extends ScopedHud {
        public int chatX;
        public int chatY;

        public HudChat(HudRenderer hudRenderer, int chatX, int chatY) {
            super(hudRenderer, HudElementType.CHAT);

            this.chatX = chatX;
            this.chatY = chatY;
        }
    }

    /**
     * ALL is a value beside the individual elements. Nothing here treats it as covering the
     * others.
     */
    public static enum HudElementType {
        ALL,
        HELMET,
        PORTAL,
        CROSSHAIRS,
        BOSSHEALTH,
        ARMOR,
        HEALTH,
        FOOD,
        AIR,
        HOTBAR,
        EXPERIENCE,
        TEXT,
        HEALTHMOUNT,
        JUMPBAR,
        CHAT,
        PLAYER_LIST,
        DEBUG;
    }
}
