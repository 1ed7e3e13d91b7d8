/*
 * A stat that carries the item it belongs to, set once at construction.
 */
package unnamed;

public class ItemAchievement extends Stat
{
    public Item item;

    public ItemAchievement(String key, ChatComponent text, Item item)
    {
        super(key, text);
        this.item = item;
    }

    public Item getItem() {
		return item;
	}
}
