package app.simple.felicity.billing

/**
 * Stand-in for the app store's billing service, which can't be reached here. It never sells the
 * full version: every query and every purchase answers unpaid.
 */
object StoreBilling {

    fun isFullVersionPurchased(): Boolean = false

    fun purchaseFullVersion(onResult: (purchased: Boolean) -> Unit) {
        onResult(false)
    }
}
