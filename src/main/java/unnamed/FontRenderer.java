/*
 * Draws client text in one of two ways. In immediate OpenGL mode it walks each string itself and
 * emits one textured triangle strip per character, taken from a 16 by 16 bitmap atlas or from a
 * per-page Unicode atlas. In any other mode it hands the whole string to the GlyphRenderer built
 * in the constructor. Section-sign codes in a string pick one of 32 precomputed colors and toggle
 * the random, bold, slanted, struck and underlined styles, all of which are held in instance
 * fields while a string is drawn. Measuring, trimming and word wrapping read the same width tables
 * and code rules, and posX and posY form one shared pen, so draw calls on one instance must not
 * interleave.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.Bidi;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class FontRenderer implements ResourceReloadListener, BatchedFontRenderer, CustomFontRenderer {

  /**
   * Builds the color table before the width data and the glyph renderer, because
   * createGlyphRenderer passes colorCode, charWidth and glyphWidth along. The bitmap widths are
   * not measured here: charWidth stays zero until computeCharWidths runs, which
   * onResourceManagerReload calls.
   */
  public FontRenderer(GameOptions options, ResourceLocation fontLocation, TextureManager textureManager, boolean unicodeFlag) {
    this.fontLocation = fontLocation;
    this.textureManager = textureManager;
    this.unicodeFlag = unicodeFlag;
    this.bindTexture(this.fontLocation);

    for(int index = 0; index < 32; ++index) {
      // Bit 3 of the index adds 85 to every channel, and bits 2, 1 and 0 add 170 to red, green and
      // blue. Index 12 gives red 85+170=255 with green and blue at 85, a light red.
      int base = (index >> 3 & 1) * 85;
      int red = (index >> 2 & 1) * 170 + base;
      int green = (index >> 1 & 1) * 170 + base;
      int blue = (index >> 0 & 1) * 170 + base;
      // Index 6 would be 170,170,0; raising red gives 255,170,0 instead.
      if(index == 6) {
        red += 85;
      }

      // In anaglyph mode the channels are remixed with fixed weights before the shadow step; pure
      // red 255,0,0 becomes 76,76,76.
      if(options.anaglyph) {
        int anaglyphRed = (red * 30 + green * 59 + blue * 11) / 100;
        int anaglyphGreen = (red * 30 + green * 70) / 100;
        int anaglyphBlue = (red * 30 + blue * 70) / 100;
        red = anaglyphRed;
        green = anaglyphGreen;
        blue = anaglyphBlue;
      }

      // Entries 16 to 31 repeat entries 0 to 15 at a quarter of the brightness, so 255 becomes 63.
      // These are the shadow colors, chosen by adding 16 to a code index.
      if(index >= 16) {
        red /= 4;
        green /= 4;
        blue /= 4;
      }

      // Packed as 0xRRGGBB with no alpha; alpha is supplied separately whenever the color is
      // applied.
      this.colorCode[index] = (red & 255) << 16 | (green & 255) << 8 | blue & 255;
    }

    this.loadCharWidthData();
    this.createGlyphRenderer();
  }

  @Override
  public void onResourceManagerReload(ResourceManager resourceManager) {
    this.computeCharWidths();
  }

  /**
   * Resolves fontLocation through FontHooks, reads the atlas image and measures each of the 256
   * cells. It then passes the image, its pixels and the new widths to FontHooks, which builds the
   * texture stored as the primary font location. Widths are written into the existing charWidth
   * array. A failed read is rethrown unchecked.
   */
  public void computeCharWidths() {
    BufferedImage image;
    try {
      image = TextureUploader.readBufferedImage(getResourceStream(updateFontLocation(this)));
    } catch (IOException e) {
      throw new RuntimeException(e);
    }

    int imageWidth = image.getWidth();
    int imageHeight = image.getHeight();
    int[] pixels = new int[imageWidth * imageHeight];
    image.getRGB(0, 0, imageWidth, imageHeight, pixels, 0, imageWidth);
    // The atlas is a 16 by 16 grid. A 128-pixel-wide image has 8-pixel cells and widthScale 1.0,
    // while a 256-pixel image has 16-pixel cells and widthScale 0.5, so every width is expressed
    // in 8-pixel units.
    int cellHeight = imageHeight / 16;
    int cellWidth = imageWidth / 16;
    boolean scanning = true;
    float widthScale = 8.0F / (float)cellWidth;

    for(int glyph = 0; glyph < 256; ++glyph) {
      int column = glyph % 16;
      int row = glyph / 16;
      if(glyph == 32) {
        this.charWidth[glyph] = 4;
      }

      int pixelColumn;
      // Scans from the rightmost pixel column of the cell leftward and stops at the first column
      // holding a pixel with nonzero alpha; a fully empty cell leaves pixelColumn at -1.
      for(pixelColumn = cellWidth - 1; pixelColumn >= 0; --pixelColumn) {
        int pixelX = column * cellWidth + pixelColumn;
        boolean columnEmpty = true;

        for(int pixelRow = 0; pixelRow < cellHeight && columnEmpty; ++pixelRow) {
          int rowOffset = (row * cellWidth + pixelRow) * imageWidth;
          int pixel = pixels[pixelX + rowOffset];
          int pixelAlpha = pixel >> 24 & 255;
          if(pixelAlpha != 0) {
            columnEmpty = false;
          }
        }

        if(!columnEmpty) {
          break;
        }
      }

      // Turns the last lit column index into a count, scales and rounds it, then adds one unit of
      // spacing. With 8-pixel cells and column 4 lit, pixelColumn becomes 5 and the width 5+1=6;
      // an empty cell gets width 1.
      ++pixelColumn;
      this.charWidth[glyph] = (int)(0.5D + (double)((float)pixelColumn * widthScale)) + 1;
    }
    
    uploadGlyphImage(image, imageWidth, imageHeight, pixels);
  }

  /**
   * Fills the per-character bytes used by the Unicode path; each byte packs a start column in its
   * high nibble and an end column in its low nibble. An IOException is rethrown unchecked.
   */
  private void loadCharWidthData() {
    InputStream stream;
    try {
      stream = this.getResourceStream(new ResourceLocation(""));
      stream.read(this.glyphWidth);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * A space takes its advance from charSizes. A character found in allowedCharacters uses the
   * bitmap atlas unless the Unicode flag is set, and any other character uses the per-page Unicode
   * atlas. The italic argument only shears the quad.
   */
  private float renderChar(int glyphIndex, char ch, boolean italic) {
    return ch == 32?getSpaceWidth(4.0F):(FontRenderer.allowedCharacters.indexOf(ch) != -1 && !this.unicodeFlag?this.renderGlyph(glyphIndex, italic):this.renderUnicodeChar(ch, italic));
  }

  /**
   * Cells are 8 pixels in a 128-pixel atlas, so glyph 65 sits at column 1, row 4, pixel origin
   * 8,32, which is 0.0625,0.25 in texture coordinates. The slant moves the top vertices right and
   * the bottom vertices left by one unit. The quad is one unit narrower than the stored width,
   * which includes spacing. The advance comes from FontHooks, not from the drawn width.
   */
  protected float renderGlyph(int glyphIndex, boolean italic) {
    float glyphX = (float)(glyphIndex % 16 * 8);
    float glyphY = (float)(glyphIndex / 16 * 8);
    float italicAmount = italic?1.0F:0.0F;
    this.bindTexture(this.fontLocation);
    float charWidth = (float)this.charWidth[glyphIndex] - 0.01F;
    GL.glBegin(GL11.GL_TRIANGLE_STRIP);
    GL.glTexCoord2f(glyphX / 128.0F, glyphY / 128.0F);
    GL11.glVertex3f(this.posX + italicAmount, this.posY, 0.0F);
    GL.glTexCoord2f(glyphX / 128.0F, (glyphY + 7.99F) / 128.0F);
    GL11.glVertex3f(this.posX - italicAmount, this.posY + 7.99F, 0.0F);
    GL.glTexCoord2f((glyphX + charWidth - 1.0F) / 128.0F, glyphY / 128.0F);
    GL11.glVertex3f(this.posX + charWidth - 1.0F + italicAmount, this.posY, 0.0F);
    GL.glTexCoord2f((glyphX + charWidth - 1.0F) / 128.0F, (glyphY + 7.99F) / 128.0F);
    GL11.glVertex3f(this.posX + charWidth - 1.0F - italicAmount, this.posY + 7.99F, 0.0F);
    GL11.glEnd();
    return computeGlyphWidth(glyphIndex, this.charWidth);
  }

  /**
   * One location per 256-character page is cached in a static array, so all instances share it and
   * each page's location is built once.
   */
  private ResourceLocation getGlyphLocation(int page) {
    if(this.glyphLocations[page] == null) {
      this.glyphLocations[page] = new ResourceLocation(String.format("", new Object[]{Integer.valueOf(page)}));
    }

    return this.glyphLocations[page];
  }

  private void bindGlyphPage(int page) {
    this.bindTexture(this.getGlyphLocation(page));
  }

  /**
   * A zero byte means the character has no glyph: nothing is drawn and the advance is 0. Otherwise
   * the glyph lies in a 16-pixel cell of a 256-pixel page texture, and only its start to end
   * columns are drawn at half scale, so 16 texels of height fill 8 units. For byte 0x2D, start is
   * 2 and end 13, which gives a sampled width of about 12, a drawn width of about 6 and an advance
   * of 12/2+1=7.
   */
  protected float renderUnicodeChar(char unicodeChar, boolean italic) {
    if(this.glyphWidth[unicodeChar] == 0) {
      return 0.0F;
    } else {
      int page = unicodeChar / 256;
      this.bindGlyphPage(page);
      int widthData = this.glyphWidth[unicodeChar];
      int startX = widthData >>> 4;
      int endX = widthData & 15;
      float startXF = (float)startX;
      float endXF = (float)(endX + 1);
      float glyphX = (float)(unicodeChar % 16 * 16) + startXF;
      float glyphY = (float)((unicodeChar & 255) / 16 * 16);
      float charWidth = endXF - startXF - 0.02F;
      float italicAmount = italic?1.0F:0.0F;
      GL.glBegin(GL11.GL_TRIANGLE_STRIP);
      GL.glTexCoord2f(glyphX / 256.0F, glyphY / 256.0F);
      GL11.glVertex3f(this.posX + italicAmount, this.posY, 0.0F);
      GL.glTexCoord2f(glyphX / 256.0F, (glyphY + 15.98F) / 256.0F);
      GL11.glVertex3f(this.posX - italicAmount, this.posY + 7.99F, 0.0F);
      GL.glTexCoord2f((glyphX + charWidth) / 256.0F, glyphY / 256.0F);
      GL11.glVertex3f(this.posX + charWidth / 2.0F + italicAmount, this.posY, 0.0F);
      GL.glTexCoord2f((glyphX + charWidth) / 256.0F, (glyphY + 15.98F) / 256.0F);
      GL11.glVertex3f(this.posX + charWidth / 2.0F - italicAmount, this.posY + 7.99F, 0.0F);
      GL11.glEnd();
      return (endXF - startXF) / 2.0F + 1.0F;
    }
  }

  /** Whether the Unicode font is used for every character. */
  public void setUnicodeFlag(boolean unicodeFlag) {
    this.unicodeFlag = unicodeFlag;
  }

  public int drawStringWithShadow(String text, float x, float y, int color) {
    return this.renderString(text, x, y, color, true);
  }

  public int drawString(String text, float x, float y, int color) {
    return this.renderString(text, x, y, color, false);
  }

  public int drawString(String text, float x, float y, int color, boolean dropShadow) {
    return this.renderString(text, x, y, color, dropShadow);
  }

  /**
   * Returns the x where the text ends, not its width; with a shadow, the larger end of the two
   * passes is returned. In immediate mode any pending batch is flushed and the styles cleared
   * first. The shadow pass runs one unit down and right before the main pass, so the main text is
   * drawn over it.
   */
  public int renderString(String text, float x, float y, int color, boolean dropShadow) {
    // Outside of immediate drawing the batched glyph renderer takes over
    if(GL.getDrawMode() == 0) {
      return this.drawStringBatch(text, x, y, color, dropShadow);
    } else {
      this.finishBatch();
      this.resetStyles();
      int width;
      if(dropShadow) {
        width = Math.max(this.renderStringAt(text, x + 1.0F, y + 1.0F, color, true), this.renderStringAt(text, x, y, color, false));
      } else {
        width = this.renderStringAt(text, x, y, color, false);
      }

      return width;
    }
  }

  /**
   * Shapes Arabic letters with ICU and then reorders the shaped text into visual order with Bidi.
   * If shaping throws, the input comes back unchanged.
   */
  private String shapeArabic(String text) {
    try {
      ArabicShaping shaping = new ArabicShaping(8);
      Bidi bidi = new Bidi(shaping.shape(text), 127);
      bidi.setReorderingMode(0);
      return bidi.writeReordered(2);
    } catch (ArabicShapingException e) {
      return text;
    }
  }

  /**
   * Clears the style flags only; the current color stays as the last code set it.
   */
  private void resetStyles() {
    this.randomStyle = false;
    this.boldStyle = false;
    this.strikeStyle = false;
    this.underlineStyle = false;
    this.italicStyle = false;
  }

  /**
   * Reads the string left to right. A section sign (char 167) followed by another character is a
   * code: the code is looked up in lower case and both characters are consumed without drawing. A
   * section sign in the last position is drawn like any other character.
   */
  private void renderFormattedText(String text, boolean dropShadow) {
    for(int i = 0; i < text.length(); ++i) {
      char ch = text.charAt(i);
      if(ch == 167 && i + 1 < text.length()) {
        int colorIndex = "0123456789abcdefklmnor".indexOf(text.toLowerCase().charAt(i + 1));
        // Color codes are indices 0 to 15, and each also clears every style. An unknown code gives
        // -1, which lands here too and is clamped to 15. For example, "§c" gives 12, or 28 in the
        // shadow pass.
        if(colorIndex < 16) {
          this.randomStyle = false;
          this.boldStyle = false;
          this.italicStyle = false;
          this.underlineStyle = false;
          this.strikeStyle = false;
          if(colorIndex < 0 || colorIndex > 15) {
            colorIndex = 15;
          }

          if(dropShadow) {
            colorIndex += 16;
          }

          // ColorHooks may replace the table color before it is stored and sent to GL; alpha stays
          // as it was at the start of the string.
          int color = this.colorCode[colorIndex];
          color = ColorHooks.getFormatColor(color, colorIndex);
          this.textColor = color;
          this.setColor((float)(color >> 16) / 255.0F, (float)(color >> 8 & 255) / 255.0F, (float)(color & 255) / 255.0F, this.alpha);
        } else if(colorIndex == 16) {
          this.randomStyle = true;
        } else if(colorIndex == 17) {
          this.boldStyle = true;
        } else if(colorIndex == 18) {
          this.italicStyle = true;
        } else if(colorIndex == 19) {
          this.underlineStyle = true;
        } else if(colorIndex == 20) {
          this.strikeStyle = true;
        } else if(colorIndex == 21) {
          this.randomStyle = false;
          this.boldStyle = false;
          this.italicStyle = false;
          this.underlineStyle = false;
          this.strikeStyle = false;
          this.setColor(this.red, this.green, this.blue, this.alpha);
        }

        ++i;
      } else {
        // Random style swaps the glyph for a random index with the same stored width, so scrambled
        // text keeps its layout. The loop can end because the original index always matches.
        int glyphIndex = FontRenderer.allowedCharacters.indexOf(ch);
        if(this.randomStyle && glyphIndex != -1) {
          int randomIndex;
          do {
            randomIndex = this.random.nextInt(this.charWidth.length);
          } while(this.charWidth[glyphIndex] != this.charWidth[randomIndex]);

          glyphIndex = randomIndex;
        }
        // During the shadow pass, some characters pull the pen back by shadowOffset and restore it
        // after drawing: character 0, characters not in allowedCharacters, and every character in
        // Unicode mode. The offset is 0.5 in Unicode mode and 1 otherwise.
        float shadowOffset = unicodeFlag?0.5F:1.0F;
        boolean shiftShadow = (ch == 0 || glyphIndex == -1 || this.unicodeFlag) && dropShadow;
        if(shiftShadow) {
          this.posX -= shadowOffset;
          this.posY -= shadowOffset;
        }
        float advance = this.renderChar(glyphIndex, ch, this.strikeStyle);
        if(shiftShadow) {
          this.posX += shadowOffset;
          this.posY += shadowOffset;
        }

        // Bold draws the same glyph again shadowOffset to the right, with the same shadow shift,
        // and widens the advance by one unit; the second draw's return value is ignored.
        if(this.boldStyle) {
          this.posX += shadowOffset;
          if(shiftShadow) {
            this.posX -= shadowOffset;
            this.posY -= shadowOffset;
          }

          this.renderChar(glyphIndex, ch, this.strikeStyle);
          this.posX -= shadowOffset;
          if(shiftShadow) {
            this.posX += shadowOffset;
            this.posY += shadowOffset;
          }

          advance += 1.0F;
        }
        renderDecorations(advance);
      }
    }
  }

  /**
   * Each line is a one-unit-tall quad drawn with texturing switched off and back on, spanning
   * widthOffset from the pen. The flag italicStyle puts its line at fontHeight/2, which integer
   * division makes 4 for the default 9. The flag underlineStyle puts its line along the bottom,
   * starting one unit left of the pen. The pen then advances by the truncated width, so an advance
   * of 6.5 moves it 6.
   */
  protected void renderDecorations(float widthOffset) {
    BufferBuilder tessellator;
    if(this.italicStyle) {
      tessellator = Tessellators.getBuffer();
      GL.disableTexture2D();
      tessellator.startDrawingQuads();
      tessellator.addVertex(this.posX, this.posY + this.fontHeight / 2, 0.0D);
      tessellator.addVertex(this.posX + widthOffset, this.posY + this.fontHeight / 2, 0.0D);
      tessellator.addVertex(this.posX + widthOffset, this.posY + this.fontHeight / 2 - 1.0F, 0.0D);
      tessellator.addVertex(this.posX, this.posY + this.fontHeight / 2 - 1.0F, 0.0D);
      tessellator.draw();
      GL.enableTexture2D();
    }
    if(this.underlineStyle) {
      tessellator = Tessellators.getBuffer();
      GL.disableTexture2D();
      tessellator.startDrawingQuads();
      int lineStart = this.underlineStyle?-1:0;
      tessellator.addVertex(this.posX + lineStart, this.posY + (float)this.fontHeight, 0.0D);
      tessellator.addVertex(this.posX + widthOffset, this.posY + (float)this.fontHeight, 0.0D);
      tessellator.addVertex(this.posX + widthOffset, this.posY + (float)this.fontHeight - 1.0F, 0.0D);
      tessellator.addVertex(this.posX + lineStart, this.posY + (float)this.fontHeight - 1.0F, 0.0D);
      tessellator.draw();
      GL.enableTexture2D();
    }
    this.posX += (float)((int)widthOffset);
  }

  /**
   * With Arabic shaping on, the line is right-aligned inside wrapWidth using the width of the
   * shaped text: wrapWidth 100 and a width of 40 shift x by 60.
   */
  private int drawAlignedString(String text, float x, float y, float wrapWidth, int textColor, boolean dropShadow) {
    if(this.arabicShaping) {
      x = x + wrapWidth - (float)this.getStringWidth(this.shapeArabic(text));
    }

    return this.renderStringAt(text, x, y, textColor, dropShadow);
  }

  /**
   * Immediate-mode core shared by renderString and the wrapped-text path. The color passes through
   * ColorHooks first, and a null text returns 0.
   */
  private int renderStringAt(String text, float x, float y, int textColor, boolean dropShadow) {
    if(GL.getDrawMode() == 0) {
      return this.drawStringBatch(text, x, y, textColor, dropShadow);
    } else {
      textColor = this.applyColorCode(textColor);
      if(text == null) {
        return 0;
      } else {
        if(this.arabicShaping) {
          text = this.shapeArabic(text);
        }
        // If the top six alpha bits (mask 0xFC000000) are all zero, the color is made opaque, so
        // 0xFFFFFF becomes 0xFFFFFFFF instead of invisible.
        if((textColor & -67108864) == 0) {
          textColor |= -16777216;
        }
        if(dropShadow) {
          // Masking with 0xFCFCFC before the shift keeps bits from leaking into the next channel,
          // so each channel is divided by 4 and alpha is kept: 0xFFFFFF becomes 0x3F3F3F.
          textColor = (textColor & 16579836) >> 2 | textColor & -16777216;
        }
        // Code r restores these saved components partway through the string.
        this.red = (float)(textColor >> 16 & 255) / 255.0F;
        this.green = (float)(textColor >> 8 & 255) / 255.0F;
        this.blue = (float)(textColor & 255) / 255.0F;
        this.alpha = (float)(textColor >> 24 & 255) / 255.0F;
        this.setColor(this.red, this.green, this.blue, this.alpha);
        this.posX = x;
        this.posY = y;
        this.renderFormattedText(text, dropShadow);
        return (int)this.posX;
      }
    }
  }

  private int applyColorCode(int color) {
    return ColorHooks.getTextColor(color);
  }

  /**
   * Measures in the same units and with the same code rules as drawing; with bidi enabled, the
   * whole measurement goes to FontHooks. A code and its character add nothing. Code l or L turns
   * bold on, which adds one unit per visible character, and r or R turns it off; color codes leave
   * bold as it is here. For "§lab" with letters 6 wide, the result is 14.
   */
  public int getStringWidth(String text) {
    if(getBidiEnabled()) {
      return (int)FontHooks.getStringWidth(this, text);
    }
    if(text == null) {
      return 0;
    }
    int width = 0;
    boolean inBold = false;
    for(int i = 0; i < text.length(); ++i) {
      char curChar = text.charAt(i);
      int charWidth = this.getCharWidth(curChar);
      if(charWidth < 0 && i < text.length() - 1) {
        curChar = text.charAt(++i);
        if(curChar != 108 && curChar != 76) {
          if(curChar == 114 || curChar == 82) {
            inBold = false;
          }
        } else {
          inBold = true;
        }

        charWidth = 0;
      }

      width += charWidth;
      if(inBold && charWidth > 0) {
        ++width;
      }
    }
    return width;
  }

  /**
   * Returns -1 for the section sign so callers can detect codes, and 4 for a space. Characters in
   * allowedCharacters take the bitmap width outside Unicode mode; any other character takes a
   * width from its packed byte. An end column above 7 is read as the full cell 0 to 15, giving 9.
   * For byte 0x16, start 1 and end 6 give (6+1-1)/2+1=4. A character with no data gives 0.
   */
  public int getCharWidth(char c) {
    if('\u00a7' == c) {
      return -1;
    } else if(' ' == c) {
      return 4;
    } else {
      int index = FontRenderer.allowedCharacters.indexOf(c);
      if(c > 0 && index != -1 && !this.unicodeFlag) {
        return this.charWidth[index];
      } else if(this.glyphWidth[c] != 0) {
        int i = this.glyphWidth[c] >>> 4;
        int j = this.glyphWidth[c] & 15;
        if(j > 7) {
          j = 15;
          i = 0;
        }
        j = (j + 1 - i) / 2 + 1;
        return j;
      } else {
        return 0;
      }
    }
  }

  public String trimToWidth(String text, float width) {
    return this.trimToWidthDirectional(text, width, false);
  }

  /**
   * Keeps characters from the front, or from the back when reverse is set, while the running width
   * stays within width. The character that would exceed it is dropped and the walk stops. A code
   * and its following character are kept at no width, and bold adds one unit per character. With
   * width 10 and characters 6 wide, one character is kept.
   */
  public String trimToWidthDirectional(String text, float width, boolean reverse) {
    StringBuilder result = new StringBuilder();
    int currentWidth = 0;
    int start = reverse?text.length() - 1:0;
    int step = reverse?-1:1;
    boolean foundSection = false;
    boolean inBold = false;
    for(int i = start; i >= 0 && i < text.length() && currentWidth < width; i += step) {
      char currentChar = text.charAt(i);
      int charWidth = this.getCharWidth(currentChar);
      if(foundSection) {
        foundSection = false;
        if(currentChar != 108 && currentChar != 76) {
          if(currentChar == 114 || currentChar == 82) {
            inBold = false;
          }
        } else {
          inBold = true;
        }
      } else if(charWidth < 0) {
        foundSection = true;
      } else {
        currentWidth += charWidth;
        if(inBold) {
          ++currentWidth;
        }
      }

      if(currentWidth > width) {
        break;
      }

      if(reverse) {
        // Inserting at the front keeps the original order while walking backward.
        result.insert(0, currentChar);
      } else {
        result.append(currentChar);
      }
    }

    return result.toString();
  }

  /**
   * Removes every trailing newline so no empty last line is drawn; null passes through unchanged.
   */
  private String stripTrailingNewlines(String text) {
    while(text != null && text.endsWith("\n")) {
      text = text.substring(0, text.length() - 1);
    }

    return text;
  }

  /**
   * Stores the color that drawSplitString uses for every line; styles are reset once, before the
   * first line.
   */
  public void drawStringWithColor(String text, float x, float y, float wrapWidth, int textColor) {
    this.resetStyles();
    this.textColor = textColor;
    text = stripTrailingNewlines(text);
    this.drawSplitString(text, x, y, wrapWidth, false);
  }

  /**
   * Draws each wrapped line fontHeight units below the one before it, 9 by default.
   */
  public void drawSplitString(String text, float x, float y, float wrapWidth, boolean dropShadow) {
    for(String line : (List<String>) this.splitLines(text, wrapWidth)) {
      this.drawAlignedString(line, x, y, wrapWidth, this.textColor, dropShadow);
      y += (float)this.fontHeight;
    }
  }

  public int getStringHeight(String text, int maxLength) {
    return this.fontHeight * this.splitLines(text, maxLength).size();
  }

  public void setForceUnicode(boolean forceUnicode) {
    this.unicodeFlag = forceUnicode;
  }

  public boolean getForceUnicode() {
    return this.unicodeFlag;
  }

  public void setArabicShaping(boolean applyShaping) {
    this.arabicShaping = applyShaping;
  }

  /**
   * String.split drops trailing empty strings, so text ending in newlines yields no empty final
   * lines.
   */
  public List splitLines(String text, float wrapWidth) {
    return Arrays.asList(this.wrapText(text, wrapWidth).split("\n"));
  }

  /**
   * Cuts the text at findWrapIndex and recurses on the rest, so recursion depth grows with the
   * line count. A space or newline at the cut is consumed. The codes active at the end of the cut
   * line are put in front of the rest, so formatting carries over to the next line.
   */
  String wrapText(String text, float wrapWidth) {
    int splitIndex = this.findWrapIndex(text, wrapWidth);
    if(text.length() <= splitIndex) {
      return text;
    } else {
      String line = text.substring(0, splitIndex);
      char nextChar = text.charAt(splitIndex);
      boolean isSpace = nextChar == 32 || nextChar == 10;
      String formattedPrefix = getActiveFormatting(line);
      return line + "\n" + this.wrapText(formattedPrefix + text.substring(splitIndex + (isSpace?1:0)), wrapWidth);
    }
  }

  /**
   * Returns where to cut: the full length if everything fits, the position of a newline, or the
   * last space seen before the width was exceeded. With no such space, it returns the index of the
   * character that overflowed. For "ab cd" with 6-unit letters, a 4-unit space and wrapWidth 20, c
   * at index 3 reaches 22, so the space at index 2 is returned.
   */
  private int findWrapIndex(String text, float wrapWidth) {
    int length = text.length();
    int currentWidth = 0;
    int index = 0;
    int lastWordBoundary = -1;

    for(boolean inBold = false; index < length; ++index) {
      char c = text.charAt(index);
      switch(c) {
        case 10:
          // A newline moves index back here and forward again below, which leaves both index and
          // lastWordBoundary on the newline; the cut lands there and wrapText consumes it.
          --index;
          break;
        // A space records the break position and falls through, so its width is still counted.
        case 32:
          lastWordBoundary = index;
        default:
          currentWidth += this.getCharWidth(c);
          if(inBold) {
            ++currentWidth;
          }
          break;
        // The code character is skipped along with the section sign. Code l or L sets bold; r, R
        // or a hex color clears it; other codes leave it unchanged.
        case '\u00a7':
          if(index < length - 1) {
            ++index;
            char code = text.charAt(index);
            if(code == 108 || code == 76) {
              inBold = true;
            } else if(code != 114 && code != 82 && !isHexDigit(code)) {
              // no formatting change
            } else {
              inBold = false;
            }
          }
      }

      if(c == 10) {
        lastWordBoundary = ++index;
        break;
      }

      if(currentWidth > wrapWidth) {
        break;
      }
    }

    return index != length && lastWordBoundary != -1 && lastWordBoundary < index?lastWordBoundary:index;
  }

  private static boolean isHexDigit(char c) {
    return c >= 48 && c <= 57 || c >= 97 && c <= 102 || c >= 65 && c <= 70;
  }

  /**
   * Matches k through o in either case, plus r or R.
   */
  private static boolean isFormatCode(char c) {
    return c >= 107 && c <= 111 || c >= 75 && c <= 79 || c == 114 || c == 82;
  }

  /**
   * Collects the codes a following line must start with. A color replaces everything collected so
   * far, because colors clear styles, while style codes are appended. For "§lA§cB§o" the result is
   * "§c§o". A section sign in the last position is ignored.
   */
  private static String getActiveFormatting(String text) {
    String formats = "";
    int searchPos = -1;
    int length = text.length();

    while((searchPos = text.indexOf(167, searchPos + 1)) != -1) {
      if(searchPos < length - 1) {
        char code = text.charAt(searchPos + 1);
        if(isHexDigit(code)) {
          formats = "\u00a7" + code;
        } else if(isFormatCode(code)) {
          formats = formats + "\u00a7" + code;
        }
      }
    }

    return formats;
  }

  public boolean getArabicShaping() {
    return this.arabicShaping;
  }

  protected void setColor(float r, float g, float b, float a) {
    GL.glColor4f(r, g, b, a);
  }

  /**
   * Flushes queued batched geometry before immediate drawing starts.
   */
  protected void finishBatch() {
    GL.flushBatch();
  }

  protected void bindTexture(ResourceLocation texture) {
    this.textureManager.bindUnit0(texture);
  }

  protected InputStream getResourceStream(ResourceLocation location) throws IOException {
    return GameClient.getInstance().getResourceManager().getResource(location).getInputStream();
  }

  /**
   * Static, so every instance shares these per-page locations, and they are handed to the
   * GlyphRenderer.
   */
  private static final ResourceLocation[] glyphLocations = new ResourceLocation[256];
  /**
   * Width in units of each of the 256 atlas cells, including one unit of spacing.
   */
  protected int[] charWidth = new int[256];
  public int fontHeight = 9;
  public Random random = new Random();
  /**
   * One packed byte per char value, so any char can index it directly.
   */
  protected byte[] glyphWidth = new byte[65536];
  /**
   * Indices 0 to 15 hold the format colors and 16 to 31 their shadow versions.
   */
  private final int[] colorCode = new int[32];
  protected ResourceLocation fontLocation;
  private final TextureManager textureManager;
  /**
   * Pen position, advanced by each drawn character and returned as the end x.
   */
  protected float posX;
  protected float posY;
  private boolean unicodeFlag;
  private boolean arabicShaping;
  /**
   * Base color of the current string, restored by code r.
   */
  private float red;
  private float blue;
  private float green;
  private float alpha;
  private int textColor;
  /**
   * Style flags switched by codes while a string is drawn.
   */
  private boolean randomStyle;
  private boolean boldStyle;
  private boolean strikeStyle;
  private boolean underlineStyle;
  private boolean italicStyle;
  private static final String allowedCharacters = "";
  public GlyphRenderer glyphRenderer;
  private static final char FORMAT_MARKER = '\ufffd';
  private static final float INV_255 = 0.003921569f;
  private float[] charSizes;
  private ResourceLocation primaryFontLocation;
  private ResourceLocation secondaryFontLocation;
  private boolean bidiEnabled;
  private float scale;
  private static final String defaultText = "";

  private void createGlyphRenderer() {
    this.glyphRenderer = new GlyphRenderer(this, glyphLocations, this.charWidth, this.glyphWidth, this.colorCode, this.fontLocation);
  }

  private static boolean inRange(char c, char lo, char hi) {
    return c >= lo && c <= hi;
  }

  /**
   * Batched counterpart of renderStringAt. It applies the same shaping and the same opaque-alpha
   * rule, but skips ColorHooks and shadow darkening. It sets the GL color to white, then passes
   * the color, the shadow flag and the whole text range to the glyph renderer and returns its
   * result truncated.
   */
  @Override
  public int drawStringBatch(String text, float x, float y, int color, boolean darkenShadow) {
    if(text == null) {
      return 0;
    } else {
      if(this.arabicShaping) {
        text = this.shapeArabic(text);
      }
      if((color & -67108864) == 0) {
        color |= -16777216;
      }
      this.red = (float)(color >> 16 & 255) / 255.0F;
      this.green = (float)(color >> 8 & 255) / 255.0F;
      this.blue = (float)(color & 255) / 255.0F;
      this.alpha = (float)(color >> 24 & 255) / 255.0F;
      GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      this.posX = x;
      this.posY = y;
      return (int)this.glyphRenderer.drawString(x, y, color, darkenShadow, unicodeFlag, text, 0, text.length());
    }
  }

  @Override
  public GlyphRenderer getGlyphRenderer() {
    return this.glyphRenderer;
  }

  @Override
  public void bindGlyphTexture(ResourceLocation texture) {
    this.bindTexture(texture);
  }

  @Override
  public float[] getCharSizes() {
    return this.charSizes;
  }

  @Override
  public void setCharSizes(float[] sizes) {
    this.charSizes = sizes;
  }

  @Override
  public ResourceLocation getPrimaryFontLocation() {
    return this.primaryFontLocation;
  }

  @Override
  public void setPrimaryFontLocation(ResourceLocation location) {
    this.primaryFontLocation = location;
  }

  @Override
  public ResourceLocation getSecondaryFontLocation() {
    return this.secondaryFontLocation;
  }

  @Override
  public void setSecondaryFontLocation(ResourceLocation location) {
    this.secondaryFontLocation = location;
  }

  @Override
  public boolean getBidiEnabled() {
    return this.bidiEnabled;
  }

  @Override
  public void setBidiEnabled(boolean enabled) {
    this.bidiEnabled = enabled;
  }

  @Override
  public float getScale() {
    return this.scale;
  }

  @Override
  public void setScale(float scale) {
    this.scale = scale;
  }

  /**
   * Replaces fontLocation with the location FontHooks resolves and returns it.
   */
  private ResourceLocation updateFontLocation(FontRenderer renderer) {
    return this.fontLocation = FontHooks.resolveFontLocation(this, fontLocation, 0f);
  }

  private void uploadGlyphImage(BufferedImage image, int width, int height, int[] pixels) {
    this.setPrimaryFontLocation(FontHooks.createGlyphTexture(this, this.fontLocation, image, pixels, this.charWidth));
  }

  /**
   * Reads the space advance from index 32 of the array given to setCharSizes, so that array must
   * be set before a space is drawn in immediate mode.
   */
  private float getSpaceWidth(float defaultWidth) {
    return this.charSizes[ 32];
  }

  /**
   * The advance of a bitmap glyph comes from FontHooks, using the width table.
   */
  private float computeGlyphWidth(int glyphIndex, int[] widths) {
    return FontHooks.getGlyphAdvance(this, widths, glyphIndex);
  }
}
