package cn.solvitia.share.config;

import com.mob.MobCustomController;

/**
 * 隐私授权时交给分享 SDK 的自定义控制器，使用 SDK 的默认行为。
 */
public class MyCustomController extends MobCustomController {
}
