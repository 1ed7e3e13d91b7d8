package unnamed;

/**
 * The platform helper of this program, which always runs as the client.
 */
public final class PlatformHelpers implements PlatformHelper {
    /**
     * The only instance, since the constructor is private.
     */
    public static final PlatformHelper INSTANCE = new PlatformHelpers();

    /**
     * The flag is volatile, so a change made on one thread is seen by the others. It starts on.
     */
    private final Switchable enabled = new Switchable() {
        private volatile boolean on = true;

        @Override
        public boolean isOn() {
            return this.on;
        }

        @Override
        public void setOn(boolean on) {
            this.on = on;
        }
    };

    private PlatformHelpers() {
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isClient() {
        return true;
    }

    @Override
    public boolean isServer() {
        return false;
    }

    /** The client needs no adapting: objects are returned as they are. */
    @Override
    public Object adapt(Object obj) {
        // Always returns the same object it was given.
        return obj;
    }

    @Override
    public String getId() {
        return "client";
    }

    @Override
    public Switchable getSwitch() {
        return this.enabled;
    }
}
