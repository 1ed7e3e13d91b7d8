package unnamed;

/**
 * One option of a dialog: its text, what picking it does and the colour of the player's echoed
 * line.
 */
public class DialogNode {
    public String text = "";
    public NodeType type = NodeType.DialogOption;
    /**
     * 0xE0E0E0, a light grey, is the colour when none is given.
     */
    public int color = 0xE0E0E0;

    public DialogNode() {
    }

    public DialogNode(String text, NodeType type, int color) {
        this.text = text;
        this.type = type;
        this.color = color;
    }
}
