/*
 * Lets helper objects follow this activity's lifecycle without subclassing it. They register a
 * LifeCycleListener, and each forwarded callback runs after the superclass call, so the activity
 * has already reached its new state when a listener is told.
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Forwards its start, stop and destroy callbacks to every registered listener, in registration
 * order.
 */
public class MonitoredActivity extends Activity {

    /**
     * Holds only LifeCycleListener objects, since addLifeCycleListener is the only way in; the
     * loops cast each entry back.
     */
    private final ArrayList listeners = new ArrayList();

    public MonitoredActivity() {
    }

    /**
     * A listener already registered is ignored, so each one is called once per lifecycle event.
     */
    public final void addLifeCycleListener(LifeCycleListener listener) {
        // contains compares with equals, so a listener equal to one already in the list also
        // counts as registered.
        if(listeners.contains(listener)) {
            return;
        } else {
            listeners.add(listener);
            return;
        }
    }

    public final void removeLifeCycleListener(LifeCycleListener listener) {
        // Removing a listener that was never added leaves the list unchanged; remove drops the
        // first equal entry.
        listeners.remove(listener);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // listeners get no create callback
        for (Object listener : listeners) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass. A listener must not call addLifeCycleListener or
        // removeLifeCycleListener from inside its callback, or the iterator throws
        // ConcurrentModificationException.
        for(Iterator iterator = listeners.iterator(); iterator.hasNext(); ((LifeCycleListener)iterator.next()).onActivityDestroyed());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The for header does all the work: its update clause calls onActivityStarted on each next
        // entry, and the loop body is empty.
        for(Iterator iterator = listeners.iterator(); iterator.hasNext(); ((LifeCycleListener)iterator.next()).onActivityStarted());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Same pattern for stop; the rule against changing the list during a callback holds here
        // too.
        for(Iterator iterator = listeners.iterator(); iterator.hasNext(); ((LifeCycleListener)iterator.next()).onActivityStopped());
    }
}
