package unnamed;

import com.briveren.engine.GameActivity;

/**
 * Runnable that calls onDestroyResources on the given activity when run.
 */
public final class ActivityLauncher implements Runnable {
    private GameActivity activity;

    public ActivityLauncher(GameActivity activity) {
        this.activity = activity;
    }
    
    public final void run() {
        activity.onDestroyResources();
    }

}
