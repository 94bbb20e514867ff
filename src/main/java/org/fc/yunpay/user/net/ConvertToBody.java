/*
 * Turns request objects into what the network layer sends. It offers two forms: a field map read
 * by reflection, or a JSON OkHttp body built from the object's Gson form plus fixed client and
 * location keys. It also provides a lowercase hex MD5 digest of a string. The three static methods
 * are independent of each other and keep no state.
 */
package org.fc.yunpay.user.net;

import com.basiclib.XcSingletons;
import com.basiclib.utils.LibAppUtils;
import com.mirinix.common.UserInfoObject;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.fc.yunpay.user.common.MyApplication;
import org.json.JSONException;
import org.json.JSONObject;

public class ConvertToBody {

     /**
      * Only fields declared on the object's own class are read, not inherited ones. Null values
      * are left out, so a missing key means the field was null. A field that cannot be read is
      * logged and skipped.
      */
     public static HashMap<String,Object> ConvertToBodyMap(Object obj){
         Field map_field[] = obj.getClass().getDeclaredFields();
         HashMap<String,Object> map = new HashMap<String,Object>();
         for (Field field:map_field) {
             field.setAccessible(true);
             try {
                 Object value = field.get(obj);
                 if (value!=null) {
                     map.put(field.getName(), value);
                 }
             } catch (IllegalAccessException e) {
                 e.printStackTrace();
             }
         }
         return map;
     }
     public static RequestBody convertToBody(Object obj){
        try {
          JSONObject jsonObject = new JSONObject(XcSingletons.INSTANCE.obtainGson().toJson(obj));

            // These puts run after Gson serialisation, so they overwrite any field of the object
            // that has the same name.
            jsonObject.put("plat", "android");
            jsonObject.put("device",LibAppUtils.INSTANCE.getDeviceName(MyApplication.mContext));
            jsonObject.put("version", LibAppUtils.INSTANCE.getAppVersionName(MyApplication.mContext));
            jsonObject.put("lng", UserInfoObject.INSTANCE.getLocallng());
            jsonObject.put("lat", UserInfoObject.INSTANCE.getLocallat());
            jsonObject.put("identity","0");

            //设置请求参数类型为JSON
            MediaType JSON = MediaType.parse("application/json;charset=utf-8");
            return RequestBody.create(JSON, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when the Gson output cannot be parsed as a JSON object or a put throws; callers
        // then get null instead of a body.
        return null;
    }
    public static String encode(String str) {
        String encodeStr = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed as that
            // charset encodes it.
            byte[] bytes = digest.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            byte[] byteArray = bytes;
            int length = bytes.length;

            // b & 255 turns the signed byte into 0..255, and a single hex digit gets a leading
            // zero, so byte 0x0A gives "0a" and the 16-byte MD5 digest yields 32 characters.
            for(int i = 0; i < length; ++i) {
                byte b = byteArray[i];
                String hexStr = Integer.toHexString(b & 255);
                if(hexStr.length() == 1) {
                    sb.append("0");
                }

                sb.append(hexStr);
            }

            encodeStr = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Stays the empty string if the MD5 algorithm is unavailable.
        return encodeStr;
    }
}
