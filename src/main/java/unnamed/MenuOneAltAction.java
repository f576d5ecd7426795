package unnamed;

import com.briveren.fireworks.Game;

public final class MenuOneAltAction extends Task {
	
	private Game game;
	
	public MenuOneAltAction(Game game) {
		this.game = game;
	}
	
	/**
	 * Identical to MenuOneAction: running this task sets state 1.
	 */
	public final void execute() {
    	Game.setState(game, 1);
    }
}
