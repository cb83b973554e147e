/*
 * Launch screen that prepares shared values for later screens. DisplayUtils receives this
 * activity, its display setup and the app version name; then the logo is sized and the delayed
 * hand-off is scheduled.
 */
package com.cytavan.skipbo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.widget.FrameLayout;

import mimelin.DisplayUtils;
import mimelin.OnClearFromRecentService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Launch screen. It sets up the shared display state, stores ANDROID_ID in utils.keyString, starts
 * OnClearFromRecentService and, after 2.2 seconds, runs SplashLaunchRunnable unless the screen is
 * destroyed first.
 */
public class Splash extends Activity {

    private DisplayUtils utils = DisplayUtils.getInstance();
    private int screenHeight;
    private Handler handler = new Handler();


    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        utils.context = this;
        utils.activity = this;
        // Display setup runs first, before the logo below is sized through
        // DisplayUtils.scaleHeight and scaleWidth.
        utils.initDisplay(this);

        screenHeight = getResources().getDisplayMetrics().heightPixels;

        utils.keyString = Settings.Secure.
                getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);

        startService(new Intent(getBaseContext(), OnClearFromRecentService.class));


        // When the activity is not the root of its task, it closes here and schedules nothing. The
        // ANDROID_ID and service steps above have already run by then.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        handler.postDelayed(new SplashLaunchRunnable(this), 2200L);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                findViewById(R.id.iv_logo).getLayoutParams();
        params.height = DisplayUtils.scaleHeight(400);
        params.width = DisplayUtils.scaleWidth(544);


        // Failures while reading package info or hashing signatures are only printed. If the first
        // lookup throws, versionName keeps its previous value.
        try {
            // The version name goes into the subject of Setting's feedback mail.
            DisplayUtils.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            for (Signature signature : getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                // Signing key hash is built but not output
                new StringBuilder("KEYYYYYYYYYY>>>>>>>> ")
                        .append(Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }


        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) clears every pending post on this handler, including
        // the scheduled SplashLaunchRunnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
