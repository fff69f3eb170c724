/*
 * Holds one menu entry: an integer code, type and name plus a path string, set only through the
 * constructor and read through getters. It is Serializable, so it can travel in a Bundle or
 * Intent.
 */
package com.huawei.hms.audioeditor.ui.bean;

import java.io.Serializable;

public class MenuItemBean implements Serializable {

    private int menuCode;
    private int menuType;
    private int menuName;
    private String menuPath;

    /**
     * The argument order differs from the field order: name comes second and type comes last.
     */
    public MenuItemBean(int menuCode, int menuName, String menuPath, int menuType) {
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.menuPath = menuPath;
        this.menuType = menuType;
    }

    @Override
    public String toString() {
        // The output covers code, name and path; menuType is not included.
        return "MenuItemBean{" + "menuCode='" + menuCode + '\'' + ", menuName='" + menuName + '\'' + ", menuPath='"
                + menuPath + '\'' + '}';
    }

    public int getMenuCode() {
        return menuCode;
    }

    public int getMenuType() {
        return menuType;
    }

    public int getMenuName() {
        return menuName;
    }
}
