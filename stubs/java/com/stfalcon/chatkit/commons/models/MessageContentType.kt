// Stands in for chatkit (com.stfalcon.chatkit.commons.models.MessageContentType), which no registry
// serves: the marker of items with a content type of their own.
package com.stfalcon.chatkit.commons.models

interface MessageContentType
