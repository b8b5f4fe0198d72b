/*
 * Stand-in for the host app's request failure (com.weltetia.jdsdk.network.toolbox.HttpError), which
 * cannot be had: no gateway set, a failed connection, an HTTP error status or a body that is not JSON.
 */
package com.weltetia.jdsdk.network.toolbox;

public class HttpError {

    private final String message;
    private final HttpResponse httpResponse;

    HttpError(String message, HttpResponse httpResponse) {
        this.message = message;
        this.httpResponse = httpResponse;
    }

    /** The answer of an HTTP error status whose body is JSON; null otherwise. */
    public HttpResponse getHttpResponse() {
        return httpResponse;
    }

    @Override
    public String toString() {
        return "HttpError: " + message;
    }
}
