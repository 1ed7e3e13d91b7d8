/*
 * Describes one slot region: its left, right, top and bottom edges, a texture rectangle, an index
 * into the faction service's list, and a derived center point. It also holds hover and click
 * objects that point back to it. readFrom fills the geometry from a buffer and creates both
 * objects, while getKind resolves the slot's FractionKind from the shared ClanRegionData each time
 * it is asked.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class FractionSlotBuilder {
    /**
     * Every builder looks up the same registry handler when constructed, and getKind reads its
     * list.
     */
    private final ClanRegionData fractionService;
    private short left;
    private short right;
    private short top;
    private short bottom;
    private short textureU;
    private short textureV;
    private short textureWidth;
    private short textureHeight;
    private short index;
    private short centerX;
    private short centerY;
    private FractionKind kind;
    private RegionPanel hoverAction;
    private TerritoryBar clickAction;

    private FractionSlotBuilder() {
        fractionService = (ClanRegionData) ClientManagers.FRACTION.getHandler();
    }

    public static FractionSlotBuilder create() {
        return new FractionSlotBuilder();
    }

    public short getTextureU() {
        return textureU;
    }

    public FractionSlotBuilder setTextureU(short textureU) {
        this.textureU = textureU;
        return this;
    }

    public short getTextureV() {
        return textureV;
    }

    public FractionSlotBuilder setTextureV(short textureV) {
        this.textureV = textureV;
        return this;
    }

    public short getTextureWidth() {
        return textureWidth;
    }

    public FractionSlotBuilder setTextureWidth(short textureWidth) {
        this.textureWidth = textureWidth;
        return this;
    }

    public short getTextureHeight() {
        return textureHeight;
    }

    public FractionSlotBuilder setTextureHeight(short textureHeight) {
        this.textureHeight = textureHeight;
        return this;
    }

    public short getLeft() {
        return left;
    }

    public FractionSlotBuilder setLeft(short left) {
        this.left = left;
        return this;
    }

    public short getRight() {
        return right;
    }

    public FractionSlotBuilder setRight(short right) {
        this.right = right;
        return this;
    }

    public short getTop() {
        return top;
    }

    public FractionSlotBuilder setTop(short top) {
        this.top = top;
        return this;
    }

    public short getBottom() {
        return bottom;
    }

    public FractionSlotBuilder setBottom(short bottom) {
        this.bottom = bottom;
        return this;
    }

    public FractionKind getKind() {
        // The service's list is the source of truth: when the cached kind differs by equals from
        // the entry at index, that entry replaces it. The list must be non-null and hold a
        // non-null element at index, or this throws.
        if (!fractionService.getPointsById().get(index).equals(kind)) {
            kind = fractionService.getPointsById().get(index);
        }
        return kind;
    }

    public FractionSlotBuilder setKind(FractionKind kind) {
        this.kind = kind;
        return this;
    }

    public short getIndex() {
        return index;
    }

    public FractionSlotBuilder setIndex(short index) {
        this.index = index;
        return this;
    }

    public FractionSlotBuilder computeCenter() {
        // Integer halving truncates: left 100 and right 205 give 100 + 52 = 152. The result always
        // lies between the two edges, so the short cast cannot wrap.
        this.centerX = (short) (left + (right - left) / 2);
        this.centerY = (short) (top + (bottom - top) / 2);
        return this;
    }

    public short getCenterX() {
        return centerX;
    }

    public short getCenterY() {
        return centerY;
    }

    /**
     * Reads eight shorts (16 bytes) in a fixed order: edges left, right, top, bottom, then texture
     * u, v, width, height. The center is computed only after all four edges are set. index is not
     * read here, so setIndex must come first, or the hover panel gets id 0.
     */
    public FractionSlotBuilder readFrom(ByteBuf buf) {
        setLeft(buf.readShort())
                .setRight(buf.readShort())
                .setTop(buf.readShort())
                .setBottom(buf.readShort())
                .setTextureU(buf.readShort())
                .setTextureV(buf.readShort())
                .setTextureWidth(buf.readShort())
                .setTextureHeight(buf.readShort())
                .computeCenter()
                .setHoverAction(RegionPanel.create()
                                           .setId(index)
                                           .setSource(this))
                .setClickAction(TerritoryBar.create().setTerritory(this));

        return this;
    }

    public TerritoryBar getClickAction() {
        return clickAction;
    }

    public RegionPanel getHoverAction() {
        return hoverAction;
    }

    public FractionSlotBuilder setClickAction(TerritoryBar clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    public FractionSlotBuilder setHoverAction(RegionPanel hoverAction) {
        this.hoverAction = hoverAction;
        return this;
    }
}
