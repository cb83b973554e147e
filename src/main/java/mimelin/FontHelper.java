/*
 * Static helpers shared by the app's screens for one custom typeface and width-scaled text sizes.
 */
package mimelin;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The app's font and text-size helper. init(Context) loads the asset font once into typeface, and
 * setSize(TextView, int) sizes text in 1280-wide reference pixels, as DisplayUtils.scaleWidth sizes
 * views.
 */
public final class FontHelper {

    public static Typeface typeface;

    public static void init(Context context) {
        // Only the first call reads the asset; later calls keep the cached Typeface, so typeface
        // stays null until init has run.
        if (typeface == null)
            typeface = Typeface.createFromAsset(context.getAssets(), "font.ttf");
    }

    public static void setSize(TextView textView, int size) {
        // COMPLEX_UNIT_PX takes the scaled value as raw pixels, so no further density scaling is
        // applied.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(size));
    }
}
