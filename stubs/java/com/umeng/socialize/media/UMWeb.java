// Stand-in for Umeng social (com.umeng.socialize.media.UMWeb): a shared web page; as no share is
// sent (see ShareAction), what is set on it is not kept.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
