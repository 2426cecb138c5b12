/*
 * Base splash screen with a fixed layout that holds an ad container, a logo and a skip button.
 * Skip clicks go to jumpToMain, and a timer reveals the skip button. Subclasses implement
 * jumpToMain from SkipListener and put their content into adContainer. The three view fields are
 * set only once initView has run.
 */
package com.dradetix.advertlib.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradetix.advertlib.R;
import com.dradetix.advertlib.callback.SkipListener;
import com.dradetix.baseproject.contract.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class SplashBaseActivity extends BaseActivity implements SkipListener {

  protected FrameLayout adContainer;
  protected ImageView logoView;
  protected TextView skipButton;

  public int getAnimationDuration() {return 0;}
  public int getDisplayDuration() {return 3000;}
  public int getStartDelay() {return 0;}

  @Override
  protected int getLayoutId() {
    return R.layout.activity_splash_container;
  }

  @Override public void onBackPressed() {}

  @Override
  protected void initView() {
    adContainer = findViewById(R.id.fl_ad_container);
    logoView = findViewById(R.id.iv_logo);
    skipButton = findViewById(R.id.tv_next);

    skipButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        jumpToMain();
      }
    });

    startCountdown();
  }

  /**
   * Called from initView after the views are looked up, so skipButton is non-null here.
   */
  private void startCountdown() {
    skipButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        jumpToMain();
      }
    });

    // Reveal the skip button after a three-second delay.
    Observable.intervalRange(0, 1, 3, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Long>() {
          // intervalRange(0, 1, 3, 1, SECONDS) emits the single value 0 after a 3-second delay and
          // then completes, so onNext runs once. observeOn moves that emission to the main thread,
          // where the view may be changed.
          @Override public void onSubscribe(@NonNull Disposable d) {
            // Hands the subscription to the base activity's addDisposable before the timer fires.
            addDisposable(d);
          }

          @Override public void onNext(@NonNull Long aLong) {
            skipButton.setVisibility(View.VISIBLE);
          }

          @Override public void onError(@NonNull Throwable e) {
            // This shows the button on error as well, so a failed timer does not keep the skip
            // button hidden.
            skipButton.setVisibility(View.VISIBLE);
          }

          @Override public void onComplete() {}
        });
  }
}
