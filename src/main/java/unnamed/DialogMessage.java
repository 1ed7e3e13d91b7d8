package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A line said in a dialog: who said it and its text wrapped to the given width.
 */
public class DialogMessage {
    private final String name;
    public final List<TextLine> lines = new ArrayList<>();
    public final int lineColor;

    /**
     * The text is wrapped with the vector font that the dialog screen draws it with (at its size
     * 18, two of the screen's units to a pixel of the given width), word by word; a word wider
     * than the line stands on a line of its own.
     */
    public DialogMessage(String name, String text, int width, int lineColor, PlayerEntity player, Context2 speaker) {
        this.name = name;
        this.lineColor = lineColor;
        // A width of 150 allows lines up to toScreenSize(300).
        float maxWidth = ScreenScale.toScreenSize(width * 2.0F);
        for (String paragraph : format(text, player, speaker).split("\n")) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                // A line grows one word at a time and breaks only when a non-empty line would
                // overflow.
                String longer = line.isEmpty() ? word : line + " " + word;
                // The first word of a line is never measured, so an overlong word gets a line to
                // itself.
                if (!line.isEmpty() && VectorDraw.measureTextWidth("Bender", longer, 18.0F) > maxWidth) {
                    this.lines.add(new TextLine(line));
                    line = word;
                } else {
                    line = longer;
                }
            }
            // Each paragraph ends its own line, so an empty paragraph gives an empty line.
            this.lines.add(new TextLine(line));
        }
    }

    public String getName() {
        return this.name;
    }

    /**
     * Fills the names into a dialog line: "@p" becomes the player's name and "@npc" the name of
     * the one speaking; a null line gives an empty one.
     */
    public static String format(String text, PlayerEntity player, Context2 speaker) {
        if (text == null) {
            return "";
        }
        String result = text;
        if (player != null) {
            // "@p" is replaced first, so a "@npc" inside the player's name is replaced too.
            result = result.replace("@p", player.getName());
        }
        if (speaker != null) {
            result = result.replace("@npc", speaker.getPlayerName());
        }
        return result;
    }
}
