/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): a directional light's state.
 */
package rajawali.lights;

public class DirectionalLight {
	protected float mX, mY, mZ, mLookX, mLookY, mLookZ;
	protected float mPower = 1;

	public void setPosition(float x, float y, float z) {
		mX = x;
		mY = y;
		mZ = z;
	}

	public void setLookAt(float x, float y, float z) {
		mLookX = x;
		mLookY = y;
		mLookZ = z;
	}

	public void setPower(float power) {
		mPower = power;
	}

	public float getPower() {
		return mPower;
	}
}
