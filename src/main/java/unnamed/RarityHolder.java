/*
 * Contract for types that can report a Rarity2 value.
 */
package unnamed;

public interface RarityHolder
{
	public Rarity2 getRarity();
}
