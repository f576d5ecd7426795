package unnamed;

import com.briveren.fireworks.Game;

public final class MenuSevenAltAction extends Task {
	
	private Game game;
	
	public MenuSevenAltAction(Game game) {
		this.game = game;
	}
	
	/**
	 * Identical to MenuSevenAction: running this task sets state 7.
	 */
	public final void execute() {
        Game.setState(game, 7);
    }
}
