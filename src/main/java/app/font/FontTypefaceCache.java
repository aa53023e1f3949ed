/*
 * Resolves Lottie Font descriptions to Android typefaces using two caches. getTypeface first looks
 * in a cache keyed by family and style. On a miss, loadTypeface finds the base typeface per
 * family, either from the family cache, the font's own typeface, or an asset file. applyStyle then
 * derives the styled variant, and the result is cached under the family and style key. Asset
 * loading needs the AssetManager taken from the View callback in the constructor.
 */
package app.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.MutablePair;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.FontAssetDelegate;

import logging.Logger2;

public class FontTypefaceCache {
  /**
   * Reused lookup key, refilled on every getTypeface call rather than allocated each time.
   */
  private final MutablePair<String> fontKey = new MutablePair<>();
  private final Map<MutablePair<String>, Typeface> typefaceByKey = new HashMap<>();
  private final Map<String, Typeface> typefaceByFamily = new HashMap<>();
  private final AssetManager assets;
  private String extension = ".ttf";

  public FontTypefaceCache(Drawable.Callback callback, FontAssetDelegate textDelegate) {
    // Assets come from the hosting View's context; any other callback leaves assets null.
    if(!(callback instanceof View)) {
      Logger2.warn("LottieDrawable must be inside of a view for images to work.");
      assets = null;
      return;
    }
    assets = ((View) callback).getContext().getAssets();
  }

  private Typeface loadTypeface(Font font) {
    String fontFamily = font.getFamily();
    Typeface typeface = typefaceByFamily.get(fontFamily);
    // A family loaded once from assets is reused for every style of that family.
    if (typeface != null) {
      return typeface;
    }


    String style = font.getStyle();
    String path;
    String name = font.getName();
    // A typeface already attached to the font wins over the asset file and is not stored in the
    // family cache.
    if (font.getTypeface() != null) {
      return font.getTypeface();
    }
    // With the default extension, family "Roboto" reads "fonts/Roboto.ttf".
    path = "fonts/" + fontFamily + extension;


    typeface = Typeface.createFromAsset(assets, path);
    typefaceByFamily.put(fontFamily, typeface);

    return typeface;
  }

  private Typeface applyStyle(Typeface typeface, String style) {
    // Substring checks, so "Bold Italic" gives BOLD_ITALIC and a style naming neither gives
    // NORMAL.
    boolean isItalic = style.contains("Italic");
    boolean isBold = style.contains("Bold");

    int styleInt = Typeface.NORMAL;
    if (isItalic && isBold) {
      styleInt = Typeface.BOLD_ITALIC;
    } else if (isItalic) {
      styleInt = Typeface.ITALIC;
    } else if (isBold) {
      styleInt = Typeface.BOLD;
    }

    // Skips creating a derived typeface when the base already carries the wanted style.
    if (typeface.getStyle() == styleInt) {
      return typeface;
    }

    return Typeface.create(typeface, styleInt);
  }

  /**
   * Create a new typeface (or load a cached one) for the given font.
   *
   * @param font The required font.
   * @return The cached font if it exists, or a loaded and cached font if it doesn't.
   */
  public Typeface getTypeface(Font font) {
    fontKey.set(font.getFamily(), font.getStyle());
    Typeface typeface = typefaceByKey.get(fontKey);
    if (typeface != null) {
      return typeface;
    }

    Typeface loadedTypeface = loadTypeface(font);
    typeface = applyStyle(loadedTypeface, font.getStyle());
    typefaceByKey.put(fontKey, typeface);
    return typeface;
  }

  /**
   * Only affects families not yet in the family cache.
   */
  public void setExtension(String extension) {
    this.extension = extension;
  }

  // the delegate is ignored
  public void setDelegate(FontAssetDelegate delegate) {}
}
