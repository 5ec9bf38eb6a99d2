/*
 * Holds one lesson's detail (ids, title, cover image, type, source, try and study status strings,
 * a list of picture strings and a list of related lessons) and passes it between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. Each related item goes through the nested
 * RelatedListBean's own Parcelable code. CREATOR is what the platform calls to rebuild instances
 * from a Parcel.
 */
package com.pingan.project.lib_teacher_class.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LessonDetailBean implements Parcelable {

    private String les_id;
    private String les_title;
    private String les_title_img;

    private String les_type;
    private String les_src;
    private String try_status;
    private String study_status;
    /**
     * Holds strings only; it is written with writeStringList and restored with
     * createStringArrayList, which builds a new ArrayList.
     */
    private List<String> pic_list;
    /**
     * Each element is parcelled through RelatedListBean's writeToParcel, so the nested class must
     * stay Parcelable for the outer bean to round-trip.
     */
    private List<RelatedListBean> related_list;

    public String getLes_id() {
        return les_id;
    }

    public void setLes_id(String les_id) {
        this.les_id = les_id;
    }

    public String getLes_title() {
        return les_title;
    }

    public void setLes_title(String les_title) {
        this.les_title = les_title;
    }

    public String getLes_title_img() {
        return les_title_img;
    }

    public void setLes_title_img(String les_title_img) {
        this.les_title_img = les_title_img;
    }
    public String getLes_type() {
        return les_type;
    }

    public void setLes_type(String les_type) {
        this.les_type = les_type;
    }

    public String getLes_src() {
        return les_src;
    }

    public void setLes_src(String les_src) {
        this.les_src = les_src;
    }

    public String getTry_status() {
        return try_status;
    }

    public void setTry_status(String try_status) {
        this.try_status = try_status;
    }

    public String getStudy_status() {
        return study_status;
    }

    public void setStudy_status(String study_status) {
        this.study_status = study_status;
    }

    /**
     * The getter widens the element type to List<?>, so callers see Object elements even though
     * the setter and the parcel code hold Strings.
     */
    public List<?> getPic_list() {
        return pic_list;
    }

    public void setPic_list(List<String> pic_list) {
        this.pic_list = pic_list;
    }

    public List<RelatedListBean> getRelated_list() {
        return related_list;
    }

    public void setRelated_list(List<RelatedListBean> related_list) {
        this.related_list = related_list;
    }

    /**
     * Summary of one related lesson. It repeats the outer bean's basic fields, adds series_id, and
     * has no source, no study status and no lists.
     */
    public static class RelatedListBean implements Parcelable {

        private String les_id;
        private String les_title;
        private String les_title_img;
        private String les_type;
        private String try_status;
        private String series_id;

        public String getLes_id() {
            return les_id;
        }

        public void setLes_id(String les_id) {
            this.les_id = les_id;
        }

        public String getLes_title() {
            return les_title;
        }

        public void setLes_title(String les_title) {
            this.les_title = les_title;
        }

        public String getLes_title_img() {
            return les_title_img;
        }

        public void setLes_title_img(String les_title_img) {
            this.les_title_img = les_title_img;
        }

        public String getLes_type() {
            return les_type;
        }

        public void setLes_type(String les_type) {
            this.les_type = les_type;
        }

        public String getTry_status() {
            return try_status;
        }

        public void setTry_status(String try_status) {
            this.try_status = try_status;
        }

        public String getSeries_id() {
            return series_id;
        }

        public void setSeries_id(String series_id) {
            this.series_id = series_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes six strings in field order; the Parcel constructor below must read them in
            // exactly this order, or values land in the wrong fields.
            dest.writeString(this.les_id);
            dest.writeString(this.les_title);
            dest.writeString(this.les_title_img);
            dest.writeString(this.les_type);
            dest.writeString(this.try_status);
            dest.writeString(this.series_id);
        }

        public RelatedListBean() {
        }

        protected RelatedListBean(Parcel in) {
            this.les_id = in.readString();
            this.les_title = in.readString();
            this.les_title_img = in.readString();
            this.les_type = in.readString();
            this.try_status = in.readString();
            this.series_id = in.readString();
        }

        /**
         * Used by the platform, and by the outer bean's readList through the class loader passed
         * there, to turn parcelled data back into RelatedListBean objects.
         */
        public static final Parcelable.Creator<RelatedListBean> CREATOR = new Parcelable.Creator<RelatedListBean>() {
            @Override
            public RelatedListBean createFromParcel(Parcel source) {
                return new RelatedListBean(source);
            }

            @Override
            public RelatedListBean[] newArray(int size) {
                return new RelatedListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors that need special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is seven strings, then the string list, then the related list; the Parcel
        // constructor reads them back one to one.
        dest.writeString(this.les_id);
        dest.writeString(this.les_title);
        dest.writeString(this.les_title_img);

        dest.writeString(this.les_type);
        dest.writeString(this.les_src);
        dest.writeString(this.try_status);
        dest.writeString(this.study_status);
        dest.writeStringList(this.pic_list);
        // writeList stores each element with a type tag so readList can rebuild it, which is why
        // the reader needs RelatedListBean's class loader.
        dest.writeList(this.related_list);
    }

    public LessonDetailBean() {
    }

    protected LessonDetailBean(Parcel in) {
        this.les_id = in.readString();
        this.les_title = in.readString();
        this.les_title_img = in.readString();

        this.les_type = in.readString();
        this.les_src = in.readString();
        this.try_status = in.readString();
        this.study_status = in.readString();
        this.pic_list = in.createStringArrayList();
        // readList adds into the list it is given, so a new ArrayList is created first; as a
        // result related_list is never null after unparcelling.
        this.related_list = new ArrayList<RelatedListBean>();
        // The class loader lets the parcel resolve the RelatedListBean class name stored with each
        // element.
        in.readList(this.related_list, RelatedListBean.class.getClassLoader());
    }

    /**
     * The platform uses this to rebuild LessonDetailBean from a Parcel, for example when it is
     * passed in an Intent or Bundle; newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<LessonDetailBean> CREATOR = new Parcelable.Creator<LessonDetailBean>() {
        @Override
        public LessonDetailBean createFromParcel(Parcel source) {
            return new LessonDetailBean(source);
        }

        @Override
        public LessonDetailBean[] newArray(int size) {
            return new LessonDetailBean[size];
        }
    };
}
