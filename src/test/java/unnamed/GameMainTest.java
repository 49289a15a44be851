/*
 * Starts the game, runs one second, and checks the activity instance, the view's focus and the
 * title layer. It then samples every eighth pixel in both directions for one whose RGB is not
 * black, saves the frame as a PNG and stops the game.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import hll.kxyfyh.act.GameMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: GameMain shows the title screen, drawn, and writes it to target/screens/title.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameMainTest {
	@Test
	public void startShowsAndDrawsTheTitleScreen() throws Exception {
		GameHarness game = GameHarness.start();
		game.run(1);

		assertSame(game.activity, GameMain.instance);
		assertTrue(game.view.hasFocus());
		assertNotNull(game.find(LevelSelectLayer.class));
		int lit = 0;
		for (int x = 0; x < game.frame.getWidth(); x += 8) {
			for (int y = 0; y < game.frame.getHeight(); y += 8) {
				// The mask drops alpha, so only colour counts as lit.
				if ((game.frame.getPixel(x, y) & 0xffffff) != 0) {
					lit++;
				}
			}
		}
		assertTrue("the title is drawn over the black clear colour", lit > 0);
		assertTrue(game.save("title").length() > 0);
		game.stop();
	}
}
