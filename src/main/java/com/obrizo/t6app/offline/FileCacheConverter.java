/*
 * Turns an image URL into a base64 data URI, using Glide's download-only request to get the file
 * from its disk cache or the network. getImageBase64 parses a JSON argument string and passes its
 * value URL to getCacheFileBase64. It then wraps the encoded result, keyed by the request's type
 * entry, in an ImageToBase64Bean; a failed fetch gives an empty string rather than an exception.
 */
package com.obrizo.t6app.offline;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.obrizo.t6app.App;
import com.obrizo.t6app.bean.ImageToBase64Bean;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.JsonParser;

import java.io.File;
import java.util.Map;

/**
 * @desc 磁盘缓存文件路径转base64
 */
public class FileCacheConverter {
    private static FileCacheConverter instance;

    private FileCacheConverter() {}

    //单例
    public static FileCacheConverter getInstance() {
        // Lazily creates the single instance; the null check is repeated inside the lock so that
        // two threads passing the first check together still create only one.
        if (instance == null) {
            synchronized (FileCacheConverter.class) {
                if (instance == null) {
                    instance = new FileCacheConverter();
                }
            }
        }
        return instance;
    }

    //获取缓存文件base64编码
    public String getCacheFileBase64(Context context, String url) {
        try {
            // submit() returns a future, and get() blocks until the file is ready, so callers must
            // run this off the main thread.
            FutureTarget<File> fileFutureTarget = Glide.with(context).downloadOnly().load(url).submit();
            File file = fileFutureTarget.get();
            String data = CommonUtil.imageFileToBase64(file.getAbsolutePath());
            return data;
        } catch (Exception e) {
            App.logger.log("获取磁盘缓存文件失败!路径:" + url + ",异常信息:" + e.getMessage());
            return "";
        }
    }


    //图片URL转base64
    public ImageToBase64Bean getImageBase64(Context context, String parames) {
        Map<String, String> argmentMap = JsonParser.toStringMap(parames);
        String id = (String) argmentMap.get("type");
        String type = (String) argmentMap.get("fileType");
        String value = (String) argmentMap.get("value");
        ImageToBase64Bean bean;
        String data = getCacheFileBase64(context, value);
        if (TextUtils.isEmpty(data)) {
            bean = new ImageToBase64Bean(id, "");
        } else {
            //返回base64内容加前缀
            data = "data:" + type + ";base64," + data;
            // Strips CR and LF so that a line-wrapped encoding becomes one continuous string.
            data = data.replaceAll("\r|\n", "");
            bean = new ImageToBase64Bean(id, data);
        }
        return bean;
    }
}
