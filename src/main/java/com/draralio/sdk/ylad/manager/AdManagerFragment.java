/*
 * Plain Fragment that relays host lifecycle and visibility changes to one LifecycleListener:
 * resuming or becoming visible maps to onResume, pausing or becoming hidden maps to onPause, and
 * view destruction maps to onDestroy. Each callback does nothing when no listener is set.
 */
package com.draralio.sdk.ylad.manager;

import android.app.Fragment;

public class AdManagerFragment extends Fragment {
    private LifecycleListener lifecycleListener;


    @Override
    public void onDestroyView() {//宿主 destroyView 时关闭广告
        super.onDestroyView();
        if (lifecycleListener != null) {
            lifecycleListener.onDestroy();
        }
        // Dropped after onDestroy so later pause or visibility callbacks on this fragment no
        // longer reach the listener.
        lifecycleListener = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (lifecycleListener != null) {
            if (hidden) {
                lifecycleListener.onPause();
            } else {
                lifecycleListener.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifecycleListener != null) {
            lifecycleListener.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleListener != null) {
            lifecycleListener.onResume();
        }
    }

    public void setLifecycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility hints are treated like hide and show, so alongside the real lifecycle calls
        // the listener can receive repeated onResume or onPause calls.
        super.setUserVisibleHint(isVisibleToUser);
        if (lifecycleListener != null) {
            if (isVisibleToUser) {
                lifecycleListener.onResume();
            } else {
                lifecycleListener.onPause();
            }
        }
    }
}
