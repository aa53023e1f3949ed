/*
 * Adds one throwable to another as suppressed by calling Throwable's addSuppressed through
 * reflection. The method is looked up once, when the nested object is first used. If no matching
 * method is found, addSuppressed makes no call. createImplementation returns a new b_2 as the d_2,
 * and subclasses can override it.
 */
package exception.compat

import De.b_2
import De.d_2
import pe.j_2
import java.lang.reflect.Method

internal abstract class ThrowableSuppressor {
	open fun createImplementation(): d_2 {
		return b_2()
	}

	open fun addSuppressed(cause: Throwable, exception: Throwable) {
		SuppressMethods.addSuppressedMethod?.invoke(cause, exception)
	}

	// Looks up Throwable's suppression methods by reflection once
	private object SuppressMethods {
		@JvmField
		val addSuppressedMethod: Method?

		@JvmField
		val getSuppressedMethod: Method?

		init {
			val methods: Array<Method> = Throwable::class.java.methods
			var suppressedGetter: Method? = null
			var index: Int = 0
			var method: Method?

			while (true) {
				// Reaching the end of the array without a match leaves method null, so
				// addSuppressedMethod stays null.
				if (index >= methods.size) {
					method = null
					break
				}

				method = methods[index]
				if (method.name == "addSuppressed") {
					val parameterTypes: Array<Class<*>> = method.parameterTypes
					// Only the addSuppressed overload whose parameter types j_2.x0 maps to
					// Throwable is accepted.
					if (j_2.x0(parameterTypes) == Throwable::class.java) {
						break
					}
				}

				++index
			}

			addSuppressedMethod = method

			for (candidate in methods) {
				if (candidate.name == "getSuppressed") {
					suppressedGetter = candidate
					break
				}
			}

			getSuppressedMethod = suppressedGetter
		}
	}
}
