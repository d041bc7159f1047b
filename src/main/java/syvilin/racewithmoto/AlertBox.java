/*
 * Lays out and draws a full-screen alert box whose positions are all percentages of the screen
 * size. The constructor turns those percentages into pixels once, using calcX and calcY, so the
 * screen size is fixed when the object is built. dopaint clears the screen to black, then draws
 * the header bitmap, the OK sprite and the message. setSprite must run before dopaint, setOkFrame,
 * getOkFrame, setOption or showAlert, since each of them uses optionOkSprite. Title and option
 * strings are only stored; dopaint draws just the message.
 */
package syvilin.racewithmoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class AlertBox {

	int screenW, screenH;
	int w, h, x, y;
	int headerX, headerY, headerW, headerH;
	int footerX, footerY, footerW, footerH;
	int yesW, yesH, yesX, yesY, yesSecX, yesStrX, yesStrSecX, yesStrY;
	int noW, noH, noX, noY, noStrX, noStrY;
	int OkW, OkH, OkX, OkY;

	Bitmap alertHeader;
	spriteanimated optionOkSprite;

	String no = "Cancel";
	String yes = "Buy More";
	String ok = "Ok";
	String title = "Alert";
	String message = "Data Not Found.";

	int scaledTextSize, alertStrX, alertStrY, messageStrX, messageStrY;

	private Paint paint = new Paint();

	public AlertBox(int scrW, int scrH) {

		screenW = scrW;
		screenH = scrH;

		x = calcX(10);
		y = calcY(30);
		w = calcX(80);
		h = calcY(40);

		headerX = calcX(10);
		headerY = calcY(30);
		headerW = calcX(80);
		headerH = calcY(40);

		footerX = calcX(2);
		footerY = calcY(60);
		footerW = calcX(95);
		footerH = calcY(10);

		yesX = calcX(15);
		yesY = calcY(61);
		yesSecX = calcX(30);

		noX = calcX(48);
		noY = calcY(61);

		OkW = calcX(15);
		// The OK button is square, with its height taken from the width-based size.
		OkH = OkW;
		OkX= calcX(43);
		OkY = calcY(57);
		scaledTextSize = calcX(5);
		
		alertStrX = calcX(28);
		alertStrY = calcY(35);
		
		messageStrX = calcX(23);
		messageStrY = calcY(50);

		// Half of a third of the screen width past the button's left edge; at a width of 480, yesX
		// is 72 and this gives 72 + 80 = 152.
		yesStrX = yesX + (screenW / 3) / 2;
		yesStrSecX = yesSecX + (screenW / 3) / 2 + calcY(5);
		yesStrY = calcY(7);

		noStrX = noX + (screenW / 3) / 2;
		noStrY = calcY(61);
	}

	/**
	 * Multiplies in float before dividing and truncates the result, so calcX(10) on a 480-pixel
	 * width gives 48, and calcX(2.5) gives 12.
	 */
	public int calcX(float x) {
		return (int) ((screenW * x) / 100);
	}

	public int calcY(float y) {
		return (int) ((screenH * y) / 100);
	}

	public void setSprite(spriteanimated optionOkSprite) {
		this.optionOkSprite = optionOkSprite;
		optionOkSprite.setPosition(OkX, OkY);
	}
	
	public void setOkFrame(int index) {
		optionOkSprite.setCurrentFrame(index);
	}
	
	public int getOkFrame() {
		return optionOkSprite.getCurrentFrame();
	}

	public void setOption(String yesStr, String noStr) {
		this.yes = yesStr;
		this.no = noStr;
		optionOkSprite.setPosition(OkX, OkY);
	}

	public void setTitle(String titleStr) {
		this.title = titleStr;
	}

	public void setMessage(String str) {
		this.message = str;
	}

	/**
	 * The black rectangle covers the whole screen, so nothing from the previous frame shows
	 * through. The colour is set to white only afterwards, for the text.
	 */
	public void dopaint(Canvas g) {
		paint.setColor(Color.BLACK);
		g.drawRect(0, 0, screenW, screenH, paint);

		g.drawBitmap(alertHeader, headerX, headerY, paint);
		optionOkSprite.draw(g);
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(scaledTextSize);
		g.drawText(message, messageStrX, messageStrY, paint);
	}

	public void pointerPressed(int x, int y) {
	}

	/**
	 * The yes area is open on the left and closed on the right: x must be above yesX and at most
	 * yesX + yesW, and y must be strictly inside the button's height. The no area has no lower
	 * bound on y.
	 */
	public void pointerReleased(int x, int y) {
		if (y > yesY) {
			if (x > yesX && x <= yesX + yesW && y>yesY && y<yesY+yesH) {
				// on yes click from alert
			}
		}

		if (x > noX && x <= noX + noW && y > noY) {
			// on no click from alert
		}

	}

	public void showAlert(String titleStr, String message, String yesStr, String noStr) {
		this.title = titleStr;
		this.message = message;
		this.yes = yesStr;
		this.no = noStr;
		optionOkSprite.setPosition(OkX, OkY);
		
	}

	/**
	 * The sprite's own nullObjects runs before the reference is dropped. After this, any call that
	 * uses the sprite needs setSprite first.
	 */
	public void nullObjects() {
		if (optionOkSprite != null) {
			optionOkSprite.nullObjects();
			optionOkSprite = null;
		}
		if (alertHeader != null) {
			alertHeader = null;
		}
	}

}
