// Stands in for the FMOD JNI binding's org.fmod.jni.FMODConstants: the flags the game passes.
package org.fmod.jni;

public final class FMODConstants {
    public static final int FMOD_INIT_NORMAL = 0x00000000;
    public static final int FMOD_STUDIO_INIT_NORMAL = 0x00000000;
    public static final int FMOD_STUDIO_LOAD_BANK_NORMAL = 0x00000000;

    private FMODConstants() {
    }
}
