package unnamed;

import com.briveren.fireworks.Game;

public final class MenuOneAction extends Task {
	
	private Game game;
	
	public MenuOneAction(Game game) {
		this.game = game;
	}
	
	/**
	 * Running this task always sets the game's state to 1.
	 */
	public final void execute() {
    	Game.setState(game, 1);
    }
}
