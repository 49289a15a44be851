package unnamed;

/**
 * Type of GameScene.playfield, which nothing sets or reads.
 */
class Playfield {
}
