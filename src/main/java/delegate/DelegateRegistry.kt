package delegate

import kotlin.reflect.KClass

abstract class DelegateRegistry {
    private val delegates = mutableMapOf<KClass<*>, ItemBinder<*, *>>()

    abstract fun bind(item: Any?, payload: BindPayload)

    fun registerAll(vararg pairs: Pair<KClass<*>, ItemBinder<*, *>>) {
        this.delegates.putAll(pairs)
    }

    fun bindPayloads(item: Any?, payloads: List<BindPayload>) {
        for (payload in payloads) {
            bind(item, payload)
        }
    }

    /**
     * The binder registered for the payload class; it takes the holder and payload its
     * registration was made for.
     */
    @Suppress("UNCHECKED_CAST")
    fun getDelegate(kClass: KClass<*>): ItemBinder<Any?, BindPayload>? {
        return delegates[kClass] as ItemBinder<Any?, BindPayload>?
    }
}
