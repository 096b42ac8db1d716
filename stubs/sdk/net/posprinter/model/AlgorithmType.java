package net.posprinter.model;

/** How an image becomes black and white dots. */
public enum AlgorithmType {
    /** A dot is black where the pixel, laid over white paper, is darker than mid grey. */
    Threshold
}
