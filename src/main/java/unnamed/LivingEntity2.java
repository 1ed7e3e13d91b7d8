package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;

/**
 * A player as the client sees and draws it: its skin and cape textures, and the shared table of
 * textures registered by name.
 */
public abstract class LivingEntity2 extends PlayerEntity2 {
    public static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("textures/entity/steve.png");
    private static final Map<String, ResourceLocation> TEXTURES = new HashMap<>();

    public ResourceLocation skinTexture;
    public ResourceLocation capeTexture;
    public boolean ears;

    public LivingEntity2(World world, GameProfile profile) {
        super(world, profile);
        // A texture registered under the player's name wins; otherwise the default skin is used.
        this.skinTexture = lookup(profile.getName());
        if (this.skinTexture == null) {
            this.skinTexture = DEFAULT_SKIN;
        }
    }

    /** The texture registered under the name, or null when there is none. */
    public static ResourceLocation lookup(String name) {
        return TEXTURES.get(name);
    }

    public static void register(ResourceLocation location, String name) {
        // Registering a name again replaces its texture; players constructed earlier keep the old
        // one.
        TEXTURES.put(name, location);
    }

    public ResourceLocation getSkinTexture() {
        return this.skinTexture;
    }

    public void setSkinTexture(ResourceLocation texture) {
        // A null texture resets the skin to the default.
        this.skinTexture = texture == null ? DEFAULT_SKIN : texture;
    }

    public boolean hasCape() {
        // A cape shows only while a texture is set; setCapeTexture(null) removes it.
        return this.capeTexture != null;
    }

    public ResourceLocation getCapeTexture() {
        return this.capeTexture;
    }

    public void setCapeTexture(ResourceLocation texture) {
        this.capeTexture = texture;
    }

    public boolean hasEars() {
        return this.ears;
    }

    /** A sleeping player is drawn laid along the bed only while alive. */
    public boolean shouldOffsetSleep() {
        return this.isAlive();
    }
}
