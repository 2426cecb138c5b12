package com.dradetix.baseproject.contract;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.collecting.audiohelper.R;
import com.dradetix.baseproject.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the plain (non-MVP) screens: shows getLayoutId() bound with ButterKnife, then runs
 * initView() and initData(). Subscriptions added here end with the activity.
 */
public abstract class BaseActivity extends AppCompatActivity implements DisposableOwner, LoadingView {
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until initRxPermissions() is called; getRxPermissions() returns null before that.
     */
    private RxPermissions rxPermissions;
    /**
     * Built before the activity has a context; this works because LoadingDialog only creates its
     * dialog on the first show.
     */
    private final LoadingDialog loadingDialog = new LoadingDialog(this);
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: content first, then binding, then initView() and initData(), which can
        // use the bound views.
        setupContentView();
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    protected void setupContentView() {
        setContentView(getLayoutId());
    }

    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    public void initRxPermissions() {
        rxPermissions = new RxPermissions(this);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showDefaultLoading() {
        showLoadingDialog(getString(R.string.base_loading), true);
    }

    @Override
    public void showLoadingDialog(String message, boolean cancelable) {
        loadingDialog.show(message, cancelable);
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        // clear() ends every subscription added through addDisposable.
        disposables.clear();
        // unbinder is null if onCreate ended before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Asks for the dangerous permissions the manifest declares; emits whether all are granted.
     */
    public static Observable<Boolean> requestAppPermissions(Activity activity) {
        PackageManager manager = activity.getPackageManager();
        List<String> dangerous = new ArrayList<>();
        try {
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest requests none; the request then gets
            // an empty array.
            for (String permission : info.requestedPermissions == null ? new String[0] : info.requestedPermissions) {
                if (isDangerous(manager, permission)) {
                    dangerous.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is delivered to the subscriber instead of being thrown.
            return Observable.error(e);
        }
        return new RxPermissions(activity).request(dangerous.toArray(new String[0]));
    }

    private static boolean isDangerous(PackageManager manager, String permission) {
        try {
            // The mask drops flag bits, so a dangerous permission carrying extra flags still
            // counts as dangerous.
            return (manager.getPermissionInfo(permission, 0).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE)
                    == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown permission is treated as not dangerous and is not asked for.
            return false;
        }
    }
}
