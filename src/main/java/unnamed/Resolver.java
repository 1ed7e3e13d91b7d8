/*
 * Associates player entities with DataComponent results and reports a list of names.
 */
package unnamed;

public interface Resolver
{
    void bind(PlayerEntity2 entityplayer);

    DataComponent resolve(PlayerEntity2 entityplayer);

    String[] getNames();
}
