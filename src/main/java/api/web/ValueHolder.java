/*
 * Holds one value fixed at construction plus an enabled flag that stays false until setEnabled
 * changes it.
 */
package api.web;

/**
 * 一个容器的作用，里面可以装一个任何值<br>
 * 可以通过标记该值是否有效来表征一个数值的使用
 */
public class ValueHolder {

    private Object value;
    private boolean enabled;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
