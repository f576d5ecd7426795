/*
 * Forwards engine touch callbacks to the activity, and both callbacks set key state 0. A hotspot
 * hit is stored on the activity and quits the current scene when one of its actors follows that
 * hotspot; onEnter then runs.
 */
package unnamed;

import com.briveren.engine.GameActivity;

public final class GameEventHandler extends Callback{

    private GameActivity activity;

    public GameEventHandler(GameActivity activity) {
        this.activity = activity;
    }

    public final void onPointer(int x, int y, int button) {
        activity.onPointerPressed(x, y);
        GameActivity.getKeyStates(activity)[0] = true;

    }

    public final void onHit(Hotspot hotspot, int button) {

        activity.touchedHotspot = hotspot;


        if (activity.engine.getScene() != null)
        {

            ObjectPool list = activity.engine.getScene().actors;
            for (int i = 0 ; i < list.size(); i++)
            {
                Actor actor = (Actor) list.get(i);
                // Every actor in the scene needs a follower here, since equals is called on it.
                if (actor.follower.equals(hotspot))
                {
                    activity.engine.getScene().quit();
                    break;
                }
            }
        }

        activity.onEnter();

        GameActivity.getKeyStates(activity)[0] = true;
    }



}
