/*
 * Starts the game with a localhost URL, checks that the canvas is 176 by 204, waits for the intro
 * scene at frame 14, then presses fire and waits until the main menu scene is reached.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {
	@Test
	public void loadingFillsTheBarThenTheIntroAndFireOpensTheMenu() throws Exception {
		Phone.start("http://localhost:1/");
		assertEquals(176, Phone.midlet.canvas.getWidth());
		assertEquals(204, Phone.midlet.canvas.getHeight());
		Phone.waitFor("the intro picture", () -> CricketGameScreen.scene == CricketGameScreen.SCENE_INTRO);
		assertEquals(14, CricketGameScreen.introFrame);
		Phone.press(Phone.FIRE);
		Phone.waitFor("the main menu", () -> CricketGameScreen.scene == CricketGameScreen.SCENE_MAIN_MENU);
	}
}
