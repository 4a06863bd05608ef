/*
 * Checks menu navigation on the main menu and its info pages in one emulator run. Each test leaves
 * the cursor back on item 0, which the next test's key presses count from.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenusTest {
	static CricketGameScreen menus;

	@BeforeClass
	public static void openMainMenu() throws Exception {
		Phone.toMainMenu();
		menus = Phone.midlet.canvas.menus;
	}

	@Test
	public void mainMenuScrollsItsSixRowWindowAndWraps() {
		assertEquals("Start 2 Play", menus.mainMenuItems[0]);
		for (int i = 1; i < 8; i++) {
			Phone.press(Phone.DOWN);
			assertEquals(i, CricketGameScreen.menuIndex);
		}
		// At index 7 with a six-row window, the first visible row is 7 - 6 + 1 = 2.
		assertEquals(2, CricketGameScreen.scrollOffset);
		Phone.frames(5);
		assertTrue("the highlight bar has slid in", CricketGameScreen.slideX <= 40);
		Phone.press(Phone.DOWN);
		// DOWN from the last item wraps to 0 and scrolls the window back to the top, and UP from 0
		// wraps to 7 with the window at 2 again.
		assertEquals(0, CricketGameScreen.menuIndex);
		assertEquals(0, CricketGameScreen.scrollOffset);
		Phone.press(Phone.UP);
		assertEquals(7, CricketGameScreen.menuIndex);
		assertEquals(2, CricketGameScreen.scrollOffset);
		Phone.press(Phone.DOWN);
	}

	@Test
	public void infoPagesPageWithDownAndUpAndHashGoesBack() {
		Phone.press(Phone.DOWN, Phone.FIRE);
		assertEquals(CricketGameScreen.STATE_GAME_MENU, CricketGameScreen.menuState);
		Phone.press(Phone.HASH, Phone.DOWN, Phone.FIRE);
		assertEquals(CricketGameScreen.STATE_HOW_MENU, CricketGameScreen.menuState);
		// Each page holds six rows, so the last page index is (size - 1) / 6. Pressing DOWN one
		// more time than that checks that paging stops at the last page.
		int lastPage = (menus.howItems.size() - 1) / 6;
		assertTrue("How 2 Play has more than one page", lastPage > 0);
		for (int i = 0; i <= lastPage; i++)
			Phone.press(Phone.DOWN);
		assertEquals(lastPage, menus.pageIndex);
		Phone.press(Phone.UP);
		assertEquals(lastPage - 1, menus.pageIndex);
		Phone.press(Phone.HASH);
		assertEquals(CricketGameScreen.STATE_MAIN_MENU, CricketGameScreen.menuState);
		assertEquals(0, menus.pageIndex);
		// Four DOWNs move from How 2 Play (item 2) to About (item 6), and the DOWN after FIRE
		// turns About to its second page.
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.DOWN);
		assertEquals(CricketGameScreen.STATE_ABOUT, CricketGameScreen.menuState);
		assertEquals(1, menus.pageIndex);
		Phone.press(Phone.HASH);
		assertEquals(CricketGameScreen.STATE_MAIN_MENU, CricketGameScreen.menuState);
		assertEquals(6, CricketGameScreen.menuIndex);
		// Puts the cursor back on item 0 for the next test.
		for (int i = 6; i > 0; i--)
			Phone.press(Phone.UP);
	}
}
