/*
 * Parses the PDF bytes once in the constructor into page sizes and literal text strings, which
 * each ShadowPage then reads by its index.
 */
package pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The platform's PDF renderer (pdfium), which the Robolectric host lacks: a plain stand-in that
 * finds the pages of an uncompressed PDF with their MediaBox sizes and draws each page white with
 * the literal strings its content shows (Tj), top to bottom.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
  private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b(?!s)[^>]*?/MediaBox\\s*\\[\\s*[\\d.]+\\s+[\\d.]+\\s+([\\d.]+)\\s+([\\d.]+)");
  private static final Pattern TEXT = Pattern.compile("\\((.*?)\\)\\s*Tj");

  @RealObject private PdfRenderer real;
  private final List<int[]> sizes = new ArrayList<>();
  private final List<String> texts = new ArrayList<>();

  @Implementation
  protected void __constructor__(ParcelFileDescriptor input) throws IOException {
    String pdf;
    try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
      pdf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
    }
    if (!pdf.startsWith("%PDF")) throw new IOException("not a PDF");
    Matcher page = PAGE.matcher(pdf);
    while (page.find()) sizes.add(new int[] {(int) Double.parseDouble(page.group(1)), (int) Double.parseDouble(page.group(2))});
    Matcher text = TEXT.matcher(pdf);
    while (text.find()) texts.add(text.group(1));
  }

  @Implementation
  protected int getPageCount() {
    return sizes.size();
  }

  @Implementation
  protected PdfRenderer.Page openPage(int index) {
    return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
        ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
  }

  @Implementation
  protected void close() {}

  /** A page of the document: its size in points and its drawing. */
  @Implements(PdfRenderer.Page.class)
  public static class ShadowPage {
    private ShadowPdfRenderer document;
    private int index;

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
      this.document = Shadow.extract(renderer);
      this.index = index;
    }

    @Implementation
    protected int getWidth() {
      return document.sizes.get(index)[0];
    }

    @Implementation
    protected int getHeight() {
      return document.sizes.get(index)[1];
    }

    /**
     * Ignores clip, transform and renderMode, which the platform's renderer applies, and draws
     * every text string of the whole document on each page rather than that page's own content.
     */
    @Implementation
    protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) {
      Canvas canvas = new Canvas(destination);
      canvas.drawColor(Color.WHITE);
      float scale = destination.getWidth() / (float) getWidth();
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(Color.BLACK);
      paint.setTextSize(14 * scale);
      float y = 72 * scale;
      for (String line : document.texts) {
        canvas.drawText(line, 72 * scale, y, paint);
        y += 20 * scale;
      }
    }

    @Implementation
    protected void close() {}
  }
}
