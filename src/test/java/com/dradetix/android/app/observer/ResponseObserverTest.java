package com.dradetix.android.app.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dradetix.android.HostTestCase;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.entity.SignInfo;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.service.ProfitService;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * How a screen's observer tells the user about a failed call.
 */
public class ResponseObserverTest extends HostTestCase {
    private SignInfo signed;

    private void signIn() {
        prefs().putString("sp_user_token", "tok");
        ServiceCache.getInstance(ProfitService.class).sign().subscribe(new ResponseObserver<BaseResponse<SignInfo>>(null) {
            @Override
            protected void onSuccess(BaseResponse<SignInfo> response) {
                signed = response.getData();
            }
        });
    }

    @Test
    public void failedStatusShowsTheServerMessageAndStatus() {
        reply("{\"status\":\"5\",\"msg\":\"已签到\"}");

        signIn();

        assertNull(signed);
        assertEquals("已签到5", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorIsNamedAndExpiredTokenStaysSilent() {
        server.enqueue(new MockResponse().setResponseCode(500));
        signIn();
        assertEquals("服务器发生错误", ShadowToast.getTextOfLatestToast());

        server.enqueue(new MockResponse().setResponseCode(401));
        signIn();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
