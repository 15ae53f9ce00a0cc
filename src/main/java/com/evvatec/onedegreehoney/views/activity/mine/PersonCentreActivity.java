/*
 * Runs the profile screen, where the signed-in user edits avatar, nickname, birthday, sex and
 * liked tags and binds or unbinds QQ, WeChat and Weibo accounts. It starts from the cached UserPro
 * through setUserData, and gets its edits from the views, a date picker and results from other
 * activities. Requests go through mPresenter, and replies come back in responseObjSuc keyed by the
 * PresenterUtil code. A new avatar is uploaded first (CONTENT_LIST_13), and its id is sent later
 * by the save (CONTENT_LIST_14). Binding shares mLoginType and bindId across the click, the UMeng
 * auth callback, the request and the reply handler, so one bind or unbind must finish before the
 * next starts.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.TimePickerView;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.upload.PhotoSendPo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.ImageUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.StringUtils;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;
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
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 个人中心
 */

public class PersonCentreActivity extends BaseFragmentActivity implements IHomeContentContract.View {

    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.person_img_iv)
    CircleImageView person_img_iv;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.sex_select_rg)
    RadioGroup sex_select_rg;
    @BindView(R.id.person_man_rbtn)
    RadioButton person_man_rbtn;
    @BindView(R.id.person_woman_rbtn)
    RadioButton person_woman_rbtn;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.tv_sina)
    TextView tv_sina;
    @BindView(R.id.lly_tel)
    LinearLayout lly_tel;

    private static final int REQUECT_CODE_SDCARD = 2;
    private static final int REQUECT_CODE_SDCARD2 = 3;
    private static final int REQUECT_CODE_SDCARD3 = 4;
    private static final int REQUECT_CODE_SDCARD4 = 5;
    private static final int REQUECT_CODE_SDCARD5 = 6;
    /**
     * Request code exposed publicly; startActivityForResult here uses the literal 200 for the
     * nickname screen instead.
     */
    public static final int UPDATENIKENAME = 7;
    private TimePickerView agePickerView;
    AlertDialog picDialog;
    /**
     * Result of the last successful avatar upload; null until one succeeds, and then its id and
     * file path go into the save request and the cached user.
     */
    private PhotoSendPo mPhotoSendPo;
    private UMShareAPI mShareAPI;
    /**
     * Third-party account id from the last completed authorisation, read by addData and written
     * into the cache when the bind succeeds.
     */
    private String bindId;
    private int iconId;
    /**
     * Tag ids chosen in SettingLikeActivity; replaced whole on each result and sent only when
     * non-empty.
     */
    private List<String> idlist;
    /**
     * Kept in step with the radio group by its listener, and overwritten by setUserData from the
     * cached user.
     */
    private String mSex = "男";
    /**
     * Selects the third-party platform for binding: 1 QQ, 2 WeChat, 3 Weibo. Each bind button sets
     * it before starting, and the reply handlers read it to know which cached id to set or clear.
     */
    private int mLoginType = 2;
    /**
     * Set only when save is pressed, so the success handler caches what was actually sent.
     */
    private String birthday;
    private String nickname;

    @Override
    protected String getActivityTitle() {
        return "个人中心";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_person_centre;
    }

    @Override
    protected void getContentPresenterImp() {
        // The presenter is not kept here; setPresenter receives it and stores it in mPresenter.
        new ContentPresenterImp(mContext, this);
    }

    /**
     * Must run before any click, because it creates mShareAPI, idlist and agePickerView, which
     * later handlers use without null checks.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mShareAPI = UMShareAPI.get(this);
        idlist = new ArrayList<>();
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        // Only the two known button ids change mSex, and any other checked id leaves the previous
        // value. setChecked calls in setUserData also fire this listener.
        sex_select_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (sex_select_rg.getCheckedRadioButtonId()) {
                    case R.id.person_man_rbtn:
                        mSex = "男";
                        break;
                    case R.id.person_woman_rbtn:
                        mSex = "女";
                        break;
                }
            }
        });

        agePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        agePickerView.setCyclic(false);
        // Accepts only dates strictly before today. compareTo rejects any instant at or after now,
        // and the formatted-string check also rejects a time earlier today: a pick at midnight
        // today is before now by compareTo, but both format to the same day, so it is refused.
        agePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                long nowTimeMillis = System.currentTimeMillis();
                Date nowDate = new Date(nowTimeMillis);
                int temp = date.compareTo(nowDate);
                String shijian = format.format(date);
                String now = format.format(nowDate);
                if (temp >= 0 || shijian.equals(now)) {
                    ToastUtil.TextToast(mContext, "时间应该小于当天");
                } else {
                    // Only the label changes here; the value is read back from the view when save
                    // is pressed.
                    tv_birthday.setText(format.format(date));
                }
            }
        });
        setUserData();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onClick(int id) {

    }

    @OnClick({R.id.tv_right, R.id.ib_back, R.id.change_headView_ll, R.id.update_nikeName_rl, R.id.rrl_birthbay,
            R.id.setting_like_rl, R.id.tv_wx, R.id.tv_qq, R.id.tv_sina, R.id.lly_tel})
    @Override
    public void onClick(View view) {
        // The user is reloaded from the cache on every click, so the bind checks below see ids
        // written by earlier bind or unbind replies.
        UserPro user = UserDataUtil.getUser(mContext);
        // 未登录时没有绑定信息, 返回等按钮照常处理
        String qqbindId = user == null ? null : user.getQqBindId();
        String weixinbindId = user == null ? null : user.getWeixinBindId();
        String weibobindId = user == null ? null : user.getWeiboBindId();
        switch (view.getId()) {
            case R.id.tv_wx:
                // Set before the branch, so both the bind path and the unbind path (delData) tell
                // the server which platform they mean.
                mLoginType = 2;
                // An empty stored WeChat id means not bound, so the click starts authorisation;
                // otherwise the same button unbinds.
                if (TextUtils.isEmpty(weixinbindId)) {
                    //微信登陆
                    if (StringUtils.isWeixinAvilible(mContext)) {
                        authListener(SHARE_MEDIA.WEIXIN);
                    } else {
                        ToastUtil.TextToast(mContext, "请安装微信客户端");
                    }
                } else {
                    delData();
                }
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.change_headView_ll:
                showEditPic();
                break;
            case R.id.update_nikeName_rl:
                // Result code 200 is handled in onActivityResult, which shows the returned name;
                // it is only sent to the server on save.
                startActivityForResult(new Intent(this, UpdateNikeNameActivity.class), 200);
                break;
            case R.id.rrl_birthbay:
                agePickerView.show();
                break;
            case R.id.setting_like_rl:
                // Result code 300 returns the selected tag ids into idlist.
                startActivityForResult(new Intent(this, SettingLikeActivity.class), 300);
                break;
            case R.id.lly_tel:
                startActivity(new Intent(mContext, UpdatePhoneActivity.class));
                break;
            case R.id.tv_qq:
                mLoginType = 1;
                if (TextUtils.isEmpty(qqbindId)) {
                    //qq登陆
                    if (StringUtils.isQQClientAvailable(mContext)) {
                        authListener(SHARE_MEDIA.QQ);
                    } else {
                        ToastUtil.TextToast(mContext, "请安装qq客户端");
                    }
                } else {
                    delData();
                }
                break;
            case R.id.tv_sina:
                mLoginType = 3;
                if (TextUtils.isEmpty(weibobindId)) {
                    if (StringUtils.isWEIBOClientAvailable(mContext)) {
                        authListener(SHARE_MEDIA.SINA);
                    } else {
                        ToastUtil.TextToast(mContext, "请安装微博客户端");
                    }
                } else {
                    delData();
                }
                break;
            case R.id.tv_right:
                updateUser();
                break;
        }

    }

    /**
     * Builds a full-width, transparent-background dialog offering camera, gallery or cancel. Both
     * photo paths end in PictureConfig.CHOOSE_REQUEST, handled by onActivityResult.
     */
    private void showEditPic() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        PersonCentreActivity.this.picDialog = builder.create();
        // show() comes before the window is configured; setContentView then replaces the dialog's
        // own content with the inflated layout.
        PersonCentreActivity.this.picDialog.show();
        Window window = PersonCentreActivity.this.picDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        View v = View.inflate(PersonCentreActivity.this, R.layout.dialog_edit_pic, null);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        PersonCentreActivity.this.picDialog.setCanceledOnTouchOutside(true);
        WindowManager manager = getWindowManager();
        Display d = manager.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Multiplying by 1.0 makes the dialog exactly as wide as the default display.
        p.width = (int) (d.getWidth() * 1.0);
        window.setAttributes(p);
        window.setContentView(v);
        // Tapping the dialog background closes it, just like the cancel button.
        v.findViewById(R.id.rl_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonCentreActivity.this.picDialog.dismiss();
            }
        });
        //拍照
        v.findViewById(R.id.bt_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera and both storage permissions are requested together. When any is denied
                // onDenied does nothing, so the dialog stays open.
                AcpOptions options = new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build();
                Acp.getInstance(mContext).request(options, new AcpListener() {
                    @Override
                    public void onGranted() {
                        PictureSelector.create(PersonCentreActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .maxSelectNum(1)// 最大图片选择数量
                                .compress(true)// 是否压缩
                                .openClickSound(false)// 是否开启点击声音
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        // The dialog is dismissed only once permission is granted and the camera
                        // has been launched.
                        PersonCentreActivity.this.picDialog.dismiss();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });

            }
        });
        //选择相册
        v.findViewById(R.id.bt_piker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery path asks for the same permission set as the camera path, camera
                // included.
                AcpOptions options = new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build();
                Acp.getInstance(mContext).request(options, new AcpListener() {
                    @Override
                    public void onGranted() {
                        PictureSelector.create(PersonCentreActivity.this)
                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .maxSelectNum(1)// 最大图片选择数量
                                .compress(true)// 是否压缩
                                .isCamera(false)// 是否显示拍照按钮
                                .openClickSound(false)// 是否开启点击声音
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        PersonCentreActivity.this.picDialog.dismiss();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
            }
        });
        //取消
        v.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonCentreActivity.this.picDialog.dismiss();
            }
        });
    }

    /**
     * Handles results from the nickname screen (200), the photo picker and the tags screen (300).
     * Results with no data intent are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File compreFile;
        // Every result goes to the share API first, before the null check, so the third-party
        // authorisation started by authListener can reach umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 200:
                    String name = data.getStringExtra("REQUEST_CODE_NAME");
                    if (!TextUtils.isEmpty(name)) {
                        tv_username.setText(name);
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    if (PictureSelector.obtainMultipleResult(data).size() != 0) {
                        LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                        String imgPath = media.getPath();
                        File oldFile = new File(imgPath);
                        try {
                            // When compression throws, the uncompressed original is uploaded
                            // instead, so a picked photo is always sent.
                            compreFile = CompressHelper.getDefault(mContext).compressToFile(oldFile);
                        } catch (Exception e) {
                            compreFile = oldFile;
                        }
                        uploadNext(compreFile);
                    }
                    break;
                case 300:
                    idlist.clear();
                    ArrayList<String> selectLikeBean = data.getStringArrayListExtra("selectLikeBean");
                    // The whole previous selection is dropped first, so the list holds exactly
                    // what the tags screen returned.
                    idlist.addAll(selectLikeBean);
                    break;
            }
        }
    }

    /**
     * Fills the screen from the cached user and sets each bind label from whether its stored id is
     * empty. With no cached user it opens LoginActivity and leaves the fields blank. Bind and
     * unbind replies call it again to refresh the labels.
     */
    private void setUserData() {
        UserPro userPro = UserDataUtil.getUser(mContext);
        if (userPro != null) {
            ImageUtil.loadHeader(mContext, person_img_iv, "http://www.app-server.example" + userPro.getHeadIcon());
            tv_username.setText(userPro.getNickname());
            // Appending an empty string turns the id into text before setText; for example 42
            // becomes "42".
            tv_id.setText(userPro.getId() + "");
            tv_tel.setText(userPro.getMobilePhone());
            tv_birthday.setText(userPro.getBirthday());
            // The cached sex replaces the default. Any non-null value other than the male string
            // checks the woman button, and null checks neither and leaves mSex null.
            mSex = userPro.getSexy();
            if (mSex != null) {
                if (mSex.equals("男")) {
                    person_man_rbtn.setChecked(true);
                } else {
                    person_woman_rbtn.setChecked(true);
                }
            }
            String qqbindId = userPro.getQqBindId();
            String weixinbindId = userPro.getWeixinBindId();
            String weibobindId = userPro.getWeiboBindId();
            if (TextUtils.isEmpty(qqbindId)) {
                tv_qq.setText("去绑定");
            } else {
                tv_qq.setText("解除绑定");
            }
            if (TextUtils.isEmpty(weixinbindId)) {
                tv_wx.setText("去绑定");
            } else {
                tv_wx.setText("解除绑定");
            }
            if (TextUtils.isEmpty(weibobindId)) {
                tv_sina.setText("去绑定");
            } else {
                tv_sina.setText("解除绑定");
            }
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // An avatar upload reply: keep it for the save request and show the uploaded image right
        // away, before the profile is saved.
        if (code == PresenterUtil.CONTENT_LIST_13) {
            mPhotoSendPo = (PhotoSendPo) baseBean;
            ImageUtil.loadPicture(mContext, person_img_iv, "http://www.app-server.example" + mPhotoSendPo.getFilePath(), 0);
        } else if (PresenterUtil.CONTENT_LIST_14 == code) {
            ToastUtil.TextToast(mContext, "修改成功");
            // A save reply: the cached user is updated with the values saved by updateUser, plus
            // the avatar path only if one was uploaded, and then the screen closes.
            UserPro userPro = UserDataUtil.getUser(mContext);
            if (mPhotoSendPo != null){
                userPro.setHeadIcon(mPhotoSendPo.getFilePath());
            }
            userPro.setNickname(nickname);
            userPro.setBirthday(birthday);
            userPro.setSexy(mSex);
            mFileCache.put("LOGIN_USER_DATA", userPro);
            finish();
        } else if (PresenterUtil.CONTENT_LIST_15 == code) {
            // A bind reply: bindId from the last authorisation is stored under the platform chosen
            // by mLoginType, then the labels are redrawn from the cache.
            ToastUtil.TextToast(mContext, "绑定成功");
            UserPro user = UserDataUtil.getUser(mContext);
            if (user != null) {
                switch (mLoginType) {
                    case 1:
                        user.setQqBindId(bindId);
                        break;
                    case 2:
                        user.setWeixinBindId(bindId);
                        break;
                    case 3:
                        user.setWeiboBindId(bindId);
                        break;
                }
                mFileCache.put("LOGIN_USER_DATA", user);
                setUserData();
            }
        } else if (PresenterUtil.CONTENT_LIST_16 == code) {
            // An unbind reply: the platform's cached id is cleared, so the next click on that
            // button starts a new bind instead.
            bindId = null;
            ToastUtil.TextToast(mContext, "解绑成功");
            UserPro user = UserDataUtil.getUser(mContext);
            if (user != null) {
                switch (mLoginType) {
                    case 1:
                        user.setQqBindId(null);
                        break;
                    case 2:
                        user.setWeixinBindId(null);
                        break;
                    case 3:
                        user.setWeiboBindId(null);
                        break;
                }
                mFileCache.put("LOGIN_USER_DATA", user);
                setUserData();
            }
        }
    }

    @Override
    public void showErrorInfo(int code, String error) {

    }

    @Override
    public void showProcess(boolean process) {
        // Only dismisses the loading dialog, whatever the flag; the upload, save and bind requests
        // rely on this to close the dialogs they show.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    /**
     * Uploads the chosen avatar as multipart field formFile with fs set to 8. The reply is parsed
     * as PhotoSendPo under CONTENT_LIST_13 and lands in responseObjSuc.
     */
    private void uploadNext(File picFile) {
        DialogUtil.ShowDialogTitleLiading(mContext, "正在上传", false);
        HttpParams params = new HttpParams();
        params.put("formFile", picFile);
        params.put("fs", 8);
        mPresenter.uploadHttpDtata(params, new TypeReference<PhotoSendPo>() {
        }.getType(), "http://www.app-server.example/miwebproj/api/file", PresenterUtil.CONTENT_LIST_13);
    }

    /**
     * Checks that birthday and then nickname are present, showing a toast and sending nothing if
     * either is empty. Both are read from the views, so a nickname returned by the nickname screen
     * is included.
     */
    public void updateUser() {
         birthday = tv_birthday.getText().toString();
        nickname = tv_username.getText().toString();
        if (TextUtils.isEmpty(birthday)) {
            ToastUtil.TextToast(mContext, "请设置生日");
        } else if (TextUtils.isEmpty(nickname)) {
            ToastUtil.TextToast(mContext, "请设置昵称");
        } else {
            DialogUtil.ShowDialogLiading(mContext, false);
            HttpParams params = new HttpParams();
            params.put("nickname", nickname);
            params.put("sexy", mSex);
            params.put("birthday", birthday);
            // Tag ids go as the List's toString form, so ids 3 and 7 are sent as "[3, 7]"; an
            // empty list sends no lids field.
            if (idlist.size() >0){
                params.put("lids", idlist.toString());
            }
            // The avatar is sent by its uploaded id, so it is included only after a successful
            // upload on this screen.
            if (mPhotoSendPo !=null){
                params.put("iconId",mPhotoSendPo.getId());
            }
            mPresenter.uploadHttpDtata(params, new TypeReference<PhotoSendPo>() {
            }.getType(), "http://www.app-server.example/miwebproj/api/auth/alter/", PresenterUtil.CONTENT_LIST_14);
        }
    }

    /**
     * Receives the third-party authorisation result started in authListener. It is held in a field
     * so the same listener serves all three platforms.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            DialogUtil.DismissDialogLiading();
            String bindId;
            // WeChat uses the unionid entry of the returned map, and QQ and Weibo both use uid;
            // the value is copied into the field before addData reads it.
            if (mLoginType == 2) {
                bindId = map.get("unionid");
            } else if (mLoginType == 3) {
                bindId = map.get("uid");
            } else {
                bindId = map.get("uid");
            }
            PersonCentreActivity.this.bindId = bindId;
            addData();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
            DialogUtil.DismissDialogLiading();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
            DialogUtil.DismissDialogLiading();
        }
    };

    /**
     * Shows a loading dialog and starts authorisation with umAuthListener; every listener outcome
     * dismisses the dialog. The isInstall result is not used, because onClick has already checked
     * that the client app is present.
     */
    private void authListener(SHARE_MEDIA platform) {
        mShareAPI.isInstall(this, platform);
        DialogUtil.ShowDialogLiading(mContext, false);
        mShareAPI.doOauthVerify(this, platform, umAuthListener);
    }

    /**
     * Posts the bind request for the platform in mLoginType. bindId is added only when a platform
     * type is set and the id is non-empty, so a failed lookup sends type alone. The reply arrives
     * under CONTENT_LIST_15.
     */
    private void addData() {
        HttpParams params = new HttpParams();
        params.put("type", mLoginType);
        if (mLoginType != 0 && !TextUtils.isEmpty(bindId)) {
            params.put("bindId", bindId);
        }
        mPresenter.queryPostHttpData(params, new TypeReference<UserPro>() {
        }.getType(), "http://www.app-server.example/miwebproj/api/auth/bind", PresenterUtil.CONTENT_LIST_15);
    }

    /**
     * Unbinding sends only the platform type, with no id; the reply arrives under CONTENT_LIST_16.
     */
    private void delData() {
        HttpParams params = new HttpParams();
        params.put("type", mLoginType);
        mPresenter.queryPostHttpData(params, new TypeReference<UserPro>() {
        }.getType(), "http://www.app-server.example/miwebproj/api/auth/unbind", PresenterUtil.CONTENT_LIST_16);
    }
}
