/*
 * Application instance read by the dimension conversions; reading it before assignment throws
 * `UninitializedPropertyAccessException`.
 */
package cn.velmeria.common

import android.app.Application

lateinit var APPLICATION: Application
