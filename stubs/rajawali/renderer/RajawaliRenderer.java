/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): the scene's renderer. It renders
 * nothing; it is driven as the GL thread would drive it: onSurfaceCreated runs initScene once,
 * then onDrawFrame runs at the frame rate on the main looper while rendering is on, and
 * onSurfaceDestroyed ends it.
 */
package rajawali.renderer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.BaseObject3D;
import rajawali.Camera;
import rajawali.materials.TextureManager;

public abstract class RajawaliRenderer {
	protected Context mContext;
	protected Camera mCamera = new Camera();
	protected TextureManager mTextureManager = new TextureManager();
	protected int mFrameRate = 60;
	protected int mBackgroundColor;
	protected boolean mFogEnabled;
	protected BaseObject3D mScene = new BaseObject3D();
	private boolean mSceneInitialized, mRendering;
	private Handler mHandler;

	private final Runnable mFrame = new Runnable() {
		public void run() {
			if (!mRendering)
				return;
			if (!mSceneInitialized)
				onSurfaceCreated(null, null);
			onDrawFrame(null);
			mHandler.postDelayed(this, 1000 / mFrameRate);
		}
	};

	public RajawaliRenderer(Context context) {
		mContext = context;
	}

	protected void initScene() {
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (!mSceneInitialized) {
			mSceneInitialized = true;
			initScene();
		}
	}

	public void onDrawFrame(GL10 glUnused) {
	}

	public void onSurfaceDestroyed() {
		stopRendering();
	}

	public void onVisibilityChanged(boolean visible) {
	}

	public void startRendering() {
		if (mRendering)
			return;
		mRendering = true;
		if (mHandler == null)
			mHandler = new Handler(Looper.getMainLooper());
		mHandler.post(mFrame);
	}

	public void stopRendering() {
		mRendering = false;
		if (mHandler != null)
			mHandler.removeCallbacks(mFrame);
	}

	public void setFrameRate(int frameRate) {
		mFrameRate = frameRate;
	}

	public void setBackgroundColor(int color) {
		mBackgroundColor = color;
	}

	public int getBackgroundColor() {
		return mBackgroundColor;
	}

	public void setFogEnabled(boolean enabled) {
		mFogEnabled = enabled;
	}

	public void addChild(BaseObject3D child) {
		mScene.addChild(child);
	}
}
