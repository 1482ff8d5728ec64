/*
 * Mutable holder for one share outcome, a numeric result code and its description, with plain
 * getters and setters and no checks; unset fields keep Java's defaults of 0 and null.
 */
package cn.solvitia.share.internal.domain;

/**
 * 分享结果：resultCode 与结果说明，以 JSON 回传给小程序。
 */
public class ShareResultModel {

    private int resultCode;
    private String resultContent;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultContent() {
        return resultContent;
    }

    public void setResultContent(String resultContent) {
        this.resultContent = resultContent;
    }
}
