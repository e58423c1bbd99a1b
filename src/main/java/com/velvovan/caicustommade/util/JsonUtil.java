/*
 * Parses a JSON array into a List of the given class, using a parameterized List type so Gson
 * builds real cls elements.
 */
package com.velvovan.caicustommade.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtil {

    /**
     * json数组字符串转List
     */
    public static <T> List<T> jsonArrayStringToList(String json, Class<T> cls) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
