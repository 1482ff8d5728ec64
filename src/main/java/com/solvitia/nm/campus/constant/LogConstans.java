/*
 * Event name strings for usage statistics, grouped by feature area: school news, banner, class
 * zone, phone book, notices, points, help and the my page. Every value starts with an underscore.
 * Several values are the same strings as constants in LogConstansss, for example "_classZone" and
 * "_schoolNews", so either class yields the same event name.
 */
package com.solvitia.nm.campus.constant;

/**
 * @description: 打点统计用的event名称
 */
public class LogConstans {

    /********  学校新闻相关   *******/
    public static final String _Log_SchoolNews = "_schoolNews";//学校新闻主页
    public static final String _Log_SchoolNewsDetail = "_schoolNewsDetail";
    public static final String _Log_SchoolNewsOpen = "_schoolNewsOpen";

    /********  首页上部轮播图新闻相关   *******/
    public static final String _Log_MainPageBanner = "_mainPageBanner";//轮播图

    /********  班级圈相关   *******/
    public static final String _Log_ClassZone = "_classZone";//班级圈主页
    public static final String _Log_ClassZone2Notice = "_classZone2Notice";//班级圈通知点赞数跳转

    /********  电话簿相关   *******/
    public static final String _Log_PhoneBook = "_phoneBook";//打开电话簿主页
    public static final String _Log_PhoneBookClass = "_phoneBookClass";//班级里面电话簿
    public static final String _Log_PhoneBookMate = "_phoneBookMate";//点击同学里面头像,拨打电话打点

    /********  通知相关   *******/
    public static final String _Log_SendQuickNotice = "_sendQuickNotice";
    public static final String _Log_SendNotice = "_sendNotice";//进入发通知页面
    public static final String _Log_SendNoticeVoice = "_sendNoticeVoice";//语音输入通知

    /********  积分兑换相关   *******/
    public static final String _Log_MyScore= "_myScore";//我的积分首页
    public static final String _Log_MyScoreShop = "_myScoreShop";//积分商城

    /********  求助相关   *******/
    public static final String _Log_HelpList= "_helpList";//首页我的求助列表

    /********  我的界面相关   *******/
    public static final String _Log_MyInfomation = "_myInfomation";//记录我的信息点击


    /********  常量   *******/
    public static final String _Log_Fromtype_ = "_fromType";

}
