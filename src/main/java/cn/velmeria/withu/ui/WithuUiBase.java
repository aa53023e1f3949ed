/*
 * Declares an empty abstract class that has no members or behavior.
 */
package cn.velmeria.withu.ui;

public abstract class WithuUiBase {

}
