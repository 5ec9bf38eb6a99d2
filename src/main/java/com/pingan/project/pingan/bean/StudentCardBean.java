/*
 * Holds one student card record and lets it cross Android component boundaries as a Parcelable.
 * The outer bean carries sixteen string fields and a list of SpbInfoBean name and phone pairs.
 * writeToParcel and the private Parcel constructor must stay in the same order. The nested bean
 * follows the same pattern for its own two fields, and the outer class rebuilds the list through
 * the nested CREATOR.
 */
package com.pingan.project.pingan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StudentCardBean implements Parcelable {

    /**
     * Every scalar field is kept as a String, so numeric-looking values are not parsed or
     * range-checked here, and any of them may be null.
     */
    private String stu_id;
    private String stu_no;
    private String stu_name;
    private String stu_device_imei;
    private String stu_device_type;
    private String cls_show_name;
    private String gra_show_name;
    private String scl_id;
    private String scl_name;
    private String deviceName;
    private String mcType;
    private String sim;
    private String status;
    private String internet_status;
    private String elect_quantity;
    private String equipType;
    /**
     * Written with writeTypedList and rebuilt with SpbInfoBean.CREATOR, so each element must be a
     * SpbInfoBean. The list may be null.
     */
    private List<SpbInfoBean> spb_info;

    public String getStu_id() {
        return stu_id;
    }

    public void setStu_id(String stu_id) {
        this.stu_id = stu_id;
    }

    public String getStu_no() {
        return stu_no;
    }

    public void setStu_no(String stu_no) {
        this.stu_no = stu_no;
    }

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public String getStu_device_imei() {
        return stu_device_imei;
    }

    public void setStu_device_imei(String stu_device_imei) {
        this.stu_device_imei = stu_device_imei;
    }

    public String getStu_device_type() {
        return stu_device_type;
    }

    public void setStu_device_type(String stu_device_type) {
        this.stu_device_type = stu_device_type;
    }

    public String getCls_show_name() {
        return cls_show_name;
    }

    public void setCls_show_name(String cls_show_name) {
        this.cls_show_name = cls_show_name;
    }

    public String getGra_show_name() {
        return gra_show_name;
    }

    public void setGra_show_name(String gra_show_name) {
        this.gra_show_name = gra_show_name;
    }

    public String getScl_id() {
        return scl_id;
    }

    public void setScl_id(String scl_id) {
        this.scl_id = scl_id;
    }

    public String getScl_name() {
        return scl_name;
    }

    public void setScl_name(String scl_name) {
        this.scl_name = scl_name;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMcType() {
        return mcType;
    }

    public void setMcType(String mcType) {
        this.mcType = mcType;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInternet_status() {
        return internet_status;
    }

    public void setInternet_status(String internet_status) {
        this.internet_status = internet_status;
    }

    public String getElect_quantity() {
        return elect_quantity;
    }

    public void setElect_quantity(String elect_quantity) {
        this.elect_quantity = elect_quantity;
    }

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    /**
     * Returns the stored list reference itself, so callers that change it change this bean's
     * state.
     */
    public List<SpbInfoBean> getSpb_info() {
        return spb_info;
    }

    public void setSpb_info(List<SpbInfoBean> spb_info) {
        this.spb_info = spb_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the sixteen strings in declaration order and then the contact list, and both
     * writeString and writeTypedList accept null. A field added
     * here needs a read at the same position in the Parcel constructor, or every later field
     * shifts by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stu_id);
        dest.writeString(this.stu_no);
        dest.writeString(this.stu_name);
        dest.writeString(this.stu_device_imei);
        dest.writeString(this.stu_device_type);
        dest.writeString(this.cls_show_name);
        dest.writeString(this.gra_show_name);
        dest.writeString(this.scl_id);
        dest.writeString(this.scl_name);
        dest.writeString(this.deviceName);
        dest.writeString(this.mcType);
        dest.writeString(this.sim);
        dest.writeString(this.status);
        dest.writeString(this.internet_status);
        dest.writeString(this.elect_quantity);
        dest.writeString(this.equipType);
        dest.writeTypedList(this.spb_info);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Because the Parcel is
     * positional, swapping two readString calls would silently put each value into the other
     * field. A null list written by writeTypedList comes back from createTypedArrayList as null,
     * not as an empty list.
     */
    private StudentCardBean(Parcel in) {
        this.stu_id = in.readString();
        this.stu_no = in.readString();
        this.stu_name = in.readString();
        this.stu_device_imei = in.readString();
        this.stu_device_type = in.readString();
        this.cls_show_name = in.readString();
        this.gra_show_name = in.readString();
        this.scl_id = in.readString();
        this.scl_name = in.readString();
        this.deviceName = in.readString();
        this.mcType = in.readString();
        this.sim = in.readString();
        this.status = in.readString();
        this.internet_status = in.readString();
        this.elect_quantity = in.readString();
        this.equipType = in.readString();
        this.spb_info = in.createTypedArrayList(SpbInfoBean.CREATOR);
    }

    /**
     * Required by the Parcelable contract. Android looks up this static field by name to rebuild
     * instances from a Parcel and to size typed arrays.
     */
    public static final Parcelable.Creator<StudentCardBean> CREATOR = new Parcelable.Creator<StudentCardBean>() {
        @Override
        public StudentCardBean createFromParcel(Parcel source) {
            return new StudentCardBean(source);
        }

        @Override
        public StudentCardBean[] newArray(int size) {
            return new StudentCardBean[size];
        }
    };

    /**
     * Name and phone pair kept inside the outer bean's spb_info list. It is static, so it can be
     * created and parcelled without an outer instance.
     */
    public static class SpbInfoBean implements Parcelable {

        private String spb_name;
        private String spb_phone;

        public SpbInfoBean(String spb_name, String spb_phone) {
            this.spb_name = spb_name;
            this.spb_phone = spb_phone;
        }

        public String getSpb_name() {
            return spb_name;
        }

        public void setSpb_name(String spb_name) {
            this.spb_name = spb_name;
        }

        public String getSpb_phone() {
            return spb_phone;
        }

        public void setSpb_phone(String spb_phone) {
            this.spb_phone = spb_phone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.spb_name);
            dest.writeString(this.spb_phone);
        }

        /**
         * Package-private so only the CREATOR and code in this package can build an instance from
         * a Parcel. The two reads must match the two writes above.
         */
        SpbInfoBean(Parcel in) {
            this.spb_name = in.readString();
            this.spb_phone = in.readString();
        }

        public static final Creator<SpbInfoBean> CREATOR = new Creator<SpbInfoBean>() {
            @Override
            public SpbInfoBean createFromParcel(Parcel source) {
                return new SpbInfoBean(source);
            }

            @Override
            public SpbInfoBean[] newArray(int size) {
                return new SpbInfoBean[size];
            }
        };
    }
}
