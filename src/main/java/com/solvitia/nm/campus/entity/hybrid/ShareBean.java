package com.solvitia.nm.campus.entity.hybrid;

/**
 * 网页通过 JS 接口请求分享时的内容
 */
public class ShareBean {
}
