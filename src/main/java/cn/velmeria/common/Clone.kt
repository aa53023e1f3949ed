/*
 * Deep-copies an object by writing it out and reading it back, either through Java serialization
 * or through an Android Parcel. The overload is chosen by the argument's static type bound.
 */
package cn.velmeria.common

import android.os.Parcel
import android.os.Parcelable
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

// Deep copy through a serialization round trip.
fun <T : Serializable> clone(sourceObj: T): T {
    val byteArrayOutputStream = ByteArrayOutputStream()
    val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
    // Every object reachable from `sourceObj` must be Serializable, or this throws
    // `NotSerializableException`.
    objectOutputStream.writeObject(sourceObj);
    objectOutputStream.close()

    val objectInputStream = ObjectInputStream(ByteArrayInputStream(byteArrayOutputStream.toByteArray()))
    val destObj = objectInputStream.readObject()
    objectInputStream.close()
    return destObj as T
}

// Deep copy through a Parcel round trip.
fun <T : Parcelable> clone(sourceObj: T): T {
    val parcel = Parcel.obtain()
    parcel.writeParcelable(sourceObj, 0)
    // Rewinds the parcel so reading starts at the data just written.
    parcel.setDataPosition(0)
    // The runtime class's loader is used to find the Parcelable's CREATOR.
    val destObj: Parcelable? = parcel.readParcelable(sourceObj::class.java.classLoader)
    parcel.recycle()
    // Throws `NullPointerException` if the parcel yields null.
    return destObj!! as T
}
