package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Forwards its start, stop and destroy callbacks to every registered listener, in registration
 * order.
 */
public class s extends Activity {

    private final ArrayList a_3 = new ArrayList();

    public s() {
    }

    /**
     * A listener already registered is ignored, so each one is called once per lifecycle event.
     */
    public final void a(u lifecyclelistener) {
        if(a_3.contains(lifecyclelistener)) {
            return;
        } else {
            a_3.add(lifecyclelistener);
            return;
        }
    }

    public final void b(u lifecyclelistener) {
        a_3.remove(lifecyclelistener);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // listeners get no create callback
        for (Object listener : a_3) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass. A listener must not call a or b from inside its callback, or
        // the iterator throws ConcurrentModificationException.
        for(Iterator iterator = a_3.iterator(); iterator.hasNext(); ((u)iterator.next()).a());
    }

    @Override
    protected void onStart() {
        super.onStart();
        for(Iterator iterator = a_3.iterator(); iterator.hasNext(); ((u)iterator.next()).b());
    }

    @Override
    protected void onStop() {
        super.onStop();
        for(Iterator iterator = a_3.iterator(); iterator.hasNext(); ((u)iterator.next()).c());
    }
}
