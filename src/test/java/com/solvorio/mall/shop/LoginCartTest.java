/*
 * Robolectric tests of the login screen and the cart screen against the local test server. A wrong
 * password must keep LoginActivity open with no user stored, while the right one must store the
 * user id and finish with RESULT_OK. The cart screen must list what the API holds for the user and
 * store the summed quantity as shopCarCount.
 */
package com.solvorio.mall.shop;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.MallTestSupport;
import com.solvorio.mall.R;
import com.solvorio.mall.model.retrofit.iservice.ApiService;
import com.solvorio.mall.model.retrofit.net.Api;
import com.solvorio.mall.ui.activity.LoginActivity;
import com.solvorio.mall.ui.activity.ShopCarActivity;
import com.solvorio.mall.utils.RequestParamsUtil;
import com.solvorio.mall.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import static com.solvorio.mall.shop.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login and the cart screen, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCartTest {

    @Before
    public void setUp() {
        MallTestSupport.startServer();
    }

    @Test
    public void wrongPasswordStaysRightOneStoresUserId() throws Exception {
        LoginActivity act = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.editTextAccount)).setText("13800000002");
        ((EditText) act.findViewById(R.id.editTextPassword)).setText("123456");
        act.findViewById(R.id.textViewLogin).performClick();
        until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
        // An empty userId means the failed login stored nothing.
        assertEquals("", SPUtil.getStringForDefault("userId"));
        ((EditText) act.findViewById(R.id.editTextPassword)).setText("654321");
        act.findViewById(R.id.textViewLogin).performClick();
        until(act::isFinishing);
        // Account 13800000002 with password 654321 is user 2.
        assertEquals("2", SPUtil.getStringForDefault("userId"));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    }

    @Test
    public void cartListsTheServerCartAndStoresItsCount() throws Exception {
        login("1");
        ApiService api = Api.getInstance().buildService(ApiService.class);
        // Goods 129 is added twice and 101 once through the API, so the screen has a quantity of
        // at least two to show.
        for (String id : new String[]{"129", "129", "101"}) {
            HashMap<String, String> map = RequestParamsUtil.getDefaultRequestBean();
            map.put("goods_id", id);
            assertTrue(api.addShopCar(map).blockingFirst().isSuccess());
        }
        ShopCarActivity act = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        until(() -> names(rv).contains("Swisse维生素C") && names(rv).contains("资生堂红腰子精华"));
        List<String> numbers = column(rv, R.id.textViewNumber);
        int total = 0;
        // Each count has a one-character prefix that substring(1) drops before parsing; their sum
        // must equal the stored shopCarCount.
        for (String n : numbers) total += Integer.parseInt(n.substring(1));
        // At least 2 for the goods added twice.
        assertTrue(Integer.parseInt(numbers.get(names(rv).indexOf("Swisse维生素C")).substring(1)) >= 2);
        assertTrue(column(rv, R.id.textViewProductPrice).contains("¥99.50"));
        assertEquals(String.valueOf(total), SPUtil.getStringForDefault("shopCarCount"));
    }
}
