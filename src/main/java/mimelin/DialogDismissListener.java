/*
 * Plays the click sound, then dismisses whatever dialog the alert's owner holds in its shared
 * dialog field.
 */
package mimelin;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener
{
    private AlertRunnable alert;

    DialogDismissListener(AlertRunnable alert)
    {
        this.alert = alert;
    }

    @Override
    public final void onClick(View view)
    {
        SoundManager.playClick();
        alert.owner.dialog.dismiss();



    }
}
