package app.configtable;

/**
 * List Item 描述信息
 */
public abstract class ListItemDescriptor<T> {
    /**
     * Fills one list item from a single entity of type T.
     */
    protected abstract void bind(T entity);

    public abstract int getCount();

    public abstract int getType();

    public abstract String getTitle7();
}
