import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * The game's music (sound 0): one looping player. Where the phone can't make or start a player,
 * the game goes on silent.
 */
public final class SoundManager {
	static Player player;

	static void load() {
		try {
			player = Manager.createPlayer(SoundManager.class.getResourceAsStream("/sound/music.mid"),
					"audio/midi");
			// A loop count of -1 repeats the music until stopped.
			player.setLoopCount(-1);
			player.prefetch();
		} catch (Exception e) {
			// Without a player every call here does nothing, and the game stays silent.
			player = null;
			System.out.println("sound load error " + e);
		}
	}

	/** Starts the music when sound is on and it is not already playing. */
	static void play(int sound) {
		// Calling this every frame is harmless: a player already started is left alone.
		if (player == null || !GameCanvas.soundOn || player.getState() == Player.STARTED)
			return;
		try {
			player.start();
		} catch (Exception e) {
			// A failed start drops the player, so the music stays off from then on.
			player = null;
			System.out.println("sound start error " + e);
		}
	}

	static void mute() {
		try {
			if (player != null)
				player.stop();
		} catch (Exception e) {
		}
	}

	static void setVolume(int volume) {
		if (player != null) {
			// Volume is ignored on a player without a VolumeControl.
			VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
			if (control != null)
				control.setLevel(volume);
		}
	}
}
