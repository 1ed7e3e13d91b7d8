/*
 * Component subclass with no state or behaviour of its own.
 */
package unnamed;

public class EmptyNode extends Component {
}
