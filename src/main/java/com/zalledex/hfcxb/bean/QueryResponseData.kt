/*
 * Parcelable carrier for a phone number, a fee and four nullable carrier or location strings,
 * passed between Android components. writeToParcel and the Parcel constructor must keep the same
 * field order, because a Parcel is read back by position.
 */
package com.zalledex.hfcxb.bean

import android.os.Parcel
import android.os.Parcelable

class QueryResponseData(
    var phone: String? = null,
    var curFee: Double,
    var ori_carrier: String? = null,
    var new_carrier: String? = null,
    var city:        String? = null,
    var prov:        String? = null
) :Parcelable{

    /**
     * Writes nothing when parcel is null, since the parameter type is nullable.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(phone)
        parcel?.writeDouble(curFee)
        parcel?.writeString(ori_carrier)
        parcel?.writeString(new_carrier)
        parcel?.writeString(city)
        parcel?.writeString(prov)
    }

    override fun describeContents(): Int {
        return  0
    }

    /**
     * Reads in writeToParcel's order; curFee is non-null, so it is read as a primitive double.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    companion object CREATOR : Parcelable.Creator<QueryResponseData>{
        override fun createFromParcel(parcel: Parcel): QueryResponseData {
            return QueryResponseData(parcel)
        }

        override fun newArray(size: Int): Array<QueryResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
