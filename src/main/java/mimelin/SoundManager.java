/*
 * Plays the game's sound effects from one static SoundPool and keeps a static mute flag. The
 * constructor must run first: it decides the mute state and loads the sounds. Until then soundPool
 * is null, so each play method throws NullPointerException when not muted, except playClick, which
 * catches it. Every play method checks muted before playing.
 */
package mimelin;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.cytavan.skipbo.R;

public final class SoundManager
{
    private static int chaalSound;
    private static int clickSound;
    private static int dealSound;
    /**
     * Boxed flag unboxed by each !muted test, so it must never be null; the static block starts it
     * at FALSE.
     */
    public static Boolean muted;
    private static int turnSound;
    private static SoundPool soundPool;
    private static int winnerSound;
    private static int hitSound;
    private static int magicSound;
    private AudioManager audioManager;

    static
    {
        muted = Boolean.FALSE;
    }

    public SoundManager(Context context)
    {
        // Any exception is swallowed, so a failure partway leaves soundPool as it was or with only
        // some sounds loaded.
        try
        {


            this.audioManager = ((AudioManager)context.getSystemService("audio"));
            // A silent or vibrate ringer stores mute as true, and a stored true keeps sound off
            // even with a normal ringer; only a stored false with a normal ringer turns sound on.
            if ((this.audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) || (this.audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) || (PreferenceManager.isMute()))
            {

                PreferenceManager.setMute(true);
                muted = Boolean.TRUE;

            } else {

                muted = Boolean.FALSE;
                PreferenceManager.setMute(false);
             }


            // Up to 10 sounds can play at once. load returns an id at once and decodes in the
            // background, so a play just after construction may be silent.
            soundPool = new SoundPool(10,AudioManager.STREAM_MUSIC, 0);
            chaalSound = soundPool.load(context, R.raw.chaal, 1);
            clickSound = soundPool.load(context, R.raw.button_click, 1);
            soundPool.load(context, R.raw.winpoints, 1);
            dealSound = soundPool.load(context, R.raw.carddealing, 1);
            turnSound = soundPool.load(context, R.raw.userturn, 1);
            winnerSound = soundPool.load(context, R.raw.winner, 1);
            soundPool.load(context, R.raw.draw, 1);
            hitSound = soundPool.load(context, R.raw.hit, 1);
            soundPool.load(context, R.raw.gin, 1);
            soundPool.load(context, R.raw.timeout, 1);
            soundPool.load(context, R.raw.skip, 1);
            soundPool.load(context, R.raw.knock, 1);
            magicSound = soundPool.load(context, R.raw.magic_collect, 1);
            soundPool.load(context, R.raw.magic_full, 1);
            soundPool.load(context, R.raw.spread, 1);



        }
        catch (Exception e)
        {

        }

    }

    public static void playChaal()
    {
        if (!muted)
        {


            // Near-full left and right volume, priority 1, no loop, normal rate.
            soundPool.play(chaalSound, 0.99F, 0.99F, 1, 0, 1.0F);

        }
    }

    public static void playHit()
    {
        if (!muted)
        {

            soundPool.play(hitSound, 0.99F, 0.99F, 1, 0, 1.0F);
        }
    }

    public static void playClick()
    {
        if (!muted)
        {
            try {
                soundPool.play(clickSound, 0.99F, 0.99F, 1, 0, 1.0F);
            } catch (Exception e)
            {
                e.printStackTrace();

            }

        }
    }

    public static void playMagic()
    {
        if (!muted) {
            soundPool.play(magicSound, 0.99F, 0.99F, 1, 0, 1.0F);
        }
    }

    public static void playDeal()
    {
        if (!muted)
        {


            soundPool.play(dealSound, 0.99F, 0.99F, 1, 0, 1.0F);

        }
    }

    public static void playUserTurn()
    {
        if (!muted)
        {


            soundPool.play(turnSound, 0.99F, 0.99F, 1, 0, 1.0F);
        }
    }

    /**
     * Plays the same turnSound as playUserTurn.
     */
    public static void playUserTurnAlt()
    {
        if (!muted)
        {


            soundPool.play(turnSound, 0.99F, 0.99F, 1, 0, 1.0F);
        }
    }

    public static void playWinner()
    {
        if (!muted)
        {


            soundPool.play(winnerSound, 0.99F, 0.99F, 1, 0, 1.0F);
        }
    }
}
