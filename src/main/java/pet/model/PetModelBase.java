/*
 * Empty abstract class: it declares no members and cannot be instantiated itself.
 */
package pet.model;

public abstract class PetModelBase {
}
