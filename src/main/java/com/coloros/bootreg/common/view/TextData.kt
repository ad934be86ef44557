package com.coloros.bootreg.common.view

/**字符内容实体类*/
data class TextData(
    var text: String = "",
    // 缩放比
    var scaleRatio: Float = 0f,
    // 透明度比
    var alphaRatio: Float = 0f,
    // 位移比
    var translateRatio: Float = 0f,
    var charWidth: Float = 0f,
    var startX: Float = -1f,
    var endX: Float = -1f,
    var lastX: Float = -1f,
    var baseLine: Float = 0f,
    var needDraw: Boolean = false
)
