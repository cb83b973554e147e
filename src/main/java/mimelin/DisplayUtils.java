/*
 * Shared display and formatting helpers, held in one lazily created instance. initDisplay stores
 * the screen size in static fields, turned to landscape with the height forced to 9/16 of the
 * width. scaleWidth, scaleHeight and computeScale then map sizes from a 1280x720 design onto that
 * size, and return 0 until initDisplay has run. showAlert posts an AlertRunnable for the public
 * context field, which must be set to an Activity first; the alert lives in the package-visible
 * dialog field. The static show and dismiss helpers skip dialogs whose activity is finishing or
 * destroyed, and print and swallow any exception.
 */
package mimelin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public final class DisplayUtils {

    /**
     * Set by initDisplay to the stored width and height divided by their gcd; for a 1920-wide
     * screen these are 16 and 9.
     */
    private int ratioHeight;
    private int ratioWidth;
    private String publicKey;
    /**
     * runOnUiThread runs the AlertRunnable at once when already on the UI thread and posts it
     * otherwise; the cast throws for a non-Activity context.
     */
    private void showDialog(Context context, String msg, String heading) {
        ((Activity) context).runOnUiThread(new AlertRunnable(this, context, heading, msg));
    }

    public DisplayUtils() {

        this.dailyBonusCount = 0;
        this.currentDay = 0;
        this.level = 0;
        this.pixelX = 0;
        this.pixelY = 0;

        this.publicKey = "YOUR_LICENSE_PUBLIC_KEY";
        this.keyString = "ifjaffiggb7777";
        this.dateSuffix = "_date";
        this.monthSuffix = "_month";
        this.yearSuffix = "_year";
        this.daySuffix = "_day";
        this.encodedImage = "";
        this.shareTargets = new String[]{"Messaging", "Gmail", "WhatsApp", "Hangouts", "Messenger", "Snapchat", "Instagram", "hike messenger", "Facebook"};

        this.lastMessage = "";
        this.dialog = null;
    }

    public int dailyBonusCount;

    /**
     * Shared with AlertRunnable, which dismisses and replaces it for each alert, and with
     * DialogDismissListener, which dismisses it from the OK button.
     */
    Dialog dialog;
    public int currentDay;
    public int level;
    public int pixelX;
    public int pixelY;
    public static long startTime;

    public static long chipsBeforePlay;
    public String keyString;
    private String encodedImage;
    public Activity activity;
    public String dateSuffix;
    public String monthSuffix;
    public String yearSuffix;
    public String daySuffix;
    public Context context;
    private String lastMessage;
    public static int screenWidth;
    public static int screenHeight;
    public static int scaledWidth;
    public static int scaledHeight;
    public static String versionName;
    private static DisplayUtils instance;
    private String[] shareTargets;
    /**
     * DecimalFormat uses only the last grouping interval of a pattern, so this groups by three:
     * 987654 formats as 987,654 where the default locale uses commas.
     */
    private static NumberFormat numberFormat = new DecimalFormat(
            "##,##,##,##,##,##,##,##,##,##,##,##,###");

    /**
     * Multiplies before dividing, then truncates: with screenWidth 1920, scaleWidth(15) is
     * 28800/1280 = 22.
     */
    public static int scaleWidth(int originalWidth) {
        return screenWidth * originalWidth / 1280;
    }

    /**
     * Uses the forced 16:9 screenHeight, not the real height: with screenHeight 1080,
     * scaleHeight(35) is 37800/720 = 52.
     */
    public static int scaleHeight(int originalHeight) {
        return screenHeight * originalHeight / 720;
    }

    /**
     * Values under one million, negatives included, get grouped digits; larger ones get a short
     * suffix form, so 1500000 gives 1.5M.
     */
    public static String formatCount(long value) {

        String formatted = "";
        if (value < 1000000) {

            return numberFormat.format(value);

        } else {

            formatted = formatLargeNumber(value);

        }


        return formatted;
    }

    // Downscales a Base64 encoded image to at most 100x100 pixels.
    private static String shrinkImage(String encoded) {
        // decodeByteArray returns null for bytes it cannot decode, and getHeight below then throws
        // NullPointerException.
        byte[] bytes = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPurgeable = true;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);

        // A side over 100 gives an exact 100x100 bitmap, so the aspect ratio is not kept: 400x200
        // also becomes 100x100.
        if ((bitmap.getHeight() > 100) || (bitmap.getWidth() > 100)) {

            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 50 has no effect.
            scaled.compress(Bitmap.CompressFormat.PNG, 50, out);
            byte[] png = out.toByteArray();

            System.gc();

            return Base64.encodeToString(png, Base64.NO_WRAP);


        } else {
            // The input is returned as given, keeping its own line wrapping, while the scaled
            // branch returns NO_WRAP text.
            return encoded;
        }

    }

    /**
     * Creates the single instance on the first call only; getInstance calls it too.
     */
    public static void init() {
        if (instance == null)
            instance = new DisplayUtils();

    }

    /**
     * The requested aspect ratio is kept. With screenWidth 1920 and (200, 100), the results are
     * 300 and 150. width must be nonzero or the division throws.
     */
    public static void computeScale(int width, int height) {
        scaledWidth = screenWidth * width / 1280;
        scaledHeight = scaledWidth * height / width;
    }

    /**
     * Dismisses only a showing dialog, and not at all while its activity is finishing or, from API
     * 17, destroyed.
     */
    public static final void dismissDialogSafely(Dialog dialog) {
        try {
            // Only one wrapper layer is removed; a context that is not a ContextWrapper throws
            // ClassCastException, which the outer catch handles.
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if ((baseContext instanceof Activity)) {
                // Activity.isDestroyed exists only from API 17, so older versions check finishing
                // alone.
                if (Build.VERSION.SDK_INT < 17) {
                    if (((Activity) baseContext).isFinishing() ||
                            (!dialog.isShowing())) {
                        return;
                    }
                    try {

                        dialog.dismiss();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }


                } else {

                    if (((Activity) baseContext).isFinishing() ||
                            ((Activity) baseContext).isDestroyed() ||
                            (!dialog.isShowing())) {
                        return;
                    }
                    try {

                        dialog.dismiss();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                }
            }
            // A base context that is not an Activity has no lifecycle to check, so only isShowing
            // guards the dismiss.
            try {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            } catch (Exception e) {

                e.printStackTrace();
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // Normalizes the screen size to landscape and forces a 16:9 height.
    public final void initDisplay(Context context) {

        // A portrait reading is swapped, so 1080x2340 becomes width 2340 and height 1080 before
        // the height is forced.
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        if (screenHeight > screenWidth) {

            screenWidth = context.getResources().getDisplayMetrics().heightPixels;
            screenHeight = context.getResources().getDisplayMetrics().widthPixels;


        }
        int ratio = gcd(screenWidth, screenHeight);
        this.ratioWidth = (screenWidth / ratio);
        this.ratioHeight = (screenHeight / ratio);

        // The height becomes 9/16 of the width, truncated: 2340 wide gives 1316, taller than the
        // real 1080, while 1920 gives 1080.
        screenHeight = ((int) (0.5625D * screenWidth));

        int scale = gcd(screenWidth, screenHeight);
        this.ratioWidth = (screenWidth / scale);
        this.ratioHeight = (screenHeight / scale);


    }

    /**
     * Euclid's algorithm: gcd(1920, 1080) steps through remainders 840, 240, 120, 0 and returns
     * 120. If both sizes are 0 it returns 0, and the division in initDisplay throws
     * ArithmeticException.
     */
    private int gcd(int a, int b) {
        while (true) {
            int i = a;
            int j = b;
            if (j == 0)
                return i;
            a = j;
            b = i % j;
        }
    }

    public static DisplayUtils getInstance() {
        if (instance == null)
            init();

        return instance;

    }

    /**
     * Compresses to PNG and Base64-encodes with line wrapping, then passes the text through
     * shrinkImage, so encodedImage holds either that text or a NO_WRAP encoding of a 100x100 copy.
     */
    public final void cacheBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();

        this.encodedImage = shrinkImage(Base64.encodeToString(bytes, Base64.DEFAULT));
    }


    /**
     * Uses the public context field, which must already hold an Activity; the message comes before
     * the heading here.
     */
    public final void showAlert(String msg, String heading) {

        showDialog(this.context, msg, heading);
    }

    /**
     * Picks the largest unit the value reaches (1e12 T, 1e9 B, 1e6 M, 1e3 K); smaller values come
     * back as plain digits.
     */
    private static String formatLargeNumber(long largeNum) {

        try {

            double value = 0;
            String suffix = "";
            if (largeNum >= 1000000000000L) {
                value = largeNum / 1000000000000D;
                suffix = "T";
            } else if (largeNum >= 1000000000) {
                value = largeNum / 1000000000D;
                suffix = "B";
            } else if (largeNum >= 1000000) {
                value = largeNum / 1000000D;
                suffix = "M";
            } else if (largeNum >= 1000) {
                value = largeNum / 1000D;
                suffix = "K";
            } else {
                return String.valueOf(largeNum);

            }

            double scaled = value * 10;

            // A whole unit count keeps one trailing zero: 2000000 gives value 2.0, scaled 20.0,
            // and returns 2.0M.
            if (scaled % 10 == 0) {
                return scaled / 10 + suffix;
            }
            // Rounds to two decimals, so 1234567 gives "1.23M". The format always writes a decimal
            // point, which the parse below needs in every locale.
            DecimalFormat df = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
            value = Double.valueOf(df.format(value));

            return (value) + suffix;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception, and returns the plain digits.
        return String.valueOf(largeNum);

    }

    /**
     * Shows the dialog only if it is not showing yet and its activity is neither finishing nor,
     * from API 17, destroyed.
     */
    public static final void showDialogSafely(Dialog dialog) {
        try {
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if ((baseContext instanceof Activity)) {
                if (Build.VERSION.SDK_INT < 17) {
                    if (((Activity) baseContext).isFinishing() ||
                            (dialog.isShowing())) {
                        return;
                    }
                    try {

                        dialog.show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }

                // Reached only on API 17 and later, since every path in the older-version branch
                // returns.
                if (((Activity) baseContext).isFinishing() ||
                        ((Activity) baseContext).isDestroyed() ||
                        (dialog.isShowing())) {
                    return;
                }
                try {


                    dialog.show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }


            try {

                if (!dialog.isShowing()) {
                    dialog.show();
                }
                return;
            } catch (Exception e) {

                e.printStackTrace();
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
