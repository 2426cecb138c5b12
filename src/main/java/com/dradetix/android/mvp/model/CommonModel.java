/*
 * Supplies app-wide network data: a Baidu OAuth token that is saved to ContextPrefs, the app list
 * for a fixed customer code, and a check built on text-to-speech audio. The audio check runs
 * blocking Retrofit calls on the IO scheduler. It downloads a clip for each of four voice types
 * and uploads each clip to Qiniu object storage. It then reports whether one more TTS download
 * succeeds. Every Observable is delivered on the Android main thread.
 */
package com.dradetix.android.mvp.model;

import android.text.TextUtils;

import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.contract.AppListModel;
import com.dradetix.android.mvp.model.api.ApiService;
import com.dradetix.android.mvp.model.entity.AppBean;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.baseproject.util.ContextPrefs;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.qiniu.common.QiniuException;
import com.qiniu.storage.Configuration;
import com.qiniu.storage.Region;
import com.qiniu.storage.UploadManager;
import com.qiniu.storage.model.DefaultPutRet;
import com.qiniu.util.Auth;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CommonModel extends BaseModel implements AppListModel {

    public CommonModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * Expects AppHelper to return the client id at index 0 and the secret at index 1. The parsed
     * token map is passed on unchanged once it has been saved.
     */
    @Override
    public Observable<Map<String,String>> getAppConfig() {
        String[] baiduApiCredentials = AppHelper.getBaiduApiCredentials(mRepositoryManager.getContext());
        String url = String.format("https://openapi.baidu.com/oauth/2.0/token?grant_type=client_credentials&client_id=%s&client_secret=%s", baiduApiCredentials[0],baiduApiCredentials[1]);
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getBaiduToken(url)
                .map(baiduTokenMap->{
                    // If the reply has no access_token, the cast yields null and null is what gets
                    // stored.
                    String accessToken = (String)baiduTokenMap.get("access_token");
                    // The fetch time is saved in epoch milliseconds alongside the token.
                    ContextPrefs.getInstance(mRepositoryManager.getContext()).put("sp_update_tts_token_date",System.currentTimeMillis());
                    ContextPrefs.getInstance(mRepositoryManager.getContext()).put("sp_baidu_tts_token",accessToken);
                    return baiduTokenMap;
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The emitted Boolean says whether the last TTS audio download returns a 2xx status. Before
     * that, each voice clip is fetched and uploaded. Any clip that comes back as JSON ends the
     * check at once with false, skipping the remaining voices and the final download.
     */
    @Override
    public Observable<Boolean> checkAppInstalled(String appName) {
        // subscribeOn sits before map, so the blocking execute calls inside apply run on the IO
        // scheduler rather than the main thread.
        return Observable.just(appName)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String appName) throws Exception {
                        boolean result = false;

                        // The upload client uses region2 with up to 10 retries and timeouts of 20.
                        // The configuration then passes through AppHelper.applyServerSetting
                        // before the UploadManager is built from it.
                        Configuration configuration  = new Configuration(Region.region2());
                        configuration.retryMax = 10;
                        configuration.writeTimeout = 20;
                        configuration.connectTimeout = 20;
                        configuration.readTimeout = 20;
                        AppHelper.applyServerSetting(configuration);

                        UploadManager uploadManager = new UploadManager(configuration);
                        Gson gson = new Gson();
                        List<String> timeList = new ArrayList<>();
                        List<String> ttsUrlList = new ArrayList<>();

                        //发音人(per)取值
                        int[] ttsTypeArr = new int[]{0, 1, 3, 4};
                        // The two lists grow in step, one entry per voice type. For per 3, the key
                        // is spd5/pit5/vol5/per3/ followed by the escaped app name and .mp3.
                        for (int i = 0; i < ttsTypeArr.length; i++) {
                            timeList.add(String.format(Locale.getDefault(), "spd5/pit5/vol5/per%d/%s.mp3", ttsTypeArr[i], AppHelper.escapeText(appName)));
                            ttsUrlList.add(AppHelper.buildTtsUrlWithType(mRepositoryManager.getContext(), appName, ttsTypeArr[i]));
                        }

                        StringBuilder builder = new StringBuilder();
                        // Each pass handles one voice. A failure is written to builder and the
                        // loop moves on to the next voice.
                        for (int i=0;i<timeList.size();i++){
                            try {
                                Response<ResponseBody> response = CommonModel.this.mRepositoryManager.obtainRetrofitService(ApiService.class).downloadFile(ttsUrlList.get(i)).execute();
                                if (response.isSuccessful()) {
                                    byte[] bytes = response.body().bytes();

                                    // The body is decoded with the default charset only to check
                                    // its shape. Text that starts with { and ends with } is taken
                                    // as a JSON error rather than audio.
                                    String responseText = new String(bytes);
                                    //返回的是JSON而不是音频
                                    if (!TextUtils.isEmpty(responseText) && responseText.startsWith("{") && responseText.endsWith("}")) {
                                        return false;
                                    }

                                    Auth auth = Auth.create("YOUR_QINIU_ACCESS_KEY", "YOUR_QINIU_SECRET_KEY");
                                    // The upload token is issued for the customizerepository
                                    // bucket and this voice's key, and the clip is uploaded under
                                    // that same key.
                                    String token = auth.uploadToken("customizerepository", timeList.get(i));
                                    com.qiniu.http.Response qiniuResponse = uploadManager.put(bytes, timeList.get(i), token);
                                    // The upload reply JSON is read into DefaultPutRet so its key
                                    // and hash can be printed and collected.
                                    DefaultPutRet putRet = gson.fromJson(qiniuResponse.bodyString(), DefaultPutRet.class);
                                    System.out.println(putRet.key);
                                    System.out.println(putRet.hash);
                                    builder.append(putRet.key).append("\n");
                                }else{
                                    builder.append("异常信息：").append("获取音库文件失败")
                                            .append("\n")
                                            .append("异常time：").append( timeList.get(i)).append("\n");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                // A QiniuException may carry a null response, in which case a
                                // fixed label is written instead.
                                if (e instanceof QiniuException) {
                                    builder.append("异常信息：").append(((QiniuException) e).response == null ? "七牛异常" : ((QiniuException) e).response.toString()).append("\n");
                                    builder.append("异常time：").append(timeList.get(i)).append("\n");
                                }else {
                                    builder.append("异常信息：").append(e.getMessage()).append("\n");
                                    builder.append("异常time：").append(timeList.get(i)).append("\n");
                                }
                                // The whole builder is logged on each failure, so earlier entries
                                // repeat in later log lines.
                                com.jess.arms.utils.LogUtils.debugInfo("***********error:"+ builder.toString()+"************");
                            }
                        }

                        // The result rests on this download alone. The keys and errors collected
                        // in builder do not affect it.
                        String url = AppHelper.buildTtsAudioUrl(appName);
                        try {
                            Response<ResponseBody> response = CommonModel.this.mRepositoryManager.obtainRetrofitService(ApiService.class).downloadFile(url).execute();
                            // Any 2xx status gives true. An exception leaves result at false.
                            result = response.isSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return result;
                    }

                })
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Requests the app list for the fixed customer code XHK.
     */
    @Override
    public Observable<BaseResponse<List<AppBean>>> getAppList() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getAppList("XHK").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
