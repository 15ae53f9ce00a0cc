/*
 * Drives the order review form, one row per purchased item (EcaluateInfo) with an editable
 * comment, three star ratings and a photo grid. Text and rating edits are written straight back
 * into the row's bean, so the bean list holds the form's state. Removing a photo edits the bean's
 * photo list and refreshes the grid. Adding a photo is passed to the onUploadImae callback with
 * the row position, because picking and uploading happen outside this adapter.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.EcaluateInfo;
import com.evvatec.onedegreehoney.model.entity.upload.PhotoSendPo;
import com.evvatec.onedegreehoney.utils.ImageUtil;
import com.evvatec.onedegreehoney.views.widget.RatingBar;
import com.evvatec.onedegreehoney.views.widget.SpaceItemDecoration;

import java.util.List;

public class EvaluateOrderListAdapter extends BaseQuickAdapter<EcaluateInfo, BaseViewHolder> {


    /**
     * Comment length cap in characters. afterTextChanged trims longer text, and the counter shows
     * the remaining characters out of this value.
     */
    private static int MAX_NUM_TITLE = 300;

    /**
     * Callback for the add-photo cell. It receives the row's layout position so the receiver can
     * tell which item asked.
     */
    public interface onUploadImae {
        void UploadImage(int position);

    }

    /**
     * Unset by default; while it is null, tapping add-photo does nothing.
     */
    public onUploadImae monUploadImae;

    public onUploadImae getMonUploadImae() {
        return monUploadImae;
    }

    public void setMonUploadImae(onUploadImae monUploadImae) {
        this.monUploadImae = monUploadImae;
    }


    public EvaluateOrderListAdapter(List<EcaluateInfo> barBeans) {
        super(R.layout.item_goods_ecaluate_list, barBeans);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EcaluateInfo item) {
        if (item != null) {
            // With no image, Glide clears the view so a recycled row doesn't keep the previous
            // goods picture.
            if (item.getImage() != null) {
                ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv), "http://www.shop.example" + item.getImage(),0);

            } else {
                Glide.clear((ImageView) helper.getView(R.id.img_iv));
            }
            helper.setText(R.id.goods_name_tv, item.getGoodsName());
            helper.setText(R.id.goods_format_tv, item.getGoodsTag());

            final EditText et_content = (EditText) helper.getView(R.id.et_content);
            // A recycled row first drops the watcher of the item it showed before, so restoring
            // the text from the bean writes into no other item's bean.
            if (et_content.getTag() instanceof TextWatcher) {
                et_content.removeTextChangedListener((TextWatcher) et_content.getTag());
            }
            // The text is set before the new watcher is attached, so restoring it doesn't run this
            // bind's watcher.
            et_content.setText(item.getCommentContent());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // The bean is updated on every keystroke, so the typed comment survives the
                    // row scrolling away and being bound again.
                    item.setCommentContent(charSequence.toString());

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Deleting the tail fires the watcher again with the shorter text, which then
                    // stores the trimmed comment in the bean. Example: pasting 320 characters
                    // leaves 300 and shows 0/300, and 120 characters show 180/300.
                    if (s.length() > MAX_NUM_TITLE) {
                        s.delete(MAX_NUM_TITLE, s.length());
                    }
                    int num = MAX_NUM_TITLE - s.length();
                    helper.setText(R.id.tv_tag, String.valueOf(num) + "/" + MAX_NUM_TITLE);

                }
            };
            et_content.addTextChangedListener(watcher);
            et_content.setTag(watcher);

            final RatingBar ratingStartBar1 = (RatingBar) helper.getView(R.id.ratingbar1);
            final RatingBar ratingStartBar2 = (RatingBar) helper.getView(R.id.ratingbar2);
            final RatingBar ratingStartBar3 = (RatingBar) helper.getView(R.id.ratingbar3);

            // Stars are restored from the bean first. Each listener below captures this bind's
            // item and writes its own grade field back into that bean.
            ratingStartBar1.setStar(item.getPredictabilityGrade());
            ratingStartBar2.setStar(item.getBeautyGrade());
            ratingStartBar3.setStar(item.getCostGrade());
            ratingStartBar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(int RatingCount) {
                    item.setPredictabilityGrade(RatingCount);

                }
            });
            ratingStartBar2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(int RatingCount) {
                    item.setBeautyGrade(RatingCount);

                }
            });
            ratingStartBar3.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(int RatingCount) {
                    item.setCostGrade(RatingCount);

                }
            });

            // onRemove deletes from this list, the one returned by getPhotoSendPoList, and then
            // refreshes the grid.
            final List<PhotoSendPo> photoList = item.getPhotoSendPoList();

            RecyclerView recyclerview = (RecyclerView) helper.getView(R.id.recyclerview);

            // A new ImagePictureAdapter is created on every bind and replaces the grid's adapter,
            // so the grid follows the bean now in this row.
            final ImagePictureAdapter imgGvAdapter = new ImagePictureAdapter(mContext);
            imgGvAdapter.setList(item.getPhotoSendPoList());

            // Photo grid shows three thumbnails per row. The spacing is added once per row view,
            // not on every bind.
            GridLayoutManager layoutManager = new GridLayoutManager(helper.itemView.getContext(), 3);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerview.setLayoutManager(layoutManager);
            if (recyclerview.getItemDecorationCount() == 0) {
                recyclerview.addItemDecoration(new SpaceItemDecoration(10));
            }
            recyclerview.setAdapter(imgGvAdapter);

            imgGvAdapter.setOnUploadListener(new ImagePictureAdapter.OnUploadListener() {
                @Override
                public void onRemove(int position) {
                    if (photoList.size() > 0) {
                        photoList.remove(position);
                        // notifyDataSetChanged redraws the whole grid after a removal.
                        imgGvAdapter.notifyDataSetChanged();

                    }

                }

                @Override
                public void onItemClick(int position) {



                }

                @Override
                public void onUploadClick() {

                    if (monUploadImae != null) {
                        // getLayoutPosition is read when the click happens, not at bind time, so
                        // the reported row matches the row's current place in the list.
                        monUploadImae.UploadImage(helper.getLayoutPosition());

                    }

                }
            });


        }

    }


}
