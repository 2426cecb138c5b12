/*
 * Turns a message into a Base64 byte payload. Each character of the message is mapped to a string
 * of comma-separated hex values, taken either from the asset character_library.txt or from a map
 * the caller supplies. The pieces are joined behind a one-byte marker, 0x02 for the library and
 * 0x01 for the map. hexToBase64 then parses every token into one byte and encodes the result
 * without line breaks.
 */
package com.dradetix.android.app.util;

import android.content.Context;
import android.util.Base64;

import com.jess.arms.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 对信息取模并编码
 */
public class MessageEncryptor {
    /**
     * 从库中取模
     */
    public static String encodeFromLibrary(Context context, String msg){
        // Strips carriage returns and newlines, then all spaces; other whitespace, such as tabs,
        // stays.
        msg = msg.replaceAll("\r|\n*", "")
                .replaceAll(" ", "");
        //切割待传输的数据
        List<String> msgArr = new ArrayList<>(Arrays.asList(msg.split("")));
        // Depending on the runtime, split("") can yield a leading empty element; remove drops the
        // first empty string, if there is one, leaving one entry per UTF-16 character, duplicates
        // included.
        msgArr.remove("");

        //寻找取模
        Map<String, String> modMap = new HashMap<>();
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open("character_library.txt");
            InputStreamReader inputStreamReader = new InputStreamReader(is);
            BufferedReader bufReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufReader.readLine()) != null) {
                for(String str : msgArr){
                    // A line matches when it holds the character in double quotes; the value is
                    // everything between its first "{" and last "}", and a later matching line
                    // overwrites an earlier one.
                    if(line.contains("\"" + str + "\"")) {
                        modMap.put(str, line.substring(line.indexOf("{") + 1, line.lastIndexOf("}")));
                        LogUtils.debugInfo(String.format(Locale.getDefault(), "******%s*******取模成功:%s", str, line));
                    }
                }
            }
            // On an IOException the catch below closes the stream instead, and any entries found
            // up to then are still used.
            is.close();
        }catch (IOException e) {
            e.printStackTrace();
            //出错时关闭流
            if(null != is){
                try {
                    is.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        //拼接信息
        StringBuilder builder = new StringBuilder();
        builder.append("0x02,");
        for(String str : msgArr){
            // A character with no entry appends "null", which hexToBase64 turns into byte 0.
            builder.append(modMap.get(str)).append(",");
        }
        // Drops the trailing comma; an empty message leaves only "0x02", giving a one-byte
        // payload.
        builder.deleteCharAt(builder.length() - 1);
        LogUtils.debugInfo(String.format(Locale.getDefault(), "*******取模成功:%s", builder.toString()));
        return hexToBase64(builder.toString());
    }

    /**
     * 根据传入的map取模
     */
    public static String encodeWithMap(String msg, Map<String, String> map){
        // Only spaces are removed here, so newlines in the message are looked up in the map like
        // any other character.
        msg = msg.replaceAll(" ", "");
        //切割待传输的数据
        List<String> msgArr = new ArrayList<>(Arrays.asList(msg.split("")));
        msgArr.remove("");

        //寻找取模
        Map<String, String> modMap = new HashMap<>();
        try {
            // Every map key is checked against every character; a character missing from the map
            // maps to "null" and ends up as byte 0.
            for(String str1 : map.keySet()){
                for(String str2 : msgArr){
                    if(str1.equals(str2)) {
                        modMap.put(str2, map.get(str1));
                        LogUtils.debugInfo(String.format(Locale.getDefault(), "******%s*******取模成功:%s", str2, map.get(str1)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //拼接信息
        StringBuilder builder = new StringBuilder();
        builder.append("0x01,");
        for(String str : msgArr){
            builder.append(modMap.get(str)).append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        LogUtils.debugInfo(String.format(Locale.getDefault(), "*******取模成功:%s", builder.toString()));
        return hexToBase64(builder.toString());
    }

    /**
     * Each token must start with exactly two prefix characters such as "0x". For example, "0x1F"
     * parses to 31, and "0x1FF" parses to 511, which the cast reduces to its low byte 0xFF. A
     * token with leading whitespace, or "null", fails to parse and becomes 0.
     */
    private static String hexToBase64(String msg){
        String[] hexArr = msg.split(",");
        byte[] data = new byte[hexArr.length];
        for(int i=0; i < hexArr.length; i++){
            try{
                data[i] = (byte)Integer.parseInt(hexArr[i].substring(2), 16);
            }catch (Exception e){
                data[i] = 0;
            }
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

}
