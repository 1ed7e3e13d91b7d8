// Stands in for the FMOD JNI binding's org.fmod.jni.FMOD_VECTOR: a position or direction.
package org.fmod.jni;

public class FMOD_VECTOR {
    private float x;
    private float y;
    private float z;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setZ(float z) {
        this.z = z;
    }
}
