package com.dradetix.android.app.observer;

import static org.junit.Assert.assertEquals;

import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.entity.SignInfo;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.service.ProfitService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * How a screen's observer tells the user about a failed call.
 */
public class ResponseObserverTest extends AppServerTestCase {
    /**
     * An array, so the anonymous observer can count into it.
     */
    private final int[] signed = {0};

    private void signIn() {
        // The observer gets a null argument, yet it must still show the toast.
        ServiceCache.getInstance(ProfitService.class).sign().subscribe(new ResponseObserver<BaseResponse<SignInfo>>(null) {
            @Override
            protected void onSuccess(BaseResponse<SignInfo> response) {
                signed[0]++;
            }
        });
    }

    @Test
    public void anHttpErrorIsNamed() {
        // The call fails with an HTTP error, so onSuccess must not run.
        signIn();

        assertEquals(0, signed[0]);
        assertEquals("请求地址不存在", ShadowToast.getTextOfLatestToast());
    }
}
