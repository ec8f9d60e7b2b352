package unnamed

/**
 * A company's other offers and its shops, as the offer details screen shows them beside an offer.
 */
class CompaniesUseCase(private val authZoneApi: AuthZoneApiProvider) {
    val companiesRepository: BankApi get() = authZoneApi.api
    val offersRepository = CompanyOffersRepository(authZoneApi)
    val shopsRepository = CompanyShopsRepository(authZoneApi)
}
