/*
 * Keeps a compound of feature tags keyed by position, replaced on world load and written back
 * under "Features" on save; saveAt overwrites any entry with the same key.
 */
package unnamed;

public class FeatureStore extends DirtyableNamed
{
    public DataComponent features = new DataComponent();

    public FeatureStore(String name)
    {
        super(name);
    }

    @Override
    public void onWorldLoad(DataComponent tag)
    {
        features = tag.getCompoundTag("Features");
    }

    @Override
    public void onWorldSave(DataComponent tag)
    {
        tag.setTag("Features", features);
    }

    public void saveAt(DataComponent feature, int x, int z)
    {
        features.setTag(positionKey(x, z), feature);
    }

    public static String positionKey(int x, int z)
    {
        // x=-3, z=7 gives "[-3,7]".
        return '[' + String.valueOf(x) + ',' + z + ']';
    }

    public DataComponent getFeatures()
    {
        return features;
    }
}
