/*
 * Listener like the offset one but without the model's offset. Each draw hook translates to the
 * instance position, rotates about Y, X, then Z and scales by the model's size times the instance
 * scale before calling onPlace or onBreak. onRemoved draws the rotated bounds, then a hitbox and
 * the outline in less transformed frames.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class SimpleModelRenderer implements ModelPlaceListener {
    @Override
    public void onPlaced(ModelInstance modelInstance) {
        Vector3f offset = modelInstance.getPosition();
        Vector3f rotation = modelInstance.getRotation();
        Vector3f scale = modelInstance.getScale();

        GL.glPushMatrix();
        GL.glTranslatef(offset.x, offset.y, offset.z);
        PlaceableModel model = modelInstance.getPlaceableModel();
        Vector3f internalScale = model.getSize();
        GL.glRotatef(rotation.y, 0, 1, 0);
        GL.glRotatef(rotation.x, 1, 0, 0);
        GL.glRotatef(rotation.z, 0, 0, 1);
        GL.glScalef(internalScale.x * scale.x, internalScale.y * scale.y, internalScale.z * scale.z);
        model.onPlace(modelInstance);
        GL.glPopMatrix();
    }

    @Override
    public void onRemoved(ModelInstance modelInstance) {
        PlaceableModel model = modelInstance.getPlaceableModel();

        Vector3f offset = modelInstance.getPosition();
        Vector3f rotation = modelInstance.getRotation();
        Vector3f scale = modelInstance.getScale();

        GL.glPushMatrix();
        GL.glTranslatef(offset.x, offset.y, offset.z);

            GL.glPushMatrix();
                GL.glRotatef(rotation.y, 0, 1, 0);
                GL.glRotatef(rotation.x, 1, 0, 0);
                GL.glRotatef(rotation.z, 0, 0, 1);
                // Bounds use the instance scale only, not the model's size.
                GL.glScalef(scale.x, scale.y, scale.z);
                ModelRenderer2.drawBounds(model);
            GL.glPopMatrix();

            // Drawn after the inner pop, so only the position translation applies; the rotation
            // components go in as getBox's first argument and the instance scale as its second.
            ModelRenderer2.drawHitbox(model, rotation.x, rotation.y, rotation.z, scale);

        GL.glPopMatrix();

        ModelRenderer2.drawOutline(modelInstance);
    }

    @Override
    public void onPreview(ModelInstance modelInstance) {
        Vector3f offset = modelInstance.getPosition();
        Vector3f rotation = modelInstance.getRotation();
        Vector3f scale = modelInstance.getScale();

        GL.glPushMatrix();
        GL.glTranslatef(offset.x, offset.y, offset.z);
        PlaceableModel model = modelInstance.getPlaceableModel();
        Vector3f internalScale = model.getSize();
        GL.glRotatef(rotation.y, 0, 1, 0);
        GL.glRotatef(rotation.x, 1, 0, 0);
        GL.glRotatef(rotation.z, 0, 0, 1);
        GL.glScalef(internalScale.x * scale.x, internalScale.y * scale.y, internalScale.z * scale.z);
        // Calling onBreak here instead of onPlace is the only difference from onPlaced.
        model.onBreak(modelInstance);
        GL.glPopMatrix();
    }
}
