package unnamed;

/**
 * How a piece of chat text looks and acts: colour, bold, and what clicking, hovering or
 * shift-clicking it does.
 */
public class ChatStyle {
    public ChatColor color;
    public boolean bold;
    public ClickEvent clickEvent;
    public HoverEvent hoverEvent;
    public String insertion;

    public ChatColor getColor() {
        return this.color;
    }

    public ChatStyle setColor(ChatColor color) {
        this.color = color;
        return this;
    }

    public boolean getBold() {
        return this.bold;
    }

    public ChatStyle setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public ClickEvent getClickEvent() {
        return this.clickEvent;
    }

    public ChatStyle setChatClickEvent(ClickEvent event) {
        this.clickEvent = event;
        return this;
    }

    public HoverEvent getHoverEvent() {
        return this.hoverEvent;
    }

    public ChatStyle setChatHoverEvent(HoverEvent event) {
        this.hoverEvent = event;
        return this;
    }

    public String getInsertion() {
        return this.insertion;
    }

    public ChatStyle setInsertion(String insertion) {
        this.insertion = insertion;
        return this;
    }

    /** The colour and format codes to put before the text. */
    public String getFormattingCode() {
        StringBuilder builder = new StringBuilder();
        if (this.color != null) {
            builder.append(this.color.formatString);
        }
        if (this.bold) {
            builder.append(ChatColor.BOLD.formatString);
        }
        return builder.toString();
    }

    public ChatStyle copy() {
        ChatStyle copy = new ChatStyle();
        copy.color = this.color;
        copy.bold = this.bold;
        copy.clickEvent = this.clickEvent;
        copy.hoverEvent = this.hoverEvent;
        copy.insertion = this.insertion;
        return copy;
    }
}
