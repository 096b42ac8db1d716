/*
 * Opt-in marker annotation with BINARY retention: it is stored in class files but cannot be seen
 * through runtime reflection.
 */
package eu.milavia.smartpos.api

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalPosAPI
