/*
 * Chat screen with a row of channel tabs and six visibility switches. currentChannel is static, so
 * it outlasts the screen. ChatChannelButton reads it to highlight the current tab, and
 * sendChatMessage uses it to tag outgoing text. initGui creates the input field and then rebuilds
 * every widget, and actionPerformed routes clicks by widget id. When the player has instabuild,
 * initGui does not create the input field, and drawScreen hands all drawing to the base scene.
 */
package unnamed;

public class ChatScreen extends Scene {
    /**
     * Kept across openings of the screen: the constructor resets the scroll of this channel, and
     * drawScreen shows its scroller.
     */
    public static ChatScope currentChannel = ChatScope.LOCATION;
    /**
     * Each flag is flipped by the matching switch in actionPerformed. initGui reads it to pick the
     * On or Off texture when the switch is rebuilt.
     */
    public static boolean hiddenToggle1 = false;
    public static boolean hiddenToggle2 = false;
    public static boolean hiddenToggle3 = false;
    public static boolean hiddenToggle4 = false;
    public static boolean hiddenToggle5 = false;
    public static boolean hiddenToggle6 = false;
    private Button visibilityButton1;
    private Button visibilityButton2;
    private Button visibilityButton3;
    private Button visibilityButton4;
    private Button visibilityButton5;
    private Button visibilityButton6;

    public ChatScreen(String parameter) {
        super(parameter);
        // The suspended flag is cleared when the screen opens and set back to true in onGuiClosed.
        Resolution.suspended = false;
        ChatMod.instance.getChatState().getScroller(currentChannel).resetScroll();
    }

    @Override
    public void sendChatMessage(String message) {
        // The text is saved to the input history before any routing, so commands and slash text
        // are kept there too.
        game.ingameGui.getChat().addToHistory(message);
        // A non-zero result means the command was handled locally, and nothing is sent.
        if (ChatManager.instance.tryCommand(game.player, message) != 0) {
            return;
        }

        // Other slash-prefixed text goes through the player's normal chat send instead of a
        // channel packet.
        if (message.startsWith("/")) {
            game.player.sendChat(message);
            return;
        }

        ChatMod.instance.getChatState().getScroller(currentChannel).resetScroll();
        // Plain text goes out as a ChannelSwitchMessage carrying the ordinal of the current
        // channel.
        MetrocraftMod.instance.getNetworkHub().send(new ChannelSwitchMessage(message, currentChannel.ordinal()));
    }

    public void initGui() {
        super.initGui();
        if (!game.player.abilities.instabuild) {
            Resolution.suspended = false;
            ScreenScale.update();

            this.width = game.displayWidth;
            this.height = game.displayHeight;
            float aspectRatio = (float) game.displayWidth / game.displayHeight;
            float targetRatio = 16f / 9f;
            // Narrow displays shift the field right. For example, at 4:3 the ratio is 1.333, so
            // offset = (1.778 - 1.333) × 450 = 200 and the field starts at x = 350. At 16:9 or
            // wider the offset is 0.
            float offset = aspectRatio < targetRatio ? (targetRatio - aspectRatio) * 450f : 0f;

            this.textField = new BenderTextField(offset + 150f, 726f, 485f, 33f, 1.0f);
            this.textField.setMaxLength(140);
            this.textField.setBordered(false);
            this.textField.setFocused(true);
            this.textField.setFilter(this.inputFilter);
            // The field is focused but disabled, so a click does not take its focus away.
            this.textField.setEnabled(false);
            // It is the scene's input line: keys, history and Enter go to the field drawn here.
            this.textField.setText(this.initialText);
            this.inputField = this.textField;
        }

        initChannelButtons();
    }

    private void initChannelButtons() {
        // Clearing first removes any widgets that super.initGui added and stops repeated initGui
        // calls from stacking duplicate buttons.
        this.widgets.clear();
        for (int idx = 0; idx < ChatScope.values().length; ++idx) {
            ChatScope scope = ChatScope.values()[idx];
            // Tab ids run -1, -2, … by ordinal, so they stay below 400 and actionPerformed treats
            // them as channels. The x position steps by 126 for tabs 122 wide, leaving a 4-unit
            // gap; idx 2 starts at 292.
            ButtonBase btn = new ChatChannelButton(-1 - scope.ordinal(),
                    ScreenScale.toScreenSize(40 + idx * 126), 
                    ScreenScale.toScreenBottom(681), 
                    ScreenScale.toScreenSize(122), 
                    ScreenScale.toScreenSize(22), 
                    scope.getLabel());
            btn.setTexturePath("./resources/assets/metro/textures/gui/hud/chatButton.png");
            btn.setHoverTexturePath("./resources/assets/metro/textures/gui/hud/chaButtonHover.png");
            this.widgets.add(btn);
        }

        // Create visibility toggle buttons
        visibilityButton1 = new Button(400, ScreenScale.toScreenSize(300), ScreenScale.toScreenSize(40), 
                ScreenScale.toScreenSize(25), ScreenScale.toScreenSize(25), "");
        // The On texture means the flag is false. The same choice is made again in actionPerformed
        // after each flip.
        visibilityButton1.setTexturePath(!hiddenToggle1 ? 
                "./resources/assets/metro/textures/gui/hud/visibilitySwitchOn.png" : 
                "./resources/assets/metro/textures/gui/hud/visibilitySwitchOff.png");
        this.widgets.add(visibilityButton1);

        visibilityButton2 = new Button(401, ScreenScale.toScreenSize(551), ScreenScale.toScreenBottom(681), 
                ScreenScale.toScreenSize(25), ScreenScale.toScreenSize(25), "");
        visibilityButton2.setTexturePath(!hiddenToggle2 ? 
                "./resources/assets/metro/textures/gui/hud/visibilitySwitchOn.png" : 
                "./resources/assets/metro/textures/gui/hud/visibilitySwitchOff.png");
        this.widgets.add(visibilityButton2);

        visibilityButton3 = new Button(402, ScreenScale.toScreenRight(1440), ScreenScale.toScreenBottom(1015), 
                ScreenScale.toScreenSize(25), ScreenScale.toScreenSize(25), "");
        visibilityButton3.setTexturePath(!hiddenToggle3 ? 
                "./resources/assets/metro/textures/gui/hud/visibilitySwitchOn.png" : 
                "./resources/assets/metro/textures/gui/hud/visibilitySwitchOff.png");
        this.widgets.add(visibilityButton3);

        visibilityButton4 = new Button(403, ScreenScale.toScreenRight(1890), ScreenScale.toScreenSize(35), 
                ScreenScale.toScreenSize(25), ScreenScale.toScreenSize(25), "");
        visibilityButton4.setTexturePath(!hiddenToggle4 ? 
                "./resources/assets/metro/textures/gui/hud/visibilitySwitchOn.png" : 
                "./resources/assets/metro/textures/gui/hud/visibilitySwitchOff.png");
        this.widgets.add(visibilityButton4);

        visibilityButton5 = new Button(404, ScreenScale.toScreenX(947), ScreenScale.toScreenSize(70), 
                ScreenScale.toScreenSize(25), ScreenScale.toScreenSize(25), "");
        visibilityButton5.setTexturePath(!hiddenToggle5 ? 
                "./resources/assets/metro/textures/gui/hud/visibilitySwitchOn.png" : 
                "./resources/assets/metro/textures/gui/hud/visibilitySwitchOff.png");

        // The y position comes from GameHud.leftColumnOffset, so this switch follows that HUD
        // value as it is when initGui runs.
        visibilityButton6 = new Button(405, ScreenScale.toScreenSize(300), ScreenScale.toScreenSize(GameHud.leftColumnOffset), 
                ScreenScale.toScreenSize(25), ScreenScale.toScreenSize(25), "");
        visibilityButton6.setTexturePath(!hiddenToggle6 ? 
                "./resources/assets/metro/textures/gui/hud/visibilitySwitchOn.png" : 
                "./resources/assets/metro/textures/gui/hud/visibilitySwitchOff.png");
        this.widgets.add(visibilityButton6);
    }

    public void actionPerformed(Widget clickedButton) {
        // Every id below 400 is read as a channel tab. Id -4 selects ordinal 3, but a non-negative
        // id here would fail the array index.
        if (clickedButton.id < 400) {
            setCurrentChannel(ChatScope.values()[-1 - clickedButton.id]);
        } else if (clickedButton.id == 400) {
            // Each switch flips its flag and then swaps its own texture, so the icon always
            // matches the new state.
            hiddenToggle1 = !hiddenToggle1;
            visibilityButton1.setTexturePath(!hiddenToggle1 ? 
                    "./resources/assets/metro/textures/gui/hud/visibilitySwitchOn.png" : 
                    "./resources/assets/metro/textures/gui/hud/visibilitySwitchOff.png");
        } else if (clickedButton.id == 401) {
            hiddenToggle2 = !hiddenToggle2;
            visibilityButton2.setTexturePath(!hiddenToggle2 ? 
                    "./resources/assets/metro/textures/gui/hud/visibilitySwitchOn.png" : 
                    "./resources/assets/metro/textures/gui/hud/visibilitySwitchOff.png");
        } else if (clickedButton.id == 402) {
            hiddenToggle3 = !hiddenToggle3;
            visibilityButton3.setTexturePath(!hiddenToggle3 ? 
                    "./resources/assets/metro/textures/gui/hud/visibilitySwitchOn.png" : 
                    "./resources/assets/metro/textures/gui/hud/visibilitySwitchOff.png");
        } else if (clickedButton.id == 403) {
            hiddenToggle4 = !hiddenToggle4;
            visibilityButton4.setTexturePath(!hiddenToggle4 ? 
                    "./resources/assets/metro/textures/gui/hud/visibilitySwitchOn.png" : 
                    "./resources/assets/metro/textures/gui/hud/visibilitySwitchOff.png");
        } else if (clickedButton.id == 404) {
            hiddenToggle5 = !hiddenToggle5;
            visibilityButton5.setTexturePath(!hiddenToggle5 ? 
                    "./resources/assets/metro/textures/gui/hud/visibilitySwitchOn.png" : 
                    "./resources/assets/metro/textures/gui/hud/visibilitySwitchOff.png");
        } else if (clickedButton.id == 405) {
            hiddenToggle6 = !hiddenToggle6;
            visibilityButton6.setTexturePath(!hiddenToggle6 ? 
                    "./resources/assets/metro/textures/gui/hud/visibilitySwitchOn.png" : 
                    "./resources/assets/metro/textures/gui/hud/visibilitySwitchOff.png");
        }
    }

    public void mouseClicked(int cursorX, int cursorY, int eventButton) {
        super.mouseClicked(cursorX, cursorY, eventButton);
    }

    public void drawScreen(int mouseX, int mouseY, float partialTick) {
        // In instabuild mode the base scene draws everything and none of the chat layout below is
        // used.
        if (game.player.abilities.instabuild) {
            super.drawScreen(mouseX, mouseY, partialTick);
        } else {
            float boxWidth = ScreenScale.toScreenSize(501);
            float boxHeight = ScreenScale.toScreenSize(305);
            ChatScope scope = ChatScreen.currentChannel;
            // The scroller is looked up again on every frame, so a tab change shows the other
            // channel's lines on the next draw.
            ScrollerBase scroller = ChatMod.instance.getChatState().getScroller(scope);
            
            // The background and the input strip are drawn before the cursor, the messages and the
            // widgets, which all sit on top of them.
            VectorDraw.drawImageAt(game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/hud/elementChatBg.png"), 
                    ScreenScale.toScreenSize(40), ScreenScale.toScreenBottom(703), boxWidth, boxHeight);
            VectorDraw.drawImageAt(game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/hud/elementChatInput.png"), 
                    ScreenScale.toScreenSize(40), ScreenScale.toScreenBottom(1011), 
                    ScreenScale.toScreenSize(501), ScreenScale.toScreenSize(29));
            drawCursor((int)ScreenScale.toScreenSize(45), (int)ScreenScale.toScreenBottom(1008));
            scroller.drawMessages(game.fontRenderer, ScreenScale.toScreenSize(54), ScreenScale.toScreenBottom(1003));

            // Widgets are drawn last, so the tabs and switches cover the chat background.
            for (Widget button : this.widgets) {
                button.render(game, mouseX, mouseY);
            }
        }
    }

    public void keyTyped(char keyChar, int keyCode) {
        // Key code 15 is dropped here and never reaches the base handler; every other key is
        // passed on.
        if (keyCode != 15) {
            super.keyTyped(keyChar, keyCode);
        }
    }

    public void onGuiClosed() {
        // Turns back on the suspension that the constructor and initGui switched off.
        Resolution.suspended = true;
    }

    /**
     * Only the static field changes. Drawing and sending pick up the new channel the next time
     * they read it.
     */
    private void setCurrentChannel(ChatScope newScope) {
        ChatScreen.currentChannel = newScope;
    }
}
