/*
 * Recursively unwraps nullable descriptors through element 0 until one is not nullable; an
 * inline-kind descriptor is validated and returned unchanged.
 */
package com.adjust.sdk.sig;

public abstract class DescriptorUnwrapper {
    public static final SerialDescriptor unwrap(SerialDescriptor serialDescriptor) {
        if (DescriptorEquality.areEqual(serialDescriptor.getKind(), InlineKind.INSTANCE)) {
            DescriptorValidator.validate(serialDescriptor);
        } else {
            if (!serialDescriptor.isNullable()) {
                return serialDescriptor;
            }
            return unwrap(serialDescriptor.getElementDescriptor(0));
        }
        return serialDescriptor;
    }
}
