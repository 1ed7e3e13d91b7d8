/*
 * Renders a lever-style model from state packed in the tile entity. renderCurrent calls readState
 * first, which fills shape, powered, connected and two facings, then lets the shape pick one
 * render method. Each of those methods draws its boxes with the block's stack and finishes in
 * renderAttachments, which places a small iron bracket whose height follows powered. When the
 * block is not connected, facing becomes UP or DOWN, so facing2 keeps the horizontal direction for
 * the brackets.
 */
package unnamed;

public class LeverBlock2 extends FacingBoundsBlock {
    /**
     * Facing read from the state; kept when facing is replaced by up or down.
     */
    private Direction facing2;
    /**
     * Selects the up or down facing and the attachment height.
     */
    private boolean powered;
    /**
     * What kind the block's shape is.
     */
    private int shape;

    /**
     * Each setBounds replaces the box before its super call. The calls draw a slab through the
     * middle height (y 0.4375 to 0.5625) in the given block, then three iron boxes at x 0.0625 to
     * 0.125. Two of them are posts at z 0.375 and 0.5625, and the third is a bar joining them one
     * step higher. No tile entity state is read.
     */
    @Override
    public void renderSides(Block2 block, int data, int meta, BlockRenderBounds bounds) {
        bounds.setBounds(0.0, 0.4375, 0.0, 1.0, 0.5625, 1.0);
        super.renderSides(block, data, meta, bounds);
        bounds.setBounds(0.0625, 0.5625, 0.375, 0.125, 0.625, 0.4375);
        super.renderSides(Blocks.IRON_BLOCK, data, meta, bounds);
        bounds.setBounds(0.0625, 0.5625, 0.5625, 0.125, 0.625, 0.625);
        super.renderSides(Blocks.IRON_BLOCK, data, meta, bounds);
        bounds.setBounds(0.0625, 0.625, 0.375, 0.125, 0.6875, 0.625);
        super.renderSides(Blocks.IRON_BLOCK, data, meta, bounds);
    }

    @Override
    public void renderCurrent(int x, int y, int z) {
        // The flag covers every draw of the chosen shape and is cleared at the end even when no
        // case matches, e.g. shape 7 draws nothing.
        renderContext.customRender = true;
        // Must run before any render method, since all of them read the shape, powered, connected
        // and facing values it sets.
        readState();
        ItemStack stack = getStack();
        switch (shape) {
            case 0:
                renderBase(stack, x, y, z);
                break;
            case 1:
            case 2:
                renderWallLever(stack, x, y, z);
                break;
            case 3:
                renderFloorLever(stack, x, y, z);
                break;
            case 4:
                renderTorchCap(stack, x, y, z);
            default:
                break;
        }
        renderContext.customRender = false;
    }

    private void readState() {
        shape = DoorBits.getShape(tileEntity);
        powered = DoorBits.getPowered(tileEntity) == 1;
        connected = DoorBits.getConnected(tileEntity) == 1;

        // Facing codes 0 to 3 map to SOUTH, NORTH, EAST and WEST. Any other code leaves facing and
        // facing2 at whatever the previous call set.
        switch (DoorBits.getFacing(tileEntity)) {
            case 0:
                facing = facing2 = Direction.SOUTH;
                break;
            case 1:
                facing = facing2 = Direction.NORTH;
                break;
            case 2:
                facing = facing2 = Direction.EAST;
                break;
            case 3:
                facing = facing2 = Direction.WEST;
                break;
        }
        // Only facing is replaced, e.g. an unconnected powered block with code 0 faces UP while
        // facing2 still holds SOUTH.
        if (!connected) {
            facing = powered ? Direction.UP : Direction.DOWN;
        }
    }

    private void renderBase(ItemStack stack, int x, int y, int z) {
        renderFaces(stack, x, y, z,
                0.0, 0.0, 0.875, 1.0, 1.0, 1.0,
                facing); //Main
        renderAttachments(new ItemStack(Blocks.IRON_BLOCK), x, y, z, true, false);
    }

    /**
     * Four boxes at depth z 0.8125 to 1.0 form a frame 0.1875 wide round the face, leaving a 0.625
     * square opening from 0.1875 to 0.8125 on both axes.
     */
    private void renderPostFrame(ItemStack stack, int x, int y, int z) {
        renderFaces(stack, x, y, z,
                0.0, 0.0, 0.8125, 0.1875, 1.0, 1.0,
                facing); //Left Main
        renderFaces(stack, x, y, z,
                0.1875, 0.8125, 0.8125, 0.8125, 1.0, 1.0,
                facing); //Top
        renderFaces(stack, x, y, z,
                0.1875, 0.0, 0.8125, 0.8125, 0.1875, 1.0,
                facing); //Bottom
        renderFaces(stack, x, y, z,
                0.8125, 0.0, 0.8125, 1.0, 1.0, 1.0,
                facing); //Right
    }

    private void renderWallLever(ItemStack stack, int x, int y, int z) {
        renderPostFrame(stack, x, y, z);
        stepFaceBounds(shape == 2 ? Textures.WALL_LEVER_ALT : Textures.WALL_LEVER, x, y, z);
        renderAttachments(new ItemStack(Blocks.IRON_BLOCK), x, y, z, true, true);
    }

    private void renderFloorLever(ItemStack stack, int x, int y, int z) {
        // Three boxes at z 0.875 to 0.9375 form a plus that fills the frame opening: a bar across
        // its full width, plus two vertical bars above and below it.
        renderFaces(stack, x, y, z,
                0.1875, 0.4375, 0.875, 0.8125, 0.5625, 0.9375,
                facing); //Center
        renderFaces(stack, x, y, z,
                0.4375, 0.1875, 0.875, 0.5625, 0.4375, 0.9375,
                facing); //Bottom
        renderFaces(stack, x, y, z,
                0.4375, 0.5625, 0.875, 0.5625, 0.8125, 0.9375,
                facing); //Top
        renderPostFrame(stack, x, y, z);
        stepFaceBounds(Textures.FLOOR_LEVER, x, y, z);
        renderAttachments(new ItemStack(Blocks.IRON_BLOCK), x, y, z, true, true);
    }

    private void renderTorchCap(ItemStack stack, int x, int y, int z) {
        renderFaces(stack, x, y, z,
                0.1875, 0.1875, 0.875, 0.8125, 0.8125, 0.9375,
                facing); //Large
        renderFaces(stack, x, y, z,
                0.3125, 0.3125, 0.8125, 0.6875, 0.6875, 1.0,
                facing); //Small
        renderPostFrame(stack, x, y, z);
        renderAttachments(new ItemStack(Blocks.IRON_BLOCK), x, y, z, true, true);
    }

    private void renderAttachments(ItemStack stack, int x, int y, int z, boolean first, boolean second) {
        if (!first && !second) {
            return;
        }
        inPass = true;
        skipOverlay = true;
        skipAo = true;
        // Reads the shape from the tile entity again. Shape 0 has a 0.125 thick plate and other
        // shapes a 0.1875 deep frame, so the inset places the local bracket in front of it, e.g.
        // for shape 0 the Left box runs z 0.8125 to 0.875.
        double inset = DoorBits.getShape(tileEntity) == 0 ? 0.125 : 0.1875;
        // Powered puts the bracket near the bottom (y 0.0625 to 0.125); unpowered puts it near the
        // top (y 0.875 to 0.9375).
        double minY = powered ? 0.0625 : 0.875;
        double maxY = powered ? 0.125 : 0.9375;

        if (first) {
            if (connected) {
                // Drawn in the neighbouring block behind the facing
                Direction direction = facing.opposite();
                // The neighbour is found by subtracting the offsets of facing.opposite(). Boxes
                // there sit at the outer edge, z 0.875 to 1.0, with no inset.
                int dx = x - direction.offsetX;
                int dy = y - direction.offsetY;
                int dz = z - direction.offsetZ;
                renderFaces(stack, dx, dy, dz,
                        0.375, minY, 0.9375, 0.4375, maxY, 1.0,
                        direction); //Left
                renderFaces(stack, dx, dy, dz,
                        0.5625, minY, 0.9375, 0.625, maxY, 1.0,
                        direction); //Right
                renderFaces(stack, dx, dy, dz,
                        0.375, minY, 0.875, 0.625, maxY, 0.9375,
                        direction); //Top
            } else {
                // Here facing is UP or DOWN, so the horizontal turn comes from facing2, reversed
                // when unpowered.
                Direction direction = powered ? facing2 : facing2.opposite();
                renderFaces(stack, x, y, z,
                        0.375, minY, 0.9375 - inset, 0.4375, maxY, 1.0 - inset,
                        facing, direction); //Left
                renderFaces(stack, x, y, z,
                        0.5625, minY, 0.9375 - inset, 0.625, maxY, 1.0 - inset,
                        facing, direction); //Right
                renderFaces(stack, x, y, z,
                        0.375, minY, 0.875 - inset, 0.625, maxY, 0.9375 - inset,
                        facing, direction); //Top
            }
        }
        if (second) {
            if (connected) {
                renderFaces(stack, x, y, z,
                        0.375, minY, 0.9375 - inset, 0.4375, maxY, 1.0 - inset,
                        facing2); //Left
                renderFaces(stack, x, y, z,
                        0.5625, minY, 0.9375 - inset, 0.625, maxY, 1.0 - inset,
                        facing2); //Right
                renderFaces(stack, x, y, z,
                        0.375, minY, 0.875 - inset, 0.625, maxY, 0.9375 - inset,
                        facing2); //Top
            } else {
                // Mirrors the first branch: the unconnected second bracket moves to the neighbour,
                // oriented by the reversed UP or DOWN facing plus the powered-dependent horizontal
                // direction.
                Direction direction = facing.opposite();
                Direction direction2 = powered ? facing2 : facing2.opposite();
                int dx = x - direction.offsetX;
                int dy = y - direction.offsetY;
                int dz = z - direction.offsetZ;
                renderFaces(stack, dx, dy, dz,
                        0.375, minY, 0.9375, 0.4375, maxY, 1.0,
                        direction, direction2); //Left
                renderFaces(stack, dx, dy, dz,
                        0.5625, minY, 0.9375, 0.625, maxY, 1.0,
                        direction, direction2); //Right
                renderFaces(stack, dx, dy, dz,
                        0.375, minY, 0.875, 0.625, maxY, 0.9375,
                        direction, direction2); //Top
            }
        }
        // Clears all three flags together so later draws of the block's own boxes use normal
        // passes.
        inPass = skipOverlay = skipAo = false;
    }
}
