/*
 * Feeds three finished games into saveGame by writing the shared score record first. It then
 * checks the stored best and totals, and that onStart reads them back after they are zeroed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.briveren.fireworks.Game;

/**
 * Saving a game: the best result and the totals, what record 2 reads back at the next start, and
 * the game-over screen's time.
 */
public class StoreRulesTest {
    private static void finish(Game game, int score, int level, long time, int blocks) {
        ScoreRecord result = BloxBoard.getScoreData();
        result.score = score;
        result.level = level;
        result.time = time;
        result.blocks = blocks;
        game.saveGame();
    }

    private static String stored() {
        return Game.bestScore + " " + Game.bestLevel + " " + Game.bestTime + " " + Game.bestBlocks + " / "
                + Game.totalScore + " " + Game.totalTime + " " + Game.totalBlocks;
    }

    @Test
    public void onlyAHigherScoreReplacesTheBestWhileTotalsAlwaysGrowAndBothReadBack() {
        Game game = Host.start();
        finish(game, 300, 4, 65000L, 30);
        // 200 is lower, so the best stays; the game-over screen shows this game's 70000 ms as
        // 0:1:10.
        finish(game, 200, 5, 70000L, 20);
        TextSprite[] shown = (TextSprite[]) Host.get(((GameOverMenu) Host.scene()).gameOverPanel, "values");
        assertEquals("0:1:10", Host.text(shown[2]));
        finish(game, 300, 6, 10000L, 10);
        // An equal 300 does not replace the best either, since level 4 stays. The totals add up to
        // 300 + 200 + 300 = 800 points, 145000 ms and 60 blocks.
        assertEquals("300 4 65000 30 / 800 145000 60", stored());
        Game.bestScore = Game.bestLevel = Game.bestBlocks = Game.totalScore = Game.totalBlocks = 0;
        Game.bestTime = Game.totalTime = 0;
        game.onStart();
        assertEquals("300 4 65000 30 / 800 145000 60", stored());
    }
}
