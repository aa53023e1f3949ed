/*
 * Empty package-private abstract class with no members or behavior.
 */
package app.math;

abstract class MathStub {
}
