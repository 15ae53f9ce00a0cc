/*
 * Lets the user compose an article or a video post, upload its media, and send it to the content
 * server as published or as a draft. initData reads the intent extras and hides the views of the
 * other mode. setListener wires the clicks and the title limit and, when editing, requests the
 * draft. Every picker result goes from onActivityResult to upload, which posts the file with a
 * type code and a request code; responseObjSuc dispatches on that request code to fill the editor,
 * cover or video path, or to finish after a save. mCoverImgPath, mVideoFilePath, mCircleId and mId
 * collect what save sends, so these callbacks must fill them first.
 */
package com.evvatec.onedegreehoney.views.activity.publish;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.CircleBean;
import com.evvatec.onedegreehoney.model.entity.home.article.ActiclePro;
import com.evvatec.onedegreehoney.model.entity.upload.FileTypeUrl;
import com.evvatec.onedegreehoney.model.entity.upload.PhotoSendPo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.ImageUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.sendtion.xrichtext.RichTextEditor;

import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发表文章 / 上传视频。REQUEST_INTETN_CODE_TYPE 0 publishes an article (title, cover, text with
 * pictures), 1 a video (video file, cover, title). Pictures and the video go up through api/file
 * as soon as they are chosen; only their server paths are sent with the article. Opened from a
 * circle (REQUEST_INTETN_CODE_SHOW) the article goes to that circle (INTENT_REQUEST_CODE_ID),
 * otherwise a circle may be chosen. With REQUEST_INTETN_CODE_ISUPDATE the draft
 * INTENT_REQUEST_CODE_ID is loaded, and publishing or saving writes over it. Leaving with a title
 * asks whether to keep it as a draft.
 */
public class PublishArticleActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    /**
     * Maximum title length in characters. afterTextChanged trims anything longer; for example, a
     * 35-character paste keeps its first 30.
     */
    private static final int MAX_NUM_TITLE = 30;
    /**
     * Request codes for startActivityForResult. They must stay distinct: onActivityResult returns
     * early for the circle and video codes and sends the rest to the picture handling.
     */
    private static final int REQUEST_CODE_COVER = 101;
    private static final int REQUEST_CODE_IMAGE = 102;
    private static final int REQUEST_CODE_VIDEO = 103;
    private static final int REQUEST_CODE_CIRCLE = 104;
    /**
     * 文章正文图片 (FileTypeUrl: 2、文章正文)
     */
    private static final int FS_ACTICLE_IMAGE = 2;
    /**
     * The editor shows pictures from this host; the article text keeps only the server paths.
     */
    private static final String MEDIA_HOST = "http://www.media.example";
    /**
     * Matches exactly the tag form getContent writes, <img src="path"/>, with group 1 as the path.
     * A tag with other spacing or attributes stays as plain text in setContent.
     */
    private static final Pattern IMG_TAG = Pattern.compile("<img src=\"([^\"]*)\"/>");

    /**
     * Not assigned in this class. initData and setListener use them, so they must be set before
     * those run.
     */
    RelativeLayout select_video_rel;
    RelativeLayout select_img_rel;
    EditText title_edt;
    ImageView add_video_iv;
    TextView add_img_tv;
    ImageView add_img_iv;
    RelativeLayout commit_rel;
    RelativeLayout select_circle_rel;
    TextView count_text_mun_tv;
    TextView tv_content_number;
    TextView tv_quan_name;
    ImageView iv_add_voide;
    ImageView iv_add_image;
    RecyclerView recyclerview;
    LinearLayout lly_listimage;
    RichTextEditor content_edt;
    ImageButton ib_backs;
    TextView tv_add_image;
    TextView tv_load;

    /**
     * 0 文章，1 视频
     */
    private int mType;
    /**
     * Set only from the intent. When true, setListener loads the draft mId.
     */
    private boolean isUpdate;
    /**
     * 正在编辑的草稿id；新的内容为0
     */
    private int mId;
    /**
     * 0 means no circle, and save then leaves circleId out.
     */
    private int mCircleId;
    /**
     * Server path of the cover without MEDIA_HOST, set by setCover from an upload reply or the
     * loaded draft.
     */
    private String mCoverImgPath;
    /**
     * Server path of the video, set by the upload reply or the loaded draft. Only video saves send
     * it.
     */
    private String mVideoFilePath;
    /**
     * draft value of the last save request: 1 草稿，0 发布
     */
    private int mDraft;

    @Override
    protected String getActivityTitle() {
        return mType == 1 ? "上传视频" : "发表文章";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_publish_article;
    }

    @Override
    protected void getContentPresenterImp() {
        // The new presenter is not stored here. Within this class mPresenter is assigned only in
        // setPresenter.
        new ContentPresenterImp(mContext, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Any value other than 1 behaves as an article; a missing extra gives 0.
        mType = getIntent().getIntExtra("REQUEST_INTETN_CODE_TYPE", 0);
        isUpdate = getIntent().getBooleanExtra("REQUEST_INTETN_CODE_ISUPDATE", false);
        // Editing a draft takes precedence: REQUEST_INTETN_CODE_SHOW is then ignored and mCircleId
        // stays 0, so save sends no circleId.
        if (isUpdate) {
            mId = getIntent().getIntExtra("INTENT_REQUEST_CODE_ID", 0);
        } else if (getIntent().getBooleanExtra("REQUEST_INTETN_CODE_SHOW", false)) {
            // 从圈子进入：发布到该圈子
            mCircleId = getIntent().getIntExtra("INTENT_REQUEST_CODE_ID", 0);
            select_circle_rel.setVisibility(View.GONE);
        }
        // Visibility alone separates the modes. save chooses what to send from mType, not from
        // which views are shown.
        if (mType == 1) {
            content_edt.setVisibility(View.GONE);
            lly_listimage.setVisibility(View.GONE);
        } else {
            select_video_rel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        ib_backs.setOnClickListener(this);
        select_video_rel.setOnClickListener(this);
        select_img_rel.setOnClickListener(this);
        iv_add_image.setOnClickListener(this);
        tv_add_image.setOnClickListener(this);
        select_circle_rel.setOnClickListener(this);
        commit_rel.setOnClickListener(this);
        // Deleting inside afterTextChanged re-enters this watcher once with the trimmed text. That
        // pass meets the length check and only updates the counter.
        title_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 标题最多30字
                if (s.length() > MAX_NUM_TITLE) {
                    s.delete(MAX_NUM_TITLE, s.length());
                }
                // For example, a 12-character title shows 12/30.
                count_text_mun_tv.setText(s.length() + "/" + MAX_NUM_TITLE);
            }
        });
        // Requested after the watcher is attached, so the draft title set later in responseObjSuc
        // goes through it and updates the counter.
        if (isUpdate) {
            startHtppDtata();
        }
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.ib_backs:
                onBackPressed();
                break;
            case R.id.select_video_rel://选择视频
                // Opens a system chooser. The chosen video comes back to onActivityResult as a Uri
                // under REQUEST_CODE_VIDEO.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), REQUEST_CODE_VIDEO);
                break;
            case R.id.select_img_rel://封面
                pickImage(REQUEST_CODE_COVER);
                break;
            case R.id.iv_add_image:
            case R.id.tv_add_image://正文插入图片
                pickImage(REQUEST_CODE_IMAGE);
                break;
            case R.id.select_circle_rel:
                startActivityForResult(new Intent(this, SelectCircleActivity.class), REQUEST_CODE_CIRCLE);
                break;
            case R.id.commit_rel:
                // Publishing sends draft 0. The back dialog is the only path that sends draft 1.
                save(0);
                break;
        }
    }

    /**
     * Asks to keep the work as a draft when it has a title; without one it just leaves.
     */
    @Override
    public void onBackPressed() {
        // Only the title decides. Text, a cover or a video without a title are left without
        // asking.
        if (TextUtils.isEmpty(getEditTextString(title_edt))) {
            super.onBackPressed();
            return;
        }
        // 保存 ends the screen only when the save reply reaches responseObjSuc. 不保存 finishes at once
        // without sending anything.
        new AlertDialog.Builder(this)
                .setMessage("是否保存为草稿？")
                .setPositiveButton("保存", (dialog, which) -> save(1))
                .setNegativeButton("不保存", (dialog, which) -> finish())
                .show();
    }

    /**
     * One gallery picture with the camera off. The result arrives in onActivityResult under the
     * given request code.
     */
    private void pickImage(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isCamera(false)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled before the picture branch because obtainMultipleResult reads PictureSelector
        // results only.
        if (requestCode == REQUEST_CODE_CIRCLE) {
            // SelectCircleActivity answers 200 with the chosen circle
            if (resultCode == 200 && data != null) {
                // The chosen circle's id replaces any id taken from the intent.
                CircleBean circleBean = (CircleBean) data.getSerializableExtra(SelectCircleActivity.REQUEST_TENTENT_COD_CIRCLEDATA);
                mCircleId = circleBean.getId();
                tv_quan_name.setText(circleBean.getCircleName());
            }
            return;
        }
        if (requestCode == REQUEST_CODE_VIDEO) {
            // A result without data or a Uri, as on cancel, uploads nothing.
            if (data != null && data.getData() != null) {
                tv_load.setText("正在上传");
                // 视频文件没有单独的类型码，与视频封面同类
                upload(getVideoFile(data.getData()), FileTypeUrl.Video_covers, PresenterUtil.CONTENT_LIST_15);
            }
            return;
        }
        // An empty selection ends here without an upload.
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        if (medias.size() == 0) {
            return;
        }
        // Only the first picture is used, matching maxSelectNum(1).
        File file = new File(medias.get(0).getPath());
        switch (requestCode) {
            case REQUEST_CODE_COVER:
                // The cover's type code follows the mode. The reply, under CONTENT_LIST_14, sets
                // the cover the same way in both modes.
                upload(file, mType == 1 ? FileTypeUrl.Video_covers : FileTypeUrl.Acticle_covers, PresenterUtil.CONTENT_LIST_14);
                break;
            case REQUEST_CODE_IMAGE:
                upload(file, FS_ACTICLE_IMAGE, PresenterUtil.CONTENT_LIST_13);
                break;
        }
    }

    /**
     * 选中的视频：a file:// Uri is used as it is, any other (content://) is copied into the cache
     * folder first. Null when the copy fails.
     */
    private File getVideoFile(Uri uri) {
        // A Uri without a scheme is treated as a plain file path.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The timestamp keeps repeated picks from overwriting each other's copy. The .mp4 ending
        // is fixed whatever the real format is.
        File file = new File(getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        // try-with-resources closes both streams, including when the copy throws.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Posts the file as formFile with type code fs. The PhotoSendPo reply returns to
     * responseObjSuc tagged with code, which is how the purpose of the upload is recovered.
     */
    private void upload(File file, int fs, int code) {
        // Within this class, only showProcess dismisses this dialog.
        DialogUtil.ShowDialogTitleLiading(mContext, "正在上传", false);
        HttpParams params = new HttpParams();
        params.put("formFile", file);
        params.put("fs", fs);
        mPresenter.uploadHttpDtata(params, new TypeReference<PhotoSendPo>() {
        }.getType(), "https://www.honeyshop.example/miwebproj/api/file", code);
    }

    /**
     * 发布 (draft 0) 或存草稿 (draft 1). Empty title, text or video are refused by the server, whose
     * message is toasted.
     */
    private void save(int draft) {
        // Kept so responseObjSuc can pick the toast text when the asynchronous reply arrives.
        mDraft = draft;
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("title", getEditTextString(title_edt));
        // A video post sends the video path and no content; an article sends content and no video
        // path.
        if (mType == 1) {
            params.put("videoFilePath", mVideoFilePath);
        } else {
            params.put("content", getContent());
        }
        params.put("coverImgPath", mCoverImgPath);
        // 0 means no circle was chosen, so the field is left out.
        if (mCircleId > 0) {
            params.put("circleId", mCircleId);
        }
        // Sending id writes over the loaded draft. New content has mId 0 and sends none.
        if (mId > 0) {
            params.put("id", mId);
        }
        params.put("draft", draft);
        // The endpoint (video or article) follows mType, and the reply comes back under
        // CONTENT_LIST_16.
        mPresenter.queryPostHttpData(params, new TypeReference<ActiclePro>() {
        }.getType(), "http://www.content-server.example/miwebproj/api/" + (mType == 1 ? "video" : "article") + "/save", PresenterUtil.CONTENT_LIST_16);
    }

    /**
     * 正文：the editor's text and pictures in order, each picture as <img src="server path"/>.
     */
    private String getContent() {
        StringBuilder content = new StringBuilder();
        // Text blocks and pictures are written in the order the editor holds them.
        for (RichTextEditor.EditData data : content_edt.buildEditData()) {
            if (data.imagePath != null) {
                // Removing MEDIA_HOST turns a shown picture back into its server path, so
                // MEDIA_HOST + "/a.jpg" becomes "/a.jpg". A path without the host is kept as it
                // is.
                content.append("<img src=\"").append(data.imagePath.replace(MEDIA_HOST, "")).append("\"/>");
            } else {
                content.append(data.inputStr);
            }
        }
        return content.toString();
    }

    /**
     * 草稿正文回填 into the editor: text between the <img> tags, and the pictures.
     */
    private void setContent(String content) {
        // Cleared first so a reload never doubles the content.
        content_edt.clearAllLayout();
        if (content == null) {
            return;
        }
        Matcher matcher = IMG_TAG.matcher(content);
        int start = 0;
        // For the content ab<img src="/x.jpg"/>cd, the loop adds "ab", then the picture MEDIA_HOST
        // + "/x.jpg", and the line after the loop adds "cd".
        while (matcher.find()) {
            content_edt.addText(content.substring(start, matcher.start()));
            content_edt.insertImage(MEDIA_HOST + matcher.group(1));
            start = matcher.end();
        }
        // Adds the text after the last tag, or all the content when there is no tag.
        content_edt.addText(content.substring(start));
    }

    /**
     * The path is stored even when empty, but only a non-empty path loads the image and changes
     * the label.
     */
    private void setCover(String path) {
        mCoverImgPath = path;
        if (!TextUtils.isEmpty(path)) {
            ImageUtil.loadPicture(mContext, add_img_iv, MEDIA_HOST + path, 0);
            add_img_tv.setText("更换封面");
        }
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startData() {

    }

    /**
     * 加载草稿
     */
    @Override
    public void startHtppDtata() {
        // Like the upload dialog, this one ends only through showProcess.
        DialogUtil.ShowDialogLiading(mContext, false);
        // Fetches the draft mId from the video or article path. The reply is handled under
        // CONTENT_GET_DETAIL.
        mPresenter.queryGetHttpData(new HttpParams(), new TypeReference<ActiclePro>() {
        }.getType(), "http://www.content.example/miwebproj/api/" + (mType == 1 ? "video/" : "article/") + mId, PresenterUtil.CONTENT_GET_DETAIL);
    }

    @Override
    public void showErrorInfo(int code, String result) {

    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // Dispatches on the request code given when the call was made, so each code must belong to
        // one kind of request.
        if (code == PresenterUtil.CONTENT_GET_DETAIL) {
            ActiclePro acticlePro = (ActiclePro) baseBean;
            // setText goes through the title watcher, so a draft title longer than 30 characters
            // is trimmed.
            title_edt.setText(acticlePro.getTitle());
            setContent(acticlePro.getContent());
            setCover(acticlePro.getCoverImgPath());
            mVideoFilePath = acticlePro.getVideoFilePath();
            // A draft without a video keeps the picker's default label.
            if (!TextUtils.isEmpty(mVideoFilePath)) {
                tv_load.setText("视频已上传");
            }
        } else if (code == PresenterUtil.CONTENT_LIST_13) {
            // Body picture reply: shown with MEDIA_HOST in front, which getContent strips again on
            // save.
            content_edt.insertImage(MEDIA_HOST + ((PhotoSendPo) baseBean).getFilePath());
        } else if (code == PresenterUtil.CONTENT_LIST_14) {
            setCover(((PhotoSendPo) baseBean).getFilePath());
        } else if (code == PresenterUtil.CONTENT_LIST_15) {
            mVideoFilePath = ((PhotoSendPo) baseBean).getFilePath();
            tv_load.setText("视频上传成功");
        } else if (code == PresenterUtil.CONTENT_LIST_16) {
            // mDraft from the last save chooses between the draft and publish texts.
            ToastUtil.TextToast(mContext, mDraft == 1 ? "已保存到草稿箱" : "发布成功");
            // 我的创作等列表收到 REGISTER_OK 后重新加载
            EventBus.getDefault().post(new UserPro(), "REGISTER_OK");
            // Finishing only after the reply also closes the screen for the back dialog's 保存
            // choice.
            finish();
        }
    }

    @Override
    public void showProcess(boolean running) {
        // Ignores running and always dismisses the loading dialog.
        DialogUtil.DismissDialogLiading();
    }
}
