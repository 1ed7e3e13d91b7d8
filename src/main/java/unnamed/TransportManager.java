/*
 * Keeps transports grouped in categories, with two maps that must agree: each category's
 * transports map holds its members, and transportsById indexes all transports by id. Mutating
 * methods update both maps and then call save. The constructor publishes itself as the static
 * instance, loads from the world save directory, and creates category 1 "Default" if nothing was
 * loaded. On disk there is one compressed tag holding lastID and the category list, with
 * transports only inside their categories. save writes a new file and then rotates it in, so load
 * can fall back to the previous file.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransportManager implements CategoryContainer {
	public HashMap<Integer, Transport> transportsById = new HashMap<Integer, Transport>();
	public HashMap<Integer, TransportCategory> categoriesById = new HashMap<Integer, TransportCategory>();
	/**
	 * 0 means unknown: nextTransportId then starts from the highest id in transportsById.
	 */
	public int lastTransportId = 0;
	public static TransportManager instance;

	public TransportManager(){
		// Set before load, so getInstance already returns this manager while loading. Constructing
		// another manager replaces it.
		instance = this;
		this.load();
		// This also covers the cases with no save directory or no file.
		if(this.categoriesById.isEmpty()){
			TransportCategory category = new TransportCategory();
			category.id = 1;
			category.name = "Default";
			this.categoriesById.put(category.id, category);
		}
	}

	public void load(){
		File worldDir = WorldFiles.getSaveDirectory();
		if(worldDir == null)
			return;
		try{
			File file = new File(worldDir, "transport.dat");
			if(!file.exists())
				return;
			this.loadFile(file);
		}
		catch(IOException e){
			// the current file could not be read, fall back to the previous save
			try {
				File file = new File(worldDir, "transport.dat_old");
				if(file.exists())
					this.loadFile(file);
			} catch (IOException e1) {
			}
		}
	}

	public void loadFile(File file) throws IOException{
		HashMap<Integer, Transport> transports = new HashMap<Integer, Transport>();
		HashMap<Integer, TransportCategory> categories = new HashMap<Integer, TransportCategory>();
		// Any read failure propagates as IOException, and load then tries the old file.
		DataComponent nbttagcompound = CompressedStreamTools.readCompressed(new FileInputStream(file));
		this.lastTransportId = nbttagcompound.getInteger("lastID");
		NBTTagList list = nbttagcompound.getTagList("NPCTransportCategories", 10);

		// lastTransportId is already updated at this point, but the maps are left as they were.
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.size(); ++i) {
			DataComponent tag = list.getCompound(i);
			TransportCategory category = new TransportCategory();
			category.readNbt(tag);
			// The flat index is rebuilt from the categories. If two categories hold the same id,
			// the one read later wins.
			for(Transport transport : category.transports.values()){
				transports.put(transport.id, transport);
			}
			categories.put(category.id, category);
		}
		// The maps are replaced only after every entry has been read, so a failure partway through
		// keeps the previous maps.
		this.transportsById = transports;
		this.categoriesById = categories;
	}

	public DataComponent serialize() {
		NBTTagList nbtlist = new NBTTagList();
		// transportsById is not written separately, because loadFile rebuilds it from the
		// categories.
		for(TransportCategory category : this.categoriesById.values()){
			DataComponent com = new DataComponent();
			category.writeNbt(com);
			nbtlist.add(com);
		}

		DataComponent compound = new DataComponent();
		compound.setInteger("lastID", this.lastTransportId);
		compound.setTag("NPCTransportCategories", nbtlist);


		return compound;
	}

	public void save() {
		try {
			File worldDir = WorldFiles.getSaveDirectory();
			File newFile = new File(worldDir, "transport.dat_new");
			File oldFile = new File(worldDir, "transport.dat_old");
			File currentFile = new File(worldDir, "transport.dat");
			DataComponent compound = this.serialize();

			// write to a temporary newFile first, then rotate current -> old and new -> current
			CompressedStreamTools.writeCompressed(compound, new FileOutputStream(newFile));

			// File.renameTo may refuse to overwrite an existing file, so the target is deleted
			// first.
			if (oldFile.exists()) {
				oldFile.delete();
			}

			// The current newFile becomes the backup that load() falls back to.
			currentFile.renameTo(oldFile);

			// If the rename failed, the current file is deleted so that the new file can take its
			// name.
			if (currentFile.exists()) {
				currentFile.delete();
			}

			newFile.renameTo(currentFile);

			if (newFile.exists()) {
				newFile.delete();
			}
		} catch (Exception e) {
			// Failures are logged and swallowed, and the in-memory maps are unaffected.
			ErrorLog.log(e);
		}

	}

	public Transport getTransport(int id){
		return this.transportsById.get(id);
	}
	public Transport getTransportByName(String name){
		for(Transport transport : this.transportsById.values()){
			// Exact, case-sensitive match, returning the first hit in hash order, unlike
			// hasTransportName.
			if(transport.name.equals(name))
				return transport;
		}
		return null;
	}
	public int nextTransportId(){
		// Example: with lastTransportId 0 and ids {3, 7}, the counter becomes 7 and the method
		// returns 8.
		if(this.lastTransportId == 0){
			for(int id : this.transportsById.keySet()){
				if(id > this.lastTransportId)
					this.lastTransportId = id;
			}
		}
		return ++this.lastTransportId;
	}

	public int nextCategoryId(){
		// Recomputed on each call from the highest key: {1, 4} gives 5, and an empty map gives 1,
		// so the id of a deleted top category can be handed out again.
		int push = 0;
		for(int id : this.categoriesById.keySet()){
			if(id > push)
				push = id;
		}
		return ++push;
	}

	public void addTransport(Transport transport){
		// A known id is first removed from every category, so moving a transport between
		// categories leaves one copy. transport.category must be set.
		if(this.transportsById.containsKey(transport.id)){
			for(TransportCategory category : this.categoriesById.values()){
				category.transports.remove(transport.id);
			}
		}
		this.transportsById.put(transport.id, transport);
		transport.category.transports.put(transport.id, transport);
	}

	public Transport removeTransport(int id){
		Transport npc = this.transportsById.get(id);
		if(npc == null)
			return null;
		// Removes the transport from its own category and from the index, saves, and returns it,
		// or returns null if the id is unknown.
		npc.category.transports.remove(id);
		this.transportsById.remove(id);
		this.save();
		return npc;
	}

	public boolean hasCategoryName(String name){
		// Case-insensitive comparison; name must not be null.
		name = name.toLowerCase();
		for(TransportCategory category : this.categoriesById.values()){
			if(category.name.toLowerCase().equals(name))
				return true;
		}
		return false;
	}
	public void putCategory(String name, int id) {
		// A negative id requests a fresh one.
		if(id < 0)
			id = this.nextCategoryId();
		if(categoriesById.containsKey(id)){
			// Only a changed name is checked. Underscores are appended until it clashes with no
			// category, e.g. "Town" becomes "Town_" if "Town" exists. save runs even when nothing
			// changed.
			if(!this.categoriesById.get(id).name.equals(name)){
				while(this.hasCategoryName(name)){
					name += "_";
				}
				this.categoriesById.get(id).name = name;
			}
		}
		else{
			while(this.hasCategoryName(name)){
				name += "_";
			}
			TransportCategory category = new TransportCategory();
			category.id = id;
			category.name = name;
			categoriesById.put(id, category);
		}
		this.save();
	}

	public void deleteCategory(int id){
		// The last remaining category is never deleted. The category's transports are dropped from
		// the index along with it.
		if(this.categoriesById.size() == 1)
			return;
		TransportCategory category = this.categoriesById.get(id);
		if(category == null)
			return;
		for(int i : category.transports.keySet()){
			this.transportsById.remove(i);
		}
		this.categoriesById.remove(id);
		this.save();
	}

	public boolean hasTransportName(String name){
		name = name.toLowerCase();
		for(Transport transport : this.transportsById.values()){
			if(transport.name.toLowerCase().equals(name))
				return true;
		}
		return false;
	}

	public static TransportManager getInstance(){
		return instance;
	}

	public Transport addTransportToCategory(int categoryId, Transport transport){
		TransportCategory category = this.categoriesById.get(categoryId);
		if(category == null)
			return null;
		transport.category = category;
		// A transport keeping its id and unchanged name skips renaming, so it does not clash with
		// itself.
		if(transport.id < 0 || !transportsById.containsKey(transport.id) || !transportsById.get(transport.id).name.equals(transport.name)){
			while(this.hasTransportName(transport.name)){
				transport.name += "_";
			}
		}
		// The id is given only after the name check, so a new transport is always checked for name
		// clashes.
		if(transport.id < 0)
			transport.id = this.nextTransportId();
		// addTransport also takes it out of the category it was in before.
		this.addTransport(transport);
		this.save();
		return transport;
	}

	public Transport addTransportFromNbt(int categoryId, DataComponent compound, Context2 event){
		TransportCategory category = this.categoriesById.get(categoryId);
		// Works only for an event whose role is Transporter. The role's existing transportId is
		// reused, so re-adding updates the same entry. Unlike addTransport, this does not remove
		// the id from other categories.
		if(category == null || event.data.role != RoleType.Transporter )
			return null;
		TransporterRole tile = (TransporterRole) event.roleHandler;
		Transport transport = new Transport();
		transport.readNbt(compound);
		transport.category = category;
		if(tile.hasTransport()){
			transport.id = tile.transportId;
		}
		if(transport.id < 0 || !transportsById.containsKey(transport.id) || !transportsById.get(transport.id).name.equals(transport.name)){
			while(this.hasTransportName(transport.name)){
				transport.name += "_";
			}
		}
		if(transport.id < 0)
			transport.id = this.nextTransportId();
		category.transports.put(transport.id, transport);
		this.transportsById.put(transport.id, transport);
		this.save();
		return transport;
	}

	@Override
	public Category[] getCategories() {
		// Returns a snapshot array of the categories.
		return new ArrayList<Category>(this.categoriesById.values()).toArray(new Category[0]);
	}

	@Override
	public void addCategory(String name) {
		this.putCategory(name, -1);
	}

	@Override
	public Category getCategory(String name) {
		TransportCategory cat = null;
		for(Map.Entry<Integer, TransportCategory> entry : this.categoriesById.entrySet()){
			// Exact, case-sensitive name, first match in map order; returns null if there is none.
			if(entry.getValue().name.equals(name)){
				cat = entry.getValue();
				break;
			}
		}
		return cat;
	}

	@Override
	public void removeCategoryByName(String name) {
		for(Map.Entry<Integer, TransportCategory> entry : this.categoriesById.entrySet()){
			if(entry.getValue().name.equals(name)){
				for(int i : entry.getValue().transports.keySet()){
					this.transportsById.remove(i);
				}
				this.categoriesById.remove(entry.getKey());
				this.save();
				// Stopping right after the removal ends the iteration before the changed map is
				// iterated again. This method has no last-category guard, unlike deleteCategory.
				break;
			}
		}
	}
}
