package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.ObjectArrays;
import com.google.common.collect.Sets;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.google.common.base.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;

/**
 * The {@code Scene} serves as the chat input {@link Screen},
 * where {@code String} input is retrieved. Submitted text is first
 * offered to {@link ChatManager} as a command and otherwise sent
 * as a chat message.
 */
public class Scene extends Screen implements ConfirmCallback {
    /**
     * The {@link URI} schemes that clicked links may use.
     */
    public static Set ALLOWED_PROTOCOLS = Sets.newHashSet("http", "https");

    /**
     * The logger.
     */
    public static Logger LOGGER = LogManager.getLogger();

    /**
     * The text written in the {@code Scene}, but not submitted.
     */
    public String savedInput = "";

    /**
     * The index in the past input line list.
     */
    public int historyIndex = -1;

    /**
     * If this {@code Scene} is completing from a TAB request. false otherwise.
     */
    public boolean completing;

    /**
     * True after completions were requested from the server,
     * until the next key press.
     */
    public boolean commandSent;

    /**
     * The index in the auto-suggestions list.
     */
    public int suggestionIndex;

    /**
     * The list of suggestions.
     */
    public List suggestions = new ArrayList();

    /**
     * The pending URI to open.
     */
    public URI pendingUri;

    /**
     * The text field used to input {@code String}s.
     */
    public Control inputField;

    /**
     * The styled input line that a subclass builds in its initGui in place of the plain
     * input field; null while none is built.
     */
    protected TextField textField;

    /**
     * What the input line accepts: no control characters and no formatting sign.
     */
    protected Predicate<String> inputFilter = text -> text.chars().noneMatch(c -> c < 32 || c == 127 || c == '\u00a7');

    /**
     * The initial text to apply to the {@link #inputField}.
     */
    public String initialText = "";

    /**
     * Constructs a new {@code Scene} with an empty {@code String}
     * as initial text.
     */
    public Scene(){
        this("");
    }

    /**
     * Constructs a new {@code Scene} with the specified initial text.
     * @param initialText The initial text.
     */
    public Scene(String initialText){
        this.initialText = initialText;
    }

    @Override
    public void initButtons(){
        Keyboard.enableRepeatEvents(true);
        historyIndex = mc.ingameGui.getChat().getSentHistory().size();
        inputField = new Control(fontRenderer, 4f, this.height - 12, this.width - 4, 12f);
        inputField.setMaxStringLength(140);
        inputField.setDrawBackground(false);
        inputField.setFocused(true);
        inputField.setText(initialText);
        inputField.setFocusable(false);

        EventBus2.bus.post(new InputEvent(this, InputEvent.EventType.INIT));
    }

    @Override
    public void onGuiClosed(){
        Keyboard.enableRepeatEvents(false);
        mc.ingameGui.getChat().resetScroll();
    }

    @Override
    public void updateScreen(){
        inputField.update();

        EventBus2.bus.post(new InputEvent(this, InputEvent.EventType.UPDATE));
    }

    @Override
    public void keyTyped(char typedChar, int keyCode){
        commandSent = false;

        if(keyCode == 15) // Tab
            tabComplete();
        else
            completing = false;

        if(keyCode == 1) // Escape
            mc.displayScreen(null);
        else if(keyCode == 28 || keyCode == 156){ // Enter
            String text = inputField.getText().trim();

            if(text.length() > 0)
                sendChatMessage(text);

            mc.displayScreen(null);
        }
        else if(keyCode == 200) // Up
            scrollHistory(-1);
        else if(keyCode == 208) // Down
            scrollHistory(1);
        else if(keyCode == 201) // Page Up
            mc.ingameGui.getChat().scrollBy(mc.ingameGui.getChat().getMaxVisibleLines() - 1);
        else if(keyCode == 209) // Page Down
            mc.ingameGui.getChat().scrollBy(-mc.ingameGui.getChat().getMaxVisibleLines() + 1);
        else
            inputField.textboxKeyTyped(typedChar, keyCode);

        InputEvent event = new InputEvent(this, InputEvent.EventType.KEY_TYPED);
        event.setKeyCode(keyCode);
        event.setCharacter(typedChar);
        EventBus2.bus.post(event);
    }

    /**
     * Adds {@code text} to the sent history, offers it to {@link ChatManager}
     * as a command and otherwise sends it as a chat message of {@link Game#player}.
     * @param text The message to send.
     */
    public void sendChatMessage(String text){
        mc.ingameGui.getChat().addToHistory(text);

        if(ChatManager.instance.tryCommand(mc.player, text) != 0)
            return;

        mc.player.sendChat(text);
    }

    @Override
    public void handleMouseInput(){
        super.handleMouseInput();
        int scroll = Mouse.getEventDWheel();

        if(scroll != 0){
            if (scroll > 1)
                scroll = 1;

            if (scroll < -1)
                scroll = -1;

            if (!isShiftKeyDown())
                scroll *= 7;

            mc.ingameGui.getChat().scrollBy(scroll);
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton){
        if (mouseButton == 0 && mc.gameSettings.chatLinks && mc.player.abilities.allowChat){
            ChatComponent component =
                    mc.ingameGui.getChat().getMessageAt(Mouse.getX(), Mouse.getY());

            if (component != null){
                ClickEvent click = component.getStyle().getClickEvent();

                if (click != null){
                    if (isShiftKeyDown())
                        inputField.insertText(component.getInsertion());
                    else{
                        if (click.getAction() == ClickEvent.Action.OPEN_URL){
                            try{
                                URI uri = new URI(click.getValue());
                                String proto = String.valueOf(uri.getScheme()).toLowerCase();

                                if (!ALLOWED_PROTOCOLS.contains(proto))
                                    throw new URISyntaxException(click.getValue(),
                                            "Unsupported protocol: " + proto);

                                if (mc.gameSettings.chatLinksPrompt){
                                    pendingUri = uri;
                                    mc.displayGuiScreen(new ConfirmLinkScreen(this,
                                            click.getValue(), 0, false));
                                }else
                                    openLink(uri);
                            }catch (URISyntaxException e){
                                LOGGER.error("Can't open url for " + click, e);
                            }
                        }else if (click.getAction() == ClickEvent.Action.OPEN_FILE){
                            pendingUri = (new File(click.getValue())).toURI();
                            mc.displayGuiScreen(new ConfirmLinkScreen(this,
                                    click.getValue(), 0, false));
                        }
                        else if (click.getAction() == ClickEvent.Action.SUGGEST_COMMAND)
                            inputField.setText(click.getValue());
                        else if (click.getAction() == ClickEvent.Action.RUN_COMMAND)
                            sendChatMessage(click.getValue());
                        else
                            LOGGER.error("Don't know how to handle " + click);
                    }

                    return;
                }
            }
        }

        inputField.mouseClicked(mouseX, mouseY, mouseButton);
        super.mouseClicked(mouseX, mouseY, mouseButton);

        InputEvent event = new InputEvent(this, InputEvent.EventType.MOUSE_CLICKED);
        event.setMouseX(mouseX);
        event.setMouseY(mouseY);
        event.setButton(mouseButton);
        EventBus2.bus.post(event);
    }

    @Override
    public void mouseClickMove(int mouseX, int mouseY, int mouseButton, long ticksHeld){
        super.mouseClickMove(mouseX, mouseY, mouseButton, ticksHeld);
        inputField.mouseDragged(mouseX, mouseY, mouseButton, ticksHeld);
    }

    @Override
    public void confirmClicked(boolean result, int id){
        if(id == 0){
            if (result)
                openLink(pendingUri);

            pendingUri = null;
            mc.displayScreen(this);
        }
    }

    /**
     * Opens a link in the default browser.
     * @param uri The {@link URI} to open.
     */
    public void openLink(URI uri){
        try {
            Class oclass = Class.forName("java.awt.Desktop");
            Object object = oclass.getMethod("getDesktop").invoke(null);
            oclass.getMethod("browse", URI.class).invoke(object, uri);
        }catch (Throwable e){
            LOGGER.error("Couldn't open link", e);
        }
    }

    /**
     * Requests auto-completions for this {@code Scene} or
     * completes using {@link #suggestions}. This only occurs when needed,
     * though.
     */
    public void tabComplete(){
        if(completing){
            inputField.deleteText(inputField.findNthWord(-1,
                    inputField.getCursorPosition(), false) - inputField.getCursorPosition());

            if(suggestionIndex >= suggestions.size())
                suggestionIndex = 0;
        }else{
            int start = inputField.findNthWord(-1, inputField.getCursorPosition(), false);
            suggestions.clear();
            suggestionIndex = 0;
            String line = inputField.getText().substring(start).toLowerCase();
            requestCompletions(inputField.getText().substring(0,
                    inputField.getCursorPosition()), line);

            if(suggestions.isEmpty())
                return;

            completing = true;
            inputField.deleteText(start - inputField.getCursorPosition());
        }

        if(suggestions.size() > 1){
            StringBuilder builder = new StringBuilder();

            for(String suggestion : (List<String>) suggestions){
                if(builder.length() > 0)
                    builder.append(", ");

                builder.append(suggestion);
            }

            mc.ingameGui.getChat().addMessageWithId(new ChatComponent(
                    builder.toString()), 1);
        }

        inputField.insertText(ChatColor.stripCodes((String) suggestions.get(suggestionIndex++)));
    }

    /**
     * Requests auto-completions from {@link ChatManager#requestCompletions(String, String)}
     * and the server.
     * @param command The text before the cursor.
     * @param line The part of the line that needs completion.
     */
    public void requestCompletions(String command, String line){
        if(command.length() >= 1){
            ChatManager.instance.requestCompletions(command, line);
            mc.player.connection.sendPacket(new ChatPacket(command));
            commandSent = true;
        }
    }

    /**
     * Scrolls up/down the message history of the in-game chat.
     * @param amount The amount to scroll by.
     */
    public void scrollHistory(int amount){
        int index = historyIndex + amount;
        int size = mc.ingameGui.getChat().getSentHistory().size();

        if(index < 0)
            index = 0;

        if(index > size)
            index = size;

        if(index != historyIndex){
            if(index == size){
                historyIndex = size;
                inputField.setText(savedInput);
            }else{
                if(historyIndex == size)
                    savedInput = inputField.getText();

                inputField.setText((String) mc.ingameGui.getChat().getSentHistory().get(index));
                historyIndex = index;
            }
        }
    }

    /**
     * Moves the {@link #inputField} to the given position and draws it.
     * @param x The x coordinate.
     * @param y The y coordinate.
     */
    public void setScrollOffset(float x, float y){
        inputField.x = x;
        inputField.y = y;
        inputField.drawTextBox();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float particalTicks){
        if(mc.player.abilities.allowChat){
            drawRect(2.0F, height - 14, this.width - 2,
                    this.height - 2, Integer.MIN_VALUE);
            inputField.drawTextBox();
        }

        ChatComponent component =
                mc.ingameGui.getChat().getMessageAt(Mouse.getX(), Mouse.getY());

        if(component != null && component.getStyle().getHoverEvent() != null){
            HoverEvent hoverEvent = component.getStyle().getHoverEvent();

            if(hoverEvent.getAction() == HoverEvent.Action.SHOW_ITEM){
                ItemStack stack = null;

                try{
                    NbtTag tag = NbtParser.parse(hoverEvent.getValue().getRawValue());

                    if(tag != null && tag instanceof DataComponent)
                        stack = ItemStack.fromNbt((DataComponent) tag);
                }catch (NbtException ex){}

                if(stack != null)
                    drawItemTooltip(stack, mouseX, mouseY);
                else
                    drawTooltipText(ChatColor.RED + "Invalid Item!", mouseX, mouseY);
            }else if(hoverEvent.getAction() == HoverEvent.Action.SHOW_TEXT)
                drawTooltip(Arrays.stream(hoverEvent.getValue().getUnformattedText()
                        .split("\n")).collect(Collectors.toList()), mouseX, mouseY);
            else if(hoverEvent.getAction() == HoverEvent.Action.SHOW_ACHIEVEMENT){
                Stat stat = ItemList.getStat(hoverEvent.getValue().getRawValue());

                if(stat != null){
                    ChatComponent comp1 = stat.getFormattedText();
                    TranslatableText comp2 = new TranslatableText("stats.tooltip.type." +
                            (stat.isAchievement() ? "achievement" : "statistic"));
                    comp2.getStyle().setBold(true);
                    String extra = stat instanceof Achievement ? (
                            (Achievement) stat).getDescription() : null;
                    List tooltip = Lists.newArrayList(comp1.getUnformattedText(),
                            comp2.getUnformattedText());

                    if(extra != null)
                        tooltip.addAll(this.fontRenderer.splitLines(extra, 150.0F));

                    drawTooltip(tooltip, mouseX, mouseY);
                }else
                    drawTooltipText(ChatColor.RED + "Invalid statistic/achievement!",
                            mouseX, mouseY);
            }

            GL.glDisable(GL11.GL_LIGHTING);
        }

        super.drawScreen(mouseX, mouseY, particalTicks);

        EventBus2.bus.post(new InputEvent(this, InputEvent.EventType.DRAW));
    }

    /**
     * Draws the input line with its cursor, its top left corner at x, y: the subclass's text field
     * when one is built, otherwise the plain input field.
     */
    public void drawCursor(int x, int y){
        Control line = textField != null ? textField : inputField;
        if (line == null)
            return;
        line.x = x;
        line.y = y;
        line.render();
    }

    /**
     * The scene itself is the root of its widgets: listeners add their own controls to it.
     */
    public Scene getRoot(){
        return this;
    }

    /**
     * With {@code handles} set, the widgets that listeners added take the typed keys: the chat
     * input field gives up its focus; unset, the input field takes them again.
     */
    public void setHandlesInput(boolean handles){
        inputField.setFocused(!handles);
    }

    /**
     * Receives the completions requested by
     * {@link #requestCompletions(String, String)}.
     * @param input The completions.
     */
    public void setSuggestions(String[] input){
        if(commandSent){
            completing = false;
            suggestions.clear();
            String[] comps = input;
            int len = input.length;
            String[] clientComps =
                    ChatManager.instance.extraCompletions;

            if(clientComps != null){
                comps = ObjectArrays.concat(clientComps, comps, String.class);
                len = comps.length;
            }

            for(int i = 0; i < len; i++){
                String comp = comps[i];

                if(comp.length() > 0)
                    suggestions.add(comp);
            }

            String input1 = inputField.getText().substring(
                    inputField.findNthWord(-1, inputField.getCursorPosition(), false));
            String hint = StringUtils.getCommonPrefix(input);

            if(hint.length() > 0 && !input1.equalsIgnoreCase(hint)){
                inputField.deleteText(inputField.findNthWord(-1,
                        inputField.getCursorPosition(), false) -
                        inputField.getCursorPosition());
                inputField.insertText(hint);
            }else if(suggestions.size() > 0){
                completing = true;
                tabComplete();
            }
        }
    }

    @Override
    public boolean doesGuiPauseGame(){
        return false;
    }

    /**
     * Gets the initial text.
     * @return The initial text.
     */
    public String getInitialText(){
        return initialText;
    }

    /**
     * Gets the {@link #inputField}. This may be used to
     * retrieve {@code String} input.
     * @return The input text field.
     */
    public Control getInputField(){
        return inputField;
    }
}
