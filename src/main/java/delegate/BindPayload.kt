package delegate

/**
 * What changed in an item, handed to the binder that redraws only that part.
 */
interface BindPayload
