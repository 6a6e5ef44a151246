package com.elbemex.ky;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.elbemex.ky.bean.BiaoqingbaoNewBean;
import com.elbemex.ky.bean.LoginBean;
import com.elbemex.ky.bean.MyZhizhuoBean;
import com.elbemex.ky.bean.QNTokenBean;
import com.elbemex.ky.bean.ResultBean;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;
import unnamed.AesUtil;
import unnamed.ApiService;
import unnamed.ApiUrls;
import unnamed.AppConstants;
import unnamed.RetrofitHelper;

/**
 * The app's own Retrofit service (RetrofitHelper) against the stub server of stubs/server, started on the
 * loopback port that unnamed.ApiUrls reads from its setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiTest {
    private static final String KEY = "9iwoq0q0siw";
    private static StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        publishApplication();
    }

    /**
     * RetrofitHelper puts its HTTP cache under BaseApplicaton.getInstance(); under a plain Application
     * that instance is published here, wrapping the test application.
     */
    private static void publishApplication() throws Exception {
        Class<?> type;
        try {
            type = Class.forName("com.elbemex.ky.BaseApplicaton");
        } catch (ClassNotFoundException e) {
            return;
        }
        Field instance = type.getField("instance");
        if (instance.get(null) == null) {
            Object app = type.getConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, RuntimeEnvironment.getApplication());
            instance.set(null, app);
        }
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static List<BiaoqingbaoNewBean.DataBeanX.DataBean> newestMemes(ApiService api, int page) {
        BiaoqingbaoNewBean bean = api.getBiaoqingbaoList(0, 1, "", KEY, "", 0, 2, page).toBlocking().first();
        assertEquals(1, bean.getData().getCode());
        return bean.getData().getData();
    }

    @Test
    public void memesComePagedAndTheirImagesLoad() throws Exception {
        ApiService api = RetrofitHelper.createApiAlt();
        List<BiaoqingbaoNewBean.DataBeanX.DataBean> first = newestMemes(api, 1);
        assertEquals(10, first.size());

        String url = AesUtil.decrypt(first.get(0).getImage(), AppConstants.SECRET_IV);
        assertTrue(url, url.startsWith(ApiUrls.apiBaseUrl));
        byte[] image = download(url);
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        assertNotNull(bitmap);
        assertTrue(bitmap.getWidth() > 0 && bitmap.getHeight() > 0);

        List<BiaoqingbaoNewBean.DataBeanX.DataBean> second = newestMemes(api, 2);
        assertEquals(10, second.size());
        Set<Integer> ids = new HashSet<>();
        for (BiaoqingbaoNewBean.DataBeanX.DataBean item : first) {
            ids.add(item.getId());
        }
        for (BiaoqingbaoNewBean.DataBeanX.DataBean item : second) {
            assertTrue("page 2 repeats " + item.getId(), ids.add(item.getId()));
            assertTrue(item.getId() < first.get(first.size() - 1).getId()); // newest first
        }

        // the callers stop loading at a page shorter than 10
        int page = 3;
        List<BiaoqingbaoNewBean.DataBeanX.DataBean> items;
        while ((items = newestMemes(api, page)).size() == 10) {
            page++;
        }
        assertTrue(items.size() > 0 && items.size() < 10);
        assertEquals(0, newestMemes(api, page + 1).size());
    }

    @Test
    public void collectingWithoutAValidTokenIsRefusedWithAMessage() {
        ResultBean refused = RetrofitHelper.createApi().collect(3, 1, "", KEY, "no-such-token", 1001)
                .toBlocking().first();
        // ImageDetailsActivity: any code but 1 leaves the icon as it is and toasts the top-level context
        assertNotEquals(1, refused.getData().getCode());
        assertEquals(StubServer.MSG_BAD_TOKEN, refused.getContext());

        LoginBean login = RetrofitHelper.createApiAlt().guestLogin(4, KEY, "", "device-1").toBlocking().first();
        assertEquals(1, login.getData().getCode());
        String token = login.getData().getData().getToken();
        ResultBean collected = RetrofitHelper.createApi().collect(3, 1, "", KEY, token, 1001).toBlocking().first();
        assertEquals(1, collected.getData().getCode());
    }

    @Test
    public void aMadeMemeUploadsThroughQiniuAndComesBackInTheUsersList() throws Exception {
        String token = RetrofitHelper.createApiAlt().guestLogin(4, KEY, "", "device-2").toBlocking().first()
                .getData().getData().getToken();
        QNTokenBean.DataBean uploadToken = RetrofitHelper.createApi().getQiniuToken("YOUR_APP_ID", "")
                .toBlocking().first().getData();
        byte[] png = download(ApiUrls.apiBaseUrl + "img/test/made.png");

        // BiaoQingZhizhuoActivity's upload, with the upload host configured to the stub server
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{"127.0.0.1:" + server.getPort()}))
                .useHttps(false)
                .build();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        new UploadManager(config).put(png, null, uploadToken.getData(), (key, info, res) -> {
            answer.set(res);
            done.countDown();
        }, null);
        for (int i = 0; i < 200 && !done.await(50, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("upload answered", answer.get());
        String key = answer.get().getString("key");

        ResultBean saved = RetrofitHelper.createApiAlt()
                .addCollect(1, "", "YOUR_APP_ID", token, "https://images.example/" + key, 1).toBlocking().first();
        assertEquals(1, saved.getData().getCode());

        MyZhizhuoBean mine = RetrofitHelper.createApiAlt().getUserMakeList(1, "", KEY, token, 1).toBlocking().first();
        assertEquals(1, mine.getData().getCode());
        assertEquals(1, mine.getData().getData().size());
        String url = AesUtil.decrypt(mine.getData().getData().get(0).getUserMakeImage(), AppConstants.SECRET_IV);
        assertArrayEquals(png, download(url));
    }
}
