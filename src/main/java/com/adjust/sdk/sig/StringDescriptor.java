/*
 * Describes the primitive kotlin.String: string kind, no elements, no annotations and, through
 * DescriptorUtils, not nullable. Every instance equals every other, and hashCode depends on no
 * instance state, so all instances hash alike.
 */
package com.adjust.sdk.sig;

import java.util.List;

public final class StringDescriptor implements SerialDescriptor {

    @Override
    public boolean isNullable() {
        return DescriptorUtils.isNullable(this);
    }

    @Override
    public final String serialName() {
        return "kotlin.String";
    }

    @Override
    public final SerialKind getKind() {
        return StringKind.INSTANCE;
    }

    @Override
    public final int getElementsCount() {
        return 0;
    }

    @Override
    public final String getElementName(int i) {
        // Both element accessors throw for any index, since the element count is 0.
        throw new IllegalStateException("Primitive descriptor kotlin.String does not have elements");
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        throw new IllegalStateException("Primitive descriptor kotlin.String does not have elements");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof StringDescriptor;
    }

    @Override
    public List getAnnotations() {
        return DescriptorUtils.emptyAnnotations(this);
    }

    @Override
    public final int hashCode() {
        // Built from the simple name of StringKind, times 31, plus a constant; the value is the
        // same for every instance, which keeps it consistent with equals.
        return new ClassReference(StringKind.class).getSimpleName().hashCode() * 31 + 366142910;
    }

    @Override
    public final String toString() {
        return "PrimitiveDescriptor(kotlin.String)";
    }
}
