/*
 * On every call, looks up the partner secret-code TextView inside the given PartnerView by its id.
 */
package unnamed

import android.widget.TextView

import com.redmadrobot.app.view.PartnerView

import kotlin.jvm.internal.Lambda

internal class PartnerTextViewProvider(private val partnerView: PartnerView) : Lambda<TextView>(0), Function0<TextView>
{
    override fun invoke(): TextView {
       return partnerView.findViewById<TextView>(R.id.text_partner_secret_code)
    }
}
