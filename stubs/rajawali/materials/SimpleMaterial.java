/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): an unlit, textured material.
 */
package rajawali.materials;

public class SimpleMaterial extends AMaterial {
	protected int mParameters;

	public SimpleMaterial() {
	}

	public SimpleMaterial(int parameters) {
		mParameters = parameters;
	}
}
