/*
 * Shows one page of the stack's pages list at a time and, when editable, edits that list in place.
 * The constructor settles the list, handleKeyTyped moves currentPage or changes the page text
 * through setPageText, and drawScreen splits the current page on newlines. setPageText writes the
 * list back onto the stack after each change.
 */
package unnamed;

/**
 * The screen of a book: one page at a time, turned with the arrow keys; a writable book takes
 * the typed text into the current page and keeps its pages in the stack's "pages" list.
 */
public class BookGui extends Screen {

    public PlayerEntity2 player;
    public ItemStack book;
    public boolean editable;
    public NBTTagList pages;
    public int currentPage;

    public BookGui(PlayerEntity2 player, ItemStack book, boolean editable) {
        this.player = player;
        this.book = book;
        this.editable = editable;
        if (book.hasTagCompound()) {
            this.pages = book.getTagCompound().getTagList("pages", 8);
        }
        // A stack with no tag or an empty list gets a fresh list; an editable book then holds one
        // empty page so setPageText has an index 0 to replace, while a read-only book keeps no
        // pages.
        if (this.pages == null || this.pages.tagCount() == 0) {
            this.pages = new NBTTagList();
            if (editable) {
                this.pages.appendTag(new NbtString(""));
            }
        }
    }

    public String getPageText() {
        // An index past the end, as in a read-only book with no pages, reads as empty text.
        return this.currentPage < this.pages.tagCount() ? this.pages.getStringTagAt(this.currentPage) : "";
    }

    public void setPageText(String text) {
        this.pages.set(this.currentPage, new NbtString(text));
        this.book.setTagInfo("pages", this.pages);
    }

    @Override
    public void handleKeyTyped(char typedChar, int keyCode) {
        if (keyCode == 203) {
            // Left arrow
            if (this.currentPage > 0) {
                --this.currentPage;
            }
        } else if (keyCode == 205) {
            // Right arrow; a writable book gets a new page at the end.
            if (this.currentPage < this.pages.tagCount() - 1) {
                ++this.currentPage;
            } else if (this.editable && this.pages.tagCount() < 50) {
                this.pages.appendTag(new NbtString(""));
                ++this.currentPage;
            }
        } else if (this.editable) {
            String text = this.getPageText();
            if (keyCode == 14) {
                if (text.length() > 0) {
                    this.setPageText(text.substring(0, text.length() - 1));
                }
            } else if (keyCode == 28) {
                this.setPageText(text + "\n");
            } else if (TextFilter.isAllowed(typedChar) && text.length() < 256) {
                this.setPageText(text + typedChar);
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        int left = this.width / 2 - 60;
        int y = 30;
        // The total shows at least 1, so a book with no pages reads "1 / 1".
        this.drawCenteredString(this.fontRenderer, (this.currentPage + 1) + " / " + Math.max(1, this.pages.tagCount()), this.width / 2, y - 14, 0xa0a0a0);
        // The limit -1 keeps trailing empty strings, so text ending in a newline draws a blank
        // last line; each line is 10 pixels below the previous one.
        for (String line : this.getPageText().split("\n", -1)) {
            this.drawString(this.fontRenderer, line, left, y, 0xffffff);
            y += 10;
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
