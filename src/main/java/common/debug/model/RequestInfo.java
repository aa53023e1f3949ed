/*
 * Public mutable pair of a function name and a count, with no behaviour.
 */
package common.debug.model;

/**
 * Class RequestInfo
 *
 */
public class RequestInfo {

    public String functionName;
    public int count;
}
