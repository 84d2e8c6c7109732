/*
 * Shows the full version's purchase state from StoreBilling when the view is created, and starts a
 * purchase on tap. The outcome updates the same status text.
 */
package app.simple.felicity.ui.preferences.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.simple.felicity.R
import app.simple.felicity.billing.StoreBilling
import app.simple.felicity.extensions.fragments.PanelFragment

/**
 * Shows whether the full version is purchased and asks the store to sell it.
 */
class Purchase : PanelFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_purchase, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val status = view.findViewById<TextView>(R.id.purchase_status)
        status.setText(if (StoreBilling.isFullVersionPurchased()) R.string.full_version_purchased else R.string.full_version_not_purchased)

        view.findViewById<View>(R.id.purchase).setOnClickListener {
            // Only this callback rewrites the status after the start. True shows purchased, and
            // any false result shows purchase_unavailable rather than the not-purchased text shown
            // at first.
            StoreBilling.purchaseFullVersion { purchased ->
                status.setText(if (purchased) R.string.full_version_purchased else R.string.purchase_unavailable)
            }
        }
    }
}
