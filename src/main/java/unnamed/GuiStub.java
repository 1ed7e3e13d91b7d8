package unnamed;

/** The GL front under the name some callers use. */
public final class GuiStub extends GL {
    /**
     * Private, so no instance is ever made; callers reach GL's statics under this name.
     */
    private GuiStub() {
    }
}
