package unnamed;

import org.lwjglx.opengl.GL11;

/**
 * Cached on/off state for one GL capability, so repeated calls with the same state can skip the GL
 * call.
 */
public class GlCapability implements Copyable
{
    protected final int cap;                                            /** The GL target enum value. */
    protected boolean enabled;                                          /** True if this capability is enabled. */

    public GlCapability(int cap) {
        this.cap = cap;
    }

    public void disable() {
        this.setState(false);
    }

    public void enable() {
        this.setState(true);
    }

    public void setState(boolean enabled) {
        // The GL call is sent when a sync is forced, when the state really changes, or for
        // GL_BLEND when both blend-function flags are set; otherwise the cached value is
        // trusted.
        if (GL.shouldBypassCache() || enabled != this.enabled || cap == GL11.GL_BLEND && GL.isBlendFuncSet() && GL.isBlendSeparateSet()) {
            this.enabled = enabled;
            if (enabled) {
                GL11.glEnable(this.cap);
            } else {
                GL11.glDisable(this.cap);
            }
        }
    }

    /**
     * Only the enabled flag is copied; cap stays as set in the constructor.
     */
    public GlCapability copyFrom(GlCapability capability) {
        this.enabled = capability.enabled;
        return this;
    }

    @Override
    public boolean isEqualTo(Object other){
        if (this == other)
        {
            return true;
        } else if (!(other instanceof GlCapability)) {
            return false;
        } else {
            GlCapability capability = (GlCapability)other;
            // Equality compares only the enabled flag, not cap, so two different capabilities with
            // the same state compare equal.
            return this.enabled == capability.enabled;
        }
    }

    /**
     * The new copy keeps this object's cap as well as its state.
     */
    public GlCapability copy(){ return new GlCapability(this.cap).copyFrom(this);}

    public boolean isEnabled() {
        return this.enabled;
    }

    public Object cloneState() {
        return copy();
    }

    @Override
    public Object copyFrom(Object o) {
        return copyFrom((GlCapability)o);
    }
}
