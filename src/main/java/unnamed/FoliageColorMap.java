package unnamed;

/**
 * Holds a 256 x 256 colour table indexed by two values that each run 0..1.
 */
public class FoliageColorMap
{
    public static int[] colorMap = new int[65536];

    public static void setColorMap(int[] var0)
    {
        colorMap = var0;
    }

    public static int getColor(double var0, double var2)
    {
        // The second value is scaled by the first, so the row index is never below the column
        // index.
        var2 *= var0;
        int var4 = (int)((1.0D - var0) * 255.0D);
        int var5 = (int)((1.0D - var2) * 255.0D);
        // With inputs in 0..1 the index runs 0..65535; values outside that range go past the
        // table.
        return colorMap[var5 << 8 | var4];
    }

    public static int getDefaultGrassColor()
    {
        return 6396257;
    }

    public static int getSwampGrassColor()
    {
        return 8431445;
    }

    public static int getDefaultFoliageColor()
    {
        return 4764952;
    }
}
