/*
 * Checks the exit question. UP from the first main menu item wraps round to Exit, and HASH answers
 * no while the MIDlet stays current. FIRE then STAR answers yes, after which the emulator's
 * current MIDlet changes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitAsksFirstThenYesEndsTheMidletAndNoGoesBack() throws Exception {
		Phone.toMainMenu();
		Phone.press(Phone.UP, Phone.FIRE);
		assertEquals(CricketGameScreen.STATE_CONFIRM_EXIT, CricketGameScreen.menuState);
		Phone.press(Phone.HASH);
		assertEquals(CricketGameScreen.STATE_MAIN_MENU, CricketGameScreen.menuState);
		assertSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
		Phone.press(Phone.FIRE, Phone.STAR);
		Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
	}
}
