package unnamed;

/**
 * Plain record of one game's score, level, exploded blocks and playing time; it has no behaviour.
 */
public final class ScoreRecord
{
    public int score;
    public int level;
    public int blocks;
    public long time;
}
