/*
 * Lists the four groups an attribute can belong to.
 */
package unnamed;

public enum AttributeCategory
{
    BASE,
    REGEN,
    DAMAGE,
    PROTECTION
}
