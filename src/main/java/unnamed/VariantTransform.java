/*
 * Converts the variant's rotation angles from whole degrees to radians once, in the constructor.
 * toMatrix builds a fresh matrix that moves the block centre to the origin, applies the two
 * rotations and moves the centre back, so rotations pivot on (0.5, 0.5, 0.5).
 */
package unnamed;

import com.google.common.annotations.Beta;

import org.joml.Matrix4f;

/**
 * Holds a model location together with its rotation and uvlock options.
 */
@Beta
public class VariantTransform {
    private final ResourceLocation model;
    private final float xRotation;
    private final float yRotation;
    private final boolean uvLock;

    public VariantTransform(ResourceLocation model, int xRotation, int yRotation, boolean uvLock) {
        this.model = model;
        this.xRotation = (float)Math.toRadians(xRotation);
        this.yRotation = (float)Math.toRadians(yRotation);
        this.uvLock = uvLock;
    }

    /**
     * Returns a new matrix on each call, which bake applies after each element's own rotation;
     * angles of 0 and 0 give a matrix that maps every point to itself.
     */
    public Matrix4f toMatrix() {
        return new Matrix4f().
                translation(-0.5F, -0.5F, -0.5F).
                rotateLocalY(xRotation).
                rotateLocalX(yRotation).
                translateLocal(0.5F, 0.5F, 0.5F);
    }

    public ResourceLocation getModel() {
        return model;
    }
}
