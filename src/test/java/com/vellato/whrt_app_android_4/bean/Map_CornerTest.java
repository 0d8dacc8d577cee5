/*
 * Round-trips a Map_Corner through an Intent extra and a Parcel, then checks every getter,
 * including device_Id left null. Its Parcelable code must therefore write and read the same fields
 * in the same order and keep nulls.
 */
package com.vellato.whrt_app_android_4.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Map_CornerTest {

    @Test
    public void parcelKeepsAllFieldsAndNulls() {
        Map_Corner corner = new Map_Corner();
        corner.setId(7);
        corner.setStart_Id(1.5);
        corner.setEnd_Id(2.5);
        corner.setLine_Id(3.0);
        corner.setCorner_X(114.05);
        corner.setCorner_Y(22.54);
        corner.setSequence(4);
        // device_Id left null

        Parcel parcel = Parcel.obtain();
        // Writing the Intent flattens its extras Bundle, which calls the corner's own Parcelable
        // write.
        new Intent().putExtra("corner", corner).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        // The extras are unparcelled lazily; without this loader the Map_Corner class could not be
        // found when getParcelableExtra reads it.
        intent.setExtrasClassLoader(Map_Corner.class.getClassLoader());
        Map_Corner copy = intent.getParcelableExtra("corner");
        parcel.recycle();

        assertEquals(Integer.valueOf(7), copy.getId());
        assertEquals(Double.valueOf(1.5), copy.getStart_Id());
        assertEquals(Double.valueOf(2.5), copy.getEnd_Id());
        assertEquals(Double.valueOf(3.0), copy.getLine_Id());
        assertNull(copy.getDevice_Id());
        assertEquals(Double.valueOf(114.05), copy.getCorner_X());
        assertEquals(Double.valueOf(22.54), copy.getCorner_Y());
        assertEquals(Integer.valueOf(4), copy.getSequence());
    }
}
