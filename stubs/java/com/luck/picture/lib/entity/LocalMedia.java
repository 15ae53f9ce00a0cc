// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): one chosen file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    /**
     * Only the path is kept, while the library's LocalMedia also carries compressed and cropped
     * paths.
     */
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** 文件路径 */
    public String getPath() {
        return path;
    }
}
