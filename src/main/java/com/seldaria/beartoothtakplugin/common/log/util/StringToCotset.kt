/*
 * Maps icon set names to the codes 0 to 37 and back through two hand-kept tables. The tables must
 * stay in step, so adding a name means adding it to both under the same code.
 */
package com.seldaria.beartoothtakplugin.common.log.util

/**
 * Matching is exact and case-sensitive, spaces included, as in "Iron Sites". Any other string
 * gives 404, so "general" returns 404.
 */
fun String.toCotSet(): Int = when (this) {
    "Google" -> 0
    "General" -> 1
    "Landmarks" -> 2
    "Leisure" -> 3
    "Lodging" -> 4
    "Misc" -> 5
    "Nautical" -> 6
    "Service" -> 7
    "Sport" -> 8
    "Transport" -> 9
    "Waypoints" -> 10
    "LetterPins" -> 11
    "Markers" -> 12
    "NumPins" -> 13
    "Pointers" -> 14
    "Shapes" -> 15
    "ShapesClr" -> 16
    "SqrLetters" -> 17
    "SqrNum" -> 18
    "Tacks" -> 19
    "WildFire" -> 20
    "ESF" -> 21
    "Iron Sites" -> 22
    "Animals" -> 23
    "Buildings" -> 24
    "Flags" -> 25
    "Hiking" -> 26
    "Hunting" -> 27
    "Military" -> 28
    "People" -> 29
    "Plants" -> 30
    "Summer" -> 31
    "Transportation" -> 32
    "Weather" -> 33
    "a-u" -> 34
    "a-h" -> 35
    "a-f" -> 36
    "a-n" -> 37
    else -> 404
}

/**
 * Reverses toCotSet for 0 to 37. Every other Int, including the 404 for an unknown name, gives
 * "Error", so an unknown name comes back as "Error" instead of its own text.
 */
fun Int.cotSetToString(): String = when (this) {
    0 -> "Google"
    1 -> "General"
    2 -> "Landmarks"
    3 -> "Leisure"
    4 -> "Lodging"
    5 -> "Misc"
    6 -> "Nautical"
    7 -> "Service"
    8 -> "Sport"
    9 -> "Transport"
    10 -> "Waypoints"
    11 -> "LetterPins"
    12 -> "Markers"
    13 -> "NumPins"
    14 -> "Pointers"
    15 -> "Shapes"
    16 -> "ShapesClr"
    17 -> "SqrLetters"
    18 -> "SqrNum"
    19 -> "Tacks"
    20 -> "WildFire"
    21 -> "ESF"
    22 -> "Iron Sites"
    23 -> "Animals"
    24 -> "Buildings"
    25 -> "Flags"
    26 -> "Hiking"
    27 -> "Hunting"
    28 -> "Military"
    29 -> "People"
    30 -> "Plants"
    31 -> "Summer"
    32 -> "Transportation"
    33 -> "Weather"
    34 -> "a-u"
    35 -> "a-h"
    36 -> "a-f"
    // Codes 34 to 37 must match the four short entries in toCotSet exactly for the round trip to
    // hold.
    37 -> "a-n"
    else -> "Error"
}
