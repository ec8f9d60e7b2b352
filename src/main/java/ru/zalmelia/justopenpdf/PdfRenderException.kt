/*
 * Exception with neither message nor cause, so it carries only its type.
 */
package ru.zalmelia.justopenpdf

class PdfRenderException : Exception(null, null)
