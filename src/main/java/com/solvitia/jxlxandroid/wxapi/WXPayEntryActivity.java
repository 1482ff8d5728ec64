package com.solvitia.jxlxandroid.wxapi;

import cn.solvitia.pay.BasePayActivity;

/**
 * 微信支付结果回调
 * 
 */
public class WXPayEntryActivity extends BasePayActivity {

}
