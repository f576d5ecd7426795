/*
 * Background task started by GameEngine.paint: it loads activity resources, then resets the atlas
 * counter and moves the intro on to atlas loading.
 */
package unnamed;

final class EngineStarter implements Runnable {
    private GameEngine engine;

    EngineStarter(GameEngine engine)
	{
		this.engine = engine;
	}
    public final void run() {

        GameEngine.getInstance().getActivity().loadResources();

		GameEngine.resetIntro(engine);
		GameEngine.setIntroReady(engine);
    }

}
