package billing.client;

/**
 * Empty abstract base type that declares no members or behavior.
 */
public abstract class BillingBase {
}
