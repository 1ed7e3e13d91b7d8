/*
 * Adds no members to Component, so only its type tells it apart.
 */
package unnamed;

public class ResultTypeA extends Component {
}
