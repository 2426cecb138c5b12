package com.dradetix.android.app;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.mvp.model.entity.AppBean;
import com.dradetix.android.mvp.model.entity.NotifyChargeBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

/**
 * Reads the payment notifications of the switched-on payment apps and posts each amount received
 * as a NotifyChargeBean under "new_notify_charge_data".
 */
public class NotifyListenerService extends NotificationListenerService {
    /**
     * Takes the number between 收款 and 元, whole or decimal; "收款12.50元" gives "12.50", and "收款.5元"
     * does not match.
     */
    private static final Pattern AMOUNT = Pattern.compile("收款(\\d+(\\.\\d+)?)元");

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;
        // Title and text are joined with a comma so an amount in either is found; a missing part
        // becomes "".
        String text = extras.getCharSequence(Notification.EXTRA_TITLE, "") + "," + extras.getCharSequence(Notification.EXTRA_TEXT, "");
        for (AppBean app : AppHelper.getPayApps()) {
            if (app.isNotify() && sbn.getPackageName().equals(app.getApp_package())) {
                Matcher matcher = AMOUNT.matcher(text);
                if (matcher.find()) {
                    EventBus.getDefault().post(new NotifyChargeBean(this, app, matcher.group(1)), "new_notify_charge_data");
                }
                // Stops at the first app whose package matches, whether or not an amount was
                // found.
                return;
            }
        }
    }
}
