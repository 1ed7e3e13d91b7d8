/*
 * Holds a button's texture rectangle, icon position, faction and an attached panel. The fields are
 * filled either through chained setters or from a network buffer by readFrom. Every setter returns
 * the builder so calls can chain, and readFrom fills all fields in one pass and then builds the
 * panel from the faction it just read.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class ButtonBuilder {
    private short texX;
    private short texY;
    private short texWidth;
    private short texHeight;
    private short iconX;
    private short iconY;
    private Faction type;
    private FactionRegionPanel ability;

    private ButtonBuilder() {}

    public static ButtonBuilder create() {
        return new ButtonBuilder();
    }

    public short getTexX() {
        return texX;
    }

    public ButtonBuilder setTexX(short texX) {
        this.texX = texX;
        return this;
    }

    public short getTexY() {
        return texY;
    }

    public ButtonBuilder setTexY(short texY) {
        this.texY = texY;
        return this;
    }

    public short getTexWidth() {
        return texWidth;
    }

    public ButtonBuilder setTexWidth(short texWidth) {
        this.texWidth = texWidth;
        return this;
    }

    public short getTexHeight() {
        return texHeight;
    }

    public ButtonBuilder setTexHeight(short texHeight) {
        this.texHeight = texHeight;
        return this;
    }

    public short getIconX() {
        return iconX;
    }

    public ButtonBuilder setIconX(short iconX) {
        this.iconX = iconX;
        return this;
    }

    public short getIconY() {
        return iconY;
    }

    public ButtonBuilder setIconY(short iconY) {
        this.iconY = iconY;
        return this;
    }

    public Faction getType() {
        return type;
    }

    public ButtonBuilder setType(Faction type) {
        this.type = type;
        return this;
    }

    public FactionRegionPanel getAbility() {
        return ability;
    }

    public ButtonBuilder setAbility(FactionRegionPanel ability) {
        this.ability = ability;
        return this;
    }

    /**
     * Reads a fixed 13-byte layout: four shorts for the texture rectangle, one byte holding a
     * Faction ordinal, then two shorts for the icon position. The byte must be a valid ordinal, or
     * the array lookup throws.
     */
    public ButtonBuilder readFrom(ByteBuf buf) {
        texX = buf.readShort();
        texY = buf.readShort();
        texWidth = buf.readShort();
        texHeight = buf.readShort();

        type = Faction.values()[buf.readByte()];
        iconX = buf.readShort();
        iconY = buf.readShort();

        // Built last because its id is the ordinal of the faction read above, and it keeps a
        // reference back to this builder.
        ability = FactionRegionPanel.create().setId(
                type.ordinal()).setSource(this);

        return this;
    }
}
