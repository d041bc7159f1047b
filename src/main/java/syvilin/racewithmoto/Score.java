/*
 * Holds the race HUD counters (distance, coins, crowns, level) and paints them as text over
 * preloaded bitmaps. doMovement updates the counters once per frame: coins become the run's coins
 * plus a stored total, and distance grows by Spedstep every third call. In level mode, reaching
 * Level * 500 raises the level. draw paints the boxes, the coin count and the distance, in that
 * order, through one shared Paint whose colour and size are set again before each text. Bitmaps,
 * positions, text size and Spedstep are set by no method here.
 */
package syvilin.racewithmoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Score {
    Bitmap boxDistCoin;
    int coinBoxX;
    int coinBoxY;
    Bitmap coinImage;
    int coinImgX;
    int coinImgY;
    int coinX;
    int coinY;
    Bitmap coinboxImage;
    int coundBoxX;
    int coundBoxY;
    int coundH;
    spriteanimated coundNumSprite;
    int coundW;
    int coundX;
    int coundY;
    int crownBoxH;
    int crownBoxW;
    int crownBoxX;
    int crownBoxY;
    int crownH;
    Bitmap crownImage;
    int crownNumX;
    int crownNumY;
    int crownW;
    int crownX;
    int crownY;
    Bitmap crownboxImage;
    int distBoxX;
    int distBoxY;
    Bitmap distImage;
    int distX;
    int distY;
    int distboxH;
    Bitmap distboxImage;
    int distboxW;
    int levelBoxH;
    int levelBoxW;
    int levelBoxX;
    int levelBoxY;
    spriteanimated levelNumSprite;
    int levelNumTextX;
    int levelNumTextY;
    int levelNumX;
    int levelNumY;
    Bitmap levelSprite;
    Bitmap mImage;
    int mImageH;
    int mImageW;
    int mImageX;
    int mImageY;
    int missionNumX;
    int numH;
    int numW;
    int scoreboxH;
    int scoreboxW;
    int textW;
    spriteanimated coinNumSprite = null;
    spriteanimated distNumSprite = null;
    int Distance = 0;
    int Coin = 0;
    int cound = 10;
    int coundFrame = 0;
    boolean coundActivate = false;
    int Spedstep = 0;
    Paint paint = new Paint();
    final int PLAY_LEVEL = 0;
    final int PLAY_MISSION = 1;
    /**
     * Only draw stores Mode, so doMovement uses the value from the last draw; before the first
     * draw it is PLAY_LEVEL.
     */
    int Mode = 0;
    int frame = 0;
    int TargetDistance = 0;
    int Level = 1;
    int Mission = 1;
    int CrownCnt = 0;
    /**
     * Set by doMovement when a level target is reached; nothing in this class clears it.
     */
    boolean levelCompleted = false;
    boolean levelContinue = false;

    public void draw(Canvas g, int mode) {
        this.Mode = mode;
        paintBox(g);
        paintCoin(g);
        paintDistance(g);
    }

    public void paintBox(Canvas g) {
        g.drawBitmap(this.distboxImage, this.distBoxX, this.distBoxY, this.paint);
        g.drawBitmap(this.coinboxImage, this.coinBoxX, this.coinBoxY, this.paint);
        g.drawBitmap(this.coinImage, this.coinImgX, this.coinImgY, this.paint);
        g.drawBitmap(this.levelSprite, this.levelBoxX, this.levelBoxY, this.paint);
        g.drawBitmap(this.crownboxImage, this.crownBoxX, this.crownBoxY, this.paint);
        g.drawBitmap(this.crownImage, this.crownX, this.crownY, this.paint);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(this.textW);
        String crown = "" + this.CrownCnt;
        // A zero or negative crown count is shown as "0", but unlike coins and distance the field
        // itself is not changed.
        if (this.CrownCnt <= 0) {
            crown = "0";
        }
        g.drawText(crown, this.crownNumX, this.crownNumY, this.paint);
        if (this.Mode == PLAY_LEVEL) {
            String str = "" + this.Level;
            this.paint.setTextSize(this.textW);
            this.paint.setColor(Color.WHITE);
            g.drawText(" LEVEL ", this.levelNumTextX, this.levelNumTextY, this.paint);
            this.paint.setColor(Color.WHITE);
            g.drawText(str, this.levelNumX, this.levelNumTextY, this.paint);
        }
    }

    public void doMovement(int currentCoin, int TotalCoin, int crownCnt) {
        this.CrownCnt = crownCnt;
        this.Coin = currentCoin + TotalCoin;
        // Distance advances once per three calls: frame counts 1, 2, 3 on the first three calls,
        // so the first step lands on the fourth call, then on the seventh, tenth and so on.
        if (this.frame >= 3) {
            this.frame = 0;
            this.Distance += this.Spedstep;
        }
        this.frame++;
        if (this.Mode == PLAY_LEVEL) {
            // Distance is never reset, so targets are cumulative: 500 for level 1, then 1000 once
            // Level is 2; raising Level lifts the target past Distance, so levelCompleted is set
            // once per level unless one step crosses two targets.
            this.TargetDistance = this.Level * 500;
            if (this.Distance >= this.TargetDistance) {
                this.Level++;
                this.levelCompleted = true;
            }
        }
    }

    private void paintCoin(Canvas g) {
        String str = "" + this.Coin;
        if (this.Coin <= 0) {
            str = "0";
            // This clamp lasts only until the next doMovement, which recomputes Coin from its
            // arguments.
            this.Coin = 0;
        }
        this.paint.setTextSize(this.textW);
        this.paint.setColor(Color.WHITE);
        g.drawText(str, this.coinX, this.coinY, this.paint);
    }

    private void paintDistance(Canvas g) {
        String str = "" + this.Distance;
        String targetStr = "" + this.TargetDistance;
        if (this.Distance <= 0) {
            str = "0";
            // Here the clamp persists, because doMovement adds to Distance rather than recomputing
            // it.
            this.Distance = 0;
        }
        int xpos = this.distX;
        this.paint.setTextSize(this.textW);
        this.paint.setColor(Color.WHITE);
        g.drawText(str, this.distX, this.distY, this.paint);
        // In level play the text reads distance, "/", target, "M": the slash goes right after the
        // measured distance text and the target a third of that width further on. If "250"
        // measures 60 px, the slash is at distX + 60 and "1000" at distX + 80; in mission play "M"
        // follows the distance directly.
        int charw = (int) this.paint.measureText(str);
        int xpos2 = xpos + charw;
        if (this.Mode == PLAY_LEVEL) {
            this.paint.setTextSize(this.textW);
            this.paint.setColor(Color.WHITE);
            g.drawText("/", xpos2, this.distY, this.paint);
            xpos2 += charw / 3;
            this.paint.setTextSize(this.textW);
            this.paint.setColor(Color.WHITE);
            g.drawText(targetStr, xpos2, this.distY, this.paint);
            charw = (int) this.paint.measureText(targetStr);
            xpos2 += charw;
        }
        this.paint.setColor(Color.WHITE);
        g.drawText("M", xpos2, this.distY, this.paint);
    }

    private void paintCound(Canvas g) {
        String str = "" + this.cound;
        if (this.cound <= 0) {
            str = "0";
            this.cound = 0;
        }
        int xpos = this.coundX;
        // Each decimal digit selects the sprite frame of the same number, spaced numW apart: 10
        // draws frame 1 then frame 0. The clamp above keeps a minus sign out of the string, which
        // parseInt would reject.
        for (int h = 0; h < str.length(); h++) {
            int convertNo = Integer.parseInt(str.substring(h, h + 1));
            this.coundNumSprite.setCurrentFrame(convertNo);
            paintSprite(g, this.coundNumSprite, xpos, this.coundY);
            xpos += this.numW;
        }
    }

    private void paintSprite(Canvas g, spriteanimated sprite, int x, int y) {
        sprite.setPosition(x, y);
        sprite.draw(g);
    }

    /**
     * Clearing paint means any later draw throws, so this must follow the last draw.
     */
    public void nullObjects() {
        if (this.paint != null) {
            this.paint = null;
        }
        if (this.boxDistCoin != null) {
            this.boxDistCoin = null;
        }
        if (this.mImage != null) {
            this.mImage = null;
        }
        if (this.coinNumSprite != null) {
            this.coinNumSprite.nullObjects();
            this.coinNumSprite = null;
        }
        if (this.distNumSprite != null) {
            this.distNumSprite.nullObjects();
            this.distNumSprite = null;
        }
        if (this.coundNumSprite != null) {
            this.coundNumSprite.nullObjects();
            this.coundNumSprite = null;
        }
    }
}
