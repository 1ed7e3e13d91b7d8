// Stands in for the FMOD JNI binding's org.fmod.jni.FMOD_3D_ATTRIBUTES: where a sound is.
package org.fmod.jni;

public class FMOD_3D_ATTRIBUTES {
    private final FMOD_VECTOR position = new FMOD_VECTOR();

    public FMOD_VECTOR getPosition() {
        return position;
    }

    void copyFrom(FMOD_3D_ATTRIBUTES other) {
        position.setX(other.position.getX());
        position.setY(other.position.getY());
        position.setZ(other.position.getZ());
    }

    /** A copy of these attributes. */
    public FMOD_3D_ATTRIBUTES copy() {
        FMOD_3D_ATTRIBUTES copy = new FMOD_3D_ATTRIBUTES();
        copy.copyFrom(this);
        return copy;
    }
}
