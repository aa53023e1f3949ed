package delegate

/**
 * Applies one kind of payload to a holder (a view holder or a view).
 */
interface ItemBinder<H, P : BindPayload> {
    fun bind(holder: H, payload: P)
}
