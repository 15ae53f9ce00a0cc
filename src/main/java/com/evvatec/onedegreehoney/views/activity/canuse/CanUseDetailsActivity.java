/*
 * Screen showing a video player, a horizontal recommendation list, comment entry points and a
 * share sheet. initData builds the list with six null entries. ButterKnife sends taps on four
 * views to onClick(View): two open a full-screen comment popup and then toggle the soft keyboard,
 * one opens CommentDetailsActivity and one opens a share dialog. Dismissing the popup hides the
 * keyboard through closeKeyWord. The share dialog is kept in a field and shown again on later
 * taps, while a new popup is built on every comment tap.
 */
package com.evvatec.onedegreehoney.views.activity.canuse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.InfoRecommendBean;
import com.evvatec.onedegreehoney.views.activity.adapter.InfoRecommendRVAdapter;
import com.evvatec.onedegreehoney.views.activity.main.CommentDetailsActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.evvatec.onedegreehoney.views.widget.SampleCoverVideo;

import java.util.ArrayList;
import java.util.List;

public class CanUseDetailsActivity extends BaseFragmentActivity implements IHomeContentContract.View {

    @BindView(R.id.video_item_player)
    SampleCoverVideo video_item_player;

    @BindView(R.id.recommends_rv_list)
    RecyclerView recommends_rv_list;

    /**
     * Container the comment popup is centered over in showAtLocation.
     */
    @BindView(R.id.content_rl)
    RelativeLayout content_rl;


    private InfoRecommendRVAdapter infoRecommendRVAdapter;
    /**
     * Backing list given to InfoRecommendRVAdapter; entries added here appear as rows.
     */
    private List<InfoRecommendBean> infoRecommendsForAll = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_can_use_details;
    }

    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initVideo runs before initRVView; neither one depends on the other.
        initVideo();
        initRVView();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int id) {

    }

    private void initVideo(){


    }


    private void initRVView() {
        // Horizontal, not reversed: the first item sits at the left edge.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recommends_rv_list.setLayoutManager(linearLayoutManager);
        // setHasFixedSize lets the list skip re-measuring itself when its items change, and
        // turning nested scrolling off keeps it out of a scrolling parent's nested-scroll
        // handling.
        recommends_rv_list.setHasFixedSize(true);
        recommends_rv_list.setNestedScrollingEnabled(false);

        // Six null entries give the list six rows, and the adapter binds each of them with a null
        // item.
        infoRecommendsForAll.add(null);
        infoRecommendsForAll.add(null);
        infoRecommendsForAll.add(null);
        infoRecommendsForAll.add(null);
        infoRecommendsForAll.add(null);
        infoRecommendsForAll.add(null);

        infoRecommendRVAdapter = new InfoRecommendRVAdapter(infoRecommendsForAll);
        // Enables the adapter library's item load animation, which plays as rows first appear.
        infoRecommendRVAdapter.openLoadAnimation();

        infoRecommendRVAdapter.setOnItemClickListener((adapter, view, position) -> {


        });
        recommends_rv_list.setAdapter(infoRecommendRVAdapter);
    }





    /**
     * ButterKnife routes taps on these four ids here; content_tv and comment_tv take the same
     * path.
     */
    @Override
    @OnClick({R.id.content_tv, R.id.comment_reply_ll, R.id.comment_tv, R.id.share_rel})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.content_tv:
                //评论

                showCommentPopuWindow();
                // The popup is shown first and then the keyboard is toggled; the popup's dismiss
                // listener hides the keyboard again.
                showKeyWord();

                break;

            case R.id.comment_reply_ll:
                // Opens the comment details screen with no extras attached.
                startActivity(new Intent(this, CommentDetailsActivity.class));
                break;

            case R.id.comment_tv:
                //评论

                showCommentPopuWindow();
                showKeyWord();
                break;

            case R.id.share_rel:

                openShareToDialog();

                break;

            default:

                break;

        }

    }


    /**
     * Share dialog kept across taps, so a later tap shows it again instead of inflating it anew.
     */
    Dialog dialog_share_to_tip;

    private void openShareToDialog() {

        // Reuse applies only when a dialog exists and is not showing; otherwise the else branch
        // inflates dialog_share_to_tip and builds a new dialog.
        if (dialog_share_to_tip != null && !dialog_share_to_tip.isShowing()) {

            dialog_share_to_tip.show();
        } else {
            //初始化dialog
            dialog_share_to_tip = new Dialog(this, R.style.myDialogStyle);
            View content = getLayoutInflater().inflate(R.layout.dialog_share_to_tip, null);

            LinearLayout share_to_wechat_ll = content.findViewById(R.id.share_to_wechat_ll);
            LinearLayout share_to_sinaweibo_ll = content.findViewById(R.id.share_to_sinaweibo_ll);
            LinearLayout share_to_qq_ll = content.findViewById(R.id.share_to_qq_ll);
            LinearLayout share_to_friends_ll = content.findViewById(R.id.share_to_friends_ll);
            RelativeLayout close_rel = content.findViewById(R.id.close_rel);
            LinearLayout share_to_copyURL_ll = content.findViewById(R.id.share_to_copyURL_ll);


            // Each of the six options, close included, only dismisses the dialog.
            share_to_wechat_ll.setOnClickListener(v -> {


                dialog_share_to_tip.dismiss();
            });


            share_to_sinaweibo_ll.setOnClickListener(v -> {
                dialog_share_to_tip.dismiss();
            });

            share_to_qq_ll.setOnClickListener(v -> {
                dialog_share_to_tip.dismiss();
            });

            share_to_friends_ll.setOnClickListener(v -> {
                dialog_share_to_tip.dismiss();
            });

            close_rel.setOnClickListener(v -> {
                dialog_share_to_tip.dismiss();
            });

            share_to_copyURL_ll.setOnClickListener(v -> {
                dialog_share_to_tip.dismiss();
            });


            dialog_share_to_tip.setContentView(content);
            dialog_share_to_tip.show();


        }

    }

    /**
     * Comment popup; it is replaced by a new PopupWindow on every call to showCommentPopuWindow.
     */
    PopupWindow window;

    private void showCommentPopuWindow() {


        View contentView = LayoutInflater.from(CanUseDetailsActivity.this).inflate(R.layout.popup_comment, null, false);
        // Full-screen in both directions, and the final true makes it focusable so it receives
        // touches and key events.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true); // 设置是否允许在外点击使其消失，这个要在setBackgroundDrawable（）以后调用，否则不起作用。

        window.setTouchable(true); // 设置popupwindow可点击


        // Both the send view and the top area just dismiss the popup, which in turn triggers
        // closeKeyWord.
        contentView.findViewById(R.id.pop_comment_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                window.dismiss();
            }
        });

        contentView.findViewById(R.id.top_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closeKeyWord();
            }
        });

        // Offsets of 0, 0 with CENTER place the popup centered in the window that holds
        // content_rl.
        window.showAtLocation(content_rl, Gravity.CENTER, 0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow finishes the screen; super is still called afterward for
            // every item.
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    @Override
    public void closeKeyWord() {
        // peekDecorView returns null while the window's decor view has not been created, so the
        // hide is then skipped.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManger = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Flags of 0 request a plain hide of the keyboard tied to this window's token.
            inputManger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showKeyWord() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state, so it hides a keyboard that is already
            // showing; SHOW_FORCED keeps an opened keyboard up until it is explicitly hidden.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        // Stores the presenter in the inherited mPresenter field.
        this.mPresenter = presenter;
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    @Override
    public void showProcess(boolean pullToRefresh) {

    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {


    }


    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {


    }
}
