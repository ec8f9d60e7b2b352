/*
 * Passes the three click arguments to the fragment's onPartnerClick unchanged.
 */
package unnamed

class PartnerClickHandler(val fragment: CompanyDetailsFragment):
        Function3<String, String?, String?, Unit>{

    override fun invoke(p1: String, p2: String?, p3: String?) {
        fragment.onPartnerClick(p1 ,p2, p3)
    }
}
