package com.draralio.sdk.uibase.ui;

import android.support.v4.app.Fragment;

/**
 * Base of the SDK's fragments.
 */
public abstract class BaseFragment extends Fragment {
}
