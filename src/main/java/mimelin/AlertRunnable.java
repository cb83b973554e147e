/*
 * Builds and shows a one-button alert dialog, and is meant to run on the UI thread, where
 * DisplayUtils.showDialog posts it. run replaces the owner's shared dialog field, dismissing any
 * dialog still showing there. It then fills the alert1 layout with the title and message and sizes
 * its views with DisplayUtils.scaleWidth and scaleHeight, which map a 1280x720 design onto the
 * screen. The OK button gets a DialogDismissListener, which later dismisses owner.dialog through
 * the owner field. The context must be an Activity, since run casts it before showing.
 */
package mimelin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavan.skipbo.R;

final class AlertRunnable implements Runnable {


    private String message;
    private String title;
    private Context context;
    /**
     * Package-visible so DialogDismissListener can reach owner.dialog when OK is clicked.
     */
    final DisplayUtils owner;

    AlertRunnable(DisplayUtils owner,Context context, String title, String message) {
        this.owner=owner;
        this.context = context;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        // Only one alert is kept: a dialog left from an earlier run is dismissed if still showing,
        // then dropped before the new one is built.
        if ((this.owner.dialog != null) || ((this.owner.dialog != null) && (this.owner.dialog.isShowing()))) {
            if (this.owner.dialog.isShowing()) {
                this.owner.dialog.dismiss();
            }
            this.owner.dialog = null;
        }
        this.owner.dialog = new Dialog(this.context, R.style.Theme_Transparent);
        this.owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.owner.dialog.setContentView(R.layout.alert1);
        TextView tvtitle = (TextView) this.owner.dialog.findViewById(R.id.tvTitle);
        // With screenWidth 1920 and screenHeight 1080, each padding is 20*1920/1280 = 30 and
        // 20*1080/720 = 30 pixels.
        tvtitle.setPadding(DisplayUtils.scaleWidth(20), DisplayUtils.scaleHeight(20), DisplayUtils.scaleWidth(20), DisplayUtils.scaleHeight(20));
        tvtitle.setTypeface(FontHelper.typeface);
        FontHelper.setSize(tvtitle, 14);
        tvtitle.setText(this.title);
        // The layout params are changed in place before show, so the first layout pass uses these
        // sizes.
        LinearLayout.LayoutParams lineparams = (LinearLayout.LayoutParams) this.owner.dialog.findViewById(R.id.line).getLayoutParams();
        lineparams.height = DisplayUtils.scaleHeight(4);
        lineparams.width = DisplayUtils.scaleWidth(600);
        TextView tvMessage = (TextView) this.owner.dialog.findViewById(R.id.tvMessage);
        tvMessage.setTypeface(FontHelper.typeface);
        FontHelper.setSize(tvMessage, 14);
        Button ok = (Button) this.owner.dialog.findViewById(R.id.button1);
        ok.setTypeface(FontHelper.typeface);
        FontHelper.setSize(ok, 15);
        ok.setText("OK");
        Button cancel = (Button) this.owner.dialog.findViewById(R.id.button2);
        // The cancel button is hidden and takes no space.
        cancel.setVisibility(View.GONE);
        LinearLayout.LayoutParams okparams = (LinearLayout.LayoutParams) this.owner.dialog.findViewById(R.id.button1).getLayoutParams();
        okparams.height = DisplayUtils.scaleHeight(60);
        okparams.width = DisplayUtils.scaleWidth(120);
        LinearLayout.LayoutParams msgparams = (LinearLayout.LayoutParams) this.owner.dialog.findViewById(R.id.tvMessage).getLayoutParams();
        msgparams.topMargin = DisplayUtils.scaleHeight(30);
        LinearLayout.LayoutParams buttonsParams = (LinearLayout.LayoutParams) this.owner.dialog.findViewById(R.id.llButtons).getLayoutParams();
        buttonsParams.topMargin = DisplayUtils.scaleHeight(30);

        LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) this.owner.dialog.findViewById(R.id.button2).getLayoutParams();
        cancelParams.height = DisplayUtils.scaleHeight(60);
        cancelParams.width = DisplayUtils.scaleWidth(120);
        tvMessage.setText(this.message);
        ok.setOnClickListener(new DialogDismissListener(this));
        // The cast throws ClassCastException for a non-Activity context; a finishing activity gets
        // no dialog shown, though owner.dialog still holds the one just built.
        if (!((Activity) this.context).isFinishing()) {
            this.owner.dialog.show();
        }
    }
}
