/*
 * Holds one mutable static int, colorResId, which any code can read or reassign.
 */
package com.torvedor.pushlib;

public final class R$color {
   public static int colorResId = 0x7f06009f;
}
