/*
 * Abstract base for a read-only property reference with no receiver, where invoke() returns get()
 * and computeReflected delegates to J_2.f.
 */
package kotlin.jvm.internal;

public abstract class PropertyReference0 extends D_2 implements Ge.j_2 {
    public PropertyReference0(Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    protected Ge.b_2 computeReflected() {
        return J_2.f(this);
    }

    @Override
    public Object invoke() {
        return get();
    }
}
