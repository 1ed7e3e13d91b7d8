/*
 * Empty Component subclass tagged with EventMarker, carrying no data of its own.
 */
package unnamed;

@EventMarker
public class SimplePacket extends Component {

}
