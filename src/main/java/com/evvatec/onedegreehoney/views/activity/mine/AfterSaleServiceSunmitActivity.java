/*
 * Collects an after-sale request for the order and goods ids passed in the launching intent: a
 * service type, a description of at most 300 characters, a phone number and up to five photos.
 * Each photo is picked from the gallery, compressed and uploaded at once. It then appears in a
 * three-column grid whose list keeps an add placeholder after the uploaded images. Upload, delete
 * and submit requests all go through mPresenter and come back to responseObjSuc, which tells them
 * apart by request code. A random jointId made in initData goes with every upload and with the
 * final submission. The type picked in the dialog stays in mYyType until it is confirmed, and only
 * the confirmed mAsType is submitted.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.article.ActiclePro;
import com.evvatec.onedegreehoney.model.entity.pay.PayInfoPo;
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
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 售后服务
 */

public class AfterSaleServiceSunmitActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    @BindView(R.id.rrl_service)
    RelativeLayout rrl_service;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Server ids of uploaded images as strings, newest first, added when each upload response
     * arrives.
     */
    private List<String> mImageUidList;
    /**
     * Grid position of the image whose delete request is pending, read when the delete response
     * arrives.
     */
    private int mPosition;
    /**
     * Both dialogs are built on first use and then kept for reuse.
     */
    private Dialog dialog_cancel_order_tip, dialog_submit_success_tip;
    /**
     * The default text matches the default mYyType and mAsType of 0, so the label and the type
     * agree before the user picks anything. mAsType is the type confirmed in the dialog and sent.
     */
    private String mOrderId, msg = "退货";
    /**
     * mGoodsId comes from the intent, and mYyType is the option tapped in the type dialog but not
     * yet confirmed.
     */
    private int mGoodsId, mYyType, mAsType;
    /**
     * Limit for the description and the denominator of the counter label.
     */
    private static int MAX_NUM_TITLE = 300;
    /**
     * Shared key sent with each upload and with the submission.
     */
    private String jointId;
    @BindView(R.id.tv_th_title)
    TextView tv_th_title;

    @Override
    protected String getActivityTitle() {
        return "售后服务";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_after_sale_service_sunmit;
    }

    @Override
    protected void getContentPresenterImp() {
        // The instance is not kept here; mPresenter is assigned only in setPresenter.
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // A missing goods id falls back to 0 and a missing order id leaves mOrderId null, and both
        // are sent as they are in remOrder.
        mGoodsId = getIntent().getIntExtra("REQUEST_CODE_ID", 0);
        mOrderId = getIntent().getStringExtra("REQUEST_CODE_ORDERID");
        // Made once per screen, so all uploads and the submission from this screen carry the same
        // value; opening the screen again starts a new one.
        jointId = UUID.randomUUID().toString();
        // The lists must exist before addNewContent, which adds the placeholder to mList and hands
        // that list to the adapter.
        mList = new ArrayList<>();
        imgList = new ArrayList<>();
        mImageUidList = new ArrayList<>();
        addNewContent();
        // The watcher is attached only now, so this code first updates the counter label on the
        // first edit.
        et_content.addTextChangedListener(watcher);
    }

    /**
     * 添加新条目视图
     */
    private void addNewContent() {
        // The placeholder is flagged as the default image and has an empty path. Later uploads are
        // inserted at index 0, so it stays after every uploaded image.
        PhotoSendPo photoSendPo = new PhotoSendPo();
        photoSendPo.setIsdeftimage(true);
        photoSendPo.setmImagePatch("");
        mList.add(photoSendPo);
        imgGvAdapter = new ImagePictureAdapter(mContext);
        imgGvAdapter.setList(mList);
        // Three columns scrolling vertically, with a spacing of 10 added between items.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new SpaceItemDecoration(10));
        recyclerview.setAdapter(imgGvAdapter);
        imgGvAdapter.setOnUploadListener(new ImagePictureAdapter.OnUploadListener() {
            /** 移除图片 */
            @Override
            public void onRemove(int position) {
                // The item is not removed here: its position is stored and the entry leaves mList
                // only when the delete response (CONTENT_LIST_17) arrives.
                PhotoSendPo photoSendPo = mList.get(position);
                mPosition = position;
                delFile(photoSendPo.getId());
            }

            @Override
            public void onItemClick(int position) {

            }

            /** 添加图片 */
            @Override
            public void onUploadClick() {
                // Camera and both storage permissions are requested together; onGranted opens the
                // picker and onDenied does nothing.
                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                .setPermissions(
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // mList also holds the placeholder, so a size below 6 means fewer
                                // than five uploaded images. With 4 images the size is 5 and the
                                // picker opens; with 5 images it is 6 and the toast is shown
                                // instead.
                                if (mList.size() < 6) {
                                    imgList.clear();
                                    // Images only, one per pick, with the library's compression on
                                    // and its camera tile off; the result returns to
                                    // onActivityResult under request code 1000.
                                    PictureSelector.create(AfterSaleServiceSunmitActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .maxSelectNum(1)
                                            .compress(true)
                                            .isCamera(false)
                                            .openClickSound(false)
                                            .forResult(1000);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data are handled, and all three request codes below go through
        // the same steps.
        if (data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Only the first selected item is used; an empty selection uploads nothing.
                    if (PictureSelector.obtainMultipleResult(data).size() != 0) {
                        LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                        String path = localMedia.getPath();
                        File imgFiles = new File(path);
                        File fileImgs = null;
                        try {
                            // CompressHelper writes a smaller copy. If it throws, the catch below
                            // uploads the original file instead, so a failed compression does not
                            // stop the upload.
                            fileImgs = CompressHelper.getDefault(mContext).compressToFile(imgFiles);
                        } catch (Exception e) {
                            fileImgs = imgFiles;
                        }
                        uploadNext(fileImgs, path);
                    }
                    break;
                case 909:
                    if (PictureSelector.obtainMultipleResult(data).size() != 0) {
                        LocalMedia localMedias = PictureSelector.obtainMultipleResult(data).get(0);
                        String paths = localMedias.getPath();
                        File imgFiless = new File(paths);
                        File fileImgss = null;
                        try {
                            fileImgss = CompressHelper.getDefault(mContext).compressToFile(imgFiless);
                        } catch (Exception e) {
                            fileImgss = imgFiless;
                        }
                        uploadNext(fileImgss, paths);
                    }
                    break;
                // The request code that onUploadClick passes to the picker.
                case 1000:
                    if (PictureSelector.obtainMultipleResult(data).size() != 0) {
                        LocalMedia localMediass = PictureSelector.obtainMultipleResult(data).get(0);
                        String pathss = localMediass.getPath();
                        File imgFilesss = new File(pathss);
                        File fileImgsss = null;
                        try {
                            fileImgsss = CompressHelper.getDefault(mContext).compressToFile(imgFilesss);
                        } catch (Exception e) {
                            fileImgsss = imgFilesss;
                        }
                        uploadNext(fileImgsss, pathss);
                    }
                    break;
            }
        }

    }

    TextWatcher watcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            // Text past 300 characters is cut off. Pasting so that 295 characters become 310
            // deletes characters 300 to 309, and that edit runs this watcher again with 300
            // characters.
            if (s.length() > MAX_NUM_TITLE) {
                s.delete(MAX_NUM_TITLE, s.length());
            }
            // The label shows how many characters are still allowed: 120 typed gives 180/300 and a
            // full field gives 0/300.
            int hasWriteCount = s.length();
            int couldWriteCount = MAX_NUM_TITLE - hasWriteCount;
            tv_tag.setText(couldWriteCount + "/" + MAX_NUM_TITLE);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @Override
    protected void setListener() {
        // Clicks on these two views reach onClick(int) below, which picks the action by view id.
        submit_tv.setOnClickListener(this);
        rrl_service.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            /** 提交 */
            case R.id.submit_tv:
                // Validates the form and, if it passes, posts the request.
                remOrder();
                break;
            /** 申请售后 */
            case R.id.rrl_service:
                openCancelOrderDialog();
                break;
        }
    }

    /**
     * 申请售后成功提示
     */
    private void openSubmitSuccessDialog() {
        // A stored dialog that is not showing is shown again; in any other case a new dialog is
        // built and replaces the stored reference.
        if (dialog_submit_success_tip != null && !dialog_submit_success_tip.isShowing()) {
            dialog_submit_success_tip.show();
        } else {
            dialog_submit_success_tip = new Dialog(this, R.style.myDialogStyleNoAnimation);
            View content = getLayoutInflater().inflate(R.layout.dialog_report_success_tip, null);
            TextView title_tv = content.findViewById(R.id.title_tv);
            RelativeLayout delete_white_rel = content.findViewById(R.id.delete_white_rel);
            RelativeLayout close_rel = content.findViewById(R.id.close_rel);
            ImageView close_iv = content.findViewById(R.id.close_iv);
            title_tv.setText("提交成功！小蜜会马上联系您，请保持电话畅通");
            delete_white_rel.setOnClickListener(v -> dialog_submit_success_tip.dismiss());
            // Only this button also finishes the activity; the other one just dismisses the dialog
            // and leaves the form open.
            close_rel.setOnClickListener(v -> {
                dialog_submit_success_tip.dismiss();
                finish();
            });
            dialog_submit_success_tip.setContentView(content);
            dialog_submit_success_tip.show();
        }
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    /**
     * Each request passes its own code: CONTENT_LIST_16 from remOrder, CONTENT_LIST_13 from
     * uploadNext and CONTENT_LIST_17 from delFile.
     */
    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        if (PresenterUtil.CONTENT_LIST_16 == code) {
            openSubmitSuccessDialog();
        } else if (code == PresenterUtil.CONTENT_LIST_13) {
            // A null result is ignored. Otherwise a new entry gets only the returned path and id,
            // and both lists receive it at index 0, so the newest image is shown first and the
            // placeholder stays last.
            mPhotoSendPo = (PhotoSendPo) baseBean;
            if (mPhotoSendPo != null) {
                PhotoSendPo photoSendPo = new PhotoSendPo();
                photoSendPo.setmImagePatch(mPhotoSendPo.getFilePath());
                photoSendPo.setId(mPhotoSendPo.getId());
                mImageUidList.add(0, mPhotoSendPo.getId() + "");
                mList.add(0, photoSendPo);
                imgGvAdapter.notifyDataSetChanged();
            }
        } else if (PresenterUtil.CONTENT_LIST_17 == code) {
            // Removes the entry recorded in onRemove, since the server delete has now succeeded.
            mList.remove(mPosition);
            imgGvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        // Only the loading dialog opened before a request is closed; no message is shown and the
        // lists are left as they were.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void showProcess(boolean show) {
        // The show flag is not read, so any call closes the loading dialog.
        DialogUtil.DismissDialogLiading();
    }

    /**
     * 售后类型选择
     */
    private void openCancelOrderDialog() {
        // Tapping an option sets mYyType and msg immediately. Confirming copies msg to the label
        // and mYyType to mAsType, so a type tapped and then closed without confirming is not
        // submitted.
        if (dialog_cancel_order_tip != null && !dialog_cancel_order_tip.isShowing()) {
            dialog_cancel_order_tip.show();
        } else {
            // The option listeners capture the three mark views of this dialog, and later openings
            // reuse it, so the last tapped option keeps its blue mark.
            dialog_cancel_order_tip = new Dialog(this, R.style.myDialogStyle);
            View content = getLayoutInflater().inflate(R.layout.dialog_cancel_order_tuihuo_tip, null);
            TextView type_title_tv = content.findViewById(R.id.type_title_tv);
            RelativeLayout delete_white_rel = content.findViewById(R.id.delete_white_rel);
            RelativeLayout commit_rel = content.findViewById(R.id.commit_rel);

            RelativeLayout rly_yy1 = (RelativeLayout) content.findViewById(R.id.rly_yy1);
            final ImageView iv_yy1 = (ImageView) content.findViewById(R.id.iv_yy1);
            RelativeLayout rly_yy2 = (RelativeLayout) content.findViewById(R.id.rly_yy2);
            final ImageView iv_yy2 = (ImageView) content.findViewById(R.id.iv_yy2);
            RelativeLayout rly_yy3 = (RelativeLayout) content.findViewById(R.id.rly_yy3);
            final ImageView iv_yy3 = (ImageView) content.findViewById(R.id.iv_yy3);
            rly_yy1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each option writes its type number (0, 1 or 2) and the matching label, then
                    // redraws the marks.
                    mYyType = 0;
                    msg = "退货";
                    setViewData(iv_yy1, iv_yy2, iv_yy3);
                }
            });
            rly_yy2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mYyType = 1;
                    msg = "换货";
                    setViewData(iv_yy1, iv_yy2, iv_yy3);
                }
            });
            rly_yy3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mYyType = 2;
                    msg = "其他原因";
                    setViewData(iv_yy1, iv_yy2, iv_yy3);
                }
            });
            type_title_tv.setText("请选择售后服务");
            delete_white_rel.setOnClickListener(v -> dialog_cancel_order_tip.dismiss());
            commit_rel.setOnClickListener(v -> {
                dialog_cancel_order_tip.dismiss();
                mAsType = mYyType;
                tv_th_title.setText(msg);
            });
            dialog_cancel_order_tip.setContentView(content);
            dialog_cancel_order_tip.show();
        }
    }

    /**
     * All three marks are first reset to the grey icon, then the one whose index equals mYyType
     * turns blue; a value outside 0 to 2 would leave all three grey.
     */
    private void setViewData(ImageView iv_yy1, ImageView iv_yy2, ImageView iv_yy3) {
        iv_yy1.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_no_grey_ic));
        iv_yy2.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_no_grey_ic));
        iv_yy3.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_no_grey_ic));
        switch (mYyType) {
            case 0:
                iv_yy1.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_yes_blue_ic));
                break;
            case 1:
                iv_yy2.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_yes_blue_ic));

                break;
            case 2:
                iv_yy3.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_yes_blue_ic));
                break;
        }
    }

    /**
     * 提交
     */

    private void remOrder() {
        // Checks run in order, description first and then phone, and stop at the first empty field
        // with a toast. TextUtils.isEmpty only tests for zero length, so text made only of spaces
        // passes.
        String et_content_str = et_content.getText().toString();
        String et_tel_str = et_tel.getText().toString();
        if (TextUtils.isEmpty(et_content_str)) {
            ToastUtil.TextToast(mContext, "请输入问题描述");
        } else if (TextUtils.isEmpty(et_tel_str)) {
            ToastUtil.TextToast(mContext, "请输入电话号码");
        } else {
            // Both showErrorInfo and showProcess close this loading dialog.
            DialogUtil.ShowDialogLiading(mContext, false);
            HttpParams params = new HttpParams();
            // The description is sent twice, as reason and as asReason.
            params.put("reason", et_content_str);
            params.put("piId", mOrderId);
            params.put("pgiId", mGoodsId);
            // The confirmed type: 0 unless another option was confirmed in the type dialog.
            params.put("asType", mAsType);
            params.put("asReason", et_content_str);
            // The same jointId that went with each photo upload from this screen.
            params.put("jointId", jointId);
            params.put("mp", et_tel_str);
            // A successful reply arrives in responseObjSuc with CONTENT_LIST_16 and opens the
            // success dialog.
            mPresenter.queryPostHttpData(params, new TypeReference<PayInfoPo>() {
            }.getType(), "http://app-server.example/miwebproj/api/purchaseAdmin/applyAfterService", PresenterUtil.CONTENT_LIST_16);
        }
    }

    /**
     * Result of the latest upload, replaced by each CONTENT_LIST_13 response.
     */
    private PhotoSendPo mPhotoSendPo;
    private LocalMedia localMedia;

    /**
     * 相册上传
     *
     * @param imgFiles 压缩图片对象
     * @param path     原图片路径
     */
    private void uploadNext(File imgFiles, String path) {
        // Sends the compressed file as formFile together with fs and the shared jointId. The reply
        // is parsed as PhotoSendPo and handled under CONTENT_LIST_13, which adds the image to the
        // grid.
        DialogUtil.ShowDialogTitleLiading(mContext, "正在上传", false);
        HttpParams params = new HttpParams();
        params.put("formFile", imgFiles);
        params.put("fs", 9);
        params.put("jointId", jointId);
        mPresenter.uploadHttpDtata(params, new TypeReference<PhotoSendPo>() {
        }.getType(), "http://app-server.example/miwebproj/api/file", PresenterUtil.CONTENT_LIST_13);
    }

    /**
     * Grid data: uploaded images newest first, then the placeholder.
     */
    private ArrayList<PhotoSendPo> mList;
    private ImagePictureAdapter imgGvAdapter;
    private ArrayList<ImageItem> imgList;

    /**
     * The file id goes in the URL path and the body is empty; on success responseObjSuc removes
     * the entry at mPosition.
     */
    private void delFile(int fid) {
        //文件删除
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        mPresenter.queryPostHttpData(params, new TypeReference<ActiclePro>() {
        }.getType(), "http://app-server.example/miwebproj/api/file/del/" + fid, PresenterUtil.CONTENT_LIST_17);
    }
}
