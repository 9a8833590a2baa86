/*
 * Builds an org.json JSONObject through chained put calls, starting from newBuilder() because the
 * constructor is private. Each put logs any JSONException under TAG and still returns the same
 * builder, so a bad entry is dropped without breaking the chain.
 */
package com.obrizo.t6app.utils;

import android.support.annotation.NonNull;
import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    private static String TAG = "JSONConstructor";

    public static JsonObjectBuilder newBuilder() {
        return new JsonObjectBuilder();
    }

    public static class JsonObjectBuilder {
        private JSONObject json = new JSONObject();

        /**
         * For String arguments Java picks this overload over the Serializable one, since it is
         * more specific.
         */
        public JsonObjectBuilder put(String name, String value) {
            try {
                json.put(name, value);
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }
            return this;
        }

        private JsonObjectBuilder() {}

        public JsonObjectBuilder put(String name, Serializable value) {
            try {
                json.put(name, value);
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }
            return this;
        }

        /**
         * JSONObject.put replaces any earlier value stored under the same name.
         */
        public JsonObjectBuilder put(String name, int value) {
            try {
                json.put(name, value);
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }
            return this;
        }

        public JsonObjectBuilder put(String name, JSONObject value) {
            try {
                json.put(name, value);
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }
            return this;
        }

        /**
         * Returns the builder's own JSONObject, so puts made after build still change the returned
         * object.
         */
        @NonNull
        public JSONObject build() {
            return json;
        }
    }
}
