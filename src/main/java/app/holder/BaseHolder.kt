package app.holder

/**
 * A holder of state that follows its screen: the owner calls onStart when the screen starts and
 * onStop when it stops, and each holder overrides what it needs.
 */
abstract class BaseHolder {

    open fun onStart() {
    }

    open fun onStop() {
    }
}
