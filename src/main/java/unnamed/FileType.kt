/*
 * File kinds. extension prefixes a dot to the lowercase name, e.g. DOCX gives ".docx".
 */
package unnamed

enum class FileType {
    JPG,
    JPEG,
    GIF,
    BMP,
    PNG,
    PDF,
    DOC,
    DOCX,
    TXT,
    XLS,
    XLSX,
    RTF;

    val extension: String
        get() = StringBuilder().append('.').append(name.lowercase()).toString()
}
