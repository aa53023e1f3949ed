/*
 * Empty package-private abstract subclass of BubbleOrnamentParser that adds no members.
 */
package app.sequence;

abstract class ChannelBaseImpl extends BubbleOrnamentParser {
}
