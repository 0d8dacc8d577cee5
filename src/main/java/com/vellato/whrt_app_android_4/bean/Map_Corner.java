/*
 * Holds one corner point of a map line, both as a LiteOrm row in MAP_CORNER and as a Parcelable
 * that can travel in Intents or Bundles. Instance fields map to table columns through the names in
 * their @Column annotations. The static string constants repeat those names for use in queries and
 * are kept out of the table by @Ignore. writeToParcel and the Parcel constructor must handle the
 * eight fields in the same order, because the parcel stores values without names.
 */
package com.vellato.whrt_app_android_4.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/***
 * 地图拐点
 */

@Table("MAP_CORNER")
public class Map_Corner implements Parcelable {

    @Ignore
    public static String ID="ID";
    @Ignore
    public static String START_ID="START_ID";
    @Ignore
    public static String END_ID="END_ID";
    @Ignore
    public static String LINE_ID="LINE_ID";
    @Ignore
    public static String DEVICE_ID="DEVICE_ID";
    @Ignore
    public static String CORNER_X="CORNER_X";
    @Ignore
    public static String CORNER_Y="CORNER_Y";
    @Ignore
    public static String SEQUENCE="SEQUENCE";

    /**
     * Boxed so it can stay null until the ORM assigns the auto-increment key on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("ID")
    private Integer id;
    /**
     * The ids and coordinates are boxed Doubles, so any of them can be null; unboxing a null one
     * throws NullPointerException.
     */
    @Column("START_ID")
    private Double start_Id;
    @Column("END_ID")
    private Double end_Id;
    @Column("LINE_ID")
    private Double line_Id;
    @Column("DEVICE_ID")
    private Double device_Id;
    @Column("CORNER_X")
    private Double corner_X;
    @Column("CORNER_Y")
    private Double corner_Y;
    @Column("SEQUENCE")
    private Integer sequence;




    /**
     * @return ID
     */
    public static String getID() {
        return ID;
    }

    /**
     * @param ID 要设置的 ID
     */
    public static void setID(String ID) {
        // Assigns the shared static name, not this instance's id; setId does that.
        Map_Corner.ID = ID;
    }


    /**
     *
     * @return START_ID
     */
    public static String getStartId() {
        return START_ID;
    }

    /**
     * @param START_ID 要设置的 START_ID
     */
    public static void setStartId(String START_ID) {
        Map_Corner.START_ID = START_ID;
    }


    /**
     * @return END_ID
     */
    public static String getEndId() {
        return END_ID;
    }

    /**
     * @param END_ID 要设置的 END_ID
     */
    public static void setEndId(String END_ID) {
        Map_Corner.END_ID = END_ID;
    }

    /**
     *@return LINE_ID
     */
    public static String getLineId() {
        return LINE_ID;
    }

    /**
     * @param LINE_ID 要设置的 LINE_ID
     */
    public static void setLineId(String LINE_ID) {
        Map_Corner.LINE_ID = LINE_ID;
    }


    /**
     * @return DEVICE_ID
     */
    public static String getDeviceId() {
        return DEVICE_ID;
    }

    /**
     * @param DEVICE_ID 要设置的 DEVICE_ID
     */
    public static void setDeviceId(String DEVICE_ID) {
        Map_Corner.DEVICE_ID = DEVICE_ID;
    }

    /**
     * @return CORNER_X
     */
    public static String getCornerX() {
        return CORNER_X;
    }

    /**
     * @param CORNER_X 要设置的 CORNER_X
     */
    public static void setCornerX(String CORNER_X) {
        Map_Corner.CORNER_X = CORNER_X;
    }


    /**
     * @return CORNER_Y
     */
    public static String getCornerY() {
        return CORNER_Y;
    }

    /**
     * @param CORNER_Y 要设置的 CORNER_Y
     */
    public static void setCornerY(String CORNER_Y) {
        Map_Corner.CORNER_Y = CORNER_Y;
    }

    /**
     * @return SEQUENCE
     */
    public static String getSEQUENCE() {
        return SEQUENCE;
    }

    /**
     * @param SEQUENCE 要设置的 SEQUENCE
     */
    public static void setSEQUENCE(String SEQUENCE) {
        Map_Corner.SEQUENCE = SEQUENCE;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getStart_Id() {
        return start_Id;
    }

    public void setStart_Id(Double start_Id) {
        this.start_Id = start_Id;
    }

    public Double getEnd_Id() {
        return end_Id;
    }

    public void setEnd_Id(Double end_Id) {
        this.end_Id = end_Id;
    }

    public Double getLine_Id() {
        return line_Id;
    }

    public void setLine_Id(Double line_Id) {
        this.line_Id = line_Id;
    }

    public Double getDevice_Id() {
        return device_Id;
    }

    public void setDevice_Id(Double device_Id) {
        this.device_Id = device_Id;
    }

    public Double getCorner_X() {
        return corner_X;
    }

    public void setCorner_X(Double corner_X) {
        this.corner_X = corner_X;
    }

    public Double getCorner_Y() {
        return corner_Y;
    }

    public void setCorner_Y(Double corner_Y) {
        this.corner_Y = corner_Y;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    /**
     * @return CREATOR
     */
    public static Parcelable.Creator<Map_Corner> getCREATOR() {
        // Returns the same CREATOR the platform uses to rebuild instances from a parcel.
        return CREATOR;
    }



    /**
     * Leaves every field null, id included.
     */
    public Map_Corner() {

    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null fields survive the round trip; this
        // order is the order the Parcel constructor reads in.
        dest.writeValue(this.id);
        dest.writeValue(this.start_Id);
        dest.writeValue(this.end_Id);
        dest.writeValue(this.line_Id);
        dest.writeValue(this.device_Id);
        dest.writeValue(this.corner_X);
        dest.writeValue(this.corner_Y);
        dest.writeValue(this.sequence);
    }

    /**
     * Reads in exactly the write order; reading a field where a value of the other type was
     * written would fail the cast.
     */
    protected Map_Corner(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.start_Id = (Double) in.readValue(Double.class.getClassLoader());
        this.end_Id = (Double) in.readValue(Double.class.getClassLoader());
        this.line_Id = (Double) in.readValue(Double.class.getClassLoader());
        this.device_Id = (Double) in.readValue(Double.class.getClassLoader());
        this.corner_X = (Double) in.readValue(Double.class.getClassLoader());
        this.corner_Y = (Double) in.readValue(Double.class.getClassLoader());
        this.sequence = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Lets the platform rebuild instances and arrays from a parcel; createFromParcel delegates to
     * the protected constructor.
     */
    public static final Parcelable.Creator<Map_Corner> CREATOR = new Parcelable.Creator<Map_Corner>() {
        @Override
        public Map_Corner createFromParcel(Parcel source) {
            return new Map_Corner(source);
        }

        @Override
        public Map_Corner[] newArray(int size) {
            return new Map_Corner[size];
        }
    };
}
