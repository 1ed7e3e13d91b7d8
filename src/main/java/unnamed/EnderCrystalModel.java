package unnamed;

/**
 * An ender crystal: a bright core inside a glass shell, both turning and bobbing over an
 * optional base plate.
 */
public class EnderCrystalModel extends MobModel {
    private final ModelPart core;
    private final ModelPart shell;
    private final ModelPart base;

    public EnderCrystalModel(float inflate, boolean showBase) {
        this.shell = new ModelPart(this, "shell");
        this.shell.setTextureOffset(0, 0).addInflatedBox(-4.0F, -4.0F, -4.0F, 8, 8, 8, inflate);
        this.core = new ModelPart(this, "core");
        this.core.setTextureOffset(32, 0).addInflatedBox(-2.5F, -2.5F, -2.5F, 5, 5, 5, inflate);
        // Without a base, base stays null, and render skips it.
        if (showBase) {
            this.base = new ModelPart(this, "base");
            this.base.setTextureOffset(0, 16).addInflatedBox(-6.0F, 0.0F, -6.0F, 12, 4, 12, inflate);
        } else {
            this.base = null;
        }
    }

    /** The second value is the turn in degrees, the third how high the crystal bobs. */
    @Override
    public void render(Entity entity, float limbSwing, float spin, float bob, float netHeadYaw, float headPitch, float scale) {
        GL.glPushMatrix();
        if (this.base != null) {
            // The base is drawn before the translate and turns, so it stays still while the
            // crystal moves.
            this.base.render(scale);
        }
        // The crystal rises 0.75 above the origin plus the bob height.
        GL.glTranslatef(0.0F, -0.75F - bob, 0.0F);
        GL.glRotatef(spin, 0.0F, 1.0F, 0.0F);
        // Tipped onto an edge so it turns like a spinning die.
        GL.glRotatef(45.0F, 1.0F, 0.0F, 0.0F);
        this.shell.render(scale);
        // The core turns twice as fast, and about a second axis, on top of the shell's turn, so it
        // tumbles inside the shell.
        GL.glRotatef(spin * 2.0F, 0.0F, 0.0F, 1.0F);
        this.core.render(scale);
        // The pop restores the matrix from the push, so the caller's transform is left as it was.
        GL.glPopMatrix();
    }
}
