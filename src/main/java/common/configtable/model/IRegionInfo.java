/*
 * Common view of region entries such as City, exposing only a display name.
 */
package common.configtable.model;

public interface IRegionInfo {
    String getName();
}
