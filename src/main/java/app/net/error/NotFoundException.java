/*
 * HTTP 404 error whose message names the resource, for example The resource [user] is not found.
 */
package app.net.error;

public class NotFoundException extends HttpStatusException {

    public NotFoundException(String resource) {
        super(404, String.format("The resource [%s] is not found.", resource));
    }

}
