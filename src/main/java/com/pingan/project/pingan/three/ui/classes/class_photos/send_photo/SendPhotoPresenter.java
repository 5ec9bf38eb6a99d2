/*
 * Runs a send as a chain of callbacks. send checks the view's photos, upload calls itself from
 * each success callback with a growing list of returned urls, and save posts the joined urls with
 * the description. The loading indicator stays on from send until save finishes or any step fails.
 * A failure stops the chain and shows the server's message.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos.send_photo;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pingan.project.lib_comm.remote.Api;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.pingan.bean.ImageItem;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.ui.classes.class_photos.ClassPhotosPresenter;
import com.pingan.project.pingan.util.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Sends the photos to the class album: each picture is uploaded in turn, then the post is saved
 * with their addresses and the description.
 */
public class SendPhotoPresenter {

    private final Context context;
    private final SendPhotoView view;

    public SendPhotoPresenter(Context context, SendPhotoView view) {
        this.context = context;
        this.view = view;
    }

    public void send() {
        // isEmpty is called directly on the result, so the view has to return a list, not null.
        List<ImageItem> photos = view.loadPhotos();
        if (photos.isEmpty()) {
            view.showMessage("请选择照片");
            return;
        }
        view.showLoading();
        // The fresh list doubles as the progress counter: its size is the index of the next photo
        // to upload.
        upload(photos, new ArrayList<String>());
    }

    private void upload(final List<ImageItem> photos, final List<String> urls) {
        // Example: with 3 photos, urls grows to 1, 2, 3 over three uploads, and at size 3 the post
        // is saved.
        if (urls.size() == photos.size()) {
            save(urls);
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_fp", AppUtil.getToken(context));
        // Uploads the next photo's sourcePath file with the user token. The next upload starts
        // only inside this callback, so uploads never overlap.
        HttpUtil.getInstance().upLoadFile(Api.NET_BASE + "ClassPhoto/upload_photo", new File(photos.get(urls.size()).sourcePath), params,
                new BaseCC<JsonObject>() {
                    @Override
                    public void onFinish(JsonObject result) {
                        // Appending the returned url advances the index by one, and keeps urls in
                        // the same order as the photos.
                        urls.add(result.get("url").getAsString());
                        upload(photos, urls);
                    }

                    @Override
                    public void onError(String message) {
                        // A failed upload ends the chain: urls already gathered are dropped and
                        // nothing is saved.
                        view.hideLoading();
                        view.showMessage(message);
                    }
                });
    }

    private void save(List<String> urls) {
        // Name and value pairs follow the callback: photos_desc carries the description and pic
        // carries the urls joined by commas, e.g. "u1,u2".
        ClassPhotosPresenter.post(context, "ClassPhoto/save_photo", new BaseCC<String>() {
            @Override
            public void onFinish(String result) {
                view.hideLoading();
                view.showMessage("发送成功");
                // The view is cleared only after the server accepts the post.
                view.clearAlbug();
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showMessage(message);
            }
        }, "photos_desc", view.getDescription(), "pic", TextUtils.join(",", urls));
    }
}
