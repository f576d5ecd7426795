/*
 * Final BaseScene subtype that adds no members of its own.
 */
package unnamed;

public final class SceneTypeB extends BaseScene {
}
