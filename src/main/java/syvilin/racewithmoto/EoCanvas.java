package syvilin.racewithmoto;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Base view of the game's canvases. About 30 times a second, on the main looper, it calls
 * doMovements and redraws; onDraw hands the canvas to dodraw. Touches reach userEvent as
 * UserEvents. exit stops it.
 */
public abstract class EoCanvas extends View {

	private static final long FRAME_MS = 33;
	private String canvasName = "EoCanvas";
	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean running = true;
	private UserEvent event = new UserEvent();

	private Runnable frame = new Runnable() {
		public void run() {
			if (!running)
				return;
			doMovements();
			invalidate();
			handler.postDelayed(this, FRAME_MS);
		}
	};

	public EoCanvas(Context context) {
		super(context);
		setFocusable(true);
		handler.postDelayed(frame, FRAME_MS);
	}

	public void setCanvasName(String name) {
		canvasName = name;
		Log.d(canvasName, "started");
	}

	public abstract void dodraw(Canvas g);

	public void doMovements() {
	}

	/**
	 * Called for each touch; the canvases that take touches override it.
	 */
	public void userEvent(UserEvent e) {
	}

	@Override
	protected void onDraw(Canvas g) {
		dodraw(g);
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		int index = me.getActionIndex();
		switch (me.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			event.setAction(UserEvent.actionDown);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			event.setAction(UserEvent.pointerDown);
			break;
		case MotionEvent.ACTION_MOVE:
			event.setAction(UserEvent.actionMove);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			event.setAction(UserEvent.pointerUp);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			event.setAction(UserEvent.actionUp);
			break;
		default:
			return true;
		}
		event.setX((int) me.getX(index));
		event.setY((int) me.getY(index));
		event.setPointerCnt(me.getPointerCount());
		event.pointerIndex = index;
		event.setActivePointer(me.getPointerId(index));
		userEvent(event);
		return true;
	}

	public void exit() {
		running = false;
		handler.removeCallbacks(frame);
		Log.d(canvasName, "exit");
	}
}
