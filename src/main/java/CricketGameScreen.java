/*
 * Runs the front-end screens of a cricket betting game on a 176x204 canvas: a staged loading bar,
 * the intro, the main and continue menus, paged help and about pages, sound settings, top and
 * online scores, and high-score name entry. paintScene draws whatever the static scene and
 * menuState select. It also advances the per-frame counters (introFrame, animFrame, blinkFrame,
 * slideX, cursorTimer, waitTimer), so each paint is also a clock tick. handleKey changes the same
 * statics and hands control out through GameCanvas.nextScreen, startMode and menuActive. wrapText
 * splits the info texts into line Vectors once during loading, and drawList pages through them
 * using pageIndex and the pageSize it records. Score fetch and submit are started as ScoreTask
 * objects, and the paint code picks its view from the scoreLoading, scoreLoaded, submitting and
 * submitted flags.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CricketGameScreen implements InputHandler {
	/**
	 * Images are shared across instances and created on demand behind null checks, so an image
	 * already present is not reloaded; loadingImage is dropped again when loading finishes.
	 */
	static Image loadingImage;
	static Image batImage1;
	static Image batImage2;
	static Image panelImage;
	static Image panelImage180;
	static Image blueImage;
	static Image bgImage;
	static Image comp1Image;
	static Image comp2Image;
	static Image joystickImage;
	static Image menuBarImage;

	/**
	 * Set to 20 by every name-entry key and counted down once per name-entry paint, but only while
	 * the name is shorter than 8 characters; while it is above 0, a repeat press of the same key
	 * cycles the last character instead of appending.
	 */
	static int cursorTimer;
	/**
	 * 0 while the name is typed, 1 on the submit-confirmation page; any other value shows the
	 * submit result once submitting and submitted are both true.
	 */
	static int nameState;
	/**
	 * Digit of the last name-entry key pressed; charIndex is the position within that key's
	 * character array of the last character typed.
	 */
	static int lastKey;
	static int charIndex;

	/**
	 * Percentage in steps of 10 between 0 and 100; the sound screen fills volume / 10 bars.
	 */
	static int volume = 100;
	/**
	 * Selects the top-level case in both paintScene and handleKey; holds one of the SCENE_
	 * constants.
	 */
	static int scene = 0;

	/**
	 * Sub-screen inside the main or continue scene. On selection it is copied straight from
	 * menuIndex, so STATE_ values must stay in the same order as mainMenuItems.
	 */
	static int menuState;
	/**
	 * Highlighted menu entry, an index into mainMenuItems or continueMenuItems depending on the
	 * scene.
	 */
	static int menuIndex;
	
	/**
	 * Loading step from 0 to 14; each paint of the loading scene does one step and then moves it
	 * on.
	 */
	static int introFrame = 0;
	/**
	 * Focus on the sound screen: 0 is the volume bars, 1 is the mute toggle.
	 */
	static int subMenuIndex = 0;
	/**
	 * Paint counter for the menu header animation; it runs one full cycle every 26 paints.
	 */
	static int animFrame = 0;
	/**
	 * Counts 0 to 8 so the scroll arrows sit 2 px apart for five paints and then four, which makes
	 * them bob.
	 */
	static int blinkFrame = 0;
	/**
	 * Index of the first main-menu entry shown; with 8 entries and 6 rows it stays between 0 and
	 * 2.
	 */
	static int scrollOffset = 0;
	static int batFrame = 0;
	static int ballFrame = 0;
	/**
	 * Current x of the sliding highlight bar; every cursor move sets it back to 180 so the bar
	 * slides in again.
	 */
	static int slideX = 180;

	static final int SCENE_LOADING = 0;
	static final int SCENE_INTRO = 1;
	static final int SCENE_MAIN_MENU = 2;
	static final int SCENE_CONTINUE_MENU = 3;
	static final int SCENE_GAME_OVER = 4;
	static final int SCENE_CONFIRM_SCORE = 5;
	static final int SCENE_SCORE_NAME = 6;

	/**
	 * Numbered to match the positions in mainMenuItems, because selecting an entry copies
	 * menuIndex into menuState.
	 */
	static final int STATE_MAIN_MENU = 0;
	static final int STATE_GAME_MENU = 1;
	static final int STATE_HOW_MENU = 2;
	static final int STATE_SOUND_MENU = 3;

	static final int STATE_TOP_SCORE = 4;
	static final int STATE_SCORE_MENU = 5;

	static final int STATE_ABOUT = 6;
	static final int STATE_CONFIRM_EXIT = 7;

	static final int FRAME_WIDTH = 176;
	static final int FRAME_HEIGHT = 204;

	/**
	 * Name being typed, capped at 8 characters by the key handler.
	 */
	StringBuffer nameBuffer;
	/**
	 * The typed name, kept from the moment it is confirmed until it is saved to ScoreBoard.
	 */
	static String pendingName = "";

	/**
	 * drawMenu overwrites entry 0 on every call according to GameCanvas.startMode.
	 */
	final String[] mainMenuItems = { "Start 2 Play", "Game 2 Play", "How 2 Play", "Sound Settings",
			"Top Score", "Hall Of Fame", "About", "Exit" };

	final String[] continueMenuItems = { "Continue 2 Play", "New Game", "Main Menu" };

	/**
	 * Lines per page, written by drawList and read by the down-key paging checks; pageIndex is the
	 * current page and drawY the y of the next line drawn.
	 */
	int pageSize;
	int pageIndex;
	int drawY;

	/**
	 * A '^' forces a line break in wrapText, and a run of them leaves blank lines. Entries 0 to 4
	 * are wrapped in loading step 3 into gameItems, howItems, scoreItems, aboutItems and
	 * confirmItems, in that order.
	 */
	public final String[] infoTexts = {
			"The cricket championship has begun ! There's lots of action on the field, and even more off it ! Cash in on the cricketing action and rake in those millions !",
			"Predict whether the third umpire will declare the batsman out or not out to earn big bucks!Use keys 1-9 to enter betting amount. Press C or clear key to erase betting amount. Press * to enter game menu. Press # to pause game. Press Joystick to select an option or submit betting amount.",
			"List of top 10 players and their score. Downloading data may ^take some time. This functionality is available only with compatible handsets and operator networks.",
			"Bookie Cricket ^Support & Information: ^games@studio.example ^www.studio.example ^© Studio Ltd. ^^CREDITS ^^Creative Director : ^Alex Morgan ^^^Concept : ^Sam Taylor ^^Art Director : ^Jamie Lee ^^Game Producer : ^Chris Jordan ^^Graphics : ^Pat Rivera ^^Team Leader : ^Robin Casey ^^Programming : ^Drew Parker ^^Quality Assurance : ^Kim Ellis",
			"Wanna compete with other gamers? ^Submit your score now..^(Note: This function is available  only with compatible handsets & operator networks.)" };

	/**
	 * Replaced with the wrapText results in loading step 3; until then they are empty.
	 */
	public Vector gameItems = new Vector();
	public Vector howItems = new Vector();
	public Vector scoreItems = new Vector();
	public Vector aboutItems = new Vector();
	public Vector confirmItems = new Vector();

	/**
	 * scoreLoading is set by the select key on the Hall Of Fame page, and scoreStarted keeps a
	 * second fetch task from starting. The paint code switches to the board once scoreLoaded is
	 * true, and submitting, submitted and submitOk choose the submit-result view.
	 */
	static boolean scoreLoading;
	static boolean scoreStarted;
	static boolean scoreLoaded;
	static boolean submitting;
	static boolean submitted;
	static boolean submitOk;
	static boolean resumed;

	// the characters each key cycles through in name entry: the keypad's letters, then the digit
	static final char[] keyChars0 = { '0' };
	static final char[] keyChars1 = { '1' };
	static final char[] keyChars2 = { 'A', 'B', 'C', '2' };
	static final char[] keyChars3 = { 'D', 'E', 'F', '3' };
	static final char[] keyChars4 = { 'G', 'H', 'I', '4' };
	static final char[] keyChars5 = { 'J', 'K', 'L', '5' };
	static final char[] keyChars6 = { 'M', 'N', 'O', '6' };
	static final char[] keyChars7 = { 'P', 'Q', 'R', 'S', '7' };
	static final char[] keyChars8 = { 'T', 'U', 'V', '8' };
	static final char[] keyChars9 = { 'W', 'X', 'Y', 'Z', '9' };

	/**
	 * Background task for the current fetch or submit; it is set back to null on each paint that
	 * shows the fetched board.
	 */
	ScoreTask scoreTask;
	/**
	 * Paints spent showing the fetch message; the fetch task starts on the sixth paint, after this
	 * reaches 5.
	 */
	int waitTimer = 0;

	/**
	 * Creates batImage2 up front because the loading scene draws it as the progress bar from the
	 * very first frame; if creation fails, the exception is swallowed and the image stays null.
	 */
	public CricketGameScreen() {
		nameBuffer = new StringBuffer();
		waitTimer = 0;

		try {
			if (batImage2 == null)
				batImage2 = Image.createImage("/intro/bat2.png");
		} catch (Exception e) {
		}
	}

	/**
	 * All the loads share one try block, so the first one that throws skips every image after it;
	 * a later call retries only those still null.
	 */
	public final void loadImages() {
		try {
			if (blueImage == null)
				blueImage = Image.createImage("/intro/blue.png");
			if (bgImage == null)
				bgImage = Image.createImage("/intro/bg.png");
			if (comp1Image == null)
				comp1Image = Image.createImage("/intro/comp1.png");
			if (comp2Image == null)
				comp2Image = Image.createImage("/intro/comp2.png");
			if (GameCanvas.arrowImage == null)
				GameCanvas.arrowImage = Image.createImage("/intro/arrow.png");
			if (GameCanvas.arrowDownImage == null)
				GameCanvas.arrowDownImage = Image.createImage("/intro/arrow_4f.png");
			if (batImage1 == null)
				batImage1 = Image.createImage("/intro/bat1.png");
			if (menuBarImage == null)
				menuBarImage = Image.createImage("/intro/menubar.png");
		} catch (Exception e) {
		}
	}

	/**
	 * Calls SoundManager.play(0) on every paint once the loading scene is over. Draws one frame of
	 * the current scene and updates that scene's counters as it goes.
	 */
	public final void paintScene(Graphics g) {
		if (scene > 0)
			SoundManager.play(0);
		switch (scene) {
			case SCENE_LOADING:
				try {
					if (loadingImage == null)
						loadingImage = Image.createImage("/intro/loading.png");
					g.drawImage(loadingImage, 0, 0, Graphics.TOP | Graphics.LEFT);
					g.drawImage(batImage1, 10, 180, Graphics.TOP | Graphics.LEFT);

					// Resource work is spread over the first five paints, one step per frame, so
					// the bar keeps moving while loading; frames 5 to 13 only lengthen the bar.
					if (introFrame == 0) {
						ScoreBoard.load();
						TextRenderer.init();
					} else if (introFrame == 1) {
						if (GameCanvas.menuBgImage == null)
							GameCanvas.menuBgImage = Image.createImage("/intro/menubg.png");
					} else if (introFrame == 2) {
						if (panelImage == null)
							panelImage = Image.createImage("/intro/panal.png");
						if (panelImage180 == null)
							panelImage180 = Image.createImage("/intro/panal_180.png");
					} else if (introFrame == 3) {
						if (joystickImage == null)
							joystickImage = Image.createImage("/intro/joystick.png");
						// Each list wraps to its own width; wrapText keeps every line narrower
						// than the given width minus 10.
						gameItems = wrapText(infoTexts[0], 160);
						howItems = wrapText(infoTexts[1], 130);
						scoreItems = wrapText(infoTexts[2], 130);
						aboutItems = wrapText(infoTexts[3], 150);
						confirmItems = wrapText(infoTexts[4], 150);
					} else if (introFrame == 4)
						SoundManager.load();

					// The clip reveals batImage2 over batImage1 in 13 px steps, for example 91 px
					// wide at introFrame 7 and 182 px at frame 14.
					g.setClip(10, 180, 13 * introFrame, 18);
					g.drawImage(batImage2, 10, 180, Graphics.TOP | Graphics.LEFT);

					// An exception above skips this increment, so a failing step is tried again on
					// the next paint.
					if (introFrame < 14)
						introFrame++;
					else {
						// The loading image is released when the intro starts; the clip set above
						// is not reset here.
						loadingImage = null;
						scene = SCENE_INTRO;
					}
				} catch (Exception e) {
					System.out.println("intro scene = " + scene + " Error = " + e);
				}
				break;

			case SCENE_INTRO:
				try {
					if (GameCanvas.introImage == null)
						GameCanvas.introImage = Image.createImage("/intro/intro.png");
				} catch (Exception e) {
				}
				// Stays until key 20 or KEY_NUM5 moves the game to the main menu.
				g.drawImage(GameCanvas.introImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(joystickImage, 88, 199, Graphics.HCENTER | Graphics.BOTTOM);
				break;

			case SCENE_MAIN_MENU:
				// The intro image is released on every main-menu paint, since it is no longer
				// shown.
				GameCanvas.introImage = null;
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, FRAME_WIDTH, FRAME_HEIGHT);

				switch (menuState) {
					case STATE_MAIN_MENU:
						// Tiles the 16x17 menu background in an 11 by 6 grid starting at y 76.
						for (int i = 0; i < 11; i++)
							for (int j = 0; j < 6; j++)
								g.drawImage(GameCanvas.menuBgImage, i * 16, (j * 17) + 80 - 4,
										Graphics.TOP | Graphics.LEFT);

						g.drawImage(bgImage, 6, 10, Graphics.TOP | Graphics.LEFT);
						// Timeline: paints 1 to 12 step batFrame through 1 to 4 in groups of
						// three, paints 13 to 24 set ballFrame to 1, 2, 3 and then -1, and all
						// other values leave both at 0.
						if (animFrame < 13) {
							batFrame = 0;
							ballFrame = 0;
							if (animFrame >= 1 && animFrame < 4)
								batFrame = 1;
							else if (animFrame >= 4 && animFrame < 7)
								batFrame = 2;
							else if (animFrame >= 7 && animFrame < 10)
								batFrame = 3;
							else if (animFrame >= 10 && animFrame < 13)
								batFrame = 4;
						} else if (animFrame >= 13) {
							batFrame = 0;
							ballFrame = 0;
							if (animFrame >= 13 && animFrame < 16)
								ballFrame = 1;
							if (animFrame >= 16 && animFrame < 19)
								ballFrame = 2;
							if (animFrame >= 19 && animFrame < 22)
								ballFrame = 3;
							if (animFrame >= 22 && animFrame < 25)
								ballFrame = -1;
						}

						if (animFrame > 25)
							animFrame = 0;

						// Each sprite sheet is drawn shifted so only one cell falls inside the
						// clip window. For example, batFrame 2 puts comp1Image at x = 7 - 60 =
						// -53, and ballFrame -1 moves comp2Image right to x 48.
						g.setClip(7, 11, 30, 38);
						g.drawImage(comp1Image, 7 - (30 * batFrame), 14, Graphics.TOP | Graphics.LEFT);

						g.setClip(48, 10, 26, 37);
						g.drawImage(comp2Image, 22 - (ballFrame * 26), 13, Graphics.TOP | Graphics.LEFT);

						g.setClip(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
						animFrame++;

						if (blinkFrame < 5) {
							g.drawImage(GameCanvas.arrowDownImage, 88, 194,
									Graphics.HCENTER | Graphics.TOP);
							g.drawImage(GameCanvas.arrowImage, 88, 48, Graphics.HCENTER | Graphics.TOP);
						} else {
							g.drawImage(GameCanvas.arrowDownImage, 88, 196,
									Graphics.HCENTER | Graphics.TOP);
							g.drawImage(GameCanvas.arrowImage, 88, 46, Graphics.HCENTER | Graphics.TOP);
						}

						blinkFrame++;
						if (blinkFrame > 8)
							blinkFrame = 0;

						// Fills coloured bands behind the top and bottom panel images so the
						// panels sit on a solid strip.
						g.setColor(0, 100, 139);
						g.fillRect(0, 64, FRAME_WIDTH, 12);
						g.drawImage(panelImage, 0, 57, Graphics.TOP | Graphics.LEFT);
						g.fillRect(0, 177, FRAME_WIDTH, 12);
						g.drawImage(panelImage180, 0, 183, Graphics.TOP | Graphics.LEFT);
						drawMenu(g, mainMenuItems, 90, 80, menuIndex);
						break;

					case STATE_GAME_MENU:
						// Game page: 10 lines of 17 px each, text at x 10, first line at y 54.
						drawList(g, gameItems, 10, 17, 10, 54, pageIndex);
						g.setFont(GameCanvas.font);
						g.setColor(0x61cbf8);
						g.drawString("Game 2 Play", 88, 5, Graphics.HCENTER | Graphics.TOP);
						g.drawString("Back(#)", 174, 202, Graphics.RIGHT | Graphics.BOTTOM);
						break;

					case STATE_HOW_MENU:
						drawList(g, howItems, 6, 17, 10, 54, pageIndex);
						g.setFont(GameCanvas.font);
						g.setColor(0x61cbf8);
						g.drawString("How 2 Play", 88, 5, Graphics.HCENTER | Graphics.TOP);
						g.drawString("Back(#)", 174, 202, Graphics.RIGHT | Graphics.BOTTOM);
						break;

					case STATE_SOUND_MENU:
						// Bar i is 10 px wide and 5 * i px tall, rising from y 100, and is filled
						// when i <= volume / 10; at volume 60, bars 1 to 6 are filled and 7 to 10
						// are outlined only.
						for (int i = 1; i <= 10; i++) {
							if (i <= (volume / 10)) {
								g.setColor(0x61cbf8);
								g.fillRect(20 + (i * 12), 100 - (i * 5), 10, (i * 5));
							}
							g.setColor(0xffffff);
							g.drawRect(20 + (i * 12), 100 - (i * 5), 10, (i * 5));
						}
						g.setFont(GameCanvas.font);
						g.setColor(0xffffff);
						g.drawString("Volume (" + volume + "%)", 88, 110,
								Graphics.HCENTER | Graphics.TOP);

						// Frame around the part that has focus: the volume bars for 0, the mute
						// label for 1.
						if (subMenuIndex == 0)
							g.drawRect(10, 40, 156, 90);
						else if (subMenuIndex == 1)
							g.drawRect(10, 140, 156, 30);

						g.setColor(0x61cbf8);
						if (GameCanvas.soundOn)
							g.drawString("Mute OFF", 88, 147, Graphics.HCENTER | Graphics.TOP);
						else
							g.drawString("Mute ON", 88, 147, Graphics.HCENTER | Graphics.TOP);
						g.setFont(GameCanvas.font);
						g.drawString("Sound Settings", 88, 5, Graphics.HCENTER | Graphics.TOP);
						g.drawString("Back(#)", 174, 202, Graphics.RIGHT | Graphics.BOTTOM);
						break;

					// Draws the stored top scores through ScoreBoard.drawTop, then resets the clip
					// before drawing the header.
					case STATE_TOP_SCORE:
						g.setColor(0, 0, 0);
						g.fillRect(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
						for (int i = 0; i < 11; i++)
							for (int j = 0; j < 8; j++)
								g.drawImage(GameCanvas.menuBgImage, i * 16, (j * 17) + 34,
										Graphics.TOP | Graphics.LEFT);
						g.drawImage(panelImage, 0, 27, Graphics.TOP | Graphics.LEFT);
						g.drawImage(panelImage180, 0, 165, Graphics.TOP | Graphics.LEFT);
						ScoreBoard.drawTop(g);
						g.setClip(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
						g.setColor(0x61cbf8);
						g.drawString("Top Score", 88, 5, Graphics.HCENTER | Graphics.TOP);
						g.drawString("Back(#)", 174, 202, Graphics.RIGHT | Graphics.BOTTOM);
						break;

					case STATE_SCORE_MENU:
						// With neither flag set, shows the description and the Continue(*) hint;
						// the select key then sets scoreLoading.
						if (!scoreLoading && !scoreLoaded) {
							drawList(g, scoreItems, 6, 17, 10, 54, pageIndex);
						} else if (scoreLoading && !scoreLoaded) {
							g.setFont(GameCanvas.font);
							g.setColor(0x61cbf8);
							g.drawString("getting score ...", 88, 102,
									Graphics.HCENTER | Graphics.TOP);

							// Waits five paints so the message is on screen before the fetch
							// starts; scoreStarted makes sure only one ScoreTask is created per
							// visit.
							if (waitTimer < 5)
								waitTimer++;
							else if (!scoreStarted) {
								scoreTask = new ScoreTask(0);
								scoreTask.start();
								scoreStarted = true;
							}
						} else if (scoreLoading && scoreLoaded) {
							// Runs on every paint while the board is shown, so the task is reset
							// and dropped as soon as results are in.
							ScoreTask.reset();
							scoreTask = null;
							ScoreBoard.draw(g);
							g.setColor(0x61cbf8);
							g.drawString("Back(#)", 174, 203, Graphics.RIGHT | Graphics.BOTTOM);
						}

						g.setFont(GameCanvas.font);
						g.setColor(0x61cbf8);
						// Title and Continue(*) are hidden once the board is drawn, because
						// ScoreBoard.draw fills the screen itself.
						if (!scoreLoaded) {
							g.drawString("Hall Of Fame", 88, 5, Graphics.HCENTER | Graphics.TOP);
							g.drawString("Continue(*)", 2, 202, Graphics.LEFT | Graphics.BOTTOM);
						}
						g.drawString("Back(#)", 174, 202, Graphics.RIGHT | Graphics.BOTTOM);
						break;

					case STATE_ABOUT:
						drawList(g, aboutItems, 6, 17, 34, 51, pageIndex);
						g.setFont(GameCanvas.font);
						g.setColor(0x61cbf8);
						g.drawString("About", 88, 5, Graphics.HCENTER | Graphics.TOP);
						g.drawString("Back(#)", 174, 202, Graphics.RIGHT | Graphics.BOTTOM);
						break;

					case STATE_CONFIRM_EXIT:
						// Mutes sound on each paint of the exit prompt while sound is still on.
						if (GameCanvas.soundOn)
							SoundManager.mute();
						g.setColor(0, 0, 0);
						g.fillRect(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
						g.setFont(GameCanvas.font);
						g.setColor(0x61cbf8);
						g.drawString("Do you really want", 88, 92, Graphics.HCENTER | Graphics.TOP);
						g.drawString("to exit?", 88, 112, Graphics.HCENTER | Graphics.TOP);
						g.drawString("YES(*)", 2, 202, Graphics.LEFT | Graphics.BOTTOM);
						g.drawString("NO(#)", 174, 202, Graphics.RIGHT | Graphics.BOTTOM);
						break;
				}
				break;

			// Same header animation as the main menu with slightly different y offsets, three
			// entries and no bobbing arrows.
			case SCENE_CONTINUE_MENU:
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, FRAME_WIDTH, FRAME_HEIGHT);

				switch (menuState) {
					case STATE_MAIN_MENU:

						for (int i = 0; i < 11; i++)
							for (int j = 0; j < 6; j++)
								g.drawImage(GameCanvas.menuBgImage, i * 16, (j * 17) + 80,
										Graphics.TOP | Graphics.LEFT);

						g.drawImage(bgImage, 6, 10, Graphics.TOP | Graphics.LEFT);
						if (animFrame < 13) {
							batFrame = 0;
							ballFrame = 0;
							if (animFrame >= 1 && animFrame < 4)
								batFrame = 1;
							else if (animFrame >= 4 && animFrame < 7)
								batFrame = 2;
							else if (animFrame >= 7 && animFrame < 10)
								batFrame = 3;
							else if (animFrame >= 10 && animFrame < 13)
								batFrame = 4;
						} else if (animFrame >= 13) {
							batFrame = 0;
							ballFrame = 0;
							if (animFrame >= 13 && animFrame < 16)
								ballFrame = 1;
							if (animFrame >= 16 && animFrame < 19)
								ballFrame = 2;
							if (animFrame >= 19 && animFrame < 22)
								ballFrame = 3;
							if (animFrame >= 22 && animFrame < 25)
								ballFrame = -1;
						}

						if (animFrame > 25)
							animFrame = 0;

						g.setClip(7, 10, 30, 38);
						g.drawImage(comp1Image, 7 - (30 * batFrame), 10, Graphics.TOP | Graphics.LEFT);

						g.setClip(48, 10, 26, 37);
						g.drawImage(comp2Image, 22 - (ballFrame * 26), 10, Graphics.TOP | Graphics.LEFT);

						g.setClip(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
						animFrame++;
						g.setColor(0, 100, 139);
						g.fillRect(0, 68, FRAME_WIDTH, 12);
						g.drawImage(panelImage, 0, 61, Graphics.TOP | Graphics.LEFT);
						g.fillRect(0, 181, FRAME_WIDTH, 12);
						g.drawImage(panelImage180, 0, 187, Graphics.TOP | Graphics.LEFT);
						drawMenu(g, continueMenuItems, 90, 84, menuIndex);
						break;

					// Exit prompt for the continue scene; unlike the main-menu version, it does
					// not mute sound.
					case STATE_CONFIRM_EXIT:
						g.setColor(0, 0, 0);
						g.fillRect(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
						g.setFont(GameCanvas.font);
						g.setColor(0x61cbf8);
						g.drawString("Do you really want", 88, 92, Graphics.HCENTER | Graphics.TOP);
						g.drawString("to exit?", 88, 112, Graphics.HCENTER | Graphics.TOP);
						g.drawString("YES(*)", 2, 202, Graphics.LEFT | Graphics.BOTTOM);
						g.drawString("NO(#)", 174, 202, Graphics.RIGHT | Graphics.BOTTOM);
						break;
				}
				break;

			case SCENE_GAME_OVER:
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
				g.setColor(0xff0000);
				g.setFont(GameCanvas.font);
				g.drawString("Game Over", 88, 102, Graphics.HCENTER | Graphics.TOP);
				break;

			case SCENE_CONFIRM_SCORE:
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
				// With no submit in progress, shows the submit description with YES/NO hints. Each
				// view returns early, so nothing after it is drawn.
				if (!submitting && !submitted) {
					drawList(g, confirmItems, 10, 17, 88, 40, pageIndex);
					g.setClip(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
					g.setColor(0x61cbf8);
					g.drawString("YES(*)", 2, 202, Graphics.LEFT | Graphics.BOTTOM);
					g.drawString("NO(#)", 174, 202, Graphics.RIGHT | Graphics.BOTTOM);
					return;
				} else if (submitting && !submitted) {
					g.setFont(GameCanvas.font);
					TextRenderer.drawText(g, "Submitting score ...", 88, 102, 100, 2);
					return;
				} else if (submitting && submitted) {
					g.setFont(GameCanvas.font);
					if (submitOk)
						TextRenderer.drawText(g, "Score successfully submitted.", 88, 102, 100, 2);
					else {
						TextRenderer.drawText(g, "Score not submitted", 88, 102, 100, 2);
						g.setFont(GameCanvas.font);
						g.setColor(0x61cbf8);
						g.drawString("Try Again", 2, 202, Graphics.LEFT | Graphics.BOTTOM);
					}
					g.setFont(GameCanvas.font);
					g.setColor(0x61cbf8);
					g.drawString("OK", 174, 200, Graphics.RIGHT | Graphics.BOTTOM);
					return;
				}
				break;

			case SCENE_SCORE_NAME:
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
				g.setClip(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
				// The countdown runs only while the name has room, so on a full name the timer
				// stays above 0 and the last character can still be cycled.
				if (nameState == 0) {
					if (nameBuffer.length() < 8 && cursorTimer > 0)
						cursorTimer--;
					TextRenderer.drawText(g, "You have a new high score ...", 10, 30, 0, 2);
					TextRenderer.drawText(g, "Enter your name", 40, 80, 0, 2);
					TextRenderer.drawText(g, nameBuffer.toString(), 68, 106, 0, 2);

					// The caret sits 2 px after the typed text, using the font's width of the
					// current name.
					g.drawString("|",
							68 + GameCanvas.font.stringWidth(nameBuffer.toString()) + 2, 106,
							Graphics.TOP | Graphics.LEFT);
					g.setClip(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
					g.setColor(0x61cbf8);
					g.drawRect(63, 100, 50, 20);
					TextRenderer.drawText(g, "Press key   to clear", 86, 150, 100, 0);
					g.setColor(255, 255, 255);
					g.setClip(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
					// The '#' is padded with spaces so that, centred at x 86, it falls into the
					// gap left in the text above it.
					g.drawString("         #         ", 86, 145, Graphics.HCENTER | Graphics.TOP);
					g.drawString("Ok", 2, 184, Graphics.TOP | Graphics.LEFT);
					g.drawString("Cancel", 174, 184, Graphics.TOP | Graphics.RIGHT);
					return;

				} else if (nameState == 1) {
					// Second step: the submit description again, with Yes/No softkey labels.
					drawList(g, confirmItems, 10, 17, 88, 40, pageIndex);
					g.setClip(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
					g.setColor(0x61cbf8);
					g.drawString("Yes(*)", 2, 184, Graphics.TOP | Graphics.LEFT);
					g.drawString("No(#)", 174, 184, Graphics.TOP | Graphics.RIGHT);
				} else if (submitting && submitted) {
					if (submitOk)
						TextRenderer.drawText(g, "Score successfully submitted.", 88, 102, 100, 2);
					else {
						TextRenderer.drawText(g, "Score not submitted", 88, 102, 100, 2);
						g.setClip(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
						g.setColor(0x61cbf8);
						g.drawString("Try Again", 2, 202, Graphics.LEFT | Graphics.BOTTOM);
					}
					g.drawString("Ok", 0, 188, Graphics.TOP | Graphics.LEFT);
					return;
				}
				break;
		}
	}

	/**
	 * Most actions accept two codes, a negative and a positive form of the same number; a key that
	 * has no meaning in the current scene and state falls through to break and changes nothing.
	 */
	public final void handleKey(int key) {
		switch (key) {
			case -22:
			case 22:
				// Back from any main-menu page. Leaving Hall Of Fame clears all fetch flags and
				// waitTimer, so the next visit starts over at the description page.
				if (scene == SCENE_MAIN_MENU) {
					if (menuState == STATE_SCORE_MENU) {
						waitTimer = 0;
						scoreLoaded = false;
						scoreStarted = false;
						scoreLoading = false;
					}
					subMenuIndex = 0;
					menuState = STATE_MAIN_MENU;
					pageIndex = 0;
					return;
				} else if (scene == SCENE_SCORE_NAME) {
					// Back from name entry saves the score locally only on the confirmation page,
					// then returns to the main menu with startMode 2.
					if (nameState == 1)
						ScoreBoard.save(pendingName, GameCanvas.score);
					scene = SCENE_MAIN_MENU;
					menuState = STATE_MAIN_MENU;
					GameCanvas.startMode = 2;
					return;
				}
				break;

			case -21:
			case 21:
			case Canvas.KEY_STAR:
				// In Hall Of Fame the first press only sets scoreLoading, and paintScene does the
				// rest; on an exit prompt, nextScreen 2 is set.
				if (scene == SCENE_MAIN_MENU) {
					if (menuState == STATE_SCORE_MENU) {
						if (!scoreLoading)
							scoreLoading = true;
						return;
					} else if (menuState == STATE_CONFIRM_EXIT) {
						GameCanvas.nextScreen = 2;
						return;
					}
					break;
				} else if (scene == SCENE_CONTINUE_MENU) {
					if (menuState == STATE_CONFIRM_EXIT) {
						GameCanvas.nextScreen = 2;
						return;
					}
					break;
				} else if (scene == SCENE_SCORE_NAME) {
					// Confirming the typed name moves to the submit page and clears the buffer; an
					// empty name is ignored.
					if (nameState == 0) {
						if (nameBuffer.length() > 0) {
							pendingName = nameBuffer.toString();
							nameBuffer.setLength(0);
							nameState = 1;
							return;
						}
						break;
					} else if (nameState == 1) {
						// Saves the score locally first, then starts a submit task (ScoreTask(1)).
						// startMode 2 makes drawMenu label the first entry "Play Again"; the scene
						// itself is not changed here.
						try {
							ScoreBoard.save(pendingName, GameCanvas.score);
							scoreTask = new ScoreTask(1);
							scoreTask.start();
							GameCanvas.startMode = 2;
							return;
						} catch (Exception e) {
							System.out.println("Softkey1 error " + e);
						}
						return;
					}
					break;
				}
				break;

			case -20:
			case 20:
				// Select on the intro goes to the main menu.
				if (scene == SCENE_INTRO) {
					scene = SCENE_MAIN_MENU;
					return;
				} else if (scene == SCENE_MAIN_MENU) {
					// On the sound screen with mute focused, toggles sound. Turning it on restores
					// the kept volume; turning it off mutes and sets the device volume to 0 but
					// leaves volume unchanged.
					if (menuState == STATE_SOUND_MENU && subMenuIndex == 1) {
						GameCanvas.soundOn = !GameCanvas.soundOn;
						if (GameCanvas.soundOn) {
							SoundManager.setVolume(volume);
							return;
						}
						SoundManager.mute();
						SoundManager.setVolume(0);
						return;
					}
					// the selected menu entry becomes the new menu state
					menuState = menuIndex;
					GameCanvas.menuActive = false;
					// Index 0 leaves the menu and opens the game. The betting round is reset only
					// when BettingCanvas.stage is 6 or 7.
					if (menuState == STATE_MAIN_MENU) {
						GameCanvas.nextScreen = 1;
						if (BettingCanvas.stage != 6 && BettingCanvas.stage != 7)
							break;
						BettingCanvas.resetGame();
						return;
					}
					break;
				} else if (scene == SCENE_CONTINUE_MENU) {
					// Continue menu: 0 resumes the game, 1 sets newGame and resets the betting
					// round before switching, and 2 returns to the main menu with the first entry
					// highlighted.
					menuState = menuIndex;
					if (menuState == 0) {
						GameCanvas.menuActive = false;
						GameCanvas.nextScreen = 1;
						return;
					} else if (menuState == 1) {
						BettingCanvas.newGame = true;
						GameCanvas.menuActive = false;
						GameCanvas.nextScreen = 1;
						BettingCanvas.resetGame();
						return;
					} else if (menuState == 2) {
						menuIndex = 0;
						menuState = STATE_MAIN_MENU;
						scene = SCENE_MAIN_MENU;
						return;
					}
				}
				break;

			case -8:
				// Clear key removes the last typed character; on an empty name it does nothing.
				if (scene == SCENE_SCORE_NAME) {
					if (nameState == 0 && nameBuffer.length() > 0) {
						nameBuffer.setLength(nameBuffer.length() - 1);
						return;
					}
					break;
				}
				break;

			case -6:
			case 6:
				if (scene == SCENE_MAIN_MENU) {
					if (menuState == STATE_MAIN_MENU) {
						// Down wraps around. Scroll trace: from menuIndex 5 the offset becomes 1
						// and rows 1 to 6 show entry 6; from 6 it becomes 2 and rows 2 to 7 show
						// entry 7; from 7 both go back to 0.
						slideX = 180;
						if (menuIndex >= 5 && menuIndex < mainMenuItems.length - 1)
							scrollOffset++;
						else
							scrollOffset = 0;
						if (menuIndex < mainMenuItems.length - 1) {
							menuIndex++;
							return;
						} else {
							menuIndex = 0;
							return;
						}
					} else if (menuState == STATE_GAME_MENU) {
						// The last page index is (size - 1) / pageSize, for example 2 for 23 lines
						// at 10 per page; pageSize comes from the last drawList call.
						if (pageIndex < (gameItems.size() - 1) / pageSize) {
							pageIndex++;
							return;
						}
						break;
					} else if (menuState == STATE_HOW_MENU) {
						if (pageIndex < (howItems.size() - 1) / pageSize) {
							pageIndex++;
							return;
						}
						break;
					} else if (menuState == STATE_SOUND_MENU) {
						if (subMenuIndex == 0) {
							subMenuIndex = 1;
							return;
						}
						break;
					} else if (menuState == STATE_SCORE_MENU) {
						if (pageIndex < (scoreItems.size() - 1) / pageSize) {
							pageIndex++;
							return;
						}
						break;
					} else if (menuState == STATE_ABOUT) {
						if (pageIndex < (aboutItems.size() - 1) / pageSize) {
							pageIndex++;
							return;
						}
						break;
					}
					break;
				} else if (scene == SCENE_CONTINUE_MENU) {
					if (menuState == STATE_MAIN_MENU) {
						slideX = 180;
						scrollOffset = 0;
						if (menuIndex < continueMenuItems.length - 1) {
							menuIndex++;
							return;
						} else {
							menuIndex = 0;
							return;
						}
					}
					break;
				}
				break;

			case -1:
			case 1:
				if (scene == SCENE_MAIN_MENU) {
					if (menuState == STATE_MAIN_MENU) {
						slideX = 180;
						// Up mirrors down. From 7 at offset 2 you reach 6 at offset 1, indexes 1
						// to 5 keep offset 0, and from 0 you wrap to entry 7 with offset 8 - 6 =
						// 2.
						if (menuIndex > 5)
							scrollOffset--;
						else if (menuIndex > 0)
							scrollOffset = 0;
						else if (menuIndex == 0)
							scrollOffset = mainMenuItems.length - 6;
						if (menuIndex > 0) {
							menuIndex--;
							return;
						} else {
							menuIndex = mainMenuItems.length - 1;
							return;
						}
					} else if (menuState == STATE_GAME_MENU || menuState == STATE_HOW_MENU
							|| menuState == STATE_SCORE_MENU || menuState == STATE_ABOUT) {
						if (pageIndex != 0) {
							pageIndex--;
							return;
						}
						break;
					} else if (menuState == STATE_SOUND_MENU) {
						if (subMenuIndex == 1) {
							subMenuIndex = 0;
							return;
						}
						break;
					}
					break;
				} else if (scene == SCENE_CONTINUE_MENU) {
					if (menuState == STATE_MAIN_MENU) {
						slideX = 180;
						scrollOffset = 0;
						if (menuIndex > 0) {
							menuIndex--;
							return;
						} else {
							menuIndex = continueMenuItems.length - 1;
							return;
						}
					}
					break;
				}
				break;

			case -5:
			case 5:
				// On the volume bars, raises volume by 10 up to 100, switching sound back on first
				// if it was off.
				if (scene == SCENE_MAIN_MENU && menuState == STATE_SOUND_MENU) {
					if (subMenuIndex == 0) {
						if (!GameCanvas.soundOn)
							GameCanvas.soundOn = true;
						if (volume < 100)
							volume += 10;
						SoundManager.setVolume(volume);
						return;
					}
					break;
				}
				break;

			case -2:
			case 2:
				// Lowers volume by 10; reaching 0 mutes and marks sound as off, so the next raise
				// turns it back on.
				if (scene == SCENE_MAIN_MENU && menuState == STATE_SOUND_MENU) {
					if (subMenuIndex == 0) {
						if (!GameCanvas.soundOn)
							GameCanvas.soundOn = true;
						if (volume > 0)
							volume -= 10;
						if (volume <= 0) {
							SoundManager.mute();
							GameCanvas.soundOn = false;
						}
						SoundManager.setVolume(volume);
						return;
					}
					break;
				}
				break;

			case Canvas.KEY_POUND:
				// In name entry, # deletes the last character, matching the "Press key # to clear"
				// hint; nothing below applies to that case.
				if (scene == SCENE_SCORE_NAME && nameState == 0 && nameBuffer.length() > 0)
					nameBuffer.setLength(nameBuffer.length() - 1);

				if (scene == SCENE_MAIN_MENU) {
					if (menuState == STATE_SCORE_MENU) {
						waitTimer = 0;
						scoreLoaded = false;
						scoreStarted = false;
						scoreLoading = false;
					}
					subMenuIndex = 0;
					menuState = STATE_MAIN_MENU;
					pageIndex = 0;
					return;
				} else if (scene == SCENE_SCORE_NAME && nameState == 1) {
					ScoreBoard.save(pendingName, GameCanvas.score);
					scene = SCENE_MAIN_MENU;
					menuState = STATE_MAIN_MENU;
					GameCanvas.startMode = 2;
					return;
				}
				break;

			// multi-tap name entry: pressing the same key again before the timer runs out
			// cycles the last character through that key's letters
			case Canvas.KEY_NUM0:
				// keyChars0 holds one character, so a repeat press replaces '0' with '0' again and
				// only restarts the timer.
				if (scene == SCENE_SCORE_NAME && nameState == 0) {
					// The first press of a key, a press of a different key, or the same key after
					// the timer has expired appends that key's first character. A repeat press
					// within the timer cycles the last character through that key's set instead.
					// The limit is 8 characters, though the last character can still be cycled
					// by its own key while the name is full.
					if (nameBuffer.length() < 8
							&& (lastKey != 0 || (lastKey == 0 && cursorTimer == 0))) {
						lastKey = 0;
						charIndex = 0;
						nameBuffer.append(keyChars0[charIndex]);
					} else if (nameBuffer.length() < 8
							|| (nameBuffer.length() == 8 && lastKey == 0 && cursorTimer > 0)) {
						if (charIndex < keyChars0.length - 1)
							charIndex++;
						else
							charIndex = 0;
						nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars0[charIndex]);
					}
					cursorTimer = 20;
					return;
				}
				break;

			case Canvas.KEY_NUM1:
				if (scene == SCENE_SCORE_NAME && nameState == 0) {
					if (nameBuffer.length() < 8
							&& (lastKey != 1 || (lastKey == 1 && cursorTimer == 0))) {
						lastKey = 1;
						charIndex = 0;
						nameBuffer.append(keyChars1[charIndex]);
					} else if (nameBuffer.length() < 8
							|| (nameBuffer.length() == 8 && lastKey == 1 && cursorTimer > 0)) {
						if (charIndex < keyChars1.length - 1)
							charIndex++;
						else
							charIndex = 0;
						nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars1[charIndex]);
					}
					cursorTimer = 20;
					return;
				}
				break;

			// Trace: pressing 2 appends 'A' and sets the timer to 20. Pressing 2 again before the
			// timer runs out moves charIndex to 1 and replaces 'A' with 'B'. Pressing 2 after the
			// timer has reached 0 appends a new 'A'.
			case Canvas.KEY_NUM2:
				if (scene == SCENE_SCORE_NAME && nameState == 0) {
					if (nameBuffer.length() < 8
							&& (lastKey != 2 || (lastKey == 2 && cursorTimer == 0))) {
						lastKey = 2;
						charIndex = 0;
						nameBuffer.append(keyChars2[charIndex]);
					} else if (nameBuffer.length() < 8
							|| (nameBuffer.length() == 8 && lastKey == 2 && cursorTimer > 0)) {
						if (charIndex < keyChars2.length - 1)
							charIndex++;
						else
							charIndex = 0;
						nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars2[charIndex]);
					}
					cursorTimer = 20;
					return;
				}
				break;

			case Canvas.KEY_NUM3:
				if (scene == SCENE_SCORE_NAME && nameState == 0) {
					if (nameBuffer.length() < 8
							&& (lastKey != 3 || (lastKey == 3 && cursorTimer == 0))) {
						lastKey = 3;
						charIndex = 0;
						nameBuffer.append(keyChars3[charIndex]);
					} else if (nameBuffer.length() < 8
							|| (nameBuffer.length() == 8 && lastKey == 3 && cursorTimer > 0)) {
						if (charIndex < keyChars3.length - 1)
							charIndex++;
						else
							charIndex = 0;
						nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars3[charIndex]);
					}
					cursorTimer = 20;
					return;
				}
				break;

			case Canvas.KEY_NUM4:
				if (scene == SCENE_SCORE_NAME && nameState == 0) {
					if (nameBuffer.length() < 8
							&& (lastKey != 4 || (lastKey == 4 && cursorTimer == 0))) {
						lastKey = 4;
						charIndex = 0;
						nameBuffer.append(keyChars4[charIndex]);
					} else if (nameBuffer.length() < 8
							|| (nameBuffer.length() == 8 && lastKey == 4 && cursorTimer > 0)) {
						if (charIndex < keyChars4.length - 1)
							charIndex++;
						else
							charIndex = 0;
						nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars4[charIndex]);
					}
					cursorTimer = 20;
					return;
				}
				break;

			case Canvas.KEY_NUM5:
				// KEY_NUM5 also leaves the intro, like the select key.
				if (scene == SCENE_INTRO)
					scene = SCENE_MAIN_MENU;
				if (scene == SCENE_SCORE_NAME && nameState == 0) {
					if (nameBuffer.length() < 8
							&& (lastKey != 5 || (lastKey == 5 && cursorTimer == 0))) {
						lastKey = 5;
						charIndex = 0;
						nameBuffer.append(keyChars5[charIndex]);
					} else if (nameBuffer.length() < 8
							|| (nameBuffer.length() == 8 && lastKey == 5 && cursorTimer > 0)) {
						if (charIndex < keyChars5.length - 1)
							charIndex++;
						else
							charIndex = 0;
						nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars5[charIndex]);
					}
					cursorTimer = 20;
					return;
				}
				break;

			case Canvas.KEY_NUM6:
				if (scene == SCENE_SCORE_NAME && nameState == 0) {
					if (nameBuffer.length() < 8
							&& (lastKey != 6 || (lastKey == 6 && cursorTimer == 0))) {
						lastKey = 6;
						charIndex = 0;
						nameBuffer.append(keyChars6[charIndex]);
					} else if (nameBuffer.length() < 8
							|| (nameBuffer.length() == 8 && lastKey == 6 && cursorTimer > 0)) {
						if (charIndex < keyChars6.length - 1)
							charIndex++;
						else
							charIndex = 0;
						nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars6[charIndex]);
					}
					cursorTimer = 20;
					return;
				}
				break;

			case Canvas.KEY_NUM7:
				if (scene == SCENE_SCORE_NAME && nameState == 0) {
					if (nameBuffer.length() < 8
							&& (lastKey != 7 || (lastKey == 7 && cursorTimer == 0))) {
						lastKey = 7;
						charIndex = 0;
						nameBuffer.append(keyChars7[charIndex]);
					} else if (nameBuffer.length() < 8
							|| (nameBuffer.length() == 8 && lastKey == 7 && cursorTimer > 0)) {
						if (charIndex < keyChars7.length - 1)
							charIndex++;
						else
							charIndex = 0;
						nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars7[charIndex]);
					}
					cursorTimer = 20;
					return;
				}
				break;

			case Canvas.KEY_NUM8:
				if (scene == SCENE_SCORE_NAME && nameState == 0) {
					if (nameBuffer.length() < 8
							&& (lastKey != 8 || (lastKey == 8 && cursorTimer == 0))) {
						lastKey = 8;
						charIndex = 0;
						nameBuffer.append(keyChars8[charIndex]);
					} else if (nameBuffer.length() < 8
							|| (nameBuffer.length() == 8 && lastKey == 8 && cursorTimer > 0)) {
						if (charIndex < keyChars8.length - 1)
							charIndex++;
						else
							charIndex = 0;
						nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars8[charIndex]);
					}
					cursorTimer = 20;
					return;
				}
				break;

			case Canvas.KEY_NUM9:
				if (scene == SCENE_SCORE_NAME && nameState == 0) {
					if (nameBuffer.length() < 8
							&& (lastKey != 9 || (lastKey == 9 && cursorTimer == 0))) {
						lastKey = 9;
						charIndex = 0;
						nameBuffer.append(keyChars9[charIndex]);
					} else if (nameBuffer.length() < 8
							|| (nameBuffer.length() == 8 && lastKey == 9 && cursorTimer > 0)) {
						if (charIndex < keyChars9.length - 1)
							charIndex++;
						else
							charIndex = 0;
						nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars9[charIndex]);
					}
					cursorTimer = 20;
					return;
				}
				break;
		}
	}

	/**
	 * Shows six rows for the main menu and three for any other array, starting at scrollOffset.
	 * Before drawing, entry 0 of the passed array is rewritten to match startMode.
	 */
	final void drawMenu(Graphics g, String[] menu, int menuX, int menuY, int selIndex) {
		int visibleItems;

		if (menu == mainMenuItems)
			visibleItems = 6;
		else
			visibleItems = 3;

		if (GameCanvas.startMode == 0)
			menu[0] = "Start 2 Play";
		else if (GameCanvas.startMode == 1)
			menu[0] = "Continue 2 Play";
		else if (GameCanvas.startMode == 2)
			menu[0] = "Play Again";

		for (int i = 0; i < visibleItems; i++) {
			// The row whose absolute index is the selected one gets the highlight bar 2 px above
			// its text.
			if (i + scrollOffset == selIndex) {
				// the highlight bar slides in from the right
				if (slideX > menuX - 50) {
					g.drawImage(blueImage, slideX, menuY - 2 + (i * 17),
							Graphics.TOP | Graphics.LEFT);
					slideX -= 50;
				} else
					g.drawImage(blueImage, -10, menuY - 2 + (i * 17),
							Graphics.TOP | Graphics.LEFT);
			}
			// Rows are 17 px apart, starting at menuY; the clip is reset after each row for the
			// next draw.
			TextRenderer.drawText(g, menu[i + scrollOffset], menuX, menuY + (i * 17), 100, 0);
			g.setClip(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
		}
	}

	/**
	 * Draws page number page (from 0) of the wrapped lines over the tiled background. It also
	 * records maxLines in pageSize, which the key handler uses to limit
	 * paging. Because of that, pageSize is only valid after this list has been drawn once; if a
	 * page key arrives before the first paint, pageSize is still 0 and the division throws.
	 */
	public final void drawList(Graphics g, Vector lines, int maxLines, int lineHeight, int textX,
			int startY, int page) {
		// totalPages is the index of the last page, not a count; 10 lines at 6 per page gives 1,
		// meaning pages 0 and 1.
		int totalPages = (lines.size() - 1) / maxLines;
		int visibleStart = page * maxLines;
		pageSize = maxLines;
		drawY = startY;

		// The submit description gets a taller background and its top panel at y 10, and its lines
		// are drawn with mode 100 instead of 0.
		if (lines == confirmItems) {
			for (int i = 0; i < 11; i++)
				for (int j = 0; j < 9; j++)
					g.drawImage(GameCanvas.menuBgImage, i * 16, (j * 17) + 17,
							Graphics.TOP | Graphics.LEFT);

			g.drawImage(panelImage, 0, 10, Graphics.TOP | Graphics.LEFT);
			g.drawImage(panelImage180, 0, 165, Graphics.TOP | Graphics.LEFT);

			// Draws a full page of maxLines lines when more lines follow it, and otherwise draws
			// the rest, so the last page may be short.
			if (visibleStart + maxLines < lines.size()) {
				for (int i = visibleStart; i < visibleStart + maxLines; ++i) {
					TextRenderer.drawText(g, lines.elementAt(i).toString(), textX, drawY, 100, 0);
					drawY += lineHeight;
				}
			} else {
				for (int i = visibleStart; i < lines.size(); i++) {
					TextRenderer.drawText(g, lines.elementAt(i).toString(), textX, drawY, 100, 0);
					drawY += lineHeight;
				}
			}
		} else {
			for (int i = 0; i < 11; i++)
				for (int j = 0; j < 8; j++)
					g.drawImage(GameCanvas.menuBgImage, i * 16, (j * 17) + 34,
							Graphics.TOP | Graphics.LEFT);

			g.drawImage(panelImage, 0, 27, Graphics.TOP | Graphics.LEFT);
			g.drawImage(panelImage180, 0, 165, Graphics.TOP | Graphics.LEFT);

			if (visibleStart + maxLines < lines.size()) {
				for (int i = visibleStart; i < visibleStart + maxLines; ++i) {
					TextRenderer.drawText(g, lines.elementAt(i).toString(), textX, drawY, 0, 0);
					drawY += lineHeight;
				}
			} else {
				for (int i = visibleStart; i < lines.size(); i++) {
					TextRenderer.drawText(g, lines.elementAt(i).toString(), textX, drawY, 0, 0);
					drawY += lineHeight;
				}
			}
		}

		g.setClip(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
		// A single-page list shows no arrows; otherwise the down arrow marks pages before the last
		// and the up arrow marks pages after the first.
		if (totalPages != 0) {
			if (page >= 0 && page < totalPages)
				g.drawImage(GameCanvas.arrowDownImage, 88, 194, Graphics.HCENTER | Graphics.TOP);
			if (page > 0 && page <= totalPages)
				g.drawImage(GameCanvas.arrowImage, 88, 186, Graphics.HCENTER | Graphics.TOP);
		}
	}

	// splits text into lines narrower than maxWidth; '^' forces a line break
	public final Vector wrapText(String input, int maxWidth) {
		// Characters build up in currentWord until a space. The word, with its trailing space,
		// joins currentLine if the combined width stays below maxWidth - 10; otherwise the line is
		// stored and the word starts a new one. A word wider than the limit is never split.
		Vector lines = new Vector(0);
		int textLen = input.length();
		int pos = 0;
		StringBuffer currentLine = new StringBuffer();
		StringBuffer currentWord = new StringBuffer();
		while (pos < textLen) {
			char ch = input.charAt(pos++);
			// '^' stores the line at once and leaves any unfinished word to start the next line;
			// two in a row store an empty line, for example a heading followed by "^^" gives a
			// blank line after it.
			if (ch == '^') {
				lines.addElement(currentLine.toString());
				currentLine.delete(0, currentLine.length());
				continue;
			}
			if (ch != ' ') {
				currentWord.append(ch);
				continue;
			}
			currentWord.append(ch);
			if (GameCanvas.font.stringWidth(currentLine.toString() + currentWord.toString()) < maxWidth - 10) {
				currentLine.append(currentWord);
				currentWord.delete(0, currentWord.length());
			} else {
				// If the line is still empty here, the first word is too wide on its own and an
				// empty line is stored ahead of it.
				lines.addElement(currentLine.toString());
				currentLine.delete(0, currentLine.length());
				currentLine.append(currentWord);
				currentWord.delete(0, currentWord.length());
			}
		}
		// Flushes whatever is left after the last character. When the text ends in a space or a
		// '^', currentWord is empty here and charAt(0) throws, so every text passed in must end
		// with a word character. All of the built-in infoTexts do.
		if (GameCanvas.font.stringWidth(currentLine.toString() + currentWord.toString()) < maxWidth - 10) {
			if (currentWord.charAt(0) == '^')
				currentWord.deleteCharAt(0);
			currentLine.append(currentWord);
			lines.addElement(currentLine.toString());
		} else {
			if (currentWord.charAt(0) == '^')
				currentWord.deleteCharAt(0);
			// When the last word does not fit, the line and the word are stored as two separate
			// entries.
			lines.addElement(currentLine.toString());
			lines.addElement(currentWord.toString());
		}
		return lines;
	}
}
