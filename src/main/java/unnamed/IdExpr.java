/*
 * Syntax node holding an identifier name, tagged as a MarkedNode and printed as Id{name}.
 */
package unnamed;

public class IdExpr extends SyntaxBase implements MarkedNode {
    private final String name;

    public IdExpr(final String syntax) {
        this.name = syntax;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Id{" + this.name + "}";
    }
}
