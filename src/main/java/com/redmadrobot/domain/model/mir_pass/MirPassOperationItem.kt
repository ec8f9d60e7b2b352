/*
 * A pass operation in display form, holding text fields plus a Joda DateTime.
 */
package com.redmadrobot.domain.model.mir_pass

import org.joda.time.DateTime

data class MirPassOperationItem(
    val mpid: String,
    val bankAndMpid: String,
    val airport: String,
    val lounge: String,
    val totalPassCount: String,
    val date: DateTime,
)
