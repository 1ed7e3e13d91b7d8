/*
 * A list-style UI element with a size, option strings, an optional selected index and a
 * multi-select flag. On top of the fields BaseElement handles, it saves these to a DataComponent
 * tag and restores them from one. writeTag and readTag use the same keys, so an element written
 * and then read back keeps its values. The selected index is the only key that may be left out.
 */
package unnamed;

public class MultiSelectSetting extends BaseElement implements ListElement {
    int width;
    int height;
    /**
     * -1 means nothing is selected, and writeTag skips the "default" key for any negative index.
     */
    int defaultIndex = -1;
    String[] options;
    boolean multiSelect = false;

    public MultiSelectSetting() {
        super();
    }

    public MultiSelectSetting(int id, int x, int y, int w, int h, String[] options) {
        this.setId(id);
        this.setPosition(x, y);
        this.setDimensions(w, h);
        this.setOptions(options);
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public ListElement setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public String[] getOptions() {
        return this.options;
    }

    @Override
    public ListElement setOptions(String[] opt){
        this.options = opt;
        return this;
    }

    @Override
    public int getSelected() {
        return this.defaultIndex;
    }

    @Override
    public ListElement setSelected(int idx) {
        this.defaultIndex = idx;
        return this;
    }

    @Override
    public boolean isMultiline() {
        return this.multiSelect;
    }

    @Override
    public ListElement setMultiline(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    @Override
    public int getKind() {
        return 4;
    }

    @Override
    public DataComponent writeTag(DataComponent tag) {
        super.writeTag(tag);

        tag.setIntArray("size", new int[] {this.width, this.height});
        if(this.defaultIndex >= 0) {
            tag.setInteger("default", this.defaultIndex);
        }

        NBTTagList list = new NBTTagList();

        for(String str : this.options) {
            list.add(new NbtString(str));
        }

        tag.setTag("list", list);
        tag.setBoolean("multiSelect", this.multiSelect);
        return tag;
    }

    @Override
    public BaseElement readTag(DataComponent tag) {
        super.readTag(tag);

        // The "size" array must have at least two entries, width then height.
        this.setDimensions(tag.getIntArray("size")[0], tag.getIntArray("size")[1]);
        // Without a "default" key the current index stays, which is -1 on a fresh element.
        if(tag.hasKey("default")) {
            this.setSelected(tag.getInteger("default"));
        }

        NBTTagList list = tag.getTagList("list", 8);
        String[] opt = new String[list.size()];

        // Options are rebuilt in stored order, so saved indexes still point at the same strings.
        for(int i = 0; i < list.size(); i++) {
            opt[i] = list.getString(i);
        }

        this.setOptions(opt);

        // The multiSelect key feeds setMultiline, the setter for the same flag that isMultiline
        // reads.
        this.setMultiline(tag.getBoolean("multiSelect"));
        return this;
    }
}
