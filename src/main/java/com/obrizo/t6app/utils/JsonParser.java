/*
 * Parses JSON text with org.json or Gson. parseObject returns null instead of throwing when the
 * text is not a valid JSON object. toStringMap builds on it to flatten a top-level object into
 * string pairs.
 */
package com.obrizo.t6app.utils;

import com.google.gson.Gson;
import com.obrizo.t6app.App;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonParser {

    /**
     * The argument is cast to String, so other types throw ClassCastException; invalid JSON gives
     * an empty map. Only string and numeric values are kept, numbers through toString (3 becomes
     * "3"). Booleans, nested objects, arrays and JSON null are logged and skipped; opt returns
     * JSON null as the non-null JSONObject.NULL.
     */
    public static HashMap<String,String> toStringMap(Object  json){
        HashMap<String,String> result = new HashMap<>();
        JSONObject jsonObject = parseObject((String) json);
        if (jsonObject == null)
            return result;
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = String.valueOf(iterator.next());
            Object value = jsonObject.opt(key); //注意这里必须使用opt()，当value==null或者value==JSONObject.NULL时不会抛出异常
            if (value instanceof String)
                result.put(key,(String)value);
            else if (value instanceof Number)
                result.put(key,value.toString());
            else if (value != null) {
                App.logger.warn("类型不支持:"+value);
            } else {
                App.logger.warn("没有数据:"+key);
            }
        }
        return result;
    }

    /**
     * A top-level array or scalar fails the cast and, like malformed text, returns null.
     */
    public static JSONObject parseObject(String json) {
        JSONObject obj = null;
        try {
            obj = (JSONObject) new JSONTokener(json).nextValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }


    /**
     * T is inferred at the call site. A new Gson is created on each call.
     */
    public static <T> T fromJson(String json,Type type) {
        Gson gson = new Gson();
        return gson.fromJson(json,type);
    }
}
