/*
 * Creates four ThreadLocal slots when the class loads and reports a constant enabled flag, which
 * isEnabled returns as false.
 */
package app.threadlocal;

public abstract class ThreadLocalHolder {

    private static final ThreadLocal[] locals;

    private static final boolean enabled = false;

    static {
        ThreadLocal[] array = new ThreadLocal[4];

        for(int i = 0; i < 4; i++){
            array[i] = new ThreadLocal();
        }

        locals = array;
    }

    public static final boolean isEnabled(){
        return enabled;
    }

}
