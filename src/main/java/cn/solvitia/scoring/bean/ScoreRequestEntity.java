/*
 * Query parameters for a paged exam list. All six fields are set only through the constructor, and
 * the class has no getters or setters.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;

/**
 * Purpose:
 * "status":0, //0可批阅 1 处理中  2归档
 * "examName": ""，
 * "examBeginTime": "", //考试时间范围
 * "examEndTime": "", //考试时间范围
 * "pageCurrent": 0,
 * "pageSize": 10
 */

public class ScoreRequestEntity extends BaseBean {
    public ScoreRequestEntity(int status, String examName, String examBeginTime, String examEndTime, int pageCurrent, int pageSize) {
        this.status = status;
        this.examName = examName;
        this.examBeginTime = examBeginTime;
        this.examEndTime = examEndTime;
        this.pageCurrent = pageCurrent;
        this.pageSize = pageSize;
    }

    private int status;
    private String examName;
    private String examBeginTime;
    private String examEndTime;
    /**
     * Paging pair: pageCurrent chooses the page and pageSize sets the rows per page, 10 in the
     * sample above.
     */
    private int pageCurrent;
    private int pageSize;

}
