/*
 * A render state whose overridden setters for line width, offset, position, colors, viewport and
 * matrices ignore their arguments and change nothing. It can stand wherever a RenderStateBase is
 * expected and no fixed-function output should happen. The constructor gives the base class fixed
 * values with a null last argument.
 */
package unnamed;

import javax.vecmath.Matrix4f;

public class NullFixedFunctionState extends RenderStateBase {
    public NullFixedFunctionState() {
        super("dummy", 4,1,null);
    }

    @Override
    public void setLineWidth(float lineWidth) {

    }

    @Override
    public void setOffset(float offset, float offsetFactor) {

    }

    @Override
    public void setPosition(float x, float y, float z) {

    }

    @Override
    public void setColor(float r, float g, float b, float a) {

    }

    @Override
    public void setClearColor(float r, float g, float b, float a) {

    }

    @Override
    public void setViewport(int x, int y, int width, int height) {

    }

    @Override
    public void setColorArray(float[] colors) {

    }

    @Override
    public void setMatrixValues(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13, float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33) {

    }

    @Override
    public void setMatrix(Matrix4f modelViewMatrix) {

    }
}
