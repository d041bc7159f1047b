/*
 * Runs the bike selection screen. The player steps through totolScreen bikes with next and prev,
 * sees their coin balance and the current bike's price, and can buy a bike or start a race. Bike 0
 * is free. Bikes 1 and 2 count as owned when bike2 or bike3 is 1, and otherwise can be bought for
 * their coinVal price. A touch press shows frame 1 of the touched sprite; the release shows frame
 * 0 and performs the action. Results go out only through the switchTo...Pressed flags, which the
 * caller polls. Bitmaps, sprites and layout fields are assigned from outside before painting or
 * touch handling.
 */
package syvilin.racewithmoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BikeScreen {

	Bitmap bg, lockBg;
	spriteanimated button1 = null;
	spriteanimated button2 = null;
	spriteanimated button3 = null;
	spriteanimated button4 = null;
	spriteanimated ScoreSprite = null, bikeCoinSprite = null;
	spriteanimated buySprite;

	int buyX, buyY, buyButW, buyButH, startlockY;
	int butW, butH, nextX, prevX, butY = 0;
	int ScoreX, ScoreY, ScoreW, ScoreH;
	int currentScreen = 0, totolScreen = 3;
	int shopButX, shopButY, shopButW, shopButH;
	int startButX, startButY, startButW, startButH;
	private int screenWidth, screenHeight;
	boolean press = false;
	private boolean lockEnable = true;
	
	int numOfCoin = 5;
	int[] bikeActivateCoin = null;
	/**
	 * Prices indexed by screen. The constructor copies the first screenNo entries, so screenNo can
	 * be at most 3.
	 */
	int[] coinVal = new int[] { 0, 10000, 20000 };

	Bitmap coinImage;
	int coinImageW, coinImageH, coinY, coinoff;
	Paint paint;
	int bike2 = 0, bike3 = 0;

	boolean switchToGamePressed = false, switchToHomePressed = false,
			switchToStorePressed = false;

	boolean bike3Enable = false, bike2Enable = false;

	public BikeScreen(int screenNo, int coin, int bike2, int bike3) {
		paint = new Paint();
		numOfCoin = coin;
		this.bike2 = bike2;
		this.bike3 = bike3;
		totolScreen = screenNo;
		bikeActivateCoin = new int[totolScreen];
		for (int i = 0; i < totolScreen; i++) {
			bikeActivateCoin[i] = coinVal[i];
		}
	}

	public void initScreen(int SW, int SH) {

		screenWidth = SW;
		screenHeight = SH;

	}

	public void doPaint(Canvas g) {
		g.drawBitmap(bg, 0, 0, paint);
		
		// Button positions are set every frame here, and the touch tests read them back with getX
		// and getY, so hits match the last drawn layout.
		button1.setPosition(nextX, butY);
		button1.draw(g);

		button2.setPosition(prevX, butY);
		button2.draw(g);

		button3.setPosition(shopButX, shopButY);
		button3.draw(g);

		button4.setPosition(startButX, startButY);
		button4.draw(g);

		// locked bikes show the lock overlay over the start button
		if (bike2 == 0 && currentScreen == 1 && !bike2Enable) {
			g.drawBitmap(lockBg, startButX, startlockY, paint);
		} else if (bike3 == 0 && currentScreen == 2 && !bike3Enable) {
			g.drawBitmap(lockBg, startButX, startlockY, paint);
		}

		// The buy button appears only for an unowned bike the player can afford; on screen 2
		// (price 20000) with 15000 coins, it stays hidden.
		if (bikeActivateCoin[currentScreen] <= numOfCoin && currentScreen != 0) {
			if (bike2 == 0 && currentScreen == 1 && !bike2Enable) {
				paintSprite(g, buySprite, buyX, buyY);
			} else if (bike3 == 0 && currentScreen == 2 && !bike3Enable) {
				paintSprite(g, buySprite, buyX, buyY);
			}
		}

		paintCoin(g);
		paintbikeCoin(g);
	}

	public void setBike(int Bike2, int Bike3) {
		this.bike2 = Bike2;
		this.bike3 = Bike3;
	}

	public void doMovements(int coin) {
		this.numOfCoin = coin;
	}

	/**
	 * Buttons are tested in a fixed order and the first hit wins. The start button lights up only
	 * for bike 0, an owned bike, or one the player can afford.
	 */
	public void pointerPress(float x, float y) {

		if (press(x, y, button1.getX(), button1.getY(), butW, butH)) {
			button1.setCurrentFrame(1);
		} else if (press(x, y, button2.getX(), button2.getY(), butW, butH)) {
			button2.setCurrentFrame(1);
		} else if (press(x, y, button3.getX(), button3.getY(), butW, butH)) {
			button3.setCurrentFrame(1);
		} else if (press(x, y, button4.getX(), button4.getY(), startButW,
				startButH)) {
			if (currentScreen != 0) {
				if (bike2 == 0 && currentScreen == 1
						&& bikeActivateCoin[currentScreen] <= numOfCoin) {
					button4.setCurrentFrame(1);
				} else if (bike3 == 0 && currentScreen == 2
						&& bikeActivateCoin[currentScreen] <= numOfCoin) {
					button4.setCurrentFrame(1);
				} else if (bike2 == 1 && currentScreen == 1) {
					button4.setCurrentFrame(1);
				} else if (bike3 == 1 && currentScreen == 2) {
					button4.setCurrentFrame(1);
				}
			} else if (currentScreen == 0) {
				button4.setCurrentFrame(1);
			}

		} else if (press(x, y, buySprite.getX(), buySprite.getY(), buyButW,
				buyButH)
				&& bikeActivateCoin[currentScreen] <= numOfCoin
				&& currentScreen != 0) {
			buySprite.setCurrentFrame(1);
		}
	}

	/**
	 * Next wraps forward and prev wraps backward; with 3 screens, next on 2 goes to 3 and then
	 * resets to 0, and prev on 0 becomes 3 and then 2.
	 */
	public void pointerRelesh(float x, float y) {
		if (press(x, y, button1.getX(), button1.getY(), butW, butH)) {
			button1.setCurrentFrame(0);
			currentScreen = currentScreen + 1;
			if (currentScreen == totolScreen) {
				currentScreen = 0;
			}
		} else if (press(x, y, button2.getX(), button2.getY(), butW, butH)) {
			button2.setCurrentFrame(0);
			if (currentScreen == 0) {
				currentScreen = totolScreen;
			}
			currentScreen = currentScreen - 1;
		}
		else if (press(x, y, button3.getX(), button3.getY(), butW, butH)) {
			button3.setCurrentFrame(0);

			switchHome();
		}

		else if (press(x, y, button4.getX(), button4.getY(), startButW,
				startButH)) {
			// Starting on an unowned but affordable bike charges its price unless the buy button
			// already did (bike2Enable or bike3Enable). For example, 25000 coins on screen 1
			// leaves 15000 and sets bike2 to 1 before the race flag is raised.
			if (currentScreen != 0) {
				if (bike2 == 0 && currentScreen == 1
						&& bikeActivateCoin[currentScreen] <= numOfCoin) {
					if (!bike2Enable) {
						numOfCoin = numOfCoin - coinVal[currentScreen];
						bike2 = 1;
					}
					button4.setCurrentFrame(0);
					switchGameScreen();
				} else if (bike3 == 0 && currentScreen == 2
						&& bikeActivateCoin[currentScreen] <= numOfCoin) {
					if (!bike3Enable) {
						numOfCoin = numOfCoin - coinVal[currentScreen];
						bike3 = 1;
					}
					button4.setCurrentFrame(0);
					switchGameScreen();
				} else if (bike2 == 1 && currentScreen == 1) {
					button4.setCurrentFrame(0);
					switchGameScreen();
				} else if (bike3 == 1 && currentScreen == 2) {
					button4.setCurrentFrame(0);
					switchGameScreen();
				}
			} else if (currentScreen == 0) {
				button4.setCurrentFrame(0);
				switchGameScreen();
			}
		} else if (press(x, y, buySprite.getX(), buySprite.getY(), buyButW,
				buyButH)
				&& bikeActivateCoin[currentScreen] <= numOfCoin
				&& currentScreen != 0) {
			// Buying charges the price and marks the bike as owned, but does not start the race.
			if (bike2 == 0 && currentScreen == 1 && !bike2Enable) {
				bike2Enable = true;
				numOfCoin = numOfCoin - coinVal[currentScreen];
				bike2 = 1;
			} else if (bike3 == 0 && currentScreen == 2 && !bike3Enable) {
				bike3Enable = true;
				numOfCoin = numOfCoin - coinVal[currentScreen];
				bike3 = 1;
			}

			buySprite.setCurrentFrame(0);
		}

	}

	/**
	 * These setters only raise flags; nothing in this class lowers them.
	 */
	public void switchGameScreen() {
		switchToGamePressed = true;
	}

	public void switchHome() {
		switchToHomePressed = true;
	}

	public void switchShop() {
		switchToStorePressed = true;
	}

	public void initscreenSize(int w, int h) {
		screenWidth = w;
		screenHeight = h;
	}

	/**
	 * The bounds are strict, so a touch exactly on an edge is a miss.
	 */
	public boolean press(float x, float y, int imgX, int imgY, int imgW, int imgH) {

		if (x > imgX && x < imgX + imgW) {
			if (y > imgY && y < imgY + imgH) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Centres the balance digits on the screen, with the coin icon one digit-width to the left.
	 * With width 480, ScoreW 20 and "150", the icon goes at 240 - 30 - 20 = 190, and the digits
	 * follow after coinImageW. Each digit selects the sprite frame of the same number, so frames 0
	 * to 9 must be the digit images. A negative balance is drawn and stored as 0.
	 */
	private void paintCoin(Canvas g) {
		int xpos = 0;
		String str = "" + numOfCoin;
		if (numOfCoin <= 0) {
			str = "0";
			numOfCoin = 0;
		}

		xpos = screenWidth / 2 - ((ScoreW * str.length()) / 2);
		xpos = xpos - ScoreW;
		g.drawBitmap(coinImage, xpos, ScoreY + coinoff, paint);

		xpos += coinImageW;
		for (int h = 0; h < str.length(); h++) {
			int convertNo = Integer.parseInt(str.substring(h, h + 1));
			ScoreSprite.setCurrentFrame(convertNo);
			paintSprite(g, ScoreSprite, xpos, ScoreY);

			xpos += ScoreW;
		}
	}

	/**
	 * Uses the same layout as paintCoin, at coinY. A price of 0 draws nothing, so the free bike 0
	 * shows no price.
	 */
	private void paintbikeCoin(Canvas g) {
		if (bikeActivateCoin[currentScreen] > 0) {
			String str = "" + bikeActivateCoin[currentScreen];
			int xpos = screenWidth / 2 - ((ScoreW * str.length()) / 2);
			xpos = xpos - ScoreW;
			g.drawBitmap(coinImage, xpos, coinY + coinoff, paint);

			xpos += coinImageW;
			for (int h = 0; h < str.length(); h++) {
				int convertNo = Integer.parseInt(str.substring(h, h + 1));
				bikeCoinSprite.setCurrentFrame(convertNo);
				paintSprite(g, bikeCoinSprite, xpos, coinY);

				xpos += ScoreW;

			}
		}
	}

	private void paintSprite(Canvas g, spriteanimated tempSprite, int xpos,
			int ypos) {
		tempSprite.setPosition(xpos, ypos);
		tempSprite.draw(g);
	}

	/**
	 * Drops the references to three buttons, both backgrounds and the Paint; painting or touch
	 * handling after this needs them assigned again.
	 */
	public void nullImage() {
		if (button1 != null) {
			button1 = null;
		}
		if (button2 != null) {
			button2 = null;
		}
		if (button3 != null) {
			button3 = null;
		}
		if (bg != null) {
			bg = null;
		}
		if (lockBg != null) {
			lockBg = null;
		}
		if (paint != null) {
			paint = null;
		}
	}

}
