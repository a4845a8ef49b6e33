/*
 * Lazily builds one shared Moshi with Kotlin reflection support and wraps serialization so that
 * any exception yields null. EnumAdapter maps enum constants to and from the names in their @Json
 * annotations.
 */
package be.cylaro.cylaro.util

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.lang.reflect.Type

object SerializationHelper {

    /**
     * This is built on the first provideSerializer call and reused after that.
     */
    private var moshi: Moshi? = null

    fun provideSerializer(): Moshi {
        return moshi ?: Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .also { moshi = it }
    }

    fun <T>serializeTypeSafely(ktObject: T?, type: Type): String? {
        return try {
            // Any Exception from finding the adapter or writing the JSON is caught, and the caller
            // gets null.
            provideSerializer().adapter<T>(type).toJson(ktObject)
        } catch (exception: Exception) {
            null
        }
    }

    fun <T> deserializeSafely(json: String, type: Class<T>): T? {
        return try {
            provideSerializer().adapter(type).fromJson(json)
        } catch (exception: Exception) {
            null
        }
    }

    // Maps enum constants by their @Json name and falls back to defaultValue for null or unknown values
    class EnumAdapter<T : Enum<T>>(private val enumType: Class<T>, private val defaultValue: T? = null) :
        JsonAdapter<T>() {

        private val constants = enumType.enumConstants

        private val nameStrings: List<String> = constants?.map {
            val annotation = enumType.getField(it.name).getAnnotation(Json::class.java)
            annotation?.name ?: it.name
        } ?: emptyList()

        override fun fromJson(reader: JsonReader): T? {
            // A JSON null is consumed with nextNull so the reader moves past it. string is then
            // null and matches no name.
            val string = if (reader.peek() != JsonReader.Token.NULL) {
                reader.nextString()
            } else {
                reader.nextNull<Nothing>()
                null
            }
            val index = nameStrings.indexOf(string)
            // For an unknown or null name, indexOf gives -1, getOrNull gives null, and
            // defaultValue is returned.
            return constants?.getOrNull(index) ?: defaultValue
        }

        override fun toJson(writer: JsonWriter, value: T?) {
            // The name is looked up by ordinal; a null value writes a JSON null.
            val string = value?.ordinal?.let { nameStrings.getOrNull(it) }
            string?.let(writer::value) ?:writer.nullValue()
        }
    }
}
