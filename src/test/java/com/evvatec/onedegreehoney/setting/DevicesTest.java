/*
 * Tests the devices area under Robolectric: scanning a QR picture chosen from a file, the
 * more-menu's links, the timed device search that falls back to a not-found screen, the invite QR
 * code and dialing customer service. openDevicesMenu logs in and reaches MyEquipmentActivity from
 * the main page, and openFromMenu opens the overlay menu, taps one item and returns the intent it
 * started. scan drives the scan screen with a saved picture and relays its result back to the
 * devices screen, and decode reads a bitmap with the ZXing QRCodeReader.
 */
package com.evvatec.onedegreehoney.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.mine.AddEquipmentActivity;
import com.evvatec.onedegreehoney.views.activity.mine.ContactCustomerServiceActivity;
import com.evvatec.onedegreehoney.views.activity.mine.CreateSceneActivity;
import com.evvatec.onedegreehoney.views.activity.mine.InvitationFriendAddActivity;
import com.evvatec.onedegreehoney.views.activity.mine.InvitationFriendAddDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.mine.MyEquipmentActivity;
import com.evvatec.onedegreehoney.views.activity.mine.NoFindEquipmentActivity;
import com.evvatec.onedegreehoney.views.activity.mine.ScanQRCodeActivity;
import com.evvatec.onedegreehoney.views.activity.mine.SearchingEquipmentActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics gives bitmaps real pixel data, which creating, compressing, scanning and
 * decoding QR images all depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DevicesTest extends AppTestCase {

    @Test
    public void scanFromDevicesMenuReportsCodeOrFailure() throws Exception {
        MyEquipmentActivity devices = openDevicesMenu();
        // createImage encodes the text into a 300x300 bitmap, and a successful scan toasts the
        // decoded text after a fixed prefix.
        assertEquals("扫描结果：DEVICE-42", scan(devices, CodeUtils.createImage("DEVICE-42", 300, 300, null)));
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // A plain white bitmap holds no code, so the scan ends in the failure toast.
        blank.eraseColor(0xFFFFFFFF);
        assertEquals("解析二维码失败", scan(devices, blank));
    }

    @Test
    public void devicesMenuOpensSceneInviteAndSearch() throws Exception {
        MyEquipmentActivity devices = openDevicesMenu();
        assertEquals(CreateSceneActivity.class.getName(), openFromMenu(devices, R.id.more_menu_create_scene_ll).getComponent().getClassName());
        assertEquals(InvitationFriendAddActivity.class.getName(), openFromMenu(devices, R.id.more_menu_add_friend_ll).getComponent().getClassName());
        Intent search = openFromMenu(devices, R.id.more_menu_add_equipment_ll);
        SearchingEquipmentActivity searching = start(SearchingEquipmentActivity.class, search);
        // Nothing starts right away; only after three seconds of main-looper time does the search
        // give up and open the not-found screen.
        assertNull(nextStarted(searching));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        NoFindEquipmentActivity noFind = start(NoFindEquipmentActivity.class, nextStarted(searching));
        noFind.findViewById(R.id.re_search_tv).performClick();
        assertEquals(AddEquipmentActivity.class.getName(), nextStarted(noFind).getComponent().getClassName());
        // The add-device screen is started directly only to check that it opens.
        start(AddEquipmentActivity.class);
    }

    @Test
    public void searchLeftBeforeItEndsOpensNotFoundOnceOnReturn() throws Exception {
        Intent search = openFromMenu(openDevicesMenu(), R.id.more_menu_add_equipment_ll);
        ActivityController<SearchingEquipmentActivity> searching = Robolectric.buildActivity(SearchingEquipmentActivity.class, search).setup();
        // Pausing before the three seconds run out means the delay ends with nothing started.
        searching.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted(searching.get()));
        searching.resume();
        // After resume, a further three seconds opens the not-found screen, and the null check
        // that follows shows it opened only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(NoFindEquipmentActivity.class.getName(), nextStarted(searching.get()).getComponent().getClassName());
        assertNull(nextStarted(searching.get()));
    }

    @Test
    public void inviteFriendShowsQrCodeOfAppData() throws Exception {
        InvitationFriendAddActivity invite = start(InvitationFriendAddActivity.class);
        Bitmap code = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.qrCode_iv)).getDrawable()).getBitmap();
        // The invite screen shows a QR code that decodes to a fixed text.
        assertEquals("我是二维码", decode(code));
        invite.findViewById(R.id.user_info_rel).performClick();
        start(InvitationFriendAddDetailsActivity.class, nextStarted(invite));
    }

    @Test
    public void contactCustomerServiceDialsWhenAllowed() throws Exception {
        ContactCustomerServiceActivity service = start(ContactCustomerServiceActivity.class);
        service.findViewById(R.id.customer_service_phone_rel).performClick();
        // Without the CALL_PHONE permission the tap starts nothing; once it is granted, the same
        // tap opens the dialer with the service number.
        assertNull(nextStarted(service));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        service.findViewById(R.id.customer_service_phone_rel).performClick();
        Intent dial = nextStarted(service);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getDataString());
    }

    private MyEquipmentActivity openDevicesMenu() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.menu_my_equipment_rel).performClick();
        return start(MyEquipmentActivity.class, nextStarted(main));
    }

    private Intent openFromMenu(MyEquipmentActivity devices, int item) {
        devices.findViewById(R.id.more_menu_rel).performClick();
        // The overlay menu is visible after tapping more and hidden again after an item is chosen.
        assertEquals(View.VISIBLE, devices.findViewById(R.id.more_menu_bg_rel).getVisibility());
        devices.findViewById(item).performClick();
        assertEquals(View.GONE, devices.findViewById(R.id.more_menu_bg_rel).getVisibility());
        return nextStarted(devices);
    }

    /** Scans a picture through the scan screen and hands its answer back to the devices menu. */
    private String scan(MyEquipmentActivity devices, Bitmap picture) throws Exception {
        Intent toScan = openFromMenu(devices, R.id.more_menu_scan_ll);
        ScanQRCodeActivity scanner = start(ScanQRCodeActivity.class, toScan);
        // select_qrcode_tv starts the image picker; nextStarted(scanner) then fetches that intent
        // so its answer can be delivered.
        scanner.findViewById(R.id.select_qrcode_tv).performClick();
        File file = File.createTempFile("code", ".png", scanner.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect and the saved file keeps the
            // exact pixels.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(scanner).receiveResult(nextStarted(scanner), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The scanner's result code and intent are passed to the devices screen as the answer to
        // toScan, and idling lets the resulting toast be shown before it is read.
        shadowOf(devices).receiveResult(toScan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return toast();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Pixels are turned into luminance and binarized before decoding; a picture without a code
        // makes decode throw, so this helper suits only images known to hold one.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
