package com.dradetix.baseproject.base.title;

import com.dradetix.baseproject.contract.BaseWebActivity;

/**
 * The titled web screen under its other name.
 */
public abstract class BaseTitleWebActivity extends BaseWebActivity {
}
