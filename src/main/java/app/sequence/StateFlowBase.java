/*
 * Empty package-private abstract subclass of EventReporter.
 */
package app.sequence;

abstract class StateFlowBase extends EventReporter {
}
