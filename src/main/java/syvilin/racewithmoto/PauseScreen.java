/*
 * Paints a pause overlay: a background panel and a set of button sprites, each placed at the
 * panel's current position plus a stored offset, so the buttons follow the panel as it moves.
 * doMovements advances the panel, and doDraw repositions and paints every sprite each frame.
 * reactive restarts the panel, and nullObjects drops the references. No method here assigns the
 * panel, the sprites or their offsets, so they must be set before the first doDraw.
 */
package syvilin.racewithmoto;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PauseScreen {
    Buttons bg;
    int bgH;
    int bgW;
    int bgX;
    int bgY;
    int continueH;
    int continueW;
    int continueX;
    int continueY;
    spriteanimated continuebutton;
    int fbshareH;
    int fbshareW;
    int fbshareX;
    int fbshareY;
    int homeH;
    int homeW;
    int homeX;
    int homeY;
    spriteanimated homebutton;
    int lbH;
    int lbW;
    int lbX;
    int lbY;
    int missionX;
    int missionY;
    spriteanimated missionbutton;
    int replayH;
    int replayW;
    int replayX;
    int replayY;
    spriteanimated replaybutton;
    int screenHeight;
    int screenWidth;
    int soundH;
    int soundW;
    int soundX;
    int soundY;
    spriteanimated soundbutton;
    int storeH;
    int storeW;
    int storeX;
    int storeY;
    spriteanimated storebutton;
    spriteanimated fbshareSprite = null;
    spriteanimated lbSprite = null;
    /**
     * Values for the mode passed to doDraw; only PLAY_MISSION changes what is drawn.
     */
    final int PLAY_LEVEL = 0;
    final int PLAY_MISSION = 1;
    int Mode = 0;

    /**
     * Records the screen size only; no button position is derived from it here.
     */
    public void initScreen(int scW, int scH) {
        this.screenWidth = scW;
        this.screenHeight = scH;
    }

    public void doDraw(Paint paint, Canvas g, int mode) {
        this.Mode = mode;
        this.bg.doPaint(g);
        // Positions are recomputed on every draw because bg moves in doMovement; for example, with
        // bg at (100, 40) and homeX 20, homeY 10, the home button is drawn at (120, 50).
        this.homebutton.setPosition(this.bg.getX() + this.homeX, this.bg.getY() + this.homeY);
        this.homebutton.draw(g);
        this.replaybutton.setPosition(this.bg.getX() + this.replayX, this.bg.getY() + this.replayY);
        this.replaybutton.draw(g);
        this.continuebutton.setPosition(this.bg.getX() + this.continueX, this.bg.getY() + this.continueY);
        this.continuebutton.draw(g);
        // The mission button is skipped in level play.
        if (this.Mode == PLAY_MISSION) {
            this.missionbutton.setPosition(this.bg.getX() + this.missionX, this.bg.getY() + this.missionY);
            this.missionbutton.draw(g);
        }
        this.storebutton.setPosition(this.bg.getX() + this.storeX, this.bg.getY() + this.storeY);
        this.storebutton.draw(g);
        this.soundbutton.setPosition(this.bg.getX() + this.soundX, this.bg.getY() + this.soundY);
        this.soundbutton.draw(g);
        // fbshareSprite and lbSprite start null and are dereferenced here without a check.
        this.fbshareSprite.setPosition(this.bg.getX() + this.fbshareX, this.bg.getY() + this.fbshareY);
        this.fbshareSprite.draw(g);
        this.lbSprite.setPosition(this.bg.getX() + this.lbX, this.bg.getY() + this.lbY);
        this.lbSprite.draw(g);
    }

    public void doMovements() {
        this.bg.doMovement();
    }

    public void reactive() {
        this.bg.ReActivate(true);
    }

    /**
     * After this runs, doDraw, doMovements and reactive would throw, since each dereferences bg.
     */
    public void nullObjects() {
        if (this.bg != null) {
            this.bg = null;
        }
        if (this.homebutton != null) {
            this.homebutton.nullObjects();
            this.homebutton = null;
        }
        if (this.continuebutton != null) {
            this.continuebutton.nullObjects();
            this.continuebutton = null;
        }
        if (this.replaybutton != null) {
            this.replaybutton.nullObjects();
            this.replaybutton = null;
        }
        if (this.storebutton != null) {
            this.storebutton.nullObjects();
            this.storebutton = null;
        }
        if (this.soundbutton != null) {
            this.soundbutton.nullObjects();
            this.soundbutton = null;
        }
        if (this.fbshareSprite != null) {
            this.fbshareSprite.nullObjects();
            this.fbshareSprite = null;
        }
        if (this.lbSprite != null) {
            this.lbSprite.nullObjects();
            this.lbSprite = null;
        }
    }
}
