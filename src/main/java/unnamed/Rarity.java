/*
 * Rarity tiers, each with the chat colour and display name shown for it.
 */
package unnamed;

public enum Rarity
{
	common(ChatColor.WHITE, "Common"),
	uncommon(ChatColor.YELLOW, "Uncommon"),
	rare(ChatColor.AQUA, "Rare"),
	epic(ChatColor.LIGHT_PURPLE, "Epic");
	
	public ChatColor color;
	public String displayName;
	
	private Rarity(ChatColor color, String displayName)
	{
		this.color = color;
		this.displayName = displayName;
	}
}
