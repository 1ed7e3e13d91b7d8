package unnamed;

/**
 * The text of a sign: four lines of up to fifteen characters, the line being edited, and whether
 * a player may still edit it.
 */
public class TileEntitySign extends FacingTile {

    public String[] signText = new String[] {"", "", "", ""};
    /** The line the edit screen is on, -1 when none is being edited. */
    public int lineBeingEdited = -1;
    public boolean editable = true;

    public boolean isEditable() {
        return this.editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void readFromNBT(DataComponent tag) {
        // A sign loaded from a tag always starts locked against editing. The flag is cleared
        // before the superclass read.
        this.editable = false;
        super.readFromNBT(tag);
        for (int i = 0; i < 4; ++i) {
            this.signText[i] = tag.getString("Text" + (i + 1));
            // A stored line longer than fifteen characters keeps only its first fifteen. For
            // example, a 20-character line loses its last 5.
            if (this.signText[i].length() > 15) {
                this.signText[i] = this.signText[i].substring(0, 15);
            }
        }
    }

    @Override
    public void writeToNBT(DataComponent tag) {
        super.writeToNBT(tag);
        // Writes exactly four keys, Text1 to Text4, so signText must keep four entries.
        for (int i = 0; i < 4; ++i) {
            tag.setString("Text" + (i + 1), this.signText[i]);
        }
    }
}
