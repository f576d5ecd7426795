package unnamed;

import com.briveren.fireworks.Game;

public final class ShowMainMenuTask extends Task {
	
	private Game game;
	
	public ShowMainMenuTask(Game game) {
		this.game = game;
	}
	
	/**
	 * Running this task always sets the game's state to 1, the main menu.
	 */
	public final void execute() {
    	Game.setState(game, 1);
    }
}
