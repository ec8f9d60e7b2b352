/*
 * Declares the REST endpoints the app calls through Retrofit. Each one returns an RxJava Single
 * with the parsed body, or a Completable when only success or failure matters. Paths resolve
 * against the base URL of whichever Retrofit instance builds this interface. Optional filters are
 * nullable @Query parameters that default to null, and Retrofit leaves null query parameters out
 * of the URL, so callers pass only the filters they need. Card changes need an integrity-check
 * token header, and many list calls page with page and size.
 */
package unnamed

import com.redmadrobot.data.network.request.region.UpdateRegionRequest
import com.redmadrobot.data.network.request.user.ChangePhoneConfirmCodeRequest
import com.redmadrobot.data.network.request.user.ChangePhoneSendCodeRequest
import com.redmadrobot.data.network.request.user.UserProfileData
import com.redmadrobot.domain.model.auth.CertificateFingerprint
import com.redmadrobot.domain.model.bankcards.Card
import com.redmadrobot.domain.model.bankcards.EncryptedCardRequest
import com.redmadrobot.domain.model.bankpromo.BannerNet
import com.redmadrobot.domain.model.cashback.CashbackInfo
import com.redmadrobot.domain.model.cashback.CashbackOperation
import com.redmadrobot.domain.model.chat.ChatInitInfo
import com.redmadrobot.domain.model.companies.Company
import com.redmadrobot.domain.model.digest.Digest
import com.redmadrobot.domain.model.gamification.GameInfo
import com.redmadrobot.domain.model.gamification.GameOperationsPage
import com.redmadrobot.domain.model.gamification.GameTaskOfferPage
import com.redmadrobot.domain.model.gamification.TaskOffer
import com.redmadrobot.domain.model.gamification.prize.BuyPrizeOfferResponse
import com.redmadrobot.domain.model.gamification.prize.GamePrizeOfferPage
import com.redmadrobot.domain.model.gamification.prize.PrizeOffer
import com.redmadrobot.domain.model.offer.AgreementsResponse
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.OfferCategory
import com.redmadrobot.domain.model.offer.OfferPage
import com.redmadrobot.domain.model.offer.ParentOffer
import com.redmadrobot.domain.model.prizes.Prize
import com.redmadrobot.domain.model.prizes.PrizePage
import com.redmadrobot.domain.model.shop.ShopPage
import com.redmadrobot.domain.model.user.ChangePhoneSendCodeResult
import com.redmadrobot.domain.model.user.Profile
import com.redmadrobot.domain.model.user.Region
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BankApi {
    @POST("auth/logout")
    fun logout(): Completable

    @GET("regions")
    fun getRegions(): Single<List<Region>>

    /**
     * Longitude comes before latitude in the signature, so positional callers must keep that
     * order.
     */
    @GET("regions/by-coordinates")
    fun getRegionByCoordinates(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double
    ): Single<Region>

    /**
     * Returns the whole updated Profile, so a caller can replace its copy without another
     * getProfile call.
     */
    @POST("profile/update-region")
    fun updateRegion(
        @Body updateRegionRequest: UpdateRegionRequest
    ): Single<Profile>

    @GET("profile")
    fun getProfile(): Single<Profile>

    /**
     * When confirmBirthDate is null it is left out of the URL; otherwise it is sent as the text
     * true or false.
     */
    @POST("profile/update")
    fun updateProfile(
        @Body updateProfileRequest: UserProfileData,
        @Query("confirmBirthDate") confirmBirthDate : Boolean? = null
    ): Single<Profile>

    /**
     * Is the send-code half of a two-call phone change; confirmPhoneChange posts the code and
     * returns the updated Profile.
     */
    @POST("profile/change-phone/send-code")
    fun sendPhoneChangeCode(@Body changePhoneSendCodeRequest: ChangePhoneSendCodeRequest): Single<ChangePhoneSendCodeResult>

    @POST("profile/change-phone/confirm-code")
    fun confirmPhoneChange(@Body changePhoneConfirmCodeRequest: ChangePhoneConfirmCodeRequest): Single<Profile>

    @GET("profile/cards")
    fun getProfileCards(): Single<List<Card>>

    @GET("pinning")
    fun getCertificatePinning(): Single<CertificateFingerprint>

    /**
     * The card data goes in an EncryptedCardRequest body, and the token goes in the
     * X-Integrity-Check header. Both are non-null, so a call cannot be made without a token.
     */
    @POST("profile/cards")
    fun addCard(
        @Header("X-Integrity-Check") integrityCheckToken: String,
        @Body addCardRequest: EncryptedCardRequest
    ): Single<Card>

    /**
     * Retrofit URL-encodes cardId into the {cardId} segment, and success carries no body.
     */
    @DELETE("profile/cards/{cardId}")
    fun removeCard(
        @Path("cardId") cardId: String,
        @Header("X-Integrity-Check") integrityCheckToken: String
    ): Completable

    /**
     * status has no default, so callers must pass it, even as null to leave it out.
     */
    @GET("profile/offers")
    fun getProfileOffers(
        @Query("status") status: String?,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ): Single<OfferPage>

    @POST("profile/offers/{promo-id}")
    fun addProfileOffer(@Path("promo-id") promoId: String): Completable

    /**
     * Uses the same promo-id path as addProfileOffer, but with DELETE instead of POST.
     */
    @DELETE("profile/offers/{promo-id}")
    fun removeProfileOffer(@Path("promo-id") promoId: String): Completable

    /**
     * Dates are sent exactly as the strings given, and a null bound drops that parameter. Unlike
     * the paged profile calls, this returns a bare list rather than a page object.
     */
    @GET("profile/cashback-operations")
    fun getCashbackOperations(
        @Query("dateFrom") dateFrom: String?,
        @Query("dateTo") dateTo: String?,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ): Single<List<CashbackOperation>>

    /**
     * from and to have no defaults and are passed through unformatted; only page and size are
     * optional.
     */
    @GET("profile/prizes")
    fun getProfilePrizes(
        @Query("from") from: String?,
        @Query("to") to: String?,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ): Single<PrizePage>

    @GET("companies/{companyId}")
    fun getCompany(@Path("companyId") companyId: String): Single<Company>

    /**
     * Only regionId is required. Any of the other fifteen filters left at null is omitted, so
     * getOffers(regionId = 5, page = 0) requests offers?regionId=5&page=0.
     */
    @GET("offers")
    fun getOffers(
        @Query("regionId") regionId: Int,
        @Query("companyId") companyId: String? = null,
        @Query("categoryId") categoryId: String? = null,
        @Query("excludeOfferId") excludeOfferId: String? = null,
        @Query("personal") personal: Boolean? = null,
        @Query("specialConditionsType") specialConditionsType: String? = null,
        @Query("offerType") offerType: String? = null,
        @Query("cardType") cardType: String? = null,
        @Query("openIn") openIn: String? = null,
        @Query("open24x7") open24x7: Boolean? = null,
        @Query("offerOrder") offerOrder: String? = null,
        @Query("userLatitude") userLatitude: Double? = null,
        @Query("userLongitude") userLongitude: Double? = null,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
        @Query("parentId") parentId: String? = null
    ): Single<OfferPage>

    /**
     * Takes the same filters as getOffers plus searchString, without parentId.
     */
    @GET("offers/search")
    fun searchOffers(
        @Query("regionId") regionId: Int,
        @Query("searchString") searchString: String? = null,
        @Query("companyId") companyId: String? = null,
        @Query("categoryId") categoryId: String? = null,
        @Query("excludeOfferId") excludeOfferId: String? = null,
        @Query("personal") personal: Boolean? = null,
        @Query("specialConditionsType") specialConditionsType: String? = null,
        @Query("offerType") offerType: String? = null,
        @Query("cardType") cardType: String? = null,
        @Query("openIn") openIn: String? = null,
        @Query("open24x7") open24x7: Boolean? = null,
        @Query("offerOrder") offerOrder: String? = null,
        @Query("userLatitude") userLatitude: Double? = null,
        @Query("userLongitude") userLongitude: Double? = null,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ): Single<OfferPage>

    /**
     * sort must be passed, though null leaves it out of the request.
     */
    @GET("offers/categories")
    fun getOfferCategories(
        @Query("regionId") regionId: Int,
        @Query("sort") sort: String?
    ): Single<List<OfferCategory>>

    @GET("offers/{offerId}")
    fun getOffer(@Path("offerId") offerId: String): Single<Offer>

    @POST("offers/{offerId}/prizes")
    fun receiveOfferPrize(@Path("offerId") offerId: String): Single<Prize>

    @GET("banners")
    fun getBanners(): Single<List<BannerNet>>

    @GET("game")
    fun getGame(): Single<GameInfo>

    /**
     * With neither paging parameter given, the request carries no query string.
     */
    @GET("game/operations")
    fun getGameOperations(
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ): Single<GameOperationsPage>

    /**
     * regionId is required, while status and paging are optional.
     */
    @GET("game/tasks")
    fun getGameTasks(
        @Query("regionId") regionId: Int,
        @Query("status") status: String? = null,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ): Single<GameTaskOfferPage>

    @GET("game/tasks/{offerId}")
    fun getGameTaskOffer(@Path("offerId") offerId: String): Single<TaskOffer>

    @GET("game/prizes")
    fun getGamePrizes(
        @Query("regionId") regionId: Int,
        @Query("type") type: String? = null,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ): Single<GamePrizeOfferPage>

    @GET("game/prizes/{offerId}")
    fun getGamePrizeOffer(@Path("offerId") offerId: String): Single<PrizeOffer>

    @POST("game/prizes/{promo_id}/buy")
    fun buyGamePrize(@Path("promo_id") promoId: String): Single<BuyPrizeOfferResponse>

    @GET("profile/cashback")
    fun getCashback(): Single<CashbackInfo>

    /**
     * Both regionId and size are required here, unlike the optional size in the paged calls.
     */
    @GET("digest")
    fun getDigest(
        @Query("regionId") regionId: Int,
        @Query("size") size: Int
    ): Single<Digest>

    /**
     * Shops can be narrowed by brand, promo and shop group, and null filters are dropped.
     */
    @GET("shops")
    fun getShops(
        @Query("regionId") regionId: Int,
        @Query("brandId") brandId: String? = null,
        @Query("promoId") promoId: String? = null,
        @Query("shopGroupId") shopGroupId: String? = null,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ): Single<ShopPage>

    @GET("offers/{offerId}/parent")
    fun getParentOffer(
       @Path("offerId") offerId: String
    ): Single<ParentOffer>

    /**
     * Is sent as a POST with no body; promoId travels as the promoActionId query parameter and is
     * omitted when null.
     */
    @POST("profile/agreements")
    fun getAgreements(@Query("promoActionId") promoId: String?): Single<AgreementsResponse>

    @GET("profile/chat")
    fun getChatInfo(): Single<ChatInitInfo>
}
