package cn.com.ralvivan.about_buscode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_buscode.fragment.BusCodeFragment;
import cn.com.ralvivan.usercenter.utils.UserSp;

/** Bus code: open the transit virtual card, then show its QR code. */
@RunWith(RobolectricTestRunner.class)
public class BusCodeTest {

    static void realName(backend.BackendServer.User user) {
        user.identityStatus = "01";
        user.greenStatus = "00";
        user.name = "李四";
        user.idnum = "330203199001011234";
    }

    @Test
    public void openingTheCardShowsASignedBusCode() throws Exception {
        TestHost.signIn("13550000001", BusCodeTest::realName);
        AllCodeActivity activity = Robolectric.buildActivity(AllCodeActivity.class).setup().get();
        TestHost.await(() -> activity.findViewById(R.id.tv_openbuscode) != null);
        ((CheckBox) activity.findViewById(R.id.chosencImg)).setChecked(true);
        TestHost.tap(activity.findViewById(R.id.tv_openbuscode));
        TestHost.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.ll_code_container) instanceof BusCodeFragment);
        assertEquals("01", new UserSp(activity).getSubmitCode());
        TestHost.await(() -> {
            ImageView code = activity.findViewById(R.id.img_buscode);
            return code != null && code.getDrawable() instanceof BitmapDrawable;
        });
        System.out.println("RECV " + TestHost.start().received);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_buscode)).getDrawable()).getBitmap();
        assertNotNull(bitmap);
        System.out.println("QRW " + bitmap.getWidth() + "x" + bitmap.getHeight() + " " + Integer.toHexString(bitmap.getPixel(5, 5)));
        assertTrue(bitmap.getWidth() > 100);
    }
}
