/*
 * Passes all five constructor arguments on to D_2 and adds the Ge.i_2 interface.
 */
package kotlin.jvm.internal;

public abstract class u_2 extends D_2 implements Ge.i_2 {
    public u_2(Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
