/*
 * Empty public abstract subclass of MusicDataStore with no members of its own.
 */
package app.sequence;

public abstract class SharedFlowBase extends MusicDataStore {
}
