/*
 * Round-trips a styled chat component with an appended sibling through the JSON serializer and
 * checks that the text, colour and suggest-command click event all come back. It also checks that
 * a bare JSON string reads as plain text.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ChatComponentJsonTest {
    @Test
    void styledTextWithSiblingsSurvivesJson() {
        ChatComponent message = new ChatComponent("Hello ");
        message.getStyle().setColor(ChatColor.GREEN).setChatClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/msg Bob "));
        message.appendText("Bob");

        // The message is written to JSON and parsed straight back, so any part of the style the
        // writer drops or the reader ignores shows up as a mismatch below.
        ChatComponent read = ChatComponent.JsonHierarchyValueSerializer.fromJson(ChatComponent.JsonHierarchyValueSerializer.toJson(message));

        assertEquals("Hello Bob", read.getUnformattedText());
        assertEquals(ChatColor.GREEN, read.getStyle().getColor());
        assertEquals(ClickEvent.Action.SUGGEST_COMMAND, read.getStyle().getClickEvent().getAction());
        assertEquals("/msg Bob ", read.getStyle().getClickEvent().getValue());
        assertEquals(message.getFormattedText(), read.getFormattedText());
        // A JSON string literal, not an object, is also accepted and gives a component with just
        // that text.
        assertEquals("plain", ChatComponent.JsonHierarchyValueSerializer.fromJson("\"plain\"").getUnformattedText());
    }
}
