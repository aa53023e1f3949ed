package com.torvedor.ywav_sdk;

/**
 * Five mutable static int fields, idResA through idResE, whose values increase in declaration
 * order.
 */
public final class R$id {
    public static int idResA = 0x7f090c11;
    public static int idResB = 0x7f090c14;
    public static int idResC = 0x7f090c15;
    public static int idResD = 0x7f0916f3;
    public static int idResE = 0x7f09224d;
}
