/*
 * Shared defaults for descriptors: isNullable always answers false and emptyAnnotations always
 * returns EmptyLists.INSTANCE, whatever the argument.
 */
package com.adjust.sdk.sig;

import java.util.List;

public abstract class DescriptorUtils {
    public static boolean isNullable(SerialDescriptor serialDescriptor) {
        return false;
    }

    public static List emptyAnnotations(SerialDescriptor serialDescriptor) {
        return EmptyLists.INSTANCE;
    }
}
