/*
 * Looks up grass colour in a 256 by 256 table, column from temperature and row from rainfall times
 * temperature, as FoliageColorMap does.
 */
package unnamed;

public class GrassColorMap
{
    public static int[] colorMap = new int[65536];

    public static void setColorMap(int[] colors)
    {
        colorMap = colors;
    }

    public static int getColor(double temperature, double rainfall)
    {
        rainfall *= temperature;
        int column = (int)((1.0D - temperature) * 255.0D);
        int row = (int)((1.0D - rainfall) * 255.0D);
        return colorMap[row << 8 | column];
    }
}
