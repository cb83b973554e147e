/*
 * Robolectric tests for the Profile screen opened from the Dashboard. Stored name, chips and game
 * counts are written through PreferenceManager before it opens, renaming goes through the edit
 * dialog, and a picked gallery image runs through the CropImage activity with native graphics so
 * real pixels can be checked. Helpers read text views by id and drive the rename dialog.
 */
package com.cytavan.skipbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import mimelin.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static Profile openProfile(Dashboard dashboard) {
        dashboard.findViewById(R.id.frm_profile).performClick();
        // The intent the Dashboard started is used to build Profile, so any extras it sets are
        // kept.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Profile.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Profile.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Dialog rename(Profile profile, String name) {
        profile.findViewById(R.id.btn_edit_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText(name);
        // Clicks button1 and requires that the dialog closed, whether the name was accepted or
        // not.
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void showsNameChipsStatsAndDefaultAvatar() {
        Dashboard dashboard = DashboardTest.startDashboard();
        // Values are stored after the Dashboard started but before Profile is built, so Profile
        // reads them on opening.
        PreferenceManager.setChips(1234567);
        PreferenceManager.setGamewon(3);
        PreferenceManager.setGamePlayed(7);
        PreferenceManager.setGamelose(4);
        Profile profile = openProfile(dashboard);
        assertEquals("User", text(profile, R.id.user_name));
        // Chips show with grouping separators: 1234567 becomes 1,234,567.
        assertEquals("1,234,567", text(profile, R.id.txt_profile_coin));
        assertEquals("3", text(profile, R.id.txtGamewon_count));
        assertEquals("7", text(profile, R.id.txtGameplayed_count));
        assertEquals("4", text(profile, R.id.txtGamelost_count));
        View avatar = profile.findViewById(R.id.profile_image);
        // With no stored picture the avatar is the avatar10 drawable.
        assertEquals(R.drawable.avatar10,
                shadowOf(((android.widget.ImageView) avatar).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_image_edit).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_edit_name).getVisibility());
    }

    @Test
    public void renameIsShownAndKeptAfterReopening() {
        Dashboard dashboard = DashboardTest.startDashboard();
        Profile profile = openProfile(dashboard);
        // Spaces around the name are trimmed before it is shown and stored: "  Mia " becomes
        // "Mia".
        rename(profile, "  Mia ");
        assertEquals("Mia", text(profile, R.id.user_name));
        // A new Profile instance reads the saved name, so the rename was persisted.
        assertEquals("Mia", text(openProfile(dashboard), R.id.user_name));
    }

    @Test
    public void emptyNameIsRefusedWithItsMessage() {
        Profile profile = openProfile(DashboardTest.startDashboard());
        // A name of only spaces trims to empty and is refused.
        Dialog nameDialog = rename(profile, "   ");
        Dialog error = ShadowDialog.getLatestDialog();
        // The error is a separate dialog from the rename one.
        assertTrue(error != nameDialog && error.isShowing());
        assertEquals("Error!", ((TextView) error.findViewById(R.id.title)).getText().toString());
        assertEquals("You Can't leave Empty Name", ((TextView) error.findViewById(R.id.message)).getText().toString());
        error.findViewById(R.id.button1).performClick();
        assertFalse(error.isShowing());
        // The name keeps its default both on screen and in preferences.
        assertEquals("User", text(profile, R.id.user_name));
        assertEquals("User", PreferenceManager.getUsername());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPictureIsCroppedSquareStoredAndShown() throws Exception {
        // The manifest permissions are granted up front so the picture flow is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.VIBRATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Profile profile = openProfile(DashboardTest.startDashboard());
        profile.findViewById(R.id.btn_image_edit).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("Profile Pic!", ((TextView) picker.findViewById(R.id.title)).getText().toString());
        // In the picker dialog button1 chooses the gallery, which starts ACTION_PICK for a result.
        picker.findViewById(R.id.button1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A 300x200 photo: a blue 200x200 middle between two red bands.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Red bands 50 px wide at each side; blue from x 50 to 250.
        new Canvas(photo).drawRect(50, 0, 250, 200, blue);
        File file = new File(profile.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content URI serves the PNG file through the shadow content resolver.
        shadowOf(profile.getContentResolver()).registerInputStream(picked, new FileInputStream(file));
        // Delivering the pick result makes Profile start the crop activity for a result.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        Intent cropIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
        ArrayList<View> save = new ArrayList<>();
        // The Save control is found by its text, since no id is used here.
        crop.getWindow().getDecorView().findViewsWithText(save, "Save", View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        // The crop result goes back to Profile, which stores and shows the image.
        shadowOf(profile).receiveResult(cropIntent, Activity.RESULT_OK, result);

        String stored = PreferenceManager.getUserPicture();
        // The stored picture is the path CropImage returned under image-path.
        assertEquals(result.getStringExtra("image-path"), stored);
        Bitmap shown = ((BitmapDrawable) ((android.widget.ImageView) profile.findViewById(R.id.profile_image))
                .getDrawable()).getBitmap();
        // The shown bitmap is 256 wide and its corner pixel is blue, so the crop kept the blue
        // middle and dropped the red bands.
        assertEquals(256, shown.getWidth());
        assertBlue(shown.getPixel(0, 0));
    }

    private static void assertBlue(int pixel) {
        // Loose thresholds accept scaling and compression noise.
        assertTrue(Integer.toHexString(pixel), Color.blue(pixel) > 200 && Color.red(pixel) < 60);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarDrawsAPlainColour() {
        android.widget.ImageView avatar = openProfile(DashboardTest.startDashboard()).findViewById(R.id.profile_image);
        // A plain ColorDrawable must draw as solid blue at the view's centre.
        avatar.setImageDrawable(new ColorDrawable(Color.BLUE));
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(drawn));
        assertBlue(drawn.getPixel(50, 50));
    }

    @Test
    public void viewOnlyProfileHidesTheEditControls() {
        DashboardTest.startDashboard();
        // Fromwhere set to true opens a view-only profile.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Profile.class).putExtra("Fromwhere", true);
        Profile profile = Robolectric.buildActivity(Profile.class, intent).setup().get();
        assertEquals(View.GONE, profile.findViewById(R.id.btn_image_edit).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.btn_edit_name).getVisibility());
    }
}
