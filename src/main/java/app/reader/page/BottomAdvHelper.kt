package app.reader.page

/**
 * The ad at the bottom of the reader.
 */
class BottomAdvHelper
