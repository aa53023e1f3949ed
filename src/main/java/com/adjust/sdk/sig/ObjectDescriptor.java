/*
 * Describes a class-kind value with exactly one element and a fixed serial name. The element's
 * descriptor comes from a lazily built array holding one DefaultTypeParameter. The child
 * descriptor array and the hash code are also computed on first use and cached through
 * LazyFactory. equals compares the serial name, the child descriptor arrays, the element count,
 * and element 0's serial name and kind. The element-name array holds only a "[UNINITIALIZED]"
 * placeholder, and the index map starts empty.
 */
package com.adjust.sdk.sig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObjectDescriptor implements SerialDescriptor, IndexedDescriptor {

    public final ClassDescriptorBuilder builder;
    public int index;

    /**
     * One slot, matching getElementsCount of 1: getElementName(0) returns the placeholder and any
     * other index throws ArrayIndexOutOfBoundsException.
     */
    public final String[] elementNames;

    public final List[] elementAnnotations;

    public final boolean[] elementOptional;

    /**
     * Starts as EmptyMap.INSTANCE, so getIndexKeys returns that map's key set until another map is
     * assigned.
     */
    public Map indices;

    /**
     * The lambdas below capture this, so nothing is resolved during construction; each value is
     * built on its first getValue call.
     */
    public final Lazy typeParameters;

    public final Lazy childDescriptors;

    public final Lazy hashCodeValue;

    public ObjectDescriptor(ClassDescriptorBuilder classDescriptorBuilder) {
        this.builder = classDescriptorBuilder;
        this.index = -1;
        this.elementNames = new String[]{"[UNINITIALIZED]"};
        this.elementAnnotations = new List[1];
        this.elementOptional = new boolean[1];
        this.indices = EmptyMap.INSTANCE;
        this.typeParameters = LazyFactory.create(() -> createTypeParameters(this));
        this.childDescriptors = LazyFactory.create(() -> createChildDescriptors(this));
        // computeHashCode reads childDescriptors and the element descriptor, so the first hashCode
        // call forces both other Lazy values too.
        this.hashCodeValue = LazyFactory.create(() -> computeHashCode(this));
    }

    @Override
    public boolean isNullable() {
        return DescriptorUtils.isNullable(this);
    }

    @Override
    public final String serialName() {
        return "com.adjust.sdk.sig.755f89ae93acbe52c30f8a09";
    }

    @Override
    public final Set getIndexKeys() {
        return this.indices.keySet();
    }

    @Override
    public final SerialKind getKind() {
        return ClassKinds.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObjectDescriptor)) {
            return false;
        }
        // Checks run in order: the fixed name, the child descriptor arrays element by element, the
        // element count, then element 0's serial name and kind.
        SerialDescriptor other = (SerialDescriptor) obj;
        if (!"com.adjust.sdk.sig.755f89ae93acbe52c30f8a09".equals(other.serialName())) {
            return false;
        }
        ObjectDescriptor that = (ObjectDescriptor) obj;
        if (!Arrays.equals((SerialDescriptor[]) this.childDescriptors.getValue(), (SerialDescriptor[]) that.childDescriptors.getValue())) {
            return false;
        }
        if (1 != other.getElementsCount()) {
            return false;
        }
        if (!DescriptorEquality.areEqual(getElementDescriptor(0).serialName(), other.getElementDescriptor(0).serialName())) {
            return false;
        }
        return DescriptorEquality.areEqual(getElementDescriptor(0).getKind(), other.getElementDescriptor(0).getKind());
    }

    @Override
    public final List getAnnotations() {
        return EmptyLists.INSTANCE;
    }

    @Override
    public final int hashCode() {
        return ((Number) this.hashCodeValue.getValue()).intValue();
    }

    @Override
    public final String toString() {
        return DescriptorFormatter.format(this);
    }

    public static final int computeHashCode(ObjectDescriptor descriptor) {
        // The result is ((childHash + 1231163861) * 31 + nameHash) * 31 + kindHash, which mixes
        // the child descriptors with element 0's serial name and kind.
        int iUsingNamesAndKinds = Arrays.hashCode((SerialDescriptor[]) descriptor.childDescriptors.getValue()) + 1231163861;

        int i = 1;
        // Runs once, since f starts at 1; it reads element 1 - 1 = 0, so i becomes 31 plus the
        // hash of that serial name, or 31 if the name is null.
        for (int f = 1; f > 0; f--) {
            int i2 = i * 31;
            SerialDescriptor elementDescriptor = descriptor.getElementDescriptor(1 - f);
            String serialName = elementDescriptor.serialName();
            i = i2 + (serialName != null ? serialName.hashCode() : 0);
        }
        int i3 = 1;
        for (int f2 = 1; f2 > 0; f2--) {
            // getElementsCount() - 1 is also index 0, so the kind comes from the same single
            // element; a null kind adds 0 and leaves i3 at 31.
            SerialKind kind = descriptor.getElementDescriptor(descriptor.getElementsCount() - f2).getKind();
            i3 = (i3 * 31) + (kind != null ? kind.toString().hashCode() : 0);
        }
        return ((iUsingNamesAndKinds * 31) + i) * 31 + i3;
    }

    /**
     * Returns one DefaultTypeParameter, which is why getElementDescriptor works only for index 0.
     */
    public static final TypeParameter[] createTypeParameters(ObjectDescriptor descriptor) {
        ClassDescriptorBuilder builder = descriptor.builder;

        return new TypeParameter[]{new DefaultTypeParameter()};
    }

    public static final SerialDescriptor[] createChildDescriptors(ObjectDescriptor descriptor) {
        ClassDescriptorBuilder builder = descriptor.builder;

        Collection arrayList = new ArrayList(0);

        // The list starts empty, so it always becomes null here and the method returns
        // EmptyChildren.EMPTY.
        if (arrayList.isEmpty()) {
            arrayList = null;
        }
        if (arrayList != null) {
            SerialDescriptor[] serialDescriptorArr = (SerialDescriptor[]) arrayList.toArray(new SerialDescriptor[0]);
            if (serialDescriptorArr != null) {
                return serialDescriptorArr;
            }
        }
        return EmptyChildren.EMPTY;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        // Forces typeParameters on the first call; indexes other than 0 throw
        // ArrayIndexOutOfBoundsException.
        return ((TypeParameter[]) this.typeParameters.getValue())[i].getDescriptor();
    }

    @Override
    public final String getElementName(int i) {
        return this.elementNames[i];
    }

    @Override
    public final int getElementsCount() {
        // Fixed at one element, matching the one-slot arrays and the single type parameter.
        return 1;
    }
}
