package com.seltalix.top.cleaner.viewData;

/**
 * One feature row on the home screen. log is its badge: "" none, "-1" a mark, else the text.
 */
public class HomeList {
    public final String title;
    public final int iconRes;
    public String log = "";

    public HomeList(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
