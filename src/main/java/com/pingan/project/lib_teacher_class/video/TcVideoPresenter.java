/*
 * Handles server calls for the lesson fragment: a page of comments, a lesson's detail, and posting
 * a comment or reply. Each method fills a fresh ordered parameter map and passes it with a
 * NetCallBack to TcVideoManager. Comment pages go through the base class's success and failure
 * handling, which parses them with parseDataList; detail and comment results reach the view only
 * while it is attached.
 */
package com.pingan.project.lib_teacher_class.video;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_teacher_class.bean.CommentBean;
import com.pingan.project.lib_teacher_class.bean.LessonDetailBean;

import java.util.LinkedHashMap;
import java.util.List;

public class TcVideoPresenter extends BaseRefreshPresenter<CommentBean, ITcVideoView> {

    private TcVideoManager mManager;

    public TcVideoPresenter() {
        super();
        mManager=new TcVideoManager(new TcVideoRepositoryImpl());
    }

    @Override
    protected List<CommentBean> parseDataList(String data) throws JsonSyntaxException {
        // The anonymous TypeToken keeps the List<CommentBean> element type, which Gson could not
        // recover from a plain List class.
        return new Gson().fromJson(data,new TypeToken<List<CommentBean>>(){}.getType());
    }


    /**
     * Returns a new LinkedHashMap each time, so calls never share parameters and keys keep the
     * order they were put in.
     */
    public LinkedHashMap<String,String> getMap(){
        return new LinkedHashMap<>();
    }

    /**评论列表*/
    public void getData(String lesgId,String series_id){
        LinkedHashMap<String,String> map=getMap();
        map.put("les_id",lesgId);
        map.put("series_id",series_id);
        // Paging state lives in the view; onBefore shows no loader for this request.
        map.put("page",String.valueOf(mView.getPage()));
        mManager.getCommentList(map, new NetCallBack() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onFailure(int code, String message, String data) {
                failure(code,message,data);
            }

            @Override
            public void onSuccess(String code, String data) {
                success(code,data);
            }
        });
    }

    /**课程详情*/
    public void getLessonDetail(String lessonId, String serId){
        LinkedHashMap<String,String> map=getMap();
        map.put("les_id",lessonId);
        map.put("series_id",serId);
        mManager.getLessonDetail(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onFailure(int code, String message, String data) {
                handlerError(code,message);
            }

            @Override
            public void onSuccess(String code, String data) {
                // A detached view gets nothing, and parse errors are printed and otherwise
                // ignored.
                if (mView == null) {
                    return;
                }
                try {
                    LessonDetailBean lessonDetail = new Gson().fromJson(data, LessonDetailBean.class);
                    mView.showLessonDetail(lessonDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**评论*/
    public void comment(String les_id, String series_id, String comment, String pid, String to_uid) {
        LinkedHashMap<String,String> map=getMap();
        map.put("les_id",les_id);
        map.put("series_id",series_id);
        map.put("comment",comment);
        map.put("pid",pid);
        map.put("to_uid",to_uid);
        mManager.comment(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading(1);
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onFailure(int code, String message, String data) {
                // Errors here go through checkError, while the detail request uses handlerError.
                checkError(code,message);
            }

            @Override
            public void onSuccess(String code, String data) {
                if (mView == null) {
                    return;
                }
                // The fragment answers by calling pullDown.
                mView.commentSuccess();
            }
        });
    }
}
