package com.example.flutter_label_printer.config

/**
 * Text alignment options
 */
enum class TextAlignment {
    /**
     * Any alignment string other than "center" or "right" maps to LEFT.
     */
    LEFT,
    CENTER,
    RIGHT
}
