/*
 * Checks the Sound menu against a Player built as a dynamic proxy that also serves as its own
 * VolumeControl. The fields level and state record the last volume and play state that reached it.
 * Volume moves in steps of 10 with LEFT and RIGHT, and 0 turns sound off. The mute item toggles
 * sound with FIRE, and the exit question stops the music.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.Test;

public class SoundSettingsTest {
	static int level = -1;
	static int state = Player.PREFETCHED;

	@Test
	public void volumeStepsByTenMutesAtZeroAndDownThenFireTogglesMute() throws Exception {
		Phone.toMainMenu();
		// the emulator's own players ignore the volume, so this one records what reaches it
		SoundManager.player = (Player) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { Player.class, VolumeControl.class }, (player, method, args) -> {
					switch (method.getName()) {
						case "setLevel":
							return level = (Integer) args[0];
						case "start":
							state = Player.STARTED;
							return null;
						case "stop":
							state = Player.PREFETCHED;
							return null;
						case "getState":
							return state;
						default:
							// Every other call, getControl included, returns the proxy itself, so
							// SoundManager.setVolume finds it as the VolumeControl.
							return player;
					}
				});
		Phone.frames(2);
		assertEquals("the menus play the music", Player.STARTED, state);

		Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertEquals(CricketGameScreen.STATE_SOUND_MENU, CricketGameScreen.menuState);
		assertEquals(100, CricketGameScreen.volume);
		Phone.press(Phone.LEFT);
		assertEquals(90, CricketGameScreen.volume);
		assertEquals(90, level);
		for (int i = 0; i < 9; i++)
			Phone.press(Phone.LEFT);
		assertEquals(0, CricketGameScreen.volume);
		assertFalse("0 mutes", GameCanvas.soundOn);
		assertEquals(Player.PREFETCHED, state);
		Phone.press(Phone.RIGHT);
		assertEquals(10, level);
		assertTrue(GameCanvas.soundOn);
		assertEquals(Player.STARTED, state);

		// DOWN then FIRE works the mute item: muting sends level 0 and stops the player. FIRE
		// again restores the earlier level of 10 and starts it.
		Phone.press(Phone.DOWN, Phone.FIRE);
		assertFalse(GameCanvas.soundOn);
		assertEquals(0, level);
		assertEquals(Player.PREFETCHED, state);
		Phone.press(Phone.FIRE);
		assertTrue(GameCanvas.soundOn);
		assertEquals(10, level);
		assertEquals(Player.STARTED, state);

		// HASH leaves the Sound menu, and four DOWNs move from Sound (item 3) to Exit (item 7).
		Phone.press(Phone.HASH, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertEquals(CricketGameScreen.STATE_CONFIRM_EXIT, CricketGameScreen.menuState);
		assertEquals("the exit question silences the music", Player.PREFETCHED, state);
		Phone.press(Phone.HASH);
		assertEquals(Player.STARTED, state);
	}
}
