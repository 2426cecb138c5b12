package com.dradetix.android.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dradetix.android.app.util.AppHelper;
import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.collecting.audiohelper.R;

/**
 * Shows the user's invite code and copies it for sharing.
 */
public class InviteFriendActivity extends BaseTitleActivity {
    /**
     * The code travels in the "code" extra. Without that extra, the screen shows an empty code.
     */
    public static void start(Context context, String code) {
        Intent intent = new Intent(context, InviteFriendActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return "邀请好友";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initView() {
        TextView tvCode = findViewById(R.id.tv_code);
        tvCode.setText(getIntent().getStringExtra("code"));
        findViewById(R.id.tv_copy).setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text the view shows at tap time, so the clipboard always matches the
            // displayed code.
            clipboard.setPrimaryClip(ClipData.newPlainText("code", tvCode.getText()));
            AppHelper.showToast("邀请码已复制");
        });
    }

    @Override
    protected void initData() {
    }
}
