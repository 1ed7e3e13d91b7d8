/*
 * Has no fields, so an instance carries nothing but its own class.
 */
package unnamed;

public class EmptyPacket2 {
}
