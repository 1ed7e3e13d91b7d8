/*
 * A checked exception carrying only a message string.
 */
package unnamed;

public class WorldException extends Exception
{
    public WorldException(String message)
    {
        super(message);
    }
}
