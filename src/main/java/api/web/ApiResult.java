package api.web;

/**
 * The result that the older request methods hand to ResultCallback; all its state is in HttpResult.
 */
public class ApiResult extends HttpResult {

    public ApiResult() {
    }

    public ApiResult(boolean success) {
        super(success);
    }

    public ApiResult(boolean success, Object o) {
        super(success, o);
    }
}
