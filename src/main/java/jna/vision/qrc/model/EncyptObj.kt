/*
 * Pairs one letter with its dictionary text and that text's MD5 hex.
 */
package jna.vision.qrc.model

data class EncyptObj(val ch: String, val dicStr: String, val md5: String)
