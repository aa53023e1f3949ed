/*
 * Empty final class with no fields or methods.
 */
package com.torvedor.ywav_sdk;

public final class R$string {
}
