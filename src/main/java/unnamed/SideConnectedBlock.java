/*
 * Renders a thin model whose layout depends on a shape code, a powered flag, the orientation and
 * side, and whether the blocks directly below and above equal world. renderCurrent calls readState
 * first to fill these fields, then dispatches: shapes 4, 5 and 6 have their own methods, and every
 * other value goes to renderMain. Each method draws boxes with the block's stack in the facing
 * direction. Where a part's height depends on connected, a matching neighbour lets it reach 0.0 or
 * 1.0, while an unmatched one makes it stop short or adds cross bars. Powered layouts add boxes
 * reaching x 0.9375 or 1.0; unpowered ones stay within x 0.375 to 0.625.
 */
package unnamed;

public class SideConnectedBlock extends BaseRenderBlock implements Slot2 {
    /**
     * Whether the blocks below and above are the same block.
     */
    private boolean[] connected;
    /**
     * Facing direction of the model.
     */
    private Direction facing;
    /**
     * Chooses between the outward layout (true) and the centre-plane layout (false) in every shape
     * method.
     */
    private boolean powered;
    /**
     * Shape that describes the layout.
     */
    private int shape;

    /**
     * These are the values of the variant computed in renderMain: shape 3 gives TYPE_CORNER and
     * any other shape TYPE_STRAIGHT.
     */
    private static final int TYPE_STRAIGHT = 0;
    private static final int TYPE_CORNER = 1;

    /**
     * Fixed model with no tile entity state, all in the thin slice z 0.4375 to 0.5625. Two side
     * posts at x 0 to 0.125 and 0.875 to 1.0 rise from y 0.3125 to the top, with a panel between
     * them from y 0.5 to 0.9375. Each setBounds must come before its super call.
     */
    @Override
    public void renderSides(Block2 block, int data, int meta, BlockRenderBounds bounds) {
        bounds.setBounds(0.0, 0.3125, 0.4375, 0.125, 1.0, 0.5625);
        super.renderSides(block, data, meta, bounds);
        bounds.setBounds(0.875, 0.3125, 0.4375, 1.0, 1.0, 0.5625);
        super.renderSides(block, data, meta, bounds);
        bounds.setBounds(0.125, 0.5, 0.4375, 0.875, 0.9375, 0.5625);
        super.renderSides(block, data, meta, bounds);
    }

    @Override
    public void renderCurrent(int x, int y, int z) {
        // The flag is set before readState and cleared after the draw, whichever shape was chosen.
        renderContext.customRender = true;
        readState(x, y, z);
        ItemStack stack = getStack();
        switch (shape) {
            case 4:
                renderSideBranch(stack, x, y, z);
                break;
            case 5:
                renderCross(stack, x, y, z);
                break;
            case 6:
                renderEnd(stack, x, y, z);
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            // Shapes 0 to 3 and any unlisted value draw renderMain, which varies its heights by
            // shape.
            default:
                renderMain(stack, x, y, z);
        }
        renderContext.customRender = false;
    }


    private void readState(int x, int y, int z) {
        shape = TrapdoorBits.getShape(tileEntity);
        powered = TrapdoorBits.getPowered(tileEntity) == 1;
        // A new two-entry array is built on each call: index 0 is true when the block below equals
        // world, and index 1 when the block above does. Every shape method reads it to decide
        // whether to stretch parts to 0.0 or 1.0, or to add end caps.
        connected = new boolean[]{
                renderContext.blockAccess.getBlock(x, y - 1, z).equals(world),
                renderContext.blockAccess.getBlock(x, y + 1, z).equals(world)
        };
        // Orientation 1 gives NORTH for side 1 and SOUTH otherwise. Any other orientation gives
        // EAST for side 1 and WEST otherwise.
        if (TrapdoorBits.getOrientation(tileEntity) == 1) {
            facing = TrapdoorBits.getSide(tileEntity) == 1 ? Direction.NORTH : Direction.SOUTH;
        } else {
            facing = TrapdoorBits.getSide(tileEntity) == 1 ? Direction.EAST : Direction.WEST;
        }
    }

    private void renderMain(ItemStack stack, int x, int y, int z) {
        // Each shape step lowers the parts by 1/16: shape 0 gives 0.0, shape 2 gives 0.125 and
        // shape 3 gives 0.1875.
        double offset = shape * 0.0625;
        int variant = shape == 3 ? 1 : 0;
        // The two centre posts start at 0.0 when a matching block is below, otherwise at 0.3125
        // minus offset, e.g. 0.1875 for shape 2. They always reach 1.0.
        double base = connected[0] ? 0.0 : 0.3125 - offset;

        //Center
        renderFaces(stack, x, y, z,
                0.4375,
                base,
                0.0,
                0.5625,
                1.0,
                0.125,
                facing); //Inner

        renderFaces(stack, x, y, z,
                0.4375,
                base,
                0.875,
                0.5625,
                1.0,
                1.0,
                facing); //Outer

        if (powered) {
            if (variant == TYPE_STRAIGHT) {
                // Side posts sit at x 0.8125 to 0.9375 on both z edges. Without a matching block
                // below they start at 0.375 minus offset (0.25 for shape 2); without one above
                // they stop at 0.9375.
                double lowY = connected[0] ? 0.0 : 0.375 - offset;
                double highY = connected[1] ? 1.0 : 0.9375;

                renderFaces(stack, x, y, z,
                        0.8125,
                        lowY,
                        0.0,
                        0.9375,
                        highY,
                        0.125,
                        facing); //Inner

                renderFaces(stack, x, y, z,
                        0.8125,
                        lowY,
                        0.875,
                        0.9375,
                        highY,
                        1.0,
                        facing); //Outer

                // The lower rail joins the centre post to the side post from midY to 0.5625, e.g.
                // 0.3125 to 0.5625 for shape 1.
                double midY = 0.375 - offset;

                renderFaces(stack, x, y, z,
                        0.5625,
                        midY,
                        0.0,
                        0.8125,
                        0.5625,
                        0.125,
                        facing); //Inner

                renderFaces(stack, x, y, z,
                        0.5625,
                        midY,
                        0.875,
                        0.8125,
                        0.5625,
                        1.0,
                        facing); //Outer

                // The upper rail rises from 0.75 minus offset to 0.9375, so for shape 0 the two
                // rails span 0.375 to 0.5625 and 0.75 to 0.9375.
                double topY = 0.75 - offset;

                renderFaces(stack, x, y, z,
                        0.5625,
                        topY,
                        0.0,
                        0.8125,
                        0.9375,
                        0.125,
                        facing); //Inner

                renderFaces(stack, x, y, z,
                        0.5625,
                        topY,
                        0.875,
                        0.8125,
                        0.9375,
                        1.0,
                        facing); //Outer
            } else {
                // Only shape 3 reaches this branch. The fixed 0.1875 equals 0.375 minus the shape
                // 3 offset, and one wide box per z edge, from x 0.5625 to 0.9375, takes the place
                // of post and rails.
                double lowY = connected[0] ? 0.0 : 0.1875;
                double highY = connected[1] ? 1.0 : 0.9375;

                renderFaces(stack, x, y, z,
                        0.5625,
                        lowY,
                        0.0,
                        0.9375,
                        highY,
                        0.125,
                        facing); //Inner

                renderFaces(stack, x, y, z,
                        0.5625,
                        lowY,
                        0.875,
                        0.9375,
                        highY,
                        1.0,
                        facing); //Outer
            }
        } else {
            // The unpowered straight layout repeats the post-and-rails design in the centre plane
            // x 0.4375 to 0.5625, laid out along z instead of x.
            if (variant == TYPE_STRAIGHT) {
                double lowY = connected[0] ? 0.0 : 0.375 - offset;
                double highY = connected[1] ? 1.0 : 0.9375;

                // The post spans z 0.375 to 0.625 as two boxes split at 0.5.
                renderFaces(stack, x, y, z,
                        0.4375,
                        lowY,
                        0.375,
                        0.5625,
                        highY,
                        0.5,
                        facing); //Inner

                renderFaces(stack, x, y, z,
                        0.4375,
                        lowY,
                        0.5,
                        0.5625,
                        highY,
                        0.625,
                        facing); //Outer

                // The rails extend both ways from the post, z 0.625 to 0.875 and 0.125 to 0.375,
                // at the same heights as the powered rails.
                double midY = 0.375 - offset;

                renderFaces(stack, x, y, z,
                        0.4375,
                        midY,
                        0.625,
                        0.5625,
                        0.5625,
                        0.875,
                        facing); //Inner

                renderFaces(stack, x, y, z,
                        0.4375,
                        midY,
                        0.125,
                        0.5625,
                        0.5625,
                        0.375,
                        facing); //Outer

                double topY = 0.75 - offset;

                renderFaces(stack, x, y, z,
                        0.4375,
                        topY,
                        0.625,
                        0.5625,
                        0.9375,
                        0.875,
                        facing); //Inner

                renderFaces(stack, x, y, z,
                        0.4375,
                        topY,
                        0.125,
                        0.5625,
                        0.9375,
                        0.375,
                        facing); //Outer
            } else {
                // Shape 3 unpowered draws one slab from z 0.125 to 0.875. Without a matching block
                // below, its bottom is 0.375 minus 0.1875, which is 0.1875.
                renderFaces(stack, x, y, z,
                        0.4375,
                        connected[0] ? 0.0 : 0.375 - offset,
                        0.125,
                        0.5625,
                        connected[1] ? 1.0 : 0.9375,
                        0.875,
                        facing); //Main
            }
        }
    }

    /**
     * Shape 4: both layouts add cross bars at y 0.625 to 0.6875 and 0.1875 to 0.25, but only
     * toward unmatched neighbours. They then draw vertical strips in four z bands when powered, or
     * flanking the centre plane when unpowered.
     */
    private void renderSideBranch(ItemStack stack, int x, int y, int z) {
        if (powered) {
            //Top
            if (!connected[1]) {
                renderFaces(stack, x, y, z,
                        0.5,
                        0.625,
                        0.0625,
                        1.0,
                        0.6875,
                        0.1875,
                        facing); //Top inner
                renderFaces(stack, x, y, z,
                        0.5,
                        0.625,
                        0.8125,
                        1.0,
                        0.6875,
                        0.9375,
                        facing); //Top Outer
            }
            //Bottom
            if (!connected[0]) {
                renderFaces(stack, x, y, z,
                        0.5,
                        0.1875,
                        0.0625,
                        1.0,
                        0.25,
                        0.1875,
                        facing); //Bottom inner
                renderFaces(stack, x, y, z,
                        0.5,
                        0.1875,
                        0.8125,
                        1.0,
                        0.25,
                        0.9375,
                        facing); //Bottom Outer
            }
            //Main bulk
            double lowY = connected[0] ? 0.0 : 0.0625;
            // Strips start at 0.0625, or 0.0 with a matching block below. The first group stops at
            // 0.8125; once highY is raised to 0.875, the later groups stand 1/16 taller. A
            // matching block above puts all of them at 1.0.
            double highY = connected[1] ? 1.0 : 0.8125;
            // The same four z bands repeat for each column: 0 to 0.0625, 0.1875 to 0.25, 0.75 to
            // 0.8125 and 0.9375 to 1.0.
            renderFaces(stack, x, y, z,
                    0.5, lowY, 0.0,
                    0.5625, highY, 0.0625,
                    facing); //Inner
            renderFaces(stack, x, y, z,
                    0.5, lowY, 0.1875,
                    0.5625, highY, 0.25,
                    facing); //Outer
            renderFaces(stack, x, y, z,
                    0.5, lowY, 0.75,
                    0.5625, highY, 0.8125,
                    facing); //Outer
            renderFaces(stack, x, y, z,
                    0.5, lowY, 0.9375,
                    0.5625, highY, 1.0,
                    facing); //Outer
            //Top
            highY = connected[1] ? 1.0 : 0.875;
            // The second column, at x 0.6875 to 0.8125, uses the raised highY, as does the last
            // column at x 0.9375 to 1.0.
            renderFaces(stack, x, y, z,
                    0.6875, lowY, 0.0,
                    0.8125, highY, 0.0625,
                    facing); //Inner
            renderFaces(stack, x, y, z,
                    0.6875, lowY, 0.1875,
                    0.8125, highY, 0.25,
                    facing); //Outer
            renderFaces(stack, x, y, z,
                    0.6875, lowY, 0.75,
                    0.8125, highY, 0.8125,
                    facing); //Outer
            renderFaces(stack, x, y, z,
                    0.6875, lowY, 0.9375,
                    0.8125, highY, 1.0,
                    facing); //Outer
            //label
            renderFaces(stack, x, y, z,
                    0.9375, lowY, 0.0,
                    1.0, highY, 0.0625,
                    facing); //Inner
            renderFaces(stack, x, y, z,
                    0.9375, lowY, 0.1875,
                    1.0, highY, 0.25,
                    facing); //Outer
            renderFaces(stack, x, y, z,
                    0.9375, lowY, 0.75,
                    1.0, highY, 0.8125,
                    facing); //Outer
            renderFaces(stack, x, y, z,
                    0.9375, lowY, 0.9375,
                    1.0, highY, 1.0,
                    facing); //Outer
        } else {
            //Top
            if (!connected[1]) {
                // Unpowered bars run the full depth, z 0 to 1.0, in the centre plane at the same
                // heights as the powered ones.
                renderFaces(stack, x, y, z,
                        0.4375,
                        0.625,
                        0.0,
                        0.5625,
                        0.6875,
                        1.0,
                        facing); //Top - split ends
            }
            //Bottom
            if (!connected[0]) {
                renderFaces(stack, x, y, z,
                        0.4375,
                        0.1875,
                        0.0,
                        0.5625,
                        0.25,
                        1.0,
                        facing); //Bottom
            }
            //Main bulk
            double lowY = connected[0] ? 0.0 : 0.0625;
            double highY = connected[1] ? 1.0 : 0.8125;
            // Strip pairs sit on both sides of the centre plane, at x 0.5625 to 0.625 and 0.375 to
            // 0.4375. These first two pairs cover the z ends and stop at 0.8125.
            renderFaces(stack, x, y, z,
                    0.5625, lowY, 0.0,
                    0.625, highY, 0.0625,
                    facing); //Inner - Split ends
            renderFaces(stack, x, y, z,
                    0.375, lowY, 0.0,
                    0.4375, highY, 0.0625,
                    facing); //Inner - Split ends
            renderFaces(stack, x, y, z,
                    0.5625, lowY, 0.9375,
                    0.625, highY, 1.0,
                    facing); //Outer - Split ends
            renderFaces(stack, x, y, z,
                    0.375, lowY, 0.9375,
                    0.4375, highY, 1.0,
                    facing); //Outer - Split ends

            // Raised to 0.875 only when there is no matching block above; lowY is kept.
            highY = connected[1] ? 1.0 : 0.875;

            //Label
            renderFaces(stack, x, y, z,
                    0.5625, lowY, 0.1875,
                    0.625, highY, 0.3125,
                    facing); //Inner - Split ends
            renderFaces(stack, x, y, z,
                    0.375, lowY, 0.1875,
                    0.4375, highY, 0.3125,
                    facing); //Inner - Split ends

            // The three middle pairs sit at z 0.1875 to 0.3125, 0.4375 to 0.5625 and 0.6875 to
            // 0.8125.
            renderFaces(stack, x, y, z,
                    0.5625, lowY, 0.4375,
                    0.625, highY, 0.5625,
                    facing); //Outer - Split ends
            renderFaces(stack, x, y, z,
                    0.375, lowY, 0.4375,
                    0.4375, highY, 0.5625,
                    facing); //Outer - Split ends

            renderFaces(stack, x, y, z,
                    0.5625, lowY, 0.6875,
                    0.625, highY, 0.8125,
                    facing); //Inner - Split ends
            renderFaces(stack, x, y, z,
                    0.375, lowY, 0.6875,
                    0.4375, highY, 0.8125,
                    facing); //Inner - Split ends

        }
    }

    private void renderEnd(ItemStack stack, int x, int y, int z) {
        // Shape 6 ignores the block below: every box starts at y 0.0, and only the top moves, to
        // 0.8125 alone or 1.0 under a matching block.
        double topY = connected[1] ? 1.0 : 0.8125;
        // Powered draws two boxes from x 0.5 to 1.0 on the z edges; unpowered draws a single
        // centre slab across the full depth.
        if (powered) {
            renderFaces(stack, x, y, z,
                    0.5,
                    0.0,
                    0.0,
                    1.0,
                    topY,
                    0.125,
                    facing); //Top inner
            renderFaces(stack, x, y, z,
                    0.5,
                    0.0,
                    0.875,
                    1.0,
                    topY,
                    1.0,
                    facing); //Top Outer
        } else {
            //Main
            renderFaces(stack, x, y, z,
                    0.4375,
                    0.0,
                    0.0,
                    0.5625,
                    topY,
                    1.0,
                    facing); //Top
        }
    }

    /**
     * Shape 5: the cross bars sit lower and higher than in shape 4 (y 0.125 to 0.25 and 0.75 to
     * 0.875) and appear only toward unmatched neighbours. Every upright box runs the full height,
     * 0.0 to 1.0, whatever the neighbours.
     */
    private void renderCross(ItemStack stack, int x, int y, int z) {
        if (powered) {
            //Top
            if (!connected[1]) {
                renderFaces(stack, x, y, z,
                        0.5,
                        0.75,
                        0.0625,
                        1.0,
                        0.875,
                        0.1875,
                        facing); //Top inner
                renderFaces(stack, x, y, z,
                        0.5,
                        0.75,
                        0.8125,
                        1.0,
                        0.875,
                        0.9375,
                        facing); //Top Outer
            }
            //Bottom
            if (!connected[0]) {
                renderFaces(stack, x, y, z,
                        0.5,
                        0.125,
                        0.0625,
                        1.0,
                        0.25,
                        0.1875,
                        facing); //Bottom inner
                renderFaces(stack, x, y, z,
                        0.5,
                        0.125,
                        0.8125,
                        1.0,
                        0.25,
                        0.9375,
                        facing); //Bottom Outer
            }
            //Main bulk
            renderFaces(stack, x, y, z,
                    0.5,
                    0.0,
                    0.0,
                    0.75,
                    1.0,
                    0.0625,
                    facing); //Inner
            // Together with the box above, the uprights alternate between x 0.5 to 0.75 and 0.75
            // to 1.0 across the four z bands, stepping back and forth along z.
            renderFaces(stack, x, y, z,
                    0.75,
                    0.0,
                    0.1875,
                    1.0,
                    1.0,
                    0.25,
                    facing); //Inner
            renderFaces(stack, x, y, z,
                    0.5,
                    0.0,
                    0.75,
                    0.75,
                    1.0,
                    0.8125,
                    facing); //Outer
            renderFaces(stack, x, y, z,
                    0.75,
                    0.0,
                    0.9375,
                    1.0,
                    1.0,
                    1.0,
                    facing); //Outer
        } else {
            //Top
            if (!connected[1]) {
                renderFaces(stack, x, y, z,
                        0.4375,
                        0.75,
                        0.0,
                        0.5625,
                        0.875,
                        1.0,
                        facing); //Top - split ends
            }
            //Bottom
            if (!connected[0]) {
                renderFaces(stack, x, y, z,
                        0.4375,
                        0.125,
                        0.0,
                        0.5625,
                        0.25,
                        1.0,
                        facing); //Bottom
            }
            // Unpowered uprights fill consecutive z quarters, alternating between x 0.5625 to
            // 0.625 and 0.375 to 0.4375 on either side of the centre plane.
            renderFaces(stack, x, y, z,
                    0.5625,
                    0.0,
                    0.0,
                    0.625,
                    1.0,
                    0.25,
                    facing);
            renderFaces(stack, x, y, z,
                    0.375,
                    0.0,
                    0.25,
                    0.4375,
                    1.0,
                    0.5,
                    facing);
            renderFaces(stack, x, y, z,
                    0.5625,
                    0.0,
                    0.5,
                    0.625,
                    1.0,
                    0.75,
                    facing);
            renderFaces(stack, x, y, z,
                    0.375,
                    0.0,
                    0.75,
                    0.4375,
                    1.0,
                    1.0,
                    facing);
        }
    }
}
