/*
 * Converts UserProperty to and from JSON with Moshi. fromJson reads the object once, matches each
 * key to an index through options, stores the value in a local and clears that key's bit in a
 * mask. If all fourteen keys were seen, it calls the primary constructor directly. Otherwise it
 * looks up Kotlin's synthetic defaults constructor once, caches it in constructorRef and passes
 * the mask so that omitted properties get their declared defaults. toJson writes the same fourteen
 * keys in the same order.
 */
package com.cyrotor.salehousepms.repository.network.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi instantiates this class for UserProperty. It takes a Moshi instance only to obtain the
 * shared Int adapter.
 */
class UserPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<UserProperty>() {

    /**
     * ```
     * {
     *   "NowAllPropertyCount":0,
     *   "NowPropertyCount":0,
     *   "SalePropertyCount":0,
     *   "RentPropertyCount":0,
     *   "NowWillExpirePropertyCount":0,
     *   "NowWillExpireSalePropertyCount":0,
     *   "NowWillExpireRentPropertyCount":0,
     *   "ExpiredPropertyCount":0,
     *   "ExpiredSalePropertyCount":0,
     *   "ExpiredRentPropertyCount":0,
     *   "WaitForPaymentSaleCount":0,
     *   "WaitForPaymentRentCount":0,
     *   "WaitForPaymentCount":0,
     *   "RemainderPropertyCoin":0
     * }```
     * */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "NowAllPropertyCount",
        "NowPropertyCount",
        "SalePropertyCount",
        "RentPropertyCount",
        "NowWillExpirePropertyCount",
        "NowWillExpireSalePropertyCount",
        "NowWillExpireRentPropertyCount",
        "ExpiredPropertyCount",
        "ExpiredSalePropertyCount",
        "ExpiredRentPropertyCount",
        "WaitForPaymentSaleCount",
        "WaitForPaymentRentCount",
        "WaitForPaymentCount",
        "RemainderPropertyCoin"
    )
    /**
     * A single Int adapter serves all fourteen properties, because every property is a non-null
     * Int. The name argument is the first property's name, and only the adapter lookup receives
     * it.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "nowAllPropertyCount"
        )

    @Volatile
    private var constructorRef: Constructor<UserProperty>? = null
    override fun toString(): String = "GeneratedJsonAdapter(UserProperty)"

    /**
     * Key order in the input does not matter, and every index maps back to the options list. A key
     * that appears twice keeps its last value. A JSON null for any known key throws through
     * Util.unexpectedNull instead of falling back to the default.
     */
    override fun fromJson(reader: JsonReader): UserProperty {
        // Each local starts at 0 and changes only when its key is read with a non-null value.
        var nowAllPropertyCount: Int? = 0
        var nowPropertyCount: Int? = 0
        var salePropertyCount: Int? = 0
        var rentPropertyCount: Int? = 0
        var nowWillExpirePropertyCount: Int? = 0
        var nowWillExpireSalePropertyCount: Int? = 0
        var nowWillExpireRentPropertyCount: Int? = 0
        var expiredPropertyCount: Int? = 0
        var expiredSalePropertyCount: Int? = 0
        var expiredRentPropertyCount: Int? = 0
        var waitForPaymentSaleCount: Int? = 0
        var waitForPaymentRentCount: Int? = 0
        var waitForPaymentCount: Int? = 0
        var remainderPropertyCoin: Int? = 0
        // Starts with all 32 bits set. Bit i is cleared when the key at options index i is read,
        // so bits 0 to 13 track which of the fourteen properties were present.
        var mask = -0x1
        // Throws if the next token is not an object start, so a JSON array or null at this
        // position fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 for any other
            // key.
            when (reader.selectName(options)) {
                0 -> {
                    nowAllPropertyCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nowAllPropertyCount",
                            "NowAllPropertyCount",
                            reader
                        )
                    // Example: if only NowAllPropertyCount and NowPropertyCount arrive, bits 0 and
                    // 1 are cleared. The mask becomes -1 and not 0x3, which is -4, and this sends
                    // the call down the defaults-constructor path below.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    nowPropertyCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nowPropertyCount",
                            "NowPropertyCount",
                            reader
                        )
                    // Each branch clears exactly its own bit, 1 shl index. A repeated key clears a
                    // bit that is already clear and leaves the mask unchanged.
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    salePropertyCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "salePropertyCount",
                            "SalePropertyCount",
                            reader
                        )
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    rentPropertyCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "rentPropertyCount",
                            "RentPropertyCount",
                            reader
                        )
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    nowWillExpirePropertyCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nowWillExpirePropertyCount",
                            "NowWillExpirePropertyCount",
                            reader
                        )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    nowWillExpireSalePropertyCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nowWillExpireSalePropertyCount",
                            "NowWillExpireSalePropertyCount",
                            reader
                        )
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    nowWillExpireRentPropertyCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nowWillExpireRentPropertyCount",
                            "NowWillExpireRentPropertyCount",
                            reader
                        )
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    expiredPropertyCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "expiredPropertyCount",
                            "ExpiredPropertyCount",
                            reader
                        )
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    expiredSalePropertyCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "expiredSalePropertyCount",
                            "ExpiredSalePropertyCount",
                            reader
                        )
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    expiredRentPropertyCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "expiredRentPropertyCount",
                            "ExpiredRentPropertyCount",
                            reader
                        )
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    waitForPaymentSaleCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "waitForPaymentSaleCount",
                            "WaitForPaymentSaleCount",
                            reader
                        )
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    waitForPaymentRentCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "waitForPaymentRentCount",
                            "WaitForPaymentRentCount",
                            reader
                        )
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    waitForPaymentCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "waitForPaymentCount",
                            "WaitForPaymentCount",
                            reader
                        )
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    remainderPropertyCoin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "remainderPropertyCoin",
                            "RemainderPropertyCoin",
                            reader
                        )
                    // 0x2000 is bit 13, the last of the fourteen tracked properties.
                    mask = mask and 0x2000.inv()
                }
                -1 -> {
                    // Unknown keys are consumed with their whole value, including nested objects
                    // or arrays, so the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Throws if the object is not closed at this point. It must run before the constructor so
        // the reader is left past the object.
        reader.endObject()
        // -0x4000 is -1 with bits 0 to 13 cleared, so this matches only when every key was
        // present. Bits 14 and up are never touched and stay set. In this case the !! calls cannot
        // fail, because each local was assigned a non-null value.
        if (mask == -0x4000) {
            return UserProperty(
                nowAllPropertyCount = nowAllPropertyCount!!,
                nowPropertyCount = nowPropertyCount!!,
                salePropertyCount = salePropertyCount!!,
                rentPropertyCount = rentPropertyCount!!,
                nowWillExpirePropertyCount = nowWillExpirePropertyCount!!,
                nowWillExpireSalePropertyCount = nowWillExpireSalePropertyCount!!,
                nowWillExpireRentPropertyCount = nowWillExpireRentPropertyCount!!,
                expiredPropertyCount = expiredPropertyCount!!,
                expiredSalePropertyCount = expiredSalePropertyCount!!,
                expiredRentPropertyCount = expiredRentPropertyCount!!,
                waitForPaymentSaleCount = waitForPaymentSaleCount!!,
                waitForPaymentRentCount = waitForPaymentRentCount!!,
                waitForPaymentCount = waitForPaymentCount!!,
                remainderPropertyCoin = remainderPropertyCoin!!
            )
        }
        // Reads the volatile field once into a local, so the null check and the later call use the
        // same reference.
        var constructorRef = constructorRef
        if (constructorRef == null) {
            // Asks for fourteen Int parameters, one extra Int for the mask and the
            // DefaultConstructorMarker. This is the signature Kotlin gives the synthetic
            // constructor of a class whose parameters have defaults. Adding, removing or
            // reordering UserProperty properties changes that signature, and this list must change
            // with it.
            constructorRef = UserProperty::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        }
        // Arguments go in declaration order. The constructor applies a property's default for each
        // set bit among 0 to 13 and uses the passed value otherwise. Example: with a mask of -4,
        // only the first two values are used and the other twelve take their defaults of 0.
        return constructorRef.newInstance(
            /* nowAllPropertyCount = */ nowAllPropertyCount,
            /* nowPropertyCount = */ nowPropertyCount,
            /* salePropertyCount = */ salePropertyCount,
            /* rentPropertyCount = */ rentPropertyCount,
            /* nowWillExpirePropertyCount = */ nowWillExpirePropertyCount,
            /* nowWillExpireSalePropertyCount = */ nowWillExpireSalePropertyCount,
            /* nowWillExpireRentPropertyCount = */ nowWillExpireRentPropertyCount,
            /* expiredPropertyCount = */ expiredPropertyCount,
            /* expiredSalePropertyCount = */ expiredSalePropertyCount,
            /* expiredRentPropertyCount = */ expiredRentPropertyCount,
            /* waitForPaymentSaleCount = */ waitForPaymentSaleCount,
            /* waitForPaymentRentCount = */ waitForPaymentRentCount,
            /* waitForPaymentCount = */ waitForPaymentCount,
            /* remainderPropertyCoin = */ remainderPropertyCoin,
            // Bits still set in the mask mark the arguments that take their default values.
            mask,
            /* constructorMarker = */ null
        )
    }

    /**
     * Writes all fourteen keys on every call, including those whose value is 0, in the same order
     * as options. Output from this method therefore always takes the all-present,
     * direct-constructor path when read back.
     */
    override fun toJson(writer: JsonWriter, value_: UserProperty?) {
        // This adapter does not accept null values. A null must be handled by the nullSafe wrapper
        // or by the caller.
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Each name call must be followed by exactly one value before the next name or endObject,
        // and the pairs below keep that order.
        writer.beginObject()
        writer.name("NowAllPropertyCount")
        intAdapter.toJson(writer, value_.nowAllPropertyCount)
        writer.name("NowPropertyCount")
        intAdapter.toJson(writer, value_.nowPropertyCount)
        writer.name("SalePropertyCount")
        intAdapter.toJson(writer, value_.salePropertyCount)
        writer.name("RentPropertyCount")
        intAdapter.toJson(writer, value_.rentPropertyCount)
        writer.name("NowWillExpirePropertyCount")
        intAdapter.toJson(writer, value_.nowWillExpirePropertyCount)
        writer.name("NowWillExpireSalePropertyCount")
        intAdapter.toJson(writer, value_.nowWillExpireSalePropertyCount)
        writer.name("NowWillExpireRentPropertyCount")
        intAdapter.toJson(writer, value_.nowWillExpireRentPropertyCount)
        writer.name("ExpiredPropertyCount")
        intAdapter.toJson(writer, value_.expiredPropertyCount)
        writer.name("ExpiredSalePropertyCount")
        intAdapter.toJson(writer, value_.expiredSalePropertyCount)
        writer.name("ExpiredRentPropertyCount")
        intAdapter.toJson(writer, value_.expiredRentPropertyCount)
        writer.name("WaitForPaymentSaleCount")
        intAdapter.toJson(writer, value_.waitForPaymentSaleCount)
        writer.name("WaitForPaymentRentCount")
        intAdapter.toJson(writer, value_.waitForPaymentRentCount)
        writer.name("WaitForPaymentCount")
        intAdapter.toJson(writer, value_.waitForPaymentCount)
        writer.name("RemainderPropertyCoin")
        intAdapter.toJson(writer, value_.remainderPropertyCoin)
        writer.endObject()
    }
}
