/*
 * Two mutable static ints, layoutResA and layoutResB, with consecutive values.
 */
package com.torvedor.ywav_sdk;

public final class R$layout {
    public static int layoutResA = 0x7f0c054a;
    public static int layoutResB = 0x7f0c054b;
}
