/*
 * Wraps a read-only list of results with paging counters that callers can read but never assign.
 */
package com.solvitia.campus.ui.visitor.entity

class Pagination<T>(val resultList: List<T>) {
    var totalPage: Int = 0
        private set
    var pageSize: Int = 0
        private set
    var pageCurrent: Int = 0
        private set
    var startPage: Int = 0
        private set
    var startRow: Int = 0
        private set
    var totalRow: Int = 0
        private set

}
