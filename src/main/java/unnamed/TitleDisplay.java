/*
 * Shows title, subtitle and action-bar text, sets fade timing, and clears them.
 */
package unnamed;

public interface TitleDisplay {
    void setTitle(String text);

    void setSubtitle(String text);

    void setActionBar(String text);

    void setFadeTimes(int ticks);

    void clear();
}
