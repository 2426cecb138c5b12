package com.draralio.sdk.ui.comment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment transactions used by the comment sheet.
 */
public class FragmentUtil {

    /**
     * Removes the fragment added under the given tag; nothing happens when there is none.
     */
    public static void remove(FragmentManager manager, String tag) {
        if (manager == null) return;
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            // Allowing state loss lets this run after the host has saved its state, where a plain
            // commit throws.
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
