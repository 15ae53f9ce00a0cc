/*
 * Builds an order-review screen with one editable entry per purchased good, then submits all of
 * them in one request. initData turns the goods list and order id from the intent into
 * EcaluateInfo entries, and the adapter in setListener displays them. Tapping an entry's upload
 * control records that entry's position and jointId, asks for permissions, opens a single-image
 * picker, then compresses and uploads the chosen file. responseObjSuc routes the replies by
 * request code: an upload reply adds the image to the recorded entry, and a submit reply shows a
 * toast and closes the screen. mPosition and mJointId are the state shared between the tap and the
 * later reply, so they always describe the entry tapped most recently.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.EcaluateInfo;
import com.evvatec.onedegreehoney.model.entity.home.GoodsBean;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBeanPo;
import com.evvatec.onedegreehoney.model.entity.upload.PhotoSendPo;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.EvaluateOrderListAdapter;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EvaluateActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    /**
     * Intent extra key under which the caller passes a serializable ArrayList of GoodsBean.
     */
    public static final String TENTENT_REQUSET_CODE_GOODSLIST = "TENTENT_REQUSET_CODE_GOODSLIST";
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.shop_cart_goods_rv_list)
    RecyclerView shop_cart_goods_rv_list;

    private ArrayList<GoodsBean> mGoodsList;
    private List<EcaluateInfo> mEcaluateInfoList;
    private EvaluateOrderListAdapter mEvaluateOrderListAdapter;
    /**
     * Index of the entry whose upload was last started. responseObjSuc reads it to know which
     * entry receives the uploaded image.
     */
    private int mPosition;
    /**
     * jointId of that same entry, sent with the file in uploadNext.
     */
    private String mJointId;
    private LocalMedia localMedia;
    private String mOrderId;

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        return "评价";
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mGoodsList = new ArrayList<>();
        mEcaluateInfoList = new ArrayList<>();
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交");
        // This replaces the empty list created just above. The extra may be absent, which gives
        // null, and the check below handles that case by leaving mEcaluateInfoList empty.
        mGoodsList = (ArrayList<GoodsBean>) getIntent().getSerializableExtra(TENTENT_REQUSET_CODE_GOODSLIST);
        mOrderId = getIntent().getStringExtra("REQUEST_CODE_ID");
        if (mGoodsList != null) {
            for (GoodsBean goodsBean : mGoodsList) {
                EcaluateInfo ecaluateInfo = new EcaluateInfo();
                // A fresh random id per entry. The same value goes out with every image uploaded
                // for this entry and inside the submitted JSON, which is what ties the two
                // requests together.
                ecaluateInfo.setJointId(String.valueOf(UUID.randomUUID()));
                ecaluateInfo.setGoodsName(goodsBean.getGoodsName());
                ecaluateInfo.setGoodsTag(goodsBean.getSpecAndCol());
                ecaluateInfo.setImage(goodsBean.getImageUrl());
                ecaluateInfo.setOrderId(mOrderId);
                // All three grades start at 5, so an entry the user never touches is still
                // submitted with full marks.
                ecaluateInfo.setPredictabilityGrade(5);
                ecaluateInfo.setBeautyGrade(5);
                ecaluateInfo.setCostGrade(5);
                ecaluateInfo.setGoodId(goodsBean.getGoodsId());
                // Placeholder photo with an empty path and isdeftimage set. Real uploads are
                // inserted in front of it, so it stays last, and it counts toward the size limit
                // checked in onGranted.
                PhotoSendPo photoSendPo = new PhotoSendPo();
                photoSendPo.setIsdeftimage(true);
                photoSendPo.setmImagePatch("");
                List<PhotoSendPo> imaUrl = new ArrayList<>();
                imaUrl.add(photoSendPo);
                ecaluateInfo.setPhotoSendPoList(imaUrl);
                mEcaluateInfoList.add(ecaluateInfo);
            }
        }
    }

    @Override
    protected void setListener() {
        tv_right.setOnClickListener(this);
        // The adapter is given the same list object that initData filled. Later changes to an
        // entry's photo list therefore show up once notifyItemChanged is called.
        mEvaluateOrderListAdapter = new EvaluateOrderListAdapter(mEcaluateInfoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        shop_cart_goods_rv_list.setLayoutManager(linearLayoutManager);
        shop_cart_goods_rv_list.setAdapter(mEvaluateOrderListAdapter);
        mEvaluateOrderListAdapter.setMonUploadImae(new EvaluateOrderListAdapter.onUploadImae() {
            @Override
            public void UploadImage(int position) {
                // Kept in fields because the picked image arrives later in onActivityResult, which
                // has no way of knowing which entry was tapped.
                mPosition = position;
                EcaluateInfo ecaluateInfo = mEcaluateInfoList.get(position);
                mJointId = ecaluateInfo.getJointId();
                final List<PhotoSendPo> photoSendPoList = ecaluateInfo.getPhotoSendPoList();
                Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The placeholder is included in the size, so an entry accepts five real
                        // images. For example, placeholder plus 5 uploads gives size 6, and the
                        // toast is shown instead of the picker.
                        if (photoSendPoList.size() < 6) {
                            PictureSelector.create(EvaluateActivity.this)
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

    @Override
    protected void onClick(int id) {
        // tv_right was registered with this activity as its click listener in setListener, and its
        // id leads to submission.
        switch (id) {
            case R.id.tv_right:
                addData();
                break;
            case R.id.commit_tv:
                finish();
                break;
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
    public void responseObjSuc(BaseBean baseBean, int code) {
        // CONTENT_LIST_13 is the request code used by uploadNext, so this branch handles an image
        // upload reply.
        if (code == PresenterUtil.CONTENT_LIST_13) {
            PhotoSendPo photoSendPo = (PhotoSendPo) baseBean;
            if (photoSendPo != null) {
                PhotoSendPo imgbean = new PhotoSendPo();
                imgbean.setmImagePatch(photoSendPo.getFilePath());
                imgbean.setId(photoSendPo.getId());
                // Inserting at index 0 keeps the placeholder at the end of the list. The size
                // check avoids a get on an empty list when no goods were passed in.
                if (mEcaluateInfoList.size() > 0) {
                    mEcaluateInfoList.get(mPosition).getPhotoSendPoList().add(0, imgbean);
                }
                mEvaluateOrderListAdapter.notifyItemChanged(mPosition);
            }
        } else if (PresenterUtil.CONTENT_LIST_14 == code) {
            ToastUtil.TextToast(mContext, "提交成功");
            finish();
        }
    }

    @Override
    public void startData() {

    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        // Closes the loading dialog opened by uploadNext or addData, so a failed request does not
        // leave it on screen.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void startHtppDtata() {
    }

    @Override
    public void showProcess(boolean show) {
        // The dialog is dismissed whatever the value of show is.
        DialogUtil.DismissDialogLiading();
    }

    /**
     * Opens a loading dialog and posts the file together with the current mJointId. The reply is
     * parsed as a PhotoSendPo and comes back through responseObjSuc under CONTENT_LIST_13.
     */
    private void uploadNext(File imgFile) {
        DialogUtil.ShowDialogTitleLiading(mContext, "正在上传", false);
        HttpParams params = new HttpParams();
        params.put("formFile", imgFile);
        params.put("fs", 5);
        params.put("jointId", mJointId);
        Type typeObj = new TypeReference<PhotoSendPo>() {
        }.getType();
        mPresenter.uploadHttpDtata(params, typeObj, "https://www.honeyshop.example/miwebproj/api/file", PresenterUtil.CONTENT_LIST_13);
    }

    /**
     * No checks are made before sending. Every entry in mEcaluateInfoList, with its grades and
     * photo list, is serialized with fastjson into the single "data" parameter, and the reply is
     * parsed as ReplyBeanPo under CONTENT_LIST_14.
     */
    private void addData() {

        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("data", JSON.toJSONString(mEcaluateInfoList));
        Type typeList = new TypeReference<ReplyBeanPo>() {
        }.getType();
        mPresenter.queryPostHttpData(params, typeList, "https://www.honeyshop.example/miwebproj/api/productcomments/save", PresenterUtil.CONTENT_LIST_14);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker is closed without a choice, and in that case nothing
        // happens.
        if (data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    if (PictureSelector.obtainMultipleResult(data).size() == 0) {

                    } else {
                        // maxSelectNum(1) in the picker call means only the first result is used.
                        localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                        String imgPath = localMedia.getPath();
                        File oldFile = new File(imgPath);
                        File compreFile;
                        try {
                            compreFile = CompressHelper.getDefault(mContext).compressToFile(oldFile);
                        } catch (Exception e) {
                            // If compression throws, the original file is uploaded instead, so a
                            // pick always leads to an upload attempt.
                            compreFile = oldFile;
                        }
                        uploadNext(compreFile);
                    }
                    break;
            }
        }
    }
}
