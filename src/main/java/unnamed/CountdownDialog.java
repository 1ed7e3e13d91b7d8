/*
 * A confirm prompt whose id 0 choice reaches the owner only after a per-second countdown has run
 * out, with the seconds left shown in the title. tick drives the countdown from the wall clock.
 * When the count reaches zero, tick calls addOptions again, which now builds id 0 enabled, and
 * sets secondsLeft to -1, the value onClick checks. Its buttons sit 12 units below the middle of
 * the text rather than on the parent's fixed row.
 */
package unnamed;

public class CountdownDialog extends ConfirmDialog {


    public long secondsLeft;
    /**
     * Wall-clock millisecond time of the next decrement. Starting at 0 makes the first tick
     * decrement at once.
     */
    public long nextTickTime = 0L;
    /**
     * The title without the countdown suffix, kept so each tick can rebuild the displayed title
     * from it.
     */
    public String baseTitle;

    public CountdownDialog(AnimatedScreen parentScreen, String title, String text, String message,
                           String subtitle, float offsetX, float offsetY, int borderColor, long seconds) {
        super(parentScreen , title, text, message,subtitle, offsetX,
                offsetY, borderColor);
        this.secondsLeft = seconds;
        this.baseTitle = title;
    }

    @Override
    public void addOptions() {
        float width = 300.0F;
        float height = 41.0F;

        TextButton2 noButton = new TextButton2(0, ScreenScale.toScreenX(658.0F + this.offsetX),
                ScreenScale.toScreenY(540.0F + this.textHeight / 2.0F + 12.0F + this.offsetY),
                ScreenScale.toScreenSize(width), ScreenScale.toScreenSize(height), this.yesLabel,
                ColorPalette.LIME_FAINT, ColorPalette.BLACK_SOFT, ColorPalette.LIME,
                ScreenScale.toScreenSize(10.0F));
        noButton.enabled = (this.secondsLeft == 0L);
        this.buttons.add(noButton);
        TextButton2 yesButton = new TextButton2(1, ScreenScale.toScreenX(962.0F + this.offsetX),
                ScreenScale.toScreenY(540.0F + this.textHeight / 2.0F + 12.0F + this.offsetY),
                ScreenScale.toScreenSize(width), ScreenScale.toScreenSize(height),
                this.noLabel, ColorPalette.DARK_RED_FAINT_2, ColorPalette.BLACK_SOFT,
                ColorPalette.DARK_RED, ScreenScale.toScreenSize(10.0F));
        this.buttons.add(yesButton);
    }

    @Override
    public void onClick(Widget widget) {
        if (this.owner instanceof BaseScreen) for (Widget btn : ((BaseScreen)this.owner).getComponents()) btn.setPressed(false);

        if (widget.id == 0) {
            // Id 0 gets through only once tick has set -1; a click during the countdown is
            // ignored. Any other id closes at any time.
            if (this.secondsLeft < 0L) this.owner.onOpen();
        } else this.owner.onClose();
    }

    @Override
    public void tick() {
        if (this.secondsLeft == 0L) {
            this.addOptions();
            this.secondsLeft = -1L;
        } else if (this.nextTickTime <= System.currentTimeMillis() && this.secondsLeft >= 0L) {
            this.nextTickTime = System.currentTimeMillis() + 1000L;
            if (this.secondsLeft > 0L) {
                this.secondsLeft--;
                this.title = this.baseTitle + ((this.secondsLeft != 0L) ? (" (" + this.secondsLeft + " сек.)") : "");
            }
        }
    }
}
