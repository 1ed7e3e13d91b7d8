/*
 * Forwards drawing calls (vertices, colors, normals, matrix transforms, texture environment,
 * viewport and pixel store settings) unchanged to one BufferBuilder from Tessellators.create. The
 * builder is static and created when the class loads, so every ImmediateGl, INSTANCE included,
 * drives the same builder and shares its state.
 */
package unnamed;

public class ImmediateGl {
    /**
     * Each method reads this field at call time, so reassigning it redirects calls from every
     * instance at once.
     */
    public static BufferBuilder backend = Tessellators.create();

    /**
     * Shared instance; it holds no state of its own beyond the static builder.
     */
    public static ImmediateGl INSTANCE = new ImmediateGl();

    public int getState() {
        return backend.getState();
    }

    public void vertex3d(double x, double y, double z) {
        backend.vertex3d(x, y, z);
    }

    public void color4f(float red, float green, float blue, float opacity) {
        backend.color4f(red, green, blue, opacity);
    }

    public void setTexEnv(int target, int pname, int param) {
        backend.setTexEnv(target, pname, param);
    }

    public void enable(int glType) {
        backend.enable(glType);
    }

    public void translate(float x, float y, float z) {
        backend.translate(x, y, z);
    }

    public void loadIdentity() {
        backend.loadIdentity();
    }

    public void setMatrixMode(int mode) {
        backend.setMatrixMode(mode);

    }

    public void scale(float x, float y, float z) {
        backend.scale(x, y, z);
    }

    /**
     * The returned VertexBatch comes from the builder and is the kind of value bindVec accepts.
     */
    public VertexBatch createVec3(float x, float y, float z) {
        return backend.createVec3(x, y, z);
    }

    public void bindVec(VertexBatch vb) {
        backend.bindVec(vb);
    }

    public void setShadeModel(int mode) {
        backend.setShadeModel(mode);
    }

    public void endPrimitive() {
        backend.endPrimitive();
    }

    public void drawQuad(double x, double y, double z, double u, double v) {
        backend.drawQuad(x, y, z, u, v);
    }

    public void setPixelStore(int pname, int param) {
        backend.setPixelStore(pname, param);
    }

    public void normal3d(double x, double y, double z) {
        backend.normal3d(x, y, z);
    }

    public void setViewport(int x, int y, int width, int height) {
        backend.setViewport(x, y, width, height);
    }

    public void rotate(float x, float y, float z) {
        backend.rotate(x, y, z);
    }

    public void vertex2d(double x, double y) {
        backend.vertex2d(x, y);
    }

    public void color3b(byte r, byte g, byte b) {
        backend.color3b(r, g, b);
    }
}
