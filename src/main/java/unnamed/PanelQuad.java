package unnamed;

/**
 * A part placed by a {@link PanelRenderer}: it carries nothing beyond its type and location.
 */
public class PanelQuad extends Part {

    public PanelQuad(PartType<?> type, PanelLocation facing) {
        // The location is passed as facing; nothing is stored here.
        super(type, facing);
    }
}
