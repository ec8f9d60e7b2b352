/*
 * An Exception, not a RuntimeException, built from a Uri and a file name, with no message.
 */
package com.redmadrobot.domain.exception

import android.net.Uri

class CantFindRealFilePathException(uri: Uri, fileName: String) : Exception()
