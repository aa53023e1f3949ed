package app.configtable;

/**
 * List Item 描述信息
 * One table of the server's config XML: ConfigTableManager finds it by its tag name and hands it
 * the parser (type 2) or a refresh flag (type 1) to bind.
 */
public abstract class ListItemDescriptor {
    /**
     * Fills the table from one entity: the XML parser standing on the table's tag, or a flag.
     */
    protected abstract void bind(Object entity);

    public abstract int getCount();

    public abstract int getType();

    /** The tag of this table in the config XML. */
    public abstract String getTableName();
}
