/*
 * Holds a user's profile as an immutable value that Moshi reads and writes through a generated
 * adapter. Only id, name, email, cardProductIds and birthDateChanged may be null. Two profiles
 * count as equal when every other field matches.
 */
package com.redmadrobot.domain.model.user

import com.redmadrobot.domain.model.bankcards.CardType
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class Profile(
    val id: String?,
    val name: String?,
    val phone: String,
    val birthDate: DateTime,
    val sex: Sex,
    val email: String?,
    val region: Region,
    val cardProductIds: List<CardType>?,
    val birthDateChanged: Boolean?
) {
    // cardProductIds is left out of equals and hashCode.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and any other class before the cast below.
        if (javaClass != other?.javaClass) return false

        other as Profile

        if (id != other.id) return false
        if (name != other.name) return false
        if (phone != other.phone) return false
        if (birthDate != other.birthDate) return false
        if (sex != other.sex) return false
        if (email != other.email) return false
        if (region != other.region) return false
        if (birthDateChanged != other.birthDateChanged) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 scheme over the same fields equals compares, so equal
        // profiles get equal hashes. A null field adds 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + phone.hashCode()
        result = 31 * result + birthDate.hashCode()
        result = 31 * result + sex.hashCode()
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + region.hashCode()
        result = 31 * result + (birthDateChanged?.hashCode() ?: 0)
        return result
    }
}
