package com.dradetix.baseproject.base;

import static org.junit.Assert.assertEquals;

import com.dradetix.android.app.ResponseSubscriber;
import com.dradetix.android.app.ServerCodeErrorException;
import com.jess.arms.utils.ArmsUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseApplicationTest {

    @Test
    public void subscriberErrorsReachTheAppListenerAndShowOverTheCurrentScreen() {
        Robolectric.buildActivity(CaptureActivity.class).setup();
        Observable.<String>error(new ServerCodeErrorException("设备不在线"))
                .subscribe(new ResponseSubscriber<String>(
                        ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).rxErrorHandler()) {
                });
        assertEquals("设备不在线", ShadowToast.getTextOfLatestToast());
    }
}
