package syvilin.racewithmoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Animated sprite: the frames stand side by side in one bitmap, each w by h, and the current one
 * is drawn at x, y.
 */
public class spriteanimated {

	private Bitmap sheet;
	private int x, y, w, h;
	private int currentFrame = 0;
	private Rect src = new Rect(), dst = new Rect();

	public spriteanimated(Bitmap sheet, int x, int y, int w, int h) {
		this.sheet = sheet;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setCurrentFrame(int frame) {
		currentFrame = frame;
	}

	public int getCurrentFrame() {
		return currentFrame;
	}

	/**
	 * Steps to the next frame and wraps to 0 after the last one.
	 */
	public void nextframe() {
		currentFrame++;
		if (currentFrame >= sheet.getWidth() / w)
			currentFrame = 0;
	}

	public void draw(Canvas g) {
		src.set(currentFrame * w, 0, currentFrame * w + w, h);
		dst.set(x, y, x + w, y + h);
		g.drawBitmap(sheet, src, dst, null);
	}

	public void nullObjects() {
		sheet = null;
	}
}
