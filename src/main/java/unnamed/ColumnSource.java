package unnamed;

/**
 * Source of tile entities for a block, made from world and metadata.
 */
public interface ColumnSource {
   
   /**
    * Creates a tile entity for the given world and block metadata.
    */
   TileEntity someWeirdMethodThatIsNotReallyNeededThis(World world, int meta);
   
}
