/*
 * Syntax node holding one operand expression; toString nests the operand's text inside BinaryOp
 * braces.
 */
package unnamed;

public class BinaryOpExpr extends SyntaxBase {

    public final Expression operand;

    public BinaryOpExpr(final Expression operand) {
        this.operand = operand;
    }


    @Override
    public String toString() {
        return "BinaryOp{" + this.operand + "}";
    }
}
