/*
 * Final class with no fields or methods, so only its name is available.
 */
package com.torvedor.pushlib;

public final class R$drawable {
}
