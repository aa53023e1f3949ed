/*
 * The suffixed name and the set of element names are worked out once, at construction, and reused
 * by every later call. equals and hashCode look only at the inner descriptor, so wrappers over the
 * same inner descriptor match each other but never match an unwrapped descriptor.
 */
package com.adjust.sdk.sig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Wraps a descriptor, appends '?' to its serial name and reports itself as nullable. Everything else
 * is forwarded to the inner descriptor.
 */
public final class NullableDescriptor implements SerialDescriptor, IndexedDescriptor {

    /**
     * The wrapped descriptor; element access, kind, count and annotations are all answered from
     * it.
     */
    public final SerialDescriptor inner;

    /**
     * Example: an inner name kotlin.String becomes kotlin.String?.
     */
    public final String nullableSerialName;

    /**
     * Element names used as index keys. They are taken from the inner descriptor when it is itself
     * indexed, otherwise collected by walking its elements, so duplicate names collapse into one
     * entry.
     */
    public final Set indexKeys;

    public NullableDescriptor(SerialDescriptor serialDescriptor) {
        this.inner = serialDescriptor;
        this.nullableSerialName = this.inner.serialName() + '?';
        Set setD;
        if (this.inner instanceof IndexedDescriptor) {
            setD = ((IndexedDescriptor) this.inner).getIndexKeys();
        } else {
            // Sized to the element count; an inner descriptor with zero elements gives an empty
            // set.
            setD = new HashSet(this.inner.getElementsCount());
            int elementsCount = this.inner.getElementsCount();
            for (int i = 0; i < elementsCount; i++) {
                setD.add(this.inner.getElementName(i));
            }
        }
        this.indexKeys = setD;
    }

    @Override
    public final String getElementName(int i) {
        return this.inner.getElementName(i);
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        return this.inner.getElementDescriptor(i);
    }

    @Override
    public final Set getIndexKeys() {
        return this.indexKeys;
    }

    @Override
    public final SerialKind getKind() {
        return this.inner.getKind();
    }

    @Override
    public final int getElementsCount() {
        return this.inner.getElementsCount();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullableDescriptor)) {
            return false;
        }
        SerialDescriptor serialDescriptor = ((NullableDescriptor) obj).inner;

        // Only the inner descriptors are compared, through DescriptorEquality.areEqual. Because
        // the other object must also be a NullableDescriptor, a wrapper never equals a bare
        // descriptor from this side.
        return DescriptorEquality.areEqual(this.inner, serialDescriptor);
    }

    @Override
    public final List getAnnotations() {
        return this.inner.getAnnotations();
    }

    @Override
    public final int hashCode() {
        // The result differs from the inner hash unless that hash is 0: an inner hash of 7 gives
        // 217.
        return this.inner.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return this.inner + "?";
    }

    @Override
    public final boolean isNullable() {
        // Always nullable, whatever the inner descriptor reports.
        return true;
    }

    @Override
    public final String serialName() {
        return this.nullableSerialName;
    }
}
