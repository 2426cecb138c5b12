/*
 * Lists the server endpoint paths, each tagged with whether requests to it need signing. needSign
 * maps a raw path string back to that flag. getPath gives the suffix that request code appends to
 * a host, as YLInitRequest does for BOOT_APPINIT.
 */
package com.draralio.sdk.net;

import android.text.TextUtils;

public enum Path {
    BOOT_APPINIT("/boot/appinit",true),

    VIDEO_PLAY("/video/play",true),
    PRE_PLAY("/plat/preplay",true),
    VIDEO_FEED("/video/feed",true),
    VIDEO_UGC_FEED("/video/ugcfeed",true),
    VIDEO_HOT("/video/getchoice",true),
    VIDEO_SEARCH("/video/search",true),
    VIDEO_UGC_ALBUM("/video/albumvideo",true),//合集下视频
    VIDEO_DETAIL_FEED("/video/detailfeed",true),
    VIDEO_SUB_FEED("/video/subfeed",true),
    VIDEO_AD_CONFIG("/video/v2/initad",true),

    COMMU_USER_LOGIN("/community/login",true),//用户登录
    COMMU_USER_FOLLOW("/community/attentioncp",true),//关注CP商
    COMMU_USER_CHECK_FOLLOW("/community/isattention",true),//判断是否关注
    COMMU_USER_FANNS("/community/getfans",true),//粉丝列表
    COMMU_USER_CHECK_TOKEN("/community/checktoken",true),//校验token

    LIKE_UGC_VIDEO("/community/likevideo",true),//喜欢UGC视频
    CHECK_UGC_LIKE("/community/islike",true),//判断视频是否已赞
    GET_UGC_LIKE("/community/like/videolist",true),//喜欢视频列表

    VIDEO_RELATE("/video/relation",true),
    VIDEO_DETAIL("/video/detail",true),
    VIDEO_CHANNEL_LIST("/video/getchannel",true),//获取栏目
    VIDEO_CP_INFO("/video/cpinfo",true),//通过cp_id获取cp信息
    VIDEO_CP_VIDEO("/video/cpvideos",true),//通过cp_id获取cp的视频列表
    FOLLOW_CP_VIDEO("/community/followvideo",true),//获取关注cp下的视频
    FOLLOW_CP_LIST("/community/myfollows",true),//关注的cp列表

    /**
     * The comment endpoints are the only ones marked as not needing a signature.
     */
    COMMENT_COMMENT_LIST("/comment/commentlist",false),
    COMMENT_ADD_COMMENT("/comment/addcomment",false),
    COMMENT_LIKE_COMMENT("/comment/like",false),
    COMMENT_DEL_COMMENT("/comment/delcomment",false),
    COMMENT_REPLY_LIST("/comment/replylist",false),

    USER_TAG("/video/setusertag",true);//设置用户标签

    /**
     * Scans every constant for an exact string match, so a path carrying a host, query or trailing
     * slash matches nothing and returns false, as does null. For example, "/video/play" gives true
     * and "/comment/like" gives false.
     */
    public static boolean needSign(String path){
        Path pp = null;
        for(Path p:Path.values()){
            if(TextUtils.equals(p.getPath(),path)){
                pp = p;
                break;
            }
        }
        return pp != null && pp.isNeedSign();
    }

    /**
     * Both fields are set once by the constructor and never change afterwards.
     */
    private final String mPath;
    private final boolean mNeedSign;

    Path(String path,boolean needSign){
        mPath = path;
        mNeedSign = needSign;
    }

    public String getPath() {
        return mPath;
    }

    public boolean isNeedSign() {
        return mNeedSign;
    }
}
