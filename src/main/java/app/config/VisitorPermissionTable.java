/*
 * Abstract ListItemDescriptor that subclasses complete with a permission list and a lookup of one
 * VisitorPermission by type.
 */
package app.config;

import app.configtable.ListItemDescriptor;

import common.configtable.model.VisitorPermission;

import java.util.List;

public abstract class VisitorPermissionTable extends ListItemDescriptor {

    public abstract List getPermissions();

    public abstract VisitorPermission getPermission(int type);
}
