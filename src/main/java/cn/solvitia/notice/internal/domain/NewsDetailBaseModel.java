package cn.solvitia.notice.internal.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The part of a news item's data that is fixed once the news is sent: id, title, text,
 * attachments and entrance parameters. NewsDetailModel adds the fields that change afterwards
 * (read flag, progress, order state).
 */
public class NewsDetailBaseModel implements Serializable {
    protected int newsId;
    protected String title;
    protected String content;
    protected List<NewsFileModel> files;
    protected String entranceParams;

    /**
     * Returns target (or a new NewsDetailModel when target is null) with only the base fields
     * taken from source; the changing fields of target are kept.
     */
    public static NewsDetailModel copyOnlyBaseModel(NewsDetailModel target, NewsDetailBaseModel source) {
        NewsDetailModel result = target == null ? new NewsDetailModel() : target;
        if (source == null) {
            return result;
        }
        result.setNewsId(source.getNewsId());
        result.setTitle(source.getTitle());
        result.setContent(source.getContent());
        result.setFiles(source.getFiles());
        result.setEntranceParams(source.getEntranceParams());
        return result;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<NewsFileModel> getFiles() {
        return files;
    }

    public void setFiles(List<NewsFileModel> files) {
        this.files = files;
    }

    public String getEntranceParams() {
        return entranceParams;
    }

    public void setEntranceParams(String entranceParams) {
        this.entranceParams = entranceParams;
    }
}
