// Stand-in for XRichText (com.sendtion.xrichtext.RichTextEditor): an editable column of text
// boxes (EditText) and pictures (ImageView, loaded with Glide from a path or URL).
package com.sendtion.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichTextEditor extends LinearLayout {
    /** 图片 view 对应的路径 (Glide 占用了 view 的 tag) */
    private final Map<View, String> mImagePaths = new HashMap<>();

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addEditText("");
    }

    /** 在末尾追加文字; 末尾是图片时另起一个输入框 */
    public void addText(CharSequence text) {
        View last = getChildAt(getChildCount() - 1);
        if (last instanceof EditText) {
            ((EditText) last).append(text);
        } else {
            addEditText(text);
        }
    }

    /** 在末尾插入一张图片 (本地路径或网址), 后面接一个空输入框 */
    public void insertImage(String imagePath) {
        // Always appends at the end, while XRichText inserts at the cursor of the focused text box
        // and splits its text there.
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImagePaths.put(image, imagePath);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Glide.with(getContext()).load(imagePath).into(image);
        addEditText("");
    }

    /** 清空, 只留一个空输入框 */
    public void clearAllLayout() {
        removeAllViews();
        mImagePaths.clear();
        addEditText("");
    }

    /** The content in order: one item per non-empty text box or picture. */
    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
                if (data.inputStr.length() == 0) {
                    continue;
                }
            } else {
                data.imagePath = mImagePaths.get(child);
            }
            list.add(data);
        }
        return list;
    }

    private void addEditText(CharSequence text) {
        EditText edit = new EditText(getContext());
        edit.setBackground(null);
        edit.setText(text);
        addView(edit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 一段内容: 文字 (inputStr) 或图片 (imagePath), 另一项为 null */
    public static class EditData {
        public String inputStr;
        public String imagePath;
    }
}
