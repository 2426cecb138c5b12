/*
 * Base for one overlay panel of the player: init builds its content view inside the parent, show
 * and hide switch that view, and messages go to an optional message controller.
 */
package com.draralio.sdk.player.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

import java.io.Serializable;

public abstract class AbstractPlayView {

    protected int mLayoutState;
    protected PlayData mPlayData;
    private IMessageController mMessageController;
    protected View mContentView;
    protected Context mContext;

    protected abstract View initViews(ViewGroup parentView);

    public abstract void reset();

    /**
     * mContext is set before initViews runs so a subclass can use it while inflating; show, hide
     * and isShowing do nothing until this has run.
     */
    public void init(ViewGroup parentView){
        mContext = parentView.getContext();
        mContentView = initViews(parentView);
    }
    public boolean isShowing(){
        // INVISIBLE counts as not showing, the same as GONE.
        return mContentView !=null && mContentView.getVisibility() == View.VISIBLE;
    }
    public void show(){
        if(mContentView !=null)
            mContentView.setVisibility(View.VISIBLE);
    }
    public void hide(){
        // GONE also takes the panel out of layout, not just out of sight.
        if(mContentView !=null)
            mContentView.setVisibility(View.GONE);
    }

    public void setLayoutState(int layoutState){
        mLayoutState = layoutState;
    }

    public void setData(PlayData data) {
        mPlayData = data;
    }

    public void setMessageController(IMessageController messageController) {
        mMessageController = messageController;
    }

    public void sendMessage(int type){
        if(mMessageController!=null)
            mMessageController.sendMessage(type);
    }
    public void sendMessage(int type, Serializable obj){
        if(mMessageController!=null){
            mMessageController.sendMessage(type,obj);
        }
    }
}
