/*
 * Lets the user enter a delivery address and submit it to editDeliveryAddress; the address is
 * either new or pre-filled from an AddressBean passed in the intent. Province, city and county are
 * picked in three steps through one dialog. Each tap on a region field sets mType and mPId,
 * getAddress requests the child regions of mPId, and responseListSuc fills mPAddressBean and opens
 * the dialog. The item click then writes the picked name and the id that the next level needs. A
 * province must be picked before cities, and a city before counties. After a successful submit it
 * posts the tag ADD_ADDRESS and finishes.
 */
package com.evvatec.onedegreehoney.views.activity.shopping;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.AddressBean;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBeanPo;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.ObjectToInfoUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.AddRessListAdapter;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AddAddressActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    /**
     * Intent extra key for the AddressBean to edit; AddressManagerActivity also uses it to hand a
     * picked address back to its caller.
     */
    public static final String REQUEST_INTENT_CODE_ADDRESS = "REQUEST_INTENT_CODE_ADDRESS";

    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_county)
    TextView tv_county;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.cb_address)
    CheckBox cb_address;
    @BindView(R.id.commit_rel)
    RelativeLayout commit_rel;
    @BindView(R.id.tv_select)
    TextView tv_select;

    /**
     * Starts as the address being edited, or null when adding. Each pick in the region dialog
     * overwrites it with the picked region, so after a pick it no longer holds the edited record;
     * the record's id is kept in mId instead.
     */
    private AddressBean addressBean;
    /**
     * Region rows of the latest provinceCity response; they are replaced on every response and
     * shown by the dialog.
     */
    private List<AddressBean> mPAddressBean = new ArrayList<>();
    private List<AddressBean> mCAddressBean = new ArrayList<>();
    private List<AddressBean> mAAddressBean = new ArrayList<>();
    private Dialog dialog_p;
    /**
     * Id of the picked province, copied into mPId when the city list is requested.
     */
    private int mP;
    /**
     * Id of the picked city, 0 until one is picked under the current province. The county list
     * loads under it.
     */
    private int mC;
    /**
     * Which level the open dialog picks: 0 is province, 1 is city and 2 is county. It is set
     * before each getAddress call and read in the item click.
     */
    private int mType;
    /**
     * Id of the edited record, 0 when adding. It is sent as id only when nonzero, which is all
     * that separates an edit request from an add request here.
     */
    private int mId;
    /**
     * Parent id sent as pid by getAddress: 0 for the province list, a province id for cities and a
     * city id for counties.
     */
    private int mPId;
    /**
     * Success message shown after submit, chosen in initData by add or edit mode.
     */
    private String mMsg;

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_add_address;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // An extra being present means edit mode: the fields are filled from it and mId keeps its
        // id for the submit.
        addressBean = (AddressBean) getIntent().getSerializableExtra(REQUEST_INTENT_CODE_ADDRESS);
        if (addressBean != null) {
            mMsg = "编辑成功";
            tv_pagetitle.setText("编辑地址");
            et_username.setText(addressBean.getName());
            et_tel.setText(addressBean.getMobile());
            tv_province.setText(addressBean.getProvince());
            tv_city.setText(addressBean.getCity());
            tv_county.setText(addressBean.getCounty());
            et_address.setText(addressBean.getDetailedAddress());
            if (addressBean.getIsDefault() == 1) {
                cb_address.setChecked(true);
            } else {
                cb_address.setChecked(false);
            }
            mId = addressBean.getId();
        } else {
            mMsg = "添加成功";
            tv_pagetitle.setText("新建地址");
        }

    }

    @Override
    protected void setListener() {
        commit_rel.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_county.setOnClickListener(this);
        tv_select.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.commit_rel:
                addAddress();
                break;
            case R.id.tv_province:
                mType = 0;
                mPId = 0;
                getAddress();
                break;
            case R.id.tv_city:
                // mPId is 0 on start and right after the province field is tapped, so the city
                // list opens only once a province pick has set mPId. In edit mode the province
                // must therefore be picked again before the city can change.
                if (mPId == 0 || addressBean == null) {
                    ToastUtil.TextToast(mContext, "请选择省份");
                } else {
                    mPId = mP;
                    mType = 1;
                    getAddress();
                }
                break;
            case R.id.tv_county:
                // The county list loads under the picked city, whatever list was opened last.
                if (mC == 0) {
                    ToastUtil.TextToast(mContext, "请选择城市");
                } else {
                    mPId = mC;
                    mType = 2;
                    getAddress();
                }
                break;
            case R.id.tv_select:
                // Tapping the label toggles the checkbox, whose state becomes isDefault 1 or 0 on
                // submit.
                cb_address.setChecked(cb_address.isChecked() ? false : true);
                break;
        }
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /*****************************************************************************************
     *
     * 数据获取层
     *
     */

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {
        // Every list response here comes from getAddress, so code is not checked. The previous
        // level's rows are replaced and the dialog opens with the new ones.
        mPAddressBean.clear();
        ObjectToInfoUtil<AddressBean> listobj = new ObjectToInfoUtil<AddressBean>();
        List<AddressBean> list = listobj.getList(baseBean);
        mPAddressBean.addAll(list);
        openRelevantInfoDialog();
    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // Only the submit call uses CONTENT_LIST_13. The ADD_ADDRESS post makes
        // AddressManagerActivity reload its first page before this screen closes.
        if (PresenterUtil.CONTENT_LIST_13 == code) {
            ToastUtil.TextToast(mContext, mMsg);
            EventBus.getDefault().post("ok", "ADD_ADDRESS");
            finish();
        }

    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        // 8000（请求失败）HttpApi 不提示，其余错误它已提示
        if (code == 8000) {
            ToastUtil.TextToast(mContext, devMsg);
        }
    }

    @Override
    public void showProcess(boolean show) {
        // The flag is ignored; every call only dismisses the loading dialog opened by addAddress
        // or getAddress.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    /**
     * 添加地址
     */
    private void addAddress() {
        String username = et_username.getText().toString();
        String tel = et_tel.getText().toString();
        String province = tv_province.getText().toString();
        String city = tv_city.getText().toString();
        String county = tv_county.getText().toString();
        String address = et_address.getText().toString();
        boolean isSelect = cb_address.isChecked();
        // Checks run in field order and stop at the first gap, so each tap shows only one toast. A
        // region still showing the placeholder text, which a higher-level pick writes into the
        // lower fields, counts as unpicked.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.TextToast(mContext, "请输入收货人姓名");
        } else if (TextUtils.isEmpty(tel)) {
            ToastUtil.TextToast(mContext, "请输入收货人电话");
        } else if (province.equals("请选择") || city.equals("请选择") || county.equals("请选择")) {
            ToastUtil.TextToast(mContext, "请选择");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.TextToast(mContext, "请输入收货地址");
        } else {
            DialogUtil.ShowDialogLiading(mContext, false);
            HttpParams params = new HttpParams();
            params.put("province", province);
            params.put("city", city);
            params.put("county", county);
            params.put("detailedAddress", address);
            params.put("name", username);
            params.put("mobile", tel);
            // The checkbox maps to 1 or 0, the same encoding initData reads through getIsDefault()
            // == 1.
            params.put("isDefault", isSelect ? 1 : 0);
            // Example: editing a record with id 7 adds id=7, while a new address leaves id out;
            // both requests go to the same endpoint.
            if (mId != 0) {
                params.put("id", mId);
            }
            mPresenter.queryPostHttpData(params, new
                            TypeReference<ReplyBeanPo>() {
                            }.getType(),
                    "https://api.shop.example/miwebproj/api/deliveryAddress/editDeliveryAddress",
                    PresenterUtil.CONTENT_LIST_13);
        }
    }

    /**
     * 获取地址
     */
    private void getAddress() {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("pid", mPId);
        mPresenter.queryGetListHttpData(params, new TypeReference<List<AddressBean>>() {
                }.getType(),
                "https://api.shop.example/miwebproj/api/deliveryAddress/provinceCity", PresenterUtil.CONTENT_LIST_TWO);
    }

    private void openRelevantInfoDialog() {
        closeKeyWord();
        // A dialog still showing from an earlier request is dismissed, since each call builds a
        // new one around the current mPAddressBean.
        if (dialog_p != null && dialog_p.isShowing()) {
            dialog_p.dismiss();
        }
        dialog_p = new Dialog(this, R.style.myDialogStyle);
        View content = getLayoutInflater().inflate(R.layout.dialog_more_goods, null);
        TextView type_title_tv = content.findViewById(R.id.type_title_tv);
        RecyclerView more_goodsList_lv = content.findViewById(R.id.more_goodsList_lv);

        type_title_tv.setText("请选择");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        more_goodsList_lv.setLayoutManager(linearLayoutManager);

        AddRessListAdapter adapter = new AddRessListAdapter(mPAddressBean);
        more_goodsList_lv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mPAddressBean, the list the adapter was built on.
                addressBean = mPAddressBean.get(position);
                String name = addressBean.getName();
                switch (mType) {
                    case 0:
                        // A new province clears mC and resets city and county to the placeholder.
                        // This stops a county list from loading under a city of the previous
                        // province, and addAddress rejects the form until both are picked again.
                        mP = addressBean.getId();
                        mC = 0;
                        tv_province.setText(name);
                        tv_city.setText("请选择");
                        tv_county.setText("请选择");
                        // Setting mPId nonzero here is what lets the city branch in onClick
                        // request cities.
                        mPId = addressBean.getId();
                        break;
                    case 1:
                        // mC now allows the county list; the county text is reset because it
                        // belonged to the old city.
                        mC = addressBean.getId();
                        tv_city.setText(name);
                        tv_county.setText("请选择");
                        mPId = addressBean.getId();
                        break;
                    case 2:
                        // County is the last level, so only its name is kept and no id is stored.
                        tv_county.setText(name);
                        break;
                }
                dialog_p.dismiss();
            }
        });
        dialog_p.setContentView(content);
        dialog_p.show();
    }
}
