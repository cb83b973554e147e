/*
 * Unbound background service whose only work is to end itself when the user swipes the app's task
 * away.
 */
package mimelin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by Splash. It offers no binding and stops itself when the app's task is removed from
 * the recent apps.
 */
public class OnClearFromRecentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the system kills the process, the service is not recreated until it
        // is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopSelf();
    }
}
