package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ServerWrapper {
	public Storage server;

	public ServerWrapper(Storage server) {
		this.server = server;
	}

	public String getName() {
		return server.getRootName();
	}

	/**
	 * These names do not match the calls they delegate to; behaviour follows the Storage
	 * method, not the wrapper's name.
	 */
	public boolean hasSetting(String option) {
		return server.delete(option);
	}

	public boolean applyOption(String option, TitleDisplay value) {
		return server.store(option, value);
	}

	public boolean isRealmEnabled(String option) {
		return server.isReadable(option);
	}

	public boolean isInvited(String option) {
		return server.exists(option);
	}

	public boolean isOwner(String option) {
		return server.isWritable(option);
	}

	public boolean isAdmin(String option) {
		return server.isDeletable(option);
	}

	public void updateDetails(String tag, String details) {
		server.rename(tag, details);
	}

	public void refresh() {
		server.refresh();
	}

	public List getPlayerWrappers() throws BlockStateException {
		List players = new ArrayList();
		for (Object object : server.listEntries()) {
			// Every entry must be a StorageEntry, or the cast throws ClassCastException.
			StorageEntry prePlayer = (StorageEntry) object;
			players.add(new SortableEntry(prePlayer));
		}
		return players;
	}
}
