package lazy;

/**
 * Common supertype of the callback function interfaces (callback.Function0 to Function5 and the
 * named callbacks), so that any of them can be held and passed as one type.
 */
public interface FunctionBase {
}
