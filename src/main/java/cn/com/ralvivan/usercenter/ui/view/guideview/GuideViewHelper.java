package cn.com.ralvivan.usercenter.ui.view.guideview;

/**
 * 首页引导视图助手。PrimaryPageFragment only declares a field of this type; the guide it shows
 * is made with NewbieGuide.
 */
public class GuideViewHelper {
}
