package unnamed;

import com.briveren.fireworks.Game;

/**
 * Command that switches the game to state 3.
 *
 * @see Game
 * @see Task
 */
public final class SetMode3Command extends Task {
    private Game game;

    public SetMode3Command(Game game) {
        this.game = game;
    }

    /**
     * Passes the held game to the static Game.setState with state 3.
     */
    public final void execute() {
        Game.setState(game, 3);
    }
}
