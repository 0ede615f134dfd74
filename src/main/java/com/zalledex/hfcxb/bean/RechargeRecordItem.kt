/*
 * Parcelable recharge record with phone, amount, time, remark and an id that defaults to a random
 * UUID. The Parcel constructor mirrors writeToParcel field by field, so an item sent through an
 * Intent keeps its id.
 */
package com.zalledex.hfcxb.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.UUID

class RechargeRecordItem(
    var phone: String,
    var money: Double,
    var time: String,
    var remark: String,
    var id: String = UUID.randomUUID().toString()
):Parcelable {
    /**
     * Null strings become empty; the fifth read restores the stored id instead of generating a new
     * UUID.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()?:"",
        parcel.readDouble(),
        parcel.readString()?:"",
        parcel.readString()?:"",
        parcel.readString()?:"") 

    /**
     * Copies every field except id, so the edited record keeps its identity.
     */
    fun setNewData(new:RechargeRecordItem){
        this.phone = new.phone
        this.money = new.money
        this.time = new.time
        this.remark = new.remark
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(phone)
        parcel?.writeDouble(money)
        parcel?.writeString(time)
        parcel?.writeString(remark)
        parcel?.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RechargeRecordItem> {
        override fun createFromParcel(parcel: Parcel): RechargeRecordItem {
            return RechargeRecordItem(parcel)
        }

        override fun newArray(size: Int): Array<RechargeRecordItem?> {
            return arrayOfNulls(size)
        }
    }
}
