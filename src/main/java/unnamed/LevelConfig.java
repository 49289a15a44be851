/*
 * Data holder for the achievement popup: the image ids and the achievements to show.
 */
package unnamed;

public class LevelConfig {

	public short titleImageId;
	public short backImageId;
	public short highlightImageId;
	public short lockedImageId;
	public short unlockedImageId;

	public Achievement[] achievements;
}
