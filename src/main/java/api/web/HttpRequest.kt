package api.web

/**
 * A request built with HttpRequestBuilder; callers that hold the shorter name get the same
 * params, signing and send methods.
 */
class HttpRequest(baseUrl: String) : HttpRequestBuilder(baseUrl)
