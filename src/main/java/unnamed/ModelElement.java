/*
 * Holds one box of a block model: two corner positions, a list of faces, a shading flag and an
 * optional rotation. Each Face keeps its texture, UV rectangle, facing, cull direction, tint index
 * and UV rotation exactly as given. Rotation converts an axis, an angle and an origin into a
 * matrix that turns points about that origin. Instances are created only inside the package and
 * read through getters.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * <p>A model element that has a starting position, an end position,
 * zero or more faces, presence of shading, and an optional rotation.
 */
public class ModelElement {

    private final Vector3f from;
    private final Vector3f to;
    @Nullable
    private final Rotation rotation;
    private final boolean shaded;
    private final List<Face> faces;

    /**
     * The vectors and the list are stored by reference as passed, so later changes made by the
     * caller show through the getters.
     */
    ModelElement(Vector3f from, Vector3f to, @Nullable Rotation rotation, boolean shaded, List<Face> faces) {
        this.from = from;
        this.to = to;
        this.rotation = rotation;
        this.shaded = shaded;
        this.faces = faces;
    }

    static class Face {
        private final Direction cullFace;
        private final Vector4f uv;
        private final String texture;
        private final Direction facing;
        private final int tintIndex;
        private final int uvRotation;

        Face(Direction cullFace, Vector4f uv, String texture, Direction facing, int tintIndex, int uvRotation) {
            this.cullFace = cullFace;
            this.uv = uv;
            this.texture = texture;
            this.facing = facing;
            this.tintIndex = tintIndex;
            this.uvRotation = uvRotation;
        }

        public Direction getCullFace() {
            return cullFace;
        }

        public Vector4f getUv() {
            return uv;
        }

        public String getTexture() {
            return texture;
        }

        public Direction getFacing() {
            return facing;
        }

        public int getTintIndex() {
            return tintIndex;
        }

        public int getUvRotation() {
            return uvRotation;
        }
    }
    static class Rotation {
        /**
         * A zero angle about X at the origin, so its toMatrix result is the identity.
         */
        static final Rotation IDENTITY = new Rotation(new Vector3f(0, 0, 0), Axis2.X, 0f, false);
        private final Vector3f origin;
        private final Axis2 axis;
        private final float angleRadians;
        private final boolean rescale;

        Rotation(Vector3f origin, Axis2 axis, float angleDegrees, boolean rescale) {
            this.origin = origin;
            this.axis = axis;
            // Stored in radians; 90 degrees becomes about 1.5708.
            this.angleRadians = (float) Math.toRadians(angleDegrees);
            this.rescale = rescale;
        }
        /**
         * Builds T(origin) × R × T(-origin): a point is shifted so the origin sits at zero,
         * rotated about the chosen axis, then shifted back. With origin (8,8,8) and any angle
         * about Y, the point (8,8,8) stays where it is.
         */
        Matrix4f toMatrix() {
            Matrix4f matrix4f = new Matrix4f().translation(-origin.x, -origin.y, -origin.z);
            switch (axis) {
                case X:
                    matrix4f.rotateLocalX(angleRadians);
                    break;
                case Y:
                    matrix4f.rotateLocalY(angleRadians);
                    break;
                case Z:
                    matrix4f.rotateLocalZ(angleRadians);
                    break;
            }
            return matrix4f.translateLocal(origin.x, origin.y, origin.z);
        }
    }

    public Vector3f getFrom() {
        return from;
    }

    public Vector3f getTo() {
        return to;
    }

    @Nullable
    public Rotation getRotation() {
        return rotation;
    }

    public List<Face> getFaces() {
        return faces;
    }
}
