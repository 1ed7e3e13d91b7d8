/*
 * Dimension whose display name is always the fixed string Overworld.
 */
package unnamed;

public class OverworldProvider extends Dimension {
	
	@Override
	public String getDisplayName() {
		return "Overworld";
	}

}
