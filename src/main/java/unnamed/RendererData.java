package unnamed;

/**
 * The player's render settings, kept in its data.
 */
public class RendererData extends PlayerDataStore implements RenderData {

    public RendererData(PlayerData2 owner) {
        // Every RendererData uses the fixed name "PlayerRenderer" in its owner's data.
        super(owner, "PlayerRenderer");
    }
}
