package io.files

import java.io.File

/**
 * A [FileEntry] for [file] alone, with no base and no description.
 */
private class SimpleFileEntry(file: File) : FileEntry(file, null, null)
