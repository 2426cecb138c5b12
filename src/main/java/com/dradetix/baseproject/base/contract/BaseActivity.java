package com.dradetix.baseproject.base.contract;

/**
 * The plain screen base under the package name the ad library uses.
 */
public abstract class BaseActivity extends com.dradetix.baseproject.contract.BaseActivity {
}
