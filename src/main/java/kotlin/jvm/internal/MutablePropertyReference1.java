/*
 * Abstract base for a mutable property reference that takes one receiver. invoke(receiver)
 * forwards to get(receiver), and the reflected object is obtained through computeReflected from
 * J_2.e.
 */
package kotlin.jvm.internal;

public abstract class MutablePropertyReference1 extends u_2 implements Ge.h_2 {
    public MutablePropertyReference1(Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    protected Ge.b_2 computeReflected() {
        return J_2.e(this);
    }

    @Override
    public Ge.k.a_2 getGetter() {
        ((Ge.h_2) getReflected()).getGetter();
        return null;
    }

    @Override
    public Object invoke(Object receiver) {
        return get(receiver);
    }
}
