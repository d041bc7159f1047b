/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): a directional light, placed like
 * any scene object, with its power.
 */
package rajawali.lights;

import rajawali.BaseObject3D;

public class DirectionalLight extends BaseObject3D {
	protected float mPower = 1;

	public void setPower(float power) {
		mPower = power;
	}

	public float getPower() {
		return mPower;
	}
}
