/*
 * Holds the drawable ids and detail text for one intro page. The four-argument constructor builds
 * a feature page, and the one-argument constructor builds a logo page with only splashImg set. The
 * logo page's other ids stay 0 and strDetail stays null, which IntroAdapter treats as absent.
 */
package cn.solvitia.jxq.ui.intro;

public class IntroResModel {
    private int topImg;/*头部图片图片*/
    private int titleImg; /*中间标题logo*/
    private String strDetail; /*介绍图片中文字内容*/
    private int indicatorImg; /*下面指示的图片*/
    private int splashImg;/*背景图片*/

    /**
     * splashImg stays 0, so IntroAdapter hides the splash container for these pages.
     */
    public IntroResModel(int topImg, int titleImg, String strDetail, int indicatorImg) {
        this.topImg = topImg;
        this.titleImg = titleImg;
        this.strDetail = strDetail;
        this.indicatorImg = indicatorImg;
    }

    public IntroResModel(int splashImg) {
        this.splashImg = splashImg;
    }

    public int getTopImg() {
        return topImg;
    }

    public void setTopImg(int topImg) {
        this.topImg = topImg;
    }

    public int getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(int titleImg) {
        this.titleImg = titleImg;
    }

    public String getStrDetail() {
        return strDetail;
    }

    public void setStrDetail(String strDetail) {
        this.strDetail = strDetail;
    }

    public int getIndicatorImg() {
        return indicatorImg;
    }

    public void setIndicatorImg(int indicatorImg) {
        this.indicatorImg = indicatorImg;
    }

    public int getSplashImg() {
        return splashImg;
    }

    public void setSplashImg(int splashImg) {
        this.splashImg = splashImg;
    }
}
