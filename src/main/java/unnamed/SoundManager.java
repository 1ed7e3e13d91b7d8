/*
 * Wraps an FMOD Studio system. init loads the FMOD native libraries. The constructor creates the
 * system and initializes it with 32 channels, and loadBanks loads each file in the sounds folder
 * as a bank. Playing a sound registers an instance under a random UUID key and starts it; update
 * drops instances that have stopped, and reset stops and clears all of them. Most operations call
 * system.update so FMOD applies the change at once, and playAt fires a positioned event without
 * registering it.
 */
package unnamed;

import com.google.common.collect.HashBiMap;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.fmod.jni.FMODConstants;
import org.fmod.jni.FMOD_3D_ATTRIBUTES;
import org.fmod.jni.FMOD_VECTOR;
import org.fmod.studio.EventInstance;
import org.fmod.studio.FmodStudioSystem;

import ru.cazmusw.Start;

public class SoundManager
{
    private static final Logger                       LOGGER;
    private final FmodStudioSystem                    system;
    /**
     * A HashBiMap behind a raw Map type, so its values must be unique. Putting an instance already
     * stored under another key throws, which addInstance avoids by checking containsValue first.
     */
    public final Map<String, SoundInstance> instances;
    
    public SoundManager() {
        this.instances = (Map)HashBiMap.create();
        this.system = FmodStudioSystem.create();
        this.system.initialize(32, FMODConstants.FMOD_STUDIO_INIT_NORMAL, FMODConstants.FMOD_INIT_NORMAL, null);
    }
    
    public void loadBanks() {
        SoundManager.LOGGER.info("Loading banks...");
        final File folder = new File(ModConstants.baseDir, "sounds/");
        // A missing folder or a failed listing returns quietly without loading any banks.
        if (!folder.isDirectory()) {
            return;
        }
        final File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        // Every entry in the folder is passed to loadBankFile, with no filter on file name or
        // type.
        for (final File bank : files) {
            final String path = bank.getAbsolutePath();
            this.system.loadBankFile(path, FMODConstants.FMOD_STUDIO_LOAD_BANK_NORMAL);
        }
        SoundManager.LOGGER.info("Banks loaded...");
    }
    
    public SoundInstance play(final SoundEvent event) {
        // Uses the enum's path as the event name; see SoundEvent.getPath for the fallback.
        return this.playEvent(event.getPath());
    }
    
    /**
     * Plays a sound source once with its volume and pitch; the event is the path of its location.
     */
    public SoundInstance play(final SoundSource sound) {
        final StreamingSound instance = new StreamingSound(sound.getSoundLocation().getPath(), this);
        // Volume and pitch are set on the instance before addInstance starts it, so playback
        // begins with these values.
        instance.setVolume(sound.getVolume());
        instance.setPitch(sound.getPitch());
        return this.addInstance(instance);
    }

    public SoundInstance playSound(final SoundSource sound) {
        return this.play(sound);
    }

    public SoundInstance playEvent(final String event) {
        return this.addInstance(new StreamingSound(event, this));
    }
    
    /**
     * Returns null without starting anything if the same instance is already registered, so
     * callers must handle null. Otherwise the instance gets a fresh random key, starts, and the
     * system is updated.
     */
    public SoundInstance addInstance(final SoundInstance instance) {
        if (!this.instances.containsValue(instance)) {
            this.instances.put(UUID.randomUUID().toString(), instance);
            instance.start();
            this.system.update();
            return instance;
        }
        return null;
    }
    
    /**
     * Stops and unregisters only a registered instance; an unknown instance is returned without
     * being stopped.
     */
    public SoundInstance removeInstance(final SoundInstance instance) {
        if (this.instances.containsValue(instance)) {
            instance.stop();
            // Removing through values() deletes the entry whose value matches, so no key is left
            // behind.
            this.instances.values().remove(instance);
            this.system.update();
        }
        return instance;
    }
    
    public void reset() {
        // Every instance is stopped before the map is cleared, so no registered sound keeps
        // playing untracked.
        for (final SoundInstance instance : this.instances.values()) {
            instance.stop();
        }
        this.instances.clear();
        this.system.update();
    }
    
    public void playAt(final String event, final float x, final float y, final float z) {
        // Prefixes event:/ to the name and creates a fresh instance that is never added to
        // instances, so update and reset never see or stop it.
        final EventInstance instance = this.system.getEvent("event:/" + event).createInstance();
        // The 3D attributes are read, only their position is changed, and they are written back,
        // so the other attributes keep the values they were read with.
        final FMOD_3D_ATTRIBUTES attributes = instance.get3DAttributes();
        final FMOD_VECTOR vector = attributes.getPosition();
        vector.setX(x);
        vector.setY(y);
        vector.setZ(z);
        instance.set3DAttributes(attributes);
        instance.start();
        this.system.update();
    }
    
    public void update() {
        // An explicit iterator lets finished instances be removed during the loop without a
        // ConcurrentModificationException.
        final Iterator<Map.Entry<String, SoundInstance>> iterator = this.instances.entrySet().iterator();
        while (iterator.hasNext()) {
            final SoundInstance instance = iterator.next().getValue();
            // update runs before isPlaying so each instance can refresh its state before the
            // check.
            instance.update();
            if (!instance.isPlaying()) {
                iterator.remove();
            }
        }
    }
    
    /**
     * Both parameters are unused; each call only advances the FMOD system.
     */
    public void onTick(final PlayerEntity2 np, final float renderPartialTicks) {
        this.system.update();
    }
    
    public FmodStudioSystem getSystem() {
        return this.system;
    }
    
    public void setBusVolume(final SoundCategory category, final float volume) {
        try {
            String busName = "";
            // MASTER keeps the empty name, which targets the root bus bus:/; any other category
            // targets bus:/ followed by its bus name.
            if (category != SoundCategory.MASTER) {
                busName = category.getBusName();
            }
            this.getSystem().getBus("bus:/" + busName).setVolume(volume);
        }
        catch (Exception e) {
            // Any exception is printed and swallowed, leaving the volume as it was.
            e.printStackTrace();
        }
    }
    
    public static void init() {
        // os.name is matched by substring, and os.arch counts as 64-bit only for amd64 or x86_64.
        final boolean isWindows = System.getProperty("os.name").contains("Windows");
        final boolean isLinux = System.getProperty("os.name").contains("Linux");
        final boolean isMac = System.getProperty("os.name").contains("Mac");
        final boolean is64bit = System.getProperty("os.arch").equals("amd64") || System.getProperty("os.arch").equals("x86_64");
        // each library is only loaded once the previous one loaded successfully
        final boolean loaded = loadLibrary("fmod", isWindows, isLinux, isMac, is64bit)
                && loadLibrary("fmodstudio", isWindows, isLinux, isMac, is64bit)
                && loadLibrary("fmodJNI", isWindows, isLinux, isMac, is64bit);
        // Logs only when all three libraries load; otherwise the only trace is a printed stack
        // trace, or nothing at all for a missing file.
        if (loaded) {
            SoundManager.LOGGER.info("Sweet...");
        }
    }
    
    /**
     * Example: fmod becomes fmod64.dll on 64-bit Windows, fmod.dll on 32-bit Windows, libfmod.so
     * on Linux and libfmod.dylib on Mac; on any other system the name stays empty.
     */
    private static boolean loadLibrary(final String libName, final boolean isWindows, final boolean isLinux, final boolean isMac, final boolean is64bit) {
        String name = "";
        if (isWindows) {
            if (!is64bit) {
                name = libName + ".dll";
            }
            else {
                name = libName + "64.dll";
            }
        }
        if (isLinux) {
            name = "lib" + libName + ".so";
        }
        if (isMac) {
            name = "lib" + libName + ".dylib";
        }
        // Looks in ./runtime when Start.p is null, otherwise in the runtime folder under Start.p.
        final File library = (Start.p == null) ? new File("./runtime", name) : new File(Start.p, "runtime/" + name);
        // A missing file returns false quietly; a load failure, including UnsatisfiedLinkError, is
        // caught as a Throwable, printed, and also returns false.
        if (library.exists()) {
            try {
                System.load(library.getAbsolutePath());
                return true;
            }
            catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
    
    static {
        LOGGER = LogManager.getLogger();
    }
}
