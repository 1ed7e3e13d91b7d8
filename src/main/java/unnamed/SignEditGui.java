package unnamed;

import org.lwjglx.input.Keyboard;

public class SignEditGui extends Screen
{
    public SignEditGui(TileEntitySign sign)
    {
        this.sign = sign;
    }

    @Override
    public void initButtons()
    {
        buttons.clear();
        // Key repeat stays on while the screen is open and is switched off in onGuiClosed.
        Keyboard.enableRepeatEvents(true);
        buttons.add(doneButton = new Widget(0, width / 2 - 100, height / 4 + 120, Translations.translate("gui.done")));
        sign.setEditable(false);
    }

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
        NetHandler netHandler = mc.getNetHandler();
        // With no net handler no packet is sent, and the edited text stays only in the local sign.
        if(netHandler != null)
            netHandler.sendPacket(new PacketUpdateSign(sign.xCoord, sign.yCoord, sign.zCoord, sign.signText));
        sign.setEditable(true);
    }

    @Override
    public void tick()
    {
        updateCounter++;
    }

    @Override
    public void actionPerformed(Widget widget)
    {
        // Only an enabled widget with id 0 acts: it marks the sign dirty and passes a null screen
        // to displayScreen.
        if(widget.enabled)
        {
            if(widget.id == 0)
            {
                sign.markDirty();
                mc.displayScreen((Screen)null);
            }
        }
    }

    @Override
    public void keyTyped(char typedChar, int keyCode)
    {
        if(keyCode == 200)
            editLine = editLine - 1 & 3;
        if(keyCode == 208 || keyCode == 28 || keyCode == 156)
            editLine = editLine + 1 & 3;
        if(keyCode == 14 && sign.signText[editLine].length() > 0)
            sign.signText[editLine] = sign.signText[editLine].substring(0, sign.signText[editLine].length() - 1);
        // Appending stops at 15 characters, so a line never grows past 15.
        if(TextFilter.isAllowed(typedChar) && sign.signText[editLine].length() < 15)
            sign.signText[editLine] = sign.signText[editLine] + typedChar;
        // Goes through actionPerformed, so this key does the same as pressing the done button.
        if(keyCode == 1)
            actionPerformed(doneButton);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float z)
    {
        drawDefaultBackground();
        drawCenteredString(fontRenderer, Translations.translate("sign.edit"), width / 2, 40F, 0xffffff);
        GL.glPushMatrix();
        GL.glTranslatef(width / 2, 0.0F, 50F);
        float zoom1 = 93.75F;
        GL.glScalef(-zoom1, -zoom1, -zoom1);
        GL.glRotatef(180F, 0.0F, 1.0F, 0.0F);
        if(sign.getBlock() == Blocks.STANDING_SIGN)
        {
            // Standing signs turn in 16 steps of 22.5 degrees: metadata 4 gives 90 degrees.
            float zoom2 = (sign.getBlockMetadata() * 360)/ 16F;
            GL.glRotatef(zoom2, 0.0F, 1.0F, 0.0F);
            GL.glTranslatef(0.0F, -1.0625F, 0.0F);
        } else
        {
            int meta = sign.getBlockMetadata();
            float zoom3 = 0.0F;
            // Wall signs turn by their metadata: 2 gives 180, 4 gives 90 and 5 gives -90 degrees,
            // and any other value gives 0.
            if(meta == 2)
                zoom3 = 180F;
            if(meta == 4)
                zoom3 = 90F;
            if(meta == 5)
                zoom3 = -90F;
            GL.glRotatef(zoom3, 0.0F, 1.0F, 0.0F);
            GL.glTranslatef(0.0F, -1.0625F, 0.0F);
        }
        // The line marker is on for 6 ticks, then off for 6: counters 0 to 5 show it and 6 to 11
        // hide it.
        if(updateCounter / 6 % 2 == 0)
            sign.lineBeingEdited = editLine;
        Camera.tileEntityRenderer.render(sign, -0.5D, -0.75D, -0.5D, 0.0F);
        // Reset right after rendering, so the marker applies only to this preview draw.
        sign.lineBeingEdited = -1;
        GL.glPopMatrix();
        super.drawScreen(mouseX, mouseY, z);
    }

    public TileEntitySign sign;
    /**
     * Ticks since the screen was created; drives the blink.
     */
    public int updateCounter;
    /**
     * The current line, kept within 0 to 3; signText needs at least four entries.
     */
    public int editLine;
    public Widget doneButton;
}
