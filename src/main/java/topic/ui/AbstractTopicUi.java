/*
 * Declares an abstract class with no members, state or behavior.
 */
package topic.ui;

public abstract class AbstractTopicUi {
}
