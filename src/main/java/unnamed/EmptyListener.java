/*
 * Implements EntityProperties with saveData, loadData and init that all do nothing.
 */
package unnamed;

public class EmptyListener implements EntityProperties {
	
	@Override
	public void saveData(DataComponent nbt) {
		
	}

	@Override
	public void loadData(DataComponent nbt) {
		
	}

	@Override
	public void init(Entity e, World w) {
		
	}

}
