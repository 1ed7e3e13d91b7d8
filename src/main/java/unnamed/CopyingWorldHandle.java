package unnamed;

public class CopyingWorldHandle extends WorldServer {
	
	public CopyingWorldHandle(PortalManager portalmanager, StorageFolder storageFolder, String name, int dimId, WorldSettings worldsettings,
			WorldServer original, Profiler profiler) {
		
		// The super call runs first, so its storage, shared data and context are replaced
		// afterwards.
		super(portalmanager, storageFolder, name, dimId, worldsettings, profiler);
		
		// Shares the original world's data and wraps its context
		this.storage = original.storage;
		// The handle and the original hold the same storage and shared data, so writes through
		// either are seen by both.
		this.sharedData = original.getSharedData();
		this.context = new ReadOnlyContext(original.getContext());
		
	}
	
	/**
	 * Overrides the default save function to only save the world's own storage.
	 */
	@Override
	public void flush() throws WorldException {
		// Saves worldStorage only and skips the base class flush.
		worldStorage.flush();
	}
	
}
