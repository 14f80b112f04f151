/*
 * Holds the paging state of an API list request and works out navigation from it. Callers set the
 * page index and size, then fill in the total count, current page count or cursor from a response.
 * The getters then give the total pages, the cursor offset and whether more pages remain.
 * totalPage changes only when getTotalPage or setTotalPage runs, so hasMorePages reads whichever
 * of them ran last.
 */
package com.beltetor.library.net.result;

import java.io.Serializable;

/**
 * API分页返回结果
 */
public class Pagination implements Serializable {

    private static final long serialVersionUID = 6925374491161871069L;

    /** 当前页码 */
    protected int pageIndex = 1;

    /** 每页记录数 */
    protected int pageSize = 20;

    /** 游标 */
    protected Integer cursor = null;

    /** 总记录数 */
    protected int totalCount = 0;

    /** 当前页数量 */
    protected int currentPageCount = 0;

    /** 总页数 */
    protected int totalPage = -1;

    public Pagination() {

    }

    /**
     * Null arguments keep the defaults of page 1 and 20 records per page.
     */
    public Pagination(Integer pageIndex, Integer pageSize) {
        if (pageIndex != null) {
            this.pageIndex = pageIndex;
        }
        if (pageSize != null) {
            this.pageSize = pageSize;
        }
    }

    /**
     * The next call to getTotalPage overwrites the value set here.
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setCursor(Integer cursor) {
        this.cursor = cursor;
    }

    /**
     * 总页数
     */
    public int getTotalPage() {
        // Ceiling division: 45 records at 20 per page give (45 + 19) / 20 = 3.
        this.totalPage = (this.totalCount + this.pageSize - 1) / this.pageSize;
        return totalPage;
    }

    /**
     * Returns the stored value without recomputing it, which is -1 until setTotalPage or
     * getTotalPage has run.
     */
    public int getServerTotalPage() {
        return totalPage;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        // A negative index falls back to page 1, but zero is kept, and hasMorePages then reports
        // no more pages.
        if (pageIndex < 0) {
            this.pageIndex = 1;
        } else {
            this.pageIndex = pageIndex;
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        // A negative size is ignored and the previous size is kept.
        if (pageSize >= 0) {
            this.pageSize = pageSize;
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setCurrentPageCount(int currentPageCount) {
        this.currentPageCount = currentPageCount;
    }

    public int getCurrentPageCount() {
        return this.currentPageCount;
    }

    public boolean hasMorePages() {
        boolean result = false;
        if (pageIndex == 0) {
            result = false;
        } else if (pageIndex < totalPage) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public boolean hasMorePagesPageCount() {
        // A full page, such as 20 of 20 items, counts as possibly more, while a short page counts
        // as the end.
        return this.currentPageCount == this.pageSize;
    }

    public boolean isEnd() {
        return !hasMorePages();
    }

    public Integer getCursor() {
        if (cursor == null) {
            // Without a cursor the offset comes from the page: page 3 at 20 per page gives (3 - 1)
            // * 20 = 40.
            return (this.pageIndex - 1) * this.pageSize;
        } else {
            return cursor;
        }
    }
}
