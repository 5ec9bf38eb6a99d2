/*
 * Drives the class album screen: refresh asks for the page the view reports and hands the posts to
 * showPhotos, and delete asks the server to drop a post, telling the view to remove it on status
 * 200. Both go through post, which the detail presenter reuses.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos;

import android.content.Context;

import com.pingan.project.lib_comm.remote.Api;
import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.data.bean.ClassPhotoBean;
import com.pingan.project.pingan.util.AppUtil;

import java.util.LinkedHashMap;

/**
 * 班级相册 of the class of the role in use: its posts by page; the writer deletes one.
 */
public class ClassPhotosPresenter {

    private final Context context;
    private final ClassPhotosView view;

    public ClassPhotosPresenter(Context context, ClassPhotosView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Loads the page the view names.
     */
    public void refresh() {
        // finishLoading is called only on error, so showPhotos must end the refresh or load-more
        // itself.
        post(context, "ClassPhoto/get_photo_list", new BaseCC<ClassPhotoBean>() {
            @Override
            public void onFinish(ClassPhotoBean result) {
                view.showPhotos(result.getList());
            }

            @Override
            public void onError(String message) {
                view.showMessage(message);
                view.finishLoading();
            }
        }, "page", String.valueOf(view.getPage()));
    }

    public void delete(String photoId) {
        post(context, "ClassPhoto/del_photo", new BaseCC<ResponseBean>() {
            @Override
            public void onFinish(ResponseBean result) {
                view.showMessage(result.getMessage());
                // The message is shown whatever the status; removeItem takes no argument, so the
                // view relies on the position it stored before delete was called.
                if (result.getStatus() == 200) {
                    view.removeItem();
                }
            }

            @Override
            public void onError(String message) {
                view.showMessage(message);
            }
        }, "photo_id", photoId);
    }

    /**
     * A signed request of the logged-in user under Api.NET_BASE (the role goes with it).
     */
    public static void post(Context context, String path, BaseCC<?> callback, String... keysAndValues) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // user_fp goes first; LinkedHashMap keeps insertion order, and a later pair with the same
        // key replaces the earlier value.
        params.put("user_fp", AppUtil.getToken(context));
        // Reads keysAndValues as key, value pairs; a trailing key without a value is ignored, e.g.
        // ("a","1","b") sends only a=1.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        ApiClient.request(Api.NET_BASE + path, AppUtil.buildParams(params), callback);
    }
}
