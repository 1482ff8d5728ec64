/*
 * Wraps Gson for converting objects to JSON and parsing them back, shared through one lazily
 * created instance. Most methods reuse a single Gson. fromJson instead builds a new Gson on each
 * call, with MapTypeAdapter registered for Map<String, Any?>. toListObject describes List<cls> at
 * runtime so a JSON array is parsed into elements of the given class.
 */
package com.solvitia.campus.util

import cn.solvitia.base.commons.util.MapTypeAdapter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import kotlin.LazyThreadSafetyMode

class GsonUtil {
    private val gson = Gson()

    companion object {
        // Created on first access without locking.
        @JvmStatic val instance by lazy(mode = LazyThreadSafetyMode.NONE) { GsonUtil() }
    }

    fun toJson(obj: Any?) = gson.toJson(obj)
    fun <T> toObject(json: String?, classOfT: Class<T>?): T = gson.fromJson<T>(json, classOfT)
    fun <T> toObjectType(json: String?, typeOfT: Type): T = gson.fromJson<T>(json, typeOfT)
    fun <T> toListObject(json: String?, cls: Class<T>): ArrayList<T> {
        val type: Type = ParameterizedTypeImpl(cls)
        // Gson builds an ArrayList for a List type, which lets the result be cast to ArrayList.
        return gson.fromJson<T>(json, type) as ArrayList<T>
    }

    public fun <T> fromJson(json: String?, typeToken: com.google.gson.reflect.TypeToken<T>): T {
        val gson: com.google.gson.Gson = com.google.gson.GsonBuilder().registerTypeAdapter(
            object : TypeToken<Map<String, Any?>?>() {}.type, MapTypeAdapter()
        ).create()

        val returnType: Type = typeToken.type

        return gson.fromJson<T>(json, returnType)
    }

    /**
     * Describes List<clazz>: the raw type is List, the single type argument is clazz, and it has
     * no owner type.
     */
    private class ParameterizedTypeImpl(clazz: Class<*>) : ParameterizedType {
        var clazz: Class<*>
        override fun getActualTypeArguments(): Array<Type> {
            return arrayOf<Type>(clazz)
        }

        override fun getOwnerType(): Type? {
            return null
        }

        override fun getRawType(): Type {
            return List::class.java
        }

        init {
            this.clazz = clazz
        }
    }
}
