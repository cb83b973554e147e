package eu.janmuller.android.simplecropimage;

/**
 * Stand-in for the crop library's lifecycle listener, which no registry serves: the calls that
 * MonitoredActivity, its monitored Activity, makes on destroy, start and stop.
 */
public interface LifeCycleListener {

    void onActivityDestroyed();

    void onActivityStarted();

    void onActivityStopped();
}
