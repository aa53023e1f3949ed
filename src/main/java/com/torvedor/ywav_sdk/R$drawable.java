/*
 * Three mutable static ints, drawableResA to drawableResC, with consecutive values.
 */
package com.torvedor.ywav_sdk;

public final class R$drawable {
    public static int drawableResA = 0x7f08103b;
    public static int drawableResB = 0x7f08103c;
    public static int drawableResC = 0x7f08103d;
}
