/*
 * Shows a full-width, untitled comment box pinned to the bottom of the screen, inflated from
 * popup_comment. On creation it focuses the text field and toggles the soft keyboard. The send
 * text hands non-empty input to the OnAddData callback, while the outer area or the back key
 * closes the dialog. Sending does not close the dialog, so the callback owner decides when to
 * dismiss it.
 */
package com.evvatec.onedegreehoney.views.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.nanchen.compresshelper.StringUtil;

/**
 * 评论dialog
 */
public class CommentDialog extends DialogFragment {

    private View mLayout;

    private Context mContext;
    private EditText comm_et;
    private OnAddData mOnAddData;
    private TextView pop_comment_tv;
    private RelativeLayout click_to_dismiss;
    private LayoutInflater mInflater;

    public CommentDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog object is built, or the BottomDialog
        // theme is not applied.
        setStyle(STYLE_NORMAL, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window only exists from this point; it is stretched to full width and wrapped in
        // height, and the null background removes the default dialog frame.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);
    }

    private void autoFocus() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state rather than forcing it open, so it shows the
        // keyboard only if it is currently hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the content view is attached, which is why
        // it runs first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        mContext = getActivity();
        mLayout = inflater.inflate(R.layout.popup_comment, container);
        comm_et = (EditText) mLayout.findViewById(R.id.et_content);
        pop_comment_tv = (TextView) mLayout.findViewById(R.id.pop_comment_tv);
        click_to_dismiss = (RelativeLayout) mLayout.findViewById(R.id.click_to_dismiss);
        comm_et.requestFocus();
        autoFocus();
        pop_comment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = comm_et.getText().toString();
                // Empty input only shows a toast; the callback is not called and the dialog stays
                // open.
                if (StringUtil.isEmpty(str)) {
                    ToastUtil.TextToast(mContext, "请输入要说的内容");
                } else {
                    // With no callback set, a valid comment is silently dropped.
                    if (mOnAddData != null) {
                        mOnAddData.addData(str);
                    }
                }
            }
        });
        click_to_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        comm_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean keyUp = false;
                // Back while the field has focus closes the dialog and consumes the key; every
                // other key returns false so typing works normally.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    keyUp = true;
                    dismiss();
                }
                return keyUp;
            }
        });
        return mLayout;
    }

    public interface DismissListener {
        public void onDismissComplete(boolean update);
    }

    public OnAddData getmOnAddData() {
        return mOnAddData;
    }

    public void setmOnAddData(OnAddData mOnAddData) {
        this.mOnAddData = mOnAddData;
    }

    public interface OnAddData {
        public void addData(String comment);
    }
}
