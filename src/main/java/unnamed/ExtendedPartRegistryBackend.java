/*
 * A registry backend that can also take part providers, registered either under a given name or
 * without one.
 */
package unnamed;

public interface ExtendedPartRegistryBackend extends PartRegistryBackend {
    void register(String name, PartProvider provider);

    void register(PartProvider provider);
}
