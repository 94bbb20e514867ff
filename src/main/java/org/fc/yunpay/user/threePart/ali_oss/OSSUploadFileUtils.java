/*
 * Uploads local images to an OSS bucket and builds the public URLs of stored files. init creates
 * the shared client, with credentials fetched from a token endpoint, and it must run before
 * upLoadFile, which uses that client. Upload results arrive on SDK threads and are posted to the
 * application's Handler before the UploadImageListener is called, ending in uploadSuccess or
 * uploadFailed.
 */
package org.fc.yunpay.user.threePart.ali_oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.basiclib.utils.EncryptionUtils;

import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.net.HeaderInterceptor;
import org.fc.yunpay.user.utils.StringUtils;

public class OSSUploadFileUtils {


    /**
     * Top-level folders inside the bucket; upLoadFile puts dir in front of the object key.
     * HEAD_FILE_EXT is also used for bank images.
     */
    public static final String HEAD_DIR = "head";
    public static final String SHOP_DIR = "shop";
    public static final String BANK_DIR = "bank";
    public static final String COMMON_DIR = "common";
    public static final String HEAD_FILE_EXT = ".jpg";

    /**
     * Prefix of every URL this class returns. The object key is appended directly, so the prefix
     * must end with a slash.
     */
    public static String file_root = HeaderInterceptor.toBase("http://sample-bucket.oss.example/");
    /**
     * 桶
     */
    public static String fr_bucket = "sample-bucket";

    /**
     * Shared client, null until init runs.
     */
    static OSSClient myOssClient;


    public static void init(){
        String endpoint = HeaderInterceptor.toBase("http://oss-token.sample.example");
        // The credentials provider fetches temporary tokens from this endpoint whenever the SDK
        // needs them.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(endpoint);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // yunpay.api.base points both endpoints at this machine, which the SDK takes for an IP: it then sends this Host.
        conf.setIpWithHeader(java.net.URI.create(endpoint).getAuthority());
        // The client keeps the application context, so it can outlive any screen that starts an
        // upload.
        myOssClient = new OSSClient(MyApplication.mContext, HeaderInterceptor.toBase("http://oss-ap-southeast-3.aliyuncs.com"), credentialProvider, conf);

    }

    /**
     * @param dir 上传目录
     * @param objectKey ObjectKey
     * @param uploadFilePath The local file path of upload
     */
    public static void upLoadFile(String dir,final String uploadFilePath, final String objectKey, final UploadImageListener listener) {
        Log.e("DYY_OSS","filePath==" + uploadFilePath);
        // Example: dir "head" and objectKey "a.jpg" give the key "head/a.jpg" in fr_bucket. The
        // file sent is whatever StringUtils.saveBitmap returns for the path and key.
        String newObjectKey = dir + "/" + objectKey;
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(fr_bucket, newObjectKey, StringUtils.saveBitmap(uploadFilePath,objectKey));

        // Asks the SDK to check the upload against a CRC64 checksum, so a mismatch is reported as
        // an error.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        myOssClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                MyApplication.Companion.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("DYY_OSS","result.getStatusCode()==" + result.getStatusCode());
                        // Only status 200 counts as success. For key "head/a.jpg" the listener
                        // gets file_root + "head/a.jpg" and the path "/head/a.jpg"; a key already
                        // starting with "/" is passed unchanged as the path.
                        if(result.getStatusCode() == 200){
                            listener.uploadSuccess(file_root + request.getObjectKey() , request.getObjectKey().startsWith("/") ? request.getObjectKey() : "/" + request.getObjectKey());
                        }else {
                            listener.uploadFailed();
                        }
                    }
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    Log.e("DYY_OSS","result.getStatusCode()==" + clientExcepion.getMessage());
                }
                // Only the client exception's message is logged. Either kind of error ends in
                // uploadFailed on the handler's thread.
                MyApplication.Companion.getHandler().post(new Runnable() {
                    @Override
                    public void run() {

                        listener.uploadFailed();
                    }
                });
            }
        });

    }

    /**
     * Both methods are called on the application Handler's thread, not on the SDK's.
     */
    public interface UploadImageListener{
        void uploadSuccess(String url, String urlPath);
        void uploadFailed();
    }

    /**
     * Builds file_root + "head/" + md5(userId) + ".jpg", the URL that an upload to HEAD_DIR with
     * that key would be reported under.
     */
    public static String getHeaderUrlWithId(String userId){
       return file_root + HEAD_DIR + "/" + EncryptionUtils.md5(userId) + HEAD_FILE_EXT;
    }

    /**
     * Same pattern under BANK_DIR, also with the .jpg extension.
     */
    public static String getBankUrlWithId(String userId){
        return file_root + BANK_DIR + "/" + EncryptionUtils.md5(userId) + HEAD_FILE_EXT;
    }

}
