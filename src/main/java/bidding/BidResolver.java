/*
 * Resolves a bid from extras, two CommonParams sets and a Continuation.
 */
package bidding;

import callback.CommonParams;

import app.continuation.Continuation;

import java.util.Map;

public interface BidResolver {

    Object resolveBid(Map extras, CommonParams first, CommonParams second, Continuation continuation);
}
