/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): the camera's place, look-at point,
 * roll and fog.
 */
package rajawali;

public class Camera {
	protected float mX, mY, mZ, mLookX, mLookY, mLookZ, mRotZ;
	protected float mFogNear, mFogFar;
	protected int mFogColor;

	public void setPosition(float x, float y, float z) {
		mX = x;
		mY = y;
		mZ = z;
	}

	public void setX(float x) {
		mX = x;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getZ() {
		return mZ;
	}

	public float getRotZ() {
		return mRotZ;
	}

	public void setLookAt(float x, float y, float z) {
		mLookX = x;
		mLookY = y;
		mLookZ = z;
	}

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
