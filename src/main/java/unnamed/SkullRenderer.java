package unnamed;

import com.mojang.authlib.GameProfile;
import org.lwjgl.opengl.GL11;

/**
 * Draws skulls: placed ones of a skull tile and those worn on a head. The kind picks the texture
 * (0 skeleton, 1 wither skeleton, 2 zombie, 3 player, 4 creeper); a player head shows the skin
 * registered for the profile's name.
 */
public class SkullRenderer extends TileEntityRendererBase {
    public static final SkullRenderer INSTANCE = new SkullRenderer();
    /**
     * Both names hold the same object.
     */
    public static final SkullRenderer instance = INSTANCE;

    /** The skins of the kinds, as the mob renderers use them; the creeper's is its own. */
    private static final ResourceLocation[] TEXTURES = {
        SkeletonRenderer.skeletonTexture,
        SkeletonRenderer.witherSkeletonTexture,
        ZombieRenderer.ZOMBIE_TEXTURE,
        LivingEntity2.DEFAULT_SKIN,
        new ResourceLocation("textures/entity/creeper/creeper.png")
    };

    private ModelHead mobHead;
    private ModelHead playerHead;

    @Override
    public void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks) {
        SkullTileEntity skull = (SkullTileEntity) tile;
        // Facing is the low 3 bits of the metadata. Rotation counts sixteenths of a turn, so 4
        // becomes 90 degrees.
        this.renderSkull((float) x, (float) y, (float) z, skull.getBlockMetadata() & 7, skull.rotation * 360 / 16.0F, skull.getSkullType(), skull.getPlayerProfile());
    }

    /**
     * Draws a skull at the position: facing 1 stands it on the floor turned by rotation degrees;
     * 2 to 5 hang it on the north, south, west or east wall.
     */
    public void renderSkull(float x, float y, float z, int facing, float rotation, int skullType, GameProfile profile) {
        // A kind outside 0 to 4 is drawn as kind 0.
        int type = skullType >= 0 && skullType < TEXTURES.length ? skullType : 0;
        ModelHead model;
        ResourceLocation texture = TEXTURES[type];
        if (type == 3) {
            if (this.playerHead == null) {
                // Made on first use. The player head maps a 64x64 texture and the mob head a 64x32
                // one.
                this.playerHead = new ModelHead(0, 0, 64, 64);
            }
            model = this.playerHead;
            if (profile != null && profile.getName() != null) {
                // With no skin registered for the name, the default skin stays.
                ResourceLocation skin = LivingEntity2.lookup(profile.getName());
                if (skin != null) {
                    texture = skin;
                }
            }
        } else {
            if (this.mobHead == null) {
                this.mobHead = new ModelHead(0, 0, 64, 32);
            }
            model = this.mobHead;
        }
        TextureManager.bindUnit0(texture);
        GL.glPushMatrix();
        GL.glDisable(GL11.GL_CULL_FACE);
        // On the floor the skull stands in the middle of the block; on a wall (facing 2 to 5) it
        // hangs half way up the lower half, its back a quarter block from the wall it faces away
        // from, turned to face out.
        if (facing == 1) {
            GL.glTranslatef(x + 0.5F, y, z + 0.5F);
        } else {
            float away = 0.25F;
            float[][] offsets = {{0.5F, 1.0F - away}, {0.5F, away}, {1.0F - away, 0.5F}, {away, 0.5F}};
            float[] turns = {0.0F, 180.0F, 270.0F, 90.0F};
            // Any facing other than 1 to 5, such as 0, hangs like facing 5. For example, facing 2
            // puts the skull at x + 0.5, z + 0.75, unturned.
            int wall = facing >= 2 && facing <= 5 ? facing - 2 : 3;
            GL.glTranslatef(x + offsets[wall][0], y + 0.25F, z + offsets[wall][1]);
            // On a wall, the given rotation is replaced by the wall's turn.
            rotation = turns[wall];
        }
        // The model is drawn in sixteenths of a block.
        float scale = 0.0625F;
        // Normals are rescaled because the model matrix is scaled.
        GL.glEnable(GL.GL_RESCALE_NORMAL);
        GL.glScalef(-1.0F, -1.0F, 1.0F);
        GL.glEnable(GL11.GL_ALPHA_TEST);
        model.render(null, 0.0F, 0.0F, 0.0F, rotation, 0.0F, scale);
        GL.glDisable(GL.GL_RESCALE_NORMAL);
        GL.glEnable(GL11.GL_CULL_FACE);
        GL.glPopMatrix();
    }
}
