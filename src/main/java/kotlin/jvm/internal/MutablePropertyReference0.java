/*
 * Abstract base for a mutable property reference with no receiver argument, where invoke() reads
 * the value through get(). The reflected object comes from computeReflected via J_2.d.
 * getDelegate, getGetter and getSetter each cast it to Ge.g_2, and the last two then return null.
 */
package kotlin.jvm.internal;

public abstract class MutablePropertyReference0 extends u_2 implements Ge.g_2 {
    public MutablePropertyReference0(Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    protected Ge.b_2 computeReflected() {
        return J_2.d(this);
    }

    @Override
    public Object getDelegate() {
        return ((Ge.g_2) getReflected()).getDelegate();
    }

    @Override
    public Object invoke() {
        return get();
    }

    @Override
    public Ge.j_2.a_2 getGetter() {
        ((Ge.g_2) getReflected()).getGetter();
        return null;
    }

    @Override
    public Ge.g_2.a_2 getSetter() {
        ((Ge.g_2) getReflected()).getSetter();
        return null;
    }
}
