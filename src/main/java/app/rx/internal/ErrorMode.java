package app.rx.internal;

/**
 * Three constants with no behaviour of their own, in this order.
 */
public enum ErrorMode {
    IMMEDIATE,
    BOUNDARY,
    END
}
