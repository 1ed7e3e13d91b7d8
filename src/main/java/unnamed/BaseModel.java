/*
 * Base for placeable models that turns each lifecycle or display hook into a draw. onPlace calls
 * renderModel with the instance and onBreak calls renderBody. The select, update, reset and
 * dispose hooks scale by this.scale times the holder's scale, turn by rotation.y about the Y axis
 * and call renderModel(null). Deselect and preview use a quarter of that scale and no turn.
 * getBox, isSolid and getModelName delegate to the ModelHolder.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjgl.util.vector.Vector3f;

public abstract class BaseModel implements PlaceableModel {
    public static final GameClient GAME = GameClient.getInstance();

    private static final Vector3f ZERO = new Vector3f(0, 0, 0);
    private static final Vector3f ONE = new Vector3f(1, 1, 1);

    public final ModelHolder model;
    /**
     * All four vectors point at the shared static ZERO or ONE objects, so every BaseModel reports
     * zero offset and unit size. Writing a component through any one of them changes it for every
     * model.
     */
    public final Vector3f translation = ZERO;
    public final Vector3f bounds = ONE;
    public final Vector3f scale = ONE;
    public final Vector3f rotation = ZERO;
    public final ConnectorBlock.Variant renderType;
    /**
     * Starts false, so isValid reports false until something sets it.
     */
    public boolean visible;

    public BaseModel(ConnectorBlock.Variant renderType, ModelHolder model) {
        this.renderType = renderType;
        this.model = model;
    }

    /**
     * renderModel must accept null, since the select, update, reset and dispose hooks pass no
     * instance.
     */
    public abstract void renderBody(ModelInstance modelInstance);
    public abstract void renderModel(ModelInstance modelInstance);

    @Override
    public void onPlace(ModelInstance modelInstance) {
        //Render model
        renderModel(modelInstance);
    }

    @Override
    public void onBreak(ModelInstance modelInstance) {
        //Render body
        renderBody(modelInstance);
    }

    @Override
    public void render(RenderList renderList) {
        //Render model
        model.drawAll(renderList);
    }

    @Override
    public void onSelect() {
        float scale = this.model.getScale();
        GL.glScalef(this.scale.x * scale, this.scale.y * scale, this.scale.z * scale);
        GL.glRotatef(rotation.y, 0, 1, 0);
        renderModel(null);
    }

    @Override
    public void onDeselect() {
        // Example: holder scale 2 with unit this.scale gives glScalef(0.5, 0.5, 0.5), against 2 in
        // onSelect.
        float scale = 0.25f * this.model.getScale();
        GL.glScalef(this.scale.x * scale, this.scale.y * scale, this.scale.z * scale);
        renderModel(null);
    }

    @Override
    public void onRenderPreview() {
        float scale = 0.25f * this.model.getScale();
        GL.glScalef(this.scale.x * scale, this.scale.y * scale, this.scale.z * scale);
        renderModel(null);
    }

    @Override
    public void onUpdate() {
        float scale = this.model.getScale();
        GL.glScalef(this.scale.x * scale, this.scale.y * scale, this.scale.z * scale);
        GL.glRotatef(rotation.y, 0, 1, 0);
        renderModel(null);
    }

    @Override
    public void onReset() {
        float scale = this.model.getScale();
        GL.glScalef(this.scale.x * scale, this.scale.y * scale, this.scale.z * scale);
        GL.glRotatef(rotation.y, 0, 1, 0);
        renderModel(null);
    }

    @Override
    public void onDispose() {
        float scale = this.model.getScale();
        GL.glScalef(this.scale.x * scale, this.scale.y * scale, this.scale.z * scale);
        GL.glRotatef(rotation.y, 0, 1, 0);
        renderModel(null);
    }

    @Override
    public BoundingBox getBox(Vector3f position, Vector3f rotation) {
        return model.raycast(position, rotation);
    }

    @Override
    public BoundingBox getBoxAt(ModelInstance modelInstance) {
        // A cached box wins; otherwise the instance's own placeable model computes the box, with
        // the instance's rotation and scale as arguments.
        BoundingBox v = modelInstance.getCachedBox();
        if(v == null) {
            return modelInstance.getPlaceableModel().getBox(modelInstance.getRotation(), modelInstance.getScale());
        } else {
            return v;
        }
    }

    @Override
    public boolean isSolid() {
        return model.isSolid();
    }

    @Override
    public String getModelName() {
        return model.getName();
    }

    @Override
    public ModelHolder getModel() {
        return model;
    }

    @Override
    public ConnectorBlock.Variant getType() {
        return this.renderType;
    }

    @Override
    public Vector3f getSize() {
        return bounds;
    }

    @Override
    public Vector3f getOffset() {
        return translation;
    }

    @Override
    public boolean isValid() {
        return visible;
    }
}
