// Stand-in for the host platform's API: a point in the plane.
package gama.api.types.geometry;

/**
 * Only x and y here, while GAMA's GamaPoint also has z.
 */
public record GamaPoint(double x, double y) {

	public double distance (GamaPoint other) { return Math.hypot(x - other.x, y - other.y); }
}
