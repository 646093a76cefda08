/*
 * Holds one ad slot's numeric type with three status flags, load, show and ready, that callers set
 * and read through plain accessors; getId turns the type into the slot's unit id.
 */
package com.seltalix.top.cleaner.bean;

public class TopAdSe
{
    private int type;
    private boolean isLoad = false;
    private boolean isShow = false;
    private boolean isReady = false;

    public TopAdSe(int type) {
        this.type = type;
    }

    /**
     * Types 1 to 4 each map to their own id string; any other type returns an empty string.
     */
    public String getId() {
        switch (type) {
            case 1:
                return "AD_UNIT_ID_PLACEHOLDER_1";
            case 2:
                return "AD_UNIT_ID_PLACEHOLDER_2";
            case 3:
                return "AD_UNIT_ID_PLACEHOLDER_3";
            case 4:
                return "AD_UNIT_ID_PLACEHOLDER_4";
            default:
                return "";
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isReady() {
        return isReady;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }
}
