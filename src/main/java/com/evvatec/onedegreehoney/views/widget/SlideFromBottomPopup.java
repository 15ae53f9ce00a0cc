/*
 * Runs a bottom popup where the user picks a product specification and a quantity, then buys now,
 * adds to the cart, opens the cart or calls the seller, each action going to a
 * BottomPopupOnItemClick listener. The constructor binds the views once popupView exists, and
 * setLabelsListData then fills the labels and selects the first specification. setViewData and
 * onClick share goodsNumber, goodsCountNumber and mSpecifications: a selection sets the stock
 * limit and reports the specification, and the quantity buttons move goodsNumber within it. The
 * listener should be set before setLabelsListData, or the first selection is not reported.
 */
package com.evvatec.onedegreehoney.views.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.Specifications;
import com.evvatec.onedegreehoney.utils.ImageUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 商品选择框
 */
public class SlideFromBottomPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Set as a side effect of onCreatePopupView; every view lookup in this class reads from it.
     */
    private View popupView;
    private TextView tv_goods_number_jian, tv_goods_number_jia, tv_select_goods, tv_goods_number;
    private LabelsView labels;
    private TextView original_price_tv, tv_price, tv_goods_number_kuc;
    private RelativeLayout add_shop_cart_rel, but_now_rel;
    private ImageView iv_car, iv_tel, iv_goods_bg;
    private BottomPopupOnItemClick mBottomPopupOnItemClick;
    private String mTel;
    /**
     * goodsNumber is the chosen quantity, kept between 1 and goodsCountNumber. goodsCountNumber
     * holds the inventory of the selected specification, 0 while none is selected.
     */
    private int goodsNumber = 1;
    private int goodsCountNumber = 0;
    private Context mContext;
    private String mImageUrl;
    private ArrayList<Specifications> mLabellist;
    /**
     * The selected specification, changed in place through setNumber and handed to the listener;
     * it is null until setViewData runs, which is why the handlers check goodsCountNumber above 0
     * before touching it.
     */
    private Specifications mSpecifications;

    public SlideFromBottomPopup(Activity context) {
        super(context);
        mContext = context;
        // bindEvent binds nothing when popupView is null, so all listeners and view fields depend
        // on it being set by this point.
        bindEvent();
    }

    public BottomPopupOnItemClick getmBottomPopupOnItemClick() {
        return mBottomPopupOnItemClick;
    }

    public void setmBottomPopupOnItemClick(BottomPopupOnItemClick mBottomPopupOnItemClick) {
        this.mBottomPopupOnItemClick = mBottomPopupOnItemClick;
    }

    @Override
    protected Animation initShowAnimation() {
        // Show and exit use mirrored offsets, 1000 to 0 and 0 to 1000, with the same 300 duration.
        return getTranslateAnimation(1000, 0, 300);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateAnimation(0, 1000, 300);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        // The assignment inside the return keeps the inflated root for bindEvent and the other
        // overrides.
        return popupView = createPopupById(R.layout.popup_slide_from_bottom);
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void bindEvent() {
        if (popupView != null) {
            //立即购买
            but_now_rel = (RelativeLayout) popupView.findViewById(R.id.but_now_rel);
            //加入购物车
            add_shop_cart_rel = (RelativeLayout) popupView.findViewById(R.id.add_shop_cart_rel);
            //已选规格
            tv_select_goods = (TextView) popupView.findViewById(R.id.tv_select_goods);
            //购物车
            iv_car = (ImageView) popupView.findViewById(R.id.iv_car);
            labels = (LabelsView) popupView.findViewById(R.id.labels);
            //电话
            iv_tel = (ImageView) popupView.findViewById(R.id.iv_tel);
            //数量加
            tv_goods_number_jia = (TextView) popupView.findViewById(R.id.tv_goods_number_jia);
            //数量
            tv_goods_number = (TextView) popupView.findViewById(R.id.tv_goods_number);
            //数量减
            tv_goods_number_jian = (TextView) popupView.findViewById(R.id.tv_goods_number_jian);
            //原价
            original_price_tv = (TextView) popupView.findViewById(R.id.original_price_tv);
            tv_select_goods = (TextView) popupView.findViewById(R.id.tv_select_goods);
            original_price_tv = (TextView) popupView.findViewById(R.id.original_price_tv);
            //商品价格
            tv_price = (TextView) popupView.findViewById(R.id.tv_price);
            //图片底
            iv_goods_bg = (ImageView) popupView.findViewById(R.id.iv_goods_bg);
            //剩余数量
            tv_goods_number_kuc = (TextView) popupView.findViewById(R.id.tv_goods_number_kuc);
            iv_tel.setOnClickListener(this);
            but_now_rel.setOnClickListener(this);
            add_shop_cart_rel.setOnClickListener(this);
            iv_car.setOnClickListener(this);
            tv_goods_number_jian.setOnClickListener(this);
            tv_goods_number_jia.setOnClickListener(this);
            original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中间横线
            labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // Switching specification restarts the quantity at 1 before setViewData, so
                    // the quantity picked for one specification is not carried to another.
                    tv_goods_number.setText("1");
                    goodsNumber = 1;
                    setViewData((Specifications) data);
                }
            });
        }
    }

    /**
     * 填充数据
     *
     * @param specifications
     */
    private void setViewData(Specifications specifications) {
        // The inventory becomes the upper bound for the plus button and the gate for buying and
        // adding to the cart; 0 disables them.
        goodsCountNumber = specifications.getInventory();
        mSpecifications = specifications;
        // The quantity is stored on the specification as text, e.g. goodsNumber 3 becomes "3".
        mSpecifications.setNumber(goodsNumber + "");
        tv_price.setText("¥ " + specifications.getPrice());
        original_price_tv.setText("¥ " + specifications.getOriginalPrice());
        // mImageUrl is appended to a fixed host prefix, so it must be set before this runs.
        ImageUtil.loadPicture(mContext, iv_goods_bg, "http://www.shop.example" + mImageUrl, 0);
        tv_select_goods.setText(specifications.getColor());
        // Stock 0 shows the out-of-stock text in red; 1 to 9 show the remaining count in red, e.g.
        // 9 is red and 10 uses the hint color.
        if (specifications.getInventory() == 0) {
            tv_goods_number_kuc.setText("暂无库存");
            tv_goods_number_kuc.setTextColor(getContext().getResources().getColor(R.color.red_color));
        } else {
            tv_goods_number_kuc.setText("剩余" + specifications.getInventory() + "件");
            if (specifications.getInventory() < 10) {
                tv_goods_number_kuc.setTextColor(getContext().getResources().getColor(R.color.red_color));
            } else {
                tv_goods_number_kuc.setTextColor(getContext().getResources().getColor(R.color.text_hint_color_2));
            }
        }
        // 传递数据
        if (mBottomPopupOnItemClick != null) {
            // Called for every selection, including the first one made by setLabelsListData.
            mBottomPopupOnItemClick.getCarNumberData(mSpecifications);
        }
    }

    /**
     * 标签数据
     *
     * @param labellist   标签数据
     * @param tel         商家电话
     * @param imageurl    商品图片
     */
    public void setLabelsListData(ArrayList<Specifications> labellist, String tel, String imageurl) {
        //标签数据
        mLabellist = labellist;
        // Assigned before the first selection because setViewData builds the image URL from it.
        mImageUrl = imageurl;
        //选择第一个
        if (mLabellist != null && mLabellist.size() > 0) {
            // Runs only for a non-empty list; with a null or empty list nothing is selected, and
            // on a first call goodsCountNumber stays 0, so buy and add only show the out-of-stock
            // toast.
            setViewData(mLabellist.get(0));
        }
        //商家电话
        mTel = tel;
        // Each label shows its specification's color text, the same value written to
        // tv_select_goods.
        labels.setLabels(labellist,
                new LabelsView.LabelTextProvider<Specifications>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, Specifications data) {
                        return data.getColor();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tel://拨打电话
                // The call is placed only after the CALL_PHONE runtime permission is granted; a
                // denial does nothing.
                Acp.getInstance(mContext).request(new AcpOptions
                                .Builder()
                                .setPermissions(Manifest.permission.CALL_PHONE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                UserDataUtil.call(mTel, mContext);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {

                            }
                        });
                break;
            case R.id.tv_goods_number_jian://数量 -
                if (goodsCountNumber > 0) {
                    // At 1 the count does not drop, but the current number is still written and
                    // reported.
                    if (goodsNumber > 1) {
                        goodsNumber--;
                        tv_goods_number.setText(goodsNumber + "");
                    }
                    // 传递数据
                    if (mBottomPopupOnItemClick != null) {
                        mSpecifications.setNumber(goodsNumber + "");
                        mBottomPopupOnItemClick.getCarNumberData(mSpecifications);
                    }
                }
                break;
            case R.id.tv_goods_number_jia://数量 +
                if (goodsCountNumber > 0) {
                    // Stops at the stock: with inventory 3 and goodsNumber 3 nothing changes and,
                    // unlike the minus button, nothing is reported.
                    if (goodsCountNumber > goodsNumber) {
                        goodsNumber++;
                        tv_goods_number.setText(goodsNumber + "");
                        // 传递数据
                        if (mBottomPopupOnItemClick != null) {
                            mSpecifications.setNumber(goodsNumber + "");
                            mBottomPopupOnItemClick.getCarNumberData(mSpecifications);
                        }
                    }
                }
                break;
            case R.id.iv_car://购物车
                if (mBottomPopupOnItemClick != null) {
                    // The cart button works without any selection or stock.
                    mBottomPopupOnItemClick.getCar();
                }
                break;
            case R.id.but_now_rel://立即购买
                // Both purchase actions pass the selected specification carrying its current
                // number, e.g. "2" after one plus press from 1.
                if (goodsCountNumber > 0) {
                    if (mBottomPopupOnItemClick != null) {
                        mBottomPopupOnItemClick.BayPay(mSpecifications);
                    }
                } else {
                    ToastUtil.TextToast(mContext, "暂无库存");
                }
                break;
            case R.id.add_shop_cart_rel://加入购物车
                if (goodsCountNumber > 0) {
                    if (mBottomPopupOnItemClick != null) {
                        mBottomPopupOnItemClick.addCar(mSpecifications);
                    }
                } else {
                    ToastUtil.TextToast(mContext, "暂无库存");
                }
                break;

        }
    }

    /**
     * getCarNumberData receives each selection and quantity change; addCar and BayPay receive the
     * chosen specification only when it has stock; getCar takes the cart icon tap.
     */
    public interface BottomPopupOnItemClick {
        void getCar();

        void addCar(Specifications specifications);

        void BayPay(Specifications specifications);

        void getCarNumberData(Specifications specifications);
    }


}
