/*
 * A View that shows either a splash (centred logo with "Presents" text) or a loading screen
 * (full-screen picture, animated spinner sprite and a loading bar), chosen by the mode passed in.
 * The first onDraw measures the view, computes the layout with CompPosition and decodes the
 * bitmaps without drawing; later calls paint. Start launches a worker thread that waits for that
 * first paint and then requests a redraw about every 33 ms until Stop clears isRunning. Stop then
 * blocks until the worker sets threadCompleted.
 */
package syvilin.racewithmoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class StartingProgressBar extends View {
    Bitmap Infoscreen;
    int bgH;
    int bgW;
    int bgX;
    int bgY;
    CompPosition cp;
    Bitmap syvilinLogo;
    int eoxyslogoH;
    int eoxyslogoW;
    int everSharpEndX;
    int everSharpEndY;
    int everSharpH;
    int everSharpStartX;
    int everSharpStartY;
    int everSharpW;
    int everSharpX;
    int everSharpY;
    int loadH;
    int loadW;
    int loadX;
    int loadY;
    spriteanimated loadingSprite;
    int logoEndX;
    int logoEndY;
    int logoH;
    int logoStartX;
    int logoStartY;
    int logoW;
    int logoX;
    int logoY;
    int screenheight;
    int screenwidth;
    int tH;
    int tW;
    int tX;
    int tY;
    int logoMovePer = 0;
    int everSharpMovePer = 0;
    /**
     * These three flags carry the handshake between the UI thread and the worker, hence volatile.
     * isRunning keeps the worker looping, firstPaint releases its initial wait, and
     * threadCompleted lets Stop return.
     */
    volatile boolean isRunning = false;
    boolean strIsRunning = false;
    volatile boolean firstPaint = false;
    volatile boolean threadCompleted = false;
    Bitmap loadingbar = null;
    int loadingCnt = 0;
    Paint paint = new Paint();
    String dbgStr = "";
    final int SPLASH = 0;
    final int LOADING = 1;
    int MODE = 0;

    public StartingProgressBar(Context context, int mode) {
        super(context);
        this.firstPaint = false;
        this.MODE = mode;
        this.threadCompleted = false;
    }

    public void Start() {
        this.isRunning = true;
        startProgressBarThread();
    }

    /**
     * Stop waits on a flag only the worker sets, so it returns only once a worker started by Start
     * has exited.
     */
    public void Stop() {
        this.isRunning = false;
        while (!this.threadCompleted) {
            try {
                // Polls every 10 ms; an interrupt is ignored and polling continues.
                Thread.sleep(10L);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * The centring terms read the screenwidth and screenheight fields, not the arguments, so those
     * fields must be set first, as onDraw does.
     */
    public void comPos(int screenW, int screenH) {
        this.cp = new CompPosition(screenW, screenH);
        if (this.MODE == LOADING) {
            this.cp.calcX(10.0f, "PER");
            this.loadW = this.cp.getX();
            // The spinner is square, its height taken from the same value as its width.
            this.loadH = this.loadW;
            this.cp.calcX((this.screenwidth / 2) - (this.loadW / 2), "ABS");
            this.loadX = this.cp.getX();
            this.cp.calcY(80.0f, "PER");
            this.loadY = this.cp.getY();
            // The loading bar sits 20 px left of the spinner and directly below it.
            this.tX = this.loadX - 20;
            this.tY = this.loadY + this.loadH;
            this.cp.calcH(3.0f, "PER");
            this.tH = this.cp.getH();
            this.cp.calcW(20.0f, "PER");
            this.tW = this.cp.getW();
            return;
        }
        this.cp.calcX(0.0f, "PER");
        this.bgX = this.cp.getX();
        this.cp.calcY(0.0f, "PER");
        this.bgY = this.cp.getY();
        this.cp.calcW(100.0f, "PER");
        this.bgW = this.cp.getW();
        this.cp.calcH(100.0f, "PER");
        this.bgH = this.cp.getH();
        this.cp.calcY(-18.0f, "PER");
        this.logoStartY = this.cp.getY();
        this.cp.calcW(60.0f, "PER");
        this.eoxyslogoW = this.cp.getW();
        this.cp.calcH(20.0f, "PER");
        this.eoxyslogoH = this.cp.getH();
        // Start and end X are the same centred value, so the logo never shifts sideways; only its
        // Y values differ.
        this.cp.calcX((this.screenwidth / 2) - (this.eoxyslogoW / 2), "ABS");
        this.logoStartX = this.cp.getX();
        this.cp.calcX((this.screenwidth / 2) - (this.eoxyslogoW / 2), "ABS");
        this.logoEndX = this.cp.getX();
        this.cp.calcY((this.screenheight / 2) - (this.eoxyslogoH / 2), "ABS");
        this.logoEndY = this.cp.getY();
        this.cp.calcX(5.0f, "PER");
        this.logoX = this.logoStartX;
        this.cp.calcX(10.0f, "PER");
        this.loadW = this.cp.getX();
        this.cp.calcY(5.0f, "PER");
        this.loadH = this.loadW;
        this.cp.calcX(40.0f, "PER");
        this.loadX = this.cp.getX();
        this.cp.calcY(18.0f, "PER");
        this.loadY = this.cp.getY();
        // In splash mode the text position is offset by logoEndY, so "Presents" lands below the
        // centred logo.
        this.loadY += this.logoEndY;
        this.tX = this.loadX - 20;
        this.tY = this.loadY + this.loadH;
        this.cp.calcH(3.0f, "PER");
        this.tH = this.cp.getH();
        this.cp.calcW(20.0f, "PER");
        this.tW = this.cp.getW();
        this.cp.calcH(3.0f, "PER");
        this.logoMovePer = this.cp.getH();
        this.cp.calcX(100.0f, "PER");
        this.everSharpStartX = this.cp.getX();
        this.cp.calcY(55.0f, "PER");
        this.everSharpStartY = this.cp.getY();
        this.cp.calcX(58.0f, "PER");
        this.everSharpEndX = this.cp.getX();
        this.cp.calcY(55.0f, "PER");
        this.everSharpEndY = this.cp.getY();
        this.everSharpX = this.everSharpStartX;
        this.everSharpY = this.everSharpStartY;
        this.cp.calcW(18.0f, "PER");
        this.everSharpW = this.cp.getW();
        this.cp.calcH(8.0f, "PER");
        this.everSharpH = this.cp.getH();
        this.cp.calcW(2.0f, "PER");
        this.everSharpMovePer = this.cp.getW();
    }

    public void readAllImages() {
        // Any decoding or resize failure is swallowed and leaves the affected bitmap fields null.
        try {
            if (this.MODE == LOADING) {
                Bitmap im = BitmapFactory.decodeResource(getResources(), R.drawable.pro);
                // The sheet is ten frames wide, each frame loadW by loadH; with loadW 48 the sheet
                // is 480 by 48 and each frame 48 by 48.
                Bitmap loadingSheet = this.cp.resize(im, this.loadW * 10, this.loadH);
                this.loadingSprite = new spriteanimated(loadingSheet, 0, 0, this.loadW, this.loadH);
                this.Infoscreen = this.cp.resize(BitmapFactory.decodeResource(getResources(), R.drawable.gameexitscreen), this.screenwidth, this.screenheight);
                this.loadingbar = this.cp.resize(BitmapFactory.decodeResource(getResources(), R.drawable.loading), this.tW, this.tH);
            } else {
                this.syvilinLogo = BitmapFactory.decodeResource(getResources(), R.drawable.syvilin_logo);
                this.syvilinLogo = this.cp.resize(this.syvilinLogo, this.eoxyslogoW, this.eoxyslogoH);
                this.loadingbar = this.cp.resize(BitmapFactory.decodeResource(getResources(), R.drawable.loading), this.tW, this.tH);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDraw(Canvas g) {
        // The first call only lays out. getWidth and getHeight are set by the time onDraw runs,
        // and setting firstPaint afterwards lets the worker start invalidating.
        if (!this.firstPaint) {
            this.screenwidth = getWidth();
            this.screenheight = getHeight();
            comPos(this.screenwidth, this.screenheight);
            readAllImages();
            this.firstPaint = true;
        } else if (this.MODE == LOADING) {
            g.drawBitmap(this.Infoscreen, 0.0f, 0.0f, this.paint);
            this.loadingSprite.setPosition(this.loadX, this.loadY);
            this.loadingSprite.draw(g);
            // The spinner steps one frame every five draws; at the worker's rate of about one
            // redraw per 33 ms, that is about every 165 ms.
            if (this.loadingCnt >= 5) {
                this.loadingSprite.nextframe();
                this.loadingCnt = 0;
            }
            this.loadingCnt++;
            // Black has full alpha, so the bitmap is drawn opaque. drawBitmap uses only the
            // paint's alpha, not its colour.
            this.paint.setColor(Color.BLACK);
            g.drawBitmap(this.loadingbar, this.tX, this.tY, this.paint);
        } else {
            // The splash draws the logo straight at its end Y; logoY is read only by
            // drawLogoProgress.
            g.drawBitmap(this.syvilinLogo, this.logoX, this.logoEndY, this.paint);
            this.paint.setColor(Color.RED);
            this.paint.setTextSize(this.tH);
            g.drawText("Presents", this.loadX, this.loadY, this.paint);
        }
    }

    public int getScreenW() {
        return this.screenwidth;
    }

    public int getScreenH() {
        return this.screenheight;
    }

    /**
     * Called by the worker once per tick; it changes nothing, so frames differ only through
     * onDraw's own counters.
     */
    public void doMovements() {
    }

    public void startProgressBarThread() {
        Thread progressBarthread = new Thread() {
            @Override
            public void run() {
                StartingProgressBar.this.runProgress();
            }
        };
        progressBarthread.start();
    }

    public void runProgress() {
        this.threadCompleted = false;
        // Polls every 33 ms until the first onDraw has done the layout.
        while (!this.firstPaint) {
            try {
                Thread.sleep(33L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        while (this.isRunning) {
            doMovements();
            // postInvalidate is the View call usable off the UI thread; it queues onDraw there.
            postInvalidate();
            try {
                Thread.sleep(33L);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }
        // Set only after the loop ends, which is what lets Stop return.
        this.threadCompleted = true;
    }

    public void drawLogoProgress(Canvas g) {
        g.drawBitmap(this.syvilinLogo, this.logoX, this.logoY, this.paint);
    }

    /**
     * Clearing paint and cp means a later onDraw throws, so this must follow the last draw.
     */
    public void nullobjects() {
        if (this.syvilinLogo != null) {
            this.syvilinLogo = null;
        }
        if (this.paint != null) {
            this.paint = null;
        }
        if (this.cp != null) {
            this.cp = null;
        }
        if (this.loadingSprite != null) {
            this.loadingSprite.nullObjects();
            this.loadingSprite = null;
        }
    }
}
