/*
 * Holds the editable family profile fields, mapped by Gson to underscore-prefixed keys and
 * passable as a Java Serializable. Equality and hashing cover only the four profile strings. So
 * two instances that differ only in userID or familyID still compare equal.
 */
package family.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class FamilyUpdateInfo(

    @SerializedName("_userID")
    var userID: Int = 0,        //用户ID

    @SerializedName("_familyID")
    var familyID: Int = 0,     //家族ID

    @SerializedName("_familyName")
    var familyName: String = "",      //家族名字

    @SerializedName("_familyAvatar")
    var familyAvatar: String = "",    //家族头像

    @SerializedName("_familyNotice")
    var familyNotice: String = "",    //家族公告

    @SerializedName("_familyBackground")
    var familyBackground: String = "",   //家族背景图

) : Serializable {
    /**
     * Requires an exact class match, so a subclass instance never equals this one. userID and
     * familyID are not compared: a copy(familyID = 2) of an instance with familyID 1 still equals
     * it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FamilyUpdateInfo

        if (familyName != other.familyName) return false
        if (familyAvatar != other.familyAvatar) return false
        if (familyNotice != other.familyNotice) return false
        if (familyBackground != other.familyBackground) return false

        return true
    }

    /**
     * Combines the same four strings that equals compares, using the multiplier 31. Equal objects
     * therefore always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = familyName.hashCode()
        result = 31 * result + familyAvatar.hashCode()
        result = 31 * result + familyNotice.hashCode()
        result = 31 * result + familyBackground.hashCode()
        return result
    }
}
