/*
 * Collects invoice details for an order and returns them to the screen that started it. initData
 * reads the price and service contacts from the launching intent and shows them. Taps then switch
 * between a personal and a company title and between two content options; the choices are kept in
 * ttName and mContent, and the highlighting is updated to match. The confirm tap checks the fields
 * for the chosen title, packs them into an InvoiceInfo and returns it as the activity result
 * before finishing. The contract's data and response callbacks have empty bodies, so this screen
 * makes no requests of its own.
 */
package com.evvatec.onedegreehoney.views.activity.shopping;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.InvoiceInfo;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

public class OrderInvoiceInfoActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    /**
     * Title type of the invoice. Only 个人 and 单位 are ever assigned, and the commit step tests for
     * 个人 and treats anything else as a company title.
     */
    private String ttName="个人";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_user_title)
    EditText et_user_title;
    @BindView(R.id.invoice_person_tv)
    TextView person_tv;
    @BindView(R.id.invoice_company_tv)
    TextView company_tv;
    @BindView(R.id.is_person_ll)
    LinearLayout is_person_ll;
    @BindView(R.id.is_company_ll)
    LinearLayout is_company_ll;
    /**
     * Invoice content choice that is sent back in InvoiceInfo; it stays 商品明细 until the 商品类别 option
     * is tapped.
     */
    private String mContent= "商品明细";
    @BindView(R.id.invoice_goddsdetail_tv)
    TextView invoice_goddsdetail_tv;
    @BindView(R.id.invoice_goodstype_tv)
    TextView invoice_goodstype_tv;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    /**
     * Read once from the launching intent in initData; each value is null if the caller left that
     * extra out.
     */
    private String mTel;
    private String mWx;
    private String mPrice;

    @Override
    protected String getActivityTitle() {
        return "";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout resource id rather than a view.
        return R.layout.activity_order_invoice_info;
    }

    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mContext is set here because the toasts and the permission request in onClick use it.
        mContext = this;
        tv_title.setText("发票信息");
        // Initial highlighting matches the default ttName of 个人. The two must change together.
        person_tv.setTextColor(getResources().getColor(R.color.new_red_color));
        person_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_circle_red_tr_bg));
        company_tv.setTextColor(getResources().getColor(R.color.grey_color));
        company_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_circle_grey_tr_bg));
        // The caller supplies the extras price, serviceTel and serviceWeixin. The price string is
        // shown exactly as given, with no formatting.
        mPrice=getIntent().getStringExtra("price");
        mTel=getIntent().getStringExtra("serviceTel");
        mWx=getIntent().getStringExtra("serviceWeixin");
        tv_price.setText(mPrice);
        tv_tel.setText("联系客服: "+mTel);
        tv_wx.setText("微信公众号:"+mWx);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int id) {

    }

    /**
     * ButterKnife routes taps on these eight views here; a new clickable view needs its id both in
     * this list and in the switch.
     */
    @OnClick({R.id.commit_rel,R.id.ib_back,R.id.tv_wx,R.id.tv_tel,R.id.invoice_goddsdetail_tv,R.id.invoice_goodstype_tv,R.id.invoice_person_tv,R.id.invoice_company_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.invoice_person_tv://个人
                person_tv.setTextColor(getResources().getColor(R.color.new_red_color));
                person_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_circle_red_tr_bg));
                company_tv.setTextColor(getResources().getColor(R.color.grey_color));
                company_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_circle_grey_tr_bg));
                // Only the field group for the chosen title is visible, which matches the inputs
                // the commit step reads.
                is_person_ll.setVisibility(View.VISIBLE);
                is_company_ll.setVisibility(View.GONE);
                ttName="个人";
                break;
            case R.id.invoice_company_tv://单位
                company_tv.setTextColor(getResources().getColor(R.color.new_red_color));
                company_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_circle_red_tr_bg));
                person_tv.setTextColor(getResources().getColor(R.color.grey_color));
                person_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_circle_grey_tr_bg));
                is_person_ll.setVisibility(View.GONE);
                is_company_ll.setVisibility(View.VISIBLE);
                ttName="单位";
                break;
            case R.id.commit_rel://确定
                String name;
                String own;

                // For a personal title only et_user_title is read, and the taxpayer number is sent
                // as an empty string. For a company title et_username and et_number are read, and
                // the number is checked first. So a company entry with both fields blank shows the
                // taxpayer-number toast, not the generic one.
                if(ttName.equals("个人")) {//个人抬头
                    name =et_user_title.getText().toString();
                    own="";

                }else{
                    name =et_username.getText().toString();
                    own=et_number.getText().toString();
                    if (TextUtils.isEmpty(own)) {
                        ToastUtil.TextToast(mContext,"请输入纳税人识别号");
                        return;
                    }
                }
                // This check applies to either title: an empty name stops the commit and keeps the
                // screen open.
                if(TextUtils.isEmpty(name)){
                    ToastUtil.TextToast(mContext,"请输入内容");
                    return;
                }
                InvoiceInfo invoiceInfo=new InvoiceInfo();
                invoiceInfo.setTitle(ttName);
                invoiceInfo.setcName(name);
                invoiceInfo.setcNumber(own);
                invoiceInfo.setContent(mContent);

                Intent intent=new Intent();
                // putExtra accepts the InvoiceInfo object only because it is Parcelable or
                // Serializable; the caller reads it back under the key invoiceInfo.
                intent.putExtra("invoiceInfo",invoiceInfo);
                // The caller must match result code 600 to pick up the invoice. The result reaches
                // the caller once finish runs.
                setResult(600,intent);
                finish();

                break;
            case R.id.invoice_goddsdetail_tv:
                // Choosing a content option updates mContent and swaps the red and grey styling of
                // the two option views. Unlike the title toggle, it changes no layout visibility.
                mContent="商品明细";
                invoice_goddsdetail_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_circle_red_tr_bg));
                invoice_goodstype_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_circle_grey_tr_bg));
                invoice_goddsdetail_tv.setTextColor(getResources().getColor(R.color.new_red_color));
                invoice_goodstype_tv.setTextColor(getResources().getColor(R.color.grey_color));
                break;
            case R.id.invoice_goodstype_tv:
                mContent="商品类别";
                invoice_goddsdetail_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_circle_grey_tr_bg));
                invoice_goodstype_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_circle_red_tr_bg));
                invoice_goddsdetail_tv.setTextColor(getResources().getColor(R.color.grey_color));
                invoice_goodstype_tv.setTextColor(getResources().getColor(R.color.new_red_color));
                break;
            case R.id.tv_tel:
                // The call is placed only after the CALL_PHONE permission is granted, and only
                // when a service number was supplied; a denial leaves the screen unchanged.
                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CALL_PHONE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {

                                if (!TextUtils.isEmpty(mTel)) {
                                    UserDataUtil.call(mTel, mContext);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions) {


                            }
                        });


                break;
            case R.id.tv_wx:
                // Passes the account text taken from the intent to UserDataUtil.getClipboard,
                // together with the current context.
                UserDataUtil.getClipboard(mContext,mWx);
                break;
        }
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        // Stores the presenter in the inherited mPresenter field; getContentPresenterImp above
        // creates none.
        mPresenter=presenter;
    }

    @Override
    public void startHtppDtata() {

    }

    @Override
    public void startData() {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {

    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void showProcess(boolean show) {

    }

    @Override
    public void showErrorInfo(int code, String msg) {

    }
}
