package unnamed;

public class GrassColorMap
{
    public static int[] colorMap = new int[65536];

    public static void setColorMap(int[] var0)
    {
        colorMap = var0;
    }

    /**
     * Same lookup as the foliage table, using a separate 65536-entry table.
     */
    public static int getColor(double var0, double var2)
    {
        var2 *= var0;
        int var4 = (int)((1.0D - var0) * 255.0D);
        int var5 = (int)((1.0D - var2) * 255.0D);
        return colorMap[var5 << 8 | var4];
    }
}
