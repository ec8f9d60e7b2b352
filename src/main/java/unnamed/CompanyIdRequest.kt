/*
 * Holds a single company id on top of DefaultLayer.
 */
package unnamed

class CompanyIdRequest(val companyId: String) : DefaultLayer()
