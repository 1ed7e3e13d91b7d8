/*
 * Mutable record of another player's state with a fixed name. TrackedPlayers.merge copies holder,
 * durability, timestamp, item and state from an incoming record into the stored one, but not the
 * active flag, which changes only through setActive. state starts as Faction.NONE, and the other
 * fields start at null, false or 0.
 */
package unnamed;

public class TrackedPlayer {
	
	private final String name;
	private boolean active;
	private Role holder;
	private int durability;
	private long timestamp;
	private ItemStack item;
	private Faction state = Faction.NONE;
	
	public TrackedPlayer(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	public boolean isActive() {
		return active;
	}
	public Role getHolder() {
		return holder;
	}
	public int getDurability() {
		return this.durability;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public ItemStack getItem() {
		return item;
	}
	public Faction getState() {
		return state;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public void setDurability(int durability) {
		this.durability = durability;
	}
	
	public void setHolder(Role holder) {
		this.holder = holder;
	}
	public void setItem(ItemStack item) {
		this.item = item;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public void setState(Faction state) {
		this.state = state;
	}
}
