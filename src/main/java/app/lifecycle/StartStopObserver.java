/*
 * Copies lifecycle events into the host's shared started flag, so any code holding the host can
 * read it without observing the lifecycle itself.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

// Tracks whether the host is between ON_START and ON_STOP.
public final class StartStopObserver implements LifecycleEventObserver {
    public final LifecycleHost host;

    public StartStopObserver(LifecycleHost host) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Other events, ON_PAUSE and ON_DESTROY included, leave the last value unchanged.
        if (event == Lifecycle.Event.ON_START) {
            host.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            host.started = false;
        }
    }
}
