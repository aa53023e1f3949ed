/*
 * Abstract base for a read-only property reference that takes one receiver. invoke(receiver)
 * returns get(receiver), computeReflected delegates to J_2.g, and getGetter casts the reflected
 * object and then returns null.
 */
package kotlin.jvm.internal;

public abstract class PropertyReference1 extends D_2 implements Ge.k {
    public PropertyReference1(Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    protected Ge.b_2 computeReflected() {
        return J_2.g(this);
    }

    @Override
    public Ge.k.a_2 getGetter() {
        ((Ge.k) getReflected()).getGetter();
        return null;
    }

    @Override
    public Object invoke(Object receiver) {
        return get(receiver);
    }
}
