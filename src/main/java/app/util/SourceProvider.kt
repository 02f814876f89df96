package app.util

/**
 * Something that stands for an image source; the image helpers load [source].
 */
interface SourceProvider {
    /**
     * Nullable and untyped; the image loader decides what it accepts.
     */
    val source: Any?
}
