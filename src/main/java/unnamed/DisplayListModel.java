/*
 * Model part that compiles its boxes into one GL display list on the first visible render and
 * replays that list on every later render, inside a pushed matrix translated by x, y, z and, when
 * a ModelScale is set, scaled by it. The compiled flag and displayList come from ModelPart. Once
 * compiled is true the list is never rebuilt, so boxes added afterwards, or a different scale
 * argument, have no effect.
 */
package unnamed;

public class DisplayListModel
extends ModelPart {

    public ModelScale scale;
    public float x, y, z;

    public DisplayListModel(MobModel model) {
        super(model);
    }

    public DisplayListModel(MobModel model, int offsetX, int offsetY) {
        this(model);
        setTextureOffset(offsetX, offsetY);
    }
    
    public void setTransform(ModelScale scale, float ox, float oy, float oz) {
        this.scale = scale;
        x = ox;
        y = oy;
        z = oz;
    }

    /**
     * Writes the three values into the target's rotation angles, not into any offset.
     */
    public void copyOffsetTo(ModelPart model, float x, float y, float z) {
        model.rotateAngleX = x;
        model.rotateAngleY = y;
        model.rotateAngleZ = z;
    }

    @Override
    public void render(float scale) {
        if (showModel && !isHidden) {
            if (!compiled) {
                compileDisplayList(scale);
            }
            GL.glPushMatrix();
            GL.glTranslatef(x, y, z);

            if (this.scale != null) {
                GL.glTranslatef(0.0f, 0.0f, 0.0f);
            }
            postRender(scale);
            if (this.scale != null) {
                // Scaling comes after postRender, so it only affects the list's geometry and not
                // the part's own placement.
                GL.glScalef(this.scale.scaleX, this.scale.scaleY, this.scale.scaleZ);
            }
            GL.glCallList(displayList);
            GL.glPopMatrix();
        }
    }

    public void compileDisplayList(float scale) {
        displayList = DisplayLists.genLists(1);

        Tessellators.init();
        BufferBuilder buffer = Tessellators.getBuffer();

        for (ModelBox box : cubeList) {
            box.render(buffer, scale);
        }
        DisplayLists.newList(displayList, Tessellators.compileMode(VertexFormats.ENTITY));

        compiled = true;
    }
}
