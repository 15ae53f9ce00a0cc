/*
 * Builds a bottom share sheet that sends the chosen target to the Umeng social SDK, with an extra
 * option to copy the link. The constructor inflates the layout and sets this object as click
 * listener on every option. show must then be called to load the title, text, link and thumbnail
 * from a ShareInfo into a UMWeb and display the dialog. On a click, share checks that the matching
 * client app is installed, then either starts the Umeng share with the prepared UMWeb or toasts an
 * install hint. Umeng's callbacks toast the outcome and pass a success on to the caller's
 * ShareListener.
 */
package com.evvatec.onedegreehoney.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.share.ShareInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;

public class ShareDialog implements View.OnClickListener {
    private LinearLayout share_to_qq_ll, share_to_sinaweibo_ll, share_to_friends_ll, share_to_wechat_ll, share_to_copyURL_ll;
    private TextView tv_cancel;
    private Dialog dialog;
    private View contentView;
    private Context mContext;
    /**
     * Filled by show. title and url also form the copied text, and content becomes the cleaned,
     * shortened description.
     */
    private String title, content, postsid, url;
    private Drawable img;
    /**
     * Built in show only when the share info has a non-empty url. share passes it as the media for
     * every platform.
     */
    private UMWeb mUMWeb;
    private UMImage umImage;
    private ShareListener mShareListener;


    private IWXAPI iwxapi;
    private static final int THUMB_SIZE = 150;

    /**
     * Handed to each ShareAction. onResult toasts success and notifies the listener stored by
     * show, while errors and cancels only show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.TextToast(mContext,"分享成功");
            mShareListener.onResult();
        }
        //分享失败的回调

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.TextToast(mContext,"分享失败" + platform);

        }
        //分享取消的回调

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.TextToast(mContext,"分享取消");
        }
    };


    /**
     * Setup runs in a fixed order. The dialog and its inflated view must exist before the views
     * are looked up, and the views must be found before listeners are attached.
     */
    public ShareDialog(Context context) {
        mContext = context;
        loadViewLayout();
        findAllViewById();
        initData();
        setListener();
        processLogic();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        }
    }

    private void loadViewLayout() {
        dialog = new Dialog(mContext, R.style.CustomDialog);
        contentView = View.inflate(mContext, R.layout.dialog_share, null);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // Edits the dialog window's attribute object to request bottom gravity, full width and
        // content height.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private void findAllViewById() {
        share_to_qq_ll = (LinearLayout) contentView.findViewById(R.id.share_to_qq_ll);
        share_to_sinaweibo_ll = (LinearLayout) contentView.findViewById(R.id.share_to_sinaweibo_ll);
        share_to_friends_ll = (LinearLayout) contentView.findViewById(R.id.share_to_friends_ll);
        share_to_wechat_ll = (LinearLayout) contentView.findViewById(R.id.share_to_wechat_ll);
        share_to_copyURL_ll = (LinearLayout) contentView.findViewById(R.id.share_to_copyURL_ll);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);


    }

    private void initData() {
    }

    private void setListener() {
        share_to_qq_ll.setOnClickListener(this);
        share_to_sinaweibo_ll.setOnClickListener(this);
        share_to_friends_ll.setOnClickListener(this);
        share_to_wechat_ll.setOnClickListener(this);
        share_to_copyURL_ll.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    private void processLogic() {
    }

    /**
     * Must be called for each share. It replaces the previous texts, drawable, thumbnail and
     * UMWeb, then shows the dialog.
     */
    public void show(ShareInfo posts, Drawable img, ShareListener shareListener) {
        this.mShareListener = shareListener;
        title = posts.getTitle();
        content = posts.getContent();
        url = posts.getUrl();
        this.img = img;

        // A non-empty image string becomes the thumbnail. Otherwise the launcher icon is used.
        if (!TextUtils.isEmpty(posts.getImage())) {
            umImage = new UMImage(mContext,posts.getImage());
        } else {
            umImage = new UMImage(mContext, R.mipmap.ic_launcher);

        }
        if (!TextUtils.isEmpty(url)) {
            mUMWeb = new UMWeb(url);
            mUMWeb.setTitle(title);  //标题
            mUMWeb.setThumb(umImage);  //缩略图
            if (!TextUtils.isEmpty(content)) {
                // HTML markup is stripped first. Text longer than 30 characters is then cut to its
                // first 20, so 35 characters become 20 while 25 stay whole.
                content = Html.fromHtml(content).toString();
                if (content.length() > 30)
                    content = content.substring(0, 20);
                mUMWeb.setDescription(content);//描述


            } else {
                // Empty content still gets a description of four spaces rather than none.
                mUMWeb.setDescription("    ");//描述
            }
        }
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Each platform option calls share, and the copy option puts text on the clipboard.
        // Whatever was clicked, the dialog is cancelled after the switch.
        switch (view.getId()) {
        case R.id.share_to_qq_ll:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.share_to_sinaweibo_ll:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.share_to_friends_ll:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_to_wechat_ll:
                share(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.share_to_copyURL_ll:
                // The copied text is the title followed directly by the url, with no separator.
                UserDataUtil.getClipboard(mContext, title + url);
                break;
            case R.id.tv_qzone:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            default:
                break;
        }
        dialog.cancel();
    }

    /**
     * Chooses which client app to check and which install hint to show. QQ and QZONE both check
     * the QQ client, and both WeChat targets check WeChat.
     */
    private void share(SHARE_MEDIA type) {
        boolean isshare = false;
        String message = "";
        if (SHARE_MEDIA.SINA == type) {
            isshare = StringUtils.isWEIBOClientAvailable(mContext);
            // For Weibo the description is replaced by the title before sharing. The change stays
            // on the UMWeb until show builds a new one.
            mUMWeb.setDescription(title);
            message = "请安装微博客户端";

        } else if (SHARE_MEDIA.WEIXIN== type || type ==SHARE_MEDIA.WEIXIN_CIRCLE){
            isshare = StringUtils.isWeixinAvilible(mContext);
             message = "请安装微信客户端";
        }

       else  if (SHARE_MEDIA.QQ == type) {
            isshare = StringUtils.isQQClientAvailable(mContext);
            message = "请安装qq客户端";
        }  else  if (SHARE_MEDIA.QZONE == type) {
            isshare = StringUtils.isQQClientAvailable(mContext);
            message = "请安装qq客户端";
        }

        // When the client is present, the share runs on the context cast to Activity, so the
        // dialog must be created with an Activity.
        if (isshare){
            new ShareAction((Activity) mContext).setPlatform(type).setCallback(umShareListener).
                    withMedia(mUMWeb).share();
        }else {
            // A platform with no client check keeps the empty message, so nothing is shown.
            if (!TextUtils.isEmpty(message))
              ToastUtil.TextToast(mContext,message);
        }
    }

    /**
     * int type 0-- 分享好友  1--分享朋友圈
     *
     * @param type 类型
     */
    private void shareWeChat(int type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        msg.description = content;
        if (img == null) {
            req.transaction = "text" + System.currentTimeMillis();
            WXTextObject textObj = new WXTextObject();
            textObj.text = content;
            msg.mediaObject = textObj;
        } else {
            req.transaction = "img" + System.currentTimeMillis();
            Bitmap bmp = ((BitmapDrawable) img).getBitmap();
            WXImageObject imgObj = new WXImageObject(bmp);
            msg.mediaObject = imgObj;
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = bmpToByteArray(thumbBmp, true);
        }
        req.message = msg;
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        iwxapi.sendReq(req);
    }


    /**
     * Compresses to PNG at quality 100. When needRecycle is true the input bitmap is recycled and
     * the caller must not use it again. The stream is closed after its bytes are copied out, and a
     * failure on close is only printed.
     */
    public byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public ShareListener getmShareListener() {
        return mShareListener;
    }

    /**
     * Replaces the listener that is notified on success. show overwrites it again.
     */
    public void setmShareListener(ShareListener mShareListener) {
        this.mShareListener = mShareListener;
    }


    //回调
    public interface ShareListener {
        /**
         * Called when Umeng reports a successful share.
         */
        void onResult();
    }


}
