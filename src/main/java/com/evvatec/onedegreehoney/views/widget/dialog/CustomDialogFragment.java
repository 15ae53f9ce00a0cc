/*
 * Shows a comment-writing dialog and hands the typed text to a caller-supplied callback.
 * onCreateView inflates the layout, binds the views in initView, then wires the click listeners in
 * initEvent. Tapping send with non-empty text passes it to OnGetData and closes the dialog. The
 * close button and the background layout both just dismiss it.
 */
package com.evvatec.onedegreehoney.views.widget.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvatec.onedegreehoney.R;

@SuppressLint("ValidFragment")
public class CustomDialogFragment extends DialogFragment {
	private TextView cloce_comment_tv;
	// 发送按钮
	private TextView pop_comment_tv;
	private EditText et_comment_popup;
	// 点击屏幕外关闭事件
	private LinearLayout ll_background_dialog;
	private boolean isCommenting = false;

	/**
	 * Receives the sent text. It stays null until setmOnGetData is called.
	 */
	private OnGetData mOnGetData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 添加自定义的风格
		setStyle(DialogFragment.STYLE_NORMAL,
				android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the root's XML layout_* attributes are not applied.
		View view = inflater.inflate(R.layout.popup_write_comment,null);
		// A fully transparent window, so only the layout's own background is visible around the
		// content.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 初始化View
		initView(view);
		// 初始化Event
		initEvent();

		return view;
	}

	private void initView(View view) {
		cloce_comment_tv = (TextView) view.findViewById(R.id.cloce_comment_tv);
		pop_comment_tv = (TextView) view.findViewById(R.id.pop_comment_tv);
		et_comment_popup = (EditText) view.findViewById(R.id.et_comment_popup);
		ll_background_dialog = (LinearLayout) view
				.findViewById(R.id.ll_background_dialog);
	}

	private void initEvent() {
		// 关闭评价的Dialog
		cloce_comment_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		pop_comment_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String content = et_comment_popup.getText().toString();
				// Only null or zero-length text is rejected, so input such as " " is sent.
				if (!TextUtils.isEmpty(content)) {
					// With no callback set, a non-empty send does nothing and the dialog stays
					// open.
					if (mOnGetData != null){
						mOnGetData.getData(content);
						dismiss();
					}
				} else {
					Toast.makeText(getActivity(), "内容不能为空",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		ll_background_dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * getData is called with the non-empty text just before the dialog dismisses.
	 */
	public interface OnGetData{
		void getData(String content);
	}

	public OnGetData getmOnGetData() {
		return mOnGetData;
	}

	/**
	 * Call this before the user taps send, or the sent text is dropped.
	 */
	public void setmOnGetData(OnGetData mOnGetData) {
		this.mOnGetData = mOnGetData;
	}
}
