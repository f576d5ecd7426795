/*
 * Holds a scene's GameActivity, engine and pool of actors, and links scenes as parent and child.
 * attachChild sets both links and hasChild, while activateParent flags parentActive only when a
 * parent exists. pause sets a flag, and quit defers to GameActivity.onExit.
 */
package unnamed;

import com.briveren.engine.GameActivity;

public class Scene {

  public GameActivity activity;
  public GameEngine engine;
  public ObjectPool actors = new ObjectPool();
  public Task exitTask;
  public Scene parent;
  public Scene child;
  public boolean paused;
  public boolean parentActive;
  public boolean hasChild;
  public Transition exitTransition;
  public Transition enterTransition;

  public Scene(GameActivity instance) {
    engine = GameEngine.getInstance();
    activity = instance;
  }

  public void onEnter() {
  }

  public void pause() {
    paused = true;
  }

  public final void quit() {
    GameActivity.onExit();
  }

  public final void addActor(Actor actor) {
    actors.push(actor);
  }

  public boolean activateParent() {
    if (parent != null) {
      parentActive = true;
      return true;
    }
    return false;
  }

  public final void attachChild(Scene scene) {
    hasChild = true;
    child = scene;
    child.parent = this;
  }
}
