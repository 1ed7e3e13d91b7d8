/*
 * Named block marker with a mark type and a mutable opacity, saved to and loaded from a
 * DataComponent tag. Only coordinates, mark type and name are written, so a loaded Position has
 * opacity 0.
 */
package unnamed;

public class Position
{
    private final int              blockX, blockY, blockZ, markType;
    private final String           displayName;
    public        float            opacity;

    public Position(int blockX, int blockY, int blockZ, String displayName)
    {
        this.blockX = blockX;
        this.blockY = blockY;
        this.blockZ = blockZ;
        // The four-argument form always uses mark type 0.
        this.markType = 0;
        this.displayName = displayName;
    }

    public Position(int blockX, int blockY, int blockZ, String displayName, int markType)
    {
        this.blockX = blockX;
        this.blockY = blockY;
        this.blockZ = blockZ;
        this.markType = markType;
        this.displayName = displayName;
    }

    public Position(Metrics metrics, String displayName, int markType)
    {
        // Casts truncate toward zero: scale 3.7 gives 3 and -3.7 gives -3.
        this((int) metrics.getScaleX(), (int) metrics.getScaleY(), (int) metrics.getScaleZ(), displayName, markType);
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public int getX()
    {
        return this.blockX;
    }

    public int getY()
    {
        return this.blockY;
    }

    public int getZ()
    {
        return this.blockZ;
    }

    public int getMarkType()
    {
        return this.markType;
    }

    public DataComponent writeToNbt(DataComponent tag)
    {
        tag.setInteger("x", this.blockX);
        tag.setInteger("y", this.blockY);
        tag.setInteger("z", this.blockZ);
        tag.setInteger("markType", this.markType);
        tag.setString("displayName", this.displayName);
        return tag;
    }

    public static Position readFromNbt(DataComponent tag)
    {
        // Keys must match writeToNbt; the name comes before markType here to fit the five-argument
        // constructor.
        return new Position(tag.getInteger("x"), tag.getInteger("y"), tag.getInteger("z"), tag.getString("displayName"), tag.getInteger("markType"));
    }
}
