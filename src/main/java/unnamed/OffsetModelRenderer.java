/*
 * Listener that draws a placed model in its instance's frame. It translates to the instance
 * position, rotates about Y, then X, then Z, translates by the model's offset and scales by the
 * model's size times the instance scale. onPlaced calls the model's onPlace and onPreview calls
 * its onBreak inside that frame; onRemoved draws debug bounds and the tile outline.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class OffsetModelRenderer implements ModelPlaceListener {
    @Override
    public void onPlaced(ModelInstance modelInstance) {
        PlaceableModel model = modelInstance.getPlaceableModel();

        Vector3f offset = modelInstance.getPosition();
        Vector3f rotation = modelInstance.getRotation();
        Vector3f scale = modelInstance.getScale();

        Vector3f modelOffset = model.getOffset();
        Vector3f extraScale = model.getSize();

        GL.glPushMatrix();
        GL.glTranslatef(offset.x, offset.y, offset.z);

            // GL applies the last call to vertices first, so the model offset is taken in the
            // rotated frame: offset (0, 0, 1) with rotation.y 90 ends up along +X.
            GL.glRotatef(rotation.y, 0, 1, 0);
            GL.glRotatef(rotation.x, 1, 0, 0);
            GL.glRotatef(rotation.z, 0, 0, 1);
            GL.glTranslatef(modelOffset.x, modelOffset.y, modelOffset.z);
            // Example: size (1, 1, 1) and instance scale (2, 2, 2) give glScalef(2, 2, 2).
            GL.glScalef(extraScale.x * scale.x, extraScale.y * scale.y, extraScale.z * scale.z);

            model.onPlace(modelInstance);

        GL.glPopMatrix();
    }

    @Override
    public void onRemoved(ModelInstance modelInstance) {
        PlaceableModel model = modelInstance.getPlaceableModel();

        Vector3f offset = modelInstance.getPosition();
        Vector3f rotation = modelInstance.getRotation();
        Vector3f scale = modelInstance.getScale();

        Vector3f modelOffset = model.getOffset();

        GL.glPushMatrix();
        GL.glTranslatef(offset.x, offset.y, offset.z);

            GL.glPushMatrix();
                GL.glRotatef(rotation.y, 0, 1, 0);
                GL.glRotatef(rotation.x, 1, 0, 0);
                GL.glRotatef(rotation.z, 0, 0, 1);
                GL.glTranslatef(modelOffset.x, modelOffset.y, modelOffset.z);
                // Bounds use the instance scale only; the model's size is left out here.
                GL.glScalef(scale.x, scale.y, scale.z);
                ModelRenderer2.drawBounds(model);
            GL.glPopMatrix();

        GL.glPopMatrix();

        // Called after both pops, so the outline is drawn in the caller's frame, not the
        // instance's.
        ModelRenderer2.drawOutline(modelInstance);
    }

    @Override
    public void onPreview(ModelInstance modelInstance) {
        PlaceableModel model = modelInstance.getPlaceableModel();

        Vector3f offset = modelInstance.getPosition();
        Vector3f rotation = modelInstance.getRotation();
        Vector3f scale = modelInstance.getScale();

        Vector3f modelOffset = model.getOffset();
        Vector3f extraScale = model.getSize();

        GL.glPushMatrix();
        GL.glTranslatef(offset.x, offset.y, offset.z);

            GL.glRotatef(rotation.y, 0, 1, 0);
            GL.glRotatef(rotation.x, 1, 0, 0);
            GL.glRotatef(rotation.z, 0, 0, 1);
            GL.glTranslatef(modelOffset.x, modelOffset.y, modelOffset.z);
            GL.glScalef(extraScale.x * scale.x, extraScale.y * scale.y, extraScale.z * scale.z);

            model.onBreak(modelInstance);

        GL.glPopMatrix();
    }
}
