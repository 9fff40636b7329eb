/*
 * Builds a lookup table that maps each letter from a to z to a fixed phrase, optionally followed
 * by a secret key, and to the MD5 of that text in hex.
 */
package jna.vision.qrc.model

import java.math.BigInteger
import java.security.MessageDigest

object DictionaryObj {
    /**
     * Needs at least 26 entries, one per letter in order; with fewer, getEncyptDictionary throws
     * IndexOutOfBoundsException.
     */
    private val dictionaries: ArrayList<String> = arrayListOf(
        "Đảnh lễ người đáng lễ",
        "Ở trú xứ thích hợp,",
        "Công đức trước đã làm,",
        "Chân chánh hướng tự tâm,",
        "Học nhiều, nghề nghiệp giỏi,",
        "Khéo huấn luyện học tập,",
        "Nói những lời khéo nói,",
        "Hiếu dưỡng mẹ và cha,",
        "Nuôi nấng vợ và con,",
        "Làm nghề không rắc rối,",
        "Bố thí, Hành đúng pháp,",
        "Săn sóc các bà con,",
        "Làm nghiệp không lỗi lầm,",
        "Chấm dứt, từ bỏ ác,",
        "Chế ngự đam mê rượu,",
        "Trong Pháp, không phóng dật,",
        "Kính lễ và hạ mình,",
        "Biết đủ và biết ơn,",
        "Đúng thời nghe Chánh Pháp,",
        "Nhẫn nhục, lời hoà nhã,",
        "Yết kiến các SaMôn,",
        "Đúng thời đàm luận Pháp,",
        "Khắc khổ và phạm hạnh,",
        "Thấy được lý Thánh đế,",
        "Sống cảm thấy vừa đủ,",
        "Nuôi sống thật dễ dàng,"
    )

    fun getEncyptDictionary(secretKey: String? = null): ArrayList<EncyptObj> {
        val encyptDictionaries = ArrayList<EncyptObj>()
        ('a'..'z').toList().forEachIndexed { index, ch ->
            val str = if (secretKey.isNullOrEmpty()) {
                dictionaries[index]
            } else {
                dictionaries[index] + secretKey
            }
            encyptDictionaries.add(EncyptObj(ch.toString(), str, md5(str)))
        }
        return encyptDictionaries
    }

    fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        // Signum 1 keeps the digest positive, and toString(16) drops leading zeros, so padStart
        // restores the full 32 hex characters; the input bytes are UTF-8.
        return BigInteger(1, md.digest(input.toByteArray()))
            .toString(16)
            .padStart(32, '0')
    }
}
