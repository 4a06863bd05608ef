/*
 * Runs a cricket betting game on a 176 by 204 canvas. paint draws one frame for whatever phase the
 * static state names, and advances that phase's counters; keyPressed only changes state, which
 * shows on the next paint. A game runs through an intro, a staged image load, a briefing for each
 * level, a delivery animation picked by randomRange, stake entry, a choice between two keys that
 * triples the stake, a replay, a rolling-digit payout reveal, and a losing or winning screen
 * followed by a staged unload. Most state is static and shared with GameCanvas and
 * CricketGameScreen. resetGame restores a whole game and resetRound restores one level.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Images are per-instance fields while game progress is static, so every instance shares one set
 * of counters and flags but keeps its own image references.
 */
public final class BettingCanvas implements InputHandler {

    /**
     * Feeds randomRange for the delivery roll and the side drawn when a stake is placed; it uses
     * the default Random seed.
     */
    Random random;

    /**
     * Only creates the random source; every image stays null until paint loads it during loading
     * phase 0 or in the stage that draws it.
     */
    public BettingCanvas() {
        random = new Random();
    }

    /* Releases the scene images so the heap can reclaim them. */
    public final void releaseImages() {
        // The shared loaded images such as grassImage, ballsImage and the digits are kept.
        catchBgImage = null;
        // Each field cleared here has a null-checked Image.createImage in the stage that draws it,
        // so clearing them between frames only forces that scene to decode its picture again.
        catchImage = null;
        grassImage2 = null;
        grassImage0 = null;
        gameOverImage = null;
        overtextImage = null;
        lbImage = null;
        runoutBgImage = null;
        stumpingBgImage = null;
        winImage = null;
        runout1Image = null;
        runout2Image = null;
        stumpingImage = null;
        keeperImage = null;
    }

    /**
     * One call is one tick: it draws the frame and moves the counters. introScreen selects the
     * intro; otherwise playing false runs the load or unload steps, and playing true runs the
     * stage switch, or only the PAUSED strip while GameCanvas.menuActive is set.
     */
    public final void paint(Graphics aGraphics) {
        int i;
        // Sprite draws below leave narrow clips set and do not always restore them, so each frame
        // starts from the full screen clip; otherwise the last window of the previous frame would
        // hide this frame's background.
        aGraphics.setClip(0, 0, 176, 204);
        if (introScreen) {
            try {
                // The intro art lives in CricketGameScreen statics and is loaded on demand. The
                // non-intro branch nulls these fields on every frame, so after a level-up the
                // intro loads them again here. A failed load is ignored at this point.
                if (CricketGameScreen.bgImage == null) {
                    CricketGameScreen.bgImage = Image.createImage("/intro/bg.png");
                }
                if (CricketGameScreen.comp1Image == null) {
                    CricketGameScreen.comp1Image = Image.createImage("/intro/comp1.png");
                }
                if (CricketGameScreen.comp2Image == null) {
                    CricketGameScreen.comp2Image = Image.createImage("/intro/comp2.png");
                }
            } catch (Exception e) {
            }
            aGraphics.setColor(0, 0, 0);
            aGraphics.fillRect(0, 0, 176, 204);
            // Tiles menuBgImage as an 11 by 6 grid of 16 by 17 cells starting at y 80, covering x
            // 0..175 and y 80..181 below the picture.
            for (i = 0; i < 11; i++) {
                for (int j = 0; j < 6; j++) {
                    aGraphics.drawImage(GameCanvas.menuBgImage, i * 16, j * 17 + 80, 20);
                }
            }
            aGraphics.drawImage(CricketGameScreen.bgImage, 6, 10, 20);
            // animFrame runs a two-part cycle. Frames 1..12 step batFrame through 1..4 in threes
            // while the ball cell stays 0. Frames 13..24 step ballFrame through 1, 2, 3 and -1 in
            // threes while the bat is back at 0. Frame 0 and frame 25 show both at 0.
            if (CricketGameScreen.animFrame < 13) {
                CricketGameScreen.batFrame = 0;
                CricketGameScreen.ballFrame = 0;
                if (CricketGameScreen.animFrame >= 1 && CricketGameScreen.animFrame < 4) {
                    CricketGameScreen.batFrame = 1;
                } else if (CricketGameScreen.animFrame >= 4 && CricketGameScreen.animFrame < 7) {
                    CricketGameScreen.batFrame = 2;
                } else if (CricketGameScreen.animFrame >= 7 && CricketGameScreen.animFrame < 10) {
                    CricketGameScreen.batFrame = 3;
                } else if (CricketGameScreen.animFrame >= 10 && CricketGameScreen.animFrame < 13) {
                    CricketGameScreen.batFrame = 4;
                }
            } else if (CricketGameScreen.animFrame >= 13) {
                CricketGameScreen.batFrame = 0;
                CricketGameScreen.ballFrame = 0;
                if (CricketGameScreen.animFrame >= 13 && CricketGameScreen.animFrame < 16) {
                    CricketGameScreen.ballFrame = 1;
                }
                if (CricketGameScreen.animFrame >= 16 && CricketGameScreen.animFrame < 19) {
                    CricketGameScreen.ballFrame = 2;
                }
                if (CricketGameScreen.animFrame >= 19 && CricketGameScreen.animFrame < 22) {
                    CricketGameScreen.ballFrame = 3;
                }
                if (CricketGameScreen.animFrame >= 22 && CricketGameScreen.animFrame < 25) {
                    CricketGameScreen.ballFrame = -1;
                }
            }
            // The wrap runs after the cells have been chosen, so the value 26 is drawn as the rest
            // pose and the increment below continues the cycle from 1.
            if (CricketGameScreen.animFrame > 25) {
                CricketGameScreen.animFrame = 0;
            }
            // Each clip is one cell wide, and the strip is shifted left by the frame number times
            // the cell width so that the cell lands in the window. batFrame 2 draws comp1Image at
            // 7-60 = -53, which exposes its columns 60..89 in the 30-pixel window at x 7.
            aGraphics.setClip(7, 11, 30, 38);
            aGraphics.drawImage(CricketGameScreen.comp1Image, 7 - CricketGameScreen.batFrame * 30, 14, 20);
            // comp2Image uses 26-pixel cells with a base shift of 22 against a window at x 48.
            // ballFrame 0 draws the strip at 22 and shows columns 26..51, and the -1 frame draws
            // it at 48 and shows columns 0..25.
            aGraphics.setClip(48, 10, 26, 37);
            aGraphics.drawImage(CricketGameScreen.comp2Image, 22 - CricketGameScreen.ballFrame * 26, 13, 20);
            aGraphics.setClip(0, 0, 176, 204);
            // Advances once per paint call, so the speed of the intro animation follows the
            // repaint rate.
            CricketGameScreen.animFrame++;
            aGraphics.setColor(0, 100, 139);
            aGraphics.fillRect(0, 68, 176, 12);
            aGraphics.drawImage(CricketGameScreen.panelImage, 0, 61, 20);
            aGraphics.fillRect(0, 181, 176, 12);
            aGraphics.drawImage(CricketGameScreen.panelImage180, 0, 187, 20);
            // Only levels 1 to 5 have a caption here; the same level value later indexes
            // prizeThresholds and picks the stage 1 briefing.
            if (level == 1) {
                TextRenderer.drawText(aGraphics, "Level 1", 88, 83, 100, 2);
                TextRenderer.drawText(aGraphics, "Pakistan V New Zealand", 88, 100, 100, 0);
            } else if (level == 2) {
                TextRenderer.drawText(aGraphics, "Level 2", 88, 83, 100, 2);
                TextRenderer.drawText(aGraphics, "Sri Lanka V West Indies", 88, 100, 100, 0);
            } else if (level == 3) {
                TextRenderer.drawText(aGraphics, "Semi 1", 88, 83, 100, 2);
                TextRenderer.drawText(aGraphics, "South Africa V India", 88, 117, 100, 0);
            } else if (level == 4) {
                TextRenderer.drawText(aGraphics, "Semi 2", 88, 83, 100, 2);
                TextRenderer.drawText(aGraphics, "Australia V England", 88, 100, 100, 0);
            } else if (level == 5) {
                TextRenderer.drawText(aGraphics, "Final", 88, 83, 100, 2);
                TextRenderer.drawText(aGraphics, "India V Australia", 88, 100, 100, 0);
            }
            // A dollar sign sits at each end of a four-digit readout at x 70, 80, 90 and 100. The
            // loop below draws that readout from the digits string.
            TextRenderer.drawText(aGraphics, "$", 50, 135, 100, 2);
            TextRenderer.drawText(aGraphics, "$", 120, 135, 100, 2);
            TextRenderer.drawText(aGraphics, "PRESS FIRE", 88, 152, 100, 2);
            aGraphics.setClip(0, 0, 176, 204);
            // Here frameCounter counts the readout's phases, and each phase lasts ten paints while
            // digitIndex runs 0..9. Odd phases 1, 3, 5 and 7 show fixed runs of consecutive digits
            // (0123, 1234, 2345, 3456). Even phases 0..8 spin the outer two digits down from 9 and
            // the inner two up from 0. Phase 9 holds 7000.
            for (i = 0; i < 4; i++) {
                if (frameCounter == 9) {
                    // In phase 9 digitIndex is overwritten inside the loop, so it leaves the loop
                    // as 0 and the increment below makes it 1; substring never sees an index past
                    // 9.
                    if (i == 0) {
                        digitIndex = 7;
                    } else {
                        digitIndex = 0;
                    }
                    TextRenderer.drawText(aGraphics, digits.substring(digitIndex, digitIndex + 1), 70 + i * 10, 135, 100, 0);
                } else if (frameCounter == 1) {
                    TextRenderer.drawText(aGraphics, digits.substring(i, i + 1), 70 + i * 10, 135, 100, 0);
                } else if (frameCounter == 3) {
                    TextRenderer.drawText(aGraphics, digits.substring(i + 1, i + 2), 70 + i * 10, 135, 100, 0);
                } else if (frameCounter == 5) {
                    TextRenderer.drawText(aGraphics, digits.substring(i + 2, i + 3), 70 + i * 10, 135, 100, 0);
                } else if (frameCounter == 7) {
                    TextRenderer.drawText(aGraphics, digits.substring(i + 3, i + 4), 70 + i * 10, 135, 100, 0);
                } else if (i == 0 || i == 3) {
                    TextRenderer.drawText(aGraphics, digits.substring(Math.abs(digitIndex - 9), Math.abs(digitIndex - 9) + 1), 70 + i * 10, 135, 100, 0);
                } else {
                    TextRenderer.drawText(aGraphics, digits.substring(digitIndex, digitIndex + 1), 70 + i * 10, 135, 100, 0);
                }
            }

            // After 9 the index wraps and the readout moves to its next phase. Once frameCounter
            // reaches 9 it stays there, because the wrap needs frameCounter below 9.
            digitIndex++;
            if (digitIndex > 9 && frameCounter < 9) {
                digitIndex = 0;
                frameCounter++;
            }
        } else if (!introScreen) {
            // Nulling the intro images on every non-intro frame means the intro branch decodes
            // them again the next time introScreen is set.
            CricketGameScreen.blueImage = null;
            CricketGameScreen.bgImage = null;
            CricketGameScreen.comp1Image = null;
            CricketGameScreen.comp2Image = null;
            if (!playing) {
                // Loading screen: the tiled background, panels, the word Loading and a 120-pixel
                // bar at x 30 made of ten 12-pixel segments. The drawRect loop outlines widths 0,
                // 12, ..., 120 so the segment borders show, and the fill grows by one segment per
                // finished step.
                if (loadingPhase == 0) {
                    aGraphics.setColor(0, 0, 0);
                    aGraphics.fillRect(0, 0, 176, 204);
                    for (i = 0; i < 11; i++) {
                        for (int j = 0; j < 10; j++) {
                            aGraphics.drawImage(GameCanvas.menuBgImage, i * 16, j * 17 + 17, 20);
                        }
                    }
                    aGraphics.drawImage(CricketGameScreen.panelImage, 0, 10, 20);
                    aGraphics.drawImage(CricketGameScreen.panelImage180, 0, 182, 20);
                    TextRenderer.drawText(aGraphics, "Loading", 88, 151, 100, 2);
                    aGraphics.setClip(0, 0, 176, 204);
                    aGraphics.setColor(40, 40, 0);
                    aGraphics.fillRect(30, 170, 120, 5);
                    aGraphics.setColor(255, 255, 0);
                    for (i = 0; i <= 10; i++) {
                        aGraphics.drawRect(30, 170, 12 * i, 5);
                    }
                    // loadFrame 0..10 gives a fill of 0..120 pixels; at step 4 it is 48 pixels
                    // wide.
                    aGraphics.fillRect(30, 170, 12 * loadFrame, 5);
                } else if (loadingPhase == 1) {
                    aGraphics.setColor(0, 0, 0);
                    aGraphics.fillRect(0, 0, 176, 204);
                    for (i = 0; i < 11; i++) {
                        for (int j = 0; j < 10; j++) {
                            aGraphics.drawImage(GameCanvas.menuBgImage, i * 16, j * 17 + 17, 20);
                        }
                    }
                    aGraphics.drawImage(CricketGameScreen.panelImage, 0, 10, 20);
                    aGraphics.drawImage(CricketGameScreen.panelImage180, 0, 182, 20);
                    TextRenderer.drawText(aGraphics, "Loading", 88, 119, 100, 2);
                    aGraphics.setClip(0, 0, 176, 204);
                    aGraphics.setColor(40, 40, 0);
                    aGraphics.fillRect(30, 170, 120, 5);
                    aGraphics.setColor(255, 255, 0);
                    for (i = 0; i <= 10; i++) {
                        aGraphics.drawRect(30, 170, 12 * i, 5);
                    }
                    aGraphics.fillRect(30, 170, 12 * unloadFrame, 5);
                }
                // Image loading is spread over eleven paint calls, one group per loadFrame, so the
                // bar moves and each call decodes only a few pictures. Every load is behind a null
                // check, so images still held from an earlier game are not decoded again.
                if (loadingPhase == 0) {
                    try {
                        if (loadFrame == 0) {
                            if (grassImage == null) {
                                grassImage = Image.createImage("/game/grnd1.png");
                            }
                            if (ballsImage == null) {
                                ballsImage = Image.createImage("/game/balls.png");
                            }
                        } else if (loadFrame == 1) {
                            if (replay1Image == null) {
                                replay1Image = Image.createImage("/game/replay1.png");
                            }
                            if (replay2Image == null) {
                                replay2Image = Image.createImage("/game/replay2.png");
                            }
                        } else if (loadFrame == 2) {
                            if (pathImage == null) {
                                pathImage = Image.createImage("/game/path.png");
                            }
                            if (dottedImage == null) {
                                dottedImage = Image.createImage("/game/dotted.png");
                            }
                        } else if (loadFrame == 3) {
                            if (panelImage == null) {
                                panelImage = Image.createImage("/game/panel.png");
                            }
                            if (loseImage == null) {
                                loseImage = Image.createImage("/game/lose.png");
                            }
                            if (out1Image == null) {
                                out1Image = Image.createImage("/game/out1.png");
                            }
                            if (notOut1Image == null) {
                                notOut1Image = Image.createImage("/game/notout1.png");
                            }
                            if (notOut2Image == null) {
                                notOut2Image = Image.createImage("/game/notout2.png");
                            }
                        } else if (loadFrame == 4) {
                            if (redPanelImage == null) {
                                redPanelImage = Image.createImage("/game/redpanel.png");
                            }
                            if (panel0Image == null) {
                                panel0Image = Image.createImage("/game/panel0.png");
                            }
                            if (panel1Image == null) {
                                panel1Image = Image.createImage("/game/panel1.png");
                            }
                            if (panel2Image == null) {
                                panel2Image = Image.createImage("/game/panel2.png");
                            }
                            if (outPanelImage == null) {
                                outPanelImage = Image.createImage("/game/outpanal.png");
                            }
                        } else if (loadFrame == 5) {
                            if (out3Image == null) {
                                out3Image = Image.createImage("/game/out3.png");
                            }
                        } else if (loadFrame == 6) {
                            // pathImage was already requested at step 2, and a failed step is
                            // retried rather than skipped, so this null check normally finds it
                            // set.
                            if (pathImage == null) {
                                pathImage = Image.createImage("/game/path.png");
                            }
                            if (out2Image == null) {
                                out2Image = Image.createImage("/game/out2.png");
                            }
                            if (or2Image == null) {
                                or2Image = Image.createImage("/game/or2.png");
                            }
                        } else if (loadFrame == 7) {
                            if (stumpsImage == null) {
                                stumpsImage = Image.createImage("/game/stumps.png");
                            }
                            if (not2Image == null) {
                                not2Image = Image.createImage("/game/not2.png");
                            }
                        } else if (loadFrame == 8) {
                            // Digit images come from /numbers/<n>.png and fill numberImages by
                            // index, so numberImages[d] always draws digit d; stake entry and the
                            // reveal rely on that.
                            for (i = 0; i < 10; i++) {
                                if (numberImages[i] == null) {
                                    numberImages[i] = Image.createImage("/numbers/" + i + ".png");
                                }
                            }
                            if (dollarImage == null) {
                                dollarImage = Image.createImage("/numbers/dollar.png");
                            }
                        } else if (loadFrame == 9) {
                            if (shadow1Image == null) {
                                shadow1Image = Image.createImage("/shadow/shad1.png");
                            }
                            if (shadow2Image == null) {
                                shadow2Image = Image.createImage("/shadow/shad2.png");
                            }
                            if (shadow3Image == null) {
                                shadow3Image = Image.createImage("/shadow/shad3.png");
                            }
                            if (shadow4Image == null) {
                                shadow4Image = Image.createImage("/shadow/shad4.png");
                            }
                            if (shadow5Image == null) {
                                shadow5Image = Image.createImage("/shadow/shad5.png");
                            }
                        }
                        // Step 10 loads nothing. It switches to play: playing goes true, stage 1
                        // shows the level briefing, the pause flag is cleared, and loadFrame goes
                        // back to 0 for the next game's load.
                        if (loadFrame < 10) {
                            loadFrame++;
                        } else if (loadFrame == 10) {
                            playing = true;
                            stage = 1;
                            GameCanvas.menuActive = false;
                            loadFrame = 0;
                        }
                        return;
                    } catch (Exception e) {
                        System.out.println("Error in loadingPhase=0, loading = " + loadFrame);
                        return;
                    }
                } else if (loadingPhase == 1) {
                    try {
                        // The unload mirrors the load as ten nulling steps, one per paint, and it
                        // also drops shared art such as grassImage, ballsImage, pathImage, the
                        // panels and the shadows. numberImages and the replay badges are among the
                        // references it leaves alone.
                        if (unloadFrame == 0) {
                            grassImage0 = null;
                            grassImage = null;
                            grassImage2 = null;
                        } else if (unloadFrame == 1) {
                            catchBgImage = null;
                            catchImage = null;
                        } else if (unloadFrame == 2) {
                            stumpingBgImage = null;
                            stumpsImage = null;
                            stumpingImage = null;
                            keeperImage = null;
                        } else if (unloadFrame == 3) {
                            lbImage = null;
                            ballsImage = null;
                            pathImage = null;
                        } else if (unloadFrame == 4) {
                            runoutBgImage = null;
                            runout1Image = null;
                            runout2Image = null;
                        } else if (unloadFrame == 5) {
                            redPanelImage = null;
                            dottedImage = null;
                            panelImage = null;
                            outPanelImage = null;
                        } else if (unloadFrame == 6) {
                            out1Image = null;
                            notOut1Image = null;
                            notOut2Image = null;
                        } else if (unloadFrame == 7) {
                            overtextImage = null;
                            gameOverImage = null;
                            winImage = null;
                        } else if (unloadFrame == 8) {
                            shadow1Image = null;
                            shadow2Image = null;
                            shadow3Image = null;
                            shadow4Image = null;
                            shadow5Image = null;
                        } else if (unloadFrame == 9) {
                            loseImage = null;
                            dollarImage = null;
                        }
                        // After step 9 the next call, with unloadFrame 10, hands control back:
                        // GameCanvas.nextScreen and startMode are set, and CricketGameScreen is
                        // pointed at score-name entry or at the main menu.
                        if (unloadFrame < 10) {
                            unloadFrame++;
                        } else if (unloadFrame == 10) {
                            GameCanvas.nextScreen = 0;
                            GameCanvas.startMode = 2;
                            // A non-zero bank is passed on as the score and opens name entry.
                            // An empty bank goes to the main menu.
                            if (money != 0) {
                                GameCanvas.score = money;
                                CricketGameScreen.scene = CricketGameScreen.SCENE_SCORE_NAME;
                            } else if (money == 0) {
                                CricketGameScreen.scene = CricketGameScreen.SCENE_MAIN_MENU;
                            }
                            // Whichever scene follows starts with its menu state at
                            // STATE_MAIN_MENU. unloadFrame goes back to 0 so that a later game's
                            // unload starts from its first step.
                            CricketGameScreen.menuState = CricketGameScreen.STATE_MAIN_MENU;
                            unloadFrame = 0;
                        }
                        return;
                    } catch (Exception e) {
                        System.out.println("Error in loadingPhase=1, nulling = " + unloadFrame);
                        return;
                    }
                }
            } else if (playing) {
                // While GameCanvas.menuActive is set the stage switch is skipped entirely, so no
                // counter moves and the round is frozen until the pause is cleared.
                if (!GameCanvas.menuActive) {
                    // Tells GameCanvas the game scene is active on every unpaused frame.
                    GameCanvas.startMode = 1;
                    // stage drives the round: 1 is the level briefing, 2 the idle view before a
                    // delivery, 3 the delivery animation chosen by roll, 4 stake entry, 5 the
                    // choice, replay and payout reveal, 6 the losing end screen and 7 the winning
                    // one. keyPressed moves 1 to 2, 2 to 3 and 4 to 5, and starts the exit from 6
                    // or 7. paint moves 3 to 4, and 5 to 2, 6 or 7, or back to 1 through
                    // resetRound on a level-up.
                    switch (stage) {
                        case 1:
                            aGraphics.setColor(0, 0, 0);
                            aGraphics.fillRect(0, 0, 176, 204);
                            for (i = 0; i < 11; i++) {
                                for (int j = 0; j < 10; j++) {
                                    aGraphics.drawImage(GameCanvas.menuBgImage, i * 16, j * 17 + 17, 20);
                                }
                            }
                            aGraphics.drawImage(CricketGameScreen.panelImage, 0, 10, 20);
                            aGraphics.drawImage(CricketGameScreen.panelImage180, 0, 182, 20);
                            // The target quoted for each level is prizeThresholds[level-1], the
                            // bank needed after the last bet to move on; for example level 3
                            // quotes 1,20,000, which is 120000.
                            if (level == 1) {
                                TextRenderer.drawText(aGraphics, "The Championship has begun!", 88, 37, 100, 2);
                                TextRenderer.drawText(aGraphics, "You start with", 88, 54, 100, 2);
                                TextRenderer.drawText(aGraphics, "$ 7000", 88, 71, 100, 0);
                                TextRenderer.drawText(aGraphics, "Place your bets!", 88, 88, 100, 2);
                                TextRenderer.drawText(aGraphics, "You must earn $ 20000", 88, 105, 100, 2);
                                TextRenderer.drawText(aGraphics, "to advance to the next", 88, 122, 100, 2);
                                TextRenderer.drawText(aGraphics, "round of betting.", 88, 139, 100, 2);
                            } else if (level == 2) {
                                TextRenderer.drawText(aGraphics, "Great! There's a lot", 88, 37, 100, 2);
                                TextRenderer.drawText(aGraphics, "more cash up for grabs. ", 88, 54, 100, 2);
                                TextRenderer.drawText(aGraphics, "You must earn", 88, 71, 100, 2);
                                TextRenderer.drawText(aGraphics, "$ 60,000", 88, 88, 100, 0);
                                TextRenderer.drawText(aGraphics, "to go to ", 88, 105, 100, 2);
                                TextRenderer.drawText(aGraphics, "the next round", 88, 122, 100, 2);
                                TextRenderer.drawText(aGraphics, "of betting.", 88, 139, 100, 2);
                            } else if (level == 3) {
                                TextRenderer.drawText(aGraphics, "It's time for the semi-finals!", 92, 37, 100, 2);
                                TextRenderer.drawText(aGraphics, "You've earned quite a bit!", 88, 54, 100, 2);
                                TextRenderer.drawText(aGraphics, "But there's a lot more", 88, 71, 100, 2);
                                TextRenderer.drawText(aGraphics, "cricket happening.", 88, 88, 100, 2);
                                TextRenderer.drawText(aGraphics, "You must earn $ 1,20,000", 88, 105, 100, 2);
                                TextRenderer.drawText(aGraphics, "$ 1,20,000", 88, 122, 100, 0);
                                TextRenderer.drawText(aGraphics, "to go to the next", 88, 139, 100, 2);
                                TextRenderer.drawText(aGraphics, "round of betting.", 88, 156, 100, 2);
                            } else if (level == 4) {
                                TextRenderer.drawText(aGraphics, "Lady Luck seems to like you!", 92, 37, 100, 2);
                                TextRenderer.drawText(aGraphics, "The second semi-final", 88, 54, 100, 2);
                                TextRenderer.drawText(aGraphics, "has begun!", 88, 71, 100, 2);
                                TextRenderer.drawText(aGraphics, "You must earn", 88, 88, 100, 2);
                                TextRenderer.drawText(aGraphics, "$ 2,40,000", 88, 105, 100, 0);
                                TextRenderer.drawText(aGraphics, "to go to the next", 88, 122, 100, 2);
                                TextRenderer.drawText(aGraphics, "round of betting.", 88, 139, 100, 2);
                            } else if (level == 5) {
                                TextRenderer.drawText(aGraphics, "It's the final round!", 88, 37, 100, 2);
                                TextRenderer.drawText(aGraphics, "You're doing great!", 88, 54, 100, 2);
                                TextRenderer.drawText(aGraphics, "Earn", 88, 71, 100, 2);
                                TextRenderer.drawText(aGraphics, "$ 5,00,000", 88, 88, 100, 0);
                                TextRenderer.drawText(aGraphics, "to prove that", 88, 105, 100, 2);
                                TextRenderer.drawText(aGraphics, "you're the", 88, 122, 100, 2);
                                TextRenderer.drawText(aGraphics, "king of betting!", 88, 139, 100, 2);
                            }
                            TextRenderer.drawText(aGraphics, "PRESS FIRE", 88, 173, 100, 2);
                            break;
                        case 2:
                            // Entering the idle view drops the close-up pictures from the previous
                            // delivery and the win art, keeping the ground, the lb strip and the
                            // shared art.
                            grassImage2 = null;
                            catchImage = null;
                            catchBgImage = null;
                            runoutBgImage = null;
                            runout1Image = null;
                            runout2Image = null;
                            stumpingBgImage = null;
                            stumpingImage = null;
                            winImage = null;
                            keeperImage = null;
                            try {
                                // A catch, run-out or stumping close-up nulls grassImage0 and
                                // lbImage, so they are requested again on every frame behind null
                                // checks.
                                if (grassImage0 == null) {
                                    grassImage0 = Image.createImage("/game/grnd0.png");
                                }
                                if (lbImage == null) {
                                    lbImage = Image.createImage("/game/lb.png");
                                }
                            } catch (Exception e) {
                            }
                            // Anchor 20 is Graphics.TOP|LEFT and 17 is TOP|HCENTER, so the red
                            // panel is centred on x 88 and raised 5 pixels above the top edge.
                            aGraphics.drawImage(grassImage0, 0, 0, 20);
                            aGraphics.drawImage(redPanelImage, 88, -5, 17);
                            aGraphics.setColor(255, 255, 0);
                            aGraphics.fillRect(0, 179, 176, 1);
                            aGraphics.setColor(0, 0, 0);
                            aGraphics.fillRect(0, 180, 176, 28);
                            // The joystick hint blinks off whenever animCounter % 8 is 0, that is
                            // at counts 0 and 8 of its 0..11 cycle.
                            if (animCounter % 8 != 0) {
                                aGraphics.drawImage(CricketGameScreen.joystickImage, 88, 190, 17);
                            }
                            TextRenderer.drawText(aGraphics, "BETS -", 40, 5, 100, 0);
                            TextRenderer.drawText(aGraphics, Integer.toString(betsLeft), 65, 5, 100, 0);
                            TextRenderer.drawText(aGraphics, "$", 100, 5, 0, 0);
                            TextRenderer.drawText(aGraphics, bankString, 113, 5, 0, 0);
                            // The first test holds only at count 0, so band 0 is set there and
                            // simply kept through counts 1..5; counts 6..11 select band 1. The
                            // result is a two-cell loop with six paints per cell.
                            if (animCounter == 0 && animCounter < 6) {
                                bandIndex = 0;
                            } else if (animCounter >= 6 && animCounter < 12) {
                                bandIndex = 1;
                            }
                            animCounter++;
                            if (animCounter >= 12) {
                                animCounter = 0;
                            }
                            // bandX, bandY and bandW give the window on screen, and shifting
                            // lbImage left by bandOffset lines the cell up with it. Band 1 clips x
                            // 61..115 and draws the strip at 61-44 = 17, so strip columns 44..98
                            // show. shadow5Image shares the clip, so only the part under the
                            // window appears.
                            aGraphics.setClip(bandX[bandIndex], bandY[bandIndex], bandW[bandIndex], 110);
                            aGraphics.drawImage(shadow5Image, 66, 128, 20);
                            aGraphics.drawImage(lbImage, bandX[bandIndex] - bandOffset[bandIndex], bandY[bandIndex], 20);
                            // Clearing all four flags here means each new delivery in stage 3
                            // starts with the roll frame and then with the lead-in of whichever
                            // scene is rolled.
                            runOutDone = false;
                            bowlingDone = false;
                            catchDone = false;
                            stumpDone = false;
                            break;
                        case 3:
                            // The first paint of stage 3 draws nothing. It only rolls the scene,
                            // 0..3 through randomRange, and zeroes animCounter; the chosen scene
                            // starts drawing on the next call.
                            if (!bowlingDone) {
                                animCounter = 0;
                                bowlingDone = true;
                                roll = randomRange(0, 3);
                            } else {
                                // roll 0 plays the lb strip alone for 38 paints. Rolls 1, 2 and 3
                                // first play a lead-in on the lb strip of 20, 20 or 12 paints,
                                // then set their done flag, zero animCounter and play their own
                                // close-up of 26, 14 or 16 paints. Every path ends by setting
                                // stage 4.
                                switch (roll) {
                                    case 0:
                                        try {
                                            if (grassImage0 == null) {
                                                grassImage0 = Image.createImage("/game/grnd0.png");
                                            }
                                            if (lbImage == null) {
                                                lbImage = Image.createImage("/game/lb.png");
                                            }
                                        } catch (Exception e) {
                                        }
                                        aGraphics.drawImage(grassImage0, 0, 0, 20);
                                        aGraphics.drawImage(redPanelImage, 88, -5, 17);
                                        TextRenderer.drawText(aGraphics, "BETS -", 40, 5, 100, 0);
                                        TextRenderer.drawText(aGraphics, Integer.toString(betsLeft), 65, 5, 100, 0);
                                        TextRenderer.drawText(aGraphics, "$", 100, 5, 0, 0);
                                        TextRenderer.drawText(aGraphics, bankString, 113, 5, 0, 0);
                                        // Counts 0..2 show band 0 (set at 0 and kept), 3..5 band
                                        // 1, and 6..11 band 3 while animFrame steps 2..6 at counts
                                        // 6..10 to move the ball; counts 12..37 hold band 4. This
                                        // scene never uses band 2.
                                        if (animCounter == 0 && animCounter < 3) {
                                            bandIndex = 0;
                                            CricketGameScreen.animFrame = 0;
                                        } else if (animCounter >= 3 && animCounter < 6) {
                                            bandIndex = 1;
                                            CricketGameScreen.animFrame = 1;
                                        } else if (animCounter >= 6 && animCounter < 12) {
                                            if (animCounter == 6) {
                                                CricketGameScreen.animFrame = 2;
                                            } else if (animCounter == 7) {
                                                CricketGameScreen.animFrame = 3;
                                            } else if (animCounter == 8) {
                                                CricketGameScreen.animFrame = 4;
                                            } else if (animCounter == 9) {
                                                CricketGameScreen.animFrame = 5;
                                            } else if (animCounter == 10) {
                                                CricketGameScreen.animFrame = 6;
                                            }
                                            bandIndex = 3;
                                        } else if (animCounter >= 12 && animCounter < 38) {
                                            bandIndex = 4;
                                        }
                                        if (animCounter < 38) {
                                            aGraphics.setClip(bandX[bandIndex], bandY[bandIndex], bandW[bandIndex], 110);
                                            aGraphics.drawImage(shadow5Image, 66, 128, 20);
                                            aGraphics.drawImage(lbImage, bandX[bandIndex] - bandOffset[bandIndex], bandY[bandIndex], 20);
                                        }
                                        aGraphics.setClip(0, 0, 176, 204);
                                        aGraphics.setColor(255, 255, 0);
                                        aGraphics.fillRect(0, 179, 176, 1);
                                        aGraphics.setColor(0, 0, 0);
                                        aGraphics.fillRect(0, 180, 176, 28);
                                        aGraphics.drawImage(CricketGameScreen.joystickImage, 88, 190, 17);
                                        animCounter++;
                                        if (animCounter >= 38) {
                                            stage = 4;
                                        }
                                        // The ball test reads animCounter after the increment, so
                                        // the ball is last drawn on the paint that began at count
                                        // 10. animFrame 0..2 use an 8-pixel window; later frames
                                        // use a 6-pixel window with the strip shifted 8 further
                                        // left, which selects a different part of ballsImage.
                                        if (animCounter < 12) {
                                            if (CricketGameScreen.animFrame >= 0 && CricketGameScreen.animFrame < 3) {
                                                aGraphics.setClip(ballX[CricketGameScreen.animFrame], bowledBallY[CricketGameScreen.animFrame], 8, 8);
                                                aGraphics.drawImage(ballsImage, bowledBallX[CricketGameScreen.animFrame], bowledBallY[CricketGameScreen.animFrame], 20);
                                            } else if (CricketGameScreen.animFrame <= 6) {
                                                aGraphics.setClip(0, 0, 176, 204);
                                                aGraphics.setClip(ballX[CricketGameScreen.animFrame], bowledBallY[CricketGameScreen.animFrame], 6, 6);
                                                aGraphics.drawImage(ballsImage, bowledBallX[CricketGameScreen.animFrame] - 8, bowledBallY[CricketGameScreen.animFrame], 20);
                                            }
                                        }
                                        break;
                                    case 1:
                                        // catchDone switches between the lead-in (false) and the
                                        // close-up (true). The lead-in ends by setting it and
                                        // zeroing animCounter, so the close-up always starts at
                                        // count 0.
                                        if (catchDone) {
                                            lbImage = null;
                                            grassImage0 = null;
                                            try {
                                                if (catchBgImage == null) {
                                                    catchBgImage = Image.createImage("/game/catchbg.png");
                                                }
                                                if (catchImage == null) {
                                                    catchImage = Image.createImage("/game/catch.png");
                                                }
                                            } catch (Exception e) {
                                            }
                                            // Anchor 24 is TOP|RIGHT, so catchX is the
                                            // background's right edge. It starts at 176, flush
                                            // with the screen, and moves right one pixel per paint
                                            // for counts 3..19, sliding the picture 17 pixels.
                                            aGraphics.drawImage(catchBgImage, catchX, 0, 24);
                                            if (animCounter > 2 && animCounter < 20) {
                                                catchX++;
                                            }
                                            // Counts pair up: 0..1 select cell 0 (set at 0 only),
                                            // 2..3 cell 1, and so on up to 18..19 for cell 9.
                                            // After that bandIndex stays at 9 and then 10 while
                                            // pointIndex goes on to 12, so the last two figure
                                            // frames repeat while their position keeps moving.
                                            if (animCounter == 0 && animCounter < 2) {
                                                pointIndex = 0;
                                                bandIndex = 0;
                                            } else if (animCounter >= 2 && animCounter < 4) {
                                                pointIndex = 1;
                                                bandIndex = 1;
                                            } else if (animCounter >= 4 && animCounter < 6) {
                                                pointIndex = 2;
                                                bandIndex = 2;
                                            } else if (animCounter >= 6 && animCounter < 8) {
                                                pointIndex = 3;
                                                bandIndex = 3;
                                            } else if (animCounter >= 8 && animCounter < 10) {
                                                pointIndex = 4;
                                                bandIndex = 4;
                                            } else if (animCounter >= 10 && animCounter < 12) {
                                                pointIndex = 5;
                                                bandIndex = 5;
                                            } else if (animCounter >= 12 && animCounter < 14) {
                                                pointIndex = 6;
                                                bandIndex = 6;
                                            } else if (animCounter >= 14 && animCounter < 16) {
                                                pointIndex = 7;
                                                bandIndex = 7;
                                            } else if (animCounter >= 16 && animCounter < 18) {
                                                pointIndex = 8;
                                                bandIndex = 8;
                                            } else if (animCounter >= 18 && animCounter < 20) {
                                                pointIndex = 9;
                                                bandIndex = 9;
                                            } else if (animCounter >= 20 && animCounter < 22) {
                                                bandIndex = 9;
                                                pointIndex = 10;
                                            } else if (animCounter >= 22 && animCounter < 24) {
                                                bandIndex = 10;
                                                pointIndex = 11;
                                            } else if (animCounter >= 24 && animCounter < 26) {
                                                bandIndex = 10;
                                                pointIndex = 12;
                                            }
                                            // At counts 12..13 a ball is drawn at one fixed spot,
                                            // a 6 by 6 window at (46, 72) over ballsImage placed
                                            // at x 38.
                                            if (animCounter >= 12 && animCounter < 14) {
                                                aGraphics.setClip(46, 72, 6, 6);
                                                aGraphics.drawImage(ballsImage, 38, 72, 20);
                                                aGraphics.setClip(0, 0, 176, 204);
                                            }
                                            // pointIndex picks the screen position from
                                            // catchFrameX/catchFrameY, which have 13 entries.
                                            // bandIndex picks the clip size and sheet offset from
                                            // the 11-entry catch tables. That is why pointIndex
                                            // may run to 12 while bandIndex stops at 10.
                                            aGraphics.setClip(catchFrameX[pointIndex], catchFrameY[pointIndex], catchClipW[bandIndex], catchClipH[bandIndex]);
                                            // Cells 0..1 use shadow1, cell 2 shadow5, cell 3
                                            // shadow2 and cells 4..6 shadow3, each drawn 80 pixels
                                            // below the cell top inside the clip; cells 7 and up
                                            // have no shadow.
                                            if (bandIndex <= 1) {
                                                aGraphics.drawImage(shadow1Image, catchFrameX[pointIndex], catchFrameY[pointIndex] + 80, 20);
                                            } else if (bandIndex == 2) {
                                                aGraphics.drawImage(shadow5Image, catchFrameX[pointIndex], catchFrameY[pointIndex] + 80, 20);
                                            } else if (bandIndex == 3) {
                                                aGraphics.drawImage(shadow2Image, catchFrameX[pointIndex], catchFrameY[pointIndex] + 80, 20);
                                            } else if (bandIndex >= 4 && bandIndex <= 6) {
                                                aGraphics.drawImage(shadow3Image, catchFrameX[pointIndex], catchFrameY[pointIndex] + 80, 20);
                                            }
                                            // catchOffsetY is 46 for cell 8, 48 for cell 10 and 0
                                            // elsewhere, so those two cells come from lower in
                                            // catchImage; subtracting the offset raises the sheet
                                            // until that row sits in the clip.
                                            aGraphics.drawImage(catchImage, catchFrameX[pointIndex] - catchOffsetX[bandIndex], catchFrameY[pointIndex] - catchOffsetY[bandIndex], 20);
                                            animCounter++;
                                            if (animCounter >= 26) {
                                                stage = 4;
                                            }
                                            break;
                                        }
                                        // Lead-in for the catch: the catch pictures are released
                                        // and the ground and lb strip are drawn, with the header
                                        // and bottom bar, for 20 paints.
                                        if (!catchDone) {
                                            catchBgImage = null;
                                            catchImage = null;
                                            try {
                                                if (grassImage0 == null) {
                                                    grassImage0 = Image.createImage("/game/grnd0.png");
                                                }
                                                if (lbImage == null) {
                                                    lbImage = Image.createImage("/game/lb.png");
                                                }
                                            } catch (Exception e) {
                                            }
                                            aGraphics.drawImage(grassImage0, 0, 0, 20);
                                            aGraphics.drawImage(redPanelImage, 88, -5, 17);
                                            aGraphics.setColor(255, 255, 0);
                                            aGraphics.fillRect(0, 179, 176, 1);
                                            aGraphics.setColor(0, 0, 0);
                                            aGraphics.fillRect(0, 180, 176, 28);
                                            aGraphics.drawImage(CricketGameScreen.joystickImage, 88, 190, 17);
                                            TextRenderer.drawText(aGraphics, "BETS -", 40, 5, 100, 0);
                                            TextRenderer.drawText(aGraphics, Integer.toString(betsLeft), 65, 5, 100, 0);
                                            TextRenderer.drawText(aGraphics, "$", 100, 5, 0, 0);
                                            TextRenderer.drawText(aGraphics, bankString, 113, 5, 0, 0);
                                            // Only count 0 passes the first test, where 0 % 4 is
                                            // 0, so counts 0..7 all keep pointIndex 0, bandIndex 0
                                            // and animFrame 0. Counts 8..10, 11..13, 14..16 and
                                            // 17..19 then step to cells 2, 5, 6 and 7 at positions
                                            // 2..5, with animFrame 4, 5 and then 6.
                                            if (animCounter == 0 && animCounter < 8) {
                                                if (animCounter % 4 == 0) {
                                                    pointIndex = 0;
                                                    bandIndex = 0;
                                                } else {
                                                    pointIndex = 1;
                                                    bandIndex = 1;
                                                }
                                                CricketGameScreen.animFrame = animCounter / 2;
                                            } else if (animCounter >= 8 && animCounter < 11) {
                                                CricketGameScreen.animFrame = 4;
                                                bandIndex = 2;
                                                pointIndex = 2;
                                            } else if (animCounter >= 11 && animCounter < 14) {
                                                CricketGameScreen.animFrame = 5;
                                                bandIndex = 3;
                                                pointIndex = 5;
                                            } else if (animCounter >= 14 && animCounter < 17) {
                                                CricketGameScreen.animFrame = 6;
                                                bandIndex = 4;
                                                pointIndex = 6;
                                            } else if (animCounter >= 17 && animCounter < 20) {
                                                bandIndex = 5;
                                                pointIndex = 7;
                                            }
                                            // In this lead-in the roles swap: bandIndex picks the
                                            // position from bandXAlt/bandYAlt, and pointIndex
                                            // picks the width and sheet offset from
                                            // bandW/bandOffset. At count 11 that clips x 75 with
                                            // width 36 and draws lbImage at 75-241 = -166.
                                            aGraphics.setClip(bandXAlt[bandIndex], bandYAlt[bandIndex], bandW[pointIndex], 110);
                                            aGraphics.drawImage(shadow3Image, 75, 122, 20);
                                            aGraphics.drawImage(lbImage, bandXAlt[bandIndex] - bandOffset[pointIndex], bandYAlt[bandIndex], 20);
                                            animCounter++;
                                            if (animCounter >= 20) {
                                                animCounter = 0;
                                                catchDone = true;
                                            }
                                            // The ball test runs after the increment. animFrame
                                            // 0..1 read ballX/ballY with an 8-pixel window, and
                                            // 2..6 a 6-pixel window; the second branch stops
                                            // drawing once animCounter reaches 17.
                                            if (CricketGameScreen.animFrame >= 0 && CricketGameScreen.animFrame < 2) {
                                                aGraphics.setClip(ballX[CricketGameScreen.animFrame], ballY[CricketGameScreen.animFrame], 8, 8);
                                                aGraphics.drawImage(ballsImage, ballX[CricketGameScreen.animFrame], ballY[CricketGameScreen.animFrame], 20);
                                            } else if (CricketGameScreen.animFrame <= 6 && animCounter < 17) {
                                                aGraphics.setClip(0, 0, 176, 204);
                                                aGraphics.setClip(ballX[CricketGameScreen.animFrame], ballY[CricketGameScreen.animFrame], 6, 6);
                                                aGraphics.drawImage(ballsImage, ballX[CricketGameScreen.animFrame] - 8, ballY[CricketGameScreen.animFrame], 20);
                                            }
                                        }
                                        break;
                                    case 2:
                                        // The run-out close-up frees most other scene images
                                        // before it loads its three pictures, and it draws over
                                        // tiled grassImage rather than grassImage0.
                                        if (runOutDone) {
                                            catchBgImage = null;
                                            catchImage = null;
                                            lbImage = null;
                                            gameOverImage = null;
                                            overtextImage = null;
                                            grassImage0 = null;
                                            stumpingBgImage = null;
                                            winImage = null;
                                            stumpingImage = null;
                                            keeperImage = null;
                                            try {
                                                if (runoutBgImage == null) {
                                                    runoutBgImage = Image.createImage("/game/runoutbg.png");
                                                }
                                                if (runout1Image == null) {
                                                    runout1Image = Image.createImage("/game/runout1.png");
                                                }
                                                if (runout2Image == null) {
                                                    runout2Image = Image.createImage("/game/runout2.png");
                                                }
                                            } catch (Exception e) {
                                            }
                                            // Eleven 16-pixel tiles of grassImage cover the
                                            // 176-pixel width; the same tiling backs the stumping
                                            // close-up, stake entry and the reveal.
                                            for (i = 0; i < 11; i++) {
                                                aGraphics.drawImage(grassImage, i * 16, 0, 20);
                                            }
                                            aGraphics.drawImage(runoutBgImage, 0, 108, 20);
                                            // For the runout1Image figure, counts 0..1 give cell 0
                                            // (set at 0 only), 2..3 cell 1, 4..5 cell 2, 6..7 cell
                                            // 3, 8..9 cell 4 and 10..13 cell 5. animFrame 0..6
                                            // moves the ball along fielderBallX/fielderBallY, and
                                            // pointIndex stops at 3.
                                            if (animCounter == 0 && animCounter < 2) {
                                                pointIndex = 0;
                                                bandIndex = 0;
                                                CricketGameScreen.animFrame = 0;
                                            } else if (animCounter >= 2 && animCounter < 4) {
                                                pointIndex = 1;
                                                bandIndex = 1;
                                                CricketGameScreen.animFrame = 1;
                                            } else if (animCounter >= 4 && animCounter < 6) {
                                                if (animCounter == 4) {
                                                    CricketGameScreen.animFrame = 2;
                                                } else if (animCounter == 5) {
                                                    CricketGameScreen.animFrame = 3;
                                                }
                                                pointIndex = 2;
                                                bandIndex = 2;
                                            } else if (animCounter >= 6 && animCounter < 8) {
                                                if (animCounter == 6) {
                                                    CricketGameScreen.animFrame = 4;
                                                } else if (animCounter == 7) {
                                                    CricketGameScreen.animFrame = 5;
                                                }
                                                pointIndex = 3;
                                                bandIndex = 3;
                                            } else if (animCounter >= 8 && animCounter < 10) {
                                                CricketGameScreen.animFrame = 6;
                                                bandIndex = 4;
                                                pointIndex = 3;
                                            } else if (animCounter >= 10 && animCounter < 14) {
                                                bandIndex = 5;
                                                pointIndex = 3;
                                            }
                                            // Before count 8 all three stumps stand as 3-pixel
                                            // slices of stumpsImage. From 8 the first is replaced
                                            // by a flying piece from the stump strip: frame 1 at
                                            // counts 8..9, frame 2 at 10..11, and then
                                            // runoutStumpX[bandIndex] with stumpClipW[pointIndex],
                                            // which at counts 12..13 is x 154, width 36 and offset
                                            // 41.
                                            if (animCounter >= 8) {
                                                aGraphics.setClip(147, 121, 3, 36);
                                                aGraphics.drawImage(stumpsImage, 147, 121, 20);
                                                aGraphics.setClip(149, 123, 3, 36);
                                                aGraphics.drawImage(stumpsImage, 147, 123, 20);
                                                aGraphics.setClip(0, 0, 176, 204);
                                                if (animCounter >= 8 && animCounter < 10) {
                                                    aGraphics.setClip(runoutStumpX[1], 119, stumpClipW[1], 36);
                                                    aGraphics.drawImage(stumpsImage, runoutStumpX[1] - stumpDrawOffset[1], 119, 20);
                                                } else if (animCounter >= 10 && animCounter < 12) {
                                                    aGraphics.setClip(runoutStumpX[2], 119, stumpClipW[2], 36);
                                                    aGraphics.drawImage(stumpsImage, runoutStumpX[2] - stumpDrawOffset[2], 119, 20);
                                                } else {
                                                    aGraphics.setClip(runoutStumpX[bandIndex], 119, stumpClipW[pointIndex], 36);
                                                    aGraphics.drawImage(stumpsImage, runoutStumpX[bandIndex] - stumpDrawOffset[pointIndex], 119, 20);
                                                }
                                            } else {
                                                aGraphics.setClip(145, 119, 3, 36);
                                                aGraphics.drawImage(stumpsImage, 145, 119, 20);
                                                aGraphics.setClip(147, 121, 3, 36);
                                                aGraphics.drawImage(stumpsImage, 147, 121, 20);
                                                aGraphics.setClip(149, 123, 3, 36);
                                                aGraphics.drawImage(stumpsImage, 147, 123, 20);
                                            }
                                            aGraphics.setClip(0, 0, 176, 204);
                                            // Cell 6 of runout2Image is a fixed figure at (90,
                                            // 10). It is separate from the animated runout2Image
                                            // figure drawn last at batterX/batterY[bandIndex].
                                            aGraphics.setClip(batterX[6], batterY[6], batterW[6], 117);
                                            aGraphics.drawImage(shadow1Image, batterX[6], batterY[6] + 110, 20);
                                            aGraphics.drawImage(runout2Image, batterX[6] - batterOffset[6], batterY[6], 20);
                                            aGraphics.setClip(0, 0, 176, 204);
                                            // The runout1Image figure is clipped to
                                            // runoutW[bandIndex] by 67, with shadow3 60 pixels
                                            // below the cell top. Its cells sit side by side, and
                                            // each runoutOffset is the sum of the widths before
                                            // it, for example 96+91 = 187.
                                            aGraphics.setClip(runoutX[bandIndex], runoutY[bandIndex], runoutW[bandIndex], 67);
                                            aGraphics.drawImage(shadow3Image, runoutX[bandIndex], runoutY[bandIndex] + 60, 20);
                                            aGraphics.drawImage(runout1Image, runoutX[bandIndex] - runoutOffset[bandIndex], runoutY[bandIndex], 20);
                                            aGraphics.setClip(0, 0, 176, 204);
                                            // As in the other 6-pixel ball draws, the sheet is
                                            // shifted 8 pixels left of the window.
                                            aGraphics.setClip(fielderBallX[CricketGameScreen.animFrame], fielderBallY[CricketGameScreen.animFrame], 6, 6);
                                            aGraphics.drawImage(ballsImage, fielderBallX[CricketGameScreen.animFrame] - 8, fielderBallY[CricketGameScreen.animFrame], 20);
                                            aGraphics.setClip(0, 0, 176, 204);
                                            aGraphics.setClip(batterX[bandIndex], batterY[bandIndex], batterW[bandIndex], 117);
                                            aGraphics.drawImage(shadow1Image, batterX[bandIndex], batterY[bandIndex] + 110, 20);
                                            aGraphics.drawImage(runout2Image, batterX[bandIndex] - batterOffset[bandIndex], batterY[bandIndex], 20);
                                            // Counts 0..13 are drawn, fourteen paints in all,
                                            // before stake entry.
                                            animCounter++;
                                            if (animCounter >= 14) {
                                                stage = 4;
                                            }
                                            break;
                                        }
                                        // This lead-in matches the catch lead-in, except that
                                        // animCounter is incremented before the strip is drawn, so
                                        // the ball branch sees the new count.
                                        if (!runOutDone) {
                                            try {
                                                if (grassImage0 == null) {
                                                    grassImage0 = Image.createImage("/game/grnd0.png");
                                                }
                                                if (lbImage == null) {
                                                    lbImage = Image.createImage("/game/lb.png");
                                                }
                                            } catch (Exception e) {
                                            }
                                            aGraphics.drawImage(grassImage0, 0, 0, 20);
                                            aGraphics.drawImage(redPanelImage, 88, -5, 17);
                                            aGraphics.setColor(255, 255, 0);
                                            aGraphics.fillRect(0, 179, 176, 1);
                                            aGraphics.setColor(0, 0, 0);
                                            aGraphics.fillRect(0, 180, 176, 28);
                                            aGraphics.drawImage(CricketGameScreen.joystickImage, 88, 190, 17);
                                            TextRenderer.drawText(aGraphics, "BETS -", 40, 5, 100, 0);
                                            TextRenderer.drawText(aGraphics, Integer.toString(betsLeft), 65, 5, 100, 0);
                                            TextRenderer.drawText(aGraphics, "$", 100, 5, 0, 0);
                                            TextRenderer.drawText(aGraphics, bankString, 113, 5, 0, 0);
                                            if (animCounter == 0 && animCounter < 8) {
                                                if (animCounter % 4 == 0) {
                                                    pointIndex = 0;
                                                    bandIndex = 0;
                                                } else {
                                                    pointIndex = 1;
                                                    bandIndex = 1;
                                                }
                                                CricketGameScreen.animFrame = animCounter / 2;
                                            } else if (animCounter >= 8 && animCounter < 11) {
                                                CricketGameScreen.animFrame = 4;
                                                bandIndex = 2;
                                                pointIndex = 2;
                                            } else if (animCounter >= 11 && animCounter < 14) {
                                                CricketGameScreen.animFrame = 5;
                                                bandIndex = 3;
                                                pointIndex = 5;
                                            } else if (animCounter >= 14 && animCounter < 17) {
                                                CricketGameScreen.animFrame = 6;
                                                bandIndex = 4;
                                                pointIndex = 6;
                                            } else if (animCounter >= 17 && animCounter < 20) {
                                                bandIndex = 5;
                                                pointIndex = 7;
                                            }
                                            animCounter++;
                                            aGraphics.setClip(bandXAlt[bandIndex], bandYAlt[bandIndex], bandW[pointIndex], 110);
                                            aGraphics.drawImage(shadow3Image, 75, 122, 20);
                                            aGraphics.drawImage(lbImage, bandXAlt[bandIndex] - bandOffset[pointIndex], bandYAlt[bandIndex], 20);
                                            if (animCounter >= 20) {
                                                animCounter = 0;
                                                runOutDone = true;
                                            }
                                            if (CricketGameScreen.animFrame >= 0 && CricketGameScreen.animFrame < 2) {
                                                aGraphics.setClip(ballX[CricketGameScreen.animFrame], ballY[CricketGameScreen.animFrame], 8, 8);
                                                aGraphics.drawImage(ballsImage, ballX[CricketGameScreen.animFrame], ballY[CricketGameScreen.animFrame], 20);
                                            } else if (CricketGameScreen.animFrame <= 6 && animCounter < 17) {
                                                aGraphics.setClip(0, 0, 176, 204);
                                                aGraphics.setClip(ballX[CricketGameScreen.animFrame], ballY[CricketGameScreen.animFrame], 6, 6);
                                                aGraphics.drawImage(ballsImage, ballX[CricketGameScreen.animFrame] - 8, ballY[CricketGameScreen.animFrame], 20);
                                            }
                                        }
                                        break;
                                    case 3:
                                        // The stumping close-up keeps the grassImage tiles and
                                        // loads three pictures; stumpingBgImage sits at (7, 141).
                                        if (stumpDone) {
                                            lbImage = null;
                                            grassImage0 = null;
                                            try {
                                                if (stumpingBgImage == null) {
                                                    stumpingBgImage = Image.createImage("/game/stumpingbg.png");
                                                }
                                                if (stumpingImage == null) {
                                                    stumpingImage = Image.createImage("/game/stumping.png");
                                                }
                                                if (keeperImage == null) {
                                                    keeperImage = Image.createImage("/game/keeper.png");
                                                }
                                            } catch (Exception e) {
                                            }
                                            for (i = 0; i < 11; i++) {
                                                aGraphics.drawImage(grassImage, i * 16, 0, 20);
                                            }
                                            aGraphics.drawImage(stumpingBgImage, 7, 141, 20);
                                            // Before count 8 the loop draws three stumps at x 60,
                                            // 62 and 64, each 2 pixels higher and taller than the
                                            // last (y 140, 138, 136; heights 36, 38, 40). From 8
                                            // the last two stay and the first becomes the flying
                                            // piece: frame 1 at counts 8..10, frame 2 at 11..13,
                                            // then stumpingStumpX[bandIndex], which is x 70 by
                                            // then.
                                            if (animCounter >= 8) {
                                                aGraphics.setClip(62, 138, 3, 36);
                                                aGraphics.drawImage(stumpsImage, 62, 138, 20);
                                                aGraphics.setClip(64, 136, 3, 36);
                                                aGraphics.drawImage(stumpsImage, 64, 136, 20);
                                                aGraphics.setClip(0, 0, 176, 204);
                                                if (animCounter >= 8 && animCounter < 11) {
                                                    aGraphics.setClip(stumpingStumpX[1], 140, stumpClipW[1], 36);
                                                    aGraphics.drawImage(stumpsImage, stumpingStumpX[1] - stumpDrawOffset[1], 140, 20);
                                                } else if (animCounter >= 11 && animCounter < 14) {
                                                    aGraphics.setClip(stumpingStumpX[2], 140, stumpClipW[2], 36);
                                                    aGraphics.drawImage(stumpsImage, stumpingStumpX[2] - stumpDrawOffset[2], 140, 20);
                                                } else {
                                                    aGraphics.setClip(stumpingStumpX[bandIndex], 140, stumpClipW[3], 36);
                                                    aGraphics.drawImage(stumpsImage, stumpingStumpX[bandIndex] - stumpDrawOffset[3], 140, 20);
                                                }
                                            } else if (animCounter < 8) {
                                                for (i = 0; i < 3; i++) {
                                                    aGraphics.setClip(2 * i + 60, 140 - 2 * i, 3, 2 * i + 36);
                                                    aGraphics.drawImage(stumpsImage, 2 * i + 60, 140 - 2 * i, 20);
                                                }
                                            }
                                            // bandIndex picks the bowler cell: 0 for counts 0..7,
                                            // 1 for 8..11 and 2 for 12..15. pointIndex picks the
                                            // keeper cell, stepping 0..3 every two counts, then 4
                                            // and 5, and it stays at 5 through the last four
                                            // counts.
                                            if (animCounter >= 0 && animCounter < 8) {
                                                bandIndex = 0;
                                                if (animCounter < 2) {
                                                    pointIndex = 0;
                                                } else if (animCounter >= 2 && animCounter < 4) {
                                                    pointIndex = 1;
                                                } else if (animCounter >= 4 && animCounter < 6) {
                                                    pointIndex = 2;
                                                } else {
                                                    pointIndex = 3;
                                                }
                                            } else if (animCounter >= 8 && animCounter < 12) {
                                                bandIndex = 1;
                                                if (animCounter < 10) {
                                                    pointIndex = 4;
                                                } else {
                                                    pointIndex = 5;
                                                }
                                            } else if (animCounter >= 12 && animCounter < 16) {
                                                bandIndex = 2;
                                            }
                                            // Both figures come from strips packed side by side.
                                            // bowlerOffset and keeperOffset are running sums of
                                            // bowlerClipW and keeperClipW; keeper cell 2, for
                                            // example, starts at 66+65 = 131.
                                            aGraphics.setClip(bowlerX[bandIndex], bowlerY[bandIndex], bowlerClipW[bandIndex], 88);
                                            aGraphics.drawImage(shadow3Image, bowlerX[bandIndex], bowlerY[bandIndex] + 80, 20);
                                            aGraphics.drawImage(stumpingImage, bowlerX[bandIndex] - bowlerOffset[bandIndex], bowlerY[bandIndex], 20);
                                            aGraphics.setClip(0, 0, 176, 204);
                                            aGraphics.setClip(keeperX[pointIndex], keeperY[pointIndex], keeperClipW[pointIndex], 88);
                                            aGraphics.drawImage(shadow1Image, keeperX[pointIndex], keeperY[pointIndex] + 82, 20);
                                            aGraphics.drawImage(keeperImage, keeperX[pointIndex] - keeperOffset[pointIndex], keeperY[pointIndex], 20);
                                            animCounter++;
                                            if (animCounter >= 16) {
                                                stage = 4;
                                            }
                                            break;
                                        }
                                        // Stumping lead-in of 12 paints: counts 0..4 use cell 0
                                        // and 5..9 cell 1 while animFrame steps 0..4 every two
                                        // counts, and counts 10..11 use cell 2 with animFrame 5.
                                        // animCounter is zeroed and stumpDone set as the count
                                        // reaches 12.
                                        try {
                                            if (grassImage0 == null) {
                                                grassImage0 = Image.createImage("/game/grnd0.png");
                                            }
                                            if (lbImage == null) {
                                                lbImage = Image.createImage("/game/lb.png");
                                            }
                                        } catch (Exception e) {
                                        }
                                        aGraphics.drawImage(grassImage0, 0, 0, 20);
                                        aGraphics.drawImage(redPanelImage, 88, -5, 17);
                                        aGraphics.setColor(255, 255, 0);
                                        aGraphics.fillRect(0, 179, 176, 1);
                                        aGraphics.setColor(0, 0, 0);
                                        aGraphics.fillRect(0, 180, 176, 28);
                                        aGraphics.drawImage(CricketGameScreen.joystickImage, 88, 190, 17);
                                        TextRenderer.drawText(aGraphics, "BETS -", 40, 5, 100, 0);
                                        TextRenderer.drawText(aGraphics, Integer.toString(betsLeft), 65, 5, 100, 0);
                                        TextRenderer.drawText(aGraphics, "$", 100, 5, 0, 0);
                                        TextRenderer.drawText(aGraphics, bankString, 113, 5, 0, 0);
                                        if (animCounter >= 0 && animCounter < 10) {
                                            if (animCounter >= 0 && animCounter < 5) {
                                                pointIndex = 0;
                                                bandIndex = 0;
                                            } else {
                                                pointIndex = 1;
                                                bandIndex = 1;
                                            }
                                            if (animCounter >= 0 && animCounter < 2) {
                                                CricketGameScreen.animFrame = 0;
                                            }
                                            if (animCounter >= 2 && animCounter < 4) {
                                                CricketGameScreen.animFrame = 1;
                                            }
                                            if (animCounter >= 4 && animCounter < 6) {
                                                CricketGameScreen.animFrame = 2;
                                            }
                                            if (animCounter >= 6 && animCounter < 8) {
                                                CricketGameScreen.animFrame = 3;
                                            }
                                            if (animCounter >= 8 && animCounter < 10) {
                                                CricketGameScreen.animFrame = 4;
                                            }
                                        } else if (animCounter >= 10 && animCounter < 12) {
                                            CricketGameScreen.animFrame = 5;
                                            pointIndex = 2;
                                            bandIndex = 2;
                                        } else if (animCounter >= 12 && animCounter < 16) {
                                            bandIndex = 3;
                                            pointIndex = 5;
                                        }
                                        aGraphics.setClip(bandXAlt[bandIndex], bandYAlt[bandIndex], bandW[pointIndex], 110);
                                        // Here the shadow is shadow2, drawn 100 pixels below the
                                        // window top, where the other lead-ins use shadow3 at a
                                        // fixed point.
                                        aGraphics.drawImage(shadow2Image, bandXAlt[bandIndex], bandYAlt[bandIndex] + 100, 20);
                                        aGraphics.drawImage(lbImage, bandXAlt[bandIndex] - bandOffset[pointIndex], bandYAlt[bandIndex], 20);
                                        // Counts 0..1 index ballX/ballY with animCounter itself
                                        // rather than animFrame. From count 2 the 6-pixel ball is
                                        // drawn only while animCounter is at most 6.
                                        if (animCounter >= 0 && animCounter < 2) {
                                            aGraphics.setClip(ballX[animCounter], ballY[animCounter], 8, 8);
                                            aGraphics.drawImage(ballsImage, ballX[animCounter], ballY[animCounter], 20);
                                        } else if (CricketGameScreen.animFrame <= 6 && animCounter <= 6) {
                                            aGraphics.setClip(0, 0, 176, 204);
                                            aGraphics.setClip(ballX[CricketGameScreen.animFrame], ballY[CricketGameScreen.animFrame], 6, 6);
                                            aGraphics.drawImage(ballsImage, ballX[CricketGameScreen.animFrame] - 8, ballY[CricketGameScreen.animFrame], 20);
                                        }
                                        animCounter++;
                                        if (animCounter >= 12) {
                                            animCounter = 0;
                                            stumpDone = true;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            break;
                        case 4:
                            // The stake-entry screen is redrawn in full every paint: tiled grass,
                            // a red-framed dialog, the BETS and bank header, the clear hint, and
                            // on the bottom bar the dollar sign followed by the typed digits.
                            for (i = 0; i < 11; i++) {
                                aGraphics.drawImage(grassImage, i * 16, 0, 20);
                            }
                            aGraphics.drawImage(redPanelImage, 88, 0, 17);
                            aGraphics.setColor(255, 255, 0);
                            aGraphics.fillRect(0, 179, 176, 1);
                            aGraphics.setColor(0, 0, 0);
                            aGraphics.fillRect(0, 180, 176, 28);
                            aGraphics.drawImage(CricketGameScreen.menuBarImage, 88, 182, 17);
                            aGraphics.setColor(0, 0, 0);
                            aGraphics.fillRoundRect(10, 50, 155, 50, 10, 10);
                            aGraphics.setColor(255, 0, 0);
                            aGraphics.drawRoundRect(9, 49, 156, 51, 10, 10);
                            aGraphics.drawRoundRect(8, 48, 158, 53, 10, 10);
                            TextRenderer.drawText(aGraphics, "Enter", 88, 60, 100, 0);
                            TextRenderer.drawText(aGraphics, "Betting Amount", 88, 80, 100, 0);
                            TextRenderer.drawText(aGraphics, "BETS -", 40, 5, 100, 0);
                            TextRenderer.drawText(aGraphics, Integer.toString(betsLeft), 65, 5, 100, 0);
                            TextRenderer.drawText(aGraphics, "$", 100, 5, 0, 0);
                            TextRenderer.drawText(aGraphics, bankString, 113, 5, 0, 0);
                            TextRenderer.drawText(aGraphics, "Press key   to clear", 86, 130, 100, 0);
                            aGraphics.setColor(255, 255, 255);
                            aGraphics.setClip(0, 0, 176, 204);
                            // The # is drawn on its own with Graphics.drawString in the system
                            // font, centred on x 86 by anchor 17, with spaces padding it out.
                            aGraphics.drawString("         #         ", 86, 125, 17);
                            aGraphics.drawImage(dollarImage, 75, 190, 20);
                            // A value of -1 marks an empty slot, so checking slot 0 skips the
                            // digit row while nothing has been typed. Each digit d is drawn as
                            // numberImages[d], stepping right from x 85 by the width of
                            // numberImages[i].
                            if (enteredDigitValues[0] != -1) {
                                for (i = 0; i < enteredDigits; i++) {
                                    aGraphics.drawImage(numberImages[enteredDigitValues[i]], 85 + numberImages[i].getWidth() * i, 190, 20);
                                }
                            }
                            // The joystick prompt appears only once at least one digit has been
                            // typed.
                            if (enteredDigits > 0) {
                                aGraphics.drawImage(CricketGameScreen.joystickImage, 88, 160, 17);
                            }
                            // The error overlay covers the dialog for 21 paints: animCounter,
                            // zeroed by the key, counts up past 20, and then showError clears and
                            // typing resumes in stage 4. errorCode 1 means nothing was typed, 2 a
                            // stake above the bank, and 3 a stake of zero.
                            if (showError) {
                                animCounter++;
                                aGraphics.setColor(0, 0, 0);
                                aGraphics.fillRoundRect(10, 50, 155, 50, 10, 10);
                                aGraphics.setColor(255, 0, 0);
                                aGraphics.drawRoundRect(9, 49, 156, 51, 10, 10);
                                aGraphics.drawRoundRect(8, 48, 158, 53, 10, 10);
                                if (errorCode == 1) {
                                    TextRenderer.drawText(aGraphics, "You Must Enter", 88, 60, 100, 0);
                                    TextRenderer.drawText(aGraphics, "The Amount", 88, 80, 100, 0);
                                } else if (errorCode == 2) {
                                    TextRenderer.drawText(aGraphics, "You Don't Have", 88, 60, 100, 0);
                                    TextRenderer.drawText(aGraphics, "That Much Money", 88, 80, 100, 0);
                                } else if (errorCode == 3) {
                                    TextRenderer.drawText(aGraphics, "You Can't Bet", 88, 60, 100, 0);
                                    TextRenderer.drawText(aGraphics, "Zero", 88, 80, 100, 0);
                                }
                                aGraphics.setClip(0, 0, 176, 204);
                                if (animCounter > 20) {
                                    showError = false;
                                    animCounter = 0;
                                    stage = 4;
                                }
                            }
                            aGraphics.setColor(0, 0, 0);
                            aGraphics.fillRect(0, 200, 10, 10);
                            break;
                        case 5:
                            // Until one of the two choice keys is pressed, so that betOnFirst or
                            // betOnSecond is set, stage 5 only shows the choice screen with out1
                            // and out2 swapping on every eighth paint, and it stops before the
                            // replay.
                            if (!betOnFirst && !betOnSecond) {
                                animCounter++;
                                for (i = 0; i < 11; i++) {
                                    aGraphics.drawImage(grassImage, i * 16, 0, 20);
                                }
                                aGraphics.drawImage(redPanelImage, 88, 0, 17);
                                aGraphics.setColor(255, 255, 0);
                                aGraphics.fillRect(0, 179, 176, 1);
                                aGraphics.setColor(0, 0, 0);
                                aGraphics.fillRect(0, 180, 176, 28);
                                aGraphics.drawImage(CricketGameScreen.menuBarImage, 88, 182, 17);
                                aGraphics.drawImage(out3Image, 10, 100, 20);
                                aGraphics.drawImage(or2Image, 55, 100, 20);
                                aGraphics.drawImage(not2Image, 90, 100, 20);
                                aGraphics.drawImage(out3Image, 130, 100, 20);
                                if (animCounter % 8 != 0) {
                                    aGraphics.setClip(0, 170, 176, 204);
                                    aGraphics.drawImage(out2Image, -29, 170, 20);
                                    aGraphics.setClip(0, 0, 176, 204);
                                    aGraphics.drawImage(out2Image, 118, 170, 20);
                                } else {
                                    aGraphics.setClip(0, 170, 176, 204);
                                    aGraphics.drawImage(out1Image, -29, 170, 20);
                                    aGraphics.setClip(0, 0, 176, 204);
                                    aGraphics.drawImage(out1Image, 118, 170, 20);
                                }
                                TextRenderer.drawText(aGraphics, "BETS -", 40, 5, 100, 0);
                                TextRenderer.drawText(aGraphics, Integer.toString(betsLeft), 65, 5, 100, 0);
                                TextRenderer.drawText(aGraphics, "$", 100, 5, 0, 0);
                                TextRenderer.drawText(aGraphics, bankString, 113, 5, 0, 0);
                            }
                            if (!betOnFirst && !betOnSecond) {
                                break;
                            }
                            // After a choice, the rolled scene is replayed on frameCounter, which
                            // the choice key zeroes, until it sets roundEnded; then the result
                            // banner and reveal take over.
                            if (!roundEnded) {
                                switch (roll) {
                                    case 0:
                                        // The counter is incremented first, so the first count
                                        // drawn is 1; counts 1..2 keep whichever bandIndex and
                                        // animFrame were last set.
                                        frameCounter++;
                                        try {
                                            if (grassImage0 == null) {
                                                grassImage0 = Image.createImage("/game/grnd0.png");
                                            }
                                        } catch (Exception e) {
                                        }
                                        aGraphics.drawImage(grassImage0, 0, 0, 20);
                                        // Counts 3..5 show band 1, 6..11 band 3 while animFrame
                                        // steps 2..6, 12..17 band 4, and 18..37 return to band 0
                                        // under the dotted overlay. From 38 to 52 grassImage2 and
                                        // the path reveal replace the lb strip.
                                        if (frameCounter == 0 && frameCounter < 3) {
                                            bandIndex = 0;
                                            CricketGameScreen.animFrame = 0;
                                        } else if (frameCounter >= 3 && frameCounter < 6) {
                                            bandIndex = 1;
                                            CricketGameScreen.animFrame = 1;
                                        } else if (frameCounter >= 6 && frameCounter < 12) {
                                            if (frameCounter == 6) {
                                                CricketGameScreen.animFrame = 2;
                                            } else if (frameCounter == 7) {
                                                CricketGameScreen.animFrame = 3;
                                            } else if (frameCounter == 8) {
                                                CricketGameScreen.animFrame = 4;
                                            } else if (frameCounter == 9) {
                                                CricketGameScreen.animFrame = 5;
                                            } else if (frameCounter == 10) {
                                                CricketGameScreen.animFrame = 6;
                                            }
                                            bandIndex = 3;
                                        } else if (frameCounter >= 12 && frameCounter < 18) {
                                            bandIndex = 4;
                                        } else if (frameCounter >= 18 && frameCounter < 38) {
                                            bandIndex = 0;
                                        }
                                        if (frameCounter < 38) {
                                            try {
                                                if (lbImage == null) {
                                                    lbImage = Image.createImage("/game/lb.png");
                                                }
                                            } catch (Exception e) {
                                            }
                                            aGraphics.setClip(bandX[bandIndex], bandY[bandIndex], bandW[bandIndex], 110);
                                            aGraphics.drawImage(shadow5Image, 66, 128, 20);
                                            aGraphics.drawImage(lbImage, bandX[bandIndex] - bandOffset[bandIndex], bandY[bandIndex], 20);
                                        } else if (frameCounter >= 38 && frameCounter <= 52) {
                                            lbImage = null;
                                            try {
                                                if (grassImage2 == null) {
                                                    grassImage2 = Image.createImage("/game/grnd2.png");
                                                }
                                            } catch (Exception e) {
                                            }
                                            aGraphics.setClip(0, 0, 176, 204);
                                            aGraphics.drawImage(grassImage2, 0, 0, 20);
                                            aGraphics.setColor(0, 0, 0);
                                            aGraphics.fillRect(0, 180, 176, 28);
                                            // pathImage is anchored BOTTOM|LEFT (36), so its
                                            // bottom edge sits at y 165 for side 0 or 142 for side
                                            // 1. The clip's top edge is that y minus frameCounter,
                                            // rising one pixel per paint (127 at count 38 and 118
                                            // at 47 for side 0). From 48 the clip jumps to the
                                            // full 85-pixel band above the anchor, so the rest of
                                            // the path appears at once.
                                            if (side == 0) {
                                                if (frameCounter < 48) {
                                                    aGraphics.setClip(60, 165 - frameCounter, 31, 85);
                                                } else {
                                                    aGraphics.setClip(60, 80, 31, 85);
                                                }
                                                aGraphics.drawImage(pathImage, 60, 165, 36);
                                            } else if (side == 1) {
                                                if (frameCounter < 48) {
                                                    aGraphics.setClip(70, 142 - frameCounter, 31, 85);
                                                } else {
                                                    aGraphics.setClip(70, 57, 31, 85);
                                                }
                                                aGraphics.drawImage(pathImage, 70, 142, 36);
                                            }
                                        }
                                        // The dotted overlay shows only during counts 18..37, over
                                        // band 0.
                                        if (frameCounter >= 18 && frameCounter < 38) {
                                            aGraphics.setClip(0, 0, 176, 204);
                                            aGraphics.drawImage(dottedImage, 88, 105, 17);
                                        }
                                        if (CricketGameScreen.animFrame >= 0 && CricketGameScreen.animFrame < 3) {
                                            aGraphics.setClip(ballX[CricketGameScreen.animFrame], bowledBallY[CricketGameScreen.animFrame], 8, 8);
                                            aGraphics.drawImage(ballsImage, bowledBallX[CricketGameScreen.animFrame], bowledBallY[CricketGameScreen.animFrame], 20);
                                        } else if (CricketGameScreen.animFrame <= 6 && frameCounter < 12) {
                                            aGraphics.setClip(0, 0, 176, 204);
                                            aGraphics.setClip(ballX[CricketGameScreen.animFrame], bowledBallY[CricketGameScreen.animFrame], 6, 6);
                                            aGraphics.drawImage(ballsImage, bowledBallX[CricketGameScreen.animFrame] - 8, bowledBallY[CricketGameScreen.animFrame], 20);
                                        }
                                        aGraphics.setClip(0, 0, 176, 204);
                                        // Once frameCounter passes 52, the replay hands over to
                                        // the result banner with bandIndex and frameCounter back
                                        // at 0.
                                        if (frameCounter > 52) {
                                            bandIndex = 0;
                                            frameCounter = 0;
                                            roundEnded = true;
                                        }
                                        break;
                                    case 1:
                                        // The catch replay frees the ground and lb images first,
                                        // and then shows only the last cells of the close-up, 7 to
                                        // 10, for six counts each, with the background fixed at
                                        // the screen's right edge.
                                        try {
                                            grassImage2 = null;
                                            grassImage0 = null;
                                            lbImage = null;
                                            if (catchBgImage == null) {
                                                catchBgImage = Image.createImage("/game/catchbg.png");
                                            }
                                            if (catchImage == null) {
                                                catchImage = Image.createImage("/game/catch.png");
                                            }
                                        } catch (Exception e) {
                                        }
                                        aGraphics.drawImage(catchBgImage, 176, 0, 24);
                                        if (frameCounter >= 0 && frameCounter < 6) {
                                            pointIndex = 7;
                                            bandIndex = 7;
                                        } else if (frameCounter >= 6 && frameCounter < 12) {
                                            pointIndex = 8;
                                            bandIndex = 8;
                                        } else if (frameCounter >= 12 && frameCounter < 18) {
                                            pointIndex = 9;
                                            bandIndex = 9;
                                        } else if (frameCounter >= 18 && frameCounter <= 25) {
                                            pointIndex = 10;
                                            bandIndex = 10;
                                        }
                                        aGraphics.setClip(0, 0, 176, 204);
                                        aGraphics.setClip(catchFrameX[pointIndex], catchFrameY[pointIndex], catchClipW[bandIndex], catchClipH[bandIndex]);
                                        aGraphics.drawImage(shadow3Image, catchFrameX[pointIndex], catchFrameY[pointIndex] + 80, 20);
                                        aGraphics.drawImage(catchImage, catchFrameX[pointIndex] - catchOffsetX[bandIndex], catchFrameY[pointIndex] - catchOffsetY[bandIndex], 20);
                                        // The ball is drawn only when side is 1. Its spot depends
                                        // on the current cell, and for cells 9 and 10 also on
                                        // whether frameCounter has reached 15 or 21.
                                        if (side == 1) {
                                            if (pointIndex == 7) {
                                                aGraphics.setClip(24, 121, 6, 6);
                                                aGraphics.drawImage(ballsImage, 16, 121, 20);
                                            } else if (pointIndex == 8) {
                                                aGraphics.setClip(10, 174, 6, 6);
                                                aGraphics.drawImage(ballsImage, 2, 174, 20);
                                            } else if (pointIndex == 9) {
                                                if (frameCounter < 15) {
                                                    aGraphics.setClip(11, 170, 6, 6);
                                                    aGraphics.drawImage(ballsImage, 3, 170, 20);
                                                } else {
                                                    aGraphics.setClip(11, 175, 6, 6);
                                                    aGraphics.drawImage(ballsImage, 3, 175, 20);
                                                }
                                            } else if (pointIndex == 10) {
                                                if (frameCounter < 21) {
                                                    aGraphics.setClip(7, 181, 6, 6);
                                                    aGraphics.drawImage(ballsImage, -1, 181, 20);
                                                } else {
                                                    aGraphics.setClip(2, 188, 6, 6);
                                                    aGraphics.drawImage(ballsImage, -6, 188, 20);
                                                }
                                            }
                                            aGraphics.setClip(0, 0, 176, 204);
                                        }
                                        // Plays the catch forward, then backward, then forward again before finishing.
                                        if (catchReplayForward) {
                                            frameCounter++;
                                            // The first time frameCounter reaches 26 the direction
                                            // flips without ending the replay. The same value on
                                            // the final pass, with catchReplayReversed set, ends
                                            // it, so the replay lasts 26+26+26 = 78 paints.
                                            if (frameCounter > 25 && !catchReplayReversed) {
                                                catchReplayForward = false;
                                                break;
                                            }
                                            if (frameCounter > 25 && catchReplayReversed) {
                                                frameCounter = 0;
                                                bandIndex = 0;
                                                roundEnded = true;
                                            }
                                            break;
                                        }
                                        // Runs backward until it reaches 0. It then sets
                                        // catchReplayReversed so the next forward pass ends the
                                        // replay at frame 26, instead of turning back again.
                                        frameCounter--;
                                        if (frameCounter <= 0) {
                                            catchReplayReversed = true;
                                            catchReplayForward = true;
                                        }
                                        break;
                                    case 2:
                                        // The run-out replay is its close-up at a slower pace,
                                        // with two to eight counts per cell and 24 counts in all.
                                        // The runner's x comes from runoutXAlt2 when side is 0 and
                                        // from runoutXAlt when side is 1.
                                        try {
                                            if (runoutBgImage == null) {
                                                runoutBgImage = Image.createImage("/game/runoutbg.png");
                                            }
                                            if (runout1Image == null) {
                                                runout1Image = Image.createImage("/game/runout1.png");
                                            }
                                            if (runout2Image == null) {
                                                runout2Image = Image.createImage("/game/runout2.png");
                                            }
                                        } catch (Exception e) {
                                        }
                                        // The counter is incremented before use, so the first
                                        // count drawn is 1 and the set-up for count 0 never runs;
                                        // the pointIndex and bandIndex of 0 left by stake entry
                                        // are shown instead.
                                        frameCounter++;
                                        for (i = 0; i < 11; i++) {
                                            aGraphics.drawImage(grassImage, i * 16, 0, 20);
                                        }
                                        aGraphics.drawImage(runoutBgImage, 0, 108, 20);
                                        if (frameCounter == 0 && frameCounter < 2) {
                                            pointIndex = 0;
                                            bandIndex = 0;
                                            CricketGameScreen.animFrame = 0;
                                        } else if (frameCounter >= 2 && frameCounter < 4) {
                                            pointIndex = 1;
                                            bandIndex = 1;
                                            CricketGameScreen.animFrame = 1;
                                        } else if (frameCounter >= 4 && frameCounter < 12) {
                                            if (frameCounter >= 4 && frameCounter < 8) {
                                                CricketGameScreen.animFrame = 2;
                                            } else if (frameCounter >= 8 && frameCounter < 12) {
                                                CricketGameScreen.animFrame = 3;
                                            }
                                            pointIndex = 2;
                                            bandIndex = 2;
                                        } else if (frameCounter >= 12 && frameCounter < 16) {
                                            if (frameCounter >= 12 && frameCounter < 14) {
                                                CricketGameScreen.animFrame = 4;
                                            } else if (frameCounter >= 14 && frameCounter < 16) {
                                                CricketGameScreen.animFrame = 5;
                                            }
                                            pointIndex = 3;
                                            bandIndex = 3;
                                        } else if (frameCounter >= 16 && frameCounter < 20) {
                                            CricketGameScreen.animFrame = 6;
                                            bandIndex = 4;
                                            pointIndex = 3;
                                        } else if (frameCounter >= 20 && frameCounter < 24) {
                                            bandIndex = 5;
                                            pointIndex = 3;
                                        }
                                        // From frame 16 the far stumps are drawn split, the bails
                                        // flying through runoutStumpX frames 1, 2 and then the last
                                        // one.
                                        if (frameCounter >= 16) {
                                            aGraphics.setClip(147, 121, 3, 36);
                                            aGraphics.drawImage(stumpsImage, 147, 121, 20);
                                            aGraphics.setClip(149, 123, 3, 36);
                                            aGraphics.drawImage(stumpsImage, 147, 123, 20);
                                            aGraphics.setClip(0, 0, 176, 204);
                                            if (frameCounter >= 16 && frameCounter < 18) {
                                                aGraphics.setClip(runoutStumpX[1], 119, stumpClipW[1], 36);
                                                aGraphics.drawImage(stumpsImage, runoutStumpX[1] - stumpDrawOffset[1], 119, 20);
                                            } else if (frameCounter >= 18 && frameCounter < 20) {
                                                aGraphics.setClip(runoutStumpX[2], 119, stumpClipW[2], 36);
                                                aGraphics.drawImage(stumpsImage, runoutStumpX[2] - stumpDrawOffset[2], 119, 20);
                                            } else {
                                                aGraphics.setClip(runoutStumpX[bandIndex], 119, stumpClipW[pointIndex], 36);
                                                aGraphics.drawImage(stumpsImage, runoutStumpX[bandIndex] - stumpDrawOffset[pointIndex], 119, 20);
                                            }
                                        } else {
                                            aGraphics.setClip(145, 119, 3, 36);
                                            aGraphics.drawImage(stumpsImage, 145, 119, 20);
                                            aGraphics.setClip(147, 121, 3, 36);
                                            aGraphics.drawImage(stumpsImage, 147, 121, 20);
                                            aGraphics.setClip(149, 123, 3, 36);
                                            aGraphics.drawImage(stumpsImage, 147, 123, 20);
                                        }
                                        aGraphics.setClip(0, 0, 176, 204);
                                        aGraphics.setClip(batterX[6], batterY[6], batterW[6], 117);
                                        aGraphics.drawImage(shadow1Image, batterX[6], batterY[6] + 110, 20);
                                        aGraphics.drawImage(runout2Image, batterX[6] - batterOffset[6], batterY[6], 20);
                                        aGraphics.setClip(0, 0, 176, 204);
                                        // side only moves the runout1Image figure here; both
                                        // tables share runoutY, runoutW and runoutOffset, so only
                                        // the x path differs.
                                        if (side == 0) {
                                            aGraphics.setClip(runoutXAlt2[bandIndex], runoutY[bandIndex], runoutW[bandIndex], 67);
                                            aGraphics.drawImage(shadow3Image, runoutXAlt2[bandIndex], runoutY[bandIndex] + 60, 20);
                                            aGraphics.drawImage(runout1Image, runoutXAlt2[bandIndex] - runoutOffset[bandIndex], runoutY[bandIndex], 20);
                                        } else if (side == 1) {
                                            aGraphics.setClip(runoutXAlt[bandIndex], runoutY[bandIndex], runoutW[bandIndex], 67);
                                            aGraphics.drawImage(shadow3Image, runoutXAlt[bandIndex], runoutY[bandIndex] + 60, 20);
                                            aGraphics.drawImage(runout1Image, runoutXAlt[bandIndex] - runoutOffset[bandIndex], runoutY[bandIndex], 20);
                                        }
                                        aGraphics.setClip(0, 0, 176, 204);
                                        aGraphics.setClip(fielderBallX[CricketGameScreen.animFrame], fielderBallY[CricketGameScreen.animFrame], 6, 6);
                                        aGraphics.drawImage(ballsImage, fielderBallX[CricketGameScreen.animFrame] - 8, fielderBallY[CricketGameScreen.animFrame], 20);
                                        aGraphics.setClip(0, 0, 176, 204);
                                        aGraphics.setClip(batterX[bandIndex], batterY[bandIndex], batterW[bandIndex], 117);
                                        aGraphics.drawImage(shadow1Image, batterX[bandIndex], batterY[bandIndex] + 110, 20);
                                        aGraphics.drawImage(runout2Image, batterX[bandIndex] - batterOffset[bandIndex], batterY[bandIndex], 20);
                                        // Ends once frameCounter reaches 24, after 24 paints.
                                        if (frameCounter >= 24) {
                                            frameCounter = 0;
                                            bandIndex = 0;
                                            roundEnded = true;
                                        }
                                        break;
                                    case 3:
                                        // The stumping replay runs 25 counts. The stumps break at
                                        // 15 instead of 8 and the keeper changes cell every four
                                        // counts. The bowler's x comes from bowlerXAlt for side 1
                                        // and from bowlerXAlt2 for side 0.
                                        try {
                                            if (stumpingBgImage == null) {
                                                stumpingBgImage = Image.createImage("/game/stumpingbg.png");
                                            }
                                            if (stumpingImage == null) {
                                                stumpingImage = Image.createImage("/game/stumping.png");
                                            }
                                            if (keeperImage == null) {
                                                keeperImage = Image.createImage("/game/keeper.png");
                                            }
                                        } catch (Exception e) {
                                        }
                                        frameCounter++;
                                        for (i = 0; i < 11; i++) {
                                            aGraphics.drawImage(grassImage, i * 16, 0, 20);
                                        }
                                        aGraphics.drawImage(stumpingBgImage, 7, 141, 20);
                                        // From count 15 the first stump becomes the flying piece:
                                        // frame 1 for counts 15..17, frame 2 for 18..20, then the
                                        // widest frame.
                                        if (frameCounter >= 15) {
                                            aGraphics.setClip(62, 138, 3, 36);
                                            aGraphics.drawImage(stumpsImage, 62, 138, 20);
                                            aGraphics.setClip(64, 136, 3, 36);
                                            aGraphics.drawImage(stumpsImage, 64, 136, 20);
                                            aGraphics.setClip(0, 0, 176, 204);
                                            if (frameCounter >= 15 && frameCounter < 18) {
                                                aGraphics.setClip(stumpingStumpX[1], 140, stumpClipW[1], 36);
                                                aGraphics.drawImage(stumpsImage, stumpingStumpX[1] - stumpDrawOffset[1], 140, 20);
                                            } else if (frameCounter >= 18 && frameCounter < 21) {
                                                aGraphics.setClip(stumpingStumpX[2], 140, stumpClipW[2], 36);
                                                aGraphics.drawImage(stumpsImage, stumpingStumpX[2] - stumpDrawOffset[2], 140, 20);
                                            } else {
                                                // bandIndex is set after this draw, so on count 21
                                                // it still holds the 2 chosen on count 20, placing
                                                // the piece at stumpingStumpX[2] = 70.
                                                aGraphics.setClip(stumpingStumpX[bandIndex], 140, stumpClipW[3], 36);
                                                aGraphics.drawImage(stumpsImage, stumpingStumpX[bandIndex] - stumpDrawOffset[3], 140, 20);
                                            }
                                        } else if (frameCounter < 15) {
                                            for (i = 0; i < 3; i++) {
                                                aGraphics.setClip(2 * i + 60, 140 - 2 * i, 3, 2 * i + 36);
                                                aGraphics.drawImage(stumpsImage, 2 * i + 60, 140 - 2 * i, 20);
                                            }
                                        }
                                        // Frames below 15 step pointIndex through the 4-tick bands
                                        // below.
                                        if (frameCounter >= 0 && frameCounter < 15) {
                                            bandIndex = 0;
                                            if (frameCounter < 4) {
                                                pointIndex = 0;
                                            } else if (frameCounter >= 4 && frameCounter < 8) {
                                                pointIndex = 1;
                                            } else if (frameCounter >= 8 && frameCounter < 12) {
                                                pointIndex = 2;
                                            } else {
                                                pointIndex = 3;
                                            }
                                        } else if (frameCounter >= 15 && frameCounter < 20) {
                                            bandIndex = 1;
                                            if (frameCounter < 18) {
                                                pointIndex = 4;
                                            } else {
                                                pointIndex = 5;
                                            }
                                        } else if (frameCounter >= 20 && frameCounter < 25) {
                                            bandIndex = 2;
                                        }
                                        // Only the x tables differ between sides; bowlerY,
                                        // bowlerClipW and bowlerOffset are shared.
                                        if (side == 1) {
                                            aGraphics.setClip(bowlerXAlt[bandIndex], bowlerY[bandIndex], bowlerClipW[bandIndex], 88);
                                            aGraphics.drawImage(shadow3Image, bowlerXAlt[bandIndex], bowlerY[bandIndex] + 80, 20);
                                            aGraphics.drawImage(stumpingImage, bowlerXAlt[bandIndex] - bowlerOffset[bandIndex], bowlerY[bandIndex], 20);
                                        } else if (side == 0) {
                                            aGraphics.setClip(bowlerXAlt2[bandIndex], bowlerY[bandIndex], bowlerClipW[bandIndex], 88);
                                            aGraphics.drawImage(shadow3Image, bowlerXAlt2[bandIndex], bowlerY[bandIndex] + 80, 20);
                                            aGraphics.drawImage(stumpingImage, bowlerXAlt2[bandIndex] - bowlerOffset[bandIndex], bowlerY[bandIndex], 20);
                                        }
                                        aGraphics.setClip(0, 0, 176, 204);
                                        aGraphics.setClip(keeperX[pointIndex], keeperY[pointIndex], keeperClipW[pointIndex], 88);
                                        aGraphics.drawImage(shadow1Image, keeperX[pointIndex], keeperY[pointIndex] + 82, 20);
                                        aGraphics.drawImage(keeperImage, keeperX[pointIndex] - keeperOffset[pointIndex], keeperY[pointIndex], 20);
                                        // Ends once frameCounter reaches 25.
                                        if (frameCounter >= 25) {
                                            bandIndex = 0;
                                            frameCounter = 0;
                                            roundEnded = true;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                aGraphics.setClip(0, 0, 176, 204);
                                // The replay badge shows replay2Image on every eighth count and
                                // replay1Image otherwise; during the catch replay it follows the
                                // counter in both directions.
                                if (frameCounter % 8 == 0) {
                                    aGraphics.drawImage(replay2Image, 120, 190, 20);
                                } else {
                                    aGraphics.drawImage(replay1Image, 120, 190, 20);
                                }
                            } else if (roundEnded) {
                                // The result banner draws outPanelImage and a notOut image that
                                // blinks on every fourth paint. animCounter was zeroed by the
                                // choice key and no replay touches it, so the banner ends 50
                                // paints after the choice.
                                animCounter++;
                                for (i = 0; i < 11; i++) {
                                    aGraphics.drawImage(grassImage, i * 16, 0, 20);
                                }
                                aGraphics.drawImage(redPanelImage, 88, 0, 17);
                                TextRenderer.drawText(aGraphics, "BETS -", 40, 5, 100, 0);
                                TextRenderer.drawText(aGraphics, Integer.toString(betsLeft), 65, 5, 100, 0);
                                TextRenderer.drawText(aGraphics, "$", 100, 5, 0, 0);
                                TextRenderer.drawText(aGraphics, bankString, 113, 5, 0, 0);
                                aGraphics.setClip(0, 0, 176, 204);
                                // Side 0 shows only a 59 by 21 window of the notOut art placed at
                                // x 0; side 1 shows the whole art centred on x 88.
                                if (side == 0) {
                                    aGraphics.drawImage(outPanelImage, 88, 80, 17);
                                    aGraphics.setClip(58, 88, 59, 21);
                                    if (animCounter % 4 == 0) {
                                        aGraphics.drawImage(notOut1Image, 0, 88, 20);
                                    } else {
                                        aGraphics.drawImage(notOut2Image, 0, 88, 20);
                                    }
                                    aGraphics.setClip(0, 0, 176, 204);
                                } else if (side == 1) {
                                    aGraphics.drawImage(outPanelImage, 88, 80, 17);
                                    if (animCounter % 4 == 0) {
                                        aGraphics.drawImage(notOut1Image, 88, 88, 17);
                                    } else {
                                        aGraphics.drawImage(notOut2Image, 88, 88, 17);
                                    }
                                }
                                aGraphics.setColor(255, 255, 0);
                                aGraphics.fillRect(0, 179, 176, 1);
                                aGraphics.setColor(0, 0, 0);
                                aGraphics.fillRect(0, 180, 176, 28);
                                aGraphics.drawImage(CricketGameScreen.menuBarImage, 88, 182, 17);
                                if (animCounter >= 50) {
                                    // A FIRE during the banner has already started the reveal,
                                    // whose settlement counts on pointIndex.
                                    if (!roundOver) {
                                        pointIndex = 0;
                                    }
                                    // The reveal below starts in this same paint. catchX returns
                                    // to 176 for the next catch close-up and bandIndex to 0 for
                                    // the panel cycle. roundEnded stays true during the reveal, so
                                    // this banner is still drawn first on every paint and then
                                    // painted over, and it resets bandIndex again every 50 paints.
                                    roundOver = true;
                                    animCounter = 0;
                                    bandIndex = 0;
                                    catchX = 176;
                                }
                            }
                            if (roundOver) {
                                // roundTimer counts the reveal's paints and gates each step: the
                                // payout while it is below 7, the roller reset while below 10, and
                                // the end of the round once above 50.
                                roundTimer++;
                                for (i = 0; i < 11; i++) {
                                    aGraphics.drawImage(grassImage, i * 16, 0, 20);
                                }
                                aGraphics.setColor(255, 255, 0);
                                aGraphics.fillRect(0, 179, 176, 1);
                                aGraphics.setColor(0, 0, 0);
                                aGraphics.fillRect(0, 180, 176, 28);
                                aGraphics.drawImage(CricketGameScreen.menuBarImage, 88, 182, 17);
                                aGraphics.drawImage(panelImage, 0, 30, 20);
                                // bandIndex now cycles 0..11, showing panel0, panel1 and panel2
                                // for four paints each.
                                if (bandIndex < 4) {
                                    aGraphics.drawImage(panel0Image, 88, 35, 17);
                                } else if (bandIndex >= 4 && bandIndex < 8) {
                                    aGraphics.drawImage(panel1Image, 88, 35, 17);
                                } else if (bandIndex >= 8 && bandIndex < 12) {
                                    aGraphics.drawImage(panel2Image, 88, 35, 17);
                                }
                                bandIndex++;
                                if (bandIndex >= 12) {
                                    bandIndex = 0;
                                }
                                aGraphics.drawImage(dollarImage, 42, 44, 20);
                                // Even-position digit columns scroll 3 pixels per paint and odd
                                // ones 2. Each column stacks the ten digit images 10 pixels apart
                                // above its scrollY, so the stack rolls down through the 11 by 9
                                // window at y 43. Starting from 43, even columns reach 133 after
                                // 30 paints and odd ones after 45.
                                scrollY1 += 3;
                                scrollY2 += 2;
                                // Rolling digit columns, even and odd positions scrolling at different speeds.
                                for (i = 0; i < enteredString.length(); i += 2) {
                                    for (int j = 0; j < numberImages.length; j++) {
                                        aGraphics.setClip(i * 11 + scrollBase, 43, 11, 9);
                                        aGraphics.drawImage(numberImages[j], scrollX + 11 * i, scrollY1 - 10 * j, 20);
                                        if (i + 1 < enteredString.length()) {
                                            aGraphics.setClip((i + 1) * 11 + scrollBase, 43, 11, 9);
                                            aGraphics.drawImage(numberImages[j], scrollX + 11 * (i + 1), scrollY2 - 10 * j, 20);
                                        }
                                    }
                                }
                                aGraphics.setClip(0, 0, 176, 204);
                                // A win is betOnFirst with side 0, or betOnSecond with side 1.
                                // Once a column group reaches 133, the settled digits are drawn
                                // over it; on a win they are the tripled stake still held in
                                // enteredDigitValues from the choice key.
                                if (betOnFirst && side == 0 || betOnSecond && side == 1) {
                                    if (scrollY1 >= 133) {
                                        for (i = 0; i < enteredString.length(); i += 2) {
                                            aGraphics.drawImage(numberImages[enteredDigitValues[i]], scrollX + 10 * i, 44, 20);
                                            digitFlags[i] = 0;
                                        }
                                    }
                                    if (scrollY2 >= 133) {
                                        for (i = 1; i < enteredString.length(); i += 2) {
                                            aGraphics.drawImage(numberImages[enteredDigitValues[i]], scrollX + 10 * i, 44, 20);
                                            digitFlags[i] = 0;
                                        }
                                    }
                                    try {
                                        if (winImage == null) {
                                            winImage = Image.createImage("/game/win.png");
                                        }
                                    } catch (Exception e) {
                                    }
                                    aGraphics.drawImage(winImage, 88, 88, 17);
                                } else if (betOnFirst && side == 1 || betOnSecond && side == 0) {
                                    // On a loss the amount shown is betValue/3, the stake as
                                    // typed: a stake of 500, tripled to 1500 at the choice, shows
                                    // here as 500.
                                    enteredString = String.valueOf(betValue / 3);
                                    if (scrollY1 >= 133) {
                                        for (i = 0; i < enteredString.length(); i += 2) {
                                            aGraphics.drawImage(numberImages[Integer.parseInt(enteredString.substring(i, i + 1))],
                                                    scrollX + 10 * i, 44, 20);
                                            digitFlags[i] = 0;
                                        }
                                    }
                                    if (scrollY2 >= 133) {
                                        for (i = 1; i < enteredString.length(); i += 2) {
                                            aGraphics.drawImage(numberImages[Integer.parseInt(enteredString.substring(i, i + 1))],
                                                    scrollX + 10 * i, 44, 20);
                                            digitFlags[i] = 0;
                                        }
                                    }
                                    aGraphics.drawImage(loseImage, 88, 88, 17);
                                }
                                // With digitFlags at 0, as resetRound and the loops above leave
                                // it, this test passes on every paint, so pointIndex rises by one
                                // per paint.
                                if (digitFlags[enteredString.length() - 1] == 0) {
                                    pointIndex++;
                                }
                                // The payout runs on each paint where pointIndex is above 5 and
                                // roundTimer is below 7. Starting from pointIndex 0 and roundTimer
                                // 0, that is exactly one paint, at roundTimer 6. The roundTimer<10
                                // branch then zeroes pointIndex, so it cannot pass 5 again until
                                // roundTimer 12.
                                if (pointIndex > 5) {
                                    if (roundTimer < 7) {
                                        if (betOnFirst && side == 0 || betOnSecond && side == 1) {
                                            // A win adds the tripled stake: a bank of 7000 with a
                                            // stake of 500 becomes 7000+1500 = 8500. A loss takes
                                            // off the stake: 7000-500 = 6500. keyPressed refuses
                                            // stakes above the bank, so the difference here is not
                                            // negative.
                                            money = betValue + money;
                                        } else if (betOnFirst && side == 1 || betOnSecond && side == 0) {
                                            money = Math.abs(money - betValue / 3);
                                        }
                                        // Each payout uses one of the level's four bets;
                                        // noBetsLeft marks the payout that used the last one.
                                        if (betsLeft != 0) {
                                            betsLeft--;
                                        }
                                        if (betsLeft == 0) {
                                            noBetsLeft = true;
                                        }
                                        bankString = String.valueOf(money);
                                    }
                                    // An empty bank ends the game at stage 6 once the reveal has
                                    // shown for more than 50 paints.
                                    if (money == 0 && roundTimer > 50) {
                                        stage = 6;
                                    }
                                    if (noBetsLeft && roundTimer > 50) {
                                        // After the last bet: below level 5 with the target met,
                                        // resetRound starts the next level and reopens the intro,
                                        // and keepIntro makes the intro's key return straight to
                                        // play without loading. Level 5 with the target met wins
                                        // at stage 7, and a missed target loses at stage 6. Level
                                        // 1, for example, needs 20000 from the 7000 start within
                                        // four bets.
                                        if (betsLeft >= 0 && level < 5 && money >= prizeThresholds[level - 1]) {
                                            level++;
                                            resetRound();
                                            keepIntro = true;
                                        } else if (betsLeft == 0 && level == 5 && money >= prizeThresholds[level - 1]) {
                                            stage = 7;
                                        } else if (betsLeft == 0 && money < prizeThresholds[level - 1] && level <= 5) {
                                            stage = 6;
                                        }
                                    } else if (roundTimer < 10) {
                                        // Resets the digit rollers to x 56 and y 43 on the payout
                                        // paint, so the rolling animation restarts from there.
                                        scrollX = 56;
                                        scrollY1 = 43;
                                        scrollY2 = 43;
                                        scrollBase = 56;
                                        pointIndex = 0;
                                    }
                                    // With bets and money left, after more than 50 frames the
                                    // round resets to stage 2 for the next ball, and the catch
                                    // replay runs forward again.
                                    if (!noBetsLeft && money > 0 && roundTimer > 50) {
                                        animCounter = 0;
                                        catchX = 176;
                                        stage = 2;
                                        enteredDigits = 0;
                                        pointIndex = 0;
                                        roundTimer = 0;
                                        roundEnded = false;
                                        enteredString = "";
                                        catchReplayReversed = false;
                                        betOnSecond = false;
                                        roundOver = false;
                                        betOnFirst = false;
                                        catchReplayForward = true;
                                    }
                                }
                            }
                            break;
                        case 6:
                            // The losing screen frees the scene images and calls
                            // SoundManager.play(0) on every paint. The first 20/-20 key press sets
                            // gameOver and shows the overtext picture; the second sets
                            // exitRequested, after which playing is dropped and loadingPhase 1
                            // runs the staged unload.
                            grassImage0 = null;
                            grassImage2 = null;
                            catchImage = null;
                            catchBgImage = null;
                            runoutBgImage = null;
                            runout1Image = null;
                            runout2Image = null;
                            stumpingBgImage = null;
                            stumpingImage = null;
                            winImage = null;
                            keeperImage = null;
                            aGraphics.setColor(0, 0, 0);
                            aGraphics.fillRect(0, 0, 176, 204);
                            SoundManager.play(0);
                            // A bank of 0 means the money ran out; any other value means the last
                            // bet left the bank below the level's target.
                            if (money == 0) {
                                TextRenderer.drawText(aGraphics, "Your luck has run out...", 30, 71, 0, 2);
                                TextRenderer.drawText(aGraphics, "and so has your money!", 30, 88, 0, 2);
                                TextRenderer.drawText(aGraphics, "No money...no bets!", 30, 105, 0, 2);
                            } else {
                                TextRenderer.drawText(aGraphics, "You don't have enough", 30, 37, 0, 2);
                                TextRenderer.drawText(aGraphics, "money to go to the", 30, 54, 0, 2);
                                TextRenderer.drawText(aGraphics, "next round. Be happy", 30, 71, 0, 2);
                                TextRenderer.drawText(aGraphics, "with what you've got.", 30, 88, 0, 2);
                                TextRenderer.drawText(aGraphics, "Your quest for those", 30, 105, 0, 2);
                                TextRenderer.drawText(aGraphics, "millions ends here!", 30, 122, 0, 2);
                            }
                            aGraphics.setClip(0, 0, 176, 204);
                            aGraphics.drawImage(CricketGameScreen.joystickImage, 88, 190, 17);
                            if (gameOver) {
                                aGraphics.setColor(0, 0, 0);
                                aGraphics.fillRect(0, 0, 176, 204);
                                try {
                                    if (overtextImage == null) {
                                        overtextImage = Image.createImage("/game/overtext.png");
                                    }
                                } catch (Exception e) {
                                }
                                aGraphics.drawImage(overtextImage, 88, 50, 17);
                                aGraphics.drawImage(CricketGameScreen.joystickImage, 88, 190, 17);
                                // Leaving play this way hands the next paints to the unload steps,
                                // which end at score entry when money is not 0 and at the main
                                // menu otherwise.
                                if (exitRequested) {
                                    playing = false;
                                    loadingPhase = 1;
                                }
                            }
                            break;
                        // The winning screen follows the same two presses as stage 6: the first
                        // sets gameOver and shows gameOverImage after the scene images are freed,
                        // and the second triggers the unload.
                        case 7:
                            aGraphics.setColor(0, 0, 0);
                            aGraphics.fillRect(0, 0, 176, 204);
                            SoundManager.play(0);
                            TextRenderer.drawText(aGraphics, "Terrific! You made", 88, 37, 100, 2);
                            TextRenderer.drawText(aGraphics, "some crazy bets", 88, 54, 100, 2);
                            TextRenderer.drawText(aGraphics, "and came out on top!", 88, 71, 100, 2);
                            TextRenderer.drawText(aGraphics, "You're really rich now!", 88, 88, 100, 2);
                            TextRenderer.drawText(aGraphics, "Now you can buy half", 88, 105, 100, 2);
                            TextRenderer.drawText(aGraphics, "of downtown and a fleet", 88, 122, 100, 2);
                            TextRenderer.drawText(aGraphics, "of aircraft and ...", 88, 139, 100, 2);
                            aGraphics.setClip(0, 0, 176, 204);
                            aGraphics.drawImage(CricketGameScreen.joystickImage, 88, 190, 17);
                            // This block frees the same scene images as stage 6 does on its first
                            // paint, but only once gameOver is set.
                            if (gameOver) {
                                grassImage0 = null;
                                grassImage2 = null;
                                catchImage = null;
                                catchBgImage = null;
                                runoutBgImage = null;
                                runout1Image = null;
                                runout2Image = null;
                                stumpingBgImage = null;
                                stumpingImage = null;
                                winImage = null;
                                keeperImage = null;
                                try {
                                    if (gameOverImage == null) {
                                        gameOverImage = Image.createImage("/game/gameover.png");
                                    }
                                } catch (Exception e) {
                                }
                                aGraphics.drawImage(gameOverImage, 88, 0, 17);
                                aGraphics.drawImage(CricketGameScreen.joystickImage, 88, 190, 17);
                                if (exitRequested) {
                                    playing = false;
                                    loadingPhase = 1;
                                }
                            }
                            aGraphics.setClip(0, 0, 176, 204);
                            aGraphics.drawImage(CricketGameScreen.joystickImage, 88, 190, 17);
                            break;
                        default:
                            break;
                    }
                } else if (GameCanvas.menuActive) {
                    aGraphics.setColor(0, 0, 0);
                    aGraphics.fillRect(0, 82, 176, 22);
                    aGraphics.setFont(GameCanvas.font);
                    aGraphics.setColor(255, 255, 255);
                    aGraphics.drawString("PAUSED", 88, 84, 17);
                }
            }
        }
    }

    /**
     * Maps raw key codes to state changes and never draws. 20/-20 advances stages; 21/-21 and
     * 22/-22 pick a side in stage 5, and 22 also leaves the intro. In stage 4, -8 and # delete the
     * last typed digit and the number keys type stake digits; elsewhere # toggles the pause, and *
     * opens the continue menu.
     */
    public final void keyPressed(int keyCode) {
        int i;
        switch (keyCode) {
            case -22:
            case 22:
                // On the intro, key 22 leaves for the main menu without touching any game state.
                if (introScreen) {
                    CricketGameScreen.scene = CricketGameScreen.SCENE_MAIN_MENU;
                    CricketGameScreen.menuState = CricketGameScreen.STATE_MAIN_MENU;
                    CricketGameScreen.menuIndex = 0;
                    GameCanvas.nextScreen = 0;
                    return;
                }
                // The choice triples betValue at once, so a win later adds the tripled value and a
                // loss divides it back by 3. enteredString and enteredDigitValues then hold the
                // tripled digits for the reveal. The frame and animation counters are zeroed so
                // the replay and the 50-paint banner start from 0.
                if (!introScreen && playing && !betOnSecond && !betOnFirst && stage == 5) {
                    betOnSecond = true;
                    frameCounter = 0;
                    animCounter = 0;
                    betValue *= 3;
                    enteredString = String.valueOf(betValue);
                    // Example: a stake of 2500 becomes 7500 and fills slots 0..3 with 7, 5, 0 and
                    // 0; later slots keep the -1 written when the stake was submitted.
                    for (i = 0; i < enteredString.length(); i++) {
                        enteredDigitValues[i] = Integer.parseInt(enteredString.substring(i, i + 1));
                    }
                    // Math.abs(nextInt()) % 2 is 0 or 1 for every int, even Integer.MIN_VALUE,
                    // whose absolute value stays negative but is even.
                    side = Math.abs(random.nextInt()) % 2;
                    return;
                }
                break;
            case -21:
            case 21:
                // Key 21 makes the same choice as key 22 but sets betOnFirst, which wins on side 0
                // rather than side 1.
                if (!introScreen && playing && !betOnFirst && !betOnSecond && stage == 5) {
                    betOnFirst = true;
                    frameCounter = 0;
                    animCounter = 0;
                    betValue *= 3;
                    enteredString = String.valueOf(betValue);
                    for (i = 0; i < enteredString.length(); i++) {
                        enteredDigitValues[i] = Integer.parseInt(enteredString.substring(i, i + 1));
                    }
                    side = Math.abs(random.nextInt()) % 2;
                    return;
                }
                break;
            case -20:
            case 20:
                // All 20/-20 handling is ignored while the game is paused.
                if (!GameCanvas.menuActive) {
                    // Leaves the level briefing for the idle view of stage 2, and clears
                    // keepIntro.
                    if (!introScreen && playing && stage == 1) {
                        keepIntro = false;
                        stage = 2;
                        return;
                    }
                    // Leaving the intro: after a level-up keepIntro is true and play resumes at
                    // the briefing, since resetRound set stage 1. Otherwise playing is false, so
                    // the next paints run the staged load, which sets playing itself.
                    if (introScreen) {
                        if (keepIntro) {
                            playing = true;
                        } else {
                            playing = false;
                        }
                        introScreen = false;
                        return;
                    }
                    // Starting a delivery: the first paint of stage 3 rolls the scene, so its
                    // counters are zeroed here.
                    if (stage == 2) {
                        stage = 3;
                        CricketGameScreen.animFrame = 0;
                        animCounter = 0;
                        return;
                    }
                    // Submitting a stake parses, checks and clears the typed digits in one step,
                    // so after an error the stake must be typed again. Nothing typed gives error
                    // 1, a value of zero error 3, and more than bankString error 2. With a bank of
                    // 7000, typing 8000 sets error 2 and stays in stage 4, while typing 0500
                    // parses to 500 and moves on to stage 5.
                    if (stage == 4) {
                        animCounter = 0;
                        frameCounter = 0;
                        bandIndex = 0;
                        pointIndex = 0;
                        if (enteredDigits > 0) {
                            // enteredString holds the typed digits in order, at most
                            // bankString.length() of them, including any leading zeros.
                            betValue = Integer.parseInt(enteredString);
                        }
                        if (enteredDigits != 0) {
                            if (betValue == 0 && enteredDigits > 0) {
                                showError = true;
                                errorCode = 3;
                            }
                            if (betValue > Integer.parseInt(bankString)) {
                                showError = true;
                                errorCode = 2;
                            }
                            for (i = 0; i < enteredDigitValues.length; i++) {
                                enteredDigitValues[i] = -1;
                            }
                            enteredDigits = 0;
                            enteredString = "";
                        } else {
                            showError = true;
                            errorCode = 1;
                        }
                        if (!showError) {
                            stage = 5;
                            return;
                        }
                        break;
                    }
                    // In stage 5 the key acts only after a choice. Before a choice or during the
                    // replay it does nothing, except pinning betsLeft at 0 when noBetsLeft is set.
                    // During the banner it starts the reveal at once. Once the reveal has run past
                    // 50 paints with bets and money left, it starts the next delivery at stage 2.
                    if (stage == 5) {
                        if (!betOnFirst && !betOnSecond || noBetsLeft || !roundOver || money <= 0 || roundTimer <= 50) {
                            if (!betOnFirst && !betOnSecond || !roundEnded) {
                                if (noBetsLeft) {
                                    betsLeft = 0;
                                    stage = 5;
                                    return;
                                }
                                break;
                            }
                            // Sets roundOver while the banner is showing, so the reveal begins on
                            // the next paint; during the reveal this has no effect.
                            roundOver = true;
                            return;
                        }
                        // Starts the next delivery early by clearing the stake, choice and reveal
                        // state and returning to the idle view.
                        animCounter = 0;
                        stage = 2;
                        enteredDigits = 0;
                        pointIndex = 0;
                        roundTimer = 0;
                        roundEnded = false;
                        enteredString = "";
                        betOnSecond = false;
                        roundOver = false;
                        betOnFirst = false;
                        return;
                    }
                    // At stages 6 and 7 the first press sets gameOver and the next sets
                    // exitRequested, which paint acts on; at any other stage the key does nothing
                    // here.
                    if (gameOver) {
                        exitRequested = true;
                        return;
                    }
                    if (stage != 6 && stage != 7) {
                        break;
                    }
                    gameOver = true;
                    return;
                }
                break;
            // Key -8 deletes the last typed digit in stage 4. Its slot goes back to -1 and
            // enteredString is rebuilt from the remaining slots, so slots 5, 0, 0 become 5, 0 with
            // enteredString "50".
            case -8:
                if (!GameCanvas.menuActive && enteredDigits > 0 && stage == 4) {
                    enteredString = "";
                    enteredDigits--;
                    enteredDigitValues[enteredDigits] = -1;
                    for (i = 0; i < enteredDigits; i++) {
                        if (enteredDigitValues[i] != -1) {
                            enteredString = enteredString + enteredDigitValues[i];
                        }
                    }
                    return;
                }
                break;
            // Codes -6, -5, -2 and -1 are consumed with no effect in any state.
            case -6:
                return;
            case -5:
                return;
            case -2:
                return;
            case -1:
                return;
            // # has three roles: backspace in stage 4 (and nothing there when no digit is typed),
            // pause in any other stage, and unpause while paused. It does nothing on the intro.
            case Canvas.KEY_POUND:
                if (!introScreen) {
                    if (!GameCanvas.menuActive) {
                        if (stage == 4) {
                            if (enteredDigits > 0) {
                                enteredString = "";
                                enteredDigits--;
                                enteredDigitValues[enteredDigits] = -1;
                                for (i = 0; i < enteredDigits; i++) {
                                    if (enteredDigitValues[i] != -1) {
                                        enteredString = enteredString + enteredDigitValues[i];
                                    }
                                }
                                return;
                            }
                            break;
                        }
                        GameCanvas.menuActive = true;
                        return;
                    }
                    GameCanvas.menuActive = false;
                    return;
                }
                break;
            // * pauses and hands the screen to CricketGameScreen's continue menu from any state
            // outside the intro.
            case Canvas.KEY_STAR:
                if (!introScreen) {
                    GameCanvas.menuActive = true;
                    CricketGameScreen.scene = CricketGameScreen.SCENE_CONTINUE_MENU;
                    CricketGameScreen.menuState = CricketGameScreen.STATE_MAIN_MENU;
                    CricketGameScreen.menuIndex = 0;
                    GameCanvas.nextScreen = 0;
                    return;
                }
                break;
            // Each number key appends its digit to enteredString and to the next slot of
            // enteredDigitValues, but only in stage 4, unpaused, and while fewer digits are typed
            // than bankString has; a bank of 7000 therefore limits a stake to four digits.
            case Canvas.KEY_NUM0:
                if (!GameCanvas.menuActive && enteredDigits < bankString.length() && stage == 4) {
                    enteredString = enteredString + 0;
                    enteredDigitValues[enteredDigits] = 0;
                    enteredDigits++;
                    return;
                }
                break;
            case Canvas.KEY_NUM1:
                if (!GameCanvas.menuActive && enteredDigits < bankString.length() && stage == 4) {
                    enteredString = enteredString + 1;
                    enteredDigitValues[enteredDigits] = 1;
                    enteredDigits++;
                    return;
                }
                break;
            case Canvas.KEY_NUM2:
                if (!GameCanvas.menuActive && enteredDigits < bankString.length() && stage == 4) {
                    enteredString = enteredString + 2;
                    enteredDigitValues[enteredDigits] = 2;
                    enteredDigits++;
                    return;
                }
                break;
            case Canvas.KEY_NUM3:
                if (!GameCanvas.menuActive && enteredDigits < bankString.length() && stage == 4) {
                    enteredString = enteredString + 3;
                    enteredDigitValues[enteredDigits] = 3;
                    enteredDigits++;
                    return;
                }
                break;
            case Canvas.KEY_NUM4:
                if (!GameCanvas.menuActive && enteredDigits < bankString.length() && stage == 4) {
                    enteredString = enteredString + 4;
                    enteredDigitValues[enteredDigits] = 4;
                    enteredDigits++;
                    return;
                }
                break;
            case Canvas.KEY_NUM5:
                if (!GameCanvas.menuActive && enteredDigits < bankString.length() && stage == 4) {
                    enteredString = enteredString + 5;
                    enteredDigitValues[enteredDigits] = 5;
                    enteredDigits++;
                    return;
                }
                break;
            case Canvas.KEY_NUM6:
                if (!GameCanvas.menuActive && enteredDigits < bankString.length() && stage == 4) {
                    enteredString = enteredString + 6;
                    enteredDigitValues[enteredDigits] = 6;
                    enteredDigits++;
                    return;
                }
                break;
            case Canvas.KEY_NUM7:
                if (!GameCanvas.menuActive && enteredDigits < bankString.length() && stage == 4) {
                    enteredString = enteredString + 7;
                    enteredDigitValues[enteredDigits] = 7;
                    enteredDigits++;
                    return;
                }
                break;
            case Canvas.KEY_NUM8:
                if (!GameCanvas.menuActive && enteredDigits < bankString.length() && stage == 4) {
                    enteredString = enteredString + 8;
                    enteredDigitValues[enteredDigits] = 8;
                    enteredDigits++;
                    return;
                }
                break;
            case Canvas.KEY_NUM9:
                if (!GameCanvas.menuActive && enteredDigits < bankString.length() && stage == 4) {
                    enteredString = enteredString + 9;
                    enteredDigitValues[enteredDigits] = 9;
                    enteredDigits++;
                }
                break;
            default:
                break;
        }
    }

    /* Returns a value between min and max, nudged away from the previous result when it repeats. */
    public final int randomRange(int min, int max) {
        // A span of 0 returns max at once. Otherwise nextInt() % (span+1) lies in -span..span and
        // its absolute value in 0..span, so every value from min to max can come back.
        int span = max - min;
        if (span == 0) {
            return max;
        }
        int value = Math.abs(random.nextInt() % (span + 1));
        // lastRandom holds the previous offset from min, after any nudge. With min 0 and max 3, a
        // repeated 1 becomes 1+3/3 = 2. When span/3 is 0, as for a span of 2, a repeated 0 stays 0
        // and the next test adds span/2 to make it 1.
        if (value == lastRandom) {
            value += span / 3;
            if (value <= 0) {
                value += span / 2;
            } else if (value >= max) {
                value -= span / 2;
            }
        }
        // The value stored is the offset before min is added, and lastRandom is static, so calls
        // with different ranges compare against the same remembered value.
        lastRandom = value;
        return min + Math.abs(value);
    }

    /**
     * Restores a fresh game: the round state through resetRound, then a bank of 7000 in both money
     * and its text, level 1, the intro, loading from step 0, and the score and name state in
     * GameCanvas and CricketGameScreen. bankString has to stay the decimal text of money, because
     * stake entry limits digit count to its length and checks stakes against it.
     */
    public static final void resetGame() {
        // resetRound runs while level still holds its old value, so a reset from a later level
        // also sets introScreen there; introScreen is set true below in every case.
        resetRound();
        CricketGameScreen.nameState = 0;
        CricketGameScreen.resumed = false;
        GameCanvas.score = 0;
        loadingPhase = 0;
        introScreen = true;
        money = 7000;
        bankString = "7000";
        keepIntro = false;
        level = 1;
        lastRandom = 0;
    }

    /**
     * Clears everything for a new level: counters, four bets, an empty stake entry with -1 slots,
     * the reveal roller positions and every flag, and reopens the intro for levels above 1. money
     * and level are left alone, so a level-up carries the bank forward.
     */
    public static final void resetRound() {
        animCounter = 0;
        frameCounter = 0;
        enteredDigits = 0;
        stage = 0;
        betValue = 0;
        roundTimer = 0;
        digitIndex = 0;
        bandIndex = 0;
        pointIndex = 0;
        catchX = 176;
        betsLeft = 4;
        CricketGameScreen.animFrame = 0;
        // The rollers start at x 70 and y 130, so on a first reveal the even columns pass 133 on
        // their first paint; the payout paint then moves them to 56 and 43 for the rolling
        // animation.
        scrollX = 70;
        scrollY1 = 130;
        scrollY2 = 130;
        scrollBase = 70;
        enteredString = "";
        // Every slot goes to -1, the empty marker that stake entry and its drawing code test for.
        for (int i = 0; i < enteredDigitValues.length; i++) {
            enteredDigitValues[i] = -1;
        }
        for (int i = 0; i < digitFlags.length; i++) {
            digitFlags[i] = 0;
        }
        bowlingDone = false;
        runOutDone = false;
        catchDone = false;
        stumpDone = false;
        betOnFirst = false;
        betOnSecond = false;
        gameOver = false;
        showError = false;
        exitRequested = false;
        noBetsLeft = false;
        roundOver = false;
        catchReplayReversed = false;
        // catchReplayForward starts true so the catch replay first runs forward.
        catchReplayForward = true;
        roundEnded = false;
        // At level 1 introScreen is left as the caller set it; resetGame sets it separately.
        if (level > 1) {
            introScreen = true;
        }
        stage = 1;
    }

    /**
     * Round stage 1..7 as read by paint's stage switch; 0 appears only before the first resetRound
     * and briefly inside it.
     */
    static int stage = 0;
    /**
     * Load step 0..10 for loadingPhase 0, one image group per paint; step 10 starts play.
     */
    static int loadFrame;
    /**
     * Unload step 0..10 for loadingPhase 1; step 10 hands over to score entry or the main menu.
     */
    static int unloadFrame;
    /**
     * 0 selects the staged load before play and 1 the staged unload after a game ends; it is read
     * only while playing is false.
     */
    static int loadingPhase;
    /**
     * Level 1..5: indexes prizeThresholds as level-1 and picks the intro caption and the briefing
     * text.
     */
    static int level = 1;
    /**
     * While true, paint shows the intro and every other branch is skipped.
     */
    static boolean introScreen = true;
    /**
     * False runs the load or unload steps, and true runs the stage switch.
     */
    static boolean playing = false;
    /**
     * The four done flags split stage 3. bowlingDone marks that the roll has been made;
     * runOutDone, catchDone and stumpDone mark a finished lead-in so that the close-up plays next.
     */
    static boolean bowlingDone;
    static boolean runOutDone;
    static boolean catchDone;
    static boolean stumpDone;
    /**
     * Records which choice key, 21 or 22, was pressed in stage 5: betOnFirst wins on side 0 and
     * betOnSecond on side 1.
     */
    static boolean betOnFirst;
    static boolean betOnSecond;
    /**
     * gameOver and exitRequested form the two-press exit from stages 6 and 7.
     */
    static boolean gameOver;
    /**
     * Error overlay on stake entry, shown for 21 paints with the message picked by errorCode.
     */
    static boolean showError;
    static boolean exitRequested;
    /**
     * Set by the payout that uses the last bet; the end-of-level checks run only once it is set.
     */
    static boolean noBetsLeft;
    /**
     * The payout reveal is running; it is set 50 paints after the choice, or earlier by the 20/-20
     * key during the banner.
     */
    static boolean roundOver;
    /**
     * catchReplayReversed and catchReplayForward steer the three-pass catch replay; resetRound and
     * the reset after each reveal put them back to false and true.
     */
    static boolean catchReplayReversed;
    static boolean catchReplayForward = true;
    /**
     * The replay has finished, so the banner and then the reveal run.
     */
    static boolean roundEnded;
    /**
     * Set by a level-up so that leaving the intro returns to play without the load steps.
     */
    static boolean keepIntro;
    static boolean newGame;
    /**
     * grassImage0, lbImage, grassImage2 and the catch, run-out, stumping, win, gameOver and
     * overtext pictures are loaded on demand by the stage that draws them and nulled when another
     * scene replaces them; the rest load during the ten load steps.
     */
    Image grassImage0;
    Image grassImage;
    Image grassImage2;
    Image catchBgImage;
    Image catchImage;
    Image lbImage;
    Image ballsImage;
    Image pathImage;
    Image stumpingBgImage;
    Image loseImage;
    Image redPanelImage;
    Image runoutBgImage;
    Image runout1Image;
    Image runout2Image;
    Image winImage;
    Image dottedImage;
    Image panelImage;
    Image keeperImage;
    Image stumpsImage;
    Image stumpingImage;
    Image overtextImage;
    Image gameOverImage;
    Image shadow1Image;
    Image shadow2Image;
    Image shadow3Image;
    Image shadow4Image;
    Image shadow5Image;
    Image dollarImage;
    Image panel0Image;
    Image panel1Image;
    Image panel2Image;
    Image notOut1Image;
    Image notOut2Image;
    Image out1Image;
    Image out2Image;
    Image out3Image;
    Image not2Image;
    Image or2Image;
    Image outPanelImage;
    Image replay1Image;
    Image replay2Image;
    /**
     * Digit images indexed by digit value, filled at load step 8.
     */
    Image[] numberImages = new Image[10];
    /**
     * Source text for the intro readout, where substring(d, d+1) gives digit d.
     */
    String digits = "0123456789";
    /**
     * x of the flying stump piece in the stumping scenes, by frame.
     */
    int[] stumpingStumpX = {
        60, 65, 70
    };
    /**
     * x of the flying stump piece in the run-out scenes, indexed by frame and, for the last frame,
     * by bandIndex.
     */
    int[] runoutStumpX = {
        145, 150, 154, 154, 154, 154, 154
    };
    /**
     * Stump strip: frame k is stumpClipW[k] wide and starts at stumpDrawOffset[k] in stumpsImage.
     * Each offset is the sum of the earlier widths, so 3+12 = 15 is where frame 2 begins.
     */
    int[] stumpClipW = {
        3, 12, 26, 36
    };
    int[] stumpDrawOffset = {
        0, 3, 15, 41
    };
    /**
     * keeperImage cells 0..5, indexed by pointIndex: width, screen x and y, and start in the strip
     * (the running sum of the widths).
     */
    int[] keeperClipW = {
        66, 65, 65, 66, 74, 67
    };
    int[] keeperX = {
        0, 0, 1, 2, 3, 3
    };
    int[] keeperY = {
        87, 90, 92, 94, 92, 92
    };
    int[] keeperOffset = {
        0, 66, 131, 196, 262, 336
    };
    /**
     * stumpingImage cells 0..2, indexed by bandIndex: bowlerX positions the close-up, bowlerXAlt
     * the replay for side 1 and bowlerXAlt2 the replay for side 0.
     */
    int[] bowlerClipW = {
        67, 73, 74
    };
    int[] bowlerX = {
        98, 99, 102
    };
    int[] bowlerXAlt = {
        99, 98, 95
    };
    int[] bowlerXAlt2 = {
        99, 103, 108
    };
    int[] bowlerY = {
        82, 86, 87
    };
    int[] bowlerOffset = {
        0, 67, 140
    };
    /**
     * runout1Image cells 0..5, indexed by bandIndex: runoutX for the close-up, runoutXAlt for the
     * replay on side 1 and runoutXAlt2 for side 0, with shared y, width and strip offset.
     */
    int[] runoutX = {
        0, 0, 10, 18, 15, 68
    };
    int[] runoutXAlt = {
        0, 0, 15, 19, 25, 68
    };
    int[] runoutXAlt2 = {
        0, 0, 8, 10, 18, 68
    };
    int[] runoutY = {
        73, 77, 78, 77, 78, 76
    };
    int[] runoutW = {
        96, 91, 83, 86, 95, 72
    };
    int[] runoutOffset = {
        0, 96, 187, 270, 356, 451
    };
    /**
     * runout2Image cells 0..6: cell 6 is the fixed figure near the top, and cells 0..5 are the
     * figure animated by bandIndex.
     */
    int[] batterX = {
        135, 138, 139, 136, 140, 135, 90
    };
    int[] batterY = {
        106, 92, 82, 69, 55, 52, 10
    };
    int[] batterW = {
        42, 38, 36, 36, 33, 33, 34
    };
    int[] batterOffset = {
        0, 42, 80, 117, 154, 187, 219
    };
    /**
     * catchImage cells 0..10, indexed by bandIndex: clip width and height, and the x and y of each
     * cell in the sheet.
     */
    int[] catchClipW = {
        24, 25, 54, 46, 66, 69, 73, 131, 120, 95, 97
    };
    int[] catchClipH = {
        90, 90, 92, 92, 92, 93, 88, 45, 50, 48, 48
    };
    /**
     * Screen positions 0..12 for the catch figure, indexed by pointIndex, which can run two steps
     * past the last cell.
     */
    int[] catchFrameX = {
        145, 142, 108, 106, 91, 85, 67, 27, 24, 16, 
        14, 3, 1
    };
    int[] catchFrameY = {
        97, 97, 102, 99, 100, 99, 103, 113, 114, 138, 
        138, 138, 138
    };
    int[] catchOffsetX = {
        0, 24, 49, 103, 149, 215, 284, 449, 457, 581, 
        584
    };
    int[] catchOffsetY = {
        0, 0, 0, 0, 0, 0, 0, 0, 46, 0, 
        48
    };
    /**
     * lbImage cells 0..7: bandOffset is where each cell starts in the strip and bandW is its
     * width.
     */
    int[] bandW = {
        44, 55, 62, 36, 46, 36, 83, 90
    };
    int[] bandOffset = {
        0, 44, 98, 159, 195, 241, 277, 360
    };
    /**
     * Screen positions for the lb strip in stage 2, in the roll 0 delivery and in its replay,
     * indexed by bandIndex 0..4.
     */
    int[] bandX = {
        70, 61, 53, 76, 63
    };
    int[] bandY = {
        28, 28, 35, 41, 38
    };
    /**
     * Screen positions for the lb strip during the lead-ins of rolls 1 to 3, indexed by bandIndex
     * 0..5.
     */
    int[] bandXAlt = {
        65, 56, 50, 75, 30, 24
    };
    int[] bandYAlt = {
        33, 31, 34, 22, 25, 32
    };
    /**
     * Ball positions for the roll 0 delivery and its replay, indexed by animFrame 0..6; the
     * window's x comes from ballX.
     */
    int[] bowledBallX = {
        58, 76, 89, 89, 91, 91, 80
    };
    int[] bowledBallY = {
        147, 140, 147, 145, 122, 108, 100
    };
    /**
     * Ball positions for the lead-ins of rolls 1 to 3, indexed by animFrame 0..6.
     */
    int[] ballX = {
        60, 84, 90, 94, 82, 82, 28
    };
    int[] ballY = {
        175, 148, 135, 133, 95, 48, 24
    };
    /**
     * Ball positions in the run-out close-up and its replay, indexed by animFrame 0..6.
     */
    int[] fielderBallX = {
        17, 39, 71, 113, 137, 155, 172
    };
    int[] fielderBallY = {
        91, 94, 103, 116, 121, 117, 126
    };
    /**
     * Typed stake digits in order, with -1 for an empty slot, in ten slots; after a choice they
     * hold the digits of the tripled stake for the reveal.
     */
    static int[] enteredDigitValues = new int[10];
    /**
     * Per-column flags for the reveal; the flag of the last used column gates the rise of
     * pointIndex.
     */
    static int[] digitFlags = new int[12];
    /**
     * Scene 0..3 rolled in stage 3 and replayed in stage 5.
     */
    static int roll;
    /**
     * 0 or 1, drawn by the choice key. Together with betOnFirst or betOnSecond it decides win or
     * loss, and it picks the variant of each replay.
     */
    static int side;
    /**
     * Paint counter shared by most stages; each stage zeroes it or wraps it as it needs.
     */
    static int animCounter = 0;
    /**
     * Cell and position selector reused by every animation; during the reveal it cycles the three
     * panels.
     */
    static int bandIndex = 0;
    /**
     * Digit cursor 0..9 for the intro readout.
     */
    static int digitIndex = 0;
    /**
     * Second cell or position selector; during the reveal it gates the payout.
     */
    static int pointIndex = 0;
    /**
     * Right edge of the catch background, starting at 176.
     */
    static int catchX = 176;
    /**
     * Phase 0..9 of the intro readout, and the replay counter in stage 5.
     */
    static int frameCounter = 0;
    /**
     * Paints since the reveal began.
     */
    static int roundTimer = 0;
    /**
     * Number of stake digits typed so far, capped at the length of bankString.
     */
    static int enteredDigits = 0;
    /**
     * Bets remaining in the level, four after resetRound.
     */
    static int betsLeft = 4;
    /**
     * The typed stake, tripled once a side is chosen.
     */
    static int betValue = 0;
    /**
     * The bank in dollars; bankString must be kept as its text.
     */
    static int money = 7000;
    /**
     * x of the reveal's digit columns and of their clip window.
     */
    static int scrollX = 70;
    /**
     * Vertical positions of the even and odd digit columns; a column group counts as settled once
     * its value reaches 133.
     */
    static int scrollY1 = 130;
    static int scrollY2 = 130;
    static int scrollBase = 70;
    /**
     * Last offset produced by randomRange.
     */
    static int lastRandom = 0;
    /**
     * Typed stake as digits, then the tripled stake, then the amount shown on a loss.
     */
    static String enteredString = "";
    /**
     * Decimal text of money, shown in the header and used to check stakes.
     */
    static String bankString = "7000";
    /**
     * Message for the stake-entry overlay: 1 nothing typed, 2 stake above the bank, 3 a stake of
     * zero.
     */
    byte errorCode;
    /**
     * Bank needed after the last bet of each level, indexed by level-1.
     */
    int[] prizeThresholds = {
        20000, 60000, 120000, 240000, 500000
    };
}
