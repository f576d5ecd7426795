package unnamed;

import com.briveren.fireworks.Game;

/**
 * Command that switches the game to state 3, which resumes play.
 *
 * @see Game
 * @see Task
 */
public final class ResumeTask extends Task {
    private Game game;

    public ResumeTask(Game game) {
        this.game = game;
    }

    /**
     * Passes the held game to the static Game.setState with state 3.
     */
    public final void execute() {
        Game.setState(game, 3);
    }
}
