/*
 * Version-check model held in private fields with getters only. Nothing in the class assigns them,
 * so an unfilled instance reads 0 for the numbers and null for the strings.
 */
package com.welbetec.greenchat.bean;

/**
 * 版本信息；updateType：1 可取消，2 不可取消，其它强制更新
 */
public final class CheckVersionBean {
    private int versionCode;
    private String versionNum;
    private String updateUrl;
    private int updateType;
    private String description;

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final String getVersionNum() {
        return this.versionNum;
    }

    public final String getUpdateUrl() {
        return this.updateUrl;
    }

    public final int getUpdateType() {
        return this.updateType;
    }

    public final String getDescription() {
        return this.description;
    }
}
