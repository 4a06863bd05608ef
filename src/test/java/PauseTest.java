/*
 * Checks pause and the continue menu in one game. HASH toggles the pause, and FIRE does nothing
 * while paused. STAR switches to the menus (nextScreen 0), whose items 0 to 2 are Continue 2 Play,
 * New Game and Main Menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PauseTest {
	@Test
	public void hashPausesAndStarOpensTheContinueMenuWhoseItemsDoWhatTheySay() throws Exception {
		Phone.toMainMenu();
		Phone.startGame();
		Phone.press(Phone.HASH);
		assertTrue(GameCanvas.menuActive);
		Phone.press(Phone.FIRE);
		assertEquals("FIRE does nothing while paused", 2, BettingCanvas.stage);
		Phone.press(Phone.HASH);
		assertFalse(GameCanvas.menuActive);

		// Continue 2 Play
		Phone.press(Phone.STAR);
		assertEquals(CricketGameScreen.SCENE_CONTINUE_MENU, CricketGameScreen.scene);
		assertEquals(0, GameCanvas.nextScreen);
		Phone.press(Phone.FIRE);
		assertEquals(1, GameCanvas.nextScreen);
		assertFalse(GameCanvas.menuActive);
		Phone.press(Phone.FIRE);
		Phone.waitFor("bet entry", () -> BettingCanvas.stage == 4);

		// New Game
		Phone.type("7");
		// The digit typed before New Game checks that the restart clears the entered digits and
		// resets the bank to 7000.
		Phone.press(Phone.STAR, Phone.DOWN, Phone.FIRE);
		assertTrue(BettingCanvas.introScreen);
		assertEquals(7000, BettingCanvas.money);
		assertEquals(0, BettingCanvas.enteredDigits);
		Phone.press(Phone.FIRE);
		Phone.waitFor("the level briefing", () -> BettingCanvas.playing && BettingCanvas.stage == 1);

		// Main Menu
		Phone.press(Phone.STAR, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertEquals(CricketGameScreen.SCENE_MAIN_MENU, CricketGameScreen.scene);
		Phone.frames(2);
		assertEquals("Continue 2 Play", Phone.midlet.canvas.menus.mainMenuItems[0]);
		// From the main menu, FIRE on Continue 2 Play returns to the running game at stage 1
		// instead of starting a new one.
		Phone.press(Phone.FIRE);
		assertEquals(1, GameCanvas.nextScreen);
		assertFalse(GameCanvas.menuActive);
		assertEquals("the game goes on where it was", 1, BettingCanvas.stage);
	}
}
