/*
 * Kinds of use action an item can have, none included.
 */
package unnamed;

public enum UseAction
{
	none, eat, drink, block, bow;
}
