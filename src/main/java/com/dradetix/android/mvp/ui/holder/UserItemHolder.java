/*
 * Row holder that shows a user's login name and avatar. The constructor fetches the app component
 * and its image loader from the row's context once. setData fills the two bound views on every
 * bind. onRelease cancels the avatar load and drops all references, after which the holder cannot
 * be bound again.
 */
package com.dradetix.android.mvp.ui.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradetix.android.mvp.model.entity.User;
import com.collecting.audiohelper.R;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

public class UserItemHolder extends BaseHolder<User> {

  @BindView(R.id.iv_avatar) ImageView mAvatar;
  @BindView(R.id.tv_name) TextView mName;

  private com.jess.arms.di.component.AppComponent appComponent;
  private ImageLoader imageLoader;

  public UserItemHolder(View itemView) {
    super(itemView);
    appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(itemView.getContext());//拿到框架管理器
    imageLoader = appComponent.imageLoader();//拿到图片加载器
  }

  /**
   * 此方法会在每次绑定数据的时候调用
   *
   * @param user 要展示的用户
   * @param position item 的位置
   */
  @Override
  public void setData(@NonNull User user, int position) {
    mName.setText(user.getLogin());
    ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
    builder.url(user.getAvatarUrl());
    builder.imageView(mAvatar);
    // The config pairs the avatar URL with this row's image view.
    imageLoader.loadImage(itemView.getContext(), builder.build());
  }

  /**
   * 在此方法中可以注销一些耗用资源的对象
   */
  @Override
  protected void onRelease() {
    ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
    builder.imageViews(new ImageView[]{mAvatar});
    // The image view must be cleared through the loader before mAvatar is nulled below, since the
    // config takes it from that field.
    imageLoader.clear(appComponent.application(), builder.build());
    this.mAvatar = null;
    this.mName = null;
    this.appComponent = null;
    this.imageLoader = null;
  }
}
