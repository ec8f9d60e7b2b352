// Stands in for chatkit (com.stfalcon.chatkit.commons.models.IMessage), which no registry serves:
// what the message list reads of an item, only the members the code uses.
package com.stfalcon.chatkit.commons.models

import java.util.Date

interface IMessage {
    val messageId: String

    val creationDate: Date
}
