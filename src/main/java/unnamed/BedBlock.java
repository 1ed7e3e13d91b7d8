/*
 * Draws one half of a two-part block: the half marked head by RedstoneWireBits, or the other half,
 * which is read through the same helpers. renderCurrent returns early when the tile has no linked
 * part. Otherwise it calls initState, which caches facing, head flag, doubled flag, side links and
 * the ordered pair firstPart/secondPart in fields that every render helper then reads, so
 * initState must run first. Base and legs are drawn under a rotation taken from the facing, and
 * the cover with rotation reset. The frame is added only for part type 0, under light taken from
 * firstPart.
 */
package unnamed;

public class BedBlock extends BaseRenderBlock
{
    /** Key index of the light source set on a half, the same one the head's light is read from. */
    private static final int SHIFT_START = 6;

    /**
     * Icon set picked by the tile's colour in initState, and indexed only when isDoubled is true.
     */
    private IIcon[] shapeParts;
    private Direction facing;
    private boolean isHead;
    private boolean isDoubled;
    /**
     * True when the neighbour at x-1 (or else z-1) is the same block with the same head flag and
     * facing, so this half continues sideways into it.
     */
    private boolean linkedWestOrNorth;
    private boolean linkedEastOrSouth;
    private boolean isDoubleWidth;
    /**
     * Always the head half: initState swaps tile and linked part so firstPart is the head and
     * secondPart the other half.
     */
    private Block firstPart;
    private Block secondPart;

    @Override
    public boolean canRenderInLayer(int layer)
    {
        // No layer is accepted.
        return false;
    }

    private boolean hasLinkedEastOrSouth()
    {
        // A facing with ordinal below 4 tries the x+1 neighbour first. If that test fails, the
        // else-if checks z+1 whatever the facing. The `&&` means a facing below 4 also falls
        // through to z+1 when x+1 is a different block.
        if(facing.ordinal() < 4 && renderContext.blockAccess.getBlock(tileEntity.xCoord + 1, tileEntity.yCoord, tileEntity.zCoord).equals(world))
        {
            Block neighbor = (Block) renderContext.blockAccess.getTileEntity(tileEntity.xCoord + 1, tileEntity.yCoord, tileEntity.zCoord);
            // A link needs the neighbour to match on both head flag and facing, so a head next to
            // a foot, or two heads facing different ways, do not join.
            return (RedstoneWireBits.isHead(tileEntity) == RedstoneWireBits.isHead(neighbor) &&
                    RedstoneWireBits.getFacing(tileEntity) == RedstoneWireBits.getFacing(neighbor));
        }
        else if(renderContext.blockAccess.getBlock(tileEntity.xCoord, tileEntity.yCoord, tileEntity.zCoord + 1).equals(world))
        {
            Block neighbor = (Block) renderContext.blockAccess.getTileEntity(tileEntity.xCoord, tileEntity.yCoord, tileEntity.zCoord + 1);
            return (RedstoneWireBits.isHead(tileEntity) == RedstoneWireBits.isHead(neighbor) &&
                    RedstoneWireBits.getFacing(tileEntity) == RedstoneWireBits.getFacing(neighbor));
        }
        return false;
    }

    private boolean hasLinkedWestOrNorth()
    {
        // Same test as hasLinkedEastOrSouth, but against the x-1 and z-1 neighbours.
        if(facing.ordinal() < 4 && renderContext.blockAccess.getBlock(tileEntity.xCoord - 1, tileEntity.yCoord, tileEntity.zCoord).equals(world))
        {
            Block neighbor = (Block) renderContext.blockAccess.getTileEntity(tileEntity.xCoord - 1, tileEntity.yCoord, tileEntity.zCoord);
            return (RedstoneWireBits.isHead(tileEntity) == RedstoneWireBits.isHead(neighbor) &&
                    RedstoneWireBits.getFacing(tileEntity) == RedstoneWireBits.getFacing(neighbor));
        }
        else if(renderContext.blockAccess.getBlock(tileEntity.xCoord, tileEntity.yCoord, tileEntity.zCoord - 1).equals(world))
        {
            Block neighbor = (Block) renderContext.blockAccess.getTileEntity(tileEntity.xCoord, tileEntity.yCoord, tileEntity.zCoord - 1);
            return (RedstoneWireBits.isHead(tileEntity) == RedstoneWireBits.isHead(neighbor) &&
                    RedstoneWireBits.getFacing(tileEntity) == RedstoneWireBits.getFacing(neighbor));
        }
        return false;
    }

    @Override
    public void renderCurrent(int x, int y, int z)
    {
        // With no linked part there is no head/foot pair to order, and initState could not fill
        // firstPart and secondPart.
        if(RedstoneWireBits.getLinkedPart(tileEntity) == null)
            return;

        // Flat shading stays on for every pass below and is switched off only at the end.
        renderContext.forceFlat = true;

        initState();

        renderWithFacing(new ItemStack(Blocks.WOOL), x, y, z);

        // Property index 6 is the same light source the legs read from secondPart. Here it comes
        // from the head and feeds forced light for the frame. With no such property, inPass is set
        // instead, so the frame is drawn in the pass state renderWithFacing used.
        if(firstPart.hasProperty(Block.properties[6]))
            enableForcedLight(LightLevels.toLightLevel(firstPart.getProperty(Block.properties[6])));
        else
            inPass = true;

        switch(RedstoneWireBits.getPartType(tileEntity))
        {
            case 0:
                renderFrame(getStack(), x, y, z);
                break;
            default:
                break;
        }

        // Undoes the light and pass state so the next block starts clean, whichever branch above
        // ran.
        disableForcedLight();
        inPass = false;

        renderContext.forceFlat = false;
    }

    private void initState()
    {
        facing = RedstoneWireBits.getFacing(tileEntity);
        isHead = RedstoneWireBits.isHead(tileEntity);
        isDoubled = tileEntity.isDoubled();

        linkedEastOrSouth = hasLinkedEastOrSouth();
        linkedWestOrNorth = hasLinkedWestOrNorth();

        if(isHead)
        {
            firstPart = tileEntity;
            secondPart = RedstoneWireBits.getLinkedPart(tileEntity);
        }
        else
        {
            firstPart = RedstoneWireBits.getLinkedPart(tileEntity);
            secondPart = tileEntity;
        }

        // One half marked double width is enough to raise the leg top in renderLegs from 0.625 to
        // 0.875.
        isDoubleWidth = (RedstoneWireBits.isDoubleWidth(firstPart) || RedstoneWireBits.isDoubleWidth(secondPart));

        // The icon row is the position of the tile's colour in Colors.ORDER. shapeParts is
        // refreshed only for doubled tiles.
        if(isDoubled)
            shapeParts = Textures.BED_ICONS.get(Colors.ORDER.indexOf(tileEntity.getColor()));
    }

    private void renderWithFacing(ItemStack stack, int x, int y, int z)
    {
        inPass = true;
        skipAo = true;
        skipOverlay = true;

        // Indexed by facing.ordinal() - 2, so only the four horizontal facings (ordinals 2-5) are
        // valid. For example, ordinal 2 gives rotation 2 and ordinal 3 gives rotation 0.
        int[] rotations = { 2, 0, 1, 3 };

        renderContext.rotationX = renderContext.rotationY = rotations[facing.ordinal() - 2];

        renderBase(stack, x, y, z);
        renderLegs(stack, x, y, z);

        // The cover bounds are written per facing in world axes, so the rotation must be cleared
        // before renderCover. Otherwise they would be turned a second time.
        renderContext.rotationX = renderContext.rotationY = 0;

        renderCover(stack, x, y, z);

        inPass = skipAo = skipOverlay = false;
    }

    private void renderBase(ItemStack stack, int x, int y, int z)
    {
        // Only the head draws this box: x 0.125-0.875, y 0.5625-0.6875, z 0.1875-0.5625 in facing
        // space. Face 6 is forced for the box and released right after.
        if(isHead)
        {
            setForcedIcon(6, (isDoubled ? shapeParts[0] : Textures.DEFAULT_ICON));
            renderFaces(stack, x, y, z, 0.125d, 0.5625d, 0.1875d, 0.875d, 0.6875d, 0.5625d, facing);
            clearForcedIcon(6);
        }
    }

    private void renderLegs(ItemStack stack, int x, int y, int z)
    {
        BlockFaceRenderer.beginPass();

        // Faces 0 and 1 take fixed icons from the first two entries. Faces 2-5 are permuted by
        // facing through rotationMap. For example, at rot 0 the head row gets sideFirst[3], [2],
        // [5], [4], which are shapeParts 7, 2, 3, 1.
        if(isDoubled)
        {
            int[] sideFirst = {2, 2, 2, 7, 1, 3};
            int[] sideSecond = {5, 5, 2, 7, 4, 6};
            // side order of the four horizontal faces for each facing
            int[][] rotationMap = {{3, 2, 5, 4}, {2, 3, 4, 5}, {4, 5, 3, 2}, {5, 4, 2, 3}};
            int rot = facing.ordinal() - 2;
            IIcon[][] icons = {{shapeParts[sideFirst[0]], shapeParts[sideFirst[1]], shapeParts[sideFirst[rotationMap[rot][0]]],
                        shapeParts[sideFirst[rotationMap[rot][1]]], shapeParts[sideFirst[rotationMap[rot][2]]], shapeParts[sideFirst[rotationMap[rot][3]]]},

                        {shapeParts[sideSecond[0]], shapeParts[sideSecond[1]], shapeParts[sideSecond[rotationMap[rot][0]]],
                        shapeParts[sideSecond[rotationMap[rot][1]]], shapeParts[sideSecond[rotationMap[rot][2]]], shapeParts[sideSecond[rotationMap[rot][3]]]}
            };
            // Row 0 of icons is for the head and row 1 for the other half.
            int set = isHead ? 0 : 1;

            for(int index = 0; index < 6; index++)
                setForcedIcon(index, icons[set][index]);
        }

        // inset is the 5/16 drop of the side strips below the top. With top 0.625, strips run from
        // y 0.3125 to 0.625 and the top slab from 0.5625 to 0.625.
        double top = isDoubleWidth ? 0.875d : 0.625d;
        double inset = 5d / 16d;
        // Leg brightness comes from the other half's light property and is 0 when that property is
        // absent.
        int brightness = (secondPart.hasProperty(Block.properties[SHIFT_START]) ? LightLevels.toBrightness(secondPart.getProperty(Block.properties[SHIFT_START])) : 0);

        stack.setBrightness(brightness);

        // The head covers z 0.5-1 with a slab and two edge strips. The other half covers z 0-1 and
        // adds a fourth strip across its end at z 15/16-1.
        if(isHead)
        {
            renderFaces(stack, x, y, z, 0.0625d, top - 0.0625d, 0.5d, 15d/16d, top, 1d, facing);
            renderFaces(stack, x, y, z, 0d, top - inset, 0.5d, 0.0625d, top, 1d, facing);
            renderFaces(stack, x, y, z, 15d/16d, top - inset, 0.5d, 1d, top, 1d, facing);
        }
        else
        {
            renderFaces(stack, x, y, z, 0.0625d, top - 0.0625d, 0d, 15d/16d, top, 15d/16d, facing);
            renderFaces(stack, x, y, z, 0d, top - inset, 0d, 0.0625d, top, 1d, facing);
            renderFaces(stack, x, y, z, 15d/16d, top - inset, 0d, 1d, top, 1d, facing);
            renderFaces(stack, x, y, z, 0.0625d, top - inset, 15d/16d, 15d/16d, top, 1d, facing);
        }

        // Restores full brightness before the cover, which sets its own value.
        stack.setBrightness(15);
        clearForcedIcon(6);

        BlockFaceRenderer.endPass();
    }

    private void renderCover(ItemStack stack, int x, int y, int z)
    {
        // Bounds span y 5/16-9/16. The head is cut back at one end, by 1/16 or 1/8 depending on
        // facing. Each side stays inset 1/16 unless linked, in which case it reaches the cell edge
        // to meet the neighbour. For example, an unlinked NORTH head gives x 0.0625-0.9375 and z
        // 0-0.875.
        stack.setBrightness(0);

        switch(facing)
        {
            case NORTH:
                renderContext.setBounds(
                        (linkedWestOrNorth ? 0d : 0.0625d), 5d / 16d, (isHead ? 0d : 0.0625d),
                        (linkedEastOrSouth ? 1d : 0.9375d), 9d / 16d, (isHead ? 14d / 16d : 1d)
                );
                break;

            case SOUTH:
                renderContext.setBounds(
                        (linkedWestOrNorth ? 0d : 0.0625d), 5d / 16d, (isHead ? 0.125d : 0d),
                        (linkedEastOrSouth ? 1d : 0.9375d), 9d / 16d, (isHead ? 1d : 15d/16d)
                );
                break;

            case WEST:
                renderContext.setBounds(
                        (isHead ? 0d : 0.0625d), 5d / 16d, (linkedWestOrNorth ? 0d : 0.0625d),
                        (isHead ? 14d / 16d : 1d), 9d / 16d, linkedEastOrSouth ? 1d : 0.9375d
                );
                break;

            case EAST:
                renderContext.setBounds(
                        (isHead ? 0.125d : 0d), 5d / 16d, (linkedWestOrNorth ? 0d : 0.0625d),
                        (isHead ? 1d : 15d/16d), 9d / 16d, linkedEastOrSouth ? 1d : 0.9375d
                );
                break;

            default:
                break;
        }

        renderAllFaces(stack, x, y, z);
    }

    private void renderFrame(ItemStack stack, int x, int y, int z)
    {
        // The head draws two full-height corner posts at its far end, shortened to y 0.1875-0.875
        // on a linked side. The other half draws short corner feet (y 0-0.1875) only on unlinked
        // sides, so linked pairs share no inner posts.
        switch(facing)
        {
            case NORTH:
                if(isHead)
                {
                    renderContext.setBounds(0d, ((linkedWestOrNorth) ? 0.1875d : 0d), 0.875d, 0.125d, ((linkedWestOrNorth) ? 0.875d : 1d), 1d);
                    renderAllFaces(stack, x, y, z);
                    renderContext.setBounds(0.875d, ((linkedEastOrSouth) ? 0.1875d : 0d), 0.875d, 1d, ((linkedEastOrSouth) ? 0.875d : 1d), 1d);
                    renderAllFaces(stack, x, y, z);
                }
                else
                {
                    if(!(linkedWestOrNorth)) {
                        renderContext.setBounds(0d, 0d, 0d, 0.125d, 0.1875d, 0.125d);
                        renderAllFaces(stack, x, y, z);
                    }
                    if(!(linkedEastOrSouth)) {
                        renderContext.setBounds(0.875d, 0d, 0d, 1d, 0.1875d, 0.125d);
                        renderAllFaces(stack, x, y, z);
                    }
                }
                break;

            case SOUTH:
                if(isHead)
                {
                    renderContext.setBounds(0d, ((linkedWestOrNorth) ? 0.1875d: 0d), 0d, 0.125d, ((linkedWestOrNorth) ? 0.875d : 1d), 0.125d);
                    renderAllFaces(stack, x, y, z);
                    renderContext.setBounds(0.875d, ((linkedEastOrSouth) ? 0.1875d : 0d), 0d, 1d, ((linkedEastOrSouth) ? 0.875d : 1d), 0.125d);
                    renderAllFaces(stack, x, y, z);
                }
                else
                {
                    if(!(linkedWestOrNorth)) {
                        renderContext.setBounds(0d, 0d, 0.875d, 0.125d, 0.1875d, 1d);
                        renderAllFaces(stack, x, y, z);
                    }
                    if(!(linkedEastOrSouth)) {
                        renderContext.setBounds(0.875d, 0d, 0.875d, 1d, 0.1875d, 1d);
                        renderAllFaces(stack, x, y, z);
                    }
                }
                break;

            case WEST:
                if(isHead)
                {
                    renderContext.setBounds(0.875d, ((linkedWestOrNorth) ? 0.1875d : 0d), 0d, 1d, ((linkedWestOrNorth) ? 0.875d : 1d), 0.125d);
                    renderAllFaces(stack, x, y, z);
                    renderContext.setBounds(0.875d, ((linkedEastOrSouth) ? 0.1875d : 0d), 0.875d, 1d, ((linkedEastOrSouth) ? 0.875d : 1d), 1d);
                    renderAllFaces(stack, x, y, z);
                }
                else
                {
                    if(!(linkedWestOrNorth)) {
                        renderContext.setBounds(0d, 0d, 0d, 0.125d, 0.1875d, 0.125d);
                        renderAllFaces(stack, x, y, z);
                    }
                    if(!(linkedEastOrSouth)) {
                        renderContext.setBounds(0d, 0d, 0.875d, 0.125d, 0.1875d, 1d);
                        renderAllFaces(stack, x, y, z);
                    }
                }
                break;

            case EAST:
                if(isHead)
                {
                    renderContext.setBounds(0d, ((linkedWestOrNorth) ? 0.1875d : 0d), 0d, 0.125d, ((linkedWestOrNorth) ? 0.875d : 1d), 0.125d);
                    renderAllFaces(stack, x, y, z);
                    renderContext.setBounds(0d, ((linkedEastOrSouth) ? 0.1875d : 0d), 0.875d, 0.125d, ((linkedEastOrSouth) ? 0.875d : 1d), 1d);
                    renderAllFaces(stack, x, y, z);
                }
                else
                {
                    if(!(linkedWestOrNorth)) {
                        renderContext.setBounds(0.875d, 0d, 0d, 1d, 0.1875d, 0.125d);
                        renderAllFaces(stack, x, y, z);
                    }
                    if(!(linkedEastOrSouth)) {
                        renderContext.setBounds(0.875d, 0d, 0.875d, 1d, 0.1875d, 1d);
                        renderAllFaces(stack, x, y, z);
                    }
                }
            default:
                break;
        }

        // After the posts, the head adds a board at its end and a slat at y 0.1875-0.3125. The
        // other half adds just the slat, over the whole cell.
        if(isHead)
        {
            renderFaces(stack, x, y, z, 0.125d, 0.1875d, 0d, 0.875d, 0.875d, 0.125d, facing);
            renderFaces(stack, x, y, z, 0d, 0.1875d, 0.125d, 1d, 5d/16d, 1d, facing);
        }
        else
            renderFaces(stack, x, y, z, 0d, 0.1875d, 0d, 1d, 5d/16d, 1d, facing);
    }
}
