/*
 * Describes one kind of panel part taken from a block model and draws it as textured, lit quads.
 * The part-type methods build each part from its location alone, and take names, hardness, drops
 * and solidity from the stored model, metadata and block id. Drawing runs addBoxes, then
 * renderBox, renderFaces and renderVisibleFaces; for each face this picks a sprite, sets a tint,
 * computes four corner lights and emits one quad. These stages pass data through instance fields,
 * not arguments: setSprite fills the UV range, setTint and the computeLight methods fill the
 * corner colours and lights, and renderFaces fills the fractional bounds the face methods read.
 * Calls that interleave on one instance would mix these values, and each face's steps must run in
 * that order.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.DataInput;
import java.lang.reflect.Field;
import org.lwjgl.opengl.GL11;

public class PanelRenderer implements PartType<Part>
{
// Block side indices as used by getIcon and the sides array
private static final int Down = 0;
private static final int Up = 1;
private static final int North = 2;
private static final int South = 3;
private static final int West = 4;
private static final int East = 5;

/**
 * Shape family; it selects hollow-frame drawing in addBoxes and renderItemLocation and the item
 * placement in renderItem.
 */
private final PanelType panelType;
/**
 * Thickness in block units; it is the frame depth for hollow panels, the item shift 0.5 - size / 2
 * in renderItem, and the size passed to Part.getBounds.
 */
private final double size;
/**
 * Format pattern, used with the translated propertyName as its argument in formatName; if
 * formatting throws an Error, getName joins the two raw strings with a space instead.
 */
private final String blockName;
private final String propertyName;
/**
 * Id used for the pick and drop stacks and returned by getId.
 */
private final int blockId;
/**
 * Block whose icons, hardness, opacity and shouldRenderFace answers this panel borrows; metadata
 * picks the variant for getIcon and shouldRenderFace.
 */
public Block2 model;
public int metadata;
/**
 * This is applied to every vertex colour. It is 255 normally and 127 only while renderPart draws.
 */
private int alpha = 255;
/**
 * Texture range of the current sprite, set by setSprite; every vertex method maps a 0..1 fraction
 * into this range.
 */
private float minU;
private float maxU;
private float minV;
private float maxV;
/**
 * Last sprite accepted by setSprite, which may be null; in that case the UV range comes from the
 * stone fallback instead.
 */
private IIcon sprite;
/**
 * When non-null, replaces every sprite that setSprite receives; addBoxes copies it from the bounds
 * on each call.
 */
private IIcon overrideSprite;
/**
 * Reflective handle cached by findRenderBlocksField; it stays null until one candidate name
 * matches.
 */
Field renderBlocksField = null;
/**
 * Inset of the opening in the item frame geometry: the opening runs from Quarter to 1 - Quarter on
 * both in-plane axes.
 */
private static final double Quarter = 0.25;
/**
 * Packed 0xRRGGBB colours for the four corners of a face: A at parameter (0,0), B at (1,0), C at
 * (0,1) and D at (1,1) in emitTintedVertex. setTint makes them equal and blendCornerLight makes
 * them differ.
 */
private int colorA;
private int colorB;
private int colorC;
private int colorD;
/**
 * Packed light for the same four corners, filled by the computeLight methods.
 */
private int lightA;
private int lightB;
private int lightC;
private int lightD;
/**
 * Face tint saved by setTint, so that blendCornerLight can multiply it by each corner's shade.
 */
private float tintRed;
private float tintGreen;
private float tintBlue;
/**
 * Fractional position of the current box inside its block, set by renderFaces; the face methods
 * use these as texture fractions.
 */
public double minX;
public double maxX;
public double minY;
public double maxY;
public double minZ;
public double maxZ;

/**
 * Passes the stored metadata to the model's shouldRenderFace; getHardness uses the answer to
 * choose between the normal and the slow break rate.
 */
@Override
public boolean canInteract(PlayerEntity2 player, Part part)
{
    return model.shouldRenderFace(player, metadata);
}

@Override
public PanelType getPanelType()
{
    return panelType;
}

@Override
public double getThickness()
{
    return size;
}

/**
 * Each stack gets the same name: blockName is the pattern and the translated propertyName is its
 * argument.
 */
private String formatName(ItemStack stack)
{
    return Translations.format(blockName, Translations.translate(propertyName));
}

@Override
public String getName(ItemStack stack)
{
    // Only Error is caught, not Exception; the fallback is blockName, a space, then the
    // untranslated propertyName.
    try
    {
        return formatName(stack);
    }
    catch (Error e)
    {
        return blockName + " " + propertyName;
    }
}

@Override
public int getId()
{
    return blockId;
}

/**
 * Always one item of blockId; neither argument is read, which is why getDrop can pass a null
 * player.
 */
@Override
public ItemStack getPickItem(Part part, PlayerEntity2 player)
{
    return PartRegistry.getBackend().createStack(blockId, 1);
}

@Override
public float getHardness(Part part, PlayerEntity2 player)
{
    // Yields a break rate from the model's hardness, or a fixed rate when the hardness can't be
    // read.
    float hardness;
    try
    {
        // The model is asked with a null world and origin coordinates; any Throwable from this
        // call gives the fixed rate 0.1.
        hardness = model.getHardness(null, 0, 0, 0);
    }
    catch (Throwable e)
    {
        return 0.1F;
    }
    // A negative hardness gives 0. Otherwise a player who fails canInteract gets 0.01 / hardness,
    // and one who passes gets break speed / hardness / 30. Example: hardness 2 and break speed 1
    // give 1 / 2 / 30 ≈ 0.0167, against 0.005 when canInteract fails.
    if (hardness < 0)
        return 0;
    else if (!canInteract(player, part))
        return 0.01F / hardness;
    else
        return player.getBreakSpeed(model, false) / hardness / 30;
}

@Override
public ItemStack getDrop(Part part)
{
    return getPickItem(part, null);
}

@Override
public Part createPart(PanelLocation location)
{
    // Each part of this type is a PanelQuad tied to this renderer and the location.
    return new PanelQuad(this, location);
}

@Override
public Part readPart(PanelLocation location, DataInput input)
{
    // Nothing is read from the input, so the stream position stays where it was and the part is
    // rebuilt from its location alone.
    return createPart(location);
}

@Override
public Part loadPart(PanelLocation location, DataComponent data)
{
    // Likewise the stored data is not read.
    return createPart(location);
}

/**
 * Stores the arguments without checks; canInteract, getHardness, isSolid and the sprite lookups
 * all dereference model, so it must not be null.
 */
public PanelRenderer(int blockId, PanelType panelType, double size, String blockName, String propertyName,
                     Block2 model, int metadata)
{
    this.panelType = panelType;
    this.size = size;
    this.blockId = blockId;
    this.blockName = blockName;
    this.propertyName = propertyName;
    this.model = model;
    this.metadata = metadata;
}

public void setSprite(IIcon sprite)
{
    // An override sprite takes precedence over the argument.
    if (overrideSprite != null)
    {
        sprite = overrideSprite;
    }
    this.sprite = sprite;
    // Only the UV range uses this fallback (stone's icon for side 0, metadata 0); the sprite field
    // keeps the null.
    if (sprite == null) sprite = Blocks.STONE.getIcon(0, 0);
    this.minU = sprite.getMinU();
    this.maxU = sprite.getMaxU();
    this.minV = sprite.getMinV();
    this.maxV = sprite.getMaxV();
}

/**
 * Looks up the model's icon for a side index from Down to East with the stored metadata, and
 * passes it through setSprite so that an override still wins.
 */
public void setFaceSprite(int side)
{
    setSprite(model.getIcon(side, metadata));
}

// Tries each known name of the field and keeps the first one of the expected type
private void findRenderBlocksField()
{
    // The names are tried in order. A name that is missing, or whose field type cannot hold a
    // BlockRenderBounds, is skipped. If none match, the field stays null and the search reruns on
    // the next renderPart call.
    String[] candidates = new String[]{"renderContext", "renderBlocksRg", "field_147592_B", "B"};
    for (String fieldName : candidates)
    {
        try
        {
            // getDeclaredField sees only fields declared on BaseRenderBlock itself; a missing name
            // throws, and the catch below moves on to the next candidate.
            Field declaredField = BaseRenderBlock.class.getDeclaredField(fieldName);
            // isAssignableFrom in this direction accepts a field typed as BlockRenderBounds or as
            // any supertype of it.
            if (declaredField != null && declaredField.getType().isAssignableFrom(BlockRenderBounds.class))
            {
                // Access is opened once, so that later get calls in renderPart can read a
                // non-public field.
                if (!declaredField.isAccessible()) declaredField.setAccessible(true);
                renderBlocksField = declaredField;
                return;
            }
        }
        catch (Exception ignored)
        {
        }
    }
}

/**
 * Draws a half-transparent preview of one part at the origin, using the BlockRenderBounds read out
 * of the context by reflection.
 */
@Override
public void renderPart(BaseRenderBlock context, PanelLocation location, ItemStack stack)
{
    BlockRenderBounds renderBlocks = null;
    // The lookup is tried again on every call until it succeeds; after that the cached field is
    // reused.
    if (renderBlocksField == null) findRenderBlocksField();
    try
    {
        // With no field found, get throws and is caught, so renderPart returns without drawing or
        // touching GL state.
        renderBlocks = (BlockRenderBounds) renderBlocksField.get(context);
    }
    catch (Exception e)
    {
        return;
    }
    // Blending is switched on and alpha set to 127 before any vertex is emitted, because
    // emitTintedVertex stamps alpha on each vertex as it is added; both are restored after draw.
    GL.glEnable(GL11.GL_BLEND);
    alpha = 127;
    overrideSprite = null;
    TextureManager.bindTexture(Textures.terrain);
    BufferBuilder buffer = Tessellators.getBuffer();
    buffer.startDrawingQuads();
    // A fresh part at this location and block offset 0,0,0; the all-false sides array means
    // renderFaces shows all six faces of every box.
    addBoxes(renderBlocks, createPart(location), 0, 0, 0, new boolean[6]);
    buffer.draw();
    alpha = 255;
    GL.glDisable(GL11.GL_BLEND);
}

/**
 * Uses x for u and y for v, with v running from maxV at y = 0 to minV at y = 1. Coordinates are
 * read as 0..1 fractions, so this suits geometry built within one unit block. Used for faces
 * normal to z.
 */
private void emitVertexA(BufferBuilder buffer, double x, double y, double z)
{
    buffer.addVertexWithUV(x, y, z, minU + (maxU - minU) * x, maxV + (minV - maxV) * y);
}

/**
 * Uses x for u and z for v, neither flipped: z = 0 gives minV and z = 1 gives maxV. Used for faces
 * normal to y.
 */
private void emitVertexB(BufferBuilder buffer, double x, double y, double z)
{
    buffer.addVertexWithUV(x, y, z, minU + (maxU - minU) * x, minV + (maxV - minV) * z);
}

/**
 * Uses z for u and y for v, with v flipped as in emitVertexA. Used for faces normal to x.
 */
private void emitVertexC(BufferBuilder buffer, double x, double y, double z)
{
    buffer.addVertexWithUV(x, y, z, minU + (maxU - minU) * z, maxV + (minV - maxV) * y);
}

/**
 * Draws a hollow frame in the YZ plane between box.minX and box.maxX, built from the unit square
 * and an inner square inset by Quarter. Each large face is four trapezoids that join an outer edge
 * to the matching inner edge and leave the middle open. Each of the four narrow faces gets one
 * quad at the outer block edge and one at the edge of the opening.
 */
private void renderItemWest(BufferBuilder buffer, BoundingBox box)
{
    setFaceSprite(West);
    buffer.setNormal(-1, 0, 0);
    // The first trapezoid joins the inner edge at z = Quarter to the outer edge at z = 0; the next
    // three go on round the ring.
    emitVertexC(buffer, box.minX, Quarter, Quarter);
    emitVertexC(buffer, box.minX, 1 - Quarter, Quarter);
    emitVertexC(buffer, box.minX, 1.0, 0);
    emitVertexC(buffer, box.minX, 0.0, 0);
    emitVertexC(buffer, box.minX, 0.0, 1.0);
    emitVertexC(buffer, box.minX, 1.0, 1.0);
    emitVertexC(buffer, box.minX, 1 - Quarter, 1 - Quarter);
    emitVertexC(buffer, box.minX, Quarter, 1 - Quarter);
    emitVertexC(buffer, box.minX, 0.0, 1.0);
    emitVertexC(buffer, box.minX, Quarter, 1 - Quarter);
    emitVertexC(buffer, box.minX, Quarter, Quarter);
    emitVertexC(buffer, box.minX, 0.0, 0);
    emitVertexC(buffer, box.minX, 1.0, 0);
    emitVertexC(buffer, box.minX, 1 - Quarter, Quarter);
    emitVertexC(buffer, box.minX, 1 - Quarter, 1 - Quarter);
    emitVertexC(buffer, box.minX, 1.0, 1.0);
    // The east ring repeats the west one at maxX with each quad's vertices in reverse order, so
    // the quads face +x.
    setFaceSprite(East);
    buffer.setNormal(1, 0, 0);
    emitVertexC(buffer, box.maxX, 0.0, 0);
    emitVertexC(buffer, box.maxX, 1.0, 0);
    emitVertexC(buffer, box.maxX, 1 - Quarter, Quarter);
    emitVertexC(buffer, box.maxX, Quarter, Quarter);
    emitVertexC(buffer, box.maxX, Quarter, 1 - Quarter);
    emitVertexC(buffer, box.maxX, 1 - Quarter, 1 - Quarter);
    emitVertexC(buffer, box.maxX, 1.0, 1.0);
    emitVertexC(buffer, box.maxX, 0.0, 1.0);
    emitVertexC(buffer, box.maxX, 0.0, 0);
    emitVertexC(buffer, box.maxX, Quarter, Quarter);
    emitVertexC(buffer, box.maxX, Quarter, 1 - Quarter);
    emitVertexC(buffer, box.maxX, 0.0, 1.0);
    emitVertexC(buffer, box.maxX, 1.0, 1.0);
    emitVertexC(buffer, box.maxX, 1 - Quarter, 1 - Quarter);
    emitVertexC(buffer, box.maxX, 1 - Quarter, Quarter);
    emitVertexC(buffer, box.maxX, 1.0, 0);
    // Underside at y = 0, then the lower edge of the opening at y = Quarter, listed with z in
    // reverse order so that it faces the other way, into the opening.
    setFaceSprite(Down);
    buffer.setNormal(0, -1, 0);
    emitVertexB(buffer, box.minX, 0.0, 0);
    emitVertexB(buffer, box.maxX, 0.0, 0);
    emitVertexB(buffer, box.maxX, 0.0, 1.0);
    emitVertexB(buffer, box.minX, 0.0, 1.0);
    emitVertexB(buffer, box.minX, Quarter, 1 - Quarter);
    emitVertexB(buffer, box.maxX, Quarter, 1 - Quarter);
    emitVertexB(buffer, box.maxX, Quarter, Quarter);
    emitVertexB(buffer, box.minX, Quarter, Quarter);
    // Top at y = 1, then the upper edge of the opening at y = 1 - Quarter, again wound the other
    // way.
    setFaceSprite(Up);
    buffer.setNormal(0, 1, 0);
    emitVertexB(buffer, box.minX, 1.0, 1.0);
    emitVertexB(buffer, box.maxX, 1.0, 1.0);
    emitVertexB(buffer, box.maxX, 1.0, 0);
    emitVertexB(buffer, box.minX, 1.0, 0);
    emitVertexB(buffer, box.minX, 1 - Quarter, Quarter);
    emitVertexB(buffer, box.maxX, 1 - Quarter, Quarter);
    emitVertexB(buffer, box.maxX, 1 - Quarter, 1 - Quarter);
    emitVertexB(buffer, box.minX, 1 - Quarter, 1 - Quarter);
    // Outer wall at z = 0, then the opening's wall at z = Quarter.
    setFaceSprite(North);
    buffer.setNormal(0, 0, -1);
    emitVertexA(buffer, box.minX, 0.0, 0);
    emitVertexA(buffer, box.minX, 1.0, 0);
    emitVertexA(buffer, box.maxX, 1.0, 0);
    emitVertexA(buffer, box.maxX, 0.0, 0);
    emitVertexA(buffer, box.minX, 1 - Quarter, Quarter);
    emitVertexA(buffer, box.minX, Quarter, Quarter);
    emitVertexA(buffer, box.maxX, Quarter, Quarter);
    emitVertexA(buffer, box.maxX, 1 - Quarter, Quarter);
    // Outer wall at z = 1, then the opening's wall at z = 1 - Quarter.
    setFaceSprite(South);
    buffer.setNormal(0, 0, 1);
    emitVertexA(buffer, box.minX, 1.0, 1.0);
    emitVertexA(buffer, box.minX, 0.0, 1.0);
    emitVertexA(buffer, box.maxX, 0.0, 1.0);
    emitVertexA(buffer, box.maxX, 1.0, 1.0);
    emitVertexA(buffer, box.minX, Quarter, 1 - Quarter);
    emitVertexA(buffer, box.minX, 1 - Quarter, 1 - Quarter);
    emitVertexA(buffer, box.maxX, 1 - Quarter, 1 - Quarter);
    emitVertexA(buffer, box.maxX, Quarter, 1 - Quarter);
}

/**
 * Draws the same frame as renderItemWest but in the XZ plane, between box.minY and box.maxY; the
 * rings are on the down and up faces and the quad pairs on the four side faces.
 */
private void renderItemBottom(BufferBuilder buffer, BoundingBox box)
{
    setFaceSprite(Down);
    buffer.setNormal(0, -1, 0);
    // The first trapezoid joins the inner edge at x = Quarter to the outer edge at x = 0.
    emitVertexB(buffer, Quarter, box.minY, Quarter);
    emitVertexB(buffer, Quarter, box.minY, 1 - Quarter);
    emitVertexB(buffer, 0.0, box.minY, 1.0);
    emitVertexB(buffer, 0.0, box.minY, 0);
    emitVertexB(buffer, 1 - Quarter, box.minY, 1 - Quarter);
    emitVertexB(buffer, 1 - Quarter, box.minY, Quarter);
    emitVertexB(buffer, 1.0, box.minY, 0);
    emitVertexB(buffer, 1.0, box.minY, 1.0);
    emitVertexB(buffer, 0.0, box.minY, 0);
    emitVertexB(buffer, 1.0, box.minY, 0);
    emitVertexB(buffer, 1 - Quarter, box.minY, Quarter);
    emitVertexB(buffer, Quarter, box.minY, Quarter);
    emitVertexB(buffer, Quarter, box.minY, 1 - Quarter);
    emitVertexB(buffer, 1 - Quarter, box.minY, 1 - Quarter);
    emitVertexB(buffer, 1.0, box.minY, 1.0);
    emitVertexB(buffer, 0.0, box.minY, 1.0);
    setFaceSprite(Up);
    buffer.setNormal(0, 1, 0);
    emitVertexB(buffer, 0.0, box.maxY, 0);
    emitVertexB(buffer, 0.0, box.maxY, 1.0);
    emitVertexB(buffer, Quarter, box.maxY, 1 - Quarter);
    emitVertexB(buffer, Quarter, box.maxY, Quarter);
    emitVertexB(buffer, 1.0, box.maxY, 1.0);
    emitVertexB(buffer, 1.0, box.maxY, 0);
    emitVertexB(buffer, 1 - Quarter, box.maxY, Quarter);
    emitVertexB(buffer, 1 - Quarter, box.maxY, 1 - Quarter);
    emitVertexB(buffer, Quarter, box.maxY, Quarter);
    emitVertexB(buffer, 1 - Quarter, box.maxY, Quarter);
    emitVertexB(buffer, 1.0, box.maxY, 0);
    emitVertexB(buffer, 0.0, box.maxY, 0);
    emitVertexB(buffer, 0.0, box.maxY, 1.0);
    emitVertexB(buffer, 1.0, box.maxY, 1.0);
    emitVertexB(buffer, 1 - Quarter, box.maxY, 1 - Quarter);
    emitVertexB(buffer, Quarter, box.maxY, 1 - Quarter);
    // Outer wall at x = 0, then the opening's wall at x = Quarter; east mirrors this at 1 and 1 -
    // Quarter.
    setFaceSprite(West);
    buffer.setNormal(-1, 0, 0);
    emitVertexC(buffer, 0.0, box.minY, 0);
    emitVertexC(buffer, 0.0, box.minY, 1.0);
    emitVertexC(buffer, 0.0, box.maxY, 1.0);
    emitVertexC(buffer, 0.0, box.maxY, 0);
    emitVertexC(buffer, Quarter, box.minY, 1 - Quarter);
    emitVertexC(buffer, Quarter, box.minY, Quarter);
    emitVertexC(buffer, Quarter, box.maxY, Quarter);
    emitVertexC(buffer, Quarter, box.maxY, 1 - Quarter);
    setFaceSprite(East);
    buffer.setNormal(1, 0, 0);
    emitVertexC(buffer, 1.0, box.minY, 1.0);
    emitVertexC(buffer, 1.0, box.minY, 0);
    emitVertexC(buffer, 1.0, box.maxY, 0);
    emitVertexC(buffer, 1.0, box.maxY, 1.0);
    emitVertexC(buffer, 1 - Quarter, box.maxY, 1 - Quarter);
    emitVertexC(buffer, 1 - Quarter, box.maxY, Quarter);
    emitVertexC(buffer, 1 - Quarter, box.minY, Quarter);
    emitVertexC(buffer, 1 - Quarter, box.minY, 1 - Quarter);
    setFaceSprite(North);
    buffer.setNormal(0, 0, -1);
    emitVertexA(buffer, 0.0, box.minY, 0);
    emitVertexA(buffer, 0.0, box.maxY, 0);
    emitVertexA(buffer, 1.0, box.maxY, 0);
    emitVertexA(buffer, 1.0, box.minY, 0);
    emitVertexA(buffer, 1 - Quarter, box.minY, Quarter);
    emitVertexA(buffer, 1 - Quarter, box.maxY, Quarter);
    emitVertexA(buffer, Quarter, box.maxY, Quarter);
    emitVertexA(buffer, Quarter, box.minY, Quarter);
    setFaceSprite(South);
    buffer.setNormal(0, 0, 1);
    emitVertexA(buffer, 1.0, box.minY, 1.0);
    emitVertexA(buffer, 1.0, box.maxY, 1.0);
    emitVertexA(buffer, 0.0, box.maxY, 1.0);
    emitVertexA(buffer, 0.0, box.minY, 1.0);
    emitVertexA(buffer, Quarter, box.minY, 1 - Quarter);
    emitVertexA(buffer, Quarter, box.maxY, 1 - Quarter);
    emitVertexA(buffer, 1 - Quarter, box.maxY, 1 - Quarter);
    emitVertexA(buffer, 1 - Quarter, box.minY, 1 - Quarter);
}

/**
 * Draws the same frame in the XY plane, between box.minZ and box.maxZ; the rings are on the north
 * and south faces and the quad pairs on the other four faces.
 */
private void renderItemNorth(BufferBuilder buffer, BoundingBox box)
{
    setFaceSprite(North);
    buffer.setNormal(0, 0, -1);
    emitVertexA(buffer, 0.0, 0.0, box.minZ);
    emitVertexA(buffer, 0.0, 1.0, box.minZ);
    emitVertexA(buffer, Quarter, 1 - Quarter, box.minZ);
    emitVertexA(buffer, Quarter, Quarter, box.minZ);
    emitVertexA(buffer, 1.0, 1.0, box.minZ);
    emitVertexA(buffer, 1.0, 0.0, box.minZ);
    emitVertexA(buffer, 1 - Quarter, Quarter, box.minZ);
    emitVertexA(buffer, 1 - Quarter, 1 - Quarter, box.minZ);
    emitVertexA(buffer, Quarter, Quarter, box.minZ);
    emitVertexA(buffer, 1 - Quarter, Quarter, box.minZ);
    emitVertexA(buffer, 1.0, 0.0, box.minZ);
    emitVertexA(buffer, 0.0, 0.0, box.minZ);
    emitVertexA(buffer, 0.0, 1.0, box.minZ);
    emitVertexA(buffer, 1.0, 1.0, box.minZ);
    emitVertexA(buffer, 1 - Quarter, 1 - Quarter, box.minZ);
    emitVertexA(buffer, Quarter, 1 - Quarter, box.minZ);
    setFaceSprite(South);
    buffer.setNormal(0, 0, 1);
    emitVertexA(buffer, Quarter, Quarter, box.maxZ);
    emitVertexA(buffer, Quarter, 1 - Quarter, box.maxZ);
    emitVertexA(buffer, 0.0, 1.0, box.maxZ);
    emitVertexA(buffer, 0.0, 0.0, box.maxZ);
    emitVertexA(buffer, 1 - Quarter, 1 - Quarter, box.maxZ);
    emitVertexA(buffer, 1 - Quarter, Quarter, box.maxZ);
    emitVertexA(buffer, 1.0, 0.0, box.maxZ);
    emitVertexA(buffer, 1.0, 1.0, box.maxZ);
    emitVertexA(buffer, 0.0, 0.0, box.maxZ);
    emitVertexA(buffer, 1.0, 0.0, box.maxZ);
    emitVertexA(buffer, 1 - Quarter, Quarter, box.maxZ);
    emitVertexA(buffer, Quarter, Quarter, box.maxZ);
    emitVertexA(buffer, Quarter, 1 - Quarter, box.maxZ);
    emitVertexA(buffer, 1 - Quarter, 1 - Quarter, box.maxZ);
    emitVertexA(buffer, 1.0, 1.0, box.maxZ);
    emitVertexA(buffer, 0.0, 1.0, box.maxZ);
    // Outer wall at x = 0, then the opening's wall at x = Quarter; down and up follow the same
    // pattern in y.
    setFaceSprite(West);
    buffer.setNormal(-1, 0, 0);
    emitVertexC(buffer, 0.0, 1.0, box.minZ);
    emitVertexC(buffer, 0.0, 0.0, box.minZ);
    emitVertexC(buffer, 0.0, 0.0, box.maxZ);
    emitVertexC(buffer, 0.0, 1.0, box.maxZ);
    emitVertexC(buffer, Quarter, Quarter, box.minZ);
    emitVertexC(buffer, Quarter, 1 - Quarter, box.minZ);
    emitVertexC(buffer, Quarter, 1 - Quarter, box.maxZ);
    emitVertexC(buffer, Quarter, Quarter, box.maxZ);
    setFaceSprite(East);
    buffer.setNormal(1, 0, 0);
    emitVertexC(buffer, 1.0, 0.0, box.minZ);
    emitVertexC(buffer, 1.0, 1.0, box.minZ);
    emitVertexC(buffer, 1.0, 1.0, box.maxZ);
    emitVertexC(buffer, 1.0, 0.0, box.maxZ);
    emitVertexC(buffer, 1 - Quarter, Quarter, box.maxZ);
    emitVertexC(buffer, 1 - Quarter, 1 - Quarter, box.maxZ);
    emitVertexC(buffer, 1 - Quarter, 1 - Quarter, box.minZ);
    emitVertexC(buffer, 1 - Quarter, Quarter, box.minZ);
    setFaceSprite(Down);
    buffer.setNormal(0, -1, 0);
    emitVertexB(buffer, 1.0, 0.0, box.minZ);
    emitVertexB(buffer, 1.0, 0.0, box.maxZ);
    emitVertexB(buffer, 0.0, 0.0, box.maxZ);
    emitVertexB(buffer, 0.0, 0.0, box.minZ);
    emitVertexB(buffer, Quarter, Quarter, box.minZ);
    emitVertexB(buffer, Quarter, Quarter, box.maxZ);
    emitVertexB(buffer, 1 - Quarter, Quarter, box.maxZ);
    emitVertexB(buffer, 1 - Quarter, Quarter, box.minZ);
    setFaceSprite(Up);
    buffer.setNormal(0, 1, 0);
    emitVertexB(buffer, 0.0, 1.0, box.minZ);
    emitVertexB(buffer, 0.0, 1.0, box.maxZ);
    emitVertexB(buffer, 1.0, 1.0, box.maxZ);
    emitVertexB(buffer, 1.0, 1.0, box.minZ);
    emitVertexB(buffer, 1 - Quarter, 1 - Quarter, box.minZ);
    emitVertexB(buffer, 1 - Quarter, 1 - Quarter, box.maxZ);
    emitVertexB(buffer, Quarter, 1 - Quarter, box.maxZ);
    emitVertexB(buffer, Quarter, 1 - Quarter, box.minZ);
}

/**
 * Builds item geometry for one location. A hollow panel picks its frame method by the first of X,
 * Y and Z along which the location does not span the block. Any other type goes through
 * renderFaces with null bounds, so lighting takes the fixed-value branch.
 */
private void renderItemLocation(BufferBuilder buffer, PanelLocation location)
{
    BoundingBox box = Part.getBounds(location, size);
    if (getPanelType() == PanelType.HollowPanel)
    {
        // A location that spans all three axes matches no branch here, so nothing is drawn.
        if (location.spanX != SpanType.Span)
        {
            renderItemWest(buffer, box);
        }
        else if (location.spanY != SpanType.Span)
        {
            renderItemBottom(buffer, box);
        }
        else if (location.spanZ != SpanType.Span)
        {
            renderItemNorth(buffer, box);
        }
    }
    else
    {
        // new boolean[6] is all false, so no face is culled.
        renderFaces(buffer, box, null, 0, 0, 0, null, new boolean[6], location);
    }
}

/**
 * Linear blend: t = 0 gives start and t = 1 gives end, e.g. lerp(100, 200, 0.25) = 125. t is not
 * clamped.
 */
private static double lerp(double start, double end, double t)
{
    return start + (end - start) * t;
}

/**
 * Clamps a fraction to a byte channel and truncates, e.g. 0.5 gives 127, -0.1 gives 0 and 1.2
 * gives 255.
 */
private static int toColorChannel(double value)
{
    if (value < 0.0) return 0x00;
    if (value > 1.0) return 0xff;
    return (int) (0xff * value);
}

/**
 * Channels of a packed 0xRRGGBB value; bits above the low 24 are masked off.
 */
private static int getRed(int color)
{
    return (color >> 16) & 0xff;
}

private static int getGreen(int color)
{
    return (color >> 8) & 0xff;
}

private static int getBlue(int color)
{
    return color & 0xff;
}

/**
 * Interpolates each channel on its own, turns it back into a 0..1 fraction and repacks it through
 * packRgb, which truncates. Example: red 0 and 255 at t = 0.5 give 127.5, packed as 127.
 */
private static int blendColors(int colorA, int colorB, double t)
{
    return packColor(
        lerp(getRed(colorA), getRed(colorB), t) / 255,
        lerp(getGreen(colorA), getGreen(colorB), t) / 255,
        lerp(getBlue(colorA), getBlue(colorB), t) / 255
    );
}

/**
 * Dividing by 255 here cancels the multiply by 255 in packRgb, so each channel ends up multiplied
 * by factor and truncated; e.g. red 100 with factor 0.5 gives 50. factor must keep every channel
 * at or below 255, because packRgb does not clamp and a larger value runs into the next channel's
 * bits.
 */
private static int scaleColor(int color, double factor)
{
    double scale = factor / 255;
    return packColor(getRed(color) * scale, getGreen(color) * scale, getBlue(color) * scale);
}

// Interpolates the upper and lower 16-bit halves of a packed light value separately
private static int blendLight(int light1, int light2, double t)
{
    // Example: light1 0x00F000F0, light2 0 and t = 0.5 give 0x78 in each half, so 0x00780078; the
    // int casts truncate toward zero.
    int blue1 = light1 >> 16;
    int red1 = light1 & 0xffff;

    int blue2 = light2 >> 16;
    int red2 = light2 & 0xffff;

    int blue = (int) (blue1 + (blue2 - blue1) * t);
    int red = (int) (red1 + (red2 - red1) * t);

    // Rejoining the halves needs the lower half to stay within 16 bits, which holds when both
    // inputs' lower halves do and t is within 0..1.
    return blue << 16 | red;
}

/**
 * Bilinear blend of the four corner values at face parameters (x, y) in 0..1: A with B and C with
 * D are mixed along x, then those two results along y. At (0,0) this gives corner A's values, and
 * at (0.5, 0.5) the mean of all four. It sets colour, alpha and brightness for the vertex that the
 * caller adds right after.
 */
private void emitTintedVertex(BufferBuilder buffer, double x, double y)
{
    int color = blendColors(blendColors(colorA, colorB, x), blendColors(colorC, colorD, x), y);
    int light = blendLight(blendLight(lightA, lightB, x), blendLight(lightC, lightD, x), y);
    buffer.setColorRGBA(color, alpha);
    buffer.setBrightness(light);
}

/**
 * Occlusion factor: a neighbour that is a normal cube gives 0.2 and anything else gives 1.0.
 */
public float getShade(IBlockAccess access, int x, int y, int z)
{
    return access.getBlockState(x, y, z).isNormalCube(access, x, y, z) ? 0.2F : 1.0F;
}

public int getLightValue(IBlockAccess access, int x, int y, int z)
{
    return access.getCombinedLight(x, y, z, 0);
}

/**
 * Averages four packed lights in both halves at once. A zero neighbour takes the centre value so
 * it does not pull the corner dark. + binds tighter than >>, which binds tighter than &, so the
 * sum is shifted before masking. The mask drops the low bits of the upper sum that the shift moves
 * into the gap. Example: centre 0xF000F0 with 0x100010, 0 and 0 gives (3 × 0xF000F0 + 0x100010) >>
 * 2 = 0xB800B8.
 */
public int averageLight(int light, int light1, int light2, int light3)
{
    if (light1 == 0) light1 = light;
    if (light2 == 0) light2 = light;
    if (light3 == 0) light3 = light;
    return light1 + light2 + light3 + light >> 2 & 0xff00ff;
}

/**
 * Fills lightA to lightD, and under ambient occlusion also colorA to colorD, for a face normal to
 * x. fraction is the face's x within its block; faceDir is -1 for the west face and +1 for the
 * east face.
 */
public void computeLightX(BlockRenderBounds bounds, int x, int y, int z, double fraction, int faceDir)
{
    // A face within 0.005 of the block's high side samples the neighbour at +1, one within 0.005
    // of the low side samples at -1, and one inside the block samples the block itself; e.g.
    // 0.9999 gives 1, 0.003 gives -1 and 0.5 gives 0.
    int faceOffset = fraction >= 0.995 ? 1 : fraction <= 0.005 ? -1 : 0;

    // With no bounds or no world, as in item drawing, all four corners take the fixed value below
    // and the colours stay as setTint left them.
    if (bounds != null && bounds.blockAccess != null)
    {
        // Flat lighting: one sample serves all four corners, and the colours are left unchanged.
        if (!GameClient.isAmbientOcclusionEnabled())
        {
            lightA = bounds.blockAccess.getCombinedLight(x + faceOffset, y, z, 0);
            lightB = lightA;
            lightC = lightA;
            lightD = lightA;
        }
        else
        {
            // lightLevel is the x of the plane being sampled; the four edge neighbours in that
            // plane are read for both shade and light.
            int lightLevel = x + faceOffset;
            float shadeNW = getShade(bounds.blockAccess, lightLevel, y, z - 1);
            float shadeSW = getShade(bounds.blockAccess, lightLevel, y - 1, z);
            float shadeNE = getShade(bounds.blockAccess, lightLevel, y + 1, z);
            float shadeSE = getShade(bounds.blockAccess, lightLevel, y, z + 1);

            int lightNW = getLightValue(bounds.blockAccess, lightLevel, y, z - 1);
            int lightSW = getLightValue(bounds.blockAccess, lightLevel, y - 1, z);
            int lightNE = getLightValue(bounds.blockAccess, lightLevel, y + 1, z);
            int lightSE = getLightValue(bounds.blockAccess, lightLevel, y, z + 1);

            // These test the block one step further along faceDir beyond each edge neighbour.
            boolean xpos_SE = bounds.blockAccess.getBlockState(lightLevel + faceDir, y, z + 1).blocksLight();
            boolean xpos_NW = bounds.blockAccess.getBlockState(lightLevel + faceDir, y, z - 1).blocksLight();
            boolean xpos_NE = bounds.blockAccess.getBlockState(lightLevel + faceDir, y + 1, z).blocksLight();
            boolean xpos_SW = bounds.blockAccess.getBlockState(lightLevel + faceDir, y - 1, z).blocksLight();

            // A corner reuses an edge value when neither of its two edge tests blocks light, and
            // reads the diagonal block when either one does.
            float shadeNEW = !xpos_NW && !xpos_SW ? shadeNW : getShade(bounds.blockAccess, lightLevel, y - 1, z - 1);
            float shadeNEE = !xpos_NW && !xpos_NE ? shadeNW : getShade(bounds.blockAccess, lightLevel, y + 1, z - 1);
            float shadeSEW = !xpos_SE && !xpos_SW ? shadeSE : getShade(bounds.blockAccess, lightLevel, y - 1, z + 1);
            float shadeSEE = !xpos_SE && !xpos_NE ? shadeSE : getShade(bounds.blockAccess, lightLevel, y + 1, z + 1);

            int lightNEW = !xpos_NW && !xpos_SW ? lightNW : getLightValue(bounds.blockAccess, lightLevel, y - 1, z - 1);
            int lightNEE = !xpos_NW && !xpos_NE ? lightNW : getLightValue(bounds.blockAccess, lightLevel, y + 1, z - 1);
            int lightSEW = !xpos_SE && !xpos_SW ? lightSE : getLightValue(bounds.blockAccess, lightLevel, y - 1, z + 1);
            int lightSEE = !xpos_SE && !xpos_NE ? lightSE : getLightValue(bounds.blockAccess, lightLevel, y + 1, z + 1);

            int originalLevel = lightLevel - faceOffset;

            int lightHere = 0;
            // For a face inside the block whose outward neighbour is an opaque cube, the centre
            // light comes from the block itself; otherwise it comes from the block one step along
            // faceDir.
            if (faceOffset == 0 && bounds.blockAccess
                .getBlockState(originalLevel + faceDir, y, z)
                .isOpaqueCube())
            {
                lightHere = getLightValue(bounds.blockAccess, originalLevel, y, z);
            }
            else
            {
                lightHere = getLightValue(bounds.blockAccess, originalLevel + faceDir, y, z);
            }

            // This argument order gives corner A the y-1, z-1 diagonal with its two edges, which
            // matches parameter (0,0) in renderWestFace and renderEastFace, whose tint parameters
            // are (y, z).
            blendCornerLight(
                shadeNEW, shadeSEW, shadeNEE, shadeSEE,
                shadeSW, shadeNW, shadeNE, shadeSE,
                lightNEW, lightSEW, lightNEE, lightSEE,
                lightSW, lightNW, lightNE, lightSE,
                lightHere, bounds, originalLevel, y, z
            );
        }
    }
    else
    {
        lightA = lightB = lightC = lightD = 0xf000f0;
    }
}

/**
 * Works like computeLightX for faces normal to y: the sampled plane is y + faceOffset and the edge
 * neighbours step in x and z.
 */
public void computeLightY(BlockRenderBounds bounds, int x, int y, int z, double fraction, int faceDir)
{
    int faceOffset = fraction >= 0.995 ? 1 : fraction <= 0.005 ? -1 : 0;

    if (bounds != null && bounds.blockAccess != null)
    {
        if (!GameClient.isAmbientOcclusionEnabled())
        {
            lightA = bounds.blockAccess.getCombinedLight(x, y + faceOffset, z, 0);
            lightB = lightA;
            lightC = lightA;
            lightD = lightA;
        }
        else
        {
            int lightLevel = y + faceOffset;
            float shadeNW = getShade(bounds.blockAccess, x - 1, lightLevel, z);
            float shadeSW = getShade(bounds.blockAccess, x, lightLevel, z - 1);
            float shadeNE = getShade(bounds.blockAccess, x, lightLevel, z + 1);
            float shadeSE = getShade(bounds.blockAccess, x + 1, lightLevel, z);

            int lightNW = getLightValue(bounds.blockAccess, x - 1, lightLevel, z);
            int lightSW = getLightValue(bounds.blockAccess, x, lightLevel, z - 1);
            int lightNE = getLightValue(bounds.blockAccess, x, lightLevel, z + 1);
            int lightSE = getLightValue(bounds.blockAccess, x + 1, lightLevel, z);

            boolean ypos_SE = bounds.blockAccess.getBlockState(x + 1, lightLevel + faceDir, z).blocksLight();
            boolean ypos_NW = bounds.blockAccess.getBlockState(x - 1, lightLevel + faceDir, z).blocksLight();
            boolean ypos_NE = bounds.blockAccess.getBlockState(x, lightLevel + faceDir, z + 1).blocksLight();
            boolean ypos_SW = bounds.blockAccess.getBlockState(x, lightLevel + faceDir, z - 1).blocksLight();

            float shadeNEW = !ypos_NW && !ypos_SW ? shadeNW : getShade(bounds.blockAccess, x - 1, lightLevel, z - 1);
            float shadeNEE = !ypos_NW && !ypos_NE ? shadeNW : getShade(bounds.blockAccess, x - 1, lightLevel, z + 1);
            float shadeSEW = !ypos_SE && !ypos_SW ? shadeSE : getShade(bounds.blockAccess, x + 1, lightLevel, z - 1);
            float shadeSEE = !ypos_SE && !ypos_NE ? shadeSE : getShade(bounds.blockAccess, x + 1, lightLevel, z + 1);

            int lightNEW = !ypos_NW && !ypos_SW ? lightNW : getLightValue(bounds.blockAccess, x - 1, lightLevel, z - 1);
            int lightNEE = !ypos_NW && !ypos_NE ? lightNW : getLightValue(bounds.blockAccess, x - 1, lightLevel, z + 1);
            int lightSEW = !ypos_SE && !ypos_SW ? lightSE : getLightValue(bounds.blockAccess, x + 1, lightLevel, z - 1);
            int lightSEE = !ypos_SE && !ypos_NE ? lightSE : getLightValue(bounds.blockAccess, x + 1, lightLevel, z + 1);

            int originalLevel = lightLevel - faceOffset;

            int lightHere = 0;
            if (faceOffset == 0 && bounds.blockAccess
                .getBlockState(x, originalLevel + faceDir, z)
                .isOpaqueCube())
            {
                lightHere = getLightValue(bounds.blockAccess, x, originalLevel, z);
            }
            else
            {
                lightHere = getLightValue(bounds.blockAccess, x, originalLevel + faceDir, z);
            }

            // This order gives corner A the x-1, z-1 neighbours, which matches parameter (0,0) in
            // renderTopFace and renderBottomFace, whose tint parameters are (x, z).
            blendCornerLight(
                shadeNEW, shadeNEE, shadeSEW, shadeSEE,
                shadeNW, shadeSW, shadeSE, shadeNE,
                lightNEW, lightNEE, lightSEW, lightSEE,
                lightNW, lightSW, lightSE, lightNE,
                lightHere, bounds, x, originalLevel, z
            );
        }
    }
    else
    {
        lightA = lightB = lightC = lightD = 0xf000f0;
    }
}

/**
 * Works like computeLightX for faces normal to z, with edge neighbours in x and y.
 */
public void computeLightZ(BlockRenderBounds bounds, int x, int y, int z, double fraction, int faceDir)
{
    int faceOffset = fraction >= 0.995 ? 1 : fraction <= 0.005 ? -1 : 0;

    if (bounds != null && bounds.blockAccess != null)
    {
        if (!GameClient.isAmbientOcclusionEnabled())
        {
            lightA = bounds.blockAccess.getCombinedLight(x, y, z + faceOffset, 0);
            lightB = lightA;
            lightC = lightA;
            lightD = lightA;
        }
        else
        {
            int lightLevel = z + faceOffset;
            float shadeNW = getShade(bounds.blockAccess, x - 1, y, lightLevel);
            float shadeSW = getShade(bounds.blockAccess, x, y - 1, lightLevel);
            float shadeNE = getShade(bounds.blockAccess, x, y + 1, lightLevel);
            float shadeSE = getShade(bounds.blockAccess, x + 1, y, lightLevel);

            int lightNW = getLightValue(bounds.blockAccess, x - 1, y, lightLevel);
            int lightSW = getLightValue(bounds.blockAccess, x, y - 1, lightLevel);
            int lightNE = getLightValue(bounds.blockAccess, x, y + 1, lightLevel);
            int lightSE = getLightValue(bounds.blockAccess, x + 1, y, lightLevel);

            boolean zpos_SE = bounds.blockAccess.getBlockState(x + 1, y, lightLevel + faceDir).blocksLight();
            boolean zpos_NW = bounds.blockAccess.getBlockState(x - 1, y, lightLevel + faceDir).blocksLight();
            boolean zpos_NE = bounds.blockAccess.getBlockState(x, y + 1, lightLevel + faceDir).blocksLight();
            boolean zpos_SW = bounds.blockAccess.getBlockState(x, y - 1, lightLevel + faceDir).blocksLight();

            float shadeNEW = !zpos_NW && !zpos_SW ? shadeNW : getShade(bounds.blockAccess, x - 1, y - 1, lightLevel);
            float shadeNEE = !zpos_NW && !zpos_NE ? shadeNW : getShade(bounds.blockAccess, x - 1, y + 1, lightLevel);
            float shadeSEW = !zpos_SE && !zpos_SW ? shadeSE : getShade(bounds.blockAccess, x + 1, y - 1, lightLevel);
            float shadeSEE = !zpos_SE && !zpos_NE ? shadeSE : getShade(bounds.blockAccess, x + 1, y + 1, lightLevel);

            int lightNEW = !zpos_NW && !zpos_SW ? lightNW : getLightValue(bounds.blockAccess, x - 1, y - 1, lightLevel);
            int lightNEE = !zpos_NW && !zpos_NE ? lightNW : getLightValue(bounds.blockAccess, x - 1, y + 1, lightLevel);
            int lightSEW = !zpos_SE && !zpos_SW ? lightSE : getLightValue(bounds.blockAccess, x + 1, y - 1, lightLevel);
            int lightSEE = !zpos_SE && !zpos_NE ? lightSE : getLightValue(bounds.blockAccess, x + 1, y + 1, lightLevel);

            int originalLevel = lightLevel - faceOffset;

            int lightHere = 0;
            if (faceOffset == 0 && bounds.blockAccess
                .getBlockState(x, y, originalLevel + faceDir)
                .isOpaqueCube())
            {
                lightHere = getLightValue(bounds.blockAccess, x, y, originalLevel);
            }
            else
            {
                lightHere = getLightValue(bounds.blockAccess, x, y, originalLevel + faceDir);
            }

            // Here corner A gets the x-1, y-1 neighbours, which matches the (x, y) parameters of
            // renderNorthFace and renderSouthFace.
            blendCornerLight(
                shadeNEW, shadeNEE, shadeSEW, shadeSEE,
                shadeNW, shadeSW, shadeSE, shadeNE,
                lightNEW, lightNEE, lightSEW, lightSEE,
                lightNW, lightSW, lightSE, lightNE,
                lightHere, bounds, x, y, originalLevel
            );
        }
    }
    else
    {
        lightA = lightB = lightC = lightD = 0xf000f0;
    }
}

/**
 * Turns eight neighbour samples into a light and a colour for each corner. Arguments 1 to 4 are
 * the diagonals and 5 to 8 the edges. Each corner averages the block's own shade with one diagonal
 * and its two adjacent edges (A: 1, 5, 6; B: 3, 7, 6; C: 2, 5, 8; D: 4, 7, 8). The lights use the
 * same groups with centerLight in place of the own shade.
 */
private void blendCornerLight(float shade1, float shade2, float shade3, float shade4,
                              float shade5, float shade6, float shade7, float shade8,
                              int light1, int light2, int light3, int light4,
                              int light5, int light6, int light7, int light8,
                              int centerLight,
                              BlockRenderBounds bounds, int x, int y, int z)
{
    // Shade of the block that holds the part, counted in every corner.
    float blendShade = getShade(bounds.blockAccess, x, y, z);

    // These are named by their place in this list, not by corner: shadeA feeds corner C, shadeB
    // feeds D, shadeC feeds B and shadeD feeds A, as the assignments below show.
    float shadeA = (blendShade + shade2 + shade5 + shade8) / 4.0F;
    float shadeB = (blendShade + shade4 + shade7 + shade8) / 4.0F;
    float shadeC = (blendShade + shade3 + shade7 + shade6) / 4.0F;
    float shadeD = (blendShade + shade1 + shade5 + shade6) / 4.0F;

    lightC = averageLight(centerLight, light2, light5, light8);
    lightD = averageLight(centerLight, light4, light7, light8);
    lightB = averageLight(centerLight, light3, light7, light6);
    lightA = averageLight(centerLight, light1, light5, light6);

    // The tint comes from the last setTint call, so renderVisibleFaces has to call setTint before
    // it computes light.
    float tintA = tintRed;
    float tintB = tintRed;
    float tintC = tintRed;
    float tintD = tintRed;

    float tintGreenA = tintGreen;
    float tintGreenB = tintGreen;
    float tintGreenC = tintGreen;
    float tintGreenD = tintGreen;

    float tintBlueA = tintBlue;
    float tintBlueB = tintBlue;
    float tintBlueC = tintBlue;
    float tintBlueD = tintBlue;

    // Example: tint 1.0 and shade (1 + 1 + 1 + 0.2) / 4 = 0.8 give 204 in each channel, which
    // packs to 0xCCCCCC.
    float redA = tintA * shadeA;
    float greenA = tintGreenA * shadeA;
    float blueA = tintBlueA * shadeA;

    float redB = tintB * shadeB;
    float greenB = tintGreenB * shadeB;
    float blueB = tintBlueB * shadeB;

    float redC = tintC * shadeC;
    float greenC = tintGreenC * shadeC;
    float blueC = tintBlueC * shadeC;

    float redD = tintD * shadeD;
    float greenD = tintGreenD * shadeD;
    float blueD = tintBlueD * shadeD;

    colorA = packRgb(redD, greenD, blueD);
    colorC = packRgb(redA, greenA, blueA);
    colorB = packRgb(redC, greenC, blueC);
    colorD = packRgb(redB, greenB, blueB);
}

/**
 * Fractions are multiplied by 255 and truncated with no clamp, so inputs must stay within 0..1 to
 * keep each channel in its own byte; e.g. 0.8f gives 204.
 */
private static int packRgb(float r, float g, float b)
{
    return (int) (r * 255) << 16 | (int) (g * 255) << 8 | (int) (b * 255);
}

private static int packColor(double r, double g, double b)
{
    return packRgb((float) r, (float) g, (float) b);
}

/**
 * Gives all four corners the same colour, which flat lighting keeps, and saves the tint for
 * blendCornerLight; e.g. 0.8 packs to 0xCCCCCC.
 */
public void setTint(double red, double green, double blue)
{
    int color = packColor(red, green, blue);
    colorA = colorB = colorC = colorD = color;
    tintRed = (float) red;
    tintGreen = (float) green;
    tintBlue = (float) blue;
}

/**
 * Prepares one box for drawing. offsetBox is the box relative to its block, and the public min and
 * max fields get its fractional position for UVs. A face is shown unless it lies on a block
 * boundary whose sides flag is set.
 */
private void renderFaces(BufferBuilder buffer, BoundingBox box, BlockRenderBounds bounds, int x, int y, int z, Block2 model, boolean[] sides, PanelLocation location)
{
    BoundingBox offsetBox = box.offset(-x, -y, -z);
    // The double modulo keeps negative coordinates in 0..1: -0.25 % 1 is -0.25, adding 1 gives
    // 0.75.
    minX = (box.minX % 1.0 + 1.0) % 1.0;
    maxX = (box.maxX % 1.0 + 1.0) % 1.0;
    minY = (box.minY % 1.0 + 1.0) % 1.0;
    maxY = (box.maxY % 1.0 + 1.0) % 1.0;
    minZ = (box.minZ % 1.0 + 1.0) % 1.0;
    maxZ = (box.maxZ % 1.0 + 1.0) % 1.0;
    // A max edge on a block boundary wraps to 0 (maxX 5.0 gives 0.0), so it is set back to 1.0;
    // otherwise the far UV would fall back to the start of the sprite.
    if (this.maxX == 0.0) this.maxX = 1.0;
    if (this.maxY == 0.0) this.maxY = 1.0;
    if (this.maxZ == 0.0) this.maxZ = 1.0;
    // A face counts as on the boundary when it is within 0.005 of 0 or 1; the bias from addBoxes
    // (ordinal / 100000) stays inside this margin for ordinals below 500.
    double lowEdge = 0.005;
    double highEdge = 0.995;
    // sides is indexed by the Down to East constants; true hides a face that lies on the boundary
    // of that side.
    renderVisibleFaces(
        bounds, x, y, z, box, offsetBox,
        minX > lowEdge || !sides[West],
        this.minY > lowEdge || !sides[Down],
        this.minZ > lowEdge || !sides[North],
        this.maxX < highEdge || !sides[East],
        this.maxY < highEdge || !sides[Up],
        this.maxZ < highEdge || !sides[South],
        location
    );
}

/**
 * Runs a fixed sequence for each face: sprite, tint, lighting, quad. setTint must come before the
 * computeLight call, because the occlusion branch reads the tint and replaces the colours, while
 * the flat branch keeps setTint's colours. Tints are 1.0 on top, 0.8 north and south, 0.6 west and
 * east, and 0.5 on the bottom.
 */
public void renderVisibleFaces(BlockRenderBounds bounds, int x, int y, int z, BoundingBox box, BoundingBox offsetBox, boolean showWest, boolean showBottom, boolean showNorth, boolean showEast, boolean showTop, boolean showSouth, PanelLocation location)
{
    if (showNorth)
    {
        setFaceSprite(North);
        setTint(0.8, 0.8, 0.8);
        // fraction is the face's own coordinate within the block and faceDir points out of the
        // face.
        computeLightZ(bounds, x, y, z, offsetBox.minZ, -1);
        renderNorthFace(box, offsetBox);
    }

    if (showBottom)
    {
        setFaceSprite(Down);
        setTint(0.5, 0.5, 0.5);
        computeLightY(bounds, x, y, z, offsetBox.minY, -1);
        renderBottomFace(box, offsetBox);
    }

    if (showWest)
    {
        setFaceSprite(West);
        setTint(0.6, 0.6, 0.6);
        computeLightX(bounds, x, y, z, offsetBox.minX, -1);
        renderWestFace(box, offsetBox);
    }

    if (showSouth)
    {
        setFaceSprite(South);
        setTint(0.8, 0.8, 0.8);
        computeLightZ(bounds, x, y, z, offsetBox.maxZ, 1);
        renderSouthFace(box, offsetBox);
    }

    if (showTop)
    {
        setFaceSprite(Up);
        setTint(1.0, 1.0, 1.0);
        computeLightY(bounds, x, y, z, offsetBox.maxY, 1);
        renderTopFace(box, offsetBox);
    }

    if (showEast)
    {
        setFaceSprite(East);
        setTint(0.6, 0.6, 0.6);
        computeLightX(bounds, x, y, z, offsetBox.maxX, 1);
        renderEastFace(box, offsetBox);
    }
}

/**
 * Emits the quad at box.maxX into a buffer already started, after setFaceSprite and computeLightX.
 * Positions come from box, tint parameters (y, z) from offsetBox, and UVs from the fractional
 * fields: u runs from maxU at z = 0 to minU at z = 1, and v from maxV at y = 0 to minV at y = 1.
 * Example: minZ 0.25 puts u a quarter of the way from maxU to minU.
 */
public void renderEastFace(BoundingBox box, BoundingBox offsetBox)
{
    BufferBuilder buffer = Tessellators.getBuffer();
    buffer.setNormal(1, 0, 0);
    emitTintedVertex(buffer, offsetBox.maxY, offsetBox.minZ);
    buffer.addVertexWithUV(box.maxX, box.maxY, box.minZ,
                           maxU + minZ * (minU - maxU),
                           maxV + maxY * (minV - maxV));
    emitTintedVertex(buffer, offsetBox.maxY, offsetBox.maxZ);
    buffer.addVertexWithUV(box.maxX, box.maxY, box.maxZ,
                           maxU + maxZ * (minU - maxU),
                           maxV + maxY * (minV - maxV));
    emitTintedVertex(buffer, offsetBox.minY, offsetBox.maxZ);
    buffer.addVertexWithUV(box.maxX, box.minY, box.maxZ,
                           maxU + maxZ * (minU - maxU),
                           maxV + minY * (minV - maxV));
    emitTintedVertex(buffer, offsetBox.minY, offsetBox.minZ);
    buffer.addVertexWithUV(box.maxX, box.minY, box.minZ,
                           maxU + minZ * (minU - maxU),
                           maxV + minY * (minV - maxV));
}

/**
 * Quad at box.maxY with tint parameters (x, z); u follows x and v follows z, neither flipped.
 */
public void renderTopFace(BoundingBox box, BoundingBox offsetBox)
{
    BufferBuilder buffer = Tessellators.getBuffer();
    buffer.setNormal(0, 1, 0);
    emitTintedVertex(buffer, offsetBox.minX, offsetBox.minZ);
    buffer.addVertexWithUV(box.minX, box.maxY, box.minZ,
                           minU + minX * (maxU - minU),
                           minV + minZ * (maxV - minV));
    emitTintedVertex(buffer, offsetBox.minX, offsetBox.maxZ);
    buffer.addVertexWithUV(box.minX, box.maxY, box.maxZ,
                           minU + minX * (maxU - minU),
                           minV + maxZ * (maxV - minV));
    emitTintedVertex(buffer, offsetBox.maxX, offsetBox.maxZ);
    buffer.addVertexWithUV(box.maxX, box.maxY, box.maxZ,
                           minU + maxX * (maxU - minU),
                           minV + maxZ * (maxV - minV));
    emitTintedVertex(buffer, offsetBox.maxX, offsetBox.minZ);
    buffer.addVertexWithUV(box.maxX, box.maxY, box.minZ,
                           minU + maxX * (maxU - minU),
                           minV + minZ * (maxV - minV));
}

/**
 * Quad at box.maxZ with parameters (x, y); u follows x, and v is flipped so that y = 0 maps to
 * maxV.
 */
public void renderSouthFace(BoundingBox box, BoundingBox offsetBox)
{
    BufferBuilder buffer = Tessellators.getBuffer();
    buffer.setNormal(0, 0, 1);
    emitTintedVertex(buffer, offsetBox.maxX, offsetBox.minY);
    buffer.addVertexWithUV(box.maxX, box.minY, box.maxZ,
                           minU + maxX * (maxU - minU),
                           maxV + minY * (minV - maxV));
    emitTintedVertex(buffer, offsetBox.maxX, offsetBox.maxY);
    buffer.addVertexWithUV(box.maxX, box.maxY, box.maxZ,
                           minU + maxX * (maxU - minU),
                           maxV + maxY * (minV - maxV));
    emitTintedVertex(buffer, offsetBox.minX, offsetBox.maxY);
    buffer.addVertexWithUV(box.minX, box.maxY, box.maxZ,
                           minU + minX * (maxU - minU),
                           maxV + maxY * (minV - maxV));
    emitTintedVertex(buffer, offsetBox.minX, offsetBox.minY);
    buffer.addVertexWithUV(box.minX, box.minY, box.maxZ,
                           minU + minX * (maxU - minU),
                           maxV + minY * (minV - maxV));
}

/**
 * Quad at box.minX with parameters (y, z); unlike the east face, u follows z without mirroring; v
 * is flipped.
 */
public void renderWestFace(BoundingBox box, BoundingBox offsetBox)
{
    BufferBuilder buffer = Tessellators.getBuffer();
    buffer.setNormal(-1, 0, 0);
    emitTintedVertex(buffer, offsetBox.minY, offsetBox.minZ);
    buffer.addVertexWithUV(box.minX, box.minY, box.minZ,
                           minU + minZ * (maxU - minU),
                           maxV + minY * (minV - maxV));
    emitTintedVertex(buffer, offsetBox.minY, offsetBox.maxZ);
    buffer.addVertexWithUV(box.minX, box.minY, box.maxZ,
                           minU + maxZ * (maxU - minU),
                           maxV + minY * (minV - maxV));
    emitTintedVertex(buffer, offsetBox.maxY, offsetBox.maxZ);
    buffer.addVertexWithUV(box.minX, box.maxY, box.maxZ,
                           minU + maxZ * (maxU - minU),
                           maxV + maxY * (minV - maxV));
    emitTintedVertex(buffer, offsetBox.maxY, offsetBox.minZ);
    buffer.addVertexWithUV(box.minX, box.maxY, box.minZ,
                           minU + minZ * (maxU - minU),
                           maxV + maxY * (minV - maxV));
}

/**
 * Quad at box.minZ with parameters (x, y); u is mirrored from x, so maxU sits at x = 0, and v is
 * flipped.
 */
public void renderNorthFace(BoundingBox box, BoundingBox offsetBox)
{
    BufferBuilder buffer = Tessellators.getBuffer();
    buffer.setNormal(0, 0, -1);
    emitTintedVertex(buffer, offsetBox.minX, offsetBox.minY);
    buffer.addVertexWithUV(box.minX, box.minY, box.minZ,
                           maxU + minX * (minU - maxU),
                           maxV + minY * (minV - maxV));
    emitTintedVertex(buffer, offsetBox.minX, offsetBox.maxY);
    buffer.addVertexWithUV(box.minX, box.maxY, box.minZ,
                           maxU + minX * (minU - maxU),
                           maxV + maxY * (minV - maxV));
    emitTintedVertex(buffer, offsetBox.maxX, offsetBox.maxY);
    buffer.addVertexWithUV(box.maxX, box.maxY, box.minZ,
                           maxU + maxX * (minU - maxU),
                           maxV + maxY * (minV - maxV));
    emitTintedVertex(buffer, offsetBox.maxX, offsetBox.minY);
    buffer.addVertexWithUV(box.maxX, box.minY, box.minZ,
                           maxU + maxX * (minU - maxU),
                           maxV + minY * (minV - maxV));
}

/**
 * Quad at box.minY with parameters (x, z); it uses the same UV mapping as the top face.
 */
public void renderBottomFace(BoundingBox box, BoundingBox offsetBox)
{
    BufferBuilder buffer = Tessellators.getBuffer();
    buffer.setNormal(0, -1, 0);
    emitTintedVertex(buffer, offsetBox.maxX, offsetBox.minZ);
    buffer.addVertexWithUV(box.maxX, box.minY, box.minZ,
                           minU + maxX * (maxU - minU),
                           minV + minZ * (maxV - minV));
    emitTintedVertex(buffer, offsetBox.maxX, offsetBox.maxZ);
    buffer.addVertexWithUV(box.maxX, box.minY, box.maxZ,
                           minU + maxX * (maxU - minU),
                           minV + maxZ * (maxV - minV));
    emitTintedVertex(buffer, offsetBox.minX, offsetBox.maxZ);
    buffer.addVertexWithUV(box.minX, box.minY, box.maxZ,
                           minU + minX * (maxU - minU),
                           minV + maxZ * (maxV - minV));
    emitTintedVertex(buffer, offsetBox.minX, offsetBox.minZ);
    buffer.addVertexWithUV(box.minX, box.minY, box.minZ,
                           minU + minX * (maxU - minU),
                           minV + minZ * (maxV - minV));
}

/**
 * Draws the item form: one representative location per panel type, moved so that the shape sits
 * near the middle of the unit block.
 */
@Override
public void renderItem(BlockRenderBounds bounds, ItemStack stack)
{
    GL.glDisable(GL11.GL_BLEND);
    GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    GL.glPushMatrix();
    PanelLocation location = null;
    // The shift is 0.5 - size / 2 on each axis where the location is thin. For a hollow panel at
    // FaceNZ, which addBoxes builds from z ≈ 0 to size, a size of 0.125 gives 0.4375 and places
    // the frame at about 0.4375 to 0.5625. A centre piece and any other type get no shift.
    switch (panelType)
    {
        case Centre:
            location = PanelLocation.Centre;
            break;
        case Panel:
        case HollowPanel:
            location = PanelLocation.FaceNZ;
            GL.glTranslatef(0, 0, 0.5F - (float) size / 2);
            break;
        case Strip:
            location = PanelLocation.EdgeNXNZ;
            GL.glTranslatef(0.5F - (float) size / 2, 0, 0.5F - (float) size / 2);
            break;
        case Corner:
            location = PanelLocation.CornerNXNYNZ;
            GL.glTranslatef(0.5F - (float) size / 2, 0.5F - (float) size / 2, 0.5F - (float) size / 2);
            break;
        default:
            location = PanelLocation.Centre;
            break;
    }

    TextureManager.bindTexture(Textures.terrain);
    // addBoxes then replaces this with the bounds' overrideSprite, so the bounds' value is the one
    // used.
    overrideSprite = null;
    BufferBuilder buffer = Tessellators.getBuffer();
    buffer.startDrawingQuads();
    // bounds must not be null, because addBoxes reads its overrideSprite; when it has no
    // blockAccess, the computeLight methods use the fixed value.
    addBoxes(bounds, createPart(location), 0, 0, 0, new boolean[6]);
    buffer.draw();
    GL.glPopMatrix();
    GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    GL.glDisable(GL11.GL_BLEND);
}

/**
 * Builds the box in block-local units and moves it to the block at x, y, z; renderFaces then
 * shifts it back to get the lighting parameters.
 */
private void renderBox(BlockRenderBounds bounds, int x, int y, int z, double minX, double minY, double minZ, double maxX, double maxY, double maxZ, Block2 model, boolean[] sides, PanelLocation location)
{
    renderFaces(Tessellators.getBuffer(), BoundingBox.create(minX, minY, minZ, maxX, maxY, maxZ).move(x, y, z), bounds, x, y, z, model, sides, location);
}

/**
 * Copies the bounds' override sprite, then emits one box, or four for a hollow panel, into a
 * buffer that must already be started, as renderPart and renderItem start it.
 */
@Override
public void addBoxes(BlockRenderBounds bounds, Part part, int x, int y, int z, boolean[] sides)
{
    overrideSprite = bounds.overrideSprite;
    // Tiny offset depending on the location, applied to the part's outer bounds
    float bias = (float) part.facing.ordinal() / 100000.0F;
    // Example: ordinal 3 gives a bias of 0.00003; parts at different locations pull their boundary
    // edges in by different amounts, so coincident faces are not drawn at the same depth.
    if (panelType == PanelType.HollowPanel)
    {
        float quarterSize = 0.25F;
        float panelSize = (float) size;
        // A hollow panel is four bars around a central opening from 0.25 to 0.75 on both in-plane
        // axes: two full-length bars 0.25 wide on opposite sides and two short bars between them.
        // Depth runs from bias to size on the low side, or from 1 - size to 1 - bias on the high
        // side. Example, FaceNX with size 0.125: every bar spans x from bias to 0.125.
        switch (part.facing)
        {
            case FaceNX:
                renderBox(bounds, x, y, z, bias, bias, bias, panelSize, 0.25, 1 - bias, model, sides, part.facing);
                renderBox(bounds, x, y, z, bias, 1 - quarterSize, bias, panelSize, 1 - bias, 1 - bias, model, sides, part.facing);
                renderBox(bounds, x, y, z, bias, quarterSize, bias, panelSize, 1 - quarterSize, quarterSize, model, sides, part.facing);
                renderBox(bounds, x, y, z, bias, quarterSize, 1 - quarterSize, panelSize, 1 - quarterSize, 1 - bias, model, sides, part.facing);
                break;
            case FacePX:
                renderBox(bounds, x, y, z, 1 - panelSize, bias, bias, 1 - bias, quarterSize, 1 - bias, model, sides, part.facing);
                renderBox(bounds, x, y, z, 1 - panelSize, 1 - quarterSize, bias, 1 - bias, 1 - bias, 1 - bias, model, sides, part.facing);
                renderBox(bounds, x, y, z, 1 - panelSize, quarterSize, bias, 1 - bias, 1 - quarterSize, quarterSize, model, sides, part.facing);
                renderBox(bounds, x, y, z, 1 - panelSize, quarterSize, 1 - quarterSize, 1 - bias, 1 - quarterSize, 1 - bias, model, sides, part.facing);
                break;
            case FaceNY:
                renderBox(bounds, x, y, z, bias, bias, bias, quarterSize, panelSize, 1 - bias, model, sides, part.facing);
                renderBox(bounds, x, y, z, 1 - quarterSize, bias, bias, 1 - bias, panelSize, 1 - bias, model, sides, part.facing);
                renderBox(bounds, x, y, z, quarterSize, bias, bias, 1 - quarterSize, panelSize, quarterSize, model, sides, part.facing);
                renderBox(bounds, x, y, z, quarterSize, bias, 1 - quarterSize, 1 - quarterSize, panelSize, 1 - bias, model, sides, part.facing);
                break;
            case FacePY:
                renderBox(bounds, x, y, z, bias, 1 - panelSize, bias, quarterSize, 1 - bias, 1 - bias, model, sides, part.facing);
                renderBox(bounds, x, y, z, 1 - quarterSize, 1 - panelSize, bias, 1 - bias, 1 - bias, 1 - bias, model, sides, part.facing);
                renderBox(bounds, x, y, z, quarterSize, 1 - panelSize, bias, 1 - quarterSize, 1 - bias, quarterSize, model, sides, part.facing);
                renderBox(bounds, x, y, z, quarterSize, 1 - panelSize, 1 - quarterSize, 1 - quarterSize, 1 - bias, 1 - bias, model, sides, part.facing);
                break;
            case FaceNZ:
                renderBox(bounds, x, y, z, bias, bias, bias, quarterSize, 1 - bias, panelSize, model, sides, part.facing);
                renderBox(bounds, x, y, z, 1 - quarterSize, bias, bias, 1 - bias, 1 - bias, panelSize, model, sides, part.facing);
                renderBox(bounds, x, y, z, quarterSize, bias, bias, 1 - quarterSize, quarterSize, panelSize, model, sides, part.facing);
                renderBox(bounds, x, y, z, quarterSize, 1 - quarterSize, 0, 1 - quarterSize, 1 - bias, panelSize, model, sides, part.facing);
                break;
            case FacePZ:
                renderBox(bounds, x, y, z, bias, bias, 1 - panelSize, quarterSize, 1 - bias, 1 - bias, model, sides, part.facing);
                renderBox(bounds, x, y, z, 1 - quarterSize, bias, 1 - panelSize, 1 - bias, 1 - bias, 1 - bias, model, sides, part.facing);
                renderBox(bounds, x, y, z, quarterSize, bias, 1 - panelSize, 1 - quarterSize, quarterSize, 1 - bias, model, sides, part.facing);
                renderBox(bounds, x, y, z, quarterSize, 1 - quarterSize, 1 - panelSize, 1 - quarterSize, 1 - bias, 1 - bias, model, sides, part.facing);
                break;
            default:
                // Any location that is not a face draws nothing for a hollow panel and only writes
                // a log line.
                System.err.println("hollow panel placed at invalid position " + part.facing + " in block " + x + "," + y + "," + z);
                break;
        }
    }
    else
    {
        // Other types use the part's own bounds; an edge lying exactly on 0 or 1 is pulled in by
        // bias, and edges inside the block are kept.
        BoundingBox box = part.getBounds();
        if (box.minX == 0) box.minX = bias;
        if (box.minY == 0) box.minY = bias;
        if (box.minZ == 0) box.minZ = bias;
        if (box.maxX == 1) box.maxX -= bias;
        if (box.maxY == 1) box.maxY -= bias;
        if (box.maxZ == 1) box.maxZ -= bias;
        renderBox(bounds, x, y, z, box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, model, sides, part.facing);
    }
}

@Override
public boolean isSolid()
{
    return model.isOpaqueCube();
}

/**
 * Always white, whatever the tile entity.
 */
void applyColor(ColorTarget target, TileEntity tileEntity)
{
    target.setColor(1.0F, 1.0F, 1.0F);
}

@Override
public boolean canBreak(Part part, PlayerEntity2 player)
{
    // Same test as canInteract, so the two answer alike for any player.
    return model.shouldRenderFace(player, metadata);
}
}
