/*
 * Concrete ModuleBase that only passes its ModuleConfig to the superclass constructor.
 */
package com.adjust.sdk.sig;

public final class ModuleHolder extends ModuleBase {
    public ModuleHolder(ModuleConfig config) {
        super(config);
    }
}
