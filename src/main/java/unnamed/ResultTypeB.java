/*
 * Declares nothing beyond Component, so its type alone distinguishes it.
 */
package unnamed;

public class ResultTypeB extends Component {
}
