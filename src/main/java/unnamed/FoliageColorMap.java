/*
 * Looks up foliage colours in a 256 by 256 table by temperature and rainfall, plus fixed defaults;
 * setColorMap keeps the caller's array itself.
 */
package unnamed;

public class FoliageColorMap
{
    public static int[] colorMap = new int[65536];

    public static void setColorMap(int[] colors)
    {
        colorMap = colors;
    }

    public static int getColor(double temperature, double rainfall)
    {
        // Temperature 0.5 and rainfall 0.8 give column 127, row 153, index 39295.
        rainfall *= temperature;
        int column = (int)((1.0D - temperature) * 255.0D);
        int row = (int)((1.0D - rainfall) * 255.0D);
        return colorMap[row << 8 | column];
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
