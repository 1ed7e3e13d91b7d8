/*
 * Static slot for the connector block, which ConnectorTile compares against and places into air.
 */
package unnamed;

public class ModBlocks {
	
	public static unnamed.ConnectorBlock connector;
}
