/*
 * Launches Splash and advances the main looper past its 2200 ms timer. It then builds the
 * Dashboard from the Intent Splash started, so the Dashboard gets the same extras as in a real
 * start. Finally it prints the text of the Dashboard's clickable text views, lays the root out at
 * 1280 by 720 pixels and renders it with native graphics into a PNG.
 */
package com.cytavan.skipbo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would: Splash, its 2.2-second timer, then the Dashboard it opens.
 * Prints the words on the Dashboard's controls and writes target/dashboard.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        View root = dashboard.getWindow().getDecorView();
        printTexts(root);
        // 640 by 360 dp at xhdpi's factor of 2 gives 1280 by 720 pixels. EXACTLY fixes the root to
        // the bitmap's size before draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target/
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/dashboard.png");
    }

    private static void printTexts(View view) {
        // A text view is printed if it or its direct parent is clickable, which catches labels
        // inside clickable frames.
        if (view instanceof TextView && view.isClickable() || view.getParent() instanceof View && ((View) view.getParent()).isClickable() && view instanceof TextView)
            System.out.println("Control: " + ((TextView) view).getText());
        // Children are visited depth first in order, so controls print in layout order.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
