/*
 * Collects feedback made of a contact string, a text limited to 300 characters, and up to five
 * images, then posts it. Each image is compressed and uploaded as soon as it is picked. The id
 * returned by the server goes to the front of mImageUidList, and the image goes to the front of
 * mList, the list the grid adapter displays. Because both lists insert at index 0, the uploaded
 * entries of mList and mImageUidList stay in the same order, and removals depend on that.
 * Submitting checks that both text fields are filled, then sends the text, the id list and the
 * contact string in one request.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBeanPo;
import com.evvatec.onedegreehoney.model.entity.upload.PhotoSendPo;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.ImagePictureAdapter;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.evvatec.onedegreehoney.views.widget.SpaceItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.HttpParams;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    /**
     * Maximum length of et_content. The watcher enforces it and shows the remaining count against
     * it in tv_tag.
     */
    private static int MAX_NUM_TITLE = 300;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_tag)
    TextView tv_tag;

    private LocalMedia localMedia;
    private PhotoSendPo mPhotoSendPo;
    /**
     * Server ids of the uploaded images, newest first, in the same order as the image entries in
     * front of the placeholder in mList.
     */
    private List<String> mImageUidList;
    private ImagePictureAdapter imgGvAdapter;
    /**
     * The adapter's backing list: uploaded images first, then one placeholder at the end.
     */
    private ArrayList<PhotoSendPo> mList;
    private ArrayList<ImageItem> imgList;

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        return "意见反馈";
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mList = new ArrayList<>();
        imgList = new ArrayList<>();
        mImageUidList = new ArrayList<>();
        tv_right.setText("提交");
        tv_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListener() {


        tv_right.setOnClickListener(this);
        et_content.addTextChangedListener(watcher);


        // Placeholder tile with an empty path, added before any upload so it always stays last.
        PhotoSendPo photoSendPo = new PhotoSendPo();
        photoSendPo.setIsdeftimage(true);
        photoSendPo.setmImagePatch("");
        mList.add(photoSendPo);
        imgGvAdapter = new ImagePictureAdapter(mContext);
        imgGvAdapter.setList(mList);
        // Three images per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL); //设置为垂直布局，这也是默认的
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new SpaceItemDecoration(10));
        recyclerview.setAdapter(imgGvAdapter);
        imgGvAdapter.setOnUploadListener(new ImagePictureAdapter.OnUploadListener() {
            @Override
            public void onRemove(int position) {

                // Only runs once at least one image has been uploaded. Because both lists insert
                // at index 0, the adapter position also indexes mImageUidList. For example, after
                // uploading A and then B, mList is [B, A, placeholder] and the ids are [idB, idA],
                // so removing position 1 drops A and idA.
                if (mImageUidList.size() > 0){
                    PhotoSendPo pohotoSend = mList.get(position);
                    pohotoSend.getmImagePatch();
                    mList.remove(position);
                    imgGvAdapter.notifyDataSetChanged();
                    mImageUidList.remove(position);

                }
            }

            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onUploadClick() {
                Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The placeholder counts here too, so at most five real images are
                        // allowed. With five uploads the size is 6, and the toast is shown
                        // instead.
                        if (mList.size() < 6) {
                            imgList.clear();
                            PictureSelector.create(FeedbackActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    .compress(true)
                                    .isCamera(false)
                                    .openClickSound(false)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            ToastUtil.TextToast(mContext, "最多允许上传5张图片！");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });

            }
        });
    }
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        /**
         * 最多300个字符
         */
        @Override
        public void afterTextChanged(Editable s) {
            /** 超过最大数后删除超出的部分 */
            if (s.length() > MAX_NUM_TITLE) {
                s.delete(MAX_NUM_TITLE, s.length());
            }
            // The counter shows characters left. For example, 20 typed characters give "280/300".
            // Deleting from the Editable above fires this method again, so the counter ends up at
            // "0/300" after trimming.
            int num = MAX_NUM_TITLE - s.length();
            tv_tag.setText(String.valueOf(num)+ "/" + MAX_NUM_TITLE);
        }

    };
    @Override
    protected void onClick(int id) {
        switch (id){
            // tv_right is registered with this activity as its click listener in setListener, and
            // it is the only id handled here.
            case R.id.tv_right:
                addData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is null when the picker is cancelled, and nothing is uploaded in that case.
        if (data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    if (PictureSelector.obtainMultipleResult(data).size() == 0) {

                    } else {

                        // The picker allows one image, so only the first result is used.
                        localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                        String imgPath = localMedia.getPath();
                        File oldFile = new File(imgPath);
                        File compreFile = null;
                        try {
                            compreFile = CompressHelper.getDefault(mContext).compressToFile(oldFile);
                        } catch (Exception e) {
                            // If compression fails, the uncompressed original is uploaded instead.
                            compreFile = oldFile;
                        }
                        uploadNext(compreFile);
                    }
                    break;
            }
        }
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void startData() {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // Reply to uploadNext. The id is stored as a string, and both lists grow at index 0 so
        // their positions stay aligned.
        if (code == PresenterUtil.CONTENT_LIST_13) {
            mPhotoSendPo = (PhotoSendPo) baseBean;
            if (mPhotoSendPo != null) {
                PhotoSendPo imgbean = new PhotoSendPo();
                imgbean.setmImagePatch(mPhotoSendPo.getFilePath());
                imgbean.setId(mPhotoSendPo.getId());
                mImageUidList.add(0, mPhotoSendPo.getId() + "");
                mList.add(0, imgbean);
                imgGvAdapter.notifyDataSetChanged();
            }
        }else if (PresenterUtil.CONTENT_LIST_14 == code){
            ToastUtil.TextToast(mContext,"提交成功");
            finish();
        }
    }


    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    @Override
    public void showProcess(boolean show) {
        // Closes the loading dialog whatever the value of show is.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void startHtppDtata() {

    }

    /**
     * Unlike the review screen, no jointId is sent. The image is later tied to the feedback only
     * through the returned id kept in mImageUidList.
     */
    private void uploadNext(File imgFile) {
        DialogUtil.ShowDialogTitleLiading(mContext, "正在上传", false);
        HttpParams params = new HttpParams();
        params.put("formFile", imgFile);
        params.put("fs", 5);
        Type typeObj = new TypeReference<PhotoSendPo>() {
        }.getType();
        mPresenter.uploadHttpDtata(params, typeObj, "https://www.honeyshop.example/miwebproj/api/file", PresenterUtil.CONTENT_LIST_13);
    }

    private void addData() {
        String tel = et_title.getText().toString();
        String content = et_content.getText().toString();
        // Both fields must be non-empty before the loading dialog opens, so an incomplete form
        // shows a toast and sends nothing.
        if (TextUtils.isEmpty(tel)){
            ToastUtil.TextToast(mContext,"请输入联系方式");
            return;
        }
        if (TextUtils.isEmpty(content)){
            ToastUtil.TextToast(mContext,"请输入意见内容");
            return;
        }
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("suggestion", content);
        // List.toString gives the bracketed, comma-separated form, for example "[12, 7]", or "[]"
        // when no image was uploaded.
        params.put("imagesJointId", mImageUidList.toString());
        params.put("mp", tel);
        Type typeList = new TypeReference<ReplyBeanPo>() {
        }.getType();
        mPresenter.queryPostHttpData(params, typeList, "https://www.honeyshop.example/miwebproj/api/feedback", PresenterUtil.CONTENT_LIST_14);
    }
}
