/*
 * Holds shared constants: integer codes for dynamic and media types, word limits for text, and
 * string keys that name data fields. Every member is public static final, so callers read them
 * directly and the class keeps no state.
 */
package cn.solvitia.circle.internal.domain;

public class CircleCommonValue {

    /**
     * The dynamic type codes 1 to 3 equal the values carried by DynamicTypeEnum TEXT, MEDIA and
     * URL, so a stored integer can be compared against either form.
     */
    public static final int TEXT_DYNAMIC = 1;//文字动态类型
    public static final int MEDIA_DYNAMIC = 2;//媒体动态类型
    public static final int URL_DYNAMIC = 3;//链接动态类型
    /**
     * The media type codes 1 to 3 equal the values of DynamicMediaTypeEnum IMAGE, VIDEO and VOICE.
     */
    public static final int IMG_MEDIA_TYPE = 1;//图片媒体类型
    public static final int VEDIO_MEDIA_TYPE = 2;//视频媒体类型
    public static final int AUDIO_MEDIA_TYPE = 3;//音频媒体类型
    public static final int EMOJI_HTML_LENGTH = 9;
    /**
     * Keys from here to CIRCLE_ID have no KEY_ prefix, and several share their string with a
     * prefixed key below. For example, PUBLISH_FLAG and KEY_PUBLISH_FLAG both hold publishFlag, so
     * both name the same entry.
     */
    public static final String FILE = "file";
    public static final String FILE_PATH = "filePath";
    public static final String PUBLISH_FLAG = "publishFlag";
    public static final String COMMENT_FLAG = "commentFlag";
    public static final String FILE_IDENTITY = "fileIdentity";
    public static final String FILE_SEQ = "fileSeq";
    public static final String FILE_IDS = "fileIds";
    public static final String FILE_INDEX = "fileIndex";
    public static final String ALBUM_ID = "albumId";
    public static final String CIRCLE_NICKNAME = "circleNickname";
    public static final String CIRCLE_ID = "circleId";
    /**
     * Holds the same string as CIRCLE_NICKNAME, so the two constants can be used in place of each
     * other.
     */
    public static final String KEY_CIRCLE_NICKNAME = "circleNickname";
    public static final String KEY_SOURCE_UNIT_TYPE = "sourceUnitType";
    public static final String KEY_SOURCE_UNIT_ID = "sourceUnitId";
    public static final String KEY_UNIT_ID = "unitId";
    public static final String KEY_UNIT_ROLE = "unitRole";
    /**
     * Holds the same string as COMMENT_FLAG.
     */
    public static final String KEY_COMMENT_FLAG = "commentFlag";
    public static final String KEY_SMS_REMIND_FLAG = "smsRemindFlag";
    public static final String KEY_SYNCHRONOUS_FLAG = "synchronousFlag";
    public static final String KEY_DYNAMIC_CONTENT = "dynamicContent";
    public static final String KEY_CREATOR_PHOTO = "creatorPhoto";
    public static final String KEY_DYNAMIC_ID = "dynamicId";
    public static final String KEY_COMMENT_ID = "commentId";
    public static final String KEY_PRAISE_ID = "praiseId";
    public static final String KEY_COMMENT_CONTENT = "commentContent";
    public static final String KEY_REPLIER_TYPE = "replierType";
    public static final String KEY_REPLIER_PHOTO = "replierPhoto";
    public static final String KEY_REPLIER_NAME = "replierName";
    public static final String KEY_REPLY_COMMENT_ID = "replyCommentId";
    public static final String KEY_CREATE_DATE = "createDate";
    public static final String KEY_COMMENTER_PHOTO = "commenterPhoto";
    public static final String KEY_COMMENTER_NAME = "commenterName";
    public static final String KEY_COMMENTER_TYPE = "commenterType";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_DYNAMIC_TYPE = "dynamicType";
    /**
     * The string is pageCurrent, with the words in the opposite order to the constant name, so
     * matching must use the string, not the name.
     */
    public static final String KEY_CURRENT_PAGE = "pageCurrent";
    public static final String KEY_TOTAL_PAGE = "totalPage";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_STATUS = "status";
    /**
     * This value is the constant's own upper-case name rather than a camel-case field name.
     * KEY_ALBUM_LIST, KEY_PHOTOS and KEY_SCHEDULE_MODEL_LIST follow the same pattern.
     */
    public static final String KEY_DYNAMIC_MODEL = "KEY_DYNAMIC_MODEL";
    public static final String KEY_PRAISER_TYPE = "praiserType";
    public static final String KEY_PRAISER_NAME = "praiserName";
    public static final String KEY_PRAISER_PHOTO = "praiserPhoto";
    public static final String KEY_URL = "url";
    public static final String KEY_TEXT = "text";
    public static final String KEY_PAGE_SIZE = "pageSize";
    public static final String KEY_ALBUM_LIST = "KEY_ALBUM_LIST";
    public static final String KEY_PHOTOS = "KEY_PHOTOS";
    public static final String KEY_SCHEDULE_ID = "scheduleId";
    public static final String KEY_SCHEDULE_MODEL_LIST = "KEY_SCHEDULE_MODEL_LIST";
    public static final String KEY_UPLOADER_TYPE = "uploaderType";
    public static final String KEY_ALBUM_BATCH_ID = "albumBatchId";
    public static final String KEY_CREATOR_NAME = "creatorName";
    public static final String KEY_UPLOADER_PHOTO = "uploaderPhoto";
    public static final String KEY_UPLOADER_NAME = "uploaderName";
    public static final String KEY_FILES = "files";
    public static final String KEY_FILE_ID = "fileId";
    public static final String KEY_THUMB_URL = "thumbUrl";
    public static final String KEY_MEDIA_TYPE = "mediaType";
    public static final String KEY_MEDIA_DATA = "mediaData";
    public static final String KEY_URL_DATA = "urlData";
    /**
     * The web id keys end their strings in Wid, for example replierWid, while the constant names
     * spell out WEB_ID.
     */
    public static final String KEY_REPLIER_WEB_ID = "replierWid";
    public static final String KEY_COMMENTER_WEB_ID = "commenterWid";
    public static final String KEY_UPLOADER_WEB_ID = "uploaderWid";
    public static final String KEY_PRAISER_WEB_ID = "praiserWid";
    public static final String KEY_CREATOR_WEB_ID = "creatorWid";
    /**
     * Case differs among the blog id strings: praiserBlogId has a capital I, while the commenter,
     * uploader and replier keys end in blogid. Exact strings matter when matching these keys.
     */
    public static final String KEY_COMMENTER_BLOG_ID = "commenterBlogid";
    public static final String KEY_UPLOADER_BLOG_ID = "uploaderBlogid";
    public static final String KEY_PRAISER_BLOG_ID = "praiserBlogId";
    public static final String KEY_REPLIER_BLOG_ID = "replierBlogid";
    public static final String KEY_BACKGROUND_URL = "backgroundUrl";
    public static final String KEY_CODE = "code";
    public static final String KEY_UNIT_NAME = "unitName";
    public static final String KEY_UNIT_TYPE = "unitType";
    public static final String KEY_UNIT_LIST = "unitList";
    public static final String KEY_RESULT_LIST = "resultList";
    public static final String KEY_PUBLISH_FLAG = "publishFlag";
    /**
     * The comment limit and the publish limit are separate constants that both hold 2000, so
     * either can change without the other.
     */
    public static final int MAX_WORD_OF_COMMENT_DYNAMIC = 2000;//发表评论时最多允许的文字数量
    public static final int MAX_WORD_OF_PUBLISH_DYNAMIC = 2000;//发布动态时最多允许的文字数量
    public static final String KEY_ORG_NAME = "orgName";

}
