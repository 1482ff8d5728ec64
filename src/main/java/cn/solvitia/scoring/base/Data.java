/*
 * Holds one page of Exam results along with the paging numbers that came with it, each as a plain
 * getter and setter pair, and toString prints them all.
 */
package cn.solvitia.scoring.base;

import cn.solvitia.scoring.bean.Exam;

import java.util.List;

/**
 * Does not extend BaseBean, so unlike the bean classes it is not Serializable through that base.
 */
public class Data {
    private List<Exam> resultList;
    private int totalRow;
    private int startRow;
    private int pageSize;
    /**
     * Paging values are kept exactly as set. Nothing here computes totalPage from totalRow and
     * pageSize, or pageNext and pagePre from pageCurrent, so they agree only if whoever fills them
     * keeps them in step.
     */
    private int totalPage;
    private int startPage;
    private int pageGroupSize;
    private int pageCurrent;
    private int pageNext;
    private int pagePre;

    public List<Exam> getResultList() {
        // Returns the list itself, not a copy, so the caller's changes show up here; it is null
        // until set.
        return resultList;
    }

    public void setResultList(List<Exam> resultList) {
        this.resultList = resultList;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getStartPage() {
        return startPage;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public int getPageGroupSize() {
        return pageGroupSize;
    }

    public void setPageGroupSize(int pageGroupSize) {
        this.pageGroupSize = pageGroupSize;
    }

    public int getPageCurrent() {
        return pageCurrent;
    }

    public void setPageCurrent(int pageCurrent) {
        this.pageCurrent = pageCurrent;
    }

    public int getPageNext() {
        return pageNext;
    }

    public void setPageNext(int pageNext) {
        this.pageNext = pageNext;
    }

    public int getPagePre() {
        return pagePre;
    }

    public void setPagePre(int pagePre) {
        this.pagePre = pagePre;
    }

    @Override
    public String toString() {
        // resultList is printed through the list's own toString, which prints each Exam in turn,
        // so a long page gives a long string.
        return "Data{" +
                "resultList=" + resultList +
                ", totalRow=" + totalRow +
                ", startRow=" + startRow +
                ", pageSize=" + pageSize +
                ", totalPage=" + totalPage +
                ", startPage=" + startPage +
                ", pageGroupSize=" + pageGroupSize +
                ", pageCurrent=" + pageCurrent +
                ", pageNext=" + pageNext +
                ", pagePre=" + pagePre +
                '}';
    }
}
