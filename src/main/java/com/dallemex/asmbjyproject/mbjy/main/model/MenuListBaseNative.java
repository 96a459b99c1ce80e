/*
 * Holds one menu entry as four strings: code, display name, icon and url. It does not extend
 * DataSupport, so unlike the label and student models it is not a LitePal row.
 */
package com.dallemex.asmbjyproject.mbjy.main.model;

public class MenuListBaseNative {

    private String menuCode;
    private String menuName;
    private String menuIcon;
    private String url;

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
