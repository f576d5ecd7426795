package unnamed;

import com.briveren.fireworks.Game;

/**
 * Command that switches the game to state 8, which shows READY? and starts play.
 *
 * @see Game
 * @see Task
 */
public final class PlayTask extends Task {
    private Game game;

    public PlayTask(Game game) {
        this.game = game;
    }

    /**
     * Passes the held game to the static Game.setState with state 8.
     */
    public final void execute() {
        Game.setState(game, 8);
    }
}
