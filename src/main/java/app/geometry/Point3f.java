/*
 * A mutable point with three public float coordinates, default zero.
 */
package app.geometry;

public class Point3f {
	public float xCoord;
	public float yCoord;
	public float zCoord;
}
