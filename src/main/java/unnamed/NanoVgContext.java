/*
 * Creates the shared NanoVG context with the two Bender fonts and two one-value double buffers,
 * and tears them down again; init must run before anything draws through context.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;

import org.lwjgl.nanovg.NanoVG;
import org.lwjgl.nanovg.NanoVGGL3;
import org.lwjgl.system.MemoryUtil;

public class NanoVgContext {

  public static final String FONT_REGULAR = "Bender";
  public static final String FONT_BOLD = "BenderBold";

  public static long context;

  // reusable doublebuffers
  public static DoubleBuffer tempDoubleA;
  public static DoubleBuffer tempDoubleB;

  public static ByteBuffer regularFontData;
  public static ByteBuffer boldFontData;

  public static void init() throws Exception {
    context = NanoVGGL3.nvgCreate(NanoVGGL3.NVG_ANTIALIAS);
    if (context == 0) {
      throw new Exception("Could not init nanovg");
    }
    // Font bytes stay in static fields because NanoVG reads them from this memory for as long as
    // the fonts are used; 150 KB is only the starting capacity.
    regularFontData = GuiUtil.readToBuffer(ResourceLoader.openResource("metro/font/bender.ttf"), 150 * 1024);
    if (NanoVG.nvgCreateFontMem(context, FONT_REGULAR, regularFontData, false) == -1) {
      throw new Exception("Could not add benderRegular");
    }
    boldFontData = GuiUtil.readToBuffer(ResourceLoader.openResource("metro/font/benderbold.ttf"), 150 * 1024);
    if (NanoVG.nvgCreateFontMem(context, FONT_BOLD, boldFontData, false) == -1) {
      throw new Exception("Could not add benderBold");
    }
    tempDoubleA = MemoryUtil.memAllocDouble(1);
    tempDoubleB = MemoryUtil.memAllocDouble(1);
  }

  public static void cleanup() {
    NanoVGGL3.nvgDelete(context);
    GameClient.getInstance().getTextureCache().dispose();
    // The null checks cover cleanup after an init that failed before these buffers were allocated.
    if (tempDoubleA != null) {
      MemoryUtil.memFree(tempDoubleA);
    }
    if (tempDoubleB != null) {
      MemoryUtil.memFree(tempDoubleB);
    }
  }
}
