/*
 * Declares a marker annotation whose presence stays readable through reflection at runtime.
 */
package com

@Retention(AnnotationRetention.RUNTIME)
annotation class Bean
