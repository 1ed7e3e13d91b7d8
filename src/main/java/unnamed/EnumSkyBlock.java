/*
 * Two light types, each with the value used past the horizontal world limit.
 */
package unnamed;

public enum EnumSkyBlock
{
    Sky(15),
    Block(0);

    public int lightValue;

    private EnumSkyBlock(int lightValue)
    {
        this.lightValue = lightValue;
    }
}
