/*
 * A class with no members; ADWatchTaskView's showPopularize receives it.
 */
package com.lanlatra.novel.sharebean

class PopularizeBean
