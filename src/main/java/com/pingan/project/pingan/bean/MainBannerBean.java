package com.pingan.project.pingan.bean;

/**
 * One home banner page from Com/get_top_banner. A redirect_url of "#" means the page links nowhere.
 */
public class MainBannerBean {

    private String pic_url;
    private String redirect_url;
    private String title;

    public String getPic_url() {
        return pic_url;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getTitle() {
        return title;
    }
}
