/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): a flat width by height rectangle
 * in the XY plane, centred on the origin.
 */
package rajawali.primitives;

import rajawali.BaseObject3D;
import rajawali.Geometry3D;

public class Plane extends BaseObject3D {
	public Plane() {
		this(1, 1, 1, 1);
	}

	public Plane(float width, float height, int segmentsW, int segmentsH) {
		super(new Geometry3D(new float[] { -width / 2, -height / 2, 0, width / 2, -height / 2, 0,
				width / 2, height / 2, 0, -width / 2, height / 2, 0 }, new int[] { 0, 1, 2, 0, 2, 3 }));
	}
}
