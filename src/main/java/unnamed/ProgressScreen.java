/*
 * Shows a title and a status line with a percentage until clear is called, and the next render
 * then closes the screen. The setters feed each other: setTitle sets the title, which resets
 * status to "Working..." and progress to 0.
 */
package unnamed;

public class ProgressScreen extends Screen implements TitleDisplay
{
    public String title = "";
    public String status = "";
    public int progress;
    public boolean done;

    @Override
    public void setTitle(String title)
    {
        setSubtitle(title);
    }

    @Override
    public void setSubtitle(String subtitle)
    {
        this.title = subtitle;
        setActionBar("Working...");
    }

    @Override
    public void setActionBar(String text)
    {
        this.status = text;
        // Any new status text restarts progress at 0. For example, progress 40 followed by
        // setActionBar("Saving") shows "Saving 0%".
        setFadeTimes(0);
    }

    @Override
    public void setFadeTimes(int progress)
    {
        this.progress = progress;
    }

    @Override
    public void clear()
    {
        this.done = true;
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        if(this.done)
        {
            // On the first render after clear, the screen is closed and nothing is drawn.
            mc.displayScreen((Screen)null);
        }
        else
        {
            drawDefaultBackground();
            drawCenteredString(fontRenderer, title, width / 2, 70F, 16777215);
            drawCenteredString(fontRenderer, status + " " + progress + "%", width / 2, 90F, 16777215);
            super.render(mouseX, mouseY, partialTicks);
        }
    }
}
