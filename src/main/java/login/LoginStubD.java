/*
 * Empty abstract class in the login package, without any members.
 */
package login;

public abstract class LoginStubD {
}
