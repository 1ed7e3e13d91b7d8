/*
 * Sets up and tears down OpenGL fixed-function lighting with two directional lights and a global
 * ambient term. enableLighting builds every light parameter in one shared four-float buffer
 * through fillBuffer, so each glLight call must consume the buffer before the next fill overwrites
 * it. setupGuiLighting runs enableLighting under a temporary rotation, so the same light
 * directions end up rotated.
 */
package unnamed;

import java.nio.FloatBuffer;

import static org.lwjglx.opengl.GL11.*;

// contains fixed-function lighting code
@cpw.mods.fml.relauncher.SideOnly(value=cpw.mods.fml.relauncher.Side.CLIENT)
public class FixedLighting {

    public static FloatBuffer buffer = org.lwjgl.BufferUtils.createFloatBuffer(16);

    /**
     * Directions toward the lights. Passed as positions with w = 0, they make directional lights,
     * and normalizing keeps them unit length.
     */
    public static Vec3 lightDir0 = Vec3.create(0.20000000298023224, 1.0, -0.699999988079071).normalize();
    public static Vec3 lightDir1 = Vec3.create(-0.20000000298023224, 1.0, 0.699999988079071).normalize();

    /**
     * Turns off the four states that enableLighting switches on; it resets no light parameters.
     */
    public static void disableLighting() {
        GlWrapper.glDisable(GL_LIGHTING);
        GlWrapper.glDisable(GL_LIGHT0);
        GlWrapper.glDisable(GL_LIGHT1);
        GlWrapper.glDisable(GL_COLOR_MATERIAL);
    }

    public static void enableLighting() {
        GlWrapper.glEnable(GL_LIGHTING);
        GlWrapper.glEnable(GL_LIGHT0);
        GlWrapper.glEnable(GL_LIGHT1);
        GlWrapper.glEnable(GL_COLOR_MATERIAL);
        // Lets the current glColor drive both the ambient and diffuse material, so vertex colors
        // still show under lighting.
        GlWrapper.glColorMaterial(GL_FRONT_AND_BACK, GL_AMBIENT_AND_DIFFUSE);
        float ambient = 0.4F;
        float diffuse = 0.6F;
        float specular = 0.0F;
        // GL transforms this position by the modelview matrix in effect at the call, which is what
        // setupGuiLighting relies on.
        GlWrapper.glLight(GL_LIGHT0, GL_POSITION, toFloatBuffer(lightDir0.xPos, lightDir0.yPos, lightDir0.zPos, 0));
        GlWrapper.glLight(GL_LIGHT0, GL_DIFFUSE, fillBuffer(diffuse, diffuse, diffuse, 1));
        // Per-light ambient is zero, so all ambient comes from the global light model set below:
        // 0.4 ambient plus up to 0.6 diffuse from each light.
        GlWrapper.glLight(GL_LIGHT0, GL_AMBIENT, fillBuffer(0, 0, 0, 1));
        GlWrapper.glLight(GL_LIGHT0, GL_SPECULAR, fillBuffer(specular, specular, specular, 1));
        GlWrapper.glLight(GL_LIGHT1, GL_POSITION, toFloatBuffer(lightDir1.xPos, lightDir1.yPos, lightDir1.zPos, 0));
        GlWrapper.glLight(GL_LIGHT1, GL_DIFFUSE, fillBuffer(diffuse, diffuse, diffuse, 1));
        GlWrapper.glLight(GL_LIGHT1, GL_AMBIENT, fillBuffer(0, 0, 0, 1));
        GlWrapper.glLight(GL_LIGHT1, GL_SPECULAR, fillBuffer(specular, specular, specular, 1));
        GlWrapper.glShadeModel(GL_FLAT);
        GlWrapper.glLightModel(GL_LIGHT_MODEL_AMBIENT, fillBuffer(ambient, ambient, ambient, 1));
    }

    private static FloatBuffer toFloatBuffer(double x, double y, double z, double w) {
        return fillBuffer((float) x, (float) y, (float) z, (float) w);
    }

    // puts four floats into a float buffer and returns that float buffer
    private static FloatBuffer fillBuffer(float a, float b, float c, float d) {
        // Clearing and then flipping leaves position 0 and limit 4, so GL reads exactly these four
        // values.
        buffer.clear();
        buffer.put(a).put(b).put(c).put(d);
        buffer.flip();
        return buffer;
    }

    // enables lighting with the light directions set up in a rotated frame
    public static void setupGuiLighting() {
        // The push and pop restore the matrix afterward, while the light positions keep the
        // rotated directions they were stored with.
        GlWrapper.glPushMatrix();
        GlWrapper.glRotatef(-30.0F, 0, 1, 0);
        GlWrapper.glRotatef(165.0F, 1, 0, 0);
        enableLighting();
        GlWrapper.glPopMatrix();
    }
}
