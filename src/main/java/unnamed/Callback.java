/*
 * Marker interface: a PacketCallback subtype that adds no members of its own.
 */
package unnamed;

public interface Callback extends PacketCallback {
}
