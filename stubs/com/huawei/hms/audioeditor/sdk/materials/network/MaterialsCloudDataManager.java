/*
 * Stand-in for the Huawei audio-editor SDK's materials server client (com.huawei.hms.audioeditor.sdk.materials.
 * network.MaterialsCloudDataManager; the server can't be had). It serves the audio files of a local folder
 * instead: the folder named by the system property / setting "hae.materials.dir" (sub-folders are the
 * categories, their audio files the materials). With no folder it answers as a server with no network.
 * A material's "download" is a copy of its file into the app's cache.
 */
package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownLoadEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class MaterialsCloudDataManager {
    public static final String ROOT_PROPERTY = "hae.materials.dir";
    private static final String[] AUDIO_EXT = {".mp3", ".wav", ".m4a", ".aac", ".flac", ".ogg", ".amr"};
    private static boolean ui;

    private MaterialsCloudDataManager() {
    }

    /** The local library folder (null: none, the server is "unreachable"). */
    public static File getMaterialsRoot() {
        String prop = System.getProperty(ROOT_PROPERTY);
        return prop == null || prop.isEmpty() ? null : new File(prop);
    }

    public static void setUI(boolean onUi) {
        ui = onUi;
    }

    private static boolean available() {
        File dir = getMaterialsRoot();
        return dir != null && dir.isDirectory();
    }

    /**
     * The columns of a kind, as the panels read them: music ("sound_section") one entry whose children are the
     * categories, sound effects ("sound_effect") the categories themselves (the folder alone if it has none).
     */
    public static List<MaterialsCutContent> getColumns(String column) throws Exception {
        if (!available()) {
            throw new Exception("network is not available");
        }
        File dir = getMaterialsRoot();
        File columnDir = new File(dir, column);
        File base = columnDir.isDirectory() ? columnDir : dir;
        MaterialsCutContent top = new MaterialsCutContent();
        top.setContentId(base.getAbsolutePath());
        top.setContentName(base.getName());
        top.setMaterialMenuId(column);
        List<MaterialsCutContent> children = new ArrayList<>();
        File[] subs = base.listFiles(File::isDirectory);
        if (subs != null) {
            Arrays.sort(subs);
            for (File sub : subs) {
                MaterialsCutContent category = new MaterialsCutContent();
                category.setContentId(sub.getAbsolutePath());
                category.setContentName(sub.getName());
                category.setMaterialMenuId(column);
                children.add(category);
            }
        }
        top.setChildren(children);
        List<MaterialsCutContent> result = new ArrayList<>();
        result.add(top);
        return "sound_section".equals(column) || children.isEmpty() ? result : children;
    }

    /**
     * The materials under the categories named by contentIds ("a" or "a,b"; a folder id lists its files and
     * those of its sub-folders), whose names contain the search text (null: all). Page 0 is the first page.
     */
    public static List<MaterialsCutContent> getMaterials(String contentIds, String search, int page, int pageSize)
            throws Exception {
        if (!available()) {
            throw new Exception("network is not available");
        }
        List<File> files = new ArrayList<>();
        String[] ids = contentIds == null ? new String[]{getMaterialsRoot().getAbsolutePath()} : contentIds.split(",");
        File narrowest = null;
        for (String id : ids) {
            File folder = new File(id);
            if (folder.isDirectory() && (narrowest == null || folder.getAbsolutePath().length() > narrowest.getAbsolutePath().length())) {
                narrowest = folder;
            }
        }
        collect(narrowest == null ? getMaterialsRoot() : narrowest, files);
        List<MaterialsCutContent> result = new ArrayList<>();
        String needle = search == null ? null : search.trim().toLowerCase(Locale.ROOT);
        for (File file : files) {
            if (needle != null && !needle.isEmpty() && !file.getName().toLowerCase(Locale.ROOT).contains(needle)) {
                continue;
            }
            MaterialsCutContent material = new MaterialsCutContent();
            material.setContentId(file.getAbsolutePath());
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            material.setContentName(dot > 0 ? name.substring(0, dot) : name);
            material.setDownloadUrl(file.getAbsolutePath());
            result.add(material);
        }
        int from = Math.max(0, page) * pageSize;
        if (from >= result.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(result.subList(from, Math.min(result.size(), from + pageSize)));
    }

    private static void collect(File dir, List<File> out) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        Arrays.sort(list);
        for (File file : list) {
            if (file.isDirectory()) {
                collect(file, out);
            } else {
                String name = file.getName().toLowerCase(Locale.ROOT);
                for (String ext : AUDIO_EXT) {
                    if (name.endsWith(ext)) {
                        out.add(file);
                        break;
                    }
                }
            }
        }
    }

    /** The download address of a material (its file), or an error as with no network. */
    public static void getDownLoadUrlById(MaterialsDownLoadEvent event, CloudCallBackListener listener) {
        String id = event == null ? null : event.getMaterialsId();
        if (available() && id != null && new File(id).isFile()) {
            listener.onFinish(id);
        } else {
            listener.onError(new Exception("network is not available"));
        }
    }

    /** "Downloads" a material: copies its file into dir; the copy's path, or an error. */
    public static String download(MaterialsCutContent content, File dir) throws Exception {
        String url = content.getDownloadUrl() != null ? content.getDownloadUrl() : content.getContentId();
        File src = url == null ? null : new File(url);
        if (!available() || src == null || !src.isFile()) {
            throw new Exception("network is not available");
        }
        dir.mkdirs();
        File dst = new File(dir, src.getName());
        if (!dst.exists() || dst.length() != src.length()) {
            java.nio.file.Files.copy(src.toPath(), dst.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        content.setLocalPath(dst.getAbsolutePath());
        return dst.getAbsolutePath();
    }
}
