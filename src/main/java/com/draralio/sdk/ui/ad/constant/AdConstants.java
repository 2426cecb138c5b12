package com.draralio.sdk.ui.ad.constant;

import com.draralio.sdk.ylad.constant.YLAdConstants;

/**
 * The ad constants as the list ads name them; AdName is the same enum as YLAdConstants.AdName.
 */
public class AdConstants extends YLAdConstants {
}
