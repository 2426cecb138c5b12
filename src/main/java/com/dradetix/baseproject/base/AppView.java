package com.dradetix.baseproject.base;

import com.jess.arms.mvp.IView;

/**
 * The view side of the app's presenters.
 */
public interface AppView extends IView {
}
