/*
 * Compiles one vertex and one fragment shader from class-path assets, links them into a GL
 * program, and lets subclasses bind attributes, look up uniform locations and set fixed uniforms,
 * all from the constructor in that order. The uniform loaders act on whichever program is current,
 * so callers bind first. Every instance shares one 16-float matrix buffer and one lazily made
 * full-viewport quad for drawQuad.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

import ru.cazmusw.GameClient;

/**
 * A GLSL program made of one vertex and one fragment shader, read from the assets on the class
 * path. Subclasses bind their attributes, look up their uniforms and set their fixed uniforms.
 */
public abstract class Shader {
    public static final GameClient game = GameClient.getInstance();
    /**
     * Holds one 4x4 matrix; it is static, so a subclass must load it into a uniform before
     * anything else refills it.
     */
    protected static final FloatBuffer matrixBuffer = BufferUtils.createFloatBuffer(16);

    /**
     * Zero until the first drawQuad call creates the quad's vertex array and buffer; shared by all
     * shaders and not deleted by clear.
     */
    private static int quadVao;
    private static int quadVbo;

    protected int programId;
    private final int vertexShaderId;
    private final int fragmentShaderId;

    public Shader(ResourceLocation vertexFile, ResourceLocation fragmentFile) {
        this.vertexShaderId = loadShader(vertexFile, GL20.GL_VERTEX_SHADER);
        this.fragmentShaderId = loadShader(fragmentFile, GL20.GL_FRAGMENT_SHADER);
        this.programId = GL20.glCreateProgram();
        GL20.glAttachShader(this.programId, this.vertexShaderId);
        GL20.glAttachShader(this.programId, this.fragmentShaderId);
        // Attribute locations bound here take effect only at link time, so this has to run before
        // glLinkProgram.
        this.bindAttributes();
        GL20.glLinkProgram(this.programId);
        if (GL20.glGetProgrami(this.programId, GL20.GL_LINK_STATUS) == GL11.GL_FALSE) {
            throw new IllegalStateException("Could not link shader " + vertexFile + ", " + fragmentFile + ": " + GL20.glGetProgramInfoLog(this.programId));
        }
        GL20.glValidateProgram(this.programId);
        // Uniform locations exist only once the program has linked, so they are fetched after the
        // link check.
        this.getUniformLocations();
        // glUniform calls go to the current program, so init runs with this program bound, and
        // afterwards no program is left current.
        this.bind();
        this.init();
        this.unbind();
    }

    private static int loadShader(ResourceLocation location, int type) {
        String source;
        // Resources resolve as assets/<namespace>/<path>; namespace mod with path shaders/quad.vsh
        // opens assets/mod/shaders/quad.vsh. A read failure becomes an IllegalStateException.
        try (InputStream stream = ResourceLoader.openResource("assets/" + location.getNamespace() + "/" + location.getPath())) {
            source = IOUtils.toString(stream, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Could not read shader " + location, e);
        }
        int shaderId = GL20.glCreateShader(type);
        GL20.glShaderSource(shaderId, source);
        GL20.glCompileShader(shaderId);
        if (GL20.glGetShaderi(shaderId, GL20.GL_COMPILE_STATUS) == GL11.GL_FALSE) {
            throw new IllegalStateException("Could not compile shader " + location + ": " + GL20.glGetShaderInfoLog(shaderId, 32768));
        }
        return shaderId;
    }

    public abstract void bindAttributes();

    public abstract void getUniformLocations();

    /** Sets the uniforms that never change, such as sampler units. The program is bound. */
    public abstract void init();

    public int getProgram() {
        return this.programId;
    }

    public int getUniformLocation(String name) {
        return GL20.glGetUniformLocation(this.programId, name);
    }

    public void bind() {
        GL20.glUseProgram(this.programId);
    }

    public void unbind() {
        GL20.glUseProgram(0);
    }

    /** Second name of {@link #bind()}. */
    public void use() {
        this.bind();
    }

    /** Second name of {@link #unbind()}. */
    public void release() {
        this.unbind();
    }

    public void clear() {
        // Unbinds so the program is not current, then detaches and deletes both shaders before
        // deleting the program.
        this.unbind();
        GL20.glDetachShader(this.programId, this.vertexShaderId);
        GL20.glDetachShader(this.programId, this.fragmentShaderId);
        GL20.glDeleteShader(this.vertexShaderId);
        GL20.glDeleteShader(this.fragmentShaderId);
        GL20.glDeleteProgram(this.programId);
    }

    public void loadInt(int location, int value) {
        GL20.glUniform1i(location, value);
    }

    public void loadFloat(int location, float value) {
        GL20.glUniform1f(location, value);
    }

    public void loadBoolean(int location, boolean value) {
        // Sent as a float uniform of 1.0 or 0.0.
        GL20.glUniform1f(location, value ? 1.0F : 0.0F);
    }

    public void loadVector2(int location, float x, float y) {
        GL20.glUniform2f(location, x, y);
    }

    public void loadVector3(int location, float x, float y, float z) {
        GL20.glUniform3f(location, x, y, z);
    }

    public void loadVector(int location, float x, float y, float z) {
        GL20.glUniform3f(location, x, y, z);
    }

    public void loadVector4(int location, float x, float y, float z, float w) {
        GL20.glUniform4f(location, x, y, z, w);
    }

    public void loadMatrix(int location, FloatBuffer matrix) {
        GL20.glUniformMatrix4fv(location, false, matrix);
    }

    /** Draws a quad over the whole viewport; the vertex shader gets its corners in -1..1. */
    public void drawQuad() {
        if (quadVao == 0) {
            quadVao = GL30.glGenVertexArrays();
            quadVbo = GL20.glGenBuffers();
            GL30.glBindVertexArray(quadVao);
            GL20.glBindBuffer(GL20.GL_ARRAY_BUFFER, quadVbo);
            // The corners in triangle-strip order are top-left, bottom-left, top-right and
            // bottom-right, which gives two triangles covering -1..1 on both axes.
            GL20.glBufferData(GL20.GL_ARRAY_BUFFER, new float[] {-1, 1, -1, -1, 1, 1, 1, -1}, GL20.GL_STATIC_DRAW);
            GL20.glVertexAttribPointer(VertexAttributes.POSITION, 2, GL11.GL_FLOAT, false, 0, 0L);
            GL20.glBindBuffer(GL20.GL_ARRAY_BUFFER, 0);
            GL30.glBindVertexArray(0);
        }
        GL30.glBindVertexArray(quadVao);
        // The position attribute is enabled only for this draw and disabled before the vertex
        // array is unbound.
        GL20.glEnableVertexAttribArray(VertexAttributes.POSITION);
        GL11.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
        GL20.glDisableVertexAttribArray(VertexAttributes.POSITION);
        GL30.glBindVertexArray(0);
    }
}
