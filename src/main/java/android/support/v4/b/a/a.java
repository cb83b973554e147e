package android.support.v4.b.a;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import mimelin.DisplayUtils;

/**
 * The app's font and text-size helper. a(Context) loads the asset font once into a_3, and
 * a(TextView, int) sizes text in 1280-wide reference pixels, as DisplayUtils.scaleWidth sizes views.
 */
public final class a {

    public static Typeface a_3;

    public static void a(Context context) {
        if (a_3 == null)
            a_3 = Typeface.createFromAsset(context.getAssets(), "font.ttf");
    }

    public static void a(TextView textView, int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(size));
    }
}
