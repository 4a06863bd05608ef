/**
 * Marks the two screens that GameCanvas hands its frames and key codes to: CricketGameScreen for
 * the menus (paintScene/handleKey) and BettingCanvas for the game (paint/keyPressed).
 */
public interface InputHandler {
}
