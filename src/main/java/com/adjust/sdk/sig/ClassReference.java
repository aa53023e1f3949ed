/*
 * Wraps a java.lang.Class and gives it a simple name, equality, hashing and a fixed toString.
 * Loading the class runs a static block that pairs 23 listed classes with indexes 0 to 22 and
 * builds a map from those pairs. getSimpleName checks the class form in order: anonymous, local,
 * array, then any other class, and asks PrimitiveNames for names of primitive types. equals and
 * hashCode both go through ClassIdentity.of, so they agree with each other.
 */
package com.adjust.sdk.sig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ClassReference {

    /**
     * The wrapped class; every method reads it, and it is set only by the constructor.
     */
    public final Class jClass;

    // Pairs each function class with its index; the resulting map is not kept
    static {
        final List objectsList = Arrays.asList(
                LazyInitializer.class,
                ModuleConfigurator.class,
                Function2.class,
                Function3.class,
                Function4.class,
                Function5.class,
                Function6.class,
                Function7.class,
                Function8.class,
                Function9.class,
                Function10.class,
                Function11.class,
                Function12.class,
                Function13.class,
                Function14.class,
                Function15.class,
                Function16.class,
                Function17.class,
                Function18.class,
                Function19.class,
                Function20.class,
                Function21.class,
                Function22.class
        );

        int j0 = 0;
        ArrayList arrayList = new ArrayList(objectsList.size());
        int i = 0;
        Iterator it = objectsList.iterator();

        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            // Trips only if the counter has wrapped past Integer.MAX_VALUE; with 23 classes the
            // indexes run from 0 to 22.
            if (i < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }

            Integer index = i;
            ClassIndexPair classIndexPair = new ClassIndexPair((Class) next, index);
            arrayList.add(classIndexPair);
            i = i2;
        }
        // The size picks the map form: nothing for an empty list, a singleton map for one pair,
        // and a LinkedHashMap in list order otherwise.
        switch (arrayList.size()) {
            case 0:
                break;
            case 1:
                ClassIndexPair pair = (ClassIndexPair) arrayList.get(0);
                Collections.singletonMap(pair.first, pair.second);
                break;
            default:
                int i3 = arrayList.size();
                if (i3 >= 0) {
                    if (i3 < 3) {
                        i3++;
                    } else {
                        // Capacity is size / 0.75 + 1 so the map never rehashes while it is
                        // filled: 23 / 0.75 = 30.67, plus 1, truncated to 31. Sizes below 3 just
                        // add one, and from 2^30 upward the capacity is Integer.MAX_VALUE.
                        i3 = i3 < 1073741824 ? (int) ((i3 / 0.75f) + 1.0f) : Integer.MAX_VALUE;
                    }
                }
                Map linkedHashMap = new LinkedHashMap(i3);
                int size = arrayList.size();

                while (j0 < size) {
                    ClassIndexPair pair2 = (ClassIndexPair) arrayList.get(j0);
                    j0++;
                    linkedHashMap.put(pair2.first, pair2.second);
                }

        }
    }


    public ClassReference(Class cls) {
        this.jClass = cls;
    }

    /**
     * Returns null for anonymous classes. Every other class gets a name from its local name, its
     * array form, a primitive-name lookup or Class.getSimpleName, in that order.
     */
    public final String getSimpleName() {
        String name = null;
        Class<?> cls = this.jClass;
        if (cls.isAnonymousClass()) {
            return null;
        }
        if (cls.isLocalClass()) {
            String simpleName = cls.getSimpleName();

            Method enclosingMethod = cls.getEnclosingMethod();
            if (enclosingMethod != null) {
                // For a local class inside a method named run, a simple name such as run$Helper
                // becomes Helper, because the text up to and including "run$" is cut off; without
                // that marker the full simple name is returned.
                name = enclosingMethod.getName() + '$';
                int indexOf2 = simpleName.indexOf(name, 0);
                return indexOf2 != -1 ? simpleName.substring(name.length() + indexOf2, simpleName.length()) : simpleName;
            }
            Constructor<?> enclosingConstructor = cls.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                name = enclosingConstructor.getName() + '$';
                int indexOf22 = simpleName.indexOf(name, 0);
                return indexOf22 != -1 ? simpleName.substring(name.length() + indexOf22, simpleName.length()) : simpleName;
            }

            // With no enclosing method or constructor, everything up to and including the first
            // '$' is dropped.
            int indexOf3 = simpleName.indexOf('$', 0);
            return indexOf3 != -1 ? simpleName.substring(indexOf3 + 1, simpleName.length()) : simpleName;
        }
        if (cls.isArray()) {
            Class<?> componentType = cls.getComponentType();
            // Only a primitive component type can give a specific name, the lookup result plus
            // "Array"; object arrays, and primitives the lookup does not know, fall back to plain
            // "Array".
            if (componentType.isPrimitive()) {
                String str = PrimitiveNames.lookup(componentType.getName());
                if (str != null) {
                    name = str.concat("Array");
                }
            }
            if (name == null) {
                return "Array";
            }
            return name;
        }
        // Any other class uses the PrimitiveNames entry for its JVM name when one exists, else the
        // JVM simple name.
        name = PrimitiveNames.lookup(cls.getName());
        return name == null ? cls.getSimpleName() : name;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClassReference) && ClassIdentity.of(this).equals(ClassIdentity.of((ClassReference) obj));
    }

    @Override
    public final int hashCode() {
        return ClassIdentity.of(this).hashCode();
    }

    @Override
    public final String toString() {
        // The text never changes: it is the Class's own toString followed by a fixed note.
        return this.jClass + " (Kotlin reflection is not available)";
    }
}
