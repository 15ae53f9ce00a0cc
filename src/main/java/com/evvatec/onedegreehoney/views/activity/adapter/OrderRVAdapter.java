/*
 * Binds a list of orders to rows that each show the order number, a nested list of the order's
 * goods, freight and totals, and status-dependent labels and buttons. convert fills the goods list
 * through OrderDetailListAdapter, then switches on the status code to set the label text, its
 * color and which action views are visible, then sets separator shadows by row position and
 * registers the action views for child clicks. Taps on the action views go to BaseQuickAdapter's
 * item child click listener; taps on a goods row go to the OnClickOrderLine callback with the
 * outer order's position.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.GoodsBean;
import com.evvatec.onedegreehoney.model.entity.home.OrderBean;

import java.util.List;

public class OrderRVAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    private Dialog dialog_confirm_receipt_tip;
    private  Context context;
    /**
     * Optional callback for taps inside an order's goods list; it may stay null, and it is looked
     * up when the click happens rather than at bind time.
     */
    public OnClickOrderLine mOnClickOrderLine;


    public OnClickOrderLine getmOnClickOrderLine() {
        return mOnClickOrderLine;
    }

    public void setmOnClickOrderLine(OnClickOrderLine mOnClickOrderLine) {
        this.mOnClickOrderLine = mOnClickOrderLine;
    }

    public OrderRVAdapter(List<OrderBean> orderBeans,Context context) {
        super(R.layout.item_orders_list, orderBeans);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        TextView type_tv = (TextView) helper.getView(R.id.type_tv);
        TextView prompt_tv = (TextView) helper.getView(R.id.prompt_tv);
        TextView afford_tv = (TextView) helper.getView(R.id.afford_tv);

        LinearLayout take_delivery_goods_ll = (LinearLayout) helper.getView(R.id.take_delivery_goods_ll);
        TextView agin_buy_tv = (TextView) helper.getView(R.id.agin_buy_tv);
        TextView conmment_tv = (TextView) helper.getView(R.id.conmment_tv);
        LinearLayout shipments_ll = (LinearLayout) helper.getView(R.id.shipments_ll);
        TextView see_logistics_tv = (TextView) helper.getView(R.id.see_logistics_tv);
        TextView goods_receipt_tv = (TextView) helper.getView(R.id.goods_receipt_tv);
        RecyclerView shop_cart_goods_rv_list = (RecyclerView) helper.getView(R.id.shop_cart_goods_rv_list);
        helper.setText(R.id.tv_ordernumber, item.getOrderNumber());
        List<GoodsBean> purchaseGoodsInfos = item.getPurchaseGoodsInfos();
        // A new inner adapter and layout manager are made on every bind of an order that has
        // goods. Orders with a null or empty goods list get no inner adapter, so a recycled row
        // shows none of the previous order's goods.
        if (purchaseGoodsInfos != null && purchaseGoodsInfos.size() > 0) {
            OrderDetailListAdapter orderDetailListAdapter = new OrderDetailListAdapter(purchaseGoodsInfos);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext());
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            shop_cart_goods_rv_list.setLayoutManager(linearLayoutManager);
            shop_cart_goods_rv_list.setHasFixedSize(true);
            // Nested scrolling is off so scroll gestures inside the goods list move the outer
            // order list, and the inner list is made non-focusable so it does not take focus when
            // bound.
            shop_cart_goods_rv_list.setNestedScrollingEnabled(false);
            shop_cart_goods_rv_list.setFocusable(false);
            shop_cart_goods_rv_list.setFocusableInTouchMode(false);
            shop_cart_goods_rv_list.setAdapter(orderDetailListAdapter);
            // A tap on any goods row is reported as a tap on the whole order; the inner position
            // argument is not passed on.
            orderDetailListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (getmOnClickOrderLine() != null){
                        // getLayoutPosition is read at click time, not at bind time, so it gives
                        // the order's current position even after orders above it were added or
                        // removed.
                        getmOnClickOrderLine().OnClick(helper.getLayoutPosition());
                    }
                }
            });
        } else {
            shop_cart_goods_rv_list.setAdapter(null);
        }
        // Freight and summary are plain concatenations: a carriage of 10, a total count of 3 and a
        // pay amount of 59.9 give "运费: ¥10" and "共3件 ¥59.9".
        helper.setText(R.id.tv_yf_price, "运费: ¥" + item.getCarriage());
        helper.setText(R.id.tv_price, "共" + item.getTotalCount() + "件 ¥" + item.getPayAmount());
        // Status codes by their labels: 0 awaiting payment, 1 awaiting shipment, 2 awaiting
        // receipt, 3 completed, 4 cancelled, 5 after-sale applied. Rows are recycled, so any view
        // a case leaves unset keeps the visibility from the order last bound to that row; the
        // delete button is hidden first and shown only for 3 and 4. The default case sets
        // nothing else.
        helper.getView(R.id.tv_del_order).setVisibility(View.GONE);
        // Cases 0 to 2 share one label color and cases 3 to 5 another; take_delivery_goods_ll
        // shows only for 3, 4 and 5, shipments_ll only for 2, afford_tv only for 0 and prompt_tv
        // only for 1.
        switch (item.getStatus()){
            case 0:
                type_tv.setVisibility(View.VISIBLE);
                type_tv.setText("待付款");
                type_tv.setTextColor(Color.parseColor("#8C030A"));
                prompt_tv.setVisibility(View.GONE);
                afford_tv.setVisibility(View.VISIBLE);
                take_delivery_goods_ll.setVisibility(View.GONE);
                shipments_ll.setVisibility(View.GONE);
                break;
            case 1:
                type_tv.setVisibility(View.VISIBLE);
                type_tv.setText("待发货");
                type_tv.setTextColor(Color.parseColor("#8C030A"));
                prompt_tv.setVisibility(View.VISIBLE);
                afford_tv.setVisibility(View.GONE);
                take_delivery_goods_ll.setVisibility(View.GONE);
                shipments_ll.setVisibility(View.GONE);
                break;
            case 2:
                type_tv.setVisibility(View.VISIBLE);
                type_tv.setText("待收货");
                type_tv.setTextColor(Color.parseColor("#8C030A"));
                prompt_tv.setVisibility(View.GONE);
                afford_tv.setVisibility(View.GONE);
                take_delivery_goods_ll.setVisibility(View.GONE);
                shipments_ll.setVisibility(View.VISIBLE);
                break;
            // Case 3 hides conmment_tv but leaves agin_buy_tv untouched, unlike cases 4 and 5,
            // which show it.
            case 3:
                helper.getView(R.id.tv_del_order).setVisibility(View.VISIBLE);
                prompt_tv.setVisibility(View.GONE);
                afford_tv.setVisibility(View.GONE);
                take_delivery_goods_ll.setVisibility(View.VISIBLE);
                conmment_tv.setVisibility(View.GONE);
                type_tv.setVisibility(View.VISIBLE);
                type_tv.setText("已完成");
                type_tv.setTextColor(Color.parseColor("#666666"));
                shipments_ll.setVisibility(View.GONE);
                break;
            case 4:
                type_tv.setVisibility(View.VISIBLE);
                type_tv.setText("已取消");
                type_tv.setTextColor(Color.parseColor("#666666"));
                prompt_tv.setVisibility(View.GONE);
                afford_tv.setVisibility(View.GONE);
                take_delivery_goods_ll.setVisibility(View.VISIBLE);
                agin_buy_tv.setVisibility(View.VISIBLE);
                conmment_tv.setVisibility(View.GONE);
                shipments_ll.setVisibility(View.GONE);
                helper.getView(R.id.tv_del_order).setVisibility(View.VISIBLE);
                break;
            // Case 5 matches case 4 apart from its label and the delete button, which stays
            // hidden.
            case 5:
                type_tv.setVisibility(View.VISIBLE);
                type_tv.setText("申请售后");
                type_tv.setTextColor(Color.parseColor("#666666"));
                prompt_tv.setVisibility(View.GONE);
                afford_tv.setVisibility(View.GONE);
                take_delivery_goods_ll.setVisibility(View.VISIBLE);
                agin_buy_tv.setVisibility(View.VISIBLE);
                conmment_tv.setVisibility(View.GONE);
                shipments_ll.setVisibility(View.GONE);
                break;
            default: break;
        }


        View top_shadow_iv = helper.getView(R.id.top_shadow_iv);
        View bottom_shadow_iv = helper.getView(R.id.bottom_shadow_iv);
        // Shadows by position, e.g. with three orders: row 0 hides the top shadow while keeping
        // its space and drops the bottom one, row 1 shows only the top, and row 2 shows both. With
        // a single order, row 0 takes the first branch, so no bottom shadow appears.
        if (helper.getAdapterPosition() == 0){
            top_shadow_iv.setVisibility(View.INVISIBLE);
            bottom_shadow_iv.setVisibility(View.GONE);
        }else if (helper.getAdapterPosition() == getData().size() - 1){
            top_shadow_iv.setVisibility(View.VISIBLE);
            bottom_shadow_iv.setVisibility(View.VISIBLE);
        }else {
            top_shadow_iv.setVisibility(View.VISIBLE);
            bottom_shadow_iv.setVisibility(View.GONE);
        }
        // Child clicks are registered on every bind, including for views the status left hidden;
        // the host's item child click listener tells them apart by view id.
        helper.addOnClickListener(R.id.prompt_tv);
        helper.addOnClickListener(R.id.afford_tv);
        helper.addOnClickListener(R.id.agin_buy_tv);
        helper.addOnClickListener(R.id.conmment_tv);
        helper.addOnClickListener(R.id.see_logistics_tv);
        helper.addOnClickListener(R.id.goods_receipt_tv);
        helper.addOnClickListener(R.id.tv_del_order);
    }

    /**
     * Shows a confirm-receipt dialog. An existing dialog that is not showing is shown again as is;
     * when none exists yet, or the existing one is already showing, a new one is built from the
     * inherited mContext, and both of its buttons only dismiss it.
     */
    private void openConfirmReceiptDialog() {
        if ((dialog_confirm_receipt_tip != null) && !dialog_confirm_receipt_tip.isShowing()) {
            dialog_confirm_receipt_tip.show();
        } else {
            dialog_confirm_receipt_tip = new Dialog(mContext, R.style.myDialogStyleNoAnimation);
            View content = LayoutInflater.from(mContext).inflate(R.layout.dialog_report_success_tip, null);
            TextView title_tv = content.findViewById(R.id.title_tv);
            RelativeLayout delete_white_rel = content.findViewById(R.id.delete_white_rel);
            RelativeLayout close_rel = content.findViewById(R.id.close_rel);
            ImageView close_iv = content.findViewById(R.id.close_iv);
            title_tv.setText("请确定已收到装备");
            delete_white_rel.setVisibility(View.VISIBLE);
            close_iv.setImageResource(R.mipmap.commit_ic);

            delete_white_rel.setOnClickListener(v -> {
                dialog_confirm_receipt_tip.dismiss();
            });
            close_rel.setOnClickListener(v -> {
                dialog_confirm_receipt_tip.dismiss();
            });

            dialog_confirm_receipt_tip.setContentView(content);
            dialog_confirm_receipt_tip.show();
        }
    }

    /**
     * Receives the adapter position of the order whose goods list was tapped.
     */
    public interface OnClickOrderLine{
        public void OnClick(int position);
    }
}
