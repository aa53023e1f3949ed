/*
 * Receives the outcome of a location request: a result object or an exception.
 */
package location2;

public interface LocationCallback {

    void onSuccess(Object result);

    void onFailure(Exception exception);

}
