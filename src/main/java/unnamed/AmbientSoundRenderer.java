/*
 * Draws a debug view of the registered sound zones, but only while the local player holds a
 * MusPlacerItem. Each render pulse, renderWorld interpolates the player's position with
 * pulse.strength and shifts the shared Tessellators buffer by the negative of that position, so
 * zone world coordinates come out camera-relative. It then draws a point at each zone's block
 * centre, a wireframe sphere of the zone radius for zones nearer than 300, and six text labels per
 * zone. drawSoundSphere stacks its own offset on the buffer translation and removes it afterwards;
 * drawLabel zeroes the translation itself, so its coordinates are passed already camera-relative.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjgl.opengl.GL11;

public class AmbientSoundRenderer {
    @EventHandler
    public void renderWorld(Pulse pulse) {
        PlayerEntity2 player = GameClient.getInstance().player;

        // Returns early unless the held item's class is exactly MusPlacerItem, so a subclass of it
        // would not show the overlay either.
        if (player.inventory.getCurrentItem() == null ||
            player.inventory.getCurrentItem().getItem().getClass() != MusPlacerItem.class) {
            return;
        }

        BufferBuilder buffer = Tessellators.getBuffer();

        GL11.glPointSize(10f);
        GLHelper.glDisable(GL11.GL_TEXTURE_2D);

        // Linear interpolation between last and current position, e.g. prevPosX 10, posX 12 and
        // strength 0.25 give 10.5, so the overlay keeps up with the camera between position
        // updates.
        float interpX = (float) (player.prevPosX + ((player.posX - player.prevPosX) * pulse.strength));
        float interpY = (float) (player.prevPosY + ((player.posY - player.prevPosY) * pulse.strength));
        float interpZ = (float) (player.prevPosZ + ((player.posZ - player.prevPosZ) * pulse.strength));

        buffer.startDrawing(GL11.GL_POINTS);
        // Translating by the negative player position lets the zone vertices below be given in
        // world coordinates.
        buffer.setTranslation(-interpX, -interpY, -interpZ);
        buffer.setBrightness(255);
        buffer.setColorRGBA(255, 255, 255, 255);
        ZoneRegistry.forEachZone(zone -> {
            // Adding 0.5 on each axis puts the point in the middle of the zone's block rather than
            // on its corner.
            buffer.addVertex(zone.posX + 0.5f, zone.posY + 0.5f, zone.posZ + 0.5f);
        });
        buffer.draw();

        GLHelper.glEnable(GL11.GL_BLEND);
        ZoneRegistry.forEachZone(zone -> {
            float dX = interpX - zone.posX;
            float dY = interpY - zone.posY;
            float dZ = interpZ - zone.posZ;
            // The distance is measured to the block corner, without the +0.5 used for drawing, and
            // only decides which zones get a sphere.
            float dist = MathHelper.sqrt(dX * dX + dY * dY + dZ * dZ);
            if (dist < 300) {
                drawSoundSphere(buffer, zone);
            }
        });


        ZoneRegistry.forEachZone(zone -> {
            // drawLabel zeroes the buffer translation, so the player position is subtracted here
            // by hand; the six lines sit from 1.9 down to 0.4 above the block base in steps of
            // 0.3, and volume 0.75 shows as "Vol: 75" after the int cast truncates.
            drawLabel(zone.posX - interpX + 0.5f, zone.posY - interpY + 1.4f + 0.5f, zone.posZ - interpZ + 0.5f, "Name: " + zone.getStation().name);
            drawLabel(zone.posX - interpX + 0.5f, zone.posY - interpY + 1.1f + 0.5f, zone.posZ - interpZ + 0.5f, "ID: " + zone.soundId);
            drawLabel(zone.posX - interpX + 0.5f, zone.posY - interpY + 0.8f + 0.5f, zone.posZ - interpZ + 0.5f, "Level: " + zone.level);
            drawLabel(zone.posX - interpX + 0.5f, zone.posY - interpY + 0.5f + 0.5f, zone.posZ - interpZ + 0.5f, "Rad: " + zone.radius);
            drawLabel(zone.posX - interpX + 0.5f, zone.posY - interpY + 0.2f + 0.5f, zone.posZ - interpZ + 0.5f, "Vol: " + (int) (zone.volume * 100));
            drawLabel(zone.posX - interpX + 0.5f, zone.posY - interpY - 0.1f + 0.5f, zone.posZ - interpZ + 0.5f, "GLOBAL");
        });

        // Zeroes the translation so later users of the shared buffer do not inherit the camera
        // offset.
        buffer.setTranslation(0, 0, 0);
        GLHelper.glEnable(GL11.GL_TEXTURE_2D);
    }

    /**
     * Draws one line strip over the sphere of the zone's radius, 18 latitude bands of 36 longitude
     * steps, 10 degrees each; it adds the block-centre offset to the buffer's existing camera
     * translation and subtracts it again once drawn.
     */
    public void drawSoundSphere(BufferBuilder buffer, SoundZone zone) {
        GLHelper.glDisable(GL11.GL_TEXTURE_2D);

        buffer.startDrawing(GL11.GL_LINE_STRIP);
        buffer.addTranslation(zone.posX + 0.5f, zone.posY + 0.5f, zone.posZ + 0.5f);
        buffer.setBrightness(255);
        buffer.setColorRGBA(255, 255, 255, 255);
        float dZ = 0;
        float dY;
        float dX;
        float dX1;
        float dZ1;
        // dY2 and dZ hold the sine and cosine of the previous ring's latitude; starting at -1 and
        // 0 makes the first ring the bottom pole at -90 degrees.
        float dY2 = -1;
        float radius = zone.radius;
        // wireframe sphere built ring by ring, 10 degrees per step
        for (float latitude = -90; latitude < 90; latitude += 10) {
            // dX2 and dZ2 are the sine and cosine of the previous longitude, starting at 0 degrees
            // (sin 0, cos 0).
            float dX2 = 0;
            float dZ2 = 1;

            float g = latitude;
            // dY and dX are the sine and cosine of the next ring up, 10 degrees above the current
            // latitude.
            dY = MathHelper.sin((float) Math.toRadians(g + 10));
            dX = MathHelper.cos((float) Math.toRadians(g + 10));
            for (float ix = 0; ix < 360; ix += 10) {
                dX1 = MathHelper.sin((float) Math.toRadians(ix + 10));
                dZ1 = MathHelper.cos((float) Math.toRadians(ix + 10));
                // Four vertices per step walk previous ring at old longitude, new ring at old
                // longitude, new ring at new longitude, previous ring at new longitude, so the
                // strip traces each cell's edges.
                buffer.addVertex(dX2 * dZ * radius, dY2 * radius, dZ2 * dZ * radius);
                buffer.addVertex(dX2 * dX * radius, dY * radius, dZ2 * dX * radius);
                buffer.addVertex(dX1 * dX * radius, dY * radius, dZ1 * dX * radius);
                buffer.addVertex(dX1 * dZ * radius, dY2 * radius, dZ1 * dZ * radius);

                dX2 = dX1;
                dZ2 = dZ1;

            }
            // The ring just finished becomes the lower ring of the next band.
            dY2 = dY;
            dZ = dX;
        }

        buffer.draw();
        // Removes exactly the offset added above, so the next zone starts from the plain
        // camera-relative translation.
        buffer.addTranslation(-(zone.posX + 0.5f), -(zone.posY + 0.5f), -(zone.posZ + 0.5f));
    }

    /**
     * Draws text facing the viewer at a camera-relative point: it rotates by the view entity's yaw
     * and pitch, turns off depth testing so the label shows through blocks, draws a black backdrop
     * quad, then the white text; the scale of -0.02 makes one font unit 0.02 blocks and flips x
     * and y so the text reads upright.
     */
    public void drawLabel(float x, float y, float z, String text) {
        FontRenderer fontRenderer = GameClient.getInstance().fontRenderer;
        BufferBuilder tessellator = Tessellators.getBuffer();
        tessellator.setTranslation(0, 0, 0);
        // Half the text width centres the backdrop, e.g. a 50-unit-wide string gives offset 25 and
        // a quad from -26 to 26, one unit of margin on each side, and from -1 to 8 vertically.
        float offset = (fontRenderer.getStringWidth(text) / 2f);
        GLHelper.glPushMatrix();
        GLHelper.glTranslatef(x, y, z);
        GLHelper.glRotatef(-Engine.instance.viewEntity.rotationYaw, 0.0F, 1.0F, 0.0F);
        GLHelper.glRotatef(Engine.instance.viewEntity.rotationPitch, 1.0F, 0.0F, 0.0F);
        GLHelper.glNormal3f(0.0F, 1.0F, 0.0F);
        GLHelper.glDisable(GL11.GL_LIGHTING);
        GLHelper.glDepthMask(false);
        GLHelper.glDisable(GL11.GL_DEPTH_TEST);

        GLHelper.glDisable(GL11.GL_TEXTURE_2D);
        GLHelper.glEnable(GL11.GL_BLEND);
        GLHelper.glScalef(-0.02F, -0.02F, 0.02F);
        GLHelper.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

        tessellator.reset();
        tessellator.setColorRGBA(0.0F, 0.0F, 0.0F, 1.0F);
        tessellator.addVertex(-offset - 1, -1, 0);
        tessellator.addVertex(-offset - 1, 8, 0);
        tessellator.addVertex(offset + 1, 8, 0);
        tessellator.addVertex(offset + 1, -1, 0);
        tessellator.draw();

        // Texturing is turned back on only for the font, after the untextured backdrop has been
        // drawn.
        GLHelper.glEnable(GL11.GL_TEXTURE_2D);
        fontRenderer.drawString(text, (int) (-fontRenderer.getStringWidth(text) / 2f), 0, 0xFFFFFFFF);
        // Popping restores the matrix saved before the translate, rotations and scale, so the next
        // label starts from the same transform.
        GLHelper.glPopMatrix();
        GLHelper.glScalef(1, 1, 1);
        GLHelper.glEnable(GL11.GL_DEPTH_TEST);
        GLHelper.glDepthMask(true);
    }
}
