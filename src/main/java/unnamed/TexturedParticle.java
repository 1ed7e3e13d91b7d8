/*
 * Animates and draws one textured particle cut from a sprite sheet, optionally riding along with
 * an entity. fromTemplate fills the fields from an EffectSettings record. tick moves the particle,
 * steps its frame and blends its tint. renderParticle steps scale, alpha and rotations toward
 * their targets, then draws two faces through renderSide. Both tick and renderParticle return
 * early until isActive finds the sprite ready.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class TexturedParticle extends EffectParticle {


    public Entity entity;
    public String particleType;
    public LazyTexture sprite;

    public static ResourceLocation particleTexture = new ResourceLocation("textures/particle/particles.png");

    /**
     * Added to the relative draw position in renderSide; they stay 0 when no entity is followed.
     */
    public float entityOffsetX = 0;
    public float entityOffsetY = 0;
    public float entityOffsetZ = 0;

    /**
     * Each animated value has a current value, a target, a signed speed and a delay in ticks of
     * age. A step adds speed / particleMaxAge, so speed 2 with a 40-tick life adds 0.05.
     */
    public float scaleX = 1.0F;
    public float scaleXTarget = 1.0F;
    public float scaleXSpeed = 1.0F;
    public int scaleXDelay = 0;

    public float scaleY = 1.0F;
    public float scaleYTarget = 1.0F;
    public float scaleYSpeed = 1.0F;
    public int scaleYDelay = 0;

    public float alpha = 1.0F;
    public float alphaTarget = 0.0F;
    public float alphaSpeed = 0.0F;
    public int alphaDelay = 0;

    public float rotationX = 0;
    public float rotationXStart = 0;
    public float rotationXTarget = 0;
    public float rotationXSpeed = 0.0F;
    public int rotationXDelay = 0;

    public float rotationY = 0;
    public float rotationYStart = 0;
    public float rotationYTarget = 0;
    public float rotationYSpeed = 0.0F;
    public int rotationYDelay = 0;

    public float rotationZ = 0;
    public float rotationZStart = 0;
    public float rotationZTarget = 0;
    public float rotationZSpeed = 0.0F;
    public int rotationZDelay = 0;

    /**
     * When billboard is set, the quad is turned by the player's yaw and pitch before its own
     * rotations. When useEntityLight is true, the quad draws at a fixed brightness of 240; when
     * false, world light is sampled.
     */
    public boolean billboard = true;
    public boolean useEntityLight = true;

    /**
     * Frame size and first-frame corner, in sprite pixels. isActive turns a negative width or
     * height into the full sprite size.
     */
    public int width, height;
    public int frameStartX, frameStartY;
    public int age;
    /**
     * Ticks per frame, where 0 turns animation off. Frames change only while age lies between
     * activeFromAge and activeToAge inclusive.
     */
    public int frameTicks;
    public boolean loopFrames;
    public int activeFromAge;
    public int activeToAge;

    public int frameX, frameY;

    /**
     * color is the live tint. From age colorDelay on, each tick moves it the fraction colorLerp of
     * the way to colorEnd.
     */
    public int color         = 0xffffff;
    public int colorEnd      = 0xffffff;
    public float colorLerp   = 0;
    public int colorDelay    = 0;

    double renderX;
    double renderY;
    double renderZ;

    public TexturedParticle(World world, Entity follow, String particleType, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);
        this.entity = follow;
        this.particleType = particleType;

        this.sprite = TextureLoader3.getTexture(this.particleType);
    }

    public static TexturedParticle fromTemplate(EffectSettings settings, World world, Entity follow) {
        TexturedParticle particle = new TexturedParticle(world, follow, settings.directory, settings.x, settings.y, settings.z, settings.velocityX, settings.velocityY, settings.velocityZ);
        particle.color = settings.startColor;
        particle.colorEnd = settings.endColor;
        particle.colorLerp = settings.startSize;
        particle.colorDelay = settings.sizeMode;
        // The initial channel fractions come from the 0xRRGGBB color; for example, 0xFF8000 gives
        // 1.0, about 0.502 and 0.0.
        particle.particleRed = ((particle.color >> 16) & 0xFF) / 255f;
        particle.particleGreen = ((particle.color >> 8) & 0xFF) / 255f;
        particle.particleBlue = (particle.color & 0xFF) / 255f;

        particle.scaleX = settings.endScaleX;
        particle.scaleXTarget = settings.endScaleY;
        particle.scaleXSpeed = Math.abs(settings.endScaleZ);
        particle.scaleXDelay = settings.endMode;

        // Speeds are stored as magnitudes, then negated when the start lies above the target so
        // each step heads toward it. For example, start 1, target 0.2 and speed 0.5 give -0.5.
        if(particle.scaleX > particle.scaleXTarget)
            particle.scaleXSpeed *= -1f;

        particle.scaleY = settings.startScaleX;
        particle.scaleYTarget = settings.startScaleY;
        particle.scaleYSpeed = Math.abs(settings.startScaleZ);
        particle.scaleYDelay = settings.startMode;

        if(particle.scaleY > particle.scaleYTarget)
            particle.scaleYSpeed *= -1f;

        particle.alpha = settings.offsetX;
        particle.alphaTarget = settings.offsetY;
        particle.alphaSpeed = Math.abs(settings.offsetZ);
        particle.alphaDelay = settings.offsetMode;
        particle.particleAlpha = particle.alpha;

        if(particle.alpha > particle.alphaTarget)
            particle.alphaSpeed *= -1f;

        particle.rotationXStart = settings.spreadX;
        particle.rotationXTarget = settings.spreadY;
        particle.rotationXSpeed = Math.abs(settings.spreadZ);
        particle.rotationXDelay = settings.spreadMode;
        particle.rotationX = particle.rotationXStart;

        if(particle.rotationXStart > particle.rotationXTarget)
            particle.rotationXSpeed *= -1f;

        particle.rotationYStart = settings.accelX;
        particle.rotationYTarget = settings.accelY;
        particle.rotationYSpeed = Math.abs(settings.accelZ);
        particle.rotationYDelay = settings.accelMode;
        particle.rotationY = particle.rotationYStart;

        if(particle.rotationYStart > particle.rotationYTarget)
            particle.rotationYSpeed *= -1f;

        particle.rotationZStart = settings.colorRangeX;
        particle.rotationZTarget = settings.colorRangeY;
        particle.rotationZSpeed = Math.abs(settings.colorRangeZ);
        particle.rotationZDelay = settings.colorRangeMode;
        particle.rotationZ = particle.rotationZStart;

        if(particle.rotationZStart > particle.rotationZTarget)
            particle.rotationZSpeed *= -1f;

        // tick subtracts 0.04 * particleGravity from motionY, so this division makes
        // settings.rotation the per-tick fall. For example, 0.02 gives gravity 0.5, and motionY
        // drops by 0.02 each tick.
        particle.particleGravity = settings.rotation / 0.04f;

        particle.particleMaxAge = settings.lifetime;
        particle.motionX = settings.velocityX;
        particle.motionY = settings.velocityY;
        particle.motionZ = settings.velocityZ;
        particle.canCollide = settings.collidable;

        particle.width = settings.width;
        particle.height = settings.height;
        particle.frameStartX = settings.textureU;
        particle.frameStartY = settings.textureV;
        particle.frameTicks = settings.lightType;
        particle.loopFrames = settings.hasLight;
        particle.activeFromAge = settings.lightDelay;
        particle.activeToAge = settings.lightDuration;

        // An end age below the start makes the window run past the lifetime; for example, start 10
        // with lifetime 40 gives end 50.
        if(particle.activeToAge < particle.activeFromAge)
            particle.activeToAge = particle.activeFromAge + particle.particleMaxAge;

        particle.billboard = settings.interactable;
        particle.useEntityLight = settings.cullable;

        return particle;
    }

    @Override
    public void tick() {
        if(!isActive())
            return;

        // Expiry uses equality right after the increment, so it happens on the tick where age
        // reaches particleMaxAge.
        age++;

        if(age == particleMaxAge)
            setExpired();

        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= 0.04D * this.particleGravity;
        this.move(this.motionX, this.motionY, this.motionZ);

        // Advance the animation frame across the sprite sheet
        if(frameTicks > 0 && age % frameTicks == 0 && age > 0 && (age >= activeFromAge && age <= activeToAge) && !(!loopFrames && frameY > sprite.getHeight())) {
            // Frames step right by width. When the next frame would cross the right edge, frameX
            // returns to frameStartX and frameY drops a row. Past the bottom, frameY wraps to
            // frameStartY only with loopFrames; otherwise advancing stops. For example, with
            // 16-pixel frames on a 64-wide sheet, frameX goes 16, 32, 48, then 64 and resets.
            frameX += width;

            if(frameX + width > sprite.getWidth()) {
                frameX = frameStartX;
                frameY += height;

                if(frameY > sprite.getHeight() && loopFrames)
                    frameY = frameStartY;
            }
        }

        // The channels are read from color before it is blended, so the drawn tint trails the
        // blend by one tick.
        this.particleRed = ((color >> 16) & 0xFF) / 255f;
        this.particleGreen = ((color >> 8) & 0xFF) / 255f;
        this.particleBlue = (color & 0xFF) / 255f;

        // Each tick closes a fixed fraction of the gap. For example, red going from 0 to 255 with
        // colorLerp 0.5 gives 127, then 191; colorLerp 1 reaches colorEnd at once.
        if(age >= colorDelay)
            color = blendColor(color, colorEnd, colorLerp);
    }

    @Override
    public void renderParticle(BufferBuilder tessellator, float partialTicks, float rotAddX, float rotAddZ, float rotAddXY, float rotAddXZ, float rotAddYZ) {
        if(!isActive())
            return;

        tessellator.startDrawingQuads();
        sprite.releaseTexture();

        if(sprite.isFailed())
            setExpired();

        if(entity != null) {
            entityOffsetX = (float)(entity.prevPosX + (this.entity.posX - entity.prevPosX) * (double)partialTicks);
            entityOffsetY = (float)(entity.prevPosY + (this.entity.posY - entity.prevPosY) * (double)partialTicks);
            entityOffsetZ = (float)(entity.prevPosZ + (this.entity.posZ - entity.prevPosZ) * (double)partialTicks);
        }

        // Each value steps by speed / particleMaxAge on every render call, so its pace follows
        // frames drawn rather than ticks. A step that would pass the target snaps the value to the
        // target. That check comes before the delay check, so a value one step from its target is
        // set even while delayed.
        float incX = (scaleXSpeed / particleMaxAge);
        if(scaleXSpeed < 0f && scaleX + incX < scaleXTarget || scaleXSpeed > 0f && scaleX + incX > scaleXTarget)
            scaleX = scaleXTarget;
        else if(age >= scaleXDelay)
            scaleX += incX;

        float incY = (scaleYSpeed / particleMaxAge);
        if(scaleYSpeed < 0f && scaleY + incY < scaleYTarget || scaleYSpeed > 0f && scaleY + incY > scaleYTarget)
            scaleY = scaleYTarget;
        else if(age >= scaleYDelay)
            scaleY += incY;

        // Alpha steps particleAlpha, the value that is drawn; the alpha field keeps its template
        // value.
        float incA = (alphaSpeed / particleMaxAge);
        if(alphaSpeed < 0f && particleAlpha + incA < alphaTarget || alphaSpeed > 0f && particleAlpha + incA > alphaTarget)
            particleAlpha = alphaTarget;
        else if(age >= alphaDelay)
            particleAlpha += incA;

        float incRX = (rotationXSpeed / particleMaxAge);
        if(rotationXSpeed < 0f && rotationX + incRX < rotationXTarget || rotationXSpeed > 0f && rotationX + incRX > rotationXTarget)
            rotationX = rotationXTarget;
        else if(age >= rotationXDelay)
            rotationX += incRX;

        float incRY = (rotationYSpeed / particleMaxAge);
        if(rotationYSpeed < 0f && rotationY + incRY < rotationYTarget || rotationYSpeed > 0f && rotationY + incRY > rotationYTarget)
            rotationY = rotationYTarget;
        else if(age >= rotationYDelay)
            rotationY += incRY;

        float incRZ = (rotationZSpeed / particleMaxAge);
        if(rotationZSpeed < 0f && rotationZ + incRZ < rotationZTarget || rotationZSpeed > 0f && rotationZ + incRZ > rotationZTarget)
            rotationZ = rotationZTarget;
        else if(age >= rotationZDelay)
            rotationZ += incRZ;

        renderSide(true, tessellator, partialTicks);
        renderSide(false, tessellator, partialTicks);

        GL.glColor4f(1f, 1f, 1f, 1f);
        TextureManager.bindUnit0(particleTexture);
        tessellator.draw();
    }

    public void renderSide(boolean firstSide, BufferBuilder bb, float partialTicks) {
        int textureWidth = sprite.getWidth();
        int textureHeight = sprite.getHeight();
        // UVs are sprite fractions: U starts at (frameStartX + frameX) / textureWidth and spans
        // width / textureWidth. For example, 0 + 16 with width 16 on a 64-wide sprite gives U 0.25
        // to 0.5.
        float minU = ((float)frameStartX / textureWidth + ((float)frameX / textureWidth));
        float maxU = minU + (float)width / textureWidth;
        float minV = ((float)frameStartY / textureHeight + ((float)frameY / textureHeight));
        float maxV = minV + (float)height / textureHeight;

        PlayerEntity2 player = GameClient.getInstance().player;
        float relX = (float)(prevPosX + (this.posX - prevPosX) * (double)partialTicks - interpPosX) + entityOffsetX;
        float relY = (float)(prevPosY + (this.posY - prevPosY) * (double)partialTicks - interpPosY) + entityOffsetY;
        float relZ = (float)(prevPosZ + (this.posZ - prevPosZ) * (double)partialTicks - interpPosZ) + entityOffsetZ;


        GL.glPushMatrix();
        // renderX adds the entity offset and posX again on top of rel, and getBrightnessForRender
        // samples light at this point.
        this.renderX = entityOffsetX + relX + posX;
        this.renderY = entityOffsetY + relY + posY;
        this.renderZ = entityOffsetZ + relZ + posZ;
        GL.glTranslated(relX, relY, relZ);

        // In billboard mode, after the player-facing turns, rotationY turns about Z and rotationZ
        // turns about Y. The other branch rotates each value about its own axis.
        if(billboard) {
            GL.glRotated(180.0f - player.rotationYaw, 0.0f, 1.0f, 0.0f);
            GL.glRotated(-player.rotationPitch + 90f, 1.0f, 0.0f, 0.0f);

            // Rotation handling
            GL.glRotated(rotationX, 1.0f, 0.0f, 0.0f);
            GL.glRotated(rotationZ, 0.0f, 1.0f, 0.0f);

            // Side handling
            GL.glRotated(rotationY + (!firstSide ? 180 : 0), 0.0f, 0.0f, 1.0f);
        } else {
            // Rotation handling
            GL.glRotated(rotationX, 1.0f, 0.0f, 0.0f);
            GL.glRotated(rotationY, 0.0f, 1.0f, 0.0f);
            GL.glRotated(rotationZ + (!firstSide ? 180 : 0), 0.0f, 0.0f, 1.0f);
        }

        if(!useEntityLight)
            bb.setBrightness(getBrightnessForRender(partialTicks));
        else
            bb.setBrightness(240);

        float widthScale = 1f;
        float heightScale = 1f;

        // A non-square sprite keeps its shorter side's ratio as that side's scale, and the matrix
        // is scaled by 1 / (2 * ratio). For example, 64x32 gives heightScale 0.5 and a scale of 1.
        if(textureWidth > textureHeight) {
            heightScale = ((float)textureHeight / textureWidth);
            GL.glScalef(1f / heightScale / 2f, 1f / heightScale / 2f, 1f / heightScale / 2f);
        } else if(textureHeight > textureWidth) {
            widthScale = ((float)textureWidth / textureHeight);
            GL.glScalef(1f / widthScale / 2f, 1f / widthScale / 2f, 1f / widthScale / 2f);
        }

        // scaleX and scaleY count in tenths, so 10 gives a factor of 1. The vertex extents also
        // multiply by the UV span, so the quad's size follows the frame's share of the sheet.
        widthScale *= (scaleX / 10f);
        heightScale *= (scaleY / 10f);

        bb.setColorOpaque(1, 1, 1);
        bb.setColorRGBA(particleRed, particleGreen, particleBlue, particleAlpha);

        bb.addVertexWithUV(widthScale * (maxU - minU) / 2f, 0.0D, heightScale * (maxV - minV) / 2f, maxU, maxV);
        bb.addVertexWithUV(widthScale * (maxU - minU) / 2f, 0.0D, heightScale * -(maxV - minV) / 2f, maxU, minV);
        bb.addVertexWithUV(widthScale * -(maxU - minU) / 2f, 0.0D, heightScale * -(maxV - minV) / 2f, minU, minV);
        bb.addVertexWithUV(widthScale * -(maxU - minU) / 2f, 0.0D, heightScale * (maxV - minV) / 2f, minU, maxV);

        // Flushing here draws this side under its own matrix before the pop. A fresh batch is then
        // opened for the next side or for renderParticle's closing draw.
        bb.draw();
        bb.startDrawingQuads();

        GL.glPopMatrix();
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        // Light is sampled in the column under renderX and renderZ, at renderY minus yOffset plus
        // two thirds of the box height. The result is 0 when blockExists is false there.
        int i = MathHelper.floor(this.renderX);
        int j = MathHelper.floor(this.renderZ);

        if(worldObj.blockExists(i, 0, j)) {
            double eyeHeight = (boundingBox.maxY - boundingBox.minY) * 0.66D;
            int k = MathHelper.floor(this.renderY - (double)yOffset + eyeHeight);
            return worldObj.getLightBrightnessForSkyBlocks(i, k, j, 0);
        } else
            return 0;
    }

    // Linear interpolation between two RGB colors
    public int blendColor(int startColor, int endColor, float percent) {
        // percent 0 gives the start color and 1 gives the end color. Channels are truncated to
        // int, and bits above 0xFFFFFF are dropped. For example, 0x000000 to 0xFF0000 at 0.5 gives
        // 0x7F0000.
        float redStart   = (startColor & 0x00FF0000) >> 16;
        float greenStart = (startColor & 0x0000FF00) >> 8;
        float blueStart  =  startColor & 0x000000FF;

        int redEnd   = (endColor & 0x00FF0000) >> 16;
        int greenEnd = (endColor & 0x0000FF00) >> 8;
        int blueEnd  =  endColor & 0x000000FF;

        int iR = (int) (redStart + percent * (redEnd - redStart));
        int iG = (int) (greenStart + percent * (greenEnd - greenStart));

        return (int) ((iR << 16) + (iG << 8) + (blueStart + percent * (blueEnd - blueStart)));
    }

    @Override
    public int getFXLayer() {
        return 0;
    }

    public boolean isActive() {
        // On the first ready call, a negative width or height is replaced with the sprite's size;
        // later calls leave the set values alone.
        if(sprite.checkReady()) {
            width = (width < 0 ? sprite.getWidth() : width);
            height = (height < 0 ? sprite.getHeight() : height);

            return true;
        } else
            return false;
    }
}
