/*
 * Opens each activity once per row of the table, logging in first if the row asks for it. The
 * intent carries the extras that callers put, and the test checks that the activity comes up
 * without throwing. Each row gives a class name relative to the app package, a login flag, and a
 * flat array of alternating keys and values. opens() turns the values into typed extras, builds
 * the activity through setup and lets its requests settle. It then requires the activity to still
 * be running, except for the WeChat pay callback, which closes itself.
 */
package com.evvatec.onedegreehoney;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.evvatec.onedegreehoney.model.entity.home.GoodsBean;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import static org.junit.Assert.assertEquals;

/** Every activity in the manifest opens as its callers start it, with their extras (seed ids). */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest extends AppTestCase {

    /**
     * The name pattern puts the row index and class name into each test's name. A failing screen
     * is named directly, and rows for the same class are kept apart by their index.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{index}: {0}")
    public static Collection<Object[]> screens() {
        // The relaxed JSON, with unquoted keys and single quotes, is accepted by fastjson. It
        // builds the bean a caller would pass, and the ArrayList wrapper lets the list go in as
        // one Serializable extra.
        ArrayList<GoodsBean> goods = new ArrayList<>(Arrays.asList(JSON.parseObject(
                "{id:804,goodsId:301,goodsName:'一度百花蜜 500g',specAndCol:'500g 瓶装'}", GoodsBean.class)));
        // Passed as a Serializable extra, so ReplyBean must implement Serializable or the cast in
        // opens() throws.
        ReplyBean reply = JSON.parseObject("{id:501,commentContent:'学到了，原来要看结晶。',created:'2024-03-02 08:00:00',"
                + "commentUser:{id:2,nickname:'小蜜'}}", ReplyBean.class);
        // A class can appear in several rows to cover different callers, such as
        // PersonHomePageActivity for one's own page and for another user's page. Value types
        // follow the callers: an order id of "704" goes in as a String, and an item id of 804 as
        // an int.
        return Arrays.asList(new Object[][]{
                {"views.activity.MainActivity", false, new Object[]{}},
                {"views.activity.main.VideoDetailsActivity", false, new Object[]{"REQUEST_CODE_ID", 201, "REQEUST_CODE_TITLE", "走进百花蜂场"}},
                {"views.activity.main.VideoDetailsActivity", true, new Object[]{"REQUEST_CODE_ID", 204, "REQEUST_CODE_TITLE", "蜂箱消毒三步走", "REQEUST_CODE_USE", true}},
                {"WBShareActivity", false, new Object[]{}},
                {"views.activity.canuse.CanUseDetailsActivity", false, new Object[]{}},
                {"views.activity.circle.CircleHomepageActivity", false, new Object[]{"INTENT_REQUEST_CODE_ID", 401, "INTENT_REQUEST_CODE_TITLE", "蜂蜜爱好者"}},
                {"views.activity.circle.CircleHomepageActivity", true, new Object[]{}},
                {"views.activity.circle.CircleMemberActivity", false, new Object[]{"INTENT_REQUEST_CODE_ID", 401}},
                {"views.activity.circle.FansMemberActivity", true, new Object[]{}},
                {"views.activity.circle.FollowMemberActivity", true, new Object[]{}},
                {"views.activity.main.CommentDetailsActivity", true, new Object[]{"REQUEST_CODE_ID", 501, "REQUEST_CODE_COMMENTDATA", reply}},
                {"views.activity.main.InfoDetailsActivity", false, new Object[]{"REQUEST_CODE_ID", 101, "REQEUST_CODE_TITLE", "春季百花蜜怎么挑"}},
                {"views.activity.main.SearchActivity", false, new Object[]{}},
                {"views.activity.mine.AboutUsActivity", false, new Object[]{}},
                {"views.activity.mine.AddEquipmentActivity", true, new Object[]{}},
                {"views.activity.mine.AfterSaleServiceActivity", true, new Object[]{"REQUEST_CODE_ORDERID", "704"}},
                {"views.activity.mine.AfterSaleServiceSunmitActivity", true, new Object[]{"REQUEST_CODE_ID", 804, "REQUEST_CODE_ORDERID", "704"}},
                {"views.activity.mine.ContactCustomerServiceActivity", false, new Object[]{}},
                {"views.activity.mine.CreateSceneActivity", true, new Object[]{}},
                {"views.activity.mine.EvaluateActivity", true, new Object[]{"TENTENT_REQUSET_CODE_GOODSLIST", goods, "REQUEST_CODE_ID", "704"}},
                {"views.activity.mine.FeedbackActivity", true, new Object[]{}},
                {"views.activity.mine.InvitationFriendAddActivity", true, new Object[]{}},
                {"views.activity.mine.InvitationFriendAddDetailsActivity", true, new Object[]{}},
                {"views.activity.mine.ModifyPwdActivity", true, new Object[]{}},
                {"views.activity.mine.MyCreationActivity", true, new Object[]{}},
                {"views.activity.mine.MyEquipmentActivity", true, new Object[]{}},
                {"views.activity.mine.MyNewsActivity", true, new Object[]{}},
                {"views.activity.mine.MyOrderActivity", true, new Object[]{}},
                {"views.activity.mine.NoFindEquipmentActivity", true, new Object[]{}},
                {"views.activity.mine.OrderDetailsActivity", true, new Object[]{"REQUEST_CODE_ORDERID", "702"}},
                {"views.activity.mine.OrderDetailsForFinishActivity", true, new Object[]{"REQUEST_CODE_ORDERID", "704"}},
                {"views.activity.mine.OrderDetailsForShouHuoActivity", true, new Object[]{"REQUEST_CODE_ORDERID", "703"}},
                {"views.activity.mine.OrderDetailsForWaitPayActivity", true, new Object[]{"REQUEST_CODE_ORDERID", "701"}},
                {"views.activity.mine.PersonCentreActivity", true, new Object[]{}},
                {"views.activity.mine.PersonHomePageActivity", true, new Object[]{"isUserPage", true}},
                {"views.activity.mine.PersonHomePageActivity", false, new Object[]{"REQUEST_TETENT_COD_USERID", 3, "REQUEST_TETENT_COD_USERNAME", "蜂农老王"}},
                {"views.activity.mine.PersonHomePageOneActivity", true, new Object[]{"isUserPage", true}},
                {"views.activity.mine.ScanQRCodeActivity", true, new Object[]{}},
                {"views.activity.mine.SearchingEquipmentActivity", true, new Object[]{}},
                {"views.activity.mine.SeeLogisticsActivity", true, new Object[]{}},
                {"views.activity.mine.SelecteIconActivity", true, new Object[]{}},
                {"views.activity.mine.SettingActivity", true, new Object[]{}},
                {"views.activity.mine.SettingLikeActivity", true, new Object[]{}},
                {"views.activity.mine.UpdateNikeNameActivity", true, new Object[]{}},
                {"views.activity.mine.UpdatePhoneActivity", true, new Object[]{}},
                {"views.activity.mine.UpdatePhoneOneActivity", true, new Object[]{}},
                {"views.activity.mine.UserInfoActivity", true, new Object[]{}},
                {"views.activity.publish.PublishArticleActivity", true, new Object[]{"REQUEST_INTETN_CODE_TYPE", 0}},
                {"views.activity.publish.PublishArticleActivity", true, new Object[]{"REQUEST_INTETN_CODE_TYPE", 1, "REQUEST_INTETN_CODE_SHOW", true, "INTENT_REQUEST_CODE_ID", 401}},
                {"views.activity.publish.PublishChaoGaoArticleActivity", true, new Object[]{"REQUEST_INTETN_CODE_TYPE", 0, "INTENT_REQUEST_CODE_ID", 105, "REQUEST_INTETN_CODE_ISUPDATE", true}},
                {"views.activity.publish.SelectCircleActivity", true, new Object[]{}},
                {"views.activity.setting.FixPassWordActivity", true, new Object[]{}},
                {"views.activity.setting.HelpCenterActivity", true, new Object[]{}},
                {"views.activity.setting.SettingMainActivity", true, new Object[]{}},
                {"views.activity.shopping.AddAddressActivity", true, new Object[]{}},
                {"views.activity.shopping.AddressManagerActivity", true, new Object[]{}},
                {"views.activity.shopping.AllGoodsDetailCommentActivity", false, new Object[]{"REQUEST_CODE_ID", 301, "REQUEST_CODE_TITLE", "2", "REQUEST_CODE_ZHISHU", "90%", "REQUEST_CODE_GOODSNAME", "一度百花蜜 500g"}},
                {"views.activity.shopping.ButNowActivity", true, new Object[]{"REQUEST_CODE_ID", 301, "REQUEST_CODE_NUMBSER", "2", "REQUEST_CODE_SPECIFICATIONID", 3011}},
                {"views.activity.shopping.ButNowActivity", true, new Object[]{"REQUEST_CODE_ORDER_NUMBER", "202403050004", "REQUEST_CODE_TYPE", 3}},
                {"views.activity.shopping.GoodsDetailsActivity", false, new Object[]{"REQUEST_CODE_ID", 301, "REQEUST_CODE_TITLE", "一度百花蜜 500g"}},
                {"views.activity.shopping.OrderInvoiceInfoActivity", true, new Object[]{"price", "118.00", "serviceTel", "400-800-1234", "serviceWeixin", "yidu_honey"}},
                {"views.activity.shopping.SelectPayWayActivity", true, new Object[]{"REQUEST_CODE_ORDER_NUMBER", "202403160001"}},
                {"views.activity.shopping.ShopCarActivity", true, new Object[]{}},
                {"views.activity.user.CompleteUserBaseInfoActivity", true, new Object[]{}},
                {"views.activity.user.ForgetPasswordActivity", false, new Object[]{}},
                {"views.activity.user.GuideActivity", false, new Object[]{}},
                {"views.activity.user.LoginActivity", false, new Object[]{}},
                {"views.activity.user.RegistActivity", false, new Object[]{}},
                {"views.activity.user.RegistActivity", false, new Object[]{"TENTENT_REQUEST_CODE_UUID", "wx-openid-1", "type", 2}},
                {"views.activity.user.ResetPasswordsActivity", false, new Object[]{}},
                {"views.activity.user.SelectLikeActivity", true, new Object[]{}},
                {"views.activity.web.SysetmWebActivity", false, new Object[]{"title", "联系客服", "url", "http://www.app.example/miwebproj/m-contact.html"}},
                {"wxapi.WXPayEntryActivity", true, new Object[]{"_wxapi_baseresp_errcode", -2, "_wxapi_baseresp_errstr", "用户取消"}},
        });
    }

    /**
     * The class name relative to the app package; opens() adds the prefix.
     */
    private final String name;
    /**
     * Whether opens() logs in the demo user before starting the screen.
     */
    private final boolean loggedIn;
    /**
     * Alternating keys and values. Keys are Strings; values are Integer, Boolean, String or some
     * other Serializable.
     */
    private final Object[] extras;

    /**
     * Called once per row of screens(), with the row's three elements in order.
     */
    public ScreensTest(String name, boolean loggedIn, Object[] extras) {
        this.name = name;
        this.loggedIn = loggedIn;
        this.extras = extras;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void opens() throws Exception {
        // Logging in first stores the user, which the screen can then read from its first
        // onCreate.
        if (loggedIn) login();
        // Names in the table are relative, so a misspelt or moved class fails here with
        // ClassNotFoundException.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName("com.evvatec.onedegreehoney." + name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Steps by two over key and value pairs; an array of odd length would read past its end on
        // the last key.
        for (int i = 0; i < extras.length; i += 2) {
            String key = (String) extras[i];
            Object value = extras[i + 1];
            // Each value goes to the putExtra overload for its runtime type. Anything else, such
            // as the goods list or the reply, must be Serializable or the cast throws.
            if (value instanceof Integer) intent.putExtra(key, (int) value);
            else if (value instanceof Boolean) intent.putExtra(key, (boolean) value);
            else if (value instanceof String) intent.putExtra(key, (String) value);
            else intent.putExtra(key, (Serializable) value);
        }
        // The same call start() makes, but with the intent prepared above.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the requests the screen started on opening finish, so an error while handling their
        // responses shows up in this test.
        settle();
        // 微信支付回调页处理完结果即关闭
        assertEquals(name + " finishing", name.startsWith("wxapi."), activity.isFinishing());
    }
}
