package com.dradetix.android.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.contract.IncomeListPresenter;
import com.dradetix.android.mvp.model.IncomeDetailModelFactory;
import com.dradetix.android.mvp.model.entity.AppBean;
import com.dradetix.android.mvp.model.entity.IncomeListBean;
import com.dradetix.android.mvp.model.entity.NotifyChargeBean;
import com.dradetix.baseproject.base.BaseApplication;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import org.junit.Test;
import org.simple.eventbus.EventBus;

import standin.appserver.AppServer;

public class IncomeDetailPresenterTest extends AppServerTestCase {
    private List<IncomeListBean> page;
    private boolean cleared;
    private boolean loadingHidden;

    private IncomeDetailPresenter presenter(int pageNumber) {
        IncomeListPresenter view = new IncomeListPresenter() {
            @Override
            public void setData(List<IncomeListBean> list, boolean clear) {
                page = list;
                cleared = clear;
            }

            @Override
            public int getPageNumber() {
                return pageNumber;
            }

            @Override
            public int getPageSize() {
                return 15;
            }

            @Override
            public void hideLoading() {
                loadingHidden = true;
            }

            @Override
            public void showMessage(String message) {
            }
        };
        AppComponent app = BaseApplication.getInstance().getAppComponent();
        return IncomeDetailPresenterFactory.create(
                () -> IncomeDetailModelFactory.create(app::repositoryManager, app::gson, BaseApplication::getInstance).get(),
                () -> view, app::rxErrorHandler, BaseApplication::getInstance, app::imageLoader, app::appManager).get();
    }

    @Test
    public void theAnnouncedPaymentsComePagedNewestFirst() {
        AppServer.Account account = server.accountOf("13800000000");
        account.deviceId = "AB12";
        prefs().putString("sp_user_token", account.token);
        prefs().putString("sp_device_id", "AB12");
        AppBean alipay = new Gson().fromJson("{\"app_name\":\"支付宝\",\"app_package\":\"com.eg.android.AlipayGphone\","
                + "\"channelCode\":\"ZFB\"}", AppBean.class);
        for (int i = 1; i <= 16; i++) {
            EventBus.getDefault().post(new NotifyChargeBean(BaseApplication.getInstance(), alipay, i + ".00"), "new_notify_charge_data");
        }

        presenter(0).requestData(false);
        assertEquals(15, page.size());
        assertEquals("16", page.get(0).getMoney());
        assertEquals(19, page.get(0).getCreate_time().length());
        assertTrue(cleared);

        presenter(1).requestData(true);
        assertEquals(1, page.size());
        assertEquals("1", page.get(0).getMoney());
        assertFalse(cleared);
    }

    @Test
    public void aPageForAnUnknownUserStopsTheLoading() {
        prefs().putString("sp_user_token", "expired");

        presenter(0).requestData(false);

        assertTrue(loadingHidden);
    }
}
