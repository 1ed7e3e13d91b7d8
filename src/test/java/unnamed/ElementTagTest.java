/*
 * Writes a line element into a fresh DataComponent tag, reads the tag into an empty element and
 * checks that every value comes back, with the two-line text counted by its lines.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ElementTagTest {
    @Test
    void lineElementSurvivesWriteAndRead() {
        // By the assertions below, the arguments are id 7, start 10, 20, end 110, 220, colour
        // 0xFF8800 and thickness 3.
        LineElement line = new LineElement(7, 10, 20, 110, 220, 0xFF8800, 3);
        line.setText("a\nb");
        DataComponent tag = line.writeTag(new DataComponent());

        LineElement copy = new LineElement().readTag(tag);
        assertEquals(7, copy.getId());
        assertEquals(10, copy.getX());
        assertEquals(20, copy.getY());
        assertEquals(110, copy.getX2());
        assertEquals(220, copy.getY2());
        assertEquals(3, copy.getThickness());
        assertEquals(0xFF8800, copy.getColor());
        assertEquals(2, copy.getLines().length);
        assertEquals(2, copy.getKind());
    }
}
