/*
 * Holds the client's letter list and filters it by the local player's name. getSentLetters keeps
 * letters whose sender matches that name, and getReceivedLetters keeps those whose recipient
 * matches it. Each filter returns a new list.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class MailBox implements DebugEventListener {
    private final List<Letter> letters = new ArrayList<>();

    public MailBox self() {
        return this;
    }

    @Override
    public void onLoad() {

    }

    /**
     * Returns the live list itself, so PostListPacket's clear and add calls change the stored
     * letters.
     */
    public List<Letter> getLetters() {
        synchronized (letters) {
            return letters;
        }
    }

    public List<Letter> getSentLetters() {
        // equals is called on each letter's sender, so every letter needs a non-null sender.
        return getLetters().stream().filter(l -> l.getSender().equals(GameClient.getInstance().player.getName())).collect(Collectors.toList());
    }

    public List<Letter> getReceivedLetters() {
        // Same filter as above on recipient, which must be non-null.
        return getLetters().stream().filter(l -> l.getRecipient().equals(GameClient.getInstance().player.getName())).collect(Collectors.toList());
    }

    @Override
    public DebugEventListener getSelf() {
        return self();
    }
}
