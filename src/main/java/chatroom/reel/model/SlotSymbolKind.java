/*
 * Three categories a slot symbol can fall into.
 */
package chatroom.reel.model;

/**
 * slot符号分类。
 */
public enum SlotSymbolKind {
    WILD,
    MULTIPLIER,
    SCATTER;
}
