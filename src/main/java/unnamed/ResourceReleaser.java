/*
 * A Runnable that calls the activity's onDestroyResources on whichever thread runs it.
 */
package unnamed;

import com.briveren.engine.GameActivity;

public final class ResourceReleaser implements Runnable {
    private GameActivity activity;

    public ResourceReleaser(GameActivity activity) {
        this.activity = activity;
    }
    
    public final void run() {
        activity.onDestroyResources();
    }

}
