/*
 * A second set of statistics event names, covering the my page, class zone and album, receive box,
 * school news, micro-class courses, phone book search, parent school, help page and chat. Some
 * entries overlap with LogConstans: _Log_SchoolNews, _Log_SchoolNewsDetail and _Log_PhoneBook
 * carry identical strings there. _Log_Classzone holds the same "_classZone" as _Log_ClassZone
 * there, even though the identifiers differ in case.
 */
package com.solvitia.nm.campus.constant;

/**
 * @description: 打点统计用的event名称
 */
public class LogConstansss {

    /********  我的主页面相关   *******/
    public static final String _Log_MyMainPage = "_myMainPage";

    /********  班级相相关   *******/
    public static final String _Log_ClasszoneL = "_classZoneLong";
    public static final String _Log_Classzone = "_classZone";
    public static final String _Log_ClassAlbum = "_classAlbum";

    /********  收金匣相关   *******/
    public static final String _Log_RecieveBox = "_recieveBox";
    public static final String _Log_RecieveBoxLong = "_recieveBoxLong";
    public static final String _Log_SchoolNewsList = "_schoolNewsList";

    /********  学校新闻相关   *******/
    public static final String _Log_SchoolNews = "_schoolNews";
    public static final String _Log_SchoolNewsDetail = "_schoolNewsDetail";

    /********  微课堂相关   *******/
    public static final String _Log_PEReviewCourse = "_peReviewCourse";
    public static final String _Log_PEPreviewCourse = "_pePreviewCourse";
    public static final String _Log_PEWonderCourse = "_peWonderCourse";
    public static final String _Log_PEMyCourse = "_peMyCourse";
    public static final String _Log_PEMainPage = "_peMainPage";

    /********  常量   *******/
    public static final String _Log_Fromtype_ = "_fromtype";


    /********  电话簿相关   *******/
    public static final String _Log_PhoneBook = "_phoneBook";
    public static final String _Log_PhoneBookSearch = "_phoneBookSearch";

    /********  家长学校见面会用的埋点   *******/
    public static final String _Log_ParentEdu = "_parentEdu";
    public static final String _Log_MyHelpPage =  "_myHelpPage";

    public static final String _Log_chat =  "_chat";
    public static final String _Log_RecieveBoxImage =  "_recieveBoxImage";
}
