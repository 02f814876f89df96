package app.reader.page

/**
 * Lays out and turns the reader's pages.
 */
class PageLoader
