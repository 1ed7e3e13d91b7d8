/*
 * Mirrors the parameters of one fixed-function OpenGL light so that redundant driver calls can be
 * skipped. Color and scalar setters compare the new value with the cached copy and call glLight
 * only when it differs or GL.shouldBypassCache() is true. Position and spot direction are always
 * stored and sent, because their cached form depends on the model-view matrix at call time. Int
 * and buffer overloads of the scalar setters lead into the float versions. copyFrom, copyLight and
 * isEqualTo duplicate and compare the cached state, leaving lightId out.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.joml.Matrix3f;
import org.joml.Vector3f;
import org.joml.Vector3i;
import org.joml.Vector4f;
import org.joml.Vector4i;
import org.lwjglx.opengl.GL11;

/**
 * An object representing an OpenGL light source.
 * <br><br>
 * {@link #position} and {@link #spotDirection} are kept in eye space: they are transformed by the model-view matrix from
 * {@link GL#getModelViewMatrix()} when they are set.
 */
public class Light implements Copyable{

    /**
     * Scratch values shared by every Light; each setter overwrites them before reading, so they
     * carry nothing between calls.
     */
    private static final Vector4i tmpVec4i = new Vector4i();
    private static final Vector4f tmpVec4f = new Vector4f();
    private static final Vector3i tmpVec3i = new Vector3i();
    private static final Matrix3f tmpMat3 = new Matrix3f();

    /**
     * The OpenGL light number. GL_LIGHT0 additionally starts with white diffuse and specular colors.
     */
    public int lightId;
    /**
     * Cached values; these final vectors are updated in place and never replaced.
     */
    public final Vector4f ambient;
    public final Vector4f diffuse;
    public final Vector4f specular;
    public final Vector4f position;
    public final Vector3f spotDirection;
    public float spotExponent;
    public float spotCutoff;
    public float constantAttenuation;
    public float linearAttenuation;
    public float quadraticAttenuation;

    public Light(int lightId) {
        // These defaults are OpenGL's initial light values: black colors, a directional light
        // along +z (w = 0), spot direction -z, exponent 0, cutoff 180 (no spotlight) and
        // attenuation 1, 0, 0.
        this(lightId, new Vector4f(0.0f, 0.0f, 0.0f, 1.0f), new Vector4f(0.0f, 0.0f, 0.0f, 1.0f), new Vector4f(0.0f, 0.0f, 0.0f, 1.0f),
                                    new Vector4f(0.0f, 0.0f, 1.0f, 0.0f), new Vector3f(0.0f, 0.0f, -1.0f), 0.0f, 180.0f, 1.0f, 0.0f, 0.0f);
        if(lightId == GL11.GL_LIGHT0) {
            this.diffuse.set(1.0f, 1.0f, 1.0f, 1.0f);
            this.specular.set(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    public Light(int lightId, Vector4f ambient, Vector4f diffuse, Vector4f specular, Vector4f position,
                     Vector3f spotDirection, float e, float s, float ca, float la, float qa) {
        this.lightId = lightId;
        // The vectors are kept by reference, so the caller's position and spot direction objects
        // are transformed in place.
        this.ambient = ambient;
        this.diffuse = diffuse;
        this.specular = specular;
        spotExponent = e;
        spotCutoff = s;
        constantAttenuation = ca;
        linearAttenuation = la;
        quadraticAttenuation = qa;
        this.position = position;
        this.position.mul(GL.getModelViewMatrix());
        this.spotDirection = spotDirection;
        // Only the upper 3x3 of the matrix is applied to the direction, so translation doesn't
        // change it.
        GL.getModelViewMatrix().get3x3(tmpMat3);
        this.spotDirection.mul(tmpMat3);
    }

    public void setAmbient(FloatBuffer floats) {
        tmpVec4f.set(floats);
        // Skips the driver call when the cached color already matches, unless the cache is
        // bypassed.
        if(GL.shouldBypassCache() || !ambient.equals(tmpVec4f)) {
            ambient.set(tmpVec4f);
            GL11.glLight(lightId, GL11.GL_AMBIENT, floats);
        }
    }

    public void setAmbient(IntBuffer ints) {
        tmpVec4i.set(ints);
        // Integer colors are normalized per component for the comparison, but glLight receives the
        // original ints.
        tmpVec4f.set(GL.normalizeColor(tmpVec4i.x), GL.normalizeColor(tmpVec4i.y),
                     GL.normalizeColor(tmpVec4i.z), GL.normalizeColor(tmpVec4i.w));
        if(GL.shouldBypassCache() || !ambient.equals(tmpVec4f)) {
            ambient.set(tmpVec4f);
            GL11.glLight(lightId, GL11.GL_AMBIENT, ints);
        }
    }

    public void setDiffuse(FloatBuffer floats) {
        tmpVec4f.set(floats);
        if(GL.shouldBypassCache() || !diffuse.equals(tmpVec4f)) {
            diffuse.set(tmpVec4f);
            GL11.glLight(lightId, GL11.GL_DIFFUSE, floats);
        }
    }

    public void setDiffuse(IntBuffer ints) {
        tmpVec4i.set(ints);
        tmpVec4f.set(GL.normalizeColor(tmpVec4i.x), GL.normalizeColor(tmpVec4i.y),
                     GL.normalizeColor(tmpVec4i.z), GL.normalizeColor(tmpVec4i.w));
        if(GL.shouldBypassCache() || !diffuse.equals(tmpVec4f)) {
            diffuse.set(tmpVec4f);
            GL11.glLight(lightId, GL11.GL_DIFFUSE, ints);
        }
    }

    public void setSpecular(FloatBuffer floats) {
        tmpVec4f.set(floats);
        if(GL.shouldBypassCache() || !specular.equals(tmpVec4f)) {
            specular.set(tmpVec4f);
            GL11.glLight(lightId, GL11.GL_SPECULAR, floats);
        }
    }

    public void setSpecular(IntBuffer ints) {
        tmpVec4i.set(ints);
        tmpVec4f.set(GL.normalizeColor(tmpVec4i.x), GL.normalizeColor(tmpVec4i.y),
                     GL.normalizeColor(tmpVec4i.z), GL.normalizeColor(tmpVec4i.w));
        if(GL.shouldBypassCache() || !specular.equals(tmpVec4f)) {
            specular.set(tmpVec4f);
            GL11.glLight(lightId, GL11.GL_SPECULAR, ints);
        }
    }

    /**
     * No cache check here: the same input under a different model-view matrix gives a different
     * eye-space position, so it is always stored and sent.
     */
    public void setPosition(FloatBuffer floats) {
        position.set(floats);
        position.mul(GL.getModelViewMatrix());
        GL11.glLight(lightId, GL11.GL_POSITION, floats);
    }

    public void setPosition(IntBuffer ints) {
        tmpVec4i.set(ints);
        // Integer positions become floats directly and are not normalized like colors.
        position.set(tmpVec4i.x, tmpVec4i.y, tmpVec4i.z, tmpVec4i.w);
        position.mul(GL.getModelViewMatrix());
        GL11.glLight(lightId, GL11.GL_POSITION, ints);
    }

    public void setSpotDirection(FloatBuffer floats) {
        // As in the constructor, only the 3x3 part transforms the direction.
        GL.getModelViewMatrix().get3x3(tmpMat3);
        spotDirection.set(floats);
        spotDirection.mul(tmpMat3);
        GL11.glLight(lightId, GL11.GL_SPOT_DIRECTION, floats);
    }

    public void setSpotDirection(IntBuffer ints) {
        tmpVec3i.set(ints);
        GL.getModelViewMatrix().get3x3(tmpMat3);
        spotDirection.set(tmpVec3i.x, tmpVec3i.y, tmpVec3i.z);
        spotDirection.mul(tmpMat3);
        GL11.glLight(lightId, GL11.GL_SPOT_DIRECTION, ints);
    }

    public void setSpotExponent(FloatBuffer floats) {
        // The relative get consumes one value and advances the buffer's position.
        setSpotExponent(floats.get());
    }

    public void setSpotExponent(IntBuffer ints) {
        setSpotExponent(ints.get());
    }

    public void setSpotExponent(int exponent) {
        setSpotExponent((float) exponent);
    }

    public void setSpotExponent(float exponent) {
        // Float.compare treats NaN as equal to NaN and -0.0 as different from 0.0, unlike ==, so a
        // repeated NaN is not sent again.
        if(GL.shouldBypassCache() || Float.compare(exponent, spotExponent) != 0){
            spotExponent = exponent;
            GL11.glLightf(lightId, GL11.GL_SPOT_EXPONENT, exponent);
        }
    }

    public void setSpotCutoff(FloatBuffer floats) {
        setSpotCutoff(floats.get());
    }

    public void setSpotCutoff(IntBuffer ints) {
        setSpotCutoff(ints.get());
    }

    public void setSpotCutoff(int cutoff) {
        setSpotCutoff((float) cutoff);
    }

    public void setSpotCutoff(float cutoff) {
        if(GL.shouldBypassCache() || Float.compare(cutoff, spotCutoff) != 0){
            spotCutoff = cutoff;
            GL11.glLightf(lightId, GL11.GL_SPOT_CUTOFF, cutoff);
        }
    }

    public void setConstantAttenuation(FloatBuffer floats) {
        setConstantAttenuation(floats.get());
    }

    public void setConstantAttenuation(IntBuffer ints) {
        setConstantAttenuation(ints.get());
    }

    public void setConstantAttenuation(int attenuation) {
        setConstantAttenuation((float) attenuation);
    }

    public void setConstantAttenuation(float attenuation) {
        if(GL.shouldBypassCache() || Float.compare(attenuation, constantAttenuation) != 0){
            constantAttenuation = attenuation;
            GL11.glLightf(lightId, GL11.GL_CONSTANT_ATTENUATION, attenuation);
        }
    }

    public void setLinearAttenuation(FloatBuffer floats) {
        setLinearAttenuation(floats.get());
    }

    public void setLinearAttenuation(IntBuffer ints) {
        setLinearAttenuation(ints.get());
    }

    public void setLinearAttenuation(int attenuation) {
        setLinearAttenuation((float) attenuation);
    }

    public void setLinearAttenuation(float attenuation) {
        if(GL.shouldBypassCache() || Float.compare(attenuation, linearAttenuation) != 0){
            linearAttenuation = attenuation;
            GL11.glLightf(lightId, GL11.GL_LINEAR_ATTENUATION, attenuation);
        }
    }

    public void setQuadraticAttenuation(FloatBuffer floats) {
        setQuadraticAttenuation(floats.get());
    }

    public void setQuadraticAttenuation(IntBuffer ints) {
        setQuadraticAttenuation(ints.get());
    }

    public void setQuadraticAttenuation(int attenuation) {
        setQuadraticAttenuation((float) attenuation);
    }

    public void setQuadraticAttenuation(float attenuation) {
        if(GL.shouldBypassCache() || Float.compare(attenuation, quadraticAttenuation) != 0){
            quadraticAttenuation = attenuation;
            GL11.glLightf(lightId, GL11.GL_QUADRATIC_ATTENUATION, attenuation);
        }
    }

    /**
     * Copies every parameter except lightId into the cache only; no glLight call is made.
     */
    public Light copyFrom(Light other) {
        ambient.set(other.ambient);
        diffuse.set(other.diffuse);
        specular.set(other.specular);
        position.set(other.position);
        spotDirection.set(other.spotDirection);
        spotExponent = other.spotExponent;
        spotCutoff = other.spotCutoff;
        constantAttenuation = other.constantAttenuation;
        linearAttenuation = other.linearAttenuation;
        quadraticAttenuation = other.quadraticAttenuation;
        return this;
    }

    @Override
    public boolean isEqualTo(Object other) {
        if(this == other)
            return true;
        if(other instanceof Light) {
            Light o = (Light) other;
            // Compares all cached parameters but not lightId, so two lights with the same settings
            // count as equal.
            return ambient.equals(o.ambient) && diffuse.equals(o.diffuse) && specular.equals(o.specular) && position.equals(o.position) &&
                   spotDirection.equals(o.spotDirection) && Float.compare(spotCutoff, o.spotCutoff) == 0 &&
                   Float.compare(spotExponent, o.spotExponent) == 0 &&
                   Float.compare(linearAttenuation, o.linearAttenuation) == 0 && Float.compare(constantAttenuation, o.constantAttenuation) == 0 &&
                   Float.compare(quadraticAttenuation, o.quadraticAttenuation) == 0;
        }
        return false;
    }

    public Light copyLight()
    {
        // copyFrom overwrites the new light's transformed defaults, so the current matrix doesn't
        // affect the copy.
        return new Light(this.lightId).copyFrom(this);
    }

    @Override
    public Object copy()
    {
        return copyLight();
    }

    @Override
    public Object copyFrom(Object other)
    {
        // Casts the argument, so anything other than a Light throws ClassCastException.
        return copyFrom((Light) other);
    }
}
