/*
 * Crops with no user input: the frame is always the largest centred aspectX:aspectY one. The
 * library's crop screen instead shows a box that the user can move and resize before saving.
 */
package eu.janmuller.android.simplecropimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the crop screen of the simplecropimage library, which no registry serves. It shows
 * the picture from "image-path1" cut to the largest aspectX:aspectY frame around its centre. Save
 * writes that cut, scaled to 256 px wide (the size Profile shows) when "scale" is set, as a JPEG to
 * "image-path" and returns RESULT_OK with that path under "image-path"; Discard and Back return
 * RESULT_CANCELED.
 */
public class CropImage extends MonitoredActivity implements View.OnClickListener {

    private Bitmap cropped;
    private Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bitmap source = BitmapFactory.decodeFile(intent.getStringExtra("image-path1"));
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int aspectX = intent.getIntExtra("aspectX", 1);
        int aspectY = intent.getIntExtra("aspectY", 1);
        int width = source.getWidth();
        int height = source.getHeight();
        if (width * aspectY > height * aspectX) {
            width = height * aspectX / aspectY;
        } else {
            height = width * aspectY / aspectX;
        }
        cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        if (intent.getBooleanExtra("scale", false)) {
            cropped = Bitmap.createScaledBitmap(cropped, 256, 256 * aspectY / aspectX, true);
        }

        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(cropped);
        screen.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        saveButton = new Button(this);
        saveButton.setText("Save");
        Button discardButton = new Button(this);
        discardButton.setText("Discard");
        for (Button button : new Button[]{saveButton, discardButton}) {
            button.setOnClickListener(this);
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        screen.addView(buttons);
        setContentView(screen);
    }

    @Override
    public void onClick(View view) {
        setResult(RESULT_CANCELED);
        if (view == saveButton) {
            String path = getIntent().getStringExtra("image-path");
            try (FileOutputStream out = new FileOutputStream(path)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("image-path", path));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
