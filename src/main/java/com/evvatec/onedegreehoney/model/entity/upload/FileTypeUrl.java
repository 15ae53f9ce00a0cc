package com.evvatec.onedegreehoney.model.entity.upload;

public class FileTypeUrl {


    //1、文章封面 2、文章正文 3、广告封面 4、用户图像 5、评论封面 6、评论正文 7、留言图像 8、留言封面 9、学科封面  22，视频封面 23 回复封面
    public static final int Acticle_covers = 0x01;
    public static final int Comment_covers = 0x05;

    public static final int Message_covers = 0x08;   //留言封面
    public static final int Subject_covers = 0x09; //学科封面
    /**
     * Written in hex: 0x16 is 22, the video cover type, not 16.
     */
    public static final int Video_covers = 0x16; //视频封面


}
