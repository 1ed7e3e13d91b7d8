/*
 * NoOpEntity that keeps a string in data watcher slot TEXT_SLOT (32), reading and writing it
 * through the watcher.
 */
package unnamed;

public class TextEntity extends NoOpEntity {
    public static final int TEXT_SLOT = 0x20;
    private String text;

    public TextEntity(World worldIn) {
        super(worldIn);
    }

    public TextEntity(World worldIn, String text) {
        super(worldIn);
        this.text = text;
    }

    @Override
    public void entityInit() {
        super.entityInit();
        // The slot is registered only when text was set before entityInit runs; setText and
        // getText rely on the slot existing.
        if(text != null) {
            getDataWatcher().addObject(TEXT_SLOT, text);
        }
    }

    public void setText(String text) {
        getDataWatcher().updateObject(TEXT_SLOT, text);
    }

    public String getText() {
        return getDataWatcher().getString(TEXT_SLOT);
    }
}
