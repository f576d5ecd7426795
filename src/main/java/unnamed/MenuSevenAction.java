package unnamed;

import com.briveren.fireworks.Game;

public final class MenuSevenAction extends Task {
	
	private Game game;
	
	public MenuSevenAction(Game game) {
		this.game = game;
	}
	
	/**
	 * Running this task always sets the game's state to 7.
	 */
	public final void execute() {
        Game.setState(game, 7);
    }
}
