/*
 * Caches one face's fixed-function material state and forwards a change to glMaterial or
 * glMaterialf only when the incoming value differs from the cache or GL.shouldBypassCache() is
 * true. Each setter first decodes its buffer into shared static scratch vectors, compares them
 * with the matching field, then updates the field before issuing the GL call. copyFrom, copy and
 * isEqualTo work on cached values alone and never call GL.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.joml.Vector3f;
import org.joml.Vector3i;
import org.joml.Vector4f;
import org.joml.Vector4i;

import static org.lwjglx.opengl.GL11.GL_AMBIENT;
import static org.lwjglx.opengl.GL11.GL_COLOR_INDEXES;
import static org.lwjglx.opengl.GL11.GL_DIFFUSE;
import static org.lwjglx.opengl.GL11.GL_EMISSION;
import static org.lwjglx.opengl.GL11.GL_SHININESS;
import static org.lwjglx.opengl.GL11.GL_SPECULAR;
import static org.lwjglx.opengl.GL11.glMaterial;
import static org.lwjglx.opengl.GL11.glMaterialf;

public class Material2 implements Copyable<Material2> {
    /**
     * Static and shared by all instances; every setter overwrites them before reading, so they
     * carry nothing between calls.
     */
    private static final Vector4f scratchColor = new Vector4f();
    private static final Vector4i scratchColorInt = new Vector4i();
    private static final Vector3f scratchIndexes = new Vector3f();
    private static final Vector3i scratchIndexesInt = new Vector3i();

    public int face;

    public final Vector4f ambient;
    public final Vector4f diffuse;
    public final Vector4f specular;
    public final Vector4f emission;
    public float shininess;
    public final Vector3f colorIndexes;

    /**
     * These starting values are OpenGL's fixed-function material defaults, so the cache agrees
     * with GL before any setter runs.
     */
    public Material2(int face){
        this.face = face;

        // set to default values
        ambient = new Vector4f(0.2f, 0.2f, 0.2f, 1.0f);
        diffuse = new Vector4f(0.8f, 0.8f, 0.8f, 1.0f);
        specular = new Vector4f(0.0f, 0.0f, 0.0f, 1.0f);
        emission = new Vector4f(0.0f, 0.0f, 0.0f, 1.0f);
        shininess = 0.0f;
        colorIndexes = new Vector3f(0.0f, 1.0f, 1.0f);
    }

    public void setAmbient(FloatBuffer buffer){
        // JOML reads four floats from the buffer's current position without moving it, so the same
        // buffer is still intact when handed to glMaterial.
        scratchColor.set(buffer);

        if(GL.shouldBypassCache() || !ambient.equals(scratchColor)){
            ambient.set(scratchColor);

            glMaterial(face, GL_AMBIENT, buffer);
        }
    }
    public void setAmbient(IntBuffer  buffer){
        scratchColorInt.set(buffer);
        // The cache holds floats normalised by GL.normalizeColor, yet glMaterial still receives
        // the original integer buffer.
        scratchColor.set(GL.normalizeColor(scratchColorInt.x), GL.normalizeColor(scratchColorInt.y), GL.normalizeColor(scratchColorInt.z), GL.normalizeColor(scratchColorInt.w));

        if(GL.shouldBypassCache() || !ambient.equals(scratchColor)){
            ambient.set(scratchColor);

            glMaterial(face, GL_AMBIENT, buffer);
        }
    }

    public void setDiffuse(FloatBuffer buffer){
        scratchColor.set(buffer);

        if(GL.shouldBypassCache() || !diffuse.equals(scratchColor)){
            diffuse.set(scratchColor);

            glMaterial(face, GL_DIFFUSE, buffer);
        }
    }
    public void setDiffuse(IntBuffer buffer){
        scratchColorInt.set(buffer);
        scratchColor.set(GL.normalizeColor(scratchColorInt.x), GL.normalizeColor(scratchColorInt.y), GL.normalizeColor(scratchColorInt.z), GL.normalizeColor(scratchColorInt.w));

        if(GL.shouldBypassCache() || !diffuse.equals(scratchColor)){
            diffuse.set(scratchColor);

            glMaterial(face, GL_DIFFUSE, buffer);
        }
    }

    public void setSpecular(FloatBuffer buffer){
        scratchColor.set(buffer);

        if(GL.shouldBypassCache() || !specular.equals(scratchColor)){
            specular.set(scratchColor);

            glMaterial(face, GL_SPECULAR, buffer);
        }
    }
    public void setSpecular(IntBuffer buffer){
        scratchColorInt.set(buffer);
        scratchColor.set(GL.normalizeColor(scratchColorInt.x), GL.normalizeColor(scratchColorInt.y), GL.normalizeColor(scratchColorInt.z), GL.normalizeColor(scratchColorInt.w));

        if(GL.shouldBypassCache() || !specular.equals(scratchColor)){
            specular.set(scratchColor);

            glMaterial(face, GL_SPECULAR, buffer);
        }
    }

    public void setEmission(FloatBuffer buffer){
        scratchColor.set(buffer);

        if(GL.shouldBypassCache() || !emission.equals(scratchColor)){
            emission.set(scratchColor);

            glMaterial(face, GL_EMISSION, buffer);
        }
    }
    public void setEmission(IntBuffer buffer){
        scratchColorInt.set(buffer);
        scratchColor.set(GL.normalizeColor(scratchColorInt.x), GL.normalizeColor(scratchColorInt.y), GL.normalizeColor(scratchColorInt.z), GL.normalizeColor(scratchColorInt.w));

        if(GL.shouldBypassCache() || !emission.equals(scratchColor)){
            emission.set(scratchColor);

            glMaterial(face, GL_EMISSION, buffer);
        }
    }

    public void setShininess(float shininess){
        // Float.compare treats -0.0f and 0.0f as different, so switching between them still calls
        // glMaterialf, and it treats NaN as equal to NaN, so a repeated NaN is skipped.
        if(GL.shouldBypassCache() || Float.compare(this.shininess, shininess) != 0){
            this.shininess = shininess;

            glMaterialf(face, GL_SHININESS, shininess);
        }
    }
    public void setShininess(FloatBuffer buffer){
        // A relative get, so the buffer's position advances by one, unlike the colour setters.
        setShininess(buffer.get());
    }
    public void setShininess(IntBuffer buffer){
        setShininess(buffer.get());
    }
    /**
     * An int such as 64 is widened to 64.0f and goes through the same cache check.
     */
    public void setShininess(int shininess){
        setShininess((float) shininess);
    }

    public void setColorIndexes(FloatBuffer buffer) {
        // When swapped, elements are read by absolute index in order 0, 2, 1, so a buffer of [0,
        // 5, 9] is cached as (0, 9, 5); glMaterial still receives the buffer in its own order.
        if (GL.isColorIndexSwapped()) {
            scratchIndexes.set(buffer.get(0), buffer.get(2), buffer.get(1));
        } else {
            scratchIndexes.set(buffer);
        }
        if (GL.shouldBypassCache() || !colorIndexes.equals(scratchIndexes)) {
            colorIndexes.set(scratchIndexes);
            glMaterial(face, GL_COLOR_INDEXES, buffer);
        }
    }
    public void setColorIndexes(IntBuffer buffer) {
        // Reads elements 0, 2, 1 by absolute index whatever GL.isColorIndexSwapped() returns, then
        // widens them to floats for the comparison.
        scratchIndexesInt.set(buffer.get(0), buffer.get(2), buffer.get(1));
        scratchIndexes.set(scratchIndexesInt.x, scratchIndexesInt.y, scratchIndexesInt.z);
        if (GL.shouldBypassCache() || !colorIndexes.equals(scratchIndexes)) {
            colorIndexes.set(scratchIndexes);
            glMaterial(face, GL_COLOR_INDEXES, buffer);
        }
    }


    /**
     * Copies every cached value except face and makes no GL call, so GL itself is not brought in
     * line with the copied values.
     */
    public Material2 copyFrom(Material2 other){
        ambient.set(other.ambient);
        diffuse.set(other.diffuse);
        specular.set(other.specular);
        emission.set(other.emission);
        shininess = other.shininess;
        colorIndexes.set(other.colorIndexes);

        return this;
    }

    @Override
    public boolean isEqualTo(Object object){
        if(this == object) return true;
        if(object instanceof Material2 other){
            return ambient.equals(other.ambient) &&
                    diffuse.equals(other.diffuse) &&
                    specular.equals(other.specular) &&
                    emission.equals(other.emission) &&
                    Float.compare(other.shininess, shininess) == 0 &&
                    colorIndexes.equals(other.colorIndexes);
        }
        return false;
    }

    @Override
    public Material2 copy(){
        // Passes face to the constructor because copyFrom does not transfer it.
        return new Material2(face).copyFrom(this);
    }
}
