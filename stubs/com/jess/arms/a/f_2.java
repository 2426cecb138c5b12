/*
 * Stand-in for MVPArms (com.jess.arms): BaseFragment_MembersInjector under its shrunk name.
 */
package com.jess.arms.a;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.mvp.IPresenter;

public final class f_2 {
    public static <P extends IPresenter> void a(BaseFragment<P> instance, P presenter) {
        BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
    }
}
