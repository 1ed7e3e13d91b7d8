/*
 * Packs textures into a rectangle no larger than maxWidth by maxHeight. add wraps each texture in
 * a Holder that scales and aligns its size, and pack sorts the holders tallest first and places
 * each in turn. A holder first tries every existing strip in both orientations; if none fits,
 * placeInNewSlot opens a new column to the right of the used area or a row below it, growing
 * usedWidth or usedHeight. Each strip is a Slot that splits into children around the first holder
 * it takes, so later holders can fill the leftover space.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Simple 2D bin packer. Allows packing rectangles to a surface, it also possible to calculate resulting surface size.
 */
public class TexturePacker {

    /**
     * Every holder side is rounded up to a multiple of 2 to this power; 0 leaves sizes unchanged.
     */
    public int alignPower;
    public Set<Holder> holders = new HashSet<Holder>(256);

    /**
     * Top-level strips opened by placeInNewSlot, in creation order; each may be split further
     * through its subSlots.
     */
    public List<Slot> slots = new ArrayList<Slot>(256);

    /**
     * Extent of the packed area; both start at 0 and only grow when a new strip is opened.
     */
    public int usedWidth;
    public int usedHeight;
    public int maxWidth;
    public int maxHeight;

    public boolean allowRotation;
    // Textures whose both sides exceed this are scaled down (preserving aspect ratio)
    public int minSideLimit;

    /**
     * Create packer and specify limit
     *
     * @param allowRotation whether textures should be rotated or not
     * @param minSideLimit scale textures so that the shorter side is minSideLimit, preserving aspect ratio
     * @param alignPower power of 2 for texture alignment
     */
    public TexturePacker(int maxWidth, int maxHeight, boolean allowRotation, int minSideLimit, int alignPower) {
        this.alignPower = alignPower;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.allowRotation = allowRotation;
        this.minSideLimit = minSideLimit;
    }

    public int getUsedWidth() {
        return usedWidth;
    }

    public int getUsedHeight() {
        return usedHeight;
    }

    /**
     * Scaling by minSideLimit is applied here, before any sizes are compared; a limit of 0 or less
     * leaves the texture at full size.
     */
    public void add(Texture3 texture) {

        Holder holder = new Holder(texture, alignPower);

        if (minSideLimit > 0) {
            holder.limitSize(minSideLimit);
        }

        holders.add(holder);
    }

    /**
     * Calculates resulting size
     */
    public void pack() {
        // Sort array
        Holder[] array = holders.toArray(new Holder[holders.size()]);
        // Tallest first, then widest, then by texture key, so large pieces open the strips that
        // smaller ones later fill.
        Arrays.sort(array);

        // Each holder is placed in turn; placing grows usedWidth and usedHeight as needed.
        for (Holder holder : array) {
            // One holder that fits nowhere aborts the whole pack; holders already placed stay in
            // their slots.
            if (!place(holder)) {
                throw new ResourceException(holder, "Unable to fit " + holder + " into " + maxWidth + "x" + maxHeight);
            }
        }
    }

    /**
     * Returns packed textures list
     */
    public List<Texture3> getTextures() {
        // Order follows the HashSet and carries no positions; those are reached through the slots.
        List<Texture3> list = new ArrayList<Texture3>();
        for (Holder holder : holders) {
            list.add(holder.getTexture());
        }
        return list;
    }

    /**
     * Round up texture size preserving alignment
     *
     */
    public static int roundUpTo(final int staticSize, final int alignPower) {
        // Shifts off the low bits and adds one unit if any were set: size 37 with alignPower 4
        // gives 37 >> 4 = 2, 37 & 15 = 5 is non-zero, so (2 + 1) << 4 = 48, while 48 stays 48.
        return ((staticSize >> alignPower) + ((staticSize & ((1 << alignPower) - 1)) == 0 ? 0 : 1)) << alignPower;
    }

    public boolean place(Holder holder) {
        // Placing holder to existing place
        for (Slot slot : slots) {
            if (slot.tryPlace(holder)) {
                return true;
            }
            // Each slot is tried in the current orientation and then flipped; the second rotate
            // restores the orientation, so a failed slot leaves the holder as it was before the
            // next one is tried.
            holder.rotate();
            if (slot.tryPlace(holder)) {
                return true;
            }
            holder.rotate();
        }

        return placeInNewSlot(holder);
    }

    public boolean placeInNewSlot(Holder holder) {

        int min = Math.min(holder.getWidth(), holder.getHeight());
        // True opens a column to the right of the used area, false a row below it; both branches
        // return false when the shorter side fits on neither axis.
        boolean rotate;
        boolean isZero = usedWidth == 0 && usedHeight == 0;

        if (allowRotation) {

            int roundedUsedWidth = MathHelper.ceil(usedWidth);
            int roundedUsedHeight = MathHelper.ceil(usedHeight);

            int nextHeightWidth = MathHelper.ceil(usedWidth + min);
            int nextHeightHeight = MathHelper.ceil(usedHeight + min);

            boolean changeNextWidth = nextHeightWidth <= maxWidth;
            boolean changeNextHeight = nextHeightHeight <= maxHeight;

            if (!changeNextWidth && !changeNextHeight) {
                return false;
            }

            boolean increaseWidth = roundedUsedWidth != nextHeightWidth;
            boolean increaseHeight = roundedUsedHeight != nextHeightHeight;

            // If only one axis would change size, that axis is grown; if both or neither would, a
            // column is chosen when it fits in width and the area is no wider than it is tall.
            if (increaseWidth ^ increaseHeight) {
                rotate = !increaseWidth;
            } else {
                rotate = (changeNextWidth && (usedWidth <= usedHeight));
            }

        } else {
            boolean canUseNewRow = (usedWidth + min) <= maxWidth;
            boolean canUseNewColumn = (usedHeight + min) <= maxHeight;

            if (!canUseNewRow && !canUseNewColumn) {
                return false;
            }

            // The first holder, with both extents at 0, opens a column whenever usedWidth plus its
            // shorter side fits maxWidth; later a column is chosen while the area is no wider than
            // tall.
            rotate = canUseNewRow && (isZero || (usedWidth <= usedHeight));
        }

        // The used extent on the strip's axis plus this longer side must stay within the matching
        // maximum: height for a column, width for a row.
        int max = Math.max(holder.getWidth(), holder.getHeight());

        // Resize packer and check, did we exceed maxWidth or maxHeight
        int nextSize = MathHelper.ceil((rotate ? usedHeight : usedWidth) + max);
        int currentSize = rotate ? maxHeight : maxWidth;

        if (nextSize > currentSize) {
            return false;
        }

        Slot slot;
        if (rotate) {
            // A column takes the holder upright, turning it so its width does not exceed its
            // height; the very first column also sets usedHeight to that height.
            if (holder.getWidth() > holder.getHeight()) {
                holder.rotate();
            }
            if (usedHeight == 0) {
                usedHeight = holder.getHeight();
            }

            slot = new Slot(usedWidth, 0, holder.getWidth(), usedHeight);
            usedWidth += holder.getWidth();

        } else {
            // A row spans the full current usedWidth at y = usedHeight and is exactly as tall as
            // the holder.
            slot = new Slot(0, usedHeight, usedWidth, holder.getHeight());
            usedHeight += holder.getHeight();

        }

        // The holder goes into the new strip through the same splitting as existing slots, so any
        // leftover space in the strip stays open for later holders.
        slot.tryPlace(holder);
        slots.add(slot);

        return true;
    }

    /**
     * Holds a texture with its placement size, scaled, aligned and possibly with sides swapped,
     * while width and height keep the texture's own size.
     */
    public static class Holder implements Comparable {
        public Texture3 texture;
        public int width; // original texture's width
        public int height;  // original texture's height

        public int alignPower; // Alignment
        public boolean rotated; // indicates this holder rotated
        public float scale = 1; // How much this holder scaled

        public Holder(Texture3 texture, int alignPower) {
            this.texture = texture;

            this.width = texture.getWidth();
            this.height = texture.getHeight();

            this.alignPower = alignPower;
            // With scale still 1, a new holder starts with getWidth() at least getHeight().
            this.rotated = roundUpTo(height, alignPower) > roundUpTo(width, alignPower);
        }

        public Texture3 getTexture() {
            return texture;
        }

        public int getWidth() {
            // The scaled side is truncated to int before aligning: width 300, scale 0.5,
            // alignPower 4 gives 150, rounded up to 160.
            return rotated ? roundUpTo((int)(height * scale), alignPower) : roundUpTo((int)(width * scale), alignPower);
        }

        public int getHeight() {
            return rotated ? roundUpTo((int)(width * scale), alignPower) : roundUpTo((int)(height * scale), alignPower);
        }

        public void rotate() {
            this.rotated = !rotated;
        }

        public boolean isRotated() {
            return rotated;
        }

        public void limitSize(int minSideLimit) {
            if (width > minSideLimit && height > minSideLimit) {
                // A 512x256 texture with limit 128 gets scale 0.5 and packs as 256x128; a 512x100
                // texture stays unscaled because one side is already within the limit.
                scale = (float)minSideLimit / Math.min(width, height);
            }
        }

        public String toString() {
            return "Holder{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }

        /**
         * Taller holders sort first, then wider ones at equal height; at equal placed size the
         * texture keys decide, with a null key before a non-null one.
         */
        public int compareSize(Holder holder) {
            int h1 = getHeight();
            int h2 = holder.getHeight();
            if (h1 == h2) {
                int w1 = getWidth();
                int w2 = holder.getWidth();
                if (w1 == w2) {

                    ResourceLocation k1 = texture.getKey();
                    ResourceLocation k2 = holder.texture.getKey();
                    if (k1 == null) {
                        return k2 == null ? 0 : -1;
                    }

                    return k1.compareTo(k2);
                }
                return w1 < w2 ? 1 : -1;
            }
            return h1 < h2 ? 1 : -1;
        }

        @Override
        public int compareTo(Object o) {
            return compareSize((Holder) o);
        }
    }

    /**
     * Rectangle that either holds one holder of exactly its size or is split into children, the
     * first of which matches the first holder it received.
     */
    public static class Slot {

        public int originX;
        public int originY;
        public int width;
        public int height;

        public List<Slot> subSlots;
        public Holder holder;

        public Slot(int originX, int originY, int width, int height) {
            this.originX = originX;
            this.originY = originY;
            this.width = width;
            this.height = height;
        }

        public Holder getHolder() {
            return holder;
        }

        public int getOriginX() {
            return originX;
        }

        public int getOriginY() {
            return originY;
        }

        public boolean tryPlace(Holder holder) {
            if (this.holder != null) {
                return false;
            }
            int holderWidth = holder.getWidth();
            int holderHeight = holder.getHeight();
            if (holderWidth <= width && holderHeight <= height) {
                if (holderWidth == width && holderHeight == height) {
                    this.holder = holder;
                    return true;
                } else {
                    // The split is made once, for the first holder that fits; later holders can
                    // only use the children it produced, and an occupied slot never takes another.
                    if (subSlots == null) {
                        subSlots = new ArrayList<Slot>(1);
                        subSlots.add(new Slot(originX, originY, holderWidth, holderHeight));

                        int dw = width - holderWidth;
                        int dh = height - holderHeight;

                        if (dh > 0 && dw > 0) {
                            // Splits the leftover L-shape in two: a 64x64 slot with a 32x16 holder
                            // gives dw 32, dh 48; max(64, 32) >= max(64, 48), so a 32x48 piece
                            // goes below the holder and a full-height 32x64 piece to its right.
                            if (Math.max(height, dw) >= Math.max(width, dh)) {
                                subSlots.add(new Slot(originX, originY + holderHeight, holderWidth, dh));
                                subSlots.add(new Slot(originX + holderWidth, originY, dw, height));
                            } else {
                                subSlots.add(new Slot(originX + holderWidth, originY, dw, holderHeight));
                                subSlots.add(new Slot(originX, originY + holderHeight, width, dh));
                            }
                        } else if (dw == 0) {
                            subSlots.add(new Slot(originX, originY + holderHeight, holderWidth, dh));
                        } else if (dh == 0) {
                            subSlots.add(new Slot(originX + holderWidth, originY, dw, holderHeight));
                        }
                    }

                    // The first child is exactly the holder's size, so on the first split the
                    // holder lands there; on later calls the children are searched in order.
                    for (Slot slot : subSlots) {
                        if (slot.tryPlace(holder)) {
                            return true;
                        }
                    }

                    return false;
                }
            } else {
                return false;
            }
        }

        public void collectFilled(List<Slot> in) {
            // Depth-first: a slot with a holder is added and its children are skipped; otherwise
            // its children are visited in order.
            if (holder != null) {
                in.add(this);
            } else if (subSlots != null) {
                for (Slot slot : subSlots) {
                    slot.collectFilled(in);
                }
            }
        }

        public String toString() {
            return "Slot{" +
                    "originX=" + originX +
                    ", originY=" + originY +
                    ", width=" + width +
                    ", height=" + height +
                    ", holder=" + holder +
                    ", subSlots=" + subSlots +
                    '}';
        }
    }

}
