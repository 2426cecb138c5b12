package com.dradetix.baseproject.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradetix.baseproject.contract.DisposableOwner;
import com.dradetix.baseproject.contract.LoadingView;
import com.dradetix.baseproject.widget.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the plain pages: getLayoutId() bound with ButterKnife, then setupViews(root) and
 * loadData(). Subscriptions added here end with the page's view.
 */
public abstract class BaseFragment extends Fragment implements DisposableOwner, LoadingView {
    protected Activity activity;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void setupViews(View rootView);

    protected abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; the cast throws otherwise.
        activity = (Activity) context;
        // A new dialog is made on each attach, tied to the current activity.
        loadingDialog = new LoadingDialog(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before setupViews, so bound fields are set when it runs.
        unbinder = ButterKnife.bind(this, rootView);
        setupViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data is loaded only once the view exists, so loadData can fill it.
        loadData();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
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
    public void onDestroyView() {
        // The dialog is dismissed and subscriptions ended before unbinding, so no late callback
        // reaches unbound views. clear() keeps the composite usable, so a recreated view can add
        // again.
        dismissLoading();
        disposables.clear();
        unbinder.unbind();
        super.onDestroyView();
    }
}
