/*
 * Compiles GL shader objects from resources, caches them per shader type by name, and counts
 * references to decide when to delete them. load returns the cached entry or reads, compiles and
 * caches a new one. attachShader and release move refCount up and down, and release removes the
 * entry at zero or below.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class ShaderProgram {
    public ShaderProgram.ShaderType type;
    public String name;
    public int programId;
    public int refCount = 0;

    public static enum ShaderType {
        VERTEX("vertex", ".vsh", RenderHelper.GL_VERTEX_SHADER),
        FRAGMENT("fragment", ".fsh", RenderHelper.GL_FRAGMENT_SHADER);

        public String displayName;
        public String fileExtension;
        public int glType;
        /**
         * Per-type cache shared by every load call and written by load and release; it is a raw
         * Map, so load casts what it gets back.
         */
        public Map programs = Maps.newHashMap();

        private ShaderType(String displayName, String fileExtension, int glType) {
            this.displayName = displayName;
            this.fileExtension = fileExtension;
            this.glType = glType;
        }

        public String getDisplayName() {
            return this.displayName;
        }

        public String getFileExtension() {
            return this.fileExtension;
        }

        public int getGlType() {
            return this.glType;
        }

        public Map getPrograms() {
            return this.programs;
        }
    }

    public ShaderProgram(ShaderType type, int programId, String name) {
        this.type = type;
        this.programId = programId;
        this.name = name;
    }

    /**
     * Each attach should be matched by one release, because release deletes the GL shader and
     * drops the cache entry once the count falls to zero.
     */
    public void attachShader(Shader shader) {
        ++refCount;
        RenderHelper.glAttachShader(shader.getProgram(), programId);
    }

    public void release(Shader shader) {
        --refCount;

        // Deletes the shader and drops it from the cache once nothing uses it anymore
        if (refCount <= 0) {
            RenderHelper.glDeleteShader(programId);
            type.getPrograms().remove(name);
        }
    }

    public String getName() {
        return name;
    }

    public static ShaderProgram load(ResourceManager resourceManager, ShaderType type, String s) throws IOException {
        // On a cache hit the same instance is returned without reading or compiling, and refCount
        // is left unchanged.
        ShaderProgram program = (ShaderProgram)type.getPrograms().get(s);
        if(program == null) {
            // For example, s = "blur" with FRAGMENT resolves to shaders/program/blur.fsh.
            ResourceLocation resourceLocation = new ResourceLocation("shaders/program/" + s + type.getFileExtension());
            byte[] data = IOUtils.toByteArray(new BufferedInputStream(resourceManager.getResource(resourceLocation).getInputStream()));

            ByteBuffer buffer = org.lwjglx.BufferUtils.createByteBuffer(data.length);
            buffer.put(data);
            // Rewinding to position 0 after the put makes glShaderSource read the source from its
            // first byte.
            buffer.position(0);

            int shaderId = RenderHelper.glCreateShader(type.getGlType());
            RenderHelper.glShaderSource(shaderId, buffer);
            RenderHelper.glCompileShader(shaderId);
            // A status of 0 means compilation failed; the trimmed log, capped at 32768 characters,
            // and the resource path go into the exception.
            if (RenderHelper.glGetShaderi(shaderId, RenderHelper.GL_COMPILE_STATUS) == 0) {
                String infoLog = StringUtils.trim(RenderHelper.glGetShaderInfoLog(shaderId, 32768));
                ShaderCompileException shadercompileexception = new ShaderCompileException("Couldn't compile " + type.getDisplayName() + " program: " + infoLog);
                shadercompileexception.addFaultyFile(resourceLocation.getPath());
                throw shadercompileexception;
            }

            // Only successful compiles reach the cache, so after a failure the next load for this
            // name tries again.
            program = new ShaderProgram(type, shaderId, s);
            type.getPrograms().put(s, program);
        }

        return program;
    }
}
