/*
 * A class with no members; ADWatchTaskView receives lists of it.
 */
package com.lanlatra.novel.modules.index.bean

class PopularUser
