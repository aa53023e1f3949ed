package sliding

/**
 * Tracker of a floating action view's slide state, kept by CpDynamicFloatingActionView beside its
 * layer animator.
 */
class SlidingTracker
