/*
 * Adapts a resource source to MediaSourceFactory: createSource returns a provider whose ETag,
 * last-modified and session calls go straight back to this object's abstract methods. Subclasses
 * supply only getETag, getLastModified and open, and openSession wraps the payload from open in a
 * WrappedValue.
 */
package resource.source;

import app.media.source.MediaSourceFactory;
import app.media.source.MediaSourceProvider;
import app.wrapper.ValueHolder;
import app.wrapper.WrappedValue;

import cache.ETagProvider;
import cache.LastModifiedProvider;

import http.Request;
import http.Response;
import http.WrappedPayload;

public abstract class AbstractResourceSource implements MediaSourceFactory, ETagProvider, LastModifiedProvider {
    @Override
    public MediaSourceProvider createSource(Request resource) {
        // The provider uses the request passed to each of its own methods, not the one given to
        // createSource.
        return new MediaSourceProvider() {
            @Override
            public String getETag(Request resource) {
                return AbstractResourceSource.this.getETag(resource);
            }

            @Override
            public long getLastModified(Request resource) {
                return AbstractResourceSource.this.getLastModified(resource);
            }

            @Override
            public ValueHolder openSession(Request resource, Response responder) {
                return new WrappedValue(AbstractResourceSource.this.open(resource, responder));
            }
        };
    }

    @Override
    public abstract String getETag(Request resource);

    @Override
    public abstract long getLastModified(Request resource);

    public abstract WrappedPayload open(Request resource, Response responder);
}
