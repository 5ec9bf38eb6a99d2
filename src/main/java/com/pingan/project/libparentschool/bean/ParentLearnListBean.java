/*
 * Holds one parent-class list entry, filled from JSON by Gson and passed between Android
 * components as a Parcelable. Gson matches JSON keys to fields by name, except the three fields
 * annotated with SerializedName. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order and with the same types, and CREATOR calls that constructor to rebuild
 * the object, for example from getParcelableExtra.
 */
package com.pingan.project.libparentschool.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ParentLearnListBean implements Parcelable {

    private String rn;
    private String id;
    private String cid;
    private String article_type;
    private String title;
    private String cover_img_url;
    /**
     * "abstract" is a Java keyword, so the JSON key "abstract" is mapped onto this field through
     * SerializedName.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String video_url;
    private int view_num;
    private int support_num;
    private int comment_num;
    private String create_time;
    /**
     * Filled from the JSON key "support_status"; the getter and setter follow the field name, not
     * the JSON key, so renaming the field does not change what is parsed.
     */
    @SerializedName("support_status")
    private int is_supported;
    /**
     * Filled from the JSON key "favor_status", kept as a raw int like the support flag above.
     */
    @SerializedName("favor_status")
    private int is_favored;
    private String htmlpage;
    private String sharepage;

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getArticle_type() {
        return article_type;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public void setCover_img_url(String cover_img_url) {
        this.cover_img_url = cover_img_url;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getView_num() {
        return view_num;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public int getSupport_num() {
        return support_num;
    }

    public void setSupport_num(int support_num) {
        this.support_num = support_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIs_supported() {
        return is_supported;
    }

    public void setIs_supported(int is_supported) {
        this.is_supported = is_supported;
    }

    public int getIs_favored() {
        return is_favored;
    }

    public void setIs_favored(int is_favored) {
        this.is_favored = is_favored;
    }

    public String getHtmlpage() {
        return htmlpage;
    }

    public void setHtmlpage(String htmlpage) {
        this.htmlpage = htmlpage;
    }

    public String getSharepage() {
        return sharepage;
    }

    public void setSharepage(String sharepage) {
        this.sharepage = sharepage;
    }

    /**
     * The public no-argument constructor lets Gson and callers create instances, while the Parcel
     * constructor below is what CREATOR uses.
     */
    public ParentLearnListBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rn);
        dest.writeString(this.id);
        dest.writeString(this.cid);
        dest.writeString(this.article_type);
        dest.writeString(this.title);
        dest.writeString(this.cover_img_url);
        dest.writeString(this.abstractX);
        dest.writeString(this.video_url);
        dest.writeInt(this.view_num);
        dest.writeInt(this.support_num);
        dest.writeInt(this.comment_num);
        dest.writeString(this.create_time);
        dest.writeInt(this.is_supported);
        dest.writeInt(this.is_favored);
        dest.writeString(this.htmlpage);
        dest.writeString(this.sharepage);
    }

    /**
     * Reads mirror writeToParcel: eight strings, then the three counters view, support and comment
     * as ints, then create_time, the two status ints, and finally htmlpage and sharepage.
     */
    protected ParentLearnListBean(Parcel in) {
        this.rn = in.readString();
        this.id = in.readString();
        this.cid = in.readString();
        this.article_type = in.readString();
        this.title = in.readString();
        this.cover_img_url = in.readString();
        this.abstractX = in.readString();
        this.video_url = in.readString();
        this.view_num = in.readInt();
        this.support_num = in.readInt();
        this.comment_num = in.readInt();
        this.create_time = in.readString();
        this.is_supported = in.readInt();
        this.is_favored = in.readInt();
        this.htmlpage = in.readString();
        this.sharepage = in.readString();
    }

    /**
     * The Parcelable contract requires a static CREATOR field, which the framework looks up when
     * unparcelling this type.
     */
    public static final Parcelable.Creator<ParentLearnListBean> CREATOR = new Parcelable.Creator<ParentLearnListBean>() {
        @Override
        public ParentLearnListBean createFromParcel(Parcel source) {
            return new ParentLearnListBean(source);
        }

        @Override
        public ParentLearnListBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, for reading arrays of this
            // type from a Parcel.
            return new ParentLearnListBean[size];
        }
    };
}
