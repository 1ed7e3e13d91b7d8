/*
 * Mirrors every change made to the superclass's model out to connected players. Each overridden
 * mutator calls super first, then sends a packet through the owner's player list, then calls
 * notifyListener so an optional ViewUpdater can refresh. The attached set decides which items'
 * traffic is broadcast. An item is attached when it is placed in a display slot, which sends its
 * objective, slot and score packets. It is detached when no slot shows it any longer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ItemTreeModel extends AbstractSlotModel {
	public PortalManager owner;
	// items whose state has been sent to the connected players
	public Set attached;
	/**
	 * Optional; while null, changes reach only the players.
	 */
	public ViewUpdater listener;
	
	public ItemTreeModel(PortalManager owner) {
		this.attached = new HashSet();
		this.owner = owner;
	}
	
	@Override
	public void onNodeChanged(ItemNode node) {
		super.onNodeChanged(node);
		// A score is broadcast only when its node's objective is attached, because players never
		// received unattached objectives.
		if (this.attached.contains(node.getObjective())) {
			this.owner.getPlayerList().dispatch(new UpdateScorePacket(node, 0));
		}
		this.notifyListener();
	}
	
	@Override
	public void onNameChanged(String string) {
		super.onNameChanged(string);
		this.owner.getPlayerList().dispatch(new UpdateScorePacket(string));
		this.notifyListener();
	}
	
	@Override
	public void setItemAt(int slot, ModelItem item) {
		ModelItem previous = this.getItemAt(slot);
		// Super runs first so that countSlots and collectDetachEvents see the new slot contents.
		// Example: previous sits in slots 0 and 2 and setItemAt(0, X) is called;
		// countSlots(previous) is then 1, so only a slot packet is sent. If previous sat only in
		// slot 0, the count is 0 and it is detached.
		super.setItemAt(slot, item);
		if (previous != item && previous != null) {
			if (this.countSlots(previous) > 0) {
				this.owner.getPlayerList().dispatch(new DisplayScoreboardPacket(slot, item));
			} else {
				this.detachItem(previous);
			}
		}
		if (item != null) {
			// An attached item needs only this slot's packet; a new item is attached instead, and
			// collectAttachEvents already covers this slot by scanning all three.
			if (this.attached.contains(item)) {
				this.owner.getPlayerList().dispatch(new DisplayScoreboardPacket(slot, item));
			} else {
				this.attachItem(item);
			}
		}
		this.notifyListener();
	}
	
	@Override
	public boolean renameEntry(String oldName, String newName) {
		// Packets go out only when the superclass accepted the rename; the entry is then looked up
		// under its new name.
		if (super.renameEntry(oldName, newName)) {
			PropertyValue value = this.getEntry(newName);
			this.owner.getPlayerList().dispatch(new TeamsPacket(value, Collections.singletonList(oldName), 3));
			this.notifyListener();
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void putEntry(String name, PropertyValue value) {
		super.putEntry(name, value);
		this.owner.getPlayerList().dispatch(new TeamsPacket(value, Collections.singletonList(name), 4));
		this.notifyListener();
	}

	@Override
	public void removeItem(ModelItem item) {
		super.removeItem(item);
		this.notifyListener();
	}
	
	@Override
	public void updateItem(ModelItem item) {
		super.updateItem(item);
		if (this.attached.contains(item)) {
			this.owner.getPlayerList().dispatch(new ScoreboardObjectivePacket(item, 2));
		}
		this.notifyListener();
	}

	@Override
	public void unlinkItem(ModelItem item) {
		super.unlinkItem(item);
		// Only attached items are detached, so no removal is sent for items the players never
		// received.
		if (this.attached.contains(item)) {
			this.detachItem(item);
		}
		this.notifyListener();
	}

	@Override
	public void addEntry(PropertyValue value) {
		super.addEntry(value);
		this.owner.getPlayerList().dispatch(new TeamsPacket(value, 0));
		this.notifyListener();
	}

	@Override
	public void updateEntry(PropertyValue value) {
		super.updateEntry(value);
		this.owner.getPlayerList().dispatch(new TeamsPacket(value, 2));
		this.notifyListener();
	}

	@Override
	public void removeEntry(PropertyValue value) {
		super.removeEntry(value);
		this.owner.getPlayerList().dispatch(new TeamsPacket(value, 1));
		this.notifyListener();
	}
	
	// UTILITIES

	public void setListener(ViewUpdater listener) {
		this.listener = listener;
	}
	
	public void notifyListener() {
		if (this.listener != null) {
			this.listener.refresh();
		}
	}
	
	/**
	 * The objective packet comes first, then one display packet per slot holding the item, then
	 * one score packet per node of the item.
	 */
	public List collectAttachEvents(ModelItem item) {
		List events = new ArrayList();
		events.add(new ScoreboardObjectivePacket(item, 0));
		// there are three display slots
		for (int i = 0; i < 3; i++) {
			if (this.getItemAt(i) == item) {
				events.add(new DisplayScoreboardPacket(i, item));
			}
		}
		Iterator nodes = this.getNodes(item).iterator();
		while (nodes.hasNext()) {
			ItemNode node = (ItemNode) nodes.next();
			events.add(new UpdateScorePacket(node, 0));
		}
		return events;
	}
	
	public void attachItem(ModelItem item) {
		List attach = this.collectAttachEvents(item);
		Iterator players = this.owner.getPlayerList().players.iterator();
		while (players.hasNext()) {
			EntityPlayerMP player = (EntityPlayerMP) players.next();
			Iterator events = attach.iterator();
			while (events.hasNext()) {
				Packet2 packet = (Packet2) events.next();
				player.playerConnection.send(packet);
			}
		}
		// The item is marked after sending, so later updates to it get broadcast.
		this.attached.add(item);
	}
	
	public List collectDetachEvents(ModelItem item) {
		List events = new ArrayList();
		events.add(new ScoreboardObjectivePacket(item, 1));
		for (int i = 0; i < 3; i++) {
			if (this.getItemAt(i) == item) {
				events.add(new DisplayScoreboardPacket(i, item));
			}
		}
		return events;
	}

	/**
	 * Sends to each player's connection directly, like attachItem, then drops the attached mark.
	 */
	public void detachItem(ModelItem item) {
		List detach = this.collectDetachEvents(item);
		Iterator players = this.owner.getPlayerList().players.iterator();
		while (players.hasNext()) {
			EntityPlayerMP player = (EntityPlayerMP) players.next();
			Iterator events = detach.iterator();
			while (events.hasNext()) {
				Packet2 packet = (Packet2) events.next();
				player.playerConnection.send(packet);
			}
		}
		this.attached.remove(item);
	}
	
	// number of display slots currently showing the item
	public int countSlots(ModelItem item) {
		int count = 0;
		// An item in slots 0 and 2 counts 2.
		for (int i = 0; i < 3; i++) {
			if (this.getItemAt(i) == item) {
				count++;
			}
		}
		return count;
	}
}
