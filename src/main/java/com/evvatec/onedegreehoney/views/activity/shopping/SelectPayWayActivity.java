/*
 * Lets the user pick WeChat or Alipay for an existing order, fetches pre-payment data from the
 * server, and hands it to the matching payment SDK. initData reads the order number from the
 * intent. The pay button runs getPayData, which saves the chosen method in mPayType and sends the
 * request. responseObjSuc takes the reply tagged CONTENT_LIST_15 and routes it by mPayType. Alipay
 * runs on a worker thread and reports through mHandler, while a WeChat success arrives as a
 * WEIXINPAY_OK bus event handled by play; the back key and back button both ask for confirmation
 * before leaving.
 */
package com.evvatec.onedegreehoney.views.activity.shopping;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.pay.PayInfo;
import com.evvatec.onedegreehoney.model.entity.pay.PayInfoPo;
import com.evvatec.onedegreehoney.model.entity.pay.PayResult;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.views.activity.mine.MyOrderActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SelectPayWayActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    /**
     * Tags Alipay results posted to mHandler; it is the only what value handleMessage acts on.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.iv_pay_ali)
    ImageView iv_pay_ali;
    @BindView(R.id.iv_pay_wx)
    ImageView iv_pay_wx;

    private Dialog dialog_confirm_pay_way_tip;
    private Dialog dialog_report_success_tip;

    /**
     * Order number sent with the pre-pay request; set once in initData.
     */
    private String mOrderNumber;

    //0 微信
    //1 支付宝
    private int mType = 1;
    /**
     * mType starts at 1, so pressing pay without tapping either row requests Alipay data.
     */
    private int mPayType;//请求预支付时的支付方式

    @Override
    protected String getActivityTitle() {
        return "选择支付方式";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_pay_way;
    }

    @Override
    protected void getContentPresenterImp() {
        // Within this class mPresenter is assigned only in setPresenter, not from this constructor
        // call.
        new ContentPresenterImp(mContext,this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // A missing extra leaves mOrderNumber null, and getPayData still sends it unchanged.
        mOrderNumber = getIntent().getStringExtra("REQUEST_CODE_ORDER_NUMBER");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int id) {

    }

    @Override
    @OnClick({R.id.ib_back, R.id.pay_by_wechat_rel, R.id.pay_by_alipay_rel, R.id.bottom_bt_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                openReportSuccessDialog();
                break;
            // Each row sets mType and swaps the two check icons so exactly one shows as selected;
            // nothing is sent until bottom_bt_rel is tapped.
            case R.id.pay_by_wechat_rel:
                mType = 0;
                iv_pay_wx.setImageDrawable(getResources().getDrawable(R.mipmap.pay_way_select_yes_ic));
                iv_pay_ali.setImageDrawable(getResources().getDrawable(R.mipmap.pay_way_select_no_ic));
                break;
            case R.id.pay_by_alipay_rel:
                mType = 1;
                iv_pay_ali.setImageDrawable(getResources().getDrawable(R.mipmap.pay_way_select_yes_ic));
                iv_pay_wx.setImageDrawable(getResources().getDrawable(R.mipmap.pay_way_select_no_ic));
                break;
            case R.id.bottom_bt_rel:
                getPayData();
                break;
            default:
                break;
        }
    }

    /**
     * The cancel-confirm dialog is built on the first call and kept in dialog_report_success_tip;
     * a later call re-shows that instance when it is hidden.
     */
    private void openReportSuccessDialog() {
        if (dialog_report_success_tip != null && !dialog_report_success_tip.isShowing()) {
            dialog_report_success_tip.show();
        }else {
            dialog_report_success_tip = new Dialog(this, R.style.myDialogStyleNoAnimation);
            View content = getLayoutInflater().inflate(R.layout.dialog_report_success_tip, null);
            TextView title_tv = (TextView) content.findViewById(R.id.title_tv);
            RelativeLayout delete_white_rel = (RelativeLayout) content.findViewById(R.id.delete_white_rel);
            RelativeLayout close_rel = (RelativeLayout) content.findViewById(R.id.close_rel);
            ImageView close_iv = (ImageView) content.findViewById(R.id.close_iv);

            title_tv.setText("确定要取消付款吗？订单会保留2个小时，请尽快支付");
            delete_white_rel.setVisibility(View.VISIBLE);
            close_iv.setImageResource(R.mipmap.commit_ic);

            // This button only closes the dialog, leaving the user on the payment page.
            delete_white_rel.setOnClickListener(v -> {
                dialog_report_success_tip.dismiss();
            });

            // Confirming cancel opens the order list and finishes this activity, so going back
            // from there does not return to the payment page.
            close_rel.setOnClickListener(v -> {
                dialog_report_success_tip.dismiss();
                startActivity(new Intent(mContext, MyOrderActivity.class));
                finish();
            });
            dialog_report_success_tip.setContentView(content);
            dialog_report_success_tip.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rslt = false;
        // The back key opens the confirm dialog and never reaches super.onKeyDown; every other key
        // goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openReportSuccessDialog();
        } else {
            rslt = super.onKeyDown(keyCode, event);
        }
        return rslt;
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
        // Only the pre-pay reply is handled here, and the cast relies on getPayData asking for the
        // reply to be parsed as PayInfoPo.
        if (PresenterUtil.CONTENT_LIST_15 == code){
            PayInfoPo payInfoPo = (PayInfoPo)baseBean;
            // The data goes to the SDK chosen when the request was sent, even if the selection has
            // changed since.
            switch (mPayType){
                case 0:
                    //微信
                    weixinpay(payInfoPo);
                    break;
                case 1:
                    //支付宝
                    alipay(payInfoPo);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        // The loading dialog opened in getPayData is closed on error. HttpApi shows every error
        // but 8000 (a failed request), which is shown here.
        DialogUtil.DismissDialogLiading();
        if (code == 8000) {
            ToastUtil.TextToast(mContext, devMsg);
        }
    }

    @Override
    public void showProcess(boolean show) {
        // The loading dialog is closed whatever the show flag is.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    /**
     * 支付信息接口数据
     */
    private void getPayData(){
        // The loading dialog opened here is closed by showErrorInfo or showProcess.
        DialogUtil.ShowDialogLiading(mContext,true);
        HttpParams params = new HttpParams();
        // The method is frozen here, so a row tapped while the request is in flight does not
        // change which SDK receives the reply.
        mPayType = mType;
        params.put("type", mType);
        params.put("orderNumber", mOrderNumber);
        // CONTENT_LIST_15 comes back with the result in responseObjSuc, and that is how the reply
        // is recognised there.
        mPresenter.queryGetHttpData(params,new TypeReference<PayInfoPo>(){}.getType(), "http://api.example/miwebproj/api/onlinePay/prePay",PresenterUtil.CONTENT_LIST_15);
    }

    public void weixinpay(PayInfoPo mPayInfoPo) {

        // A null reply shows a failure toast and sends nothing to the SDK.
        if (mPayInfoPo == null) {
            ToastUtil.TextToast(mContext,"获取充值信息失败,请稍后！");
        } else {
            PayReq req = new PayReq();
            req.appId = mPayInfoPo.getAppid();
            req.partnerId = mPayInfoPo.getPartnerid();
            // Concatenating with an empty string turns whatever getPrepayid returns into a String;
            // a null becomes the text "null".
            req.prepayId = mPayInfoPo.getPrepayid() + "";
            req.nonceStr = mPayInfoPo.getNoncestr();
            req.timeStamp = mPayInfoPo.getTimestamp();
            // The WeChat app-pay request takes this fixed package value rather than one from the
            // server.
            req.packageValue = "Sign=WXPay";
            req.sign = mPayInfoPo.getSign();
            // The WeChat result is not handled here; a success reaches play through the event bus.
            api.sendReq(req);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Status 9000 parses the result JSON with Gson, shows success, opens the order
                    // list and finishes; 8000, 4000, 4001, 6001 and 6002 each show their own toast
                    // and keep the page open for another try; any other status shows nothing.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Gson gson = new Gson();
                        PayInfo payInfo = gson.fromJson(resultInfo, new TypeToken<PayInfo>() {}.getType());
                        payInfo.getAlipay_trade_app_pay_response();
                        ToastUtil.TextToast(mContext,"支付成功");
                        startActivity(new Intent(mContext, MyOrderActivity.class));
                        finish();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.TextToast(mContext,"支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtil.TextToast(mContext,"支付失败：系统异常");
                        }
                        if (TextUtils.equals(resultStatus, "4001")) {
                            ToastUtil.TextToast(mContext,"支付失败：订单参数错误");
                        }
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.TextToast(mContext,"支付失败：用户取消支付");
                        }
                        if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUtil.TextToast(mContext,"支付失败：网络连接异常");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void alipay(final PayInfoPo mPayInfoPo) {
        // An empty Alipay order string is refused as well as a null reply, so the SDK never gets a
        // blank order.
        if (mPayInfoPo == null || TextUtils.isEmpty(mPayInfoPo.getAlipay())) {
            ToastUtil.TextToast(mContext,"获取充值信息失败,请稍后！");
        } else {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // A reply without an alipay order string was already refused above.
                    if (mPayInfoPo != null && (!TextUtils.isEmpty(mPayInfoPo.getAlipay()))) {
                        // PayTask is given this activity, and payV2 blocks until the Alipay flow
                        // ends, which is why it runs off the main thread.
                        PayTask alipay = new PayTask(SelectPayWayActivity.this);
                        Map<String, String> result = alipay.payV2(mPayInfoPo.getAlipay(), true);
                        // The result map goes back to the main thread through mHandler under
                        // SDK_PAY_FLAG.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                }
            };

            // Each successful pre-pay reply starts its own thread.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * 微信支付回调
     */
    @Subscriber(tag = "WEIXINPAY_OK",mode = ThreadMode.POST)
    public void play(String message){
        // Any event tagged WEIXINPAY_OK counts as a finished WeChat payment, whatever its message
        // text: it shows success, opens the order list and closes this page.
        ToastUtil.TextToast(mContext,"支付成功");
        startActivity(new Intent(mContext, MyOrderActivity.class));
        finish();
    }
}
