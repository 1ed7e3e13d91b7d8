package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A scoreboard: objectives (ModelItem) with one score (ItemNode) per name, three display slots,
 * and teams (PropertyValue). The on.../hook methods are where a subclass hears of each change.
 */
public class AbstractSlotModel {
    /**
     * Objectives by name; names are unique.
     */
    public final Map<String, ModelItem> items = new HashMap<>();
    public final Map<ScoreCriteria, List<ModelItem>> itemsByCriteria = new HashMap<>();
    /**
     * Player name, then objective, then that name's score; entries are made on demand.
     */
    public final Map<String, Map<ModelItem, ItemNode>> nodes = new HashMap<>();
    /**
     * Display slots 0 to 2; an index outside that throws ArrayIndexOutOfBoundsException.
     */
    public final ModelItem[] slots = new ModelItem[3];
    public final Map<String, PropertyValue> entries = new HashMap<>();
    /**
     * The team of each name; a name is on at most one team.
     */
    public final Map<String, PropertyValue> entryOfName = new HashMap<>();

    public ModelItem getItem(String name) {
        return this.items.get(name);
    }

    public ModelItem addItem(String name, ScoreCriteria criteria) {
        if (this.items.containsKey(name)) {
            throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        }
        ModelItem item = new ModelItem(this, name, criteria);
        this.itemsByCriteria.computeIfAbsent(criteria, c -> new ArrayList<>()).add(item);
        this.items.put(name, item);
        // The hook runs after the objective is in both maps.
        this.removeItem(item);
        return item;
    }

    public void deleteItem(ModelItem item) {
        this.items.remove(item.getName());
        for (int i = 0; i < this.slots.length; i++) {
            if (this.slots[i] == item) {
                // Goes through setItemAt rather than the array, so an override hears of the
                // cleared slot.
                this.setItemAt(i, null);
            }
        }
        List<ModelItem> sameCriteria = this.itemsByCriteria.get(item.getCriteria());
        if (sameCriteria != null) {
            sameCriteria.remove(item);
        }
        // A name whose only score was this one keeps an empty map.
        for (Map<ModelItem, ItemNode> byItem : this.nodes.values()) {
            byItem.remove(item);
        }
        this.unlinkItem(item);
    }

    public Collection<ModelItem> getItems() {
        return this.items.values();
    }

    /** The objectives counting the given criteria; a new collection the caller may change. */
    public Collection<ModelItem> getObjectivesForCriteria(ScoreCriteria criteria) {
        List<ModelItem> list = this.itemsByCriteria.get(criteria);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * Never returns null: even a plain lookup adds a score for the name.
     */
    public ItemNode getOrCreateScore(String name, ModelItem item) {
        return this.nodes.computeIfAbsent(name, n -> new HashMap<>()).computeIfAbsent(item, o -> new ItemNode(this, o, name));
    }

    /**
     * Like getOrCreateScore, this creates the score when it is missing.
     */
    public ItemNode getValueFromObjective(String name, ModelItem item) {
        return this.getOrCreateScore(name, item);
    }

    /** The scores kept under the item, lowest first. */
    @SuppressWarnings("unchecked")
    public Collection<ItemNode> getNodes(ModelItem item) {
        List<ItemNode> list = new ArrayList<>();
        for (Map<ModelItem, ItemNode> byItem : this.nodes.values()) {
            ItemNode node = byItem.get(item);
            if (node != null) {
                list.add(node);
            }
        }
        Collections.sort(list, ItemNode.SCORE_COMPARATOR);
        return list;
    }

    /** Drops every score kept for the name. */
    public void removeNodes(String name) {
        // The hook fires only when the name had scores.
        if (this.nodes.remove(name) != null) {
            this.onNameChanged(name);
        }
    }

    public ModelItem getItemAt(int slot) {
        return this.slots[slot];
    }

    public ModelItem getObjectiveInSlot(int slot) {
        return this.getItemAt(slot);
    }

    public void setItemAt(int slot, ModelItem item) {
        this.slots[slot] = item;
    }

    public PropertyValue getEntry(String teamName) {
        return this.entries.get(teamName);
    }

    public PropertyValue createEntry(String teamName) {
        if (this.entries.containsKey(teamName)) {
            throw new IllegalArgumentException("A team with the name '" + teamName + "' already exists!");
        }
        PropertyValue value = new PropertyValue(this, teamName);
        this.entries.put(teamName, value);
        this.addEntry(value);
        return value;
    }

    public void deleteEntry(PropertyValue value) {
        this.entries.remove(value.getDisplayName());
        // Each member's team entry is dropped, but the team's own member list is left as it is.
        for (Object name : value.getMembers()) {
            this.entryOfName.remove(name);
        }
        this.removeEntry(value);
    }

    public Collection<PropertyValue> getEntries() {
        return this.entries.values();
    }

    /** Puts the name on the team called teamName; false when there is no such team. */
    @SuppressWarnings("unchecked")
    public boolean renameEntry(String name, String teamName) {
        PropertyValue value = this.getEntry(teamName);
        if (value == null) {
            return false;
        }
        // A name already on a team, this same team included, is taken off first, so it stays on
        // one team.
        if (this.getPlayersTeam(name) != null) {
            this.putEntry(name, this.getPlayersTeam(name));
        }
        this.entryOfName.put(name, value);
        value.getMembers().add(name);
        return true;
    }

    /** Takes the name off the given team, which must be its team. */
    public void putEntry(String name, PropertyValue value) {
        // Throws when the name is on another team or on none.
        if (this.getPlayersTeam(name) != value) {
            throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + value.getDisplayName() + "'.");
        }
        this.entryOfName.remove(name);
        value.getMembers().remove(name);
    }

    public PropertyValue getPlayersTeam(String name) {
        return this.entryOfName.get(name);
    }

    public void onScoreUpdated(ItemNode node) {
        this.onNodeChanged(node);
    }

    public void onObjectiveChanged(ModelItem item) {
        this.updateItem(item);
    }

    public void onTeamChanged(PropertyValue value) {
        this.updateEntry(value);
    }

    /** A score changed. */
    public void onNodeChanged(ItemNode node) {
    }

    /** Every score of the name was dropped. */
    public void onNameChanged(String name) {
    }

    /** An objective was added. */
    public void removeItem(ModelItem item) {
    }

    /** An objective's display name changed. */
    public void updateItem(ModelItem item) {
    }

    /** An objective was deleted. */
    public void unlinkItem(ModelItem item) {
    }

    /** A team was created. */
    public void addEntry(PropertyValue value) {
    }

    /** A team's names or flags changed. */
    public void updateEntry(PropertyValue value) {
    }

    /** A team was deleted. */
    public void removeEntry(PropertyValue value) {
    }
}
