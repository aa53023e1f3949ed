/*
 * A Session implementation that only holds the SessionOptions builder it was given at
 * construction.
 */
package app.session;

import app.session.config.SessionOptions;

public final class SessionHolder implements Session {
    private final SessionOptions.Builder delegate;
    public SessionHolder(SessionOptions.Builder delegate) {this.delegate = delegate;}
}
