/*
 * Stand-in for the Huawei audio-editor SDK's material entry (com.huawei.hms.audioeditor.sdk.materials.bean.
 * MaterialsCutContent; the SDK and its materials server are not to be had). A column, a category or an
 * audio file of the local material library that MaterialsCloudDataManager serves.
 */
package com.huawei.hms.audioeditor.sdk.materials.bean;

import java.util.List;

public class MaterialsCutContent {
    private String contentId;
    private String contentName;
    private String materialMenuId;
    private String localPath;
    private String downloadUrl;
    private long materialDuration;
    private List<MaterialsCutContent> children;

    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public String getContentName() { return contentName; }
    public void setContentName(String contentName) { this.contentName = contentName; }
    public String getMaterialMenuId() { return materialMenuId; }
    public void setMaterialMenuId(String materialMenuId) { this.materialMenuId = materialMenuId; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public long getMaterialDuration() { return materialDuration; }
    public void setMaterialDuration(long materialDuration) { this.materialDuration = materialDuration; }
    public List<MaterialsCutContent> getChildren() { return children; }
    public void setChildren(List<MaterialsCutContent> children) { this.children = children; }

    @Override
    public String toString() {
        return "MaterialsCutContent{id=" + contentId + ", name=" + contentName + ", path=" + localPath + "}";
    }
}
