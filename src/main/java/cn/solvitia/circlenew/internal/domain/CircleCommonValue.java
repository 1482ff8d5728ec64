/*
 * Holds shared constants for the class space: int codes for dynamic and media types, length limits
 * for published and comment text, and string key names. KEY_DYNAMIC_MODEL is documented as a
 * bundle key, and the other keys spell camelCase field names such as "dynamicId".
 * EMOJI_HTML_LENGTH of 9 equals the longest entity that the comment adapter's pattern accepts: the
 * two characters "&#", six digits and ";".
 */
package cn.solvitia.circlenew.internal.domain;

/**
 * 班级空间通用的常量定义
 *
 */
public class CircleCommonValue {

    /**
     * 文本类型动态
     */
    public static final int TEXT_DYNAMIC = 1;
    /**
     * 多媒体类型动态
     */
    public static final int MEDIA_DYNAMIC = 2;
    /**
     * 链接类型动态
     */
    public static final int URL_DYNAMIC = 3;

    /**
     * The media type codes 1, 2 and 3 equal IMAGE, VIDEO and VOICE in DynamicMediaTypeEnum, so the
     * same int can be compared against either.
     */
    public static final int IMG_MEDIA_TYPE = 1;
    public static final int VEDIO_MEDIA_TYPE = 2;
    public static final int AUDIO_MEDIA_TYPE = 3;

    /**
     * 发布动态时最大文字数
     */
    public static final int MAX_WORD_OF_PUBLISH_DYNAMIC = 2000;
    /**
     * 评论动态时最大文字数
     */
    public static final int MAX_WORD_OF_COMMENT_DYNAMIC = 2000;

    /**
     * html格式表情的长度
     */
    public static final int EMOJI_HTML_LENGTH = 9;
    /**
     * bundle key
     */
    public static final String KEY_DYNAMIC_MODEL = "KEY_DYNAMIC_MODEL";
    // 是否现在
    public static final String KEY_PUBLISH_FLAG = "publishFlag";
    // 种类id：班级id、部门id
    public static final String KEY_SOURCE_UNIT_ID = "sourceUnitId";
    // 种类类型:1班级、2部门
    public static final String KEY_SOURCE_UNIT_TYPE = "sourceUnitType";
    // 是否同步
    public static final String KEY_SYNCHRONOUS_FLAG = "synchronousFlag";
    // 动态类型：1文字、2多媒体、3链接
    public static final String KEY_DYNAMIC_TYPE = "dynamicType";
    // 动态内容
    public static final String KEY_CONTENT = "content";
    // 动态附件集合
    public static final String KEY_FILES = "files";
    // 定时任务id
    public static final String KEY_SCHEDULE_ID = "scheduleId";
    // 专辑列表
    public static final String KEY_ALBUM_LIST = "KEY_ALBUM_LIST";
    // 附件信息
    public static final String KEY_MEDIA_TYPE = "mediaType";
    /**
     * Each key's literal is the exact name under which a value is stored or read. Changing a
     * string here changes that name for every user of the constant, so the literal must stay in
     * step with whatever reads it.
     */
    public static final String KEY_URL_DATA = "urlData";
    public static final String KEY_MEDIA_DATA = "mediaData";
    public static final String KEY_DYNAMIC_CONTENT = "dynamicContent";
    public static final String KEY_CIRCLE_NICKNAME = "circleNickname";
    public static final String KEY_ALBUM_BATCH_ID = "albumBatchId";
    /**
     * Like KEY_DYNAMIC_MODEL and KEY_ALBUM_LIST, this key and KEY_PHOTOS use their own upper-case
     * name as their value, unlike the camelCase keys around them.
     */
    public static final String KEY_SCHEDULE_MODEL_LIST = "KEY_SCHEDULE_MODEL_LIST";
    public static final String KEY_UNIT_LIST = "unitList";
    public static final String KEY_PHOTOS = "KEY_PHOTOS";
    /**
     * Every *_WEB_ID key in this class, for the commenter, replier, praiser, uploader and creator,
     * uses the short suffix "Wid" in its value, not "WebId".
     */
    public static final String KEY_COMMENTER_WEB_ID = "commenterWid";
    public static final String KEY_ORG_NAME = "orgName";
    public static final String KEY_REPLIER_TYPE = "replierType";
    public static final String KEY_REPLIER_NAME = "replierName";
    public static final String KEY_REPLIER_WEB_ID = "replierWid";
    /**
     * These unit keys are different strings from KEY_SOURCE_UNIT_ID and KEY_SOURCE_UNIT_TYPE
     * ("sourceUnitId", "sourceUnitType"), so one pair cannot stand in for the other.
     */
    public static final String KEY_UNIT_TYPE = "unitType";
    public static final String KEY_UNIT_NAME = "unitName";
    public static final String KEY_UNIT_ID = "unitId";
    public static final String KEY_COMMENT_CONTENT = "commentContent";
    public static final String KEY_COMMENT_FLAG = "commentFlag";
    public static final String KEY_REPLY_COMMENT_ID = "replyCommentId";
    public static final String KEY_CREATE_DATE = "createDate";
    /**
     * The literal is "pageCurrent", with the words in the reverse order of the constant name, so a
     * search by value will not find it under "currentPage".
     */
    public static final String KEY_CURRENT_PAGE = "pageCurrent";
    public static final String KEY_TOTAL_PAGE = "totalPage";
    public static final String KEY_PAGE_SIZE = "pageSize";
    /**
     * KEY_STATUS, KEY_MESSAGE, KEY_RESULT_LIST and KEY_CODE have plain values with no circle
     * prefix, such as "status" and "code".
     */
    public static final String KEY_STATUS = "status";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_RESULT_LIST = "resultList";
    public static final String KEY_CODE = "code";
    /**
     * This value ends in a lowercase "Blogid", as the replier and uploader blog keys do. Keys are
     * matched case-sensitively.
     */
    public static final String KEY_COMMENTER_BLOG_ID = "commenterBlogid";
    public static final String KEY_COMMENTER_NAME = "commenterName";
    public static final String KEY_COMMENTER_TYPE = "commenterType";
    public static final String KEY_COMMENTER_PHOTO = "commenterPhoto";
    public static final String KEY_REPLIER_PHOTO = "replierPhoto";
    public static final String KEY_REPLIER_BLOG_ID = "replierBlogid";
    public static final String KEY_DYNAMIC_ID = "dynamicId";
    public static final String KEY_COMMENT_ID = "commentId";
    public static final String KEY_PRAISER_NAME = "praiserName";
    public static final String KEY_PRAISER_PHOTO = "praiserPhoto";
    public static final String KEY_PRAISER_TYPE = "praiserType";
    public static final String KEY_PRAISER_WEB_ID = "praiserWid";
    public static final String KEY_PRAISE_ID = "praiseId";
    /**
     * This is the only blog-id key whose value ends in "BlogId" with a capital I. The commenter,
     * replier and uploader keys end in "Blogid".
     */
    public static final String KEY_PRAISER_BLOG_ID = "praiserBlogId";
    public static final String KEY_UPLOADER_NAME = "uploaderName";
    public static final String KEY_UPLOADER_PHOTO = "uploaderPhoto";
    public static final String KEY_UPLOADER_TYPE = "uploaderType";
    public static final String KEY_UPLOADER_WEB_ID = "uploaderWid";
    public static final String KEY_UPLOADER_BLOG_ID = "uploaderBlogid";
    public static final String KEY_FILE_ID = "fileId";
    public static final String KEY_SMS_REMIND_FLAG = "smsRemindFlag";
    public static final String KEY_CREATOR_PHOTO = "creatorPhoto";
    public static final String KEY_CREATOR_NAME = "creatorName";
    public static final String KEY_CREATOR_WEB_ID = "creatorWid";
    public static final String KEY_BACKGROUND_URL = "backgroundUrl";
    public static final String KEY_UNIT_ROLE = "unitRole";
    public static final String KEY_THUMB_URL = "thumbUrl";
    public static final String KEY_TEXT = "text";
    public static final String KEY_URL = "url";

    /**
     * 发布记忆相关
     */
    public static final String PUBLISH_FLAG = "publishFlag";
    /**
     * COMMENT_FLAG and CIRCLE_NICKNAME hold the same strings as KEY_COMMENT_FLAG and
     * KEY_CIRCLE_NICKNAME, just as PUBLISH_FLAG does KEY_PUBLISH_FLAG, so the two names of each
     * pair give the same key.
     */
    public static final String COMMENT_FLAG = "commentFlag";
    public static final String CIRCLE_NICKNAME = "circleNickname";
    public static final String CIRCLE_ID = "circleId";
    /**
     * The keys from here on carry no KEY_ prefix. FILE_IDS is the plural "fileIds", a separate key
     * from KEY_FILE_ID ("fileId").
     */
    public static final String FILE_PATH = "filePath";
    public static final String FILE_SEQ = "fileSeq";
    public static final String FILE_INDEX = "fileIndex";
    public static final String ALBUM_ID = "albumId";
    public static final String FILE_IDS = "fileIds";
    public static final String FILE_IDENTITY = "fileIdentity"; // 附件相关身份的key值
    public static final String FILE = "file"; // 附件文件的key值

}
