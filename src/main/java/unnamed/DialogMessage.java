package unnamed;

import java.util.ArrayList;
import java.util.List;

import ru.cazmusw.GameClient;

/**
 * A line said in a dialog: who said it and its text wrapped to the given width.
 */
public class DialogMessage {
    private final String name;
    public final List<TextLine> lines = new ArrayList<>();
    public final int lineColor;

    public DialogMessage(String name, String text, int width, int lineColor, PlayerEntity player, Context2 speaker) {
        this.name = name;
        this.lineColor = lineColor;
        for (Object line : GameClient.getInstance().fontRenderer.splitLines(text, width)) {
            this.lines.add(new TextLine((String) line));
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
            result = result.replace("@p", player.getName());
        }
        if (speaker != null) {
            result = result.replace("@npc", speaker.getPlayerName());
        }
        return result;
    }
}
