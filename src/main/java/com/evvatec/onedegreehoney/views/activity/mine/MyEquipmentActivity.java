/*
 * Equipment screen with a pop-up menu. The more button shows the backdrop view more_menu_bg_rel,
 * which holds the scan, create-scene, add-equipment and add-friend entries. Tapping the backdrop
 * or any entry hides it again. Scan launches ScanQRCodeActivity for a result, and onActivityResult
 * shows the decoded text or a failure message. The riding scene opens a dialog asking to unlink
 * the device. The presenter contract methods are empty, so this screen sends no requests.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

public class MyEquipmentActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    @BindView(R.id.more_menu_scan_ll)
    LinearLayout more_menu_scan_ll;//扫一扫
    @BindView(R.id.more_menu_create_scene_ll)
    LinearLayout more_menu_create_scene_ll;//创建场景
    @BindView(R.id.more_menu_add_equipment_ll)
    LinearLayout more_menu_add_equipment_ll;//添加设备
    @BindView(R.id.more_menu_add_friend_ll)
    LinearLayout more_menu_add_friend_ll;//添加好友
    @BindView(R.id.more_menu_bg_rel)
    RelativeLayout more_menu_bg_rel;//背景

    @BindView(R.id.scene_riding_rel)
    RelativeLayout scene_riding_rel;//骑行

    @BindView(R.id.more_menu_rel)
    RelativeLayout more_menu_rel;//更多

    @Override
    protected String getActivityTitle() {
        return "我的设备";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_equipment;
    }

    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        more_menu_bg_rel.setOnClickListener(this);
        more_menu_rel.setOnClickListener(this);
        more_menu_scan_ll.setOnClickListener(this);
        more_menu_create_scene_ll.setOnClickListener(this);
        more_menu_add_equipment_ll.setOnClickListener(this);
        more_menu_add_friend_ll.setOnClickListener(this);
        scene_riding_rel.setOnClickListener(this);
    }

    /**
     * more_menu_bg_rel acts as the menu's visibility switch. The more button shows it, and tapping
     * it or any entry hides it before acting, so the menu is closed by the time another screen
     * opens.
     */
    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.more_menu_rel:
                more_menu_bg_rel.setVisibility(View.VISIBLE);
                break;
            case R.id.scene_riding_rel:
                openReportSuccessDialog();
                break;
            case R.id.more_menu_bg_rel:
                more_menu_bg_rel.setVisibility(View.GONE);
                break;
            case R.id.more_menu_scan_ll:
                more_menu_bg_rel.setVisibility(View.GONE);

                // Opens the scanner at once; the result comes back to onActivityResult under
                // REQUEST_CODE.
                requestPermissions();

                break;
            case R.id.more_menu_create_scene_ll:
                more_menu_bg_rel.setVisibility(View.GONE);
                //创建场景
                startActivity(new Intent(this, CreateSceneActivity.class));
                break;
            case R.id.more_menu_add_equipment_ll:
                more_menu_bg_rel.setVisibility(View.GONE);
                //添加设备
                startActivity(new Intent(this, SearchingEquipmentActivity.class));
                break;
            case R.id.more_menu_add_friend_ll:
                more_menu_bg_rel.setVisibility(View.GONE);
                //添加朋友
                startActivity(new Intent(this, InvitationFriendAddActivity.class));
                break;
        }
    }

    private Dialog dialog_report_success_tip;

    /**
     * A dialog already built and not showing is shown again. If none exists, or the old one is
     * still showing, a new one is inflated with the unlink prompt, a visible cancel button and a
     * confirm icon. Both the cancel and the confirm button only dismiss the dialog.
     */
    private void openReportSuccessDialog() {
        if (dialog_report_success_tip != null && !dialog_report_success_tip.isShowing()) {
            dialog_report_success_tip.show();
        } else {
            dialog_report_success_tip = new Dialog(this, R.style.myDialogStyle);
            View content = getLayoutInflater().inflate(R.layout.dialog_report_success_tip, null);
            TextView title_tv = (TextView) content.findViewById(R.id.title_tv);
            RelativeLayout delete_white_rel = (RelativeLayout) content.findViewById(R.id.delete_white_rel);
            RelativeLayout close_rel = (RelativeLayout) content.findViewById(R.id.close_rel);
            ImageView close_iv = (ImageView) content.findViewById(R.id.close_iv);

            title_tv.setText("确定是否解除关联该设备？");
            delete_white_rel.setVisibility(View.VISIBLE);
            close_iv.setImageResource(R.mipmap.commit_ic);


            //取消
            delete_white_rel.setOnClickListener(v -> {
                dialog_report_success_tip.dismiss();
            });

            //完成
            close_rel.setOnClickListener(v -> dialog_report_success_tip.dismiss());

            dialog_report_success_tip.setContentView(content);
            dialog_report_success_tip.show();
        }
    }


    /**
     * Links the scanner launch in startScan to its result in onActivityResult.
     */
    public static final int REQUEST_CODE = 111;
    /**
     * Last decoded scan text, stored whenever the scanner reports success.
     */
    private String scanString;

    /**
     * 开始扫码
     */
    private void startScan() {
        Intent intentToScanQRCode = new Intent(this, ScanQRCodeActivity.class);
        startActivityForResult(intentToScanQRCode, REQUEST_CODE);
    }

    //处理扫码结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for REQUEST_CODE are handled. A result with no data or no extras returns
        // without a message. On RESULT_SUCCESS the decoded string is stored, and it is shown in a
        // toast only when it contains no underscore: "ABC" is shown, while "A_B" is stored without
        // a message. RESULT_FAILED shows a parse-failure toast, and any other result type is
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    scanString = bundle.getString(CodeUtils.RESULT_STRING);
                    if (!scanString.contains("_")) {
                        ToastUtils.showLong("扫描结果：" + scanString);

                    }
                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    ToastUtils.showLong("解析二维码失败");
                }
            }
        }
    }

    /**
     * 相机权限
     */
    private static final int REQUEST_PERMISSIONS = 1;

    /**
     * 直接开始扫码
     */
    private void requestPermissions() {
        startScan();

    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        // Stores the presenter, but nothing in this class reads mPresenter.
        mPresenter = presenter;
    }

    /**
     * These contract callbacks are left empty because this screen never starts a request.
     */
    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {

    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    @Override
    public void showProcess(boolean show) {

    }

}
