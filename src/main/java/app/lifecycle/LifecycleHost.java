package app.lifecycle;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * The app's Application. started is true while a screen of the app is in the foreground.
 */
public class LifecycleHost extends Application {
    public boolean started;

    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new StartStopObserver(this));
    }
}
