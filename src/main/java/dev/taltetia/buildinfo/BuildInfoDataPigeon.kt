/*
 * Carries two nullable epoch-millisecond values across the channel as a two-element list; fromList
 * widens Int entries to Long because the standard codec decodes small numbers as Int.
 */
package dev.taltetia.buildinfo

/** Generated class from Pigeon that represents data sent in messages. */
data class BuildInfoDataPigeon (
  val buildDate: Long? = null,
  val installDate: Long? = null

) {
  companion object {
    fun fromList(list: List<Any?>): BuildInfoDataPigeon {
      val buildDate = list[0].let { num -> if (num is Int) num.toLong() else num as Long? }
      val installDate = list[1].let { num -> if (num is Int) num.toLong() else num as Long? }
      return BuildInfoDataPigeon(buildDate, installDate)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      buildDate,
      installDate,
    )
  }
}
