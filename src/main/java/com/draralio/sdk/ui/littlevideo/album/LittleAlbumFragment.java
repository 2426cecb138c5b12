package com.draralio.sdk.ui.littlevideo.album;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.draralio.sdk.common.ui.mvp.YLBaseUI;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.littlevideo.LittleVideoContract;
import com.draralio.sdk.uibase.ui.BaseFragment;

/**
 * The list of an album's videos over the album pager; it pages on when scrolled to either end,
 * and a tap moves the pager to that video.
 */
public class LittleAlbumFragment extends BaseFragment implements YLBaseUI {
    private final LittleAlbumPresenter mPresenter = new LittleAlbumPresenter();
    private RecyclerView mRecyclerView;
    private boolean mLoading;

    public static LittleAlbumFragment newInstance(MediaInfo current, int style) {
        LittleAlbumFragment fragment = new LittleAlbumFragment();
        Bundle args = new Bundle();
        args.putSerializable("current_media", current);
        args.putInt("style", style);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setPadding(32, 32, 32, 32);
                final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item) {
                };
                item.setOnClickListener(v -> {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    MediaInfo info = mPresenter.getMediaList().get(holder.getAdapterPosition());
                    mPresenter.setCurrentMediaInfo(info);
                    notifyItemRangeChanged(0, getItemCount());
                    ((LittleVideoContract.View) getActivity()).notifyVideoPositionChanged(info);
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                MediaInfo info = mPresenter.getMediaList().get(position);
                TextView item = (TextView) holder.itemView;
                String order = info.getAlbumInfo() == null ? "" : "第" + info.getAlbumInfo().getOrder_num() + "集 ";
                item.setText(order + info.getTitle());
                item.setTextColor(info.equals(LittleAlbumPresenter.getCurrentMediaInfo()) ? 0xFFFF5722 : 0xFF212121);
            }

            @Override
            public int getItemCount() {
                return mPresenter.getMediaList().size();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mLoading) return;
                if (dy > 0 && !recyclerView.canScrollVertically(1) && mPresenter.downHasMore()) {
                    mLoading = true;
                    mPresenter.downLoadData();
                } else if (dy < 0 && !recyclerView.canScrollVertically(-1) && mPresenter.upHasMore()) {
                    mLoading = true;
                    mPresenter.upLoadData();
                }
            }
        });
        return mRecyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLoading = true;
        mPresenter.onCreate(this);
        mPresenter.fixScrollPosition();
    }

    public void fixScrollPosition() {
        mRecyclerView.scrollToPosition(mPresenter.getCurrentPosition());
    }

    public void notifyDataChanged(int startPos, int itemCount) {
        mRecyclerView.getAdapter().notifyItemRangeInserted(startPos, itemCount);
    }

    public void updateLoadingState() {
        mLoading = false;
    }

    public void resetLoadingState() {
        mLoading = false;
    }

    public void showError(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
