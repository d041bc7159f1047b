/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): a lit, textured material.
 */
package rajawali.materials;

public class DiffuseMaterial extends AMaterial {
}
