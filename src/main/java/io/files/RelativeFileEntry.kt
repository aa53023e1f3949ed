package io.files

import java.io.File

/**
 * A [FileEntry] for [file] with an optional [base] and [description], both null by default.
 */
class RelativeFileEntry(file: File, base: File? = null, description: String? = null) :
    FileEntry(file, base, description)
