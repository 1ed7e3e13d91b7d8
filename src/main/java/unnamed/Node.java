/*
 * Empty subinterface of Syntax that node types such as MarkedNode extend.
 */
package unnamed;

public interface Node extends Syntax {


}
