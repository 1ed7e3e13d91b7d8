/*
 * Keeps the set of dialog ids recorded for one player. It moves that set to and from a data
 * component as a "DialogData" list, with one compound per id that holds the number under "Dialog".
 */
package unnamed;

import java.util.HashSet;

public class DialogTracker implements DialogStore {
    public PlayerData2 owner;
    public HashSet<Integer> dialogIds = new HashSet<>();

    public DialogTracker(PlayerData2 player){
        owner = player;
    }

    public void readNbt(DataComponent nbt) {
        // Entries are collected into a fresh set and swapped in only after the whole list is read.
        // A null component or null list returns early and leaves the current ids untouched.
        HashSet<Integer> tmp = new HashSet<>();

        if (nbt == null) {
            return;
        }

        NBTTagList dialogList = nbt.getList("DialogData", 10);
        if (dialogList == null) {
            return;
        }

        for (int i = 0; i < dialogList.size(); i++) {
            int id = dialogList.getCompound(i).getInt("Dialog");
            tmp.add(id);
        }
        dialogIds = tmp;
    }

    public void writeNbt(DataComponent nbt) {
        NBTTagList chestContents = new NBTTagList();
        // The hash set's iteration order is unspecified, so entry order can differ between saves,
        // but no id is ever written twice.
        for (int id : dialogIds) {
            DataComponent itemNbt = new DataComponent();
            itemNbt.setInt("Dialog", id);
            chestContents.add(itemNbt);
        }
        nbt.setTag("DialogData", chestContents);
    }

    @Override
    public boolean hasDialog(int state) {
        return dialogIds.contains(state);
    }

    @Override
    public void addDialog(int state) {
        dialogIds.add(state);
    }

    @Override
    public void removeDialog(int state) {
        dialogIds.remove(state);
    }

}
