package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

/**
 * View ids read by the Java view code; each is the R.id of the same name.
 */
public final class ViewIds {
    public static final int ad_media = R.id.ad_media;
    public static final int btnAdCallToAction = R.id.btnAdCallToAction;
    public static final int btnSettings = R.id.btnSettings;
    public static final int btnTest = R.id.btnTest;
    public static final int btnThemes = R.id.btnThemes;
    public static final int chekboz = R.id.chekboz;
    public static final int icon2 = R.id.icon2;
    public static final int ivAdIcon = R.id.ivAdIcon;
    public static final int iv_image = R.id.iv_image;
    public static final int nativeAdview = R.id.nativeAdview;
    public static final int progresBar = R.id.progresBar;
    public static final int rootSetting = R.id.rootSetting;
    public static final int title_text = R.id.title_text;
    public static final int tvAdBody = R.id.tvAdBody;
    public static final int tvAdTitle = R.id.tvAdTitle;

    private ViewIds() {
    }
}
