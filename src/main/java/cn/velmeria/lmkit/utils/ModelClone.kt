/*
 * Makes deep copies by writing a value to a serialized form and reading it back, using Java object
 * streams for Serializable values and an Android Parcel for Parcelable values, while the
 * collection overload sends each element to one of these by its type.
 */
package cn.velmeria.lmkit.utils

import android.os.Parcel
import android.os.Parcelable
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * 类克隆
 *
 */
@Suppress("UNCHECKED_CAST")
fun <T : Serializable> clone(serializable: T?): T? {
    if (serializable == null) return null
    val byteArrayOutputStream = ByteArrayOutputStream()
    val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
    objectOutputStream.writeObject(serializable)
    objectOutputStream.close()
    val objectInputStream =
        ObjectInputStream(ByteArrayInputStream(byteArrayOutputStream.toByteArray()))
    val copyResult = objectInputStream.readObject()
    objectInputStream.close()
    return copyResult as T
}

fun <T : Parcelable> clone(parcelable: T?): T? {
    if (null == parcelable) {
        return null
    }
    val parcel = Parcel.obtain()
    parcel.writeParcelable(parcelable, 0)
    // Rewinds to the start so the read sees the bytes just written.
    parcel.setDataPosition(0)
    val target = parcel.readParcelable<T>(parcelable::class.java.classLoader)
    parcel.recycle()
    return target
}

fun <T> clone(list: Collection<T>): List<T>? {
    val target = mutableListOf<T>()
    try {
        list.forEach {
            // Serializable is tested first, so a value implementing both is copied through object
            // streams, and elements implementing neither (including null) are skipped, so the
            // result can be shorter than the input.
            when (it) {
                is Serializable -> (target as MutableList<Serializable>).add(
                    clone(it as Serializable)!!
                )
                is Parcelable -> (target as MutableList<Parcelable>).add(clone(it as Parcelable)!!)
                else -> {
                    //do nothing
                }
            }
        }
        return target
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Reached only when an element's copy throws, so the caller gets null rather than a partial
    // list.
    return null
}
