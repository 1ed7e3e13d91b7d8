/*
 * Sleeping screen that adds a stop-sleeping button. Escape and that button both ask to leave the
 * bed, Enter sends the typed chat text, and other keys go to the parent scene.
 */
package unnamed;

public class InBedScreen extends Scene
{
    @Override
    public void initButtons()
    {
        super.initButtons();
        // Id 1 is the id actionPerformed checks to leave the bed.
        buttons.add(new Widget(1, width / 2 - 100, height - 40, Translations.format("multiplayer.stopSleeping")));
    }

    @Override
    public void keyTyped(char c, int id)
    {
        // 1 is Escape; 28 and 156 are the two Enter keys
        if(id == 1)
        {
            leaveBed();
        }
        else if(id != 28 && id != 156)
        {
            super.keyTyped(c, id);
        }
        else
        {
            String s = inputField.getText().trim();

            if(!s.isEmpty())
            {
                sendChatMessage(s);
            }

            // The field is cleared even when the text was blank, so Enter always empties it.
            inputField.setText("");
            mc.ingameGui.getChat().resetScroll();
        }
    }

    @Override
    public void actionPerformed(Widget button)
    {
        if(button.id == 1)
        {
            leaveBed();
        }
        else
        {
            super.actionPerformed(button);
        }
    }

    public void leaveBed()
    {
        // action 3 asks the server to stop sleeping
        mc.player.connection.sendPacket(new EntityActionPacket(mc.player, 3));
    }
}
