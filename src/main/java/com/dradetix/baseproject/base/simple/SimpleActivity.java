package com.dradetix.baseproject.base.simple;

import com.dradetix.baseproject.contract.BaseTitleActivity;

/**
 * A plain titled screen under its other name.
 */
public abstract class SimpleActivity extends BaseTitleActivity {
}
