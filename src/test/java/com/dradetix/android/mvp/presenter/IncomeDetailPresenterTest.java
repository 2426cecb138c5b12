package com.dradetix.android.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradetix.android.HostTestCase;
import com.dradetix.android.contract.IncomeListPresenter;
import com.dradetix.android.mvp.model.IncomeDetailModelFactory;
import com.dradetix.android.mvp.model.entity.IncomeListBean;
import com.dradetix.baseproject.base.BaseApplication;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class IncomeDetailPresenterTest extends HostTestCase {
    private List<IncomeListBean> page;
    private boolean cleared;
    private boolean loadingHidden;

    private IncomeDetailPresenter presenter() {
        IncomeListPresenter view = new IncomeListPresenter() {
            @Override
            public void setData(List<IncomeListBean> list, boolean clear) {
                page = list;
                cleared = clear;
            }

            @Override
            public int getPageNumber() {
                return 2;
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
        return IncomeDetailPresenterFactory.create(
                () -> IncomeDetailModelFactory.create(() -> app().h(), () -> app().b(), BaseApplication::getInstance).get(),
                () -> view, () -> app().c(), BaseApplication::getInstance, () -> app().d(), () -> app().f()).get();
    }

    @Test
    public void nextPageOfPaymentsIsAppended() throws Exception {
        prefs().putString("sp_user_token", "tok");
        reply("{\"status\":\"0\",\"data\":{\"list\":[{\"source_name\":\"支付宝\",\"money\":\"8.8\"}]}}");

        presenter().requestData(true);

        RecordedRequest call = request();
        assertEquals("2", call.getRequestUrl().queryParameter("page"));
        assertEquals("tok", call.getRequestUrl().queryParameter("token"));
        assertEquals("8.8", page.get(0).getMoney());
        assertEquals(false, cleared);
    }

    @Test
    public void failedPageStopsTheLoading() throws Exception {
        reply("{\"status\":\"1\",\"msg\":\"token invalid\"}");

        presenter().requestData(false);

        assertTrue(loadingHidden);
    }
}
