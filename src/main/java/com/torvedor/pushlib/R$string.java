/*
 * Empty final class; it declares no fields, so it holds no identifiers.
 */
package com.torvedor.pushlib;

public final class R$string {
}
