/*
 * Declares a package-private abstract Runnable base with no members of its own.
 */
package app.task;

abstract class AbstractTask implements Runnable {
}
