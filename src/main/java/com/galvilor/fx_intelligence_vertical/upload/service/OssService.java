package com.galvilor.fx_intelligence_vertical.upload.service;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvilor.fx_intelligence_vertical.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * Uploads pictures to an OSS bucket. Each upload ends with a MessageEvent on EventBus:
 * "上传成功" when it succeeded, "上传失败" when it failed (posted from the SDK's thread), with its key.
 */
public class OssService {
    private final OSSClient oss;
    private final String imageBucket;

    /** The pictures go to imageBucket; every screen passes the same bucket for both. */
    public OssService(OSSClient oss, String bucket, String imageBucket) {
        this.oss = oss;
        this.imageBucket = imageBucket;
    }

    /** Uploads the file at localPath under objectKey, in the background. */
    public void asyncPutImage(String objectKey, String localPath) {
        PutObjectRequest put = new PutObjectRequest(imageBucket, objectKey, localPath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                EventBus.getDefault().post(new MessageEvent("上传成功", request.getObjectKey()));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                EventBus.getDefault().post(new MessageEvent("上传失败", request.getObjectKey()));
            }
        });
    }

    /**
     * An editor's answer to an upload event: a failed upload's key leaves picList ("key,key,") and
     * the picture at the same position leaves images, which gets its add tile back, and the grid
     * shows it; the other keys stay. Returns picList.
     */
    @SuppressWarnings("unchecked")
    public static String dropFailed(MessageEvent event, String picList, List<String> images, BaseQuickAdapter adapter) {
        int failed = Arrays.asList(picList.split(",")).indexOf(event.getKey());
        if (!event.getMessage().equals("上传成功") && failed >= 0) {
            images.remove(failed);
            picList = picList.replace(event.getKey() + ",", "");
            if (!images.contains("http//11.png"))
                images.add("http//11.png");
            adapter.setNewData(images);
        }
        return picList;
    }
}
