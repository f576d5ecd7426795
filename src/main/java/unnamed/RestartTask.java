package unnamed;

import com.briveren.fireworks.Game;

public final class RestartTask extends Task {
	
	private Game game;
	
	public RestartTask(Game game) {
		this.game = game;
	}
	
	/**
	 * Running this task always sets the game's state to 7, which starts a new game.
	 */
	public final void execute() {
        Game.setState(game, 7);
    }
}
