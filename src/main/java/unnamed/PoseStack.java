/*
 * Keeps a stack of poses, each pairing a 4x4 transform with a 3x3 normal matrix. Every transform
 * call changes only the top entry. push copies the top entry and pop discards it, so each push
 * needs a matching pop to return to the root. Rotations change both matrices, translate and
 * mulPose change only the 4x4 matrix, and scale gives the normal matrix a compensating scale.
 */
package unnamed;

import com.google.common.collect.Queues;

import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = Queues.newArrayDeque();

    public PoseStack() {
        this.stack.add(new Pose(new Matrix4f().identity(), new Matrix3f().identity()));
    }

    public PoseStack(Matrix4f matrix4f) {
        Matrix3f matrix3f = new Matrix3f();
        // The given matrix itself becomes the root pose, and its normal matrix is computed from it
        // with JOML's normal().
        this.stack.add(new Pose(matrix4f, matrix4f.normal(matrix3f)));
    }

    public Pose last() {
        return this.stack.getLast();
    }

    public void push() {
        Pose pose = this.stack.getLast();
        // Copying the matrices means changes made after push leave the entry below untouched until
        // pop brings it back.
        Matrix4f matrix4f = new Matrix4f(pose.pose);
        Matrix3f matrix3f = new Matrix3f(pose.normal);
        this.stack.addLast(new Pose(matrix4f, matrix3f));
    }

    public void pop() {
        // Popping the root empties the deque, and after that every getLast call throws
        // NoSuchElementException.
        this.stack.removeLast();
    }

    public boolean isRoot() {
        return this.stack.size() == 1;
    }

    public void translate(double x, double y, double z) {
        this.stack.getLast().pose.translate((float) x, (float) y, (float) z);
    }

    public void rotateX(float f) {
        Pose pose = this.stack.getLast();
        pose.pose.rotateX(f);
        pose.normal.rotateX(f);
    }

    public void rotateY(float f) {
        Pose pose = this.stack.getLast();
        pose.pose.rotateY(f);
        pose.normal.rotateY(f);
    }

    public void rotateZ(float f) {
        Pose pose = this.stack.getLast();
        pose.pose.rotateZ(f);
        pose.normal.rotateZ(f);
    }

    public void scale(float x, float y, float z) {
        Pose pose = this.stack.getLast();
        pose.pose.scale(x, y, z);
        // a uniform positive scale leaves the normal matrix unchanged
        if (x == y && y == z) {
            if (x > 0.0f) {
                return;
            }
            // The sign flip happens first and the code then falls through. For x = y = z = -2,
            // each inverse is -0.5, the cube root of -0.125 is -0.5, norm is -2, and the extra
            // scale works out to 1, so only the flip remains.
            pose.normal.scale(-1.0f);
        }
        // The normal matrix takes the inverse scales, multiplied by one over the cube root of
        // their product to keep the overall size near 1.
        float invX = 1.0f / x;
        float invY = 1.0f / y;
        float invZ = 1.0f / z;
        float norm = (float) (1.0 / Math.cbrt(invX * invY * invZ));
        pose.normal.scale(norm * invX, norm * invY, norm * invZ);
    }

    public void rotate(Quaternionf quaternionf) {
        Pose pose = this.stack.getLast();
        pose.pose.rotate(quaternionf);
        pose.normal.rotate(quaternionf);
    }

    public void rotateAround(Quaternionf quaternionf, float x, float y, float z) {
        Pose pose = this.stack.getLast();
        pose.pose.rotateAround(quaternionf, x, y, z);
        // The normal matrix gets only the rotation, because the pivot shift is a translation and
        // has no effect on normals.
        pose.normal.rotate(quaternionf);
    }

    public void setIdentity() {
        Pose pose = this.stack.getLast();
        pose.pose.identity();
        pose.normal.identity();
    }

    public void mulPose(Matrix4f matrix4f) {
        this.stack.getLast().pose.mul(matrix4f);
    }


    /**
     * The getters return the live matrices, so changing them changes the stack's entry.
     */
    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal;

        private Pose(Matrix4f matrix4f, Matrix3f matrix3f) {
            this.pose = matrix4f;
            this.normal = matrix3f;
        }

        public Matrix4f getPose() {
            return this.pose;
        }

        public Matrix3f getNormal() {
            return this.normal;
        }
    }
}
