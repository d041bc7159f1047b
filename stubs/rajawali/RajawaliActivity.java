/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): the activity base that holds the
 * renderer's surface in mLayout. The surface shows the renderer's background colour and nothing
 * else; the renderer runs while the activity is resumed and its surface is destroyed with it.
 */
package rajawali;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import rajawali.renderer.RajawaliRenderer;

public class RajawaliActivity extends Activity {
	protected SurfaceView mSurfaceView;
	protected FrameLayout mLayout;
	private RajawaliRenderer mRenderer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSurfaceView = new SurfaceView(this);
		mLayout = new FrameLayout(this);
		mLayout.addView(mSurfaceView);
		setContentView(mLayout);
	}

	protected void setRenderer(RajawaliRenderer renderer) {
		mRenderer = renderer;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mRenderer != null)
			mRenderer.startRendering();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mRenderer != null)
			mRenderer.stopRendering();
	}

	@Override
	protected void onDestroy() {
		if (mRenderer != null)
			mRenderer.onSurfaceDestroyed();
		super.onDestroy();
	}

	public class SurfaceView extends View {
		public SurfaceView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (mRenderer != null)
				canvas.drawColor(0xFF000000 | mRenderer.getBackgroundColor());
		}
	}
}
