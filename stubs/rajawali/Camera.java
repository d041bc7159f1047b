/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): the camera, placed like any scene
 * object, with its fog.
 */
package rajawali;

public class Camera extends BaseObject3D {
	protected float mFogNear, mFogFar;
	protected int mFogColor;

	public void setFogNear(float fogNear) {
		mFogNear = fogNear;
	}

	public void setFogFar(float fogFar) {
		mFogFar = fogFar;
	}

	public void setFogColor(int fogColor) {
		mFogColor = fogColor;
	}
}
